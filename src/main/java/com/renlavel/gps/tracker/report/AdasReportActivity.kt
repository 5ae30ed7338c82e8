/*
 * Shows a per-vehicle report of ADAS events as a table and a pie chart, and exports it to Excel or
 * PDF. A filter dialog opens on creation and again from fetchData, and report data arrives through
 * viewModel.reportData. On success the list is stored in reportDataList, which feeds the table
 * adapters, the event-count chart and both exports. Export runs in two steps: exportExcel or
 * exportPdf names the file and calls createFile, then handleActivityResult writes to the URI the
 * user chose. isRefreshing follows the dialog's liveData and blocks a second dialog while one is
 * pending.
 */
package com.renlavel.gps.tracker.report

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import analytics.AdasDmsItems
import co.tbtrack.gps.R
import app.screens.AdasReportFilterDialog
import app.report.LocationRequestFactory
import app.report.PageNumberAdapter
import com.github.mikephil.charting.data.PieEntry
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.UnitLabels

class AdasReportActivity : AdasReportActivityBase() {

    /**
     * Holds the most recent filter dialog; each fetchData call that passes its guard replaces it.
     */
    private var filterDialog: AdasReportFilterDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpActionBar(binding.tl.myToolbar, getString(R.string.adas_report))

        filterDialog = AdasReportFilterDialog(liveData, vehicleName, false)
        filterDialog!!.show(supportFragmentManager, "adasfilter")

        // The launcher is registered here because registerForActivityResult has to be called
        // before the activity reaches STARTED.
        createFileLauncher = (
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result -> handleActivityResult(result) }
        )
    }

    override fun setupViews() {
        mainAdapter = LocationRequestFactory(this)
        sAdapter = PageNumberAdapter(this)

        binding.reportTable.setSnoAdapter(sAdapter)
        binding.reportTable.setDataAdapter(mainAdapter)
    }

    override fun setupListeners() {
        viewModel.reportData.observe(this, Observer { response ->
            when (response.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    binding.tl.myToolbar.subtitle = vehicleName
                    loadingAnimation.hide()
                    // A null response model or null data falls back to an empty list, which takes
                    // the empty-views branch instead of failing.
                    reportDataList = (response.apiResponseModel as ApiResponseModel?)?.data as MutableList<VideoAnalysisDataDTO>? ?: mutableListOf<VideoAnalysisDataDTO>()

                    if (reportDataList.isNotEmpty()) {
                        setupTable()
                        showReportViews()
                    } else {
                        showEmptyViews()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        })

        // Each value the dialog's liveData emits is copied into isRefreshing, the flag that
        // fetchData checks before opening another dialog.
        liveData.observe(this, Observer { isRefreshing = it })
    }

    override fun fetchData(fetch: Boolean) {
        // While isRefreshing is true, repeated calls do nothing, so only one filter dialog is
        // opened at a time.
        if (!isRefreshing) {
            isRefreshing = true
            filterDialog = AdasReportFilterDialog(liveData, vehicleName, fetch)
            filterDialog!!.show(supportFragmentManager, "adasfilter")
        }
    }

    override fun loadReport(payloadData: ReportRequestData?) {
        // The report name is stamped onto the payload as ouid; a null payload is still passed on
        // to loadFleetReport unchanged.
        payloadData?.ouid = reportName
        viewModel.loadFleetReport(payloadData)
    }

    /**
     * Left empty; this screen reacts to no fuel filter.
     */
    override fun onFuelFilterReady(payload: FuelReportRequestData?) {
    }

    // Writes the report to the file the user picked, in the chosen export format.
    private fun handleActivityResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancelled file picker, shows a toast and
        // writes nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            when (exportFormat) {
                ReportExtension.excel -> {
                    // Exports filteredList when it is non-null, otherwise the full reportDataList,
                    // with currentFilter as set by the export method.
                    result.data?.data?.let { uri ->
                        helper?.exportVideoAnalysisSheet(currentFilter, uri, (filteredList ?: reportDataList) as List<VideoAnalysisDataDTO>, dateRangeText.toString(), "Adas Report")
                    }
                }
                ReportExtension.pdf -> {
                    result.data?.data?.let { uri ->
                        helper?.exportVideoAnalysisPdf(currentFilter, R.string.adas_report, uri, (filteredList ?: reportDataList) as List<VideoAnalysisDataDTO>, dateRangeText.toString())
                    }
                }
                else -> Unit
            }
        } else {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupTable() {
        val columns: List<String> = listOf(
            getString(R.string.event_type),
            getString(R.string.location),
            getString(R.string.speed) + "(" + UnitLabels.getSpeedLabel(this) + ")",
            getString(R.string.address),
            getString(R.string.created_on),
        )

        // Widths line up with columns by position, five each, so adding a column needs a matching
        // width.
        val rvWidths: List<Int> = listOf(200, 170, 150, 270, 100)
        binding.reportTable.setHeaders(columns, rvWidths, true)
    }

    private fun showReportViews() {
        binding.chartContainer.visibility = View.VISIBLE
        binding.reportTable.rlSNo.visibility = View.VISIBLE
        drawPieChart(countAdasEvents(reportDataList as List<VideoAnalysisDataDTO>))
        mainAdapter.setItems(reportDataList as List<VideoAnalysisDataDTO>)
        sAdapter.setItems(reportDataList)
        binding.noDataView.root.visibility = View.GONE
    }

    private fun showEmptyViews() {
        binding.chartContainer.visibility = View.GONE
        binding.reportTable.rlSNo.visibility = View.GONE
        binding.reportTable.headerContainer.visibility = View.GONE

        mainAdapter.setItems(ArrayList())
        sAdapter.setItems(ArrayList<Any?>())
        binding.noDataView.root.visibility = View.VISIBLE
    }

    private fun drawPieChart(counts: Map<String, Int>) {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // Slices follow first-appearance order, because countAdasEvents builds a LinkedHashMap.
        for ((key, value) in counts) {
            entries.add(PieEntry(value.toFloat(), key))
        }

        // Colors cycle through the palette when there are more events than colors
        for (i in entries.indices) {
            // With a palette of 4 colors and 6 slices, the indices used are 0, 1, 2, 3, 0, 1.
            colors.add(AdasDmsItems.dmsItems()[i % AdasDmsItems.dmsItems().size].color)
        }

        setupPieChart(binding.dmsPieChart, colors, entries, reportDataList.size, "ADAS Events")
    }

    /**
     * Counts rows per adasEvent and skips rows whose event is null; for events A, B, A, null the
     * result is {A=2, B=1}.
     */
    private fun countAdasEvents(dataList: List<VideoAnalysisDataDTO>): Map<String, Int> {
        val counts = LinkedHashMap<String, Int>()
        for (item in dataList) {
            val eventName = item.adasEvent
            if (eventName != null) {
                val currentCount = counts.getOrDefault(eventName, 0)
                counts[eventName] = currentCount + 1
            }
        }
        return counts
    }

    override fun exportExcel() {
        // The file name is saved in currentFilter so that handleActivityResult can pass it to the
        // export helper later.
        val fileName = AppUiUtils.buildExcelFileName(getString(R.string.adas_report), vehicleName, dateRangeText, modeLabel)
        currentFilter = fileName
        createFile(fileName, Constants.instance.excelMimeType, reportDataList)
    }

    override fun exportPdf() {
        // Reuses the Excel name builder, but passes a dot plus the pdf string where exportExcel
        // passes modeLabel.
        val fileName = AppUiUtils.buildExcelFileName(getString(R.string.adas_report), vehicleName, dateRangeText, "." + getString(R.string.pdf))
        currentFilter = fileName
        createFile(fileName, Constants.instance.pdfMimeType, reportDataList)
    }
}
