/*
 * RecyclerView adapter that lists fuel chart report rows through a data-binding layout. setItems
 * swaps the list and refreshes, and onCreateViewHolder inflates one binding per row.
 * onBindViewHolder passes through bindItem to FuelViewHolder.bind, which fills the index and
 * model. bind also turns a row's location into an underlined, clickable link that reports the
 * location string to the StringCallback given at construction.
 */
package app.fuel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FuelChartItemBinding;

import callbacks.StringCallback;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.FuelChartReportData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FuelChartAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference and may be null before setItems is called; a null list counts as zero
     * rows.
     */
    private List items;
    private final StringCallback clickListener;

    public FuelChartAdapter(Context context, StringCallback locationClickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(locationClickListener, "locationClickListener");
        this.context = context;
        this.clickListener = locationClickListener;
    }

    public void bindItem(FuelViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List items = this.items;
        // The shown index is one-based, so position 0 displays 1; with no list the row binds a
        // null model.
        holder.bind(items != null ? (FuelChartReportData) items.get(position) : null, position + 1);
    }

    @Override
    public FuelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FuelChartItemBinding
                binding = FuelChartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new FuelViewHolder(binding);
    }

    public final void setItems(List items) {
        this.items = items;
        // Refreshes every row, since no per-item change is computed.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((FuelViewHolder) holder, position);
    }

    public final class FuelViewHolder extends RecyclerView.ViewHolder {
        private final FuelChartItemBinding binding;
        /**
         * Captured from the freshly inflated view before any recolouring, so a recycled row that
         * last showed a location can get its original colours back.
         */
        private final ColorStateList defaultLocationColors;

        public FuelViewHolder(FuelChartItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.defaultLocationColors = binding.locationText.getTextColors();
        }

        /**
         * Forwards the clicked row's location to the adapter's callback.
         */
        private static final void onLocationClick(FuelChartAdapter adapter, String location, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            adapter.clickListener.onResult(location);
        }

        public final void bind(FuelChartReportData model, int position) {
            FuelChartItemBinding binding = this.binding;
            FuelChartAdapter adapter = FuelChartAdapter.this;
            // The binding receives the index and model; the layout decides how they are shown.
            binding.setIndex(String.valueOf(position));
            binding.setModel(model);
            String location = model != null ? model.getLoc() : null;
            // Underline, colour and click listener are set when the row has a location; otherwise
            // colour and listener are restored.
            if (location != null) {
                SpannableString spannable = new SpannableString(location);
                spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView locationText = binding.locationText;
                locationText.setText(spannable);
                locationText.setTextColor(ContextCompat.getColor(locationText.getContext(), R.color.subscription_pay_option));
                // The lambda captures this row's location, so rebinding replaces it with the new
                // row's value.
                locationText.setOnClickListener( view -> onLocationClick(adapter, location, view));
            } else {
                binding.locationText.setTextColor(this.defaultLocationColors);
                // Clearing the listener keeps a recycled row from reporting a previous row's
                // location.
                binding.locationText.setOnClickListener(null);
            }
        }

    }
}
