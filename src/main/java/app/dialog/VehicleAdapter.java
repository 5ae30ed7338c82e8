/*
 * Binds vehicle rows for the dashboard list. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder takes the vehicle at that position from the filtered list. The ViewHolder then
 * writes its fields into the row: an icon from status and type, the operator and last-update time,
 * and the AC, battery, GSM and satellite views. The row container carries the vehicle as its tag,
 * and the click wiring and address loading come from the base adapter.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VehicleItemBindingBase;
import app.tracker.vehicles.VehicleIconResolver;
import app.tracker.vehicles.VehicleListAdapter;

import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.BatteryIndicator;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleAdapter extends VehicleListAdapter {

    private final FragmentActivity activity;

    public VehicleAdapter(FragmentActivity activity,  boolean listEnabled,TextView noRecordFound) {
        // Java runs super first, so the base constructor receives activity before the null checks
        // below.
        super(activity,listEnabled);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(noRecordFound, "root");
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes the filtered visible list, not the full list, so it matches what the
        // current status or search filter shows.
        Object obj = getVisibleVehicles().get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "mFilteredList[i]");
        VehicleData vehicle = (VehicleData) obj;
        viewHolder.bind(vehicle, getSearchText());
        // The tag is set again on every bind because rows are recycled; without this, a reused row
        // would keep the previous vehicle.
        viewHolder.getBinding().vehicleContainer.setTag(vehicle);
        bindClick(viewHolder.getBinding().vehicleContainer);
        TextView tvVehicleAddress = viewHolder.getBinding().tvVehicleAddress;
        Intrinsics.checkNotNullExpressionValue(tvVehicleAddress, "holder.binding.tvVehicleAddress");
        loadAddress(vehicle, tvVehicleAddress);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Every view type gets the same row layout, since i is not read. attachToRoot is false
        // because RecyclerView adds the row itself.
        VehicleItemBindingBase inflate = VehicleItemBindingBase.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, viewGroup, false)");
        return new ViewHolder(inflate);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final VehicleItemBindingBase binding;

        public ViewHolder(VehicleItemBindingBase binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final VehicleItemBindingBase getBinding() {
            return this.binding;
        }

        public final void bind(VehicleData data, String searchString) {
            // Both arguments must be non-null, or these checks throw before anything is shown.
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(searchString, "searchString");
            this.binding.setVehicle(data);
            this.binding.setSearchText(searchString);
            // Applies the data-binding values now instead of on the next frame, so the row is
            // complete before RecyclerView measures and draws it.
            this.binding.executePendingBindings();
            // The icon depends on both status and type, so a status change alone can change the
            // row's image.
            int resolveIcon = VehicleIconResolver.INSTANCE.getVehicleIcon(data.getVehicleStatusEnum(), data.getVehicleTypeEnum());
            this.binding.ivVehicle.setImageResource(resolveIcon);
            // When PrefUtils.Companion.isTweleveHourTimeFormat() is true the timestamp is formatted with DateTimeUtils.
            // Otherwise the raw getLastUpdated value is appended. Both forms put two spaces after
            // the operator.
            this.binding.tvLastUpdated.setText(PrefUtils.Companion.isTweleveHourTimeFormat() ? data.getOperator() + "  " + DateTimeUtils.toDisplayDateTime(data.getLastUpdated()) : data.getOperator() + "  " + data.getLastUpdated());
            ImageView ivVehicleAc = this.binding.ivVehicleAc;
            Intrinsics.checkNotNullExpressionValue(ivVehicleAc, "binding.ivVehicleAc");
            data.getACDrawable(ivVehicleAc);
            BatteryIndicator batteryIndicator = BatteryIndicator.INSTANCE;
            ImageView ivBtry = this.binding.ivBtry;
            Intrinsics.checkNotNullExpressionValue(ivBtry, "binding.ivBtry");
            TextView tvBtry = this.binding.tvBtry;
            Intrinsics.checkNotNullExpressionValue(tvBtry, "binding.tvBtry");
            batteryIndicator.updateBatteryIcon(ivBtry, tvBtry, data, true);
            this.binding.ivGsmSignal.setImageResource(data.getGSMSignalIcon());
            this.binding.tvSatellite.setText(data.getSatelliteText());
        }
    }
}
