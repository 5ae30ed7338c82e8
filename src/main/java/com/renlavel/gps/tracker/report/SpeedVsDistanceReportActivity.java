/*
 * Builds the speed versus distance screen. It inflates the binding, sets the title, configures the
 * pie chart created through the base class, and attaches the inherited adapter to the list. It
 * then opens a RouteFilterDialog with false; tapping the FAB opens it with true. The
 * isDialogShowing flag stops a second dialog from opening while the flag is set.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SpeedDistanceReportBinding;
import app.screens.RouteFilterDialog;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedVsDistanceReportActivity extends SpeedVsDistanceReportBase {

    private static final void onFilterClick(SpeedVsDistanceReportActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDateRangeFilter(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setContentView and before any getBinding call.
        this.setBinding(SpeedDistanceReportBinding.inflate(this.getLayoutInflater()));
        this.setContentView(this.getBinding().getRoot());

        this.setUpActionBar(this.getBinding().tl.myToolbar, this.getResources().getString(R.string.speed_vs_distance));


        this.setupPieChart(this.getBinding().pieChartView);
        this.getChart().getDescription().setEnabled(false);
        // Extra offsets in the order left, top, right, bottom: 25 on each side and 10 above and
        // below.
        this.getChart().setExtraOffsets(25.0F, 10.0F, 25.0F, 10.0F);
        this.getChart().setDrawHoleEnabled(true);
        this.getChart().setTouchEnabled(true);
        // A hole of 65 percent of the radius turns the pie into a ring. Hole color 0 is fully
        // transparent.
        this.getChart().setHoleRadius(65.0F);
        this.getChart().setHoleColor(0);
        // The Y animation runs for 2000 ms with ease-in-out easing.
        this.getChart().animateY(2000, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);
        this.getChart().setNoDataText("Check your internect Connect");
        this.getChart().setClickable(false);
        this.getChart().setDrawEntryLabels(false);
        this.getBinding().speedDistanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.getBinding().speedDistanceRecyclerView.setAdapter(this.getAdapter());
        this.showDateRangeFilter(false);
        this.getBinding().reportFabMenu.setOnClickListener(view -> onFilterClick(SpeedVsDistanceReportActivity.this, view));
    }

    private void showDateRangeFilter(boolean showDialog) {
        // When the flag is already set the call does nothing, so a repeated FAB tap cannot stack
        // dialogs. The flag is set before the dialog is created.
        if (!this.isDialogShowing()) {
            this.setDialogShowing(true);

            // The dialog receives the loading state, the vehicle number and the showDialog flag.
            this.showDialog(new RouteFilterDialog(this.getLoadingState(), this.getVehicleNumber(), showDialog));
            var itf = this.getDialogFragment();
            if (itf != null) {
                // A non-cancelable dialog is not dismissed by the back key or by touching outside
                // it.
                itf.setCancelable(false);
            }

            itf = this.getDialogFragment();
            if (itf != null) {
                itf.show(this.getSupportFragmentManager(), "date range filter view");
            }
        }

    }
}
