/*
 * Shows expiring-coin report rows in a RecyclerView, one ExpiryCoinReportBinding per row. setItems
 * swaps the whole list and redraws every row. getItemCount reports the list size, or 0 while no
 * list is set. onCreateViewHolder inflates a row, and onBindViewHolder passes through bindItem to
 * the holder's bind, which writes a 1-based serial label and the row's DTO into the binding.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.ExpiringCoinReportDto;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ExpiryCoinReportBinding;

import java.util.List;

public final class ExpiringCoinAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stays null until setItems is called, so every read checks for null.
     */
    private List items;
    private String label;

    public final class ExpiringCoinViewHolder extends RecyclerView.ViewHolder {
        private final ExpiryCoinReportBinding binding;

        public ExpiringCoinViewHolder(ExpiryCoinReportBinding expiryCoinReportBinding) {
            super(expiryCoinReportBinding.getRoot());
            Intrinsics.checkNotNullParameter(expiryCoinReportBinding, "binding");
            this.binding = expiryCoinReportBinding;
        }

        /**
         * The serial number is already 1-based; bindItem adds one to the adapter position.
         */
        public final void bind(ExpiringCoinReportDto expiringCoinReportDto, int serialNumber) {
            ExpiryCoinReportBinding expiryCoinReportBinding = this.binding;
            expiryCoinReportBinding.setLabel(String.valueOf(serialNumber));
            expiryCoinReportBinding.setExpiringCoinReport(expiringCoinReportDto);
        }
    }

    public ExpiringCoinAdapter(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.label = str;
    }

    /**
     * The null branch hands the binding a null DTO, but with no list getItemCount is 0, so
     * RecyclerView does not request a bind.
     */
    public void bindItem(ExpiringCoinViewHolder expiringCoinViewHolder, int position) {
        Intrinsics.checkNotNullParameter(expiringCoinViewHolder, "holder");
        List list = this.items;
        // Position 0 is labelled "1" and position 4 is labelled "5".
        expiringCoinViewHolder.bind(list != null ? (ExpiringCoinReportDto) list.get(position) : null, position + 1);
    }

    @Override
    public ExpiringCoinViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ExpiryCoinReportBinding inflate = ExpiryCoinReportBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new ExpiringCoinViewHolder(inflate);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * on the next redraw. Null is accepted and empties the view.
     */
    public final void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates ExpiringCoinViewHolder instances.
        bindItem((ExpiringCoinViewHolder) viewHolder, position);
    }
}
