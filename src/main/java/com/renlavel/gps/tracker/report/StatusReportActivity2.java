/*
 * Base screen for a vehicle status report. onCreate reads the vehicle and mileage extras, gets the
 * ReportViewModel, registers the file-save launcher and starts observing. Applying a filter clears
 * the adapter and asks the ViewModel for a trip report or summary. The observer fills the adapter
 * and reportList, then updateSummaryFromList passes totals to the subclass through
 * showTotalDuration and showTotalDistance. Exporting builds a file name and calls createFile;
 * onSaveResult later writes reportList as Excel or PDF to the URI the user picked.
 */
package com.renlavel.gps.tracker.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.VehicleReportBinding;

import co.tbtrack.gps.R;

import app.home.BaseActivity;

import app.screens.EmailDialogFragment;
import app.screens.FilterDialogFragment;

import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.StatusReportDTO;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AnalyticsLogger;
import com.renlavel.gps.tracker.util.AppUiUtils;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.Logger;
import com.renlavel.gps.tracker.util.ReportExporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * onComplete is empty; email results are handled instead by the observer on the ViewModel's email
 * data.
 */
public abstract class StatusReportActivity2 extends BaseActivity implements EmailDialogFragment.OnCompleteListener,
        FilterDialogFragment.FilterListener, StatusReportAdapter.OnStatusItemClickListener {
    public ReportViewModel viewModel;
    private String vehicleNo;
    private String reportTypesExtra;
    private String ouid;
    public StatusReportAdapter mAdapter;
    /**
     * Starts true and becomes false only when a result has rows; onEmailClick opens the email
     * dialog only while it is false.
     */
    private boolean hasRecords = true;
    private String deviceId;
    public ReportRequestData reportFilterObject;
    /**
     * Observed through ReportFlagObserver, which copies each posted value into setDialogShowing.
     */
    private final MutableLiveData<Boolean> exportState = new MutableLiveData<>();
    private boolean emailSent;
    /**
     * Distance per unit of fuel. Rows get consumedFuel = distance / mileage only when it exceeds
     * 1.1. For example, distance 120 with mileage 15 gives "8.000".
     */
    private double mileage;

    private ReportExtension reportExtension;
    public VehicleReportBinding binding;
    private FilterDialogFragment progressDialog;
    private String fileName = "";
    private ReportExporter exporter;
    /**
     * Last list that had rows; both export paths read it. It is replaced only by a non-empty
     * result.
     */
    private ArrayList reportList;
    /**
     * Sanitized date range of the last filter that had one. It stays null until then, and
     * onSaveResult passes it through String.valueOf.
     */
    private String fileDateRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleNo = getIntent().getStringExtra(Constants.vehicleNoKey);
        deviceId = getIntent().getStringExtra(Constants.vehicleTypeKey);
        reportTypesExtra = getIntent().getStringExtra(Constants.instance.getReportTypesKey());
        ouid = getIntent().getStringExtra(Constants.vehicleIdKey);
        // The default of 0 is below the 1.1 threshold, so no fuel values are computed.
        mileage = getIntent().getDoubleExtra("mileage", 0.00);

        // Scoped to this activity, so the same ViewModel and its LiveData survive configuration
        // changes.
        setViewModel((ReportViewModel) new ViewModelProvider(this).get(ReportViewModel.class));
        
        // Initialize exporter
        exporter = new ReportExporter(this, vehicleNo);
        // androidx requires launchers to be registered before the activity reaches STARTED, so
        // this happens in onCreate; results go to onSaveResult.
        setCreateFileLauncher(registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onSaveResult(this, (ActivityResult) result)));
        observeViewModel();
    }

    /**
     * Throws UninitializedPropertyAccessException until a subclass calls setBinding; the trailing
     * return is never reached.
     */
    public final VehicleReportBinding getBinding() {
        VehicleReportBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final FilterDialogFragment getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void onStatusItemClick(StatusReportDTO item) {
        Intent intent = new Intent(StatusReportActivity2.this, HistoryLocationActivity.class);
        intent.putExtra(Constants.vehicleNoKey, vehicleNo);
        intent.putExtra(Constants.instance.getStartDateKey(), item != null ? item.getStartDateTime() : null);
        intent.putExtra(Constants.instance.getEndDateKey(), item != null ? item.getEndDateTime() : null);
        intent.putExtra(Constants.vehicleTypeKey, deviceId);
        intent.putExtra("isStatus", true);
        intent.putExtra("status report data", item);
        // Running, AC-on and overspeed entries open the history screen as a route; every other
        // status opens it as a point.
        switch (VehicleStatus.Companion.getByUiValue(item != null ? item.getVehicleStatus() : null)) {
            case RUNNING, AC_ON, OVERSPEED -> intent.putExtra(Constants.behaviourKey, "route");
            default -> intent.putExtra(Constants.behaviourKey, "point");
        }
        startActivity(intent);

    }

    public abstract void showTotalDuration(String duration);

    public abstract void showTotalDistance(double totalDistance);

    private final void exportExcelReport() {
        // The Excel name ends with getModeLabel(), while the PDF name ends with "." plus the pdf
        // string resource.
        fileName = AppUiUtils.helpers.buildExcelFileName(getString(R.string.status_report),vehicleNo, fileDateRange,getModeLabel());
        createFile(fileName, Constants.instance.getExcelMimeType(), reportList);
    }

    private final void exportPdfReport() {
        fileName = AppUiUtils.helpers.buildExcelFileName(getString(R.string.status_report),vehicleNo, fileDateRange, "." + getString(R.string.pdf));
        createFile(fileName, Constants.instance.getPdfMimeType(), reportList);
    }
    /** Sets the format, then exports as exportReport() does. */
    public final void exportReport(ReportExtension extension) {
        reportExtension = extension;
        exportReport();
    }

    /**
     * The download is logged even when no format is set; in that case nothing is exported.
     */
    public final void exportReport() {
        AnalyticsLogger.instance.logDownload();

        if (reportExtension == null) {
            return;
        }

        // Only excel and pdf act; any other extension value exports nothing.
        switch (reportExtension) {
            case excel -> {
                exportExcelReport();
            }
            case pdf -> {
                exportPdfReport();
            }
        }
    }

    /**
     * Static accessors let the observer callbacks read and replace reportList.
     */
    public static final ArrayList getReportList(StatusReportActivity2 statusReportActivity2) {
        return statusReportActivity2.reportList;
    }

    public static final void setReportList(StatusReportActivity2 statusReportActivity2, ArrayList arrayList) {
        statusReportActivity2.reportList = arrayList;
    }

    // Date part of a "date time" string, or "null" when it is missing
    private final String getStartDate(String startDateTime) {
        if (startDateTime == null || startDateTime.isEmpty()) return "null";
        try {
            return (String) kotlin.text.StringsKt.split(startDateTime, new String[]{" "}, false, 0).get(0);
        } catch (Exception e) {
            return "null";
        }
    }

    public static final void refreshReportList(StatusReportActivity2 statusReportActivity2, List list) {
        statusReportActivity2.updateSummaryFromList(list);
    }

    /**
     * A null data argument reuses the previous filter. If no filter was ever set,
     * getReportFilterObject throws.
     */
    @Override
    public void onFilterApplied(ReportRequestData data, boolean foundCloneInApp) {
        if (data != null) {
            setReportFilterObject(data);
        }
        getReportFilterObject().setVehicleNo(vehicleNo);
        getAdapter().clearItems();
        getLoadingAnimation().show();
        requestReport(getReportFilterObject(), foundCloneInApp);
    }

    /**
     * foundCloneInApp selects loadTripSummary; otherwise loadTripReport is used. Both results
     * arrive on the trip report LiveData observed below.
     */
    private final void requestReport(ReportRequestData reportFilterObject, boolean foundCloneInApp) {
        reportFilterObject.setOuid(ouid);
        String searchDate = reportFilterObject.getDateRange();
        if (searchDate != null) {
            String sanitizedDate = AppUiUtils.helpers.sanitizeSearchDate(searchDate);
            // Kept so export file names and the exporter can use the same sanitized range.
            fileDateRange = AppUiUtils.helpers.sanitizeSearchDate(searchDate);
            AnalyticsLogger.instance.logReportPage(sanitizedDate, vehicleNo);
        }
        if (foundCloneInApp) {
            getViewModel().loadTripSummary(reportFilterObject);
        } else {
            getViewModel().loadTripReport(reportFilterObject);
        }
    }

    @Override
    public void onComplete(String statusCode) {
        // Not used
    }

    /**
     * Three observers are bound to this activity's lifecycle: trip report results, exportState,
     * and email results.
     */
    private final void observeViewModel() {
        getViewModel().getTripReportData().observe(this, new LambdaObserver(new kotlin.jvm.functions.Function1() {
            public final void onResponse(ViewModelsResponse it) {
                switch (it.getState()) {
                    case LOADING -> getLoadingAnimation().show();
                    case SUCCESS -> {
                    getLoadingAnimation().hide();
                    ArrayList<StatusReportDTO> list;
                    ApiResponseModel apiResponseModel = (ApiResponseModel) it.getApiResponseModel();
                    if (apiResponseModel != null) {
                        // A missing response model is treated the same as an empty list.
                        list = (ArrayList<StatusReportDTO>) apiResponseModel.getData();}
                    else {list = null;}
                    getBinding().topLayout.toolbar.setSubtitle(getVehicleNo());
                    if (list != null && list.size() > 0) {
                        getBinding().noRecordFound.getRoot().setVisibility(View.GONE);
                        // False here means records exist, which enables the email dialog.
                        setHasRecords(false);
                        setReportList(StatusReportActivity2.this, list);
                        if (getMileage() > 1.1) {
                            ArrayList<StatusReportDTO> lists = getReportList(StatusReportActivity2.this);
                            if (lists != null) {
                                for (StatusReportDTO itemsList : lists) {
                                    // This uses the default locale. updateSummaryFromList, called
                                    // just below on the same row objects, overwrites the value
                                    // with a Locale.US format, so that format is what remains.
                                    itemsList.setConsumedFuel(String.format("%.3f", Arrays.copyOf(new Object[]{Double.valueOf((itemsList.getDistance() / getMileage()))}, 1)));
                                }
                            }

                        }
                        // The adapter gets its own copy of the list, but it holds the same row
                        // objects as reportList.
                        getAdapter().setItems(kotlin.collections.CollectionsKt.toMutableList(list));
                                refreshReportList(StatusReportActivity2.this, getReportList(StatusReportActivity2.this) != null ? kotlin.collections.CollectionsKt.toMutableList(getReportList(StatusReportActivity2.this)): null);
                            } else {
                        // With no rows, the summary runs on an empty list, so both totals come out
                        // as zero. reportList keeps its earlier value.
                        getBinding().noRecordFound.getRoot().setVisibility(View.VISIBLE);
                        setHasRecords(true);
                        getAdapter().setItems(new ArrayList<>());
                        refreshReportList(StatusReportActivity2.this, new ArrayList<StatusReportDTO>());
                    }
                    }
                    case ERROR -> {
                    getLoadingAnimation().hide();
                    // Passes the error model's exception, or null when there is none.
                    handleApiError(it.getApiErrorModel() != null ? it.getApiErrorModel().getException() : null);
                    }
                }

                }

            @Override
            public Object invoke(Object p0) {
                onResponse((ViewModelsResponse) p0);
                return kotlin.Unit.INSTANCE;
            }
        }));
        getExportState().observe(StatusReportActivity2.this, new LambdaObserver(new ReportFlagObserver(StatusReportActivity2.this)));
        getViewModel().getEmailData().observe(this, new LambdaObserver(new kotlin.jvm.functions.Function1() {
            public final void onResponse(ViewModelsResponse it) {
                switch (it.getState()) {
                    case LOADING -> getLoadingAnimation().show();
                    case SUCCESS -> {
                    getLoadingAnimation().hide();
                        ApiResponseModel apiResponseModel = (ApiResponseModel) it.getApiResponseModel();
                        Toast.makeText(StatusReportActivity2.this, apiResponseModel != null ? apiResponseModel.getMessage() : null, Toast.LENGTH_SHORT).show();
                    }
                    case ERROR -> {
                    getLoadingAnimation().hide();
                        handleApiError(it.getApiErrorModel() != null ? it.getApiErrorModel().getException() : null);
                    }
                }
                }

            @Override
            public Object invoke(Object p0) {
                onResponse((ViewModelsResponse) p0);
                return kotlin.Unit.INSTANCE;
                }
        }));
        }

    // Writes the report into the file the user picked
    private static final void onSaveResult(StatusReportActivity2 statusReportActivity2, ActivityResult it) {
        Uri uri;
        if (it.getResultCode() != -1) {
            Toast.makeText(statusReportActivity2, "Please save file first", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList arrayList = statusReportActivity2.reportList;
        if (arrayList == null || statusReportActivity2.reportExtension == null) {return;}
        ReportExtension reportExtension = statusReportActivity2.reportExtension;
        switch (reportExtension) {
            case excel -> {
                Intent intent2 = it.getData();
                if (intent2 == null || (uri = intent2.getData()) == null) {
                    return;
                }
                ReportExporter reportExporter = statusReportActivity2.exporter;
                if (reportExporter != null) {
                    // If fileDateRange was never set, String.valueOf passes the text "null".
                    reportExporter.exportStatusReportExcel(statusReportActivity2.fileName, uri, arrayList, String.valueOf(statusReportActivity2.fileDateRange));
                }
            }
            case pdf -> {
                Intent intent3 = it.getData();
                if (intent3 == null || (uri = intent3.getData()) == null) {
                    return;
                }
                ReportExporter reportExporter2 = statusReportActivity2.exporter;
                if (reportExporter2 != null) {
                    reportExporter2.exportStatusReportPdf(statusReportActivity2.fileName, uri, arrayList, String.valueOf(statusReportActivity2.fileDateRange));
                }
            }
        }
    }

    public final void onEmailClick() {
        if (!hasRecords) {
            showEmailDialog();
        } else {
            Toast.makeText(this, getResources().getString(R.string.No_record_available), Toast.LENGTH_SHORT).show();
        }
    }

    private final void showEmailDialog() {
        FragmentManager fm = getSupportFragmentManager();
        EmailDialogFragment dialog = EmailDialogFragment.factory.newInstance();
        dialog.setCompleteListener(this);
        dialog.show(fm, "email_dialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's static listener so it holds nothing past this activity.
        StatusReportAdapter.Companion.setListener(null);
    }

    /**
     * Totals distance and duration, fills consumedFuel, and collects each row's start date. A null
     * row adds nothing. A non-numeric duration string makes Long.parseLong throw.
     */
    private final void updateSummaryFromList(List list) {
        List<String> reportTypes = getReportFilterObject().getReportTypes();
        // Report types are stored as strings, so STARTED's database value is compared as text.
        boolean containsTypes = reportTypes != null && reportTypes.contains(String.valueOf(VehicleStatus.STARTED.getDbValue()));
        HashSet startDate = new HashSet();
        long totalDuration = 0L;
        double totalDistance = 0.0;
        if (list != null) {
            for (StatusReportDTO s : (List<StatusReportDTO>) list) {
                startDate.add(getStartDate(s != null ? s.getStartDateTime() : null));
                if (mileage > 1.1 && s != null){
                    // Locale.US keeps a dot as the decimal separator; for example, distance 50
                    // with mileage 12.5 gives "4.000".
                    String s_mileage = String.format(Locale.US, "%.3f", Arrays.copyOf(new Object[]{Double.valueOf((s.getDistance() / mileage))}, 1));
                    s.setConsumedFuel(s_mileage);
                }
                if(containsTypes){
                    // Only running and stopped entries count when "started" is among the report types
                    if(VehicleStatus.Companion.getByUiValue(s != null ? s.getVehicleStatus(): null) == VehicleStatus.RUNNING
                            || VehicleStatus.Companion.getByUiValue(s != null ? s.getVehicleStatus(): null) == VehicleStatus.STOPPED){
                        totalDistance += s != null ? s.getDistance() : 0.0;
                        totalDuration += s != null ? (s.getDuration() == null ? 0 : Long.parseLong(s.getDuration())) : 0;
                        }
                }else{
                totalDistance += s != null ? s.getDistance() : 0.0;
                totalDuration += s != null ? (s.getDuration() == null ? 0 : Long.parseLong(s.getDuration())) : 0;
                }
            }
        }

        Logger logger = Logger.INSTANCE;
        logger.logError("totalduration======================"+ totalDuration);

        // The raw summed duration is formatted here, and the text goes to the subclass.
        String duraion = DateTimeUtils.instance.formatDurationWithSeconds(totalDuration);
        showTotalDuration(duraion);
        showTotalDistance(totalDistance);

        // Entries grouped by their start date
        Map groupedByDate = new HashMap();
        for (Object obj : startDate) {
            groupedByDate.put(obj,
                    list != null ? list.stream().filter(prev -> getStartDate(prev != null ? ((StatusReportDTO) prev).getStartDateTime():null).equals(obj)).toList() : null);
        }
    }

    public final boolean isEmailSent() {
        return emailSent;
    }

    public final void setEmailSent(boolean z) {
        this.emailSent = z;
    }

    public final double getMileage() {
        return mileage;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }

    public final MutableLiveData<Boolean> getExportState() {
        return this.exportState;
    }

    public final void setProgressDialog(FilterDialogFragment filterDialogFragment) {
        this.progressDialog = filterDialogFragment;
    }

    public final void setHasRecords(boolean z) {
        this.hasRecords = z;
    }

    public final StatusReportAdapter getAdapter() {
        StatusReportAdapter adapter = this.mAdapter;
        if (adapter != null) {
            return adapter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        return null;
    }

    public final void setAdapter(StatusReportAdapter mAdapters) {
        this.mAdapter = mAdapters;
    }

    public final void setBinding(VehicleReportBinding vehicleReportBinding) {
        this.binding = vehicleReportBinding;
    }

    public final void setReportExtension(ReportExtension reportExtension) {
        this.reportExtension = reportExtension;
    }

    public final ReportViewModel getViewModel() {
        ReportViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(ReportViewModel reportViewModel) {
        this.viewModel = reportViewModel;
    }

    /**
     * Throws UninitializedPropertyAccessException until setReportFilterObject is called, which
     * onFilterApplied does only for non-null data.
     */
    public final ReportRequestData getReportFilterObject() {
        ReportRequestData reportFilterObject = this.reportFilterObject;
        if (reportFilterObject != null) {
            return reportFilterObject;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("reportFilterObject");
        return null;
    }

    public final void setReportFilterObject(ReportRequestData reportFilterObject) {
        this.reportFilterObject = reportFilterObject;
    }
}
