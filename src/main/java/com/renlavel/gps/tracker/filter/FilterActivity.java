/*
 * Hosts the filter screen: it inflates the layout, titles the toolbar from the launching screen's
 * name and places two filter fragments in their frames. onCreate has to store the "activity" extra
 * through setActivityName before setupToolbar and the fragment factories, since both read it. The
 * selection queries and user-switch events from the shared filter contract are forwarded to the
 * transporter fragment held by the base class. When that fragment is absent, they answer null,
 * false or nothing.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.FilterBinding;
import app.binding.ToolbarBinding;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * The base class keeps the activity name and the fragment references; this class fills them in
 * onCreate and handles clicks on the group report button.
 */
public final class FilterActivity extends BaseFilterActivity implements View.OnClickListener {
    /**
     * Set in onCreate; later code still reads it null-safely.
     */
    private FilterBinding binding;
    /**
     * Stored through setFragmentManager so that getFilterFragmentManager, used by the shared
     * filter code, returns the support manager.
     */
    private FragmentManager fragmentManager;

    /**
     * Requires the binding and the activity name to be set already; only the exact name
     * "dashboard" picks the dashboard title, and any other value, including null, picks the
     * vehicle-selection title.
     */
    private final void setupToolbar() {
        String string;
        if (Intrinsics.areEqual(getActivityName(), "dashboard")) {
            string = getResources().getString(R.string.filter_title_for_dashboard);
        } else {
            string = getResources().getString(R.string.filter_title_vehicle_selection);
        }


        // If the binding is missing, null is passed, which clears any support action bar instead
        // of failing.
        ToolbarBinding toolbarBinding = binding != null ? binding.tlBinding : null;
        setSupportActionBar(toolbarBinding != null ? toolbarBinding.toolbar : null);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(string);
        }
        FilterBinding filterBinding = binding;
        ToolbarBinding toolbarBinding1 = filterBinding != null ? filterBinding.tlBinding : null;
        Toolbar toolbar = toolbarBinding1 != null ? toolbarBinding1.toolbar : null;
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_action);
        }

        FilterBinding filterBinding2 = binding;
        ToolbarBinding toolbarBinding2 = filterBinding2 != null ? filterBinding2.tlBinding : null;
        Toolbar toolbar2 = toolbarBinding2 != null ? toolbarBinding2.toolbar : null;
        if (toolbar2 != null) {
            toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FilterActivity.closeOnNavigationClick(FilterActivity.this, view);
                }
            });
        }
    }

    /**
     * Closes the screen on the toolbar back arrow; the clicked view is not used.
     */
    private static final void closeOnNavigationClick(FilterActivity filterActivity, View view) {
        Intrinsics.checkNotNullParameter(filterActivity, "this$0");
        filterActivity.finish();
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Null either when no transporter fragment exists or when that fragment has no list adapter
     * yet.
     */
    @Override
    public Set getSelectedItems() {
        TransporterFilterFragment transporterFragment = getTransporterFragment();
        if (transporterFragment != null) {
            return transporterFragment.getSelectedItems();
        }
        return null;
    }

    /**
     * isAllSelected returns a nullable Boolean, so comparing to TRUE turns the no-adapter null
     * into false.
     */
    @Override
    public boolean isSelectAllChecked() {
        TransporterFilterFragment transporterFragment = getTransporterFragment();
        if (transporterFragment != null) {
            return Intrinsics.areEqual(transporterFragment.isAllSelected(), Boolean.TRUE);
        }
        return false;
    }

    /**
     * A null label or missing fragment is ignored; otherwise the label, such as "vehicles" or a
     * client/transporter title, decides which list the fragment rebuilds.
     */
    @Override
    public void onUserSelected(String str) {
        TransporterFilterFragment transporterFragment;
        if (str == null || (transporterFragment = getTransporterFragment()) == null) {
            return;
        }
        transporterFragment.applyUserFilter(str);
    }

    @Override
    public FragmentManager getFilterFragmentManager() {
        return this.fragmentManager;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Only the group report button is handled; clicks from any other view registered here are
        // ignored.
        if (view.getId() == R.id.group_report_fab_menu) {
            showGroupReportMenu();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FilterBinding filterBinding = FilterBinding.inflate(getLayoutInflater());
        this.binding = filterBinding;
        setContentView(filterBinding != null ? filterBinding.getRoot() : null);
        // The caller's "activity" extra; if absent it is null, which gives the vehicle-selection
        // title.
        setActivityName(getIntent().getStringExtra("activity"));
        setupToolbar();
        setFragmentManager(getSupportFragmentManager());
        FragmentManager fragmentManager = getFilterFragmentManager();
        // A single transaction is opened before the fragments are created; if no manager is
        // available, nothing is added.
        FragmentTransaction beginTransaction = fragmentManager != null ? fragmentManager.beginTransaction() : null;
        // Both fragments receive the activity name, so they must be created after setActivityName.
        setVehicleFragment(VehicleFilterFragment.Companion.newInstance(getActivityName()));
        setUserInfoFragment(UserInfoFilterFragment.Companion.newInstance(getActivityName()));
        VehicleFilterFragment vehicleFragment = getVehicleFragment();
        if (vehicleFragment != null && beginTransaction != null) {
            // The vehicle fragment goes into user_fragment_frame and the transporter fragment into
            // user_info_fragment_frame.
            beginTransaction.add(R.id.user_fragment_frame, vehicleFragment);
        }
        TransporterFilterFragment transporterFragment = getTransporterFragment();
        if (transporterFragment != null && beginTransaction != null) {
            beginTransaction.add(R.id.user_info_fragment_frame, transporterFragment);
        }
        if (beginTransaction != null) {
            // One commit adds both fragments together.
            beginTransaction.commit();
        }
        FilterBinding filterBinding2 = this.binding;
        View groupReportFab = filterBinding2 != null ? filterBinding2.groupReportFabMenu : null;
        if (groupReportFab != null) {
            // The activity itself is the listener, so taps arrive in onClick above.
            groupReportFab.setOnClickListener(this);
        }
    }
}
