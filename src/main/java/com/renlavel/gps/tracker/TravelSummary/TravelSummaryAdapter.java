/*
 * Binds each filtered travel summary record into a travel_summary_row view. A row shows the
 * vehicle number, an icon chosen by vehicle type, the total distance with two decimals and a unit
 * label, the running, stop and idle durations, and the stop count. The row layout is tagged with
 * its record, so a tap reads the record back from the view and hands it to the listener that the
 * base class holds.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TravelSummaryRowBinding;

import app.tracker.vehicles.VehicleIconResolver;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.VehicleType;
import com.renlavel.gps.tracker.model.TravelSummaryRecord;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.MeasurementUnits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class TravelSummaryAdapter extends AbstractTravelSummaryAdapter {
    private final Context displayContext;

    private String unitLabel;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_summary_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …mmary_row, parent, false)");
        RowViewHolder holder = new RowViewHolder(view);
        return holder;
    }

    /**
     * Reads the record back from the tag that onBindViewHolder set; a null view passes a null
     * record to the listener.
     */
    private static final void onRowClicked(TravelSummaryAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        AbstractTravelSummaryAdapter.OnRecordClickListener listener = adapter.getListener();
        if (listener != null) {
            Object tag = view != null ? view.getTag() : null;
            listener.onRecordClick((TravelSummaryRecord) tag);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        Intrinsics.checkNotNullParameter(holder1, "holder1");
        RowViewHolder holder = (RowViewHolder) holder1;
        ArrayList records = this.getFilteredRecords();
        // position indexes filteredRecords, not records, so positions follow the filtered view. A
        // null list or null element throws at the check below.
        TravelSummaryRecord record = records != null ? (TravelSummaryRecord) records.get(position) : null;
        Intrinsics.checkNotNull(record);
        holder.getBinding().tvVehicleNo.setText((CharSequence) record.getVehicleNo());
        holder.getBinding().rowLayout.setTag(record);
        VehicleType vehicleType = VehicleType.Companion.getByType(record.getVehicleType());
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        // Maps the record's type code to a VehicleType and loads that type's drawable through the
        // base adapter's context.
        Drawable icon = ContextCompat.getDrawable(context, VehicleIconResolver.instance.getIconResource(vehicleType));
        holder.getBinding().ivVehicleType.setImageDrawable(icon);
        Log.d("Total distance", (vehicleType + ""));
        TextView distanceView = holder.getBinding().tvTotalDistance;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Locale.US keeps '.' as the decimal separator on any device. For example, a distance of
        // 7.5 is shown as "7.50".
        Locale locale = Locale.US;
        String distance = "%.2f";
        Object totalDistance = record.getTotalDistance();
        Object[] args = new Object[]{totalDistance};
        distance = String.format(locale, distance, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(distance, "format(locale, format, *args)");
        MeasurementUnits.Companion units = MeasurementUnits.companion;
        Context unitContext = this.displayContext;
        // The label comes from MeasurementUnits for displayContext, joined to the number by a
        // single space.
        String distanceText = distance + " " + units.getDistanceLabel(unitContext);
        distanceView.setText(distanceText);
        holder.getBinding().tvRunningDuration.setText(DateTimeUtils.instance.formatDuration(record.getRunningDuration()));
        TextView stopDurationView = holder.getBinding().tvStopDuration;
        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
        stopDurationView.setText(dateTimeUtils.formatDuration(record.getStopDuration()));
        holder.getBinding().tvIdleDuration.setText(dateTimeUtils.formatDuration(record.getIdleDuration()));
        // String concatenation turns the count into its digits, so setText treats it as text and
        // not as a resource id.
        holder.getBinding().tvStopCount.setText((CharSequence) ("" + record.getStopCount()));
        // A fresh listener is set on each bind, replacing the one from the view's earlier record.
        holder.getBinding().rowLayout.setOnClickListener((view) -> onRowClicked(this, view));
    }

    /**
     * The same list goes to the base class, which keeps it as records and copies it for
     * filteredRecords.
     */
    public TravelSummaryAdapter(Context context, ArrayList myDataset, String mUnit) {
        super(context, myDataset);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(myDataset, "myDataset");
        this.displayContext = context;
        this.unitLabel = mUnit;
    }

    /**
     * Binds the row views once at creation, so each bind reuses them without looking them up
     * again.
     */
    public static final class RowViewHolder extends RecyclerView.ViewHolder {
        private TravelSummaryRowBinding binding;

        public final TravelSummaryRowBinding getBinding() {
            return this.binding;
        }

        public RowViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TravelSummaryRowBinding rowBinding = TravelSummaryRowBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(rowBinding, "bind(itemView)");
            this.binding = rowBinding;
        }
    }
}
