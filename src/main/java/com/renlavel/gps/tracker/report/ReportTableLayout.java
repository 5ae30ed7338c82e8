/*
 * Abstract base activity that inflates a ReportTableBinding and installs its toolbar as the
 * support action bar. The title comes from the "dmsreport" intent extra, and the toolbar's back
 * icon finishes the activity.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.binding.ReportTableBinding;
import app.home.BaseActivity;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReportTableLayout extends BaseActivity {
    /**
     * Read through getBinding, which throws while this field is unset.
     */
    public ReportTableBinding binding;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored before setupToolbar, which reads it through getBinding.
        this.setBinding(ReportTableBinding.inflate(this.getLayoutInflater()));
        String screenName = this.getIntent().getStringExtra("dmsreport");
        // Only a missing extra falls back to "Report"; an empty string is used as the title as it
        // is.
        this.setupToolbar(screenName != null ? screenName : "Report");
    }

    private void setupToolbar(String title) {
        this.setSupportActionBar(this.getBinding().toolbarLayout.myToolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        // The action bar is read again, and each step is skipped when getSupportActionBar returns
        // null.
        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.getBinding().toolbarLayout.myToolbar.setNavigationIcon(R.drawable.back_action);
        // Tapping the navigation icon closes this activity through finish.
        this.getBinding().toolbarLayout.myToolbar.setNavigationOnClickListener((view) -> {
            ReportTableLayout.onBackClick(this, view);
        });
    }

    private static final void onBackClick(ReportTableLayout this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Throws UninitializedPropertyAccessException naming "binding" when read before setBinding.
     */
    public final ReportTableBinding getBinding() {
        ReportTableBinding value = this.binding;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return value;
    }

    public final void setBinding(ReportTableBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
