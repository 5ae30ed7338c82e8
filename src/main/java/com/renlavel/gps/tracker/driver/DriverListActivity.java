/*
 * Shows the list of drivers. onCreate inflates the layout, builds a toolbar with a back arrow
 * whose title depends on assign mode, shows drivers in a one-column RecyclerView and then asks the
 * presenter to load. requestDriverList replaces the list adapter using the current assign mode and
 * vehicle id. The add button opens the driver detail screen.
 */
package com.renlavel.gps.tracker.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import app.binding.DriverListBinding;

public class DriverListActivity extends Hilt_DriverListActivity {

    private DriverListBinding binding;

    private void setupToolbar() {
        Toolbar toolbar;
        // Each binding step is null-checked, so a missing binding or toolbar passes null to
        // setSupportActionBar.
        if (binding != null && binding.toolbar != null) {
            toolbar = binding.toolbar.toolbarView;
        } else {
            toolbar = null;
        }
        setSupportActionBar(toolbar);

        final ActionBar actionBar;

        // Assign mode shows the Assign_New_Driver string as the title; any other mode shows the
        // drivers string.
        if (this.isAssignMode()) {
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.Assign_New_Driver));
            }
        } else {
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.drivers));
            }
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Set navigation icon and click listener
        if (this.binding != null && this.binding.toolbar != null && this.binding.toolbar.toolbarView != null) {
            this.binding.toolbar.toolbarView.setNavigationIcon(R.drawable.back_action);

            this.binding.toolbar.toolbarView.setNavigationOnClickListener(view -> onNavigationClick(this, view));
        }
    }

    /**
     * Static helper that receives the activity; the back arrow only finishes the screen and sets
     * no result.
     */
    private static void onNavigationClick(DriverListActivity activity, View v) {
        activity.finish();
    }

    @Override
    public void requestDriverList() {
        // The list adapter is replaced on every request, built from the current assign mode and
        // the assign-mode vehicle id as a string.
        this.setListAdapter(new DriverListAdapter(this, this.isAssignMode(), String.valueOf(this.getVehicleId())));
        // After the list adapter is replaced (a vehicle id of 42 goes in as "42"), createAdapter()
        // supplies the adapter to attach to this activity; a null result means no attaching.
        DriverListAdapter adapter = this.createAdapter();
        if (adapter != null) {
            adapter.attach(this);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the add-driver button is handled and other view ids are ignored; the detail screen
        // starts from an intent with no extras.
        if (v.getId() == R.id.btn_add_new_driver) {
            startActivity(new Intent(this, DriverDetailActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setupToolbar(), which reads its toolbar.
        binding = DriverListBinding.inflate(getLayoutInflater());
        setContentView(this.binding != null ? this.binding.getRoot() : null);
        setupToolbar();


        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,1);
        if (this.binding != null) {
            View btnAddNewDriver = this.binding.btnAddNewDriver;
            if (btnAddNewDriver != null) {
                btnAddNewDriver.setOnClickListener((View.OnClickListener) this);
            }
        }

        RecyclerView driverListRecyclerView = this.binding != null ? this.binding.driverListRecyclerView : null;
        if (driverListRecyclerView != null) {
            driverListRecyclerView.setLayoutManager(mLayoutManager);
        }

        RecyclerView driverListRecyclerView1 = this.binding != null ? this.binding.driverListRecyclerView : null;
        if (driverListRecyclerView1 != null) {
            // At creation the view shows whatever createAdapter() returns; requestDriverList later
            // installs a fresh list adapter.
            driverListRecyclerView1.setAdapter(this.createAdapter());
        }
        // Loading starts only after the RecyclerView has its layout manager and adapter.
        this.getPresenter().load();
    }



}
