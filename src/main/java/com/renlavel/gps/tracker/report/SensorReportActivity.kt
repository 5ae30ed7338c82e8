/*
 * Loads a vehicle's sensor report, shows it as a numbered table, and exports it to Excel or PDF.
 * onCreate wires the observers and opens the filter dialog. onFilterApplied then asks the view
 * model for the report, and the observer in setupListeners either fills both adapters or switches
 * to the empty layout. reportData keeps the last result. Each export stores a file name with
 * setCurrentFilter and calls createFile, and handleSaveResult later writes reportData using that
 * name.
 */
package com.renlavel.gps.tracker.report

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportFilterObject
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.SensorReportData
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes
import app.report.PageNumberAdapter
import app.report.SensorReportAdapter
import app.screens.ReportFilterDialogFragment
import java.util.ArrayList

class SensorReportActivity : SensorReportBase(), ReportFilterDialogFragment.FilterListener {
    private var dataAdapter: SensorReportAdapter? = null
    /**
     * Initialised in setupViews; showReportData, resetToEmpty and the success observer use it
     * without a null check, so setupViews must have run before any report arrives.
     */
    private lateinit var snAdapter: PageNumberAdapter
    /**
     * Holds the last loaded rows, or an empty list after an empty result; both export paths pass
     * it to createFile, and handleSaveResult casts it back to List<SensorReportData>.
     */
    private var reportData: List<*>? = null

    /**
     * Shows the getRlSNo view and hides the no-data layout, then gives the same list to both
     * adapters so the numbered column and the data rows stay the same length.
     */
    private fun showReportData(data: List<SensorReportData>) {
        binding.snoDataRecyclerView.getRlSNo().visibility = View.VISIBLE
        binding.noDataLayout.root.visibility = View.GONE
        this.reportData = data
        this.dataAdapter?.setItems(data)
        this.snAdapter.setItems(data)
    }

    /**
     * Titles and widths pair up by index, six of each: location gets 170 dp, address 270 dp and
     * the other four 100 dp, so a new column needs an entry at the same position in both lists.
     */
    private fun buildHeaders() {
        val headers: ArrayList<String> = ArrayList<String>()
        headers.add(getString(R.string.type))
        headers.add(getString(R.string.medium))
        headers.add(getString(R.string.created_by))
        headers.add(getString(R.string.location))
        headers.add(getString(R.string.added))
        headers.add(getString(R.string.address))

        val columnWidthsDP: List<Int> =
            listOf(100, 100, 100, 170, 100, 270)
        binding.snoDataRecyclerView.setHeaders(headers, columnWidthsDP, true)
    }

    /**
     * Hides the getRlSNo view and the header row and shows the no-data layout; reportData becomes
     * an empty list rather than null, so a later export receives no rows.
     */
    private fun resetToEmpty() {
        reportData = ArrayList<Any?>()
        binding.snoDataRecyclerView.getRlSNo().visibility = View.GONE
        binding.snoDataRecyclerView.getHeaderContainer().visibility = View.GONE
        binding.noDataLayout.root.visibility = View.VISIBLE

        dataAdapter?.setItems(ArrayList())
        snAdapter.setItems(ArrayList<Any?>())
    }

    override fun exportExcel() {
        val filename = AppUiUtils.buildExcelFileName(
            getString(R.string.sensor_report),
            getVehicleName(),
            getDateRangeText(),
            modeLabel
        )
        // The name is stored before createFile because handleSaveResult reads it back through
        // getCurrentFilter once the picker returns.
        setCurrentFilter(filename)
        createFile(
            filename,
            MimeTypes.getExcelMimeType(),
            reportData
        )
    }

    override fun exportPdf() {
        // Same flow as exportExcel, with the PDF mime type and a pdf suffix passed where
        // exportExcel passes modeLabel.
        val filename = AppUiUtils.buildExcelFileName(
            getString(R.string.sensor_report), getVehicleName(), getDateRangeText(), "." + getString(R.string.pdf)
        )
        setCurrentFilter(filename)
        createFile(
            filename,
            MimeTypes.getPdfMimeType(),
            reportData
        )
    }

    override fun loadReport(data: ReportRequestData?) {}

    override fun setupListeners() {
        // Only SUCCESS and ERROR hide the loading animation; any other state after LOADING leaves
        // it showing.
        getViewModel().locationReportData.observe(this) { result ->
            when (result.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    binding.tl.myToolbar.setSubtitle(getVehicleName())
                    loadingAnimation.hide()
                    // A missing response model, missing data or a list with no rows all take the
                    // empty path.
                    val data = (result.apiResponseModel as ApiResponseModel?)?.data as List<SensorReportData>?
                    if (data.isNullOrEmpty()) {
                        resetToEmpty()
                    } else {
                        buildHeaders()
                        showReportData(data)
                    }
                    dataAdapter?.notifyDataSetChanged()
                    snAdapter.notifyDataSetChanged()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    this.handleApiError(result.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // When the dialog posts false, the guard at the top of fetchData lets the next call open a
        // new dialog.
        liveData.observe(this) { result ->
            this.setRefreshing(result)
        }
    }

    override fun setupViews() {
        dataAdapter = SensorReportAdapter(this)
        snAdapter = PageNumberAdapter(this)
        binding.snoDataRecyclerView.setSnoAdapter(snAdapter)
        binding.snoDataRecyclerView.setDataAdapter(dataAdapter)
    }

    // Opens the report filter dialog unless one is already in progress.
    override fun fetchData(params: Boolean) {
        if (this.isRefreshing()) {
            return
        }
        // The flag is set before the dialog exists. The dialog receives liveData, and
        // the observer in setupListeners copies its values back into setRefreshing.
        this.setRefreshing(true)
        val newFragment: DialogFragment =
            ReportFilterDialogFragment(
                liveData,
                this.getVehicleName(),
                params,
            )
        // Back press cannot dismiss the dialog, so it closes only through its own actions, which
        // hold liveData.
        newFragment.setCancelable(false)
        newFragment.show(this.supportFragmentManager, "fragment_edit_name")
    }

    override fun onFuelFilterReady(params: FuelReportRequestData?) {
    }

    override fun onFilterApplied(params: ReportFilterObject?) {
        // With a null filter the date range text is the sanitised empty string and the view model
        // receives a null range and null types; the result arrives through locationReportData.
        this.setDateRangeText(AppUiUtils.sanitizeSearchDate(params?.dateRange ?: ""))
        this.getViewModel().loadLocationReport(this.getReportName(), params?.dateRange, params?.reportTypes)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The view model is set before setupListeners, which observes getViewModel();
        // fetchData(false) then opens the first filter dialog at once, and the filter button
        // reopens it with true.
        setViewModel(ViewModelProvider(this).get(ReportViewModel::class.java))

        val toolbar = binding.tl.myToolbar
        setUpActionBar(toolbar, getString(R.string.sensor_report))

        this.setupListeners()
        fetchData(false)

        binding.filterButton.setOnClickListener { fetchData(true) }
        // Registered inside onCreate because the Activity Result API requires registration before
        // the activity reaches STARTED.
        createFileLauncher = (
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                this.handleSaveResult(result)
            }
        )
    }

    // Writes the report into the file the user picked, in the chosen format.
    private fun handleSaveResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as backing out of the picker, only shows a toast
        // and writes nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            when (getExportFormat()) {
                ReportExtension.excel -> {
                    val intent = result.data
                    val uri = intent?.data
                    // With no returned Uri or a null helper, nothing is written and no message is
                    // shown; the pdf branch below follows the same rule.
                    uri?.let {
                        getHelper()?.writeSensorReport(
                            getCurrentFilter(),
                            it,
                            reportData as List<SensorReportData>,
                            getDateRangeText().toString()
                        )
                    }
                }

                ReportExtension.pdf -> {
                    val intent = result.data
                    val uri = intent?.data
                    uri?.let {
                        getHelper()?.exportSensorReport(
                            getCurrentFilter(),
                            it,
                            reportData as List<SensorReportData>,
                            getDateRangeText().toString()
                        )
                    }
                }

                else -> {}
            }
        } else {
            Toast.makeText(
                this,
                getResources().getString(R.string.save_file_first),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
