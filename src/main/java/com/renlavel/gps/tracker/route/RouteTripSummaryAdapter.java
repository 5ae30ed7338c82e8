/*
 * Shows trip summaries as rows in a RecyclerView and passes a chosen trip's coordinate list to a
 * listener. setTrips replaces the whole list and redraws it. onCreateViewHolder inflates a row and
 * wraps its view binding, and onBindViewHolder hands each row to bind2, which fills the text and
 * wires the view-trip button. Dates follow the twelve-hour preference read on each bind, and the
 * average speed is reformatted to two decimals.
 */
package com.renlavel.gps.tracker.route;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.map.RoutePlaybackActivity;
import com.renlavel.gps.tracker.model.RouteTripSummaryModel;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.internal.StringCompanionObject;

import databinding.RouteTripSummaryItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class RouteTripSummaryAdapter extends RecyclerView.Adapter {
    /**
     * In the shown code, the activity is used only as the context for inflating rows.
     */
    private RoutePlaybackActivity context;
    private OnTripClickListener itemClickListener;
    /**
     * Holds RouteTripSummaryModel items; it starts empty, so getItemCount returns 0 until setTrips
     * is called.
     */
    private List trips;

    public interface OnTripClickListener {
        void onTripClick(List<VehicleCoordinate> list);
    }

    public final class RouteTripSummaryViewHolder extends RecyclerView.ViewHolder {
        private RouteTripSummaryItemBinding binding;

        public final RouteTripSummaryItemBinding getBinding() {
            return this.binding;
        }

        /**
         * The binding is created once per row view, so bind2 reuses its views instead of looking
         * them up on every bind.
         */
        public RouteTripSummaryViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            RouteTripSummaryItemBinding viewBinding = RouteTripSummaryItemBinding.bind(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(itemView)");
            this.binding = viewBinding;
        }
    }

    /**
     * Called by each row's button; it does nothing while no listener is set, and otherwise passes
     * that row's coordinate list.
     */
    private static final void onItemClick(RouteTripSummaryAdapter this$0, RouteTripSummaryModel data, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$data");
        OnTripClickListener onTripClickListener = this$0.itemClickListener;
        if (onTripClickListener != null) {
            onTripClickListener.onTripClick(data.getList());
        }
    }

    public RouteTripSummaryAdapter(RoutePlaybackActivity mContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.trips = new ArrayList();
    }

    @Override
    public RouteTripSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout parameters resolve against it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.route_trip_summary_item, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RouteTripSummaryViewHolder(view);
    }

    public void bind2(RouteTripSummaryViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // The position indexes trips directly, so it must be below getItemCount.
        final RouteTripSummaryModel data = (RouteTripSummaryModel) this.trips.get(position);
        // With the twelve-hour preference, the stored date strings go through
        // DateTimeUtils.toDisplayDateTime; otherwise they are shown as stored.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            holder.getBinding().tvSourceDate.setText(DateTimeUtils.toDisplayDateTime(data.getSourceDate()));
            holder.getBinding().tvDestinationDate.setText(DateTimeUtils.toDisplayDateTime(data.getDestinationDate()));
        } else {
            holder.getBinding().tvSourceDate.setText(data.getSourceDate());
            holder.getBinding().tvDestinationDate.setText(data.getDestinationDate());
        }
        holder.getBinding().tvSourceAddress.setText(data.getSourceAddress());
        holder.getBinding().tvDestinationAddress.setText(data.getDestinationAddress());
        holder.getBinding().tvRunningTime.setText(data.getRunningTime());
        holder.getBinding().tvDistance.setText(data.getDistance());
        holder.getBinding().tvMaxSpeed.setText(data.getMaxSpeed());
        TextView textView = holder.getBinding().tvAvgSpeed;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so "42.356"
        // becomes "42.36". A null avgSpeed is passed as a null argument, which String.format
        // prints as "null", and a non-numeric string makes parseDouble throw
        // NumberFormatException.
        Locale locale = Locale.US;
        Object[] objArr = new Object[1];
        String avgSpeed = data.getAvgSpeed();
        objArr[0] = avgSpeed != null ? Double.valueOf(Double.parseDouble(avgSpeed)) : null;
        String format = String.format(locale, "%.2f", Arrays.copyOf(objArr, objArr.length));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        textView.setText(format);
        // A new listener is set on every bind and replaces the one left from the item this
        // recycled row showed before, so a click always refers to the trip now bound.
        holder.getBinding().btnViewTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RouteTripSummaryAdapter.onItemClick(RouteTripSummaryAdapter.this, data, view);
            }
        });
    }

    public final void setOnTripClickListener(OnTripClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row; later changes to that list
     * show only after the adapter is notified again.
     */
    public final void setTrips(List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        this.trips = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.trips.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder always returns a RouteTripSummaryViewHolder.
        bind2((RouteTripSummaryViewHolder) viewHolder, position);
    }
}
