/*
 * View binding for the vehicle profile editing screen. inflate creates the layout, and bind checks
 * for fourteen required child views by id before returning them together with the RelativeLayout
 * root. The edit fields, two Spinners, the scroll view and the TextViews, including btn_update,
 * are exposed directly, while the included toolbar is wrapped in its own ToolbarBinding. Callers
 * can bind a view they inflated themselves, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.tbtrack.gps.R;

public final class VehicleProfileActivityBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnUpdate;

    @NonNull
    public final EditText etDriverNo;

    @NonNull
    public final EditText etRemark1;

    @NonNull
    public final EditText etRemark2;

    @NonNull
    public final EditText etVehicleAliasName;

    @NonNull
    public final EditText etVehicleMileage;

    @NonNull
    public final EditText etVehicleName;

    @NonNull
    public final EditText etVehicleOdometer;

    @NonNull
    public final EditText etVehicleOverSpeed;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Spinner sprLoadingState;

    @NonNull
    public final Spinner sprVehicleType;

    /**
     * Held as a binding rather than a view, so callers reach the toolbar's children through it.
     */
    @NonNull
    public final ToolbarBinding toolbarLayout;

    /**
     * bind casts vehicles_spn to TextView, so that element must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView vehiclesSpn;

    private VehicleProfileActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnUpdate,
            @NonNull EditText etDriverNo, @NonNull EditText etRemark1, @NonNull EditText etRemark2,
            @NonNull EditText etVehicleAliasName, @NonNull EditText etVehicleMileage,
            @NonNull EditText etVehicleName, @NonNull EditText etVehicleOdometer,
            @NonNull EditText etVehicleOverSpeed, @NonNull ScrollView scrollView,
            @NonNull Spinner sprLoadingState, @NonNull Spinner sprVehicleType,
            @NonNull ToolbarBinding toolbarLayout, @NonNull TextView vehiclesSpn) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.etDriverNo = etDriverNo;
        this.etRemark1 = etRemark1;
        this.etRemark2 = etRemark2;
        this.etVehicleAliasName = etVehicleAliasName;
        this.etVehicleMileage = etVehicleMileage;
        this.etVehicleName = etVehicleName;
        this.etVehicleOdometer = etVehicleOdometer;
        this.etVehicleOverSpeed = etVehicleOverSpeed;
        this.scrollView = scrollView;
        this.sprLoadingState = sprLoadingState;
        this.sprVehicleType = sprVehicleType;
        this.toolbarLayout = toolbarLayout;
        this.vehiclesSpn = vehiclesSpn;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters; attachment is done by hand so the
        // inflater returns the screen's own root, which is then bound.
        View root = inflater.inflate(R.layout.vehicle_profile_activity_layout, parent, false);
        if (attachToParent) {
            // parent is dereferenced only here, so null is fine when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleProfileActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order of the fields and store the id first, so a break reports the
        // first absent view; for example, a layout missing both et_remark2 and scroll_view reports
        // et_remark2.
        missingId: {
            id = R.id.btn_update;
            TextView btnUpdate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.et_driver_no;
            EditText etDriverNo = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etDriverNo == null) {
                break missingId;
            }

            id = R.id.et_remark1;
            EditText etRemark1 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etRemark1 == null) {
                break missingId;
            }

            id = R.id.et_remark2;
            EditText etRemark2 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etRemark2 == null) {
                break missingId;
            }

            id = R.id.et_vehicle_alias_name;
            EditText etVehicleAliasName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etVehicleAliasName == null) {
                break missingId;
            }

            id = R.id.et_vehicle_mileage;
            EditText etVehicleMileage = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etVehicleMileage == null) {
                break missingId;
            }

            id = R.id.et_vehicle_name;
            EditText etVehicleName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etVehicleName == null) {
                break missingId;
            }

            id = R.id.et_vehicle_odometer;
            EditText etVehicleOdometer = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etVehicleOdometer == null) {
                break missingId;
            }

            id = R.id.et_vehicle_overSpeed;
            EditText etVehicleOverSpeed = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etVehicleOverSpeed == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spr_loading_state;
            Spinner sprLoadingState = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sprLoadingState == null) {
                break missingId;
            }

            id = R.id.spr_vehicle_type;
            Spinner sprVehicleType = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sprVehicleType == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // Fetched as a plain View because the root type of the included layout is handled by
            // ToolbarBinding.
            View toolbarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The include is bound right after its presence check and before vehicles_spn is
            // looked up; the returned binding, not the raw view, goes to the constructor.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = R.id.vehicles_spn;
            TextView vehiclesSpn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vehiclesSpn == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException after every
            // lookup has succeeded.
            return new VehicleProfileActivityBinding((RelativeLayout) rootView, btnUpdate,
                    etDriverNo, etRemark1, etRemark2, etVehicleAliasName, etVehicleMileage,
                    etVehicleName, etVehicleOdometer, etVehicleOverSpeed, scrollView, sprLoadingState,
                    sprVehicleType, binding_toolbarLayout, vehiclesSpn);
        }
        // Reached only through a break, with id naming the missing view, whose resource name goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
