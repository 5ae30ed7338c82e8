/*
 * Shows a status report list backed by a StatusReportAdapter, which starts with an empty list. The
 * activity is the click listener for both the adapter and the FAB, and onClick reacts only to the
 * FAB's id. A FilterDialogFragment is opened with false when the screen is created and with true
 * on a FAB tap, guarded by the inherited isDialogShowing flag. The options menu handles email,
 * Excel and PDF export and up navigation. The overridden total callbacks write formatted text into
 * the totals views.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityStatusReportBinding;
import app.screens.FilterDialogFragment;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.util.AnalyticsLogger;
import com.renlavel.gps.tracker.util.UnitLabels;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class StatusReportActivity extends StatusReportBase implements View.OnClickListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setBinding(ActivityStatusReportBinding.inflate(this.getLayoutInflater()));
        this.setContentView(this.getBinding().getRoot());


        this.setUpActionBar(this.getBinding().tl.myToolbar, this.getString(R.string.status_report));
        StatusReportAdapter adapter;
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it skips a relayout of the list view itself.
        this.getBinding().statusRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.getBinding().statusRecyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list.
        ArrayList list = new ArrayList<>();
        this.setAdapter(new StatusReportAdapter(this, list));
        this.getBinding().statusRecyclerView.setAdapter(this.getAdapter());
        adapter = this.getAdapter();
        // The adapter reports clicks to onClick, which ignores any view whose id is not
        // report_fab_menu.
        adapter.setClickListener(this);
        this.getBinding().reportFabMenu.setOnClickListener(this);
        this.showStatusFilterDialog(false);
    }

    private void showStatusFilterDialog(boolean showDialog) {
        // When the flag is already set nothing happens, so repeated taps cannot stack dialogs.
        if (!this.isDialogShowing()) {
            this.setDialogShowing(true);
            this.showDialog(new FilterDialogFragment(this.getExportState(), this.getVehicleNumber(), showDialog));
            var itf = this.getDialogFragment();
            if (itf != null) {
                // A non-cancelable dialog cannot be dismissed by the back key or by touching
                // outside it.
                itf.setCancelable(false);
            }

            itf = this.getDialogFragment();
            if (itf != null) {
                itf.show(this.getSupportFragmentManager(), "fragment_edit_name");
            }
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.report_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The superclass result is ignored; this method always returns true, whether or not the
        // item matched a case.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_email:
                this.onEmailClick();
                // The analytics event is logged after the email action has been started.
                AnalyticsLogger.instance.logEmail();
                break;
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.download_excel:
                // hideProgress runs as soon as exportReport returns.
                this.exportReport(ReportExtension.excel);
                this.hideProgress();
                break;
            case R.id.download_pdf:
                this.exportReport(ReportExtension.pdf);
                this.hideProgress();
                break;
        }
        return true;
    }


    @Override
    public void showTotalDuration(String duration) {
        setTotalDuration(duration);
    }

    @Override
    public void showTotalDistance(double totalDistance) {
        setTotalDistance(totalDistance);
    }

    public void setTotalDuration(String totalDuration) {

        // Produces text such as "<label>:- 01:20" from the localized label and the given duration
        // string.
        this.getBinding().totalsBinding.durationText.setText(this.getResources().getString(R.string.total_duration) + ":- " + totalDuration);
    }


    public void setTotalDistance(double distance) {
        TextView distanceText = this.getBinding().totalsBinding.distanceText;
        String label = this.getResources().getString(R.string.report_tatal_distance);
        Locale locale = Locale.US;
        // Locale.US fixes the decimal point; for example, 3.14159 becomes "3.14". The copied array
        // is a single-element argument array for the one value.
        String format = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{distance}, 1));
        // The label, ":-", the two-decimal value, a space and the distance unit label from
        // UnitLabels are joined into one string.
        distanceText.setText(label + ":-" + format + " " + UnitLabels.companion.getDistanceLabel(this));

    }

    @Override
    public void onClick(View v) {
        // A null view leaves viewId null, so the check below fails and nothing happens.
        Integer viewId = null;
        if(v != null){
            viewId =  v.getId();
        }

        if (viewId != null && viewId == R.id.report_fab_menu) {
            this.showStatusFilterDialog(true);
        }
    }
}
