/*
 * Shows the DMS event report for a vehicle. onCreate opens a filter dialog tied to getLiveData()
 * and registers the file-save launcher. setupListeners observes the report data and the refreshing
 * flag. loadReport tags the request with getReportName() and asks the view model for history. A
 * successful result replaces reportDataList, then either fills the table and a pie chart of counts
 * per event type or shows the empty state. Export first asks the user for a file; once it is
 * created, handleExportResult writes a PDF or a sheet from the filtered list, falling back to the
 * full list.
 */
package com.renlavel.gps.tracker.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import analytics.AdasDmsItems;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.AdasDmsDTO;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppUiUtils;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.ReportExporter;
import com.renlavel.gps.tracker.util.UnitLabels;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.screens.ReportFilterDialog2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.data.PieEntry;

import app.report.LocationRequestFactory;
import app.report.PageNumberAdapter;

import kotlin.Unit;

public final class DMSReportActivity extends DMSReportActivityBase {
    /**
     * Replaced by a new dialog each time fetchData runs while no refresh is in progress.
     */
    private ReportFilterDialog2 filterDialog;

    /**
     * Makes the content visible, counts events by type for the chart, and gives the same list to
     * the data adapter and the serial-number adapter so their rows line up.
     */
    private final void populateEventTable(List<VideoAnalysisDataDTO> events) {
        getBinding().reportContentLayout.setVisibility(View.VISIBLE);
        getBinding().tableView.getRlSNo().setVisibility(View.VISIBLE);
        Map<String, Integer> eventCounts = countEventsByType(events);
        for (Map.Entry<String, Integer> entry : eventCounts.entrySet()) {
            // Debug log only; the counts are used by drawPieChart below.
            Log.d("Event Count", entry.getKey() + ": " + entry.getValue());
        }
        drawPieChart(eventCounts);
        getMAdapter().setItems(events);
        getSAdapter().setItems(events);
        getBinding().noDataLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void exportPdf() {
        AppUiUtils.Helpers companion = AppUiUtils.helpers;
        String string = getString(R.string.dms_report);
        // The PDF name ends in "." plus the pdf string resource, while exportExcel ends with
        // getModeLabel() instead.
        String fileName = companion.buildExcelFileName(string, getVehicleName(), getDateRangeText(), "." + getString(R.string.pdf));
        // The chosen file name is stored through setCurrentFilter, and handleExportResult reads it
        // back with getCurrentFilter after the user picks a location.
        setCurrentFilter(fileName);
        createFile(fileName, Constants.instance.getPdfMimeType(), getReportDataList());
    }

    private static final void handleExportResult(DMSReportActivity activity, ActivityResult result) {
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, shows a toast and writes
        // nothing.
        if (result.getResultCode() != -1) {
            Toast.makeText(activity, activity.getResources().getString(R.string.save_file_first), Toast.LENGTH_SHORT).show();
            return;
        }
        // The format set earlier by the base class picks the writer; null or an unknown value does
        // nothing.
        ReportExtension extension = activity.getExportFormat();
        if (extension == null) {
            return;
        }
        switch (extension) {
            case pdf: {
                Intent intent = result.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        ReportExporter exporter = activity.getHelper();
                        if (exporter != null) {
                            String fileName = activity.getCurrentFilter();
                            List list = activity.getFilteredList();
                            // Prefers the filtered list and falls back to the full reportDataList
                            // when no filter has produced one.
                            exporter.exportVideoAnalysisPdf(fileName, R.string.dms_report, data, list == null ? activity.getReportDataList() : list,
                                    String.valueOf(activity.getDateRangeText()));
                        }
                    }
                }
                return;
            }
            case excel: {
                Intent intent = result.getData();
                // Any missing intent, URI or exporter ends the export without writing anything.
                if (intent == null) {
                    return;
                }

                Uri data = intent.getData();
                if (data == null) {
                    return;
                }

                ReportExporter exporter = activity.getHelper();
                if (exporter == null) {
                    return;
                }

                String fileName = activity.getCurrentFilter();
                List list = activity.getFilteredList();
                exporter.exportVideoAnalysisSheet(fileName, data, list == null ? activity.getReportDataList() : list, String.valueOf(activity.getDateRangeText()),
                        activity.getResources().getString(R.string.dms_report));
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Builds one pie slice per event type, in the map's insertion order.
     */
    private final void drawPieChart(Map<String, Integer> eventCounts) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (Map.Entry<String, Integer> entry : eventCounts.entrySet()) {
            String eventName = entry.getKey();
            int count = entry.getValue();
            entries.add(new PieEntry(count, eventName));
        }

        int size = entries.size();
        for (int i = 0; i < size; i++) {
            // Colours are taken by slice position, not by event name, and wrap around: with 3
            // slices and 2 DMS items the colours are item 0, item 1, item 0.
            List<AdasDmsDTO> dmsEvents = AdasDmsItems.dmsItems();
            colors.add(dmsEvents.get(i % dmsEvents.size()).getColor());
        }

        getBinding().dmsPieChart.invalidate();
        PieChart pieChart = getBinding().dmsPieChart;
        // The total passed is the size of the full list, which includes events whose DMS type is
        // null and so have no slice.
        setupPieChart(pieChart, colors, entries, getReportDataList().size(), "DMS Events");
    }

    private final void setupTableHeaders() {
        ArrayList<String> headers = new ArrayList<String>();
        headers.add(getString(R.string.event_type));
        headers.add(getString(R.string.location));
        headers.add(getString(R.string.speed) + "(" + UnitLabels.Companion.getSpeedUnitLabel(this) + ")");
        headers.add(getString(R.string.address));
        headers.add(getString(R.string.created_on));
        // One width weight per header, in the same order: event type 200, location 170, speed 150,
        // address 270, created-on 100.
        List<Integer> columnWeights = kotlin.collections.CollectionsKt.listOf(new Integer[]{200, 170, 150, 270, 100});
        getBinding().tableView.setHeaderData(headers, columnWeights, true);
    }

    private final void resetTable() {
        // 8 is View.GONE and 0 is View.VISIBLE; the header container is hidden too, and
        // populateEventTable does not show it again itself.
        getBinding().reportContentLayout.setVisibility(8);
        getBinding().tableView.getRlSNo().setVisibility(8);
        getBinding().tableView.getHeaderContainer().setVisibility(8);
        // Both adapters are emptied so no rows from an earlier result stay behind the no-data
        // layout.
        getMAdapter().setItems(new ArrayList<VideoAnalysisDataDTO>());
        getSAdapter().setItems(new ArrayList<VideoAnalysisDataDTO>());
        getBinding().noDataLayout.getRoot().setVisibility(0);
    }

    /**
     * Static entry points through which the local observer in setupListeners calls the private
     * table methods.
     */
    public static final void showEventList(DMSReportActivity activity, List list) {
        activity.populateEventTable(list);
    }

    public static final void initTableHeaders(DMSReportActivity activity) {
        activity.setupTableHeaders();
    }

    public static final void showEmptyState(DMSReportActivity activity) {
        activity.resetTable();
    }

    /**
     * Counts events per getDmsEvent value, skipping nulls; for example A, B, A, null gives {A=2,
     * B=1}. The LinkedHashMap keeps the order of first appearance, which sets the slice order.
     */
    private final Map<String, Integer> countEventsByType(List<VideoAnalysisDataDTO> events) {
        Map<String, Integer> result = new LinkedHashMap<String, Integer>();
        for (VideoAnalysisDataDTO event : events) {
            String eventType = event.getDmsEvent();
            if (eventType != null) {
                int count = result.getOrDefault(eventType, 0);
                result.put(eventType, count + 1);
            }
        }

        return result;
    }

    @Override
    public void exportExcel() {
        AppUiUtils.Helpers companion = AppUiUtils.helpers;
        String string = getString(R.string.dms_report);
        // The Excel name uses getModeLabel() as its last part in place of a fixed extension.
        String fileName = companion.buildExcelFileName(string, getVehicleName(), getDateRangeText(), getModeLabel());
        setCurrentFilter(fileName);
        createFile(fileName, Constants.instance.getExcelMimeType(), getReportDataList());
    }

    @Override
    public void loadReport(ReportRequestData request) {
        if (request != null) {
            request.setOuid(this.getReportName());
        }

        this.getViewModel().loadReportHistory(request);
    }

    @Override
    public void setupListeners() {
        // Report Data Handling
        LiveData reportLiveData = getViewModel().getReportData();
        // Turns report responses into loading, table or empty-state changes.
        final class ReportDataObserver extends Lambda implements Function1 {
            ReportDataObserver() {
                super(1);
            }

            public final void onReportResult(ViewModelsResponse response) {
                State state = response.getState();
                switch (state) {
                    case LOADING:
                        DMSReportActivity.this.getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        // The vehicle name goes in the toolbar subtitle only once a result
                        // succeeds.
                        DMSReportActivity.this.getBinding().tl.myToolbar.setSubtitle(DMSReportActivity.this.getVehicleName());
                        DMSReportActivity.this.getLoadingAnimation().hide();
                        ApiResponseModel apiResponse = (ApiResponseModel) response.getApiResponseModel();
                        if (apiResponse != null) {
                            List dataList = (List) apiResponse.getData();
                            // When the response has no data list, the previous reportDataList
                            // stays, so the earlier rows are shown again.
                            if (dataList != null) {
                                // Copied into a mutable list so later changes do not touch the
                                // response's own list.
                                DMSReportActivity.this.setReportDataList(kotlin.collections.CollectionsKt.toMutableList((Collection) dataList));
                            }
                        }
                        // Headers are set before rows are bound, and only when there is data.
                        if (!DMSReportActivity.this.getReportDataList().isEmpty()) {
                            DMSReportActivity.initTableHeaders(DMSReportActivity.this);
                            DMSReportActivity.showEventList(DMSReportActivity.this, DMSReportActivity.this.getReportDataList());
                        } else {
                            DMSReportActivity.showEmptyState(DMSReportActivity.this);
                        }
                        break;
                    case ERROR:
                        DMSReportActivity.this.getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        // A missing error model passes null to handleApiError.
                        DMSReportActivity.this.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public Object invoke(Object obj) {
                onReportResult((ViewModelsResponse) obj);
                return Unit.INSTANCE;
            }
        }
        ReportDataObserver reportDataObserver = new ReportDataObserver();
        reportLiveData.observe(this, new DMSReportObserverAdapter(reportDataObserver));

        LiveData liveData = getLiveData();
        // Forwards each Boolean from getLiveData(), the same LiveData given to the filter dialog,
        // to setRefreshing.
        final class RefreshingStateObserver extends Lambda implements Function1 {
            RefreshingStateObserver() {
                super(1);
            }

            public final void onLoadingChanged(Boolean result) {
                // Clearing this flag lets fetchData open a new filter dialog.
                DMSReportActivity.this.setRefreshing(result.booleanValue());
            }

            @Override
            public Object invoke(Object obj) {
                onLoadingChanged((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        RefreshingStateObserver loadingObserver = new RefreshingStateObserver();
        liveData.observe(this, new DMSReportObserverAdapter(loadingObserver));
    }

    @Override
    public void onFuelFilterReady(FuelReportRequestData requestData) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = getBinding().tl.myToolbar;
        setUpActionBar(toolbar, getString(R.string.dms_report));
        // The first dialog is shown with progress off; later ones pass fetchData's showProgress
        // value.
        filterDialog = new ReportFilterDialog2(getLiveData(), getVehicleName(), false);
        filterDialog.show(getSupportFragmentManager(), "dmsfilterview");
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started; results go to handleExportResult.
        setCreateFileLauncher(registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> handleExportResult(this, (ActivityResult) result)));
    }

    @Override
    public void setupViews() {
        // Creates the data and serial-number adapters and attaches them to the table;
        // populateEventTable and resetTable later feed both of them.
        setMAdapter(new LocationRequestFactory(this));
        setSAdapter(new PageNumberAdapter(this));
        getBinding().tableView.setSnoAdapter(getSAdapter());
        getBinding().tableView.setDataAdapter(getMAdapter());
    }

    @Override
    public void fetchData(boolean showProgress) {
        // The flag blocks a second dialog while a refresh is running; it is set here and cleared
        // when getLiveData emits false.
        if (!isRefreshing()) {
            setRefreshing(true);
            filterDialog = new ReportFilterDialog2(getLiveData(), getVehicleName(), showProgress);
            filterDialog.show(getSupportFragmentManager(), "dmsfilterview");
        }
    }
}
