/*
 * Builds the vehicle log report from the filter dialog's choice. onCreate registers the save-file
 * launcher and opens the dialog. onFilterApplied stores the month and log type, rebuilds the
 * header labels and asks the view model to load. The reportData observer maps each log through
 * changeOf into a six-cell row. columns, rows, monthYear and fileName are kept so that the export
 * methods and handleSaveResult, which runs after the user picks a document, write the same data
 * the screen shows.
 */
package com.renlavel.gps.tracker.report

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.report.ReportLogAdapter
import app.screens.VehicleLogFilterDialog
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleLogReport
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.VehicleLogDetailData
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes

/**
 * The vehicle log report (drawer, clients): for a month and a kind of change (IMEI, SIM,
 * subscription, active/inactive, time zone, ignition wiring, auto-renewal, vehicle number), one
 * row per logged change with the old and new value, who changed it and when.
 */
class VehicleLogReportActivity : VehicleLogReportBase(), VehicleLogFilterDialog.OnFilterSelectedListener {

    private lateinit var logAdapter: ReportLogAdapter
    /**
     * Header labels, refilled on each applied filter and shared by the on-screen header row and
     * both exports.
     */
    private val columns = ArrayList<String>()
    /**
     * Data rows without the header, from the last successful load; empty before it.
     */
    private var rows: List<List<String>> = emptyList()
    private var monthYear = ""
    /**
     * Read by showLogs to choose which fields fill the old and new columns.
     */
    private var logType = VehicleLogReport.imei
    /**
     * Set by exportExcel or exportPdf and read later in handleSaveResult.
     */
    private var fileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because an activity-result launcher must be registered before the
        // activity is started.
        createFileLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleSaveResult(result) }
        fetchData(false)
    }

    override fun setupViews() {
        setUpActionBar(binding.tl.myToolbar, getString(R.string.vehicle_log))
        logAdapter = ReportLogAdapter(this, null)
        binding.snoDataRecyclerView.setDataAdapter(logAdapter)
    }

    override fun setupListeners() {
        binding.filterButton.setOnClickListener { fetchData(true) }
        viewModel.reportData.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // A null model or null data becomes an empty list, so the empty view shows.
                    val logs = (response.apiResponseModel as ApiResponseModel<List<VehicleLogDetailData>>?)?.data
                    showLogs(logs.orEmpty())
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    /**
     * Opens the month and type filter. On the first open a cancel closes the screen; from the
     * filter button it only closes the dialog.
     */
    override fun fetchData(refresh: Boolean) {
        VehicleLogFilterDialog(liveData, refresh).show(supportFragmentManager, "vehicleLogFilter")
    }

    override fun onFilterApplied(reportName: String, monthYear: String) {
        this.monthYear = monthYear
        logType = VehicleLogReport.fromUiValue(reportName)
        // Cleared first, so a repeated filter does not stack a second set of labels.
        columns.clear()
        columns.addAll(
            listOf(
                getString(R.string.menu_sort_vehicle_no), getString(R.string.old_value),
                getString(R.string.new_value), getString(R.string.changed_by),
                getString(R.string.added), getString(R.string.message)
            )
        )
        binding.tl.myToolbar.subtitle = "$reportName $monthYear"
        // The server gets the enum's name, not the dialog's label.
        viewModel.loadVehicleLogReport(logType.name, monthYear)
    }

    /** The header row, then one row per change; no change shows the empty view instead. */
    private fun showLogs(logs: List<VehicleLogDetailData>) {
        // The first cell falls back from the vehicle number to ouid and then to "--"; every other
        // null cell also shows "--".
        rows = logs.map { log ->
            val (old, new) = changeOf(logType, log)
            listOf(
                log.vehicleNo ?: log.ouid ?: "--", old ?: "--", new ?: "--",
                log.changedBy ?: "--", log.added ?: "--", log.message ?: "--"
            )
        }
        // toList copies the labels, so a later columns.clear() does not change the header the
        // adapter holds.
        logAdapter.setItems(if (rows.isEmpty()) emptyList() else listOf(columns.toList()) + rows)
        binding.noDataLayout.root.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The old and new value that a change of this type recorded. */
    private fun changeOf(type: VehicleLogReport, log: VehicleLogDetailData): Pair<String?, String?> =
        when (type) {
            VehicleLogReport.imei -> log.oldImei to log.newImei
            VehicleLogReport.simno -> log.oldSimno to log.newSimno
            // With a previous start S and no previous due date, the old value is "S - --".
            VehicleLogReport.subscription ->
                "${log.previousSubscriptionStartDate ?: "--"} - ${log.previousSubscriptionDueDate ?: "--"}" to
                    "${log.newSubscriptionStartDate ?: "--"} - ${log.newSubscriptionDueDate ?: "--"}"
            // Kinds that log only the new state leave the old value null, so its cell shows "--".
            VehicleLogReport.inactive -> null to log.inactiveDate
            VehicleLogReport.active -> null to log.activeDate
            VehicleLogReport.timezone -> log.oldTimezone to log.newTimezone
            // toString runs only on a non-null value; null stays null and shows "--".
            VehicleLogReport.ignitionWireNotConnectedChange -> null to log.ignNotConnectedChange?.toString()
            VehicleLogReport.ignitionWirePositiveChange -> null to log.ignWirePositive?.toString()
            VehicleLogReport.autoRenewal -> null to log.autoRenewal?.toString()
            VehicleLogReport.vehicleNo -> log.oldName to log.newName
        }

    /**
     * This screen loads through onFilterApplied, so both base hooks do nothing.
     */
    override fun loadReport(reportRequestData: ReportRequestData?) {}

    override fun onFuelFilterReady(fuelReportRequestData: FuelReportRequestData?) {}

    override fun exportExcel() {
        // The sanitized month goes into the name. The PDF variant passes an extension built from a
        // string resource as the last argument instead of modeLabel.
        fileName = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.vehicle_log), null, AppUiUtils.helpers.sanitizeSearchDate(monthYear), modeLabel
        )
        createFile(fileName, MimeTypes.excelMimeType, rows)
    }

    override fun exportPdf() {
        fileName = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.vehicle_log), null, AppUiUtils.helpers.sanitizeSearchDate(monthYear),
            "." + getString(R.string.pdf)
        )
        createFile(fileName, MimeTypes.pdfMimeType, rows)
    }

    /** Writes the rows into the document the user picked, in the format chosen from the menu. */
    private fun handleSaveResult(result: ActivityResult) {
        val uri = result.data?.data
        // A cancelled picker, or a result with no document, writes nothing and shows a short
        // toast.
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            return
        }
        // For any other format, or when helper is null, nothing is written.
        when (exportFormat) {
            ReportExtension.excel -> helper?.exportVehicleLogSheet(fileName, uri, columns, monthYear, rows)
            ReportExtension.pdf -> helper?.exportVehicleLogPdf(fileName, uri, columns, monthYear, rows)
            else -> {}
        }
    }
}
