/*
 * Base screen for report activities. onCreate sets the shared report layout, obtains a
 * ReportViewModel and reads the vehicle extras from the launching intent. It then builds a
 * ReportExporter and calls the subclass hooks loadData and initViews, in that order, before wiring
 * the floating button to onRefresh(true). The binding and view-model getters throw if read before
 * onCreate sets them. Title, subtitle and extension are plain state that subclasses set and read.
 */
package app.report;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.binding.RecyclerLayoutBinding2;
import app.home.BaseActivity;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.report.ReportViewModel;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.ReportExporter;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReportBaseActivity extends BaseActivity {

    /**
     * Public, but getViewModel checks it; it is set in onCreate before the subclass hooks run.
     */
    public ReportViewModel viewModel;
    public RecyclerLayoutBinding2 binding;

    private ReportExporter prefUtils;

    /**
     * Created once with the activity and exposed through getLiveData; nothing in this class posts
     * to it.
     */
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    private String vehicleId;
    /**
     * The title starts as null, while the subtitle starts as "" and setSubtitle rejects null.
     */
    private String title, subtitle = "";
    private boolean refreshing;

    private String extraId;
    private ReportExtension extension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.coin_report_layout);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.layout.coin_report_layout)");
        // Assumes the generated binding for coin_report_layout is a RecyclerLayoutBinding2; any
        // other type fails the cast.
        setBinding((RecyclerLayoutBinding2) contentView);

        // The provider is scoped to this activity, so the same model survives configuration
        // changes.
        setViewModel(new ViewModelProvider(this).get(ReportViewModel.class));
        // extraId holds the vehicleIdKey extra and vehicleId holds the vehicleNoKey extra. Both
        // are read before the exporter is built and before loadData and initViews run.
        extraId = getIntent().getStringExtra(Constants.vehicleIdKey);
        vehicleId = getIntent().getStringExtra(Constants.vehicleNoKey);
        // Must follow the extras read because it takes vehicleId; it receives null if the intent
        // lacks that extra.
        prefUtils = new ReportExporter(this, vehicleId);

        //init data
        loadData();
        //init views
        initViews();

        // Binding listener
        getBinding().reportFabMenu.setOnClickListener( (View view) -> {
            // Each tap on the floating button asks the subclass for a full reload.
            onSearchClicked(this, view);
        });
    }

    private static final void onSearchClicked (ReportBaseActivity reportBaseActivity, View view) {
        Intrinsics.checkNotNullParameter(reportBaseActivity, "this$0");
        reportBaseActivity.onRefresh(true);
    }

    public abstract void initViews();

    public abstract void loadData();

    public abstract void onRefresh(boolean forReload);

    /**
     * Throws an uninitialized-property exception if called before onCreate sets the binding; the
     * trailing return is never reached.
     */
    public final RecyclerLayoutBinding2 getBinding() {
        RecyclerLayoutBinding2 viewGroupLayoutRecyclerBinding = this.binding;
        if (viewGroupLayoutRecyclerBinding != null) {
            return viewGroupLayoutRecyclerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerLayoutBinding2 viewGroupLayoutRecyclerBinding) {
        Intrinsics.checkNotNullParameter(viewGroupLayoutRecyclerBinding, "<set-?>");
        this.binding = viewGroupLayoutRecyclerBinding;
    }

    public final MutableLiveData<Boolean> getLiveData() {
        return this.liveData;
    }

    public final ReportExtension getExtension() {
        return this.extension;
    }

    public final String getReportTitle() {
        return this.title;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setRefreshing(boolean z) {
        this.refreshing = z;
    }

    /**
     * Rejects null, which keeps the subtitle non-null from its "" default onward.
     */
    public final void setSubtitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.subtitle = str;
    }

    public final ReportExporter getPrefUtils() {
        return this.prefUtils;
    }

    public final void setExtension(ReportExtension reportExtension) {
        this.extension = reportExtension;
    }

    public final void setReportTitle(String str) {
        this.title = str;
    }

    /**
     * Throws like getBinding if called before onCreate assigns the view model.
     */
    public final ReportViewModel getViewModel() {
        ReportViewModel reportViewModel = this.viewModel;
        if (reportViewModel != null) {
            return reportViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(ReportViewModel reportViewModel) {
        Intrinsics.checkNotNullParameter(reportViewModel, "<set-?>");
        this.viewModel = reportViewModel;
    }
}
