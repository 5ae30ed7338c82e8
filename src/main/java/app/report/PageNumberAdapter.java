/*
 * Draws a column of zero-padded row numbers that sits beside a report table, one row per item in
 * the list. Each row's height depends on the hosting screen: 35dp when the context is a
 * FuelChartReportActivity or TemperatureReportActivity, and 70dp otherwise. The list starts empty
 * and is never null, because setItems ignores null. In either case setItems triggers a full
 * redraw.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;
import com.renlavel.gps.tracker.util.AppUiUtils;

import kotlin.jvm.internal.Intrinsics;

import app.binding.PageNumberItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PageNumberAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    public final class PageNumberViewHolder extends RecyclerView.ViewHolder {
        private final PageNumberItemBinding binding;

        public PageNumberViewHolder(PageNumberItemBinding pageNumberItemBinding) {
            super(pageNumberItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(pageNumberItemBinding, "binding");
            this.binding = pageNumberItemBinding;
        }

        /**
         * Only the position is displayed. The data object must still be non-null or the check
         * throws.
         */
        public final void bind(Object obj, int position) {
            Intrinsics.checkNotNullParameter(obj, "data");
            PageNumberAdapter pageNumberAdapter = PageNumberAdapter.this;
            kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
            // The number is position + 1, padded to two digits: position 0 gives "01" and position
            // 11 gives "12". From position 99 it gives "100" with no padding.
            String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(position + 1)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            this.binding.tvSerialNumber.setText(format);
            ViewGroup.LayoutParams layoutParams = this.binding.tvSerialNumber.getLayoutParams();
            // The height is reset on every bind, so a recycled view never keeps a height from
            // another screen.
            if (pageNumberAdapter.getContext() instanceof FuelChartReportActivity || (pageNumberAdapter.getContext() instanceof TemperatureReportActivity)) {
                layoutParams.height = AppUiUtils.helpers.dpToPx(pageNumberAdapter.getContext(), 35.0f);
            } else {
                layoutParams.height = AppUiUtils.helpers.dpToPx(pageNumberAdapter.getContext(), 70.0f);
            }
            this.binding.tvSerialNumber.setLayoutParams(layoutParams);
        }
    }

    public PageNumberAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        // Starting with an empty list keeps getItemCount and get() free of null checks.
        this.items = new ArrayList();
    }

    public final Context getContext() {
        return this.context;
    }

    public void bindItem(PageNumberViewHolder pageNumberViewHolder, int position) {
        Intrinsics.checkNotNullParameter(pageNumberViewHolder, "holder");
        pageNumberViewHolder.bind(this.items.get(position), position);
    }

    @Override
    public PageNumberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        PageNumberItemBinding inflate = PageNumberItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new PageNumberViewHolder(inflate);
    }

    public final void setItems(List list) {
        // A null argument keeps the current list, but notifyDataSetChanged still runs.
        if (list != null) {
            this.items = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((PageNumberViewHolder) viewHolder, position);
    }
}
