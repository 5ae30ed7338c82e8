package com.renlavel.gps.tracker.temperature

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.chart.TemperatureMarkerView
import app.fuel.FuelChartAdapter
import app.fuel.ui.FuelChartActivity
import app.report.PageNumberAdapter
import co.tbtrack.gps.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.YAxis
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes

/**
 * The temperature report of one vehicle (the report menu starts it with isTemp set): the fuel
 * chart screen in its temperature mode, with the temperature rows of a date range, exported to
 * Excel or PDF.
 */
class TemperatureReportActivity : TemperatureBaseActivity() {

    private var fileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The temperature table must have its adapters before the first temperature rows arrive.
        wideTableAdapter = FuelChartAdapter(this, this)
        sntempDataAdapter = PageNumberAdapter(this)
        binding.tempDataRecyclerView.setSnoAdapter(sntempDataAdapter)
        binding.tempDataRecyclerView.setDataAdapter(wideTableAdapter)
        setUpActionBar(binding.toolbarBinding.myToolbar, getString(R.string.temp_report))
        createFileLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleSaveResult(result) }
        // As on the fuel chart, the date filter opens at once.
        showFilterDialog(false)
    }

    /**
     * The temperature rows come without the fuel summary that the base's export items wait for, so
     * here the items export the rows themselves (createFile answers an empty list itself).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_excel -> reportExtension = ReportExtension.excel
            R.id.download_pdf -> reportExtension = ReportExtension.pdf
            else -> return super.onOptionsItemSelected(item)
        }
        if (reportExtension == ReportExtension.excel) exportExcel() else exportPdf()
        return true
    }

    override fun configureAxis(axis: YAxis) {
        axis.valueFormatter = FuelChartActivity.TemperatureValueFormatter()
    }

    override fun createMarkerView(): MarkerView = TemperatureMarkerView(this, true, reportData)

    /** Requests the temperature rows of the vehicle for the chosen range. */
    override fun applyDateFilter(dateRange: String?) {
        filterText = AppUiUtils.helpers.sanitizeSearchDate(dateRange.orEmpty())
        viewModel.fetchTemperatureReport(reportType, dateRange)
    }

    override fun exportExcel() {
        fileName = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.temp_report), vehicleNo, filterText, modeLabel
        )
        createFile(fileName, MimeTypes.excelMimeType, reportData)
    }

    override fun exportPdf() {
        fileName = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.temp_report), vehicleNo, filterText, "." + getString(R.string.pdf)
        )
        createFile(fileName, MimeTypes.pdfMimeType, reportData)
    }

    /** Writes the rows into the document the user picked, in the format chosen from the menu. */
    private fun handleSaveResult(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            return
        }
        when (reportExtension) {
            ReportExtension.excel ->
                reportHelper?.exportTemperatureReportExcel(fileName, uri, reportData, filterText)
            ReportExtension.pdf ->
                reportHelper?.exportFuelChartPdf(fileName, uri, reportData, filterText)
            else -> {}
        }
    }
}
