/*
 * Shows a vehicle's service alerts screen and opens a maintenance alert dialog from its floating
 * button. onCreate inflates the view binding and reads the vehicle id and a second extra from the
 * launching intent into inherited fields. It then sets up a toolbar that closes the screen, and
 * hands the coordinator layout to the base class. A tap on the floating button reaches onClick,
 * which builds a JSON payload holding only the vehicle id. That payload and the stored vehicle
 * type go to a new dialog, which is kept in the base class, given this activity as listener, and
 * shown.
 */
package com.renlavel.gps.tracker.maintenance;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.Constants;

import kotlin.jvm.internal.Intrinsics;

import app.binding.MaintenanceAlertBinding;

import app.screens.MaintenanceAlertDialog;

public final class MaintenanceAlertActivity extends MaintenanceBaseActivity implements View.OnClickListener {
    /**
     * Set once in onCreate and read through getBinding, which throws rather than returning null if
     * onCreate has not run yet.
     */
    public MaintenanceAlertBinding binding;

    public final MaintenanceAlertBinding getBinding() {
        MaintenanceAlertBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(MaintenanceAlertBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so AppCompat's view factory goes in first.
        getDelegate().installViewFactory();
        setBinding(MaintenanceAlertBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // Both extras are read before super.onCreate, so base-class setup already sees them.
        // vehicleType takes the value stored under Constants.vehicleNoKey, and either field is
        // null when the intent lacks its extra.
        setVehicleId(getIntent().getStringExtra(Constants.vehicleIdKey));
        setVehicleType(getIntent().getStringExtra(Constants.vehicleNoKey));
        setupToolbar();
        super.onCreate(savedInstanceState);
        CoordinatorLayout coordinatorLayout = getBinding().coordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.coordinatorLayout");
        setCoordinatorLayout(coordinatorLayout);
        getBinding().maintenanceFab.setOnClickListener(this);
    }
    //View.OnClickListener
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the maintenance floating button is handled; clicks from any other view given this
        // listener are ignored.
        if (v.getId() == co.tbtrack.gps.R.id.maintenance_fab) {
            showMaintenanceFragment();
        }
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbarInclude.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(co.tbtrack.gps.R.string.bottomSheet_servieAlerts));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarInclude.toolbar.setNavigationIcon(co.tbtrack.gps.R.drawable.back_action);
        final MaintenanceAlertActivity activity = this;
        getBinding().toolbarInclude.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                MaintenanceAlertActivity.onToolbarNavigationClick(activity, view);
            }
        });
    }


    /**
     * Static, so the anonymous listener passes in the activity it captured and closes it; the
     * clicked view is not used.
     */
    private static final void onToolbarNavigationClick(MaintenanceAlertActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private final void showMaintenanceFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        Gson gson = new Gson();
        MaintenanceAlertData data = new MaintenanceAlertData();
        data.setVehicleOuid(getVehicleId());
        // The dialog receives the vehicle as a JSON string rather than as an object, and only the
        // vehicle id is set on the data before it is serialised.
        String vehicleServiceJson = gson.toJson(data, MaintenanceAlertData.class);
        setFragment(MaintenanceAlertDialog.Companion.newInstance(getVehicleType(), false, vehicleServiceJson));
        MaintenanceAlertDialog fragment = getFragment();
        if (fragment != null) {
            fragment.setListener(this);
        }
        // Shown under the tag fragment_maintenance so the fragment manager can find it. Each tap
        // builds and shows a new dialog instance, replacing the one held in the base class.
        DialogFragment fragment2 = getFragment();
        if (fragment2 != null) {
            fragment2.show(fragmentManager, "fragment_maintenance");
        }
    }


}
