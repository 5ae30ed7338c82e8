/*
 * Shows a vehicle coin attachment report as a table (a row-number column beside the data columns)
 * and exports it as an Excel or PDF file. On start a filter dialog opens, and its callback stores
 * the date range and asks the view model to load attachments. The view model's LiveData states
 * then drive the loading animation and either the table or the empty view. A download menu item
 * sets extension and subtitle and calls createFile, and the save dialog's result comes back
 * through createFileLauncher to handleActivityResult, which writes coinAttachments to the picked
 * location.
 */
package com.renlavel.gps.tracker.report

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.CoinAttachmentDto
import com.renlavel.gps.tracker.model.VehicleCoinAttachModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes
import app.report.PageNumberAdapter
import app.report.VehicleCoinAttachAdapter
import app.screens.CoinFilterDialog

class CoinAttachmentReportActivity : CoinAttachmentReportActivityBase() {
    private lateinit var snAdapter: PageNumberAdapter
    private var dataAdapter: VehicleCoinAttachAdapter? = null
    private var dateRange: String? = null
    /**
     * Rows from the last successful load, used by both exports; clearList resets it to an empty
     * list, so exporting after an empty result passes no rows.
     */
    private var coinAttachments: List<VehicleCoinAttachModel?>? = ArrayList()

    /**
     * Builds the name from the report title, vehicleId, dateRange and modeLabel, and keeps it in
     * subtitle so handleActivityResult can pass it to the writer later; unlike exportPdf, this
     * runs even without a date range.
     */
    private fun exportExcel() {
        val fileName = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.coin_attachment),
            vehicleId,
            dateRange,
            modeLabel
        )
        subtitle = fileName
        createFile(fileName, MimeTypes.excelMimeType, coinAttachments as List<VehicleCoinAttachModel>)
    }

    private fun exportPdf() {
        // A null or empty dateRange, meaning the filter dialog has not yet returned a range, stops
        // the PDF export here.
        if (dateRange.isNullOrEmpty()) {
            Toast.makeText(this, "Please select date range first", Toast.LENGTH_SHORT).show()
            return
        }
        // Same name builder as the Excel export, but the last part is a dot followed by the pdf
        // string resource instead of modeLabel.
        val fileName = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.coin_attachment),
            vehicleId,
            dateRange,
            "." + getString(R.string.pdf)
        )
        subtitle = fileName
        createFile(fileName, MimeTypes.pdfMimeType, coinAttachments as List<VehicleCoinAttachModel>)
    }

    /**
     * Gives the same list to the data adapter and the row-number adapter, so both columns keep the
     * same row count.
     */
    private fun populateList(coinAttaches: List<VehicleCoinAttachModel?>?) {
        binding.snoDataRecyclerView.rlSNo.visibility = View.VISIBLE
        binding.noRecordFound.root.visibility = View.GONE
        coinAttachments = coinAttaches
        dataAdapter?.setCoinList(coinAttaches)
        snAdapter.setItems(coinAttaches)
    }

    // Writes the report into the file the user picked in the save dialog
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // extension is set in onOptionsItemSelected just before the export starts, and it
            // decides which writer receives the picked location.
            when (extension) {
                // The location comes from the result intent, and if it is absent nothing is
                // written.
                ReportExtension.excel -> result.data?.data?.let {
                    prefUtils?.exportCoinAttachmentExcel(
                        subtitle,
                        it,
                        coinAttachments as List<VehicleCoinAttachModel>,
                        dateRange.toString()
                    )
                }

                ReportExtension.pdf -> result.data?.data?.let {
                    prefUtils?.exportCoinAttachmentPdf(
                        subtitle,
                        it,
                        coinAttachments as List<VehicleCoinAttachModel>,
                        dateRange.toString()
                    )
                }
                else -> {}
            }
        } else {
            // Any result other than RESULT_OK, such as closing the picker, writes nothing and only
            // shows this message.
            Toast.makeText(this, this@CoinAttachmentReportActivity.resources.getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
        }
    }

    private fun configureHeaders() {
        val headers: MutableList<String?> = ArrayList()
        headers.add(getString(R.string.vehicle))
        headers.add(getString(R.string.action_performed))
        headers.add(getString(R.string.coin_no))
        headers.add(getString(R.string.action_performed_on))
        headers.add(getString(R.string.action_performed_by))
        headers.add(getString(R.string.expiring_on))
        headers.add(getString(R.string.triggered_by))
        headers.add(getString(R.string.remark))
        // The eight widths pair with the eight headers in order, so the remark column gets 250 and
        // the two "performed on/by" columns get 170.
        binding.snoDataRecyclerView.populateHeaders(
            headers,
            listOf<Int?>(150, 150, 150, 170, 170, 150, 150, 250),
            true
        )
    }

    private fun setupToolbar() {
        val toolbar = binding.tabLayout.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_action)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = getString(R.string.coin_attachment)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Hides the table and its header and shows the empty view, then empties both adapters so they
     * stay the same length.
     */
    private fun clearList() {
        binding.snoDataRecyclerView.rlSNo.visibility = View.GONE
        binding.snoDataRecyclerView.headerContainer.visibility = View.GONE
        binding.noRecordFound.root.visibility = View.VISIBLE
        coinAttachments = ArrayList()
        dataAdapter?.setCoinList(ArrayList<VehicleCoinAttachModel?>())
        snAdapter.setItems(ArrayList<Any?>())
    }

    private fun handleResponse(responseModel: ViewModelsResponse<Any?>) {
        when (responseModel.state) {
            State.LOADING -> loadingAnimation.show()
            State.SUCCESS -> {
                loadingAnimation.hide()
                val response = responseModel.apiResponseModel as ApiResponseModel<List<VehicleCoinAttachModel?>?>?
                val attachmentList =  response?.data
                // A missing response, missing data or an empty list all go to the empty view, and
                // headers are rebuilt only when there are rows to show.
                if (attachmentList.isNullOrEmpty()) {
                    clearList()
                } else {
                    configureHeaders()
                    populateList(attachmentList)
                }
                dataAdapter?.notifyDataSetChanged()
                snAdapter.notifyDataSetChanged()
            }

            State.ERROR -> {
                loadingAnimation.hide()
                val errorModel = responseModel.apiErrorModel
                // Only the exception, which may be null, is passed to handleApiError.
                handleApiError(errorModel?.exception)
            }
            else -> {}
        }
    }

    /**
     * liveData is also handed to CoinFilterDialog, and its flag drives the refresh indicator.
     */
    private fun handleFlagChanged(aBoolean: Boolean) {
        setRefreshing(aBoolean)
    }

    override fun initViews() {
        val observer = viewModel.coinAttachmentData
        observer.observe(this) { responseModel: ViewModelsResponse<Any?> -> this.handleResponse(responseModel) }
        liveData.observe(this) {flag: Boolean -> this.handleFlagChanged(flag) }
    }

    /**
     * snAdapter is lateinit, so it must be created here before handleResponse or clearList touch
     * it, or those calls throw.
     */
    override fun loadData() {
        dataAdapter = VehicleCoinAttachAdapter(this)
        snAdapter = PageNumberAdapter(this)
        binding.snoDataRecyclerView.setSnoAdapter(snAdapter)
        binding.snoDataRecyclerView.setDataAdapter(dataAdapter)
    }

    /**
     * In the dialog callback the range is stored before the load, so later exports use the range
     * behind the shown rows.
     */
    override fun onRefresh(callApi: Boolean) {
        CoinFilterDialog(
            liveData,
            callApi, false, true, false, true, true
        ) { vehicleNo, dateRange1, vehicles1, vehicleGroups ->
            dateRange = dateRange1
            viewModel.loadCoinAttachment(
                CoinAttachmentDto(
                    vehicleNo as String?, dateRange1, vehicles1 as List<String>?, vehicleGroups as ArrayList<String>?
                )
            )
        }.show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Opens the filter dialog as soon as the screen is created, with callApi false.
        this.onRefresh(false)
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        createFileLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
                result: ActivityResult ->
            this.handleActivityResult(
                result
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.travel_summary_menu, menu)
        // The shared menu's search item is removed, leaving only the download actions and the
        // navigation.
        menu.removeItem(R.id.action_search)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass result is ignored, and every item is reported as handled, including ones
        // that match no branch.
        super.onOptionsItemSelected(item)
        val itemId = item.itemId
        when (itemId) {
            android.R.id.home -> finish()
            R.id.download_excel -> {
                extension = ReportExtension.excel
                exportExcel()
            }

            R.id.download_pdf -> {
                extension = ReportExtension.pdf
                exportPdf()
            }
        }
        return true
    }
}
