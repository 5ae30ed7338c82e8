/*
 * Sets the e-lock report title and calls the inherited showEditDialog with false when the screen
 * is created. Tapping the filter button calls it again with true.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.view.View;

import app.report.ReportActivity;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;

public final class ELockReportActivity extends ELockReportBase {


    /**
     * Target of the click lambda; this$0 is the activity that owns the button.
     */
    private static final void onFilterClick(ELockReportActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showEditDialog(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpActionBar(getBinding().tl.myToolbar, getString(R.string.eLock_report));
        showEditDialog(false);

        getBinding().filterButton.setOnClickListener(view -> onFilterClick(ELockReportActivity.this, view));
    }
}
