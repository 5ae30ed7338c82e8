/*
 * RecyclerView adapter that lists technicians, binding each row to its TechnicianData and the
 * current search text; tapping a row passes that row's data to the showDialog callback. updateData
 * swaps in a new list and search text and then redraws every row. The view holder resets its click
 * listener on every bind, so a recycled row reports the data it currently shows.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TechnicianItemBindingBase;

import com.renlavel.gps.tracker.model.TechnicianData;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TechnicianAdapter extends RecyclerView.Adapter {
    private final Function1 showDialog;
    /**
     * Starts empty and is replaced wholesale by updateData; the adapter holds the caller's list
     * itself, not a copy.
     */
    private List<TechnicianData> technicians;
    /**
     * Null until the first updateData call, so rows bound before then receive a null search text.
     */
    private String searchText;

    public TechnicianAdapter(Function1 showDialog) {
        Intrinsics.checkNotNullParameter(showDialog, "showDialog");
        this.showDialog = showDialog;
        this.technicians = new ArrayList<>();
    }

    public final Function1 getShowDialog() {
        return showDialog;
    }

    public void bindViewHolder(TechnicianAdapter.TechnicianViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position must be below getItemCount, which is the size of this same list.
        TechnicianData data = technicians.get(position);
        holder.bind(data, searchText);
    }

    @Override
    public TechnicianAdapter.TechnicianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "viewGroup");
        TechnicianItemBindingBase binding = TechnicianItemBindingBase.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, viewGroup, false)");
        return new TechnicianViewHolder(binding);
    }

    public final void updateData(List data, String searchedString) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(searchedString, "searchedString");
        technicians = data;
        searchText = searchedString;
        // Rebinds every visible row, since no per-item changes are computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return technicians.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        bindViewHolder((TechnicianViewHolder) holder, position);
    }

    // Inner ViewHolder class
    public final class TechnicianViewHolder extends RecyclerView.ViewHolder {
        private final TechnicianItemBindingBase binding;

        public TechnicianViewHolder(TechnicianItemBindingBase binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Static helper that takes the adapter explicitly and forwards the tapped row's data to
         * showDialog.
         */
        private static void onItemClick(TechnicianAdapter this$0, TechnicianData data, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            this$0.getShowDialog().invoke(data);
        }

        public final void bind(TechnicianData data, String searchText) {
            Intrinsics.checkNotNullParameter(data, "data");
            binding.setTechnician(data);
            binding.setSearchText(searchText);
            // The lambda captures this bind's data, so a recycled holder's click points at its new
            // item rather than the old one.
            binding.getRoot().setOnClickListener(view -> onItemClick(TechnicianAdapter.this, data, view));
        }
    }

}
