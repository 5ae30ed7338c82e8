/*
 * Runs the travel summary screen. onCreate inflates the binding, sets up the toolbar and the
 * from/to date pickers, and attaches a TravelSummaryAdapter that starts empty. It then opens the
 * date-range dialog. The dialog reports back through onFilterSelected, which requests the report
 * and stores the range. Editing the from/to dates reaches onChanged, which builds a range from the
 * two labels and requests the report again. The initialized flag is set when the dialog opens and
 * is updated by the LiveData that getLifecycleRegistry returns, and it stops more dialogs from
 * opening while it is true.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TravelSummaryBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.lannoLix.DateRangeFilterDialog;
import com.renlavel.gps.tracker.model.RouteFilterObject;
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;
import com.renlavel.gps.tracker.util.AppUiUtils;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.DateTimePicker;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TravelSummaryActivity extends HiltTravelSummaryBase
        implements DateRangeFilterDialog.OnFilterSelectedListener {

    /**
     * Handler for the report button; unlike the first call in onCreate, it opens the dialog with
     * shouldShow set to true.
     */
    private static final void onShowSummaryClicked(
            TravelSummaryActivity activity,
            View view
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showLannoLix(true);
    }

    /**
     * The flag is set before the dialog is shown, so repeated taps do not stack dialogs; only the
     * observed LiveData sets it back to false.
     */
    private final void showLannoLix(boolean shouldShow) {
        if (!isInitialized()) {
            setInitialized(true);
            DialogFragment dialog = new DateRangeFilterDialog(
                    getLifecycleRegistry(),
                    shouldShow,
                    getVehicleNo(),
                    true
            );
            // The dialog cannot be closed with back or an outside tap, so it has to end through
            // its own controls.
            dialog.setCancelable(false);
            String tag = Constants.instance.getGroupSummaryTag();
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * The adapter's data has already changed here; the refresh and the scheduled animation make
     * the rows slide in from the right again.
     */
    @Override
    public void onReportLoaded() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                this,
                R.anim.layout_animation_slide_from_right
        );
        this.getBinding().groupLannoLixRecyclerView.setLayoutAnimation(controller);
        RecyclerView.Adapter adapter = this.getBinding().groupLannoLixRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        this.getBinding().groupLannoLixRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onChanged() {
        // The range is built from the visible label texts, so the labels have to hold the picked
        // dates in the format buildDateRange reads.
        DateTimeUtils helpers = DateTimeUtils.instance;
        String from = this.getBinding().tvFrom.getText().toString();
        String to = this.getBinding().tvTo.getText().toString();
        this.setCurrentDate(helpers.buildDateRange(from, to));
        this.requestReport(this.getCurrentDate());
    }

    /**
     * The result intent opens StopppageSummaryActivity.
     */
    @Override
    public Intent createResultIntent() {
        return new Intent(this, StopppageSummaryActivity.class);
    }

    @Override
    public void onFilterSelected(RouteFilterObject model) {
        // A null model passes null to requestReport and setReportDate. String.valueOf then turns
        // it into the text "null", which goes to sanitizeSearchDate.
        this.requestReport(model != null ? model.getDateRange() : null);
        this.setReportDate(model != null ? model.getDateRange() : null);
        AppUiUtils.Helpers helpers = AppUiUtils.helpers;
        String dateRange = String.valueOf(model != null ? model.getDateRange() : null);

        this.setCurrentDate(helpers.sanitizeSearchDate(dateRange));
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Clicks on views other than the two date fields are ignored, and getHelper returning null
        // (before initHelper) skips the picker.
        switch (v.getId()) {
            case R.id.ll_from:

                DateTimePicker helper = this.getHelper();
                if (helper != null) {
                    helper.showStartPicker();
                }



                break;
            case R.id.ll_to:
                helper = this.getHelper();
                if (helper != null) {
                    helper.showEndPicker();
                }


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TravelSummaryBinding binding = TravelSummaryBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.setBinding(binding);
        this.setContentView(this.getBinding().getRoot());
        Toolbar toolbar = this.getBinding().tl.myToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.tl.myToolbar");
        String title = this.getString(R.string.travel_summary_title);

        this.setUpActionBar(toolbar, title);
        // Binds the picker helper to the two labels that onChanged later reads.
        this.initHelper(this, this.getBinding().tvFrom, this.getBinding().tvTo, null, null);
        this.getBinding().groupLannoLixRecyclerView.setHasFixedSize(true);
        RecyclerView recyclerView = this.getBinding().groupLannoLixRecyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The third argument, the vehicle number, is stored by TravelSummaryAdapter as its
        // unitLabel.
        this.setAdapter(new TravelSummaryAdapter(this, new ArrayList<>(), this.getVehicleNo()));
        this.getAdapter().setListener(this);
        this.getBinding().groupLannoLixRecyclerView.setAdapter(this.getAdapter());
        this.getBinding().llFrom.setOnClickListener(this);
        this.getBinding().llTo.setOnClickListener(this);
        // First opening of the dialog; the flag check inside means a later button tap does nothing
        // until the flag is false again.
        this.showLannoLix(false);
        View reportFab = this.getBinding().reportFabMenu;
        View.OnClickListener listener = (view) -> onShowSummaryClicked(this, view);
        reportFab.setOnClickListener(listener);
        LiveData data = this.getLifecycleRegistry();

        // Passes every emitted value on to setInitialized
        final class SavedInstanceObserver extends Lambda implements Function1 {
            SavedInstanceObserver() {
                super(1);
            }

            public final void onStateChanged(Boolean state) {
                AbstractTravelSummaryActivity activity = TravelSummaryActivity.this;
                // A null value from the LiveData throws here instead of reaching setInitialized.
                Intrinsics.checkNotNullExpressionValue(state, "it");
                activity.setInitialized(state);
            }

            @Override
            public Object invoke(Object value) {
                onStateChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }

        SavedInstanceObserver observer = new SavedInstanceObserver();
        // Observation is tied to this activity's lifecycle, so values arrive only while it is
        // started and stop when it is destroyed.
        data.observe(this, new FunctionObserver(observer));
    }
}
