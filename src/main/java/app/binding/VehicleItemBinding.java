/*
 * Data-binding class for a vehicle list item. setVehicle and setAddress store their values in
 * superclass fields, set dirty bits 0x2 and 0x1, and request a rebind; invalidateAll sets 0x4.
 * executeBindings snapshots and clears the bits, then updates only the views tied to what changed:
 * the vehicle's IMEI, SIM, port, device type and number, or the address text. Views at slots 6 to
 * 15 come from the id map and are only handed to the superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.TextBinder;

public class VehicleItemBinding extends VehicleItemBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The card root at 0 and slots 1 to 5 are not in this map; slot 1 becomes tvVehicleNumber
        // in the superclass, and slots 2 to 5 are fields of this class.
        sViewsWithIds.put(R.id.item_views_container, 6);
        sViewsWithIds.put(R.id.iv_vehicle, 7);
        sViewsWithIds.put(R.id.tv_vehicle_address, 8);
        sViewsWithIds.put(R.id.tv_vehicle_last_updated_time, 9);
        sViewsWithIds.put(R.id.icons_container, 10);
        sViewsWithIds.put(R.id.iv_vehicle_ac, 11);
        sViewsWithIds.put(R.id.iv_btry, 12);
        sViewsWithIds.put(R.id.tv_btry, 13);
        sViewsWithIds.put(R.id.iv_gsm_signal, 14);
        sViewsWithIds.put(R.id.tv_satellite, 15);
    }

    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView tvVehicleImei;
    @NonNull
    private final TextView tvVehicleSim;
    @NonNull
    private final TextView tvVehicleAddressTime;
    @NonNull
    private final TextView tvVehicleDeviceType;
    // state
    private long mDirtyFlags = -1L;

    public VehicleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VehicleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvVehicleImei = (android.widget.TextView) bindings[2];
        this.tvVehicleImei.setTag(null);
        this.tvVehicleSim = (android.widget.TextView) bindings[3];
        this.tvVehicleSim.setTag(null);
        this.tvVehicleAddressTime = (android.widget.TextView) bindings[4];
        this.tvVehicleAddressTime.setTag(null);
        this.tvVehicleDeviceType = (android.widget.TextView) bindings[5];
        this.tvVehicleDeviceType.setTag(null);
        // tvVehicleNumber is a superclass field taken from slot 1, so its tag is cleared here
        // along with this class's own views.
        this.tvVehicleNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit, and both the 0x6 and 0x5 checks include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAddress(@Nullable java.lang.String Address) {
        // Bit 0x1 marks only the address, so this call leaves the vehicle views untouched on the
        // next pass.
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setVehicle(@Nullable com.renlavel.gps.tracker.model.VehicleData Vehicle) {
        // Bit 0x2 marks the vehicle; its views are rewritten on the next pass while the address
        // text is not.
        this.vehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int vehicleSize = 0;
        java.lang.String vehicleSimNo = null;
        java.lang.String vehicleNoVehicleSize = null;
        java.lang.String vehiclePortText = null;
        java.lang.String tvVehicleAddressTimeText = null;
        java.lang.String vehicleVehicleNo = null;
        com.renlavel.gps.tracker.model.VehicleData vehicle = null;
        java.lang.String vehicleDeviceType = null;
        boolean vehicleSizeNotZero = false;
        // Flags are copied and cleared under the lock, so a setter called mid-pass schedules a new
        // pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String address = this.address;
        vehicle = this.vehicle;

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null vehicle every string stays null and the port stays 0, so the port view
            // shows "--".
            if (vehicle != null) {
                // read vehicle.imei
                vehicleNoVehicleSize = vehicle.getImei();
                // read vehicle.deviceType
                vehicleDeviceType = vehicle.getDeviceType();
                // read vehicle.port
                vehicleSize = vehicle.getPort();
                // read vehicle.vehicleNo
                vehicleVehicleNo = vehicle.getVehicleNo();
                // read vehicle.simNo
                vehicleSimNo = vehicle.getSimNo();
            }


            // read vehicle.port != 0
            vehicleSizeNotZero = (vehicleSize) != (0);
        if((dirtyFlags & 0x6L) != 0) {
            if(vehicleSizeNotZero) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        }

        // The port is turned into text only when bit 0x10 was set above, that is, when it is
        // non-zero.
        if((dirtyFlags & 0x10L) != 0) {
            // read String.valueOf(vehicle.port)
            vehiclePortText = String.valueOf(vehicleSize);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // a zero port is shown as "--"
            if(vehicleSizeNotZero) {
                    // For example, port 5023 is shown as "5023".
                    tvVehicleAddressTimeText = vehiclePortText;
                }
                else {
                    tvVehicleAddressTimeText = "--";
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleImei, vehicleNoVehicleSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleSim, vehicleSimNo);
            // The view named tvVehicleAddressTime receives the port text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleAddressTime, tvVehicleAddressTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleDeviceType, vehicleDeviceType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleNumber, vehicleVehicleNo);
        }
        // For example, after only setAddress the flags are 0x1, so the 0x6 block is skipped and
        // only this address update runs.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBinder.setTextOrEmpty(this.tvVehicleAddress, address);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
