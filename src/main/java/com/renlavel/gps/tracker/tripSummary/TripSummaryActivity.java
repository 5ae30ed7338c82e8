/*
 * Shows a vehicle's trip summary report. onCreate inflates the layout, titles the toolbar with the
 * vehicle number from the launching intent, and attaches a vertical list to the report adapter. It
 * then asks the report view model to load the summary for the vehicle id and date range carried by
 * the same intent.
 */
package com.renlavel.gps.tracker.tripSummary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.Constants;

import databinding.TripSummaryBinding;

public final class TripSummaryActivity extends TripSummaryBaseActivity {

    /**
     * Null until onCreate inflates the layout; setupToolbar and the list setup read it, so
     * setBinding must run before them.
     */
    public TripSummaryBinding binding;

    /**
     * The action bar is fetched again before each step and each step is skipped when it is null.
     * The vehicle number appears both after the title text and as the subtitle, and a missing
     * extra shows as "null" in the title.
     */
    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.trip_summary) + " " + this.getIntent().getStringExtra(Constants.vehicleNoKey));
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(this.getIntent().getStringExtra(Constants.vehicleNoKey));
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        // Tapping the back arrow finishes the activity.
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TripSummaryActivity.setupToolbar$lambda$0(TripSummaryActivity.this, view);
            }
        });
    }

    private static final void setupToolbar$lambda$0(TripSummaryActivity this$0, View it) {
        this$0.finish();
    }

    public final TripSummaryBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(TripSummaryBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TripSummaryBinding inflatedBinding = TripSummaryBinding.inflate(this.getLayoutInflater());
        this.setBinding(inflatedBinding);
        this.setContentView(this.getBinding().getRoot());
        this.setupToolbar();
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The vehicle id becomes the ouid and the date range string is copied as is; absent extras
        // stay null.
        ReportRequestData requestData = new ReportRequestData();
        requestData.setOuid(this.getIntent().getStringExtra(Constants.vehicleIdKey));
        requestData.setDateRange(this.getIntent().getStringExtra(Constants.instance.getDateRangeKey()));
        this.getBinding().recyclerView.setAdapter(this.getReportAdapter());
        // The loader is shown before the load call so it is visible while the summary is fetched.
        this.getProgressLoader().show();
        this.getReportViewModel().loadTripSummary(requestData);
    }
}
