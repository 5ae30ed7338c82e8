/*
 * Fills vehicle_list_item rows from the parent adapter's filtered list of VehicleData: icon,
 * number, alias, address, update times, speed, battery, signal and distance. It then sets a series
 * of status indicators to visible or gone. Fuel and temperature boxes appear only when the
 * vehicle's sensor list has a sensor connected to that type, and their text is produced through
 * Function0 callbacks handed to bindSensorValue. Highlighting, address, click handling and the
 * stale-speed reset come from VehicleListAdapter.
 */
package app.tracker.vehicles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.ConnectionTypes;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.FuelData;
import com.renlavel.gps.tracker.model.SensorDetails;
import com.renlavel.gps.tracker.model.TemperatureData;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.BatteryIndicator;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.UnitLabels;

import app.binding.ItemVehicleBinding;

import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public final class VehicleListAdapter2 extends VehicleListAdapter {

    private final FragmentActivity activity;

    public VehicleListAdapter2(FragmentActivity activity, boolean isPathShow, TextView tvNoVehicle) {
        super(activity,isPathShow);
        this.activity = activity;
    }

    /**
     * Formats the first fuel reading with two decimals in the US locale, followed by the tank
     * capacity and the volume unit. A missing sensor, fuel record or reading counts as 0, so 7.0
     * in a tank of 60 with label L reads 7.00/60 L.
     */
    private final String buildFuelText(VehicleData vehicle) {
        double fuel = 0.0;
        VehicleData.AnalogRecord sensor = vehicle.getSensor();
        FuelData fuelData = sensor != null ? sensor.getFuelData1() : null;
        Double fuel2 = fuelData != null ? fuelData.getFuel() : null;
        if (fuel2 != null) {
            fuel = fuel2.doubleValue();
        }
        Integer tankCapacity = vehicle.getMaxTankCapacity();
        String volumeLabel = UnitLabels.Companion.getVolumeLabel(getContext());
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale US = Locale.US;
        String format = String.format(US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(fuel)}, 1));
        return format + "/" + tankCapacity + " " + volumeLabel;
    }

    /**
     * Same pattern for the first temperature reading: a missing value gives 0.00 ℃ and 23.5 gives
     * 23.50 ℃, with a dot as separator because of Locale.US.
     */
    private final String buildTemperatureText(VehicleData vehicle) {
        double temperature = 0.0;
        VehicleData.AnalogRecord sensor = vehicle.getSensor();
        TemperatureData temperatureData = sensor != null ? sensor.getTemperatureData1() : null;
        Double temperature2 = temperatureData != null ? temperatureData.getTemperature() : null;
        if (temperature2 != null) {
            temperature = temperature2.doubleValue();
        }
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale US = Locale.US;
        String format = String.format(US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(temperature)}, 1));
        return format + " ℃";
    }

    // Shows the wrapper and fills the text only when a sensor is connected to the given type.
    private final void bindSensorValue(List<SensorDetails> sensors, int connectedTo, View wrapper, TextView textView, kotlin.jvm.functions.Function0 value) {
        // An empty list hides the wrapper straight away. Otherwise the first sensor whose
        // connectedTo equals the requested type makes it visible, and entries with a null
        // connectedTo never match; connectedTo values [null, 3] with a requested 3 show the
        // wrapper.
        boolean visible = sensors instanceof Collection && sensors.isEmpty();
        if (visible) {
            visible = false;
        } else {
            Iterator it = sensors.iterator();
            while (true) {
                if (!it.hasNext()) {
                    visible = false;
                    break;
                }
                Integer connectedTo2 = ((SensorDetails) it.next()).getConnectedTo();
                if (connectedTo2 != null && connectedTo2.intValue() == connectedTo) {
                    visible = true;
                    break;
                }
            }
        }
        // 0 and 8 are View.VISIBLE and View.GONE; the value callback runs only in the visible
        // case, so text is built only for shown boxes.
        wrapper.setVisibility(visible ? 0 : 8);
        if (visible) {
            textView.setText((CharSequence) value.invoke());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehicleViewHolder vehileViewHolder = (VehicleViewHolder) holder;
        // Positions index the filtered list from the parent adapter, not the full vehicle list.
        Object obj = this.getMFilteredList().get(position);
        final VehicleData vehicle = (VehicleData) obj;


        // The vehicle is stored as the container's tag so code that holds only the view can
        // recover the bound vehicle.
        vehileViewHolder.getBinding().itemContainer.setTag(vehicle);

        int resId = VehicleIconResolver.INSTANCE.getVehicleIcon(vehicle.getVehicleStatusEnum(), vehicle.getVehicleTypeEnum());
        vehileViewHolder.getBinding().ivVehicleIcon.setImageResource(resId);
        TextView textView = vehileViewHolder.getBinding().tvVehicleNumber;
        highlightText(textView, String.valueOf(vehicle.getVehicleNo()));
        TextView textView2;
        String text;
        // Both branches set the alias text, so a recycled row never keeps another vehicle's alias;
        // the alias Truck gives " (Truck)" after the number.
        if ((vehicle.getAlias() != null) && (!(vehicle.getAlias().length() == 0))) {
            textView2 = vehileViewHolder.getBinding().tvVehicleAlias;
            text = " (" + vehicle.getAlias() + ")";
        } else {
            textView2 = vehileViewHolder.getBinding().tvVehicleAlias;
            text = "";
        }
        textView2.setText(text);

        ImageView imageView = vehileViewHolder.getBinding().ivVehicleAc;
        vehicle.getACDrawable(imageView);
        TextView textView4 = vehileViewHolder.getBinding().tvVehicleAddress;
        bindAddress(vehicle, textView4);

        // With the 12-hour preference the lastUpdated string is converted for display; otherwise
        // it is shown as received.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            String date = DateTimeUtils.toDisplayDateTime(vehicle.getLastUpdated());
            vehileViewHolder.getBinding().tvLastUpdated.setText(date);
        } else {
            vehileViewHolder.getBinding().tvLastUpdated.setText(vehicle.getLastUpdated());
        }
        vehileViewHolder.getBinding().tvSince.setText(vehicle.getSinceText());

        // resetStaleSpeed gets the vehicle and its status before the speed text is built, so any
        // change it makes to the speed is what tvSpeed shows.
        resetStaleSpeed(vehicle, VehicleStatus.Companion.getByUiValue(vehicle.getState()));

        vehileViewHolder.getBinding().tvSpeed.setText(String.valueOf(vehicle.getSpeed()) + " " + UnitLabels.Companion.getSpeedLabel(getContext()));
        BatteryIndicator batteryIndicator = BatteryIndicator.INSTANCE;
        ImageView imageView2 = vehileViewHolder.getBinding().ivBtry;
        TextView textView5 = vehileViewHolder.getBinding().tvBtry;
        BatteryIndicator.updateBatteryIcon$default(batteryIndicator, imageView2, textView5, vehicle, false, 8, null);

        vehileViewHolder.getBinding().ivGsmSignal.setImageResource(vehicle.getGSMSignalIcon());
        vehileViewHolder.getBinding().tvSatellite.setText(vehicle.getSatelliteText());
        // The label and the value both carry the distance unit taken from the current context.
        vehileViewHolder.getBinding().tvTodayLabel.setText(getContext().getString(R.string.live_info_today) + " " + UnitLabels.Companion.getDistanceLabel(getContext()));

        vehileViewHolder.getBinding().tvTodayKm.setText(vehicle.getTodayKm() + "  " + UnitLabels.Companion.getDistanceLabel(getContext()));

        // Selecting the number view is what lets a TextView with marquee ellipsizing scroll its
        // text.
        vehileViewHolder.getBinding().tvVehicleNumber.setSelected(true);
        bindClick(vehileViewHolder.getBinding().itemContainer);

        VehicleData.TerminalPacketMeta terminalPacket = vehicle.getTerminalPacketMeta();
        // The lock indicator follows the vehicle's own lock flag, while the e-lock indicator below
        // depends only on the terminal packet, so both can show at once.
        if(vehicle.isLock()){
            vehileViewHolder.getBinding().lockIndicator.setVisibility(View.VISIBLE);
        }else {
            vehileViewHolder.getBinding().lockIndicator.setVisibility(View.GONE);
        }

        boolean isElock = false;
        // A null terminal packet counts as no e-lock.
        if(terminalPacket != null && terminalPacket.isELock()){
            isElock = true;
        }else{
            isElock = false;
        }

        if(isElock){
            vehileViewHolder.getBinding().eLockIndicator.setVisibility(View.VISIBLE);
        }else {
            vehileViewHolder.getBinding().eLockIndicator.setVisibility(View.GONE);
        }

        // Parked and panic indicators are hidden first and shown only when a terminal packet says so.
        vehileViewHolder.getBinding().parkedIndicator.setVisibility(View.GONE);
        vehileViewHolder.getBinding().panicIndicator.setVisibility(View.GONE);
        if(terminalPacket != null){
            boolean isVehicleParked = false;
            if(terminalPacket.isParked()){
                isVehicleParked = true;
            }else{
                isVehicleParked = false;
            }
            if(isVehicleParked){
                vehileViewHolder.getBinding().parkedIndicator.setVisibility(View.VISIBLE);
            }else {
                vehileViewHolder.getBinding().parkedIndicator.setVisibility(View.GONE);
            }
        }

        if(terminalPacket != null){
            boolean isVehiclePanic = false;
            if(terminalPacket.isPanic()){
                isVehiclePanic = true;
            }else{
                isVehiclePanic = false;
            }
            if(isVehiclePanic){
                vehileViewHolder.getBinding().panicIndicator.setVisibility(View.VISIBLE);
            }else {
                vehileViewHolder.getBinding().panicIndicator.setVisibility(View.GONE);
            }
        }

        // Both branches set the inactive indicator, so a recycled row always reflects the current
        // vehicle.
        if (!vehicle.isActive()){
            vehileViewHolder.getBinding().inactiveIndicator.setVisibility(View.VISIBLE);
        }else {
            vehileViewHolder.getBinding().inactiveIndicator.setVisibility(View.GONE);
        }

        // sensorsData stays null only when the vehicle has no sensor list, and in that case both
        // sensor boxes are hidden below.
        Unit sensorsData = null;
        List<SensorDetails> sensors = vehicle.getSensorDetails();
        if (sensors != null) {
            int connectedTo = ConnectionTypes.FUEL.getDbValue();
            LinearLayout wrapper = vehileViewHolder.getBinding().fuelViewsLnl;
            TextView textView6 = vehileViewHolder.getBinding().tvVehicleFuel;
            // The text is supplied as a callback so buildFuelText runs only when a fuel sensor is
            // found.
            this.bindSensorValue(sensors, connectedTo, wrapper, textView6, new kotlin.jvm.functions.Function0() {
                @Override
                public final String invoke() {
                    return VehicleListAdapter2.this.buildFuelText(vehicle);
                }
            });

            int connectedTo2 = ConnectionTypes.TEMPERATURE.getDbValue();
            LinearLayout wrapper2 = vehileViewHolder.getBinding().tempViewsLnl;
            TextView textView7 = vehileViewHolder.getBinding().tvUsedTemp;
            this.bindSensorValue(sensors, connectedTo2, wrapper2, textView7, new kotlin.jvm.functions.Function0() {
                @Override
                public final String invoke() {
                    return VehicleListAdapter2.this.buildTemperatureText(vehicle);
                }
            });
            sensorsData = Unit.INSTANCE;
        }
        if (sensorsData == null) {
            vehileViewHolder.getBinding().fuelViewsLnl.setVisibility(View.GONE);
            vehileViewHolder.getBinding().tempViewsLnl.setVisibility(View.GONE);
        }

        // Today's fuel consumption is shown only when the mileage is above 1.1
        if (vehicle.getMileage() > 1.1) {
            vehileViewHolder.getBinding().fuelConsumedLayout.setVisibility(View.VISIBLE);
            TextView textView8 = vehileViewHolder.getBinding().tvFuelConsumed;
            double todayFuelConsumed = vehicle.getTodayFuelConsumed();
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Locale US = Locale.US;
            String format = String.format(US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(todayFuelConsumed)}, 1));
            textView8.setText(format + " " + UnitLabels.Companion.getVolumeLabel(getContext()));
        } else {
            vehileViewHolder.getBinding().fuelConsumedLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vehicle_list_item, viewGroup, false);
        return new VehicleViewHolder(v);
    }

    /**
     * Holds the row's view binding, created once per holder, so binding a new position reuses the
     * same views without new lookups.
     */
    public static final class VehicleViewHolder extends RecyclerView.ViewHolder {
        private ItemVehicleBinding binding;

        public VehicleViewHolder(View v) {
            super(v);
            ItemVehicleBinding bind = ItemVehicleBinding.bind(v);
            binding = bind;
        }


        public final ItemVehicleBinding getBinding() {
            return binding;
        }
    }

}
