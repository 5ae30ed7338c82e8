/*
 * Sets the geofence report title, then loads either the general report or the report for the
 * vehicle passed in. The filter button only raises the filter-open flag.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;


import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceReportActivity extends GeofenceReportBase {


    private static final void onFilterClick(GeofenceReportActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only sets the filter-open state to true; no data is loaded here.
        this$0.setFilterOpen(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpActionBar(getBinding().tl.myToolbar, super.getResources().getString(R.string.geofence_report));

        // An empty or null vehicle number runs the general loadData(false). Any non-empty number,
        // for example one passed in by the caller, is loaded with loadReportForVehicle instead.
        if (TextUtils.isEmpty(getVehicleNumber())) {
            loadData(false);
        } else {
            super.loadReportForVehicle(getVehicleNumber());
        }

        getBinding().filterButton.setOnClickListener(view -> onFilterClick(GeofenceReportActivity.this, view));


    }

}
