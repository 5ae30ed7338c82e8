/*
 * Lists geofence visit records with name, in and out times, and halt time. For users holding the
 * fuel view authority, it also shows entry and exit fuel. Holders bind their views from an
 * inflated item layout. On every bind, bindHolder reads the record at the position and checks
 * saved preferences for the time format and the user's authorities.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.model.GeofenceReportModel;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.GeofenceItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class GeofenceReportAdapter extends RecyclerView.Adapter<GeofenceReportAdapter.GeofenceViewHolder> {
    /**
     * Null until setReportList runs; getItemCount then reports zero rows.
     */
    private List reportList;

    private Context context;

    public GeofenceReportAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");

        this.context = context;
    }

    public static final class GeofenceViewHolder extends RecyclerView.ViewHolder {
        private GeofenceItemBinding binding;

        public GeofenceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            GeofenceItemBinding bindData = GeofenceItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bindData, "bind(itemView)");
            this.binding = bindData;
        }

        public final GeofenceItemBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public GeofenceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the item view itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.geofece_report_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new GeofenceViewHolder(inflate);
    }

    public void bindHolder(GeofenceViewHolder geofenceViewHolder, int i) {
        Intrinsics.checkNotNullParameter(geofenceViewHolder, "viewHolder");

        List arrayList = this.reportList;
        GeofenceReportModel locationData = arrayList != null ? (GeofenceReportModel) arrayList.get(i) : null;
        geofenceViewHolder.getBinding().name.setText(locationData != null ? locationData.getName() : null);
        // The preference is read on each bind, so a format change applies to rows bound
        // afterwards.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            // Times are converted from the record's strings; a missing record passes null to the
            // converter.
            geofenceViewHolder.getBinding().inTime.setText(DateTimeUtils.toTwelveHourFormat(locationData != null ? locationData.getInTime() : null));
            geofenceViewHolder.getBinding().outTime.setText(DateTimeUtils.toTwelveHourFormat(locationData != null ? locationData.getOutTime() : null));
        } else {
            geofenceViewHolder.getBinding().inTime.setText(locationData != null ? locationData.getInTime() : null);
            geofenceViewHolder.getBinding().outTime.setText(locationData != null ? locationData.getOutTime() : null);
        }
        geofenceViewHolder.getBinding().haltTime.setText(locationData != null ? locationData.getHaltTime() : null);
        Set<String> authorities = PrefUtils.Companion.getAuthorities();

        // A null authority set counts as lacking fuel rights.
        boolean fuelAuth = false;
        if (authorities != null) {
            fuelAuth = authorities.contains(Authorities.FUEL_VIEW_AUTHORITY.getAuthority());
        }

        if (fuelAuth) {
            // With the fuel authority, the fuel row and its divider are made visible before their
            // values are filled.
            geofenceViewHolder.getBinding().fuelLayout.setVisibility(View.VISIBLE);
            geofenceViewHolder.getBinding().fuelDivider.setVisibility(View.VISIBLE);
            TextView textView3 = geofenceViewHolder.getBinding().entryFuel;
            // A missing record or a null entry fuel shows "--"; otherwise the value's string form
            // is shown.
            textView3.setText((locationData != null ? locationData.getEntryFuel() : null) != null
                    ? String.valueOf(locationData.getEntryFuel()) : "--");
            TextView textView4 = geofenceViewHolder.getBinding().exitFuel;
            textView4.setText((locationData != null ? locationData.getExitFuel() : null) != null
                    ? String.valueOf(locationData.getExitFuel()) : "--");
        }
    }

    public final void setReportList(List list) {
        this.reportList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.reportList;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(GeofenceViewHolder geofenceViewHolder, int i) {
        bindHolder(geofenceViewHolder, i);
    }
}
