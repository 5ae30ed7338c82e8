/*
 * Nothing loads until RouteFilterDialog completes. onComplete stores the range and asks
 * FuelSummaryViewModel for the summary, and the observer keeps the rows and fills the adapter.
 * Export takes two steps: a menu item records the format and file name and calls createFile, and
 * onFileResult later writes the stored rows into the Uri the user picked. rows, dateRange,
 * reportExtension and fileName carry state between these steps, so an export always uses the last
 * loaded rows and range.
 */
package com.renlavel.gps.tracker.fuelsummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FuelSummaryBinding
import app.screens.RouteFilterDialog
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelSummaryData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes
import com.renlavel.gps.tracker.util.ReportExporter

/**
 * Fleet fuel summary: asks for a date range, then lists each vehicle's distance, speeds and fuel
 * for that range. A tap on a vehicle opens its day-wise summary; the menu exports the summary to
 * Excel or PDF.
 */
class FuelSummaryActivity : Hilt_FuelSummaryActivity(), RouteFilterDialog.OnCompleteListener {
    lateinit var binding: FuelSummaryBinding
    lateinit var viewModel: FuelSummaryViewModel
    private lateinit var adapter: FuelSummaryAdapter
    /**
     * Null until a range is chosen. Exporting before that sanitises an empty string for the name
     * and passes the text "null" to the exporter.
     */
    private var dateRange: String? = null
    private val filterShown = MutableLiveData<Boolean>()
    private var rows: List<FuelSummaryData> = emptyList()
    /**
     * Remembered because the chosen file arrives later, in onFileResult, which must know which
     * writer to use.
     */
    private var reportExtension: ReportExtension? = null
    /**
     * Kept for the same reason: the name built at menu time is the name passed to the exporter.
     */
    private var fileName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuelSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.toolbar.myToolbar, getString(R.string.fuel_summary))
        viewModel = ViewModelProvider(this).get(FuelSummaryViewModel::class.java)
        // A tap on a vehicle row opens its day-wise breakdown.
        adapter = FuelSummaryAdapter { openDayWise(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Reopening passes true, so Cancel here only closes the dialog.
        binding.btnDateRange.setOnClickListener { showFilterDialog(true) }
        observeViewModel()
        // Registered before the activity starts; the picked file receives the export.
        createFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFileResult(it) }
        showFilterDialog(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fuel_fill_eject_report_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_excel -> {
                reportExtension = ReportExtension.excel
                fileName = AppUiUtils.buildExcelFileName(getString(R.string.fuel_summary), null, AppUiUtils.sanitizeSearchDate(dateRange ?: ""), modeLabel)
                createFile(fileName, MimeTypes.getExcelMimeType(), rows)
            }
            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                fileName = AppUiUtils.buildExcelFileName(getString(R.string.fuel_summary), null, AppUiUtils.sanitizeSearchDate(dateRange ?: ""), ".${getString(R.string.pdf)}")
                createFile(fileName, MimeTypes.getPdfMimeType(), rows)
            }
        }
        // Every item is consumed, whether or not it matched a download.
        return true
    }

    private fun onFileResult(result: ActivityResult) {
        // Any result other than OK, such as the user backing out of the picker, writes nothing and
        // asks them to save a file first.
        if (result.resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            return
        }
        // With no Uri there is nowhere to write, so it returns silently.
        val uri = result.data?.data ?: return
        val exporter = ReportExporter(this, getString(R.string.fuel_summary))
        // The PDF's title line names a vehicle; this summary covers all of them.
        exporter.vehicleNo = ""
        // A null reportExtension, with no download chosen, writes nothing.
        when (reportExtension) {
            ReportExtension.excel -> exporter.exportFuelSummaryExcel(fileName, uri, rows, dateRange.toString())
            ReportExtension.pdf -> exporter.writeFuelSummaryPdf(fileName, uri, rows, dateRange.toString())
            else -> {}
        }
    }

    /** reopened is false on the first opening, where Cancel also leaves the screen. */
    private fun showFilterDialog(reopened: Boolean) {
        val dialog = RouteFilterDialog(filterShown, getString(R.string.fuel_summary), reopened)
        dialog.show(supportFragmentManager, "date range filter view")
    }

    private fun observeViewModel() {
        viewModel.fuelSummaryResult.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // A null body or null data becomes an empty list; that clears the adapter and
                    // triggers the no-data toast below.
                    rows = (response.apiResponseModel as ApiResponseModel<List<FuelSummaryData>>?)?.data ?: emptyList()
                    adapter.setItems(rows)
                    if (rows.isEmpty()) {
                        Toast.makeText(this, getString(R.string.No_data_found), Toast.LENGTH_SHORT).show()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    override fun onComplete(filter: RouteFilterObject?) {
        // A null filter still sends a request, with a null dateRange.
        dateRange = filter?.dateRange
        val request = ReportRequestData()
        request.dateRange = dateRange
        viewModel.fetchFuelSummary(request)
    }

    private fun openDayWise(item: FuelSummaryData) {
        val intent = Intent(this, DayWiseFuelSummaryReportActivity::class.java)
        // Sent as a JSON string extra; DayWiseFuelSummaryReportActivity decodes it with Gson.
        intent.putExtra(DayWiseFuelSummaryReportActivity.FUEL_SUMMARY, Gson().toJson(item))
        startActivity(intent)
    }
}
