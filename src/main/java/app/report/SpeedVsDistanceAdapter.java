/*
 * Shows each record's distance split across four speed bands, plus their total. Each holder binds
 * the item layout once and labels the total with the current distance unit label. bindHolder
 * writes the total to two decimals and each band as its raw double. setReportList replaces the
 * list without notifying, so the caller must trigger a refresh.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.SpeedVsDistanceReport;
import com.renlavel.gps.tracker.util.MeasurementUnits;

import app.binding.LannoLixBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SpeedVsDistanceAdapter extends RecyclerView.Adapter<SpeedVsDistanceAdapter.SpeedViewHolder> {

    /**
     * Starts empty, but setReportList accepts null, which getItemCount treats as zero rows.
     */
    private List reportList;

    private final Context context;

    public SpeedVsDistanceAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContex");

        this.context = context;
        this.reportList = new ArrayList();
    }

    public final class SpeedViewHolder extends RecyclerView.ViewHolder {
        private LannoLixBinding binding;

        public SpeedViewHolder(View itemView, Context context) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(context, "mContex");

            LannoLixBinding bindData = LannoLixBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bindData, "bind(itemView)");
            this.binding = bindData;

            // Set once per holder rather than on each bind, so the label reflects the unit in
            // effect when the holder was created.
            bindData.labelTotalKm.setText("Total " + MeasurementUnits.companion.getDistanceLabel(context));
        }

        public final LannoLixBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public SpeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "viewGroup");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.speed_vs_distance_report_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");

        Context context = this.context;
        // The context is final and checked non-null in the constructor, so this check always
        // passes.
        Intrinsics.checkNotNull(context);
        return new SpeedViewHolder(inflate, context);
    }

    public void bindHolder(SpeedViewHolder speedViewHolder, int i) {
        Intrinsics.checkNotNullParameter(speedViewHolder, "holder");

        List arrayList = this.reportList;
        SpeedVsDistanceReport locationData = arrayList != null ? (SpeedVsDistanceReport) arrayList.get(i) : null;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;

        // Sums the four bands with Locale.US so the decimal point is always "."; bands of 10.5,
        // 3.125, 20.25 and 5 total 38.875, which shows as "38.88", and a null record shows "0.00".
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{ Double.valueOf((locationData != null ? locationData.getZeroToForty() + locationData.getEightyPlus() : 0.0d) + (locationData != null ? locationData.getFortyToSixty() : 0.0d) + (locationData != null ? locationData.getSixtyToEighty() : 0.0d))}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        speedViewHolder.getBinding().valueTotalKm.setText( format.toString() );

        // Bands use Double's default string form, so 5 shows as "5.0"; a null record shows "null".
        speedViewHolder.getBinding().value0To40.setText(String.valueOf(locationData != null ? Double.valueOf(locationData.getZeroToForty()) : null));
        speedViewHolder.getBinding().value40To60.setText(String.valueOf(locationData != null ? Double.valueOf(locationData.getFortyToSixty()) : null));
        speedViewHolder.getBinding().value60To80.setText(String.valueOf(locationData != null ? Double.valueOf(locationData.getSixtyToEighty()) : null));
        speedViewHolder.getBinding().value80Plus.setText(String.valueOf(locationData != null ? Double.valueOf(locationData.getEightyPlus()) : null));
    }

    public final void setReportList(List list) {
        // Does not call notifyDataSetChanged, so rows only change after the caller refreshes the
        // adapter.
        this.reportList = list;
    }

    @Override
    public int getItemCount() {
        List list = this.reportList;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(SpeedViewHolder speedViewHolder, int i) {
        bindHolder(speedViewHolder, i);
    }
}
