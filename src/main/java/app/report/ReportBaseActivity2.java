/*
 * Serves as the base screen for chart-and-table reports. onCreate inflates the layout, calls
 * setupViews, reads the vehicle name and report name from the intent, creates the ReportViewModel
 * and the exporter, wires the search button to fetchData(true), and finally calls setupListeners.
 * Subclasses supply fetching, loading and exporting. The filter fragment's callback stores a
 * sanitised date range and then calls loadReport. State shared with the pie chart listener
 * includes the full report list, the optional filtered list, a main adapter and the page-number
 * adapter. setupPieChart builds a pie chart and attaches that listener.
 */
package app.report;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.report.ReportViewModel;
import com.renlavel.gps.tracker.util.AppUiUtils;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.ReportExporter;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ReportActivityBinding;
import app.home.BaseActivity;
import app.screens.ReportFilterFragment;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.PieData;

public abstract class ReportBaseActivity2 extends BaseActivity implements ReportFilterFragment.FilterReportListener, ReportFilterFragment.FuelFilterListener {
    /**
     * Set only from the filter callback or from setDateRangeText, so it can be null before the
     * first filter.
     */
    private String dateRangeText;
    private boolean refreshing;
    public ReportViewModel viewModel;
    public ReportActivityBinding binding;
    private String vehicleName;
    private String reportName;
    private ReportExtension exportFormat;
    /**
     * The full, unfiltered rows. The getter throws until a subclass sets this.
     */
    public List reportDataList;
    /**
     * Null means no pie slice is selected. Otherwise it holds the rows matching the selected
     * slice.
     */
    private List filteredList;
    private ReportExporter helper;
    public LocationRequestFactory mAdapter;
    public PageNumberAdapter sAdapter;
    private final androidx.lifecycle.MutableLiveData<Boolean> liveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Defaults to the empty string, and the setter rejects null.
     */
    private String currentFilter = "";

    public abstract void exportExcel();
    public abstract void exportPdf();
    public abstract void fetchData(boolean refresh);
    public abstract void loadReport(ReportRequestData reportRequestData);
    public abstract void setupListeners();
    public abstract void setupViews();

    /**
     * The search button handler, which always requests a refresh.
     */
    private static final void onSearchClicked(ReportBaseActivity2 reportBaseActivity2, View view) {
        Intrinsics.checkNotNullParameter(reportBaseActivity2, "this$0");
        reportBaseActivity2.fetchData(true);
    }

    @Override
    public void onReportFilterReady(ReportRequestData reportRequestData) {
        String str;
        AppUiUtils.Helpers helpers = AppUiUtils.helpers;
        // A null request or a null date range becomes "" before sanitising. loadReport still
        // receives the request, even when it is null.
        if (reportRequestData == null || (str = reportRequestData.getDateRange()) == null) {
            str = "";
        }
        this.dateRangeText = helpers.sanitizeSearchDate(str);
        loadReport(reportRequestData);
    }

    /**
     * Each of these lazily checked getters throws an uninitialized-property exception if called
     * before its setter, for example getViewModel before onCreate has run.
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

    public final ReportActivityBinding getBinding() {
        ReportActivityBinding reportActivityBinding = this.binding;
        if (reportActivityBinding != null) {
            return reportActivityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ReportActivityBinding reportActivityBinding) {
        Intrinsics.checkNotNullParameter(reportActivityBinding, "<set-?>");
        this.binding = reportActivityBinding;
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public final ReportExporter getHelper() {
        return this.helper;
    }

    public final String getCurrentFilter() {
        return this.currentFilter;
    }

    public final void setCurrentFilter(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.currentFilter = str;
    }

    public final List getFilteredList() {
        return this.filteredList;
    }

    public final void setFilteredList(List list) {
        this.filteredList = list;
    }

    public final LocationRequestFactory getMAdapter() {
        LocationRequestFactory locationRequestFactory = this.mAdapter;
        if (locationRequestFactory != null) {
            return locationRequestFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        return null;
    }

    public final void setMAdapter(LocationRequestFactory locationRequestFactory) {
        Intrinsics.checkNotNullParameter(locationRequestFactory, "<set-?>");
        this.mAdapter = locationRequestFactory;
    }

    /**
     * Alias for getMAdapter/setMAdapter, with the same rule of throwing when unset.
     */
    public final LocationRequestFactory getMainAdapter() {
        return getMAdapter();
    }

    public final void setMainAdapter(LocationRequestFactory locationRequestFactory) {
        setMAdapter(locationRequestFactory);
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getLiveData() {
        return this.liveData;
    }

    public final String getReportName() {
        return this.reportName;
    }

    public final List getReportDataList() {
        List list = this.reportDataList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reportDataList");
        return null;
    }

    public final void setReportDataList(List list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.reportDataList = list;
    }

    public final ReportExtension getExportFormat() {
        return this.exportFormat;
    }

    public final PageNumberAdapter getSAdapter() {
        PageNumberAdapter pageNumberAdapter = this.sAdapter;
        if (pageNumberAdapter != null) {
            return pageNumberAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sAdapter");
        return null;
    }

    public final void setSAdapter(PageNumberAdapter pageNumberAdapter) {
        Intrinsics.checkNotNullParameter(pageNumberAdapter, "<set-?>");
        this.sAdapter = pageNumberAdapter;
    }

    public final String getDateRangeText() {
        return this.dateRangeText;
    }

    public final void setDateRangeText(String str) {
        this.dateRangeText = str;
    }

    public final String getVehicleName() {
        return this.vehicleName;
    }

    /**
     * Entries and colours are paired by index, both in the data set and later in
     * PieSelectionListener, so colors needs at least as many items as pieEntries.
     */
    public final void setupPieChart(PieChart pieChart, ArrayList colors, ArrayList pieEntries, Integer num, String chartLabel) {
        Intrinsics.checkNotNullParameter(pieChart, "pieChart");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(pieEntries, "pieEntries");
        Intrinsics.checkNotNullParameter(chartLabel, "chartLabel");

        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(pieEntries, "");
        dataSet.setAutomaticallyDisableSliceSpacing(true);
        dataSet.setColors(colors);

        dataSet.setValueTextColor(-16777216);
        dataSet.setValueTextSize(14.0f);

        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(true);
        pieData.setValueTextColor(-16777216);
        // Slice values are shown without decimals: 7.0f is drawn as "7".
        pieData.setValueFormatter(new PieValueFormatter());

        com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setDrawEntryLabels(false);
        pieChart.setData(pieData);

        pieChart.setEntryLabelColor(-16777216);
        // The total sits above the label. For example, 12 and "Events" give "12\n Events", and a
        // null total prints "null".
        pieChart.setCenterText(num + "\n " + chartLabel);
        pieChart.setCenterTextSize(14.0f);
        pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

        pieChart.invalidate();
        // With no entries the chart is cleared and shows its empty state instead of an empty ring.
        if (pieEntries.isEmpty()) {
            pieChart.clear();
        }

        pieChart.invalidate();
        if (pieEntries.isEmpty()) {
            pieChart.clear();
        }

        com.github.mikephil.charting.components.Legend legend = pieChart.getLegend();
        legend.setForm(com.github.mikephil.charting.components.Legend.LegendForm.SQUARE);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        legend.setDrawInside(false);
        legend.setTypeface(Typeface.DEFAULT_BOLD);
        legend.setWordWrapEnabled(true);
        // The legend is capped at half the chart's size and wraps long labels.
        legend.setMaxSizePercent(0.5f);

        //  custom selection listener class
        pieChart.setOnChartValueSelectedListener(new PieSelectionListener(pieEntries, colors, this, num, pieChart));
        pieChart.invalidate();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReportActivityBinding inflate = ReportActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            layoutInflater\n        )");
        setBinding(inflate);
        // setupViews runs only after the content view is set, so the binding is ready for
        // subclasses.
        setContentView(getBinding().getRoot());
        setupViews();
        // The vehicle name has to be read before ReportExporter is created, because the exporter
        // receives it. reportName comes from the vehicle id extra.
        this.vehicleName = getIntent().getStringExtra(Constants.vehicleNoKey);
        this.reportName = getIntent().getStringExtra(Constants.vehicleIdKey);
        setViewModel(new ViewModelProvider(this).get(ReportViewModel.class));
        this.helper = new ReportExporter(this, this.vehicleName);
        getBinding().searchButton.setOnClickListener(view -> onSearchClicked(this, view));
        // Listeners are set up last, once the view model, exporter and search handler exist.
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.travel_summary_menu, menu);
        // The shared menu's search action is removed on these report screens.
        menu.removeItem(R.id.action_search);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        super.onOptionsItemSelected(menuItem);
        switch (menuItem.getItemId()) {
            case R.id.download_excel:
                this.exportFormat = ReportExtension.excel;
                exportExcel();
                return true;
            case R.id.download_pdf:
                this.exportFormat = ReportExtension.pdf;
                exportPdf();
                return true;
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
