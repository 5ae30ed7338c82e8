/*
 * Shows a table of expiring coins for a filter the user picks, and exports the loaded rows to
 * Excel or PDF. onCreate opens CoinFilterDialog, whose callback sends a CoinAttachmentDto to the
 * view model. The coinAttachmentSubmitData observer then fills both adapters or shows the empty
 * view. For export, a menu item sets extension and subtitle and calls createFile. The launcher
 * result goes to handleSaveResult, which reads those two fields and reportList back, so all three
 * must be set before createFile runs.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.report

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import app.report.ExpiringCoinAdapter
import app.report.PageNumberAdapter
import app.screens.CoinFilterDialog
import callbacks.SuccessCallback

import co.tbtrack.gps.R

import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.CoinAttachmentDto
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes

import java.util.ArrayList

class ExpiringCoinReportActivity : Hilt_ExpiringCoinReportActivity() {

    /**
     * dataAdapter and snAdapter are created in loadData; reading the lateinit snAdapter before
     * that throws UninitializedPropertyAccessException.
     */
    private var dataAdapter: ExpiringCoinAdapter? = null
    private lateinit var snAdapter: PageNumberAdapter
    /**
     * Holds the rows last shown; both export paths and handleSaveResult read it.
     */
    private var reportList: List<ExpiringCoinReportDto>? = ArrayList()

    private fun exportExcel() {
        val fileName = AppUiUtils.buildSimpleExcelFileName(getString(R.string.coin_expiry_report), modeLabel)
        // subtitle carries the file name to handleSaveResult, which passes it on to the export
        // call.
        subtitle = fileName
        // reportList stays empty until a load with entries, so createFile then shows No data found.
        createFile(fileName, MimeTypes.getExcelMimeType(), reportList as List<ExpiringCoinReportDto>)
    }

    private fun exportPdf() {
        // Uses the same name builder as Excel, with a suffix built from the pdf string resource in
        // place of modeLabel.
        val fileName = AppUiUtils.buildSimpleExcelFileName(
            getString(R.string.coin_expiry_report),

            ".${getString(R.string.pdf)}"
        )
        subtitle = fileName
        createFile(fileName, MimeTypes.getPdfMimeType(), reportList as List<ExpiringCoinReportDto>)
    }

    private fun populateData(list: List<ExpiringCoinReportDto>) {
        binding.snoDataRecyclerView.rlSNo.visibility = View.VISIBLE
        binding.noRecordFound.root.visibility = View.GONE
        // Both adapters get the same list so their row counts stay equal.
        reportList = list
        dataAdapter?.setItems(list)
        snAdapter.setItems(list)
    }

    private fun setupTableHeaders() {
        val headers = mutableListOf(
            getString(R.string.vehicle),
            getString(R.string.coin_no),
            getString(R.string.expiring_on),
            getString(R.string.added_on),
            getString(R.string.client)
        )

        // Widths pair with headers by index: five labels, five widths, so adding a column means
        // editing both lists.
        val headersWidth = listOf(180, 100, 150, 150, 180)
        binding.snoDataRecyclerView.populateHeaders(headers, headersWidth, true)
    }

    private fun setupToolbar() {
        val toolbar = binding.tabLayout.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_action)
        supportActionBar?.title = getString(R.string.coin_expiry_report)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showEmptyStateView() {
        binding.snoDataRecyclerView.rlSNo.visibility = View.GONE
        binding.snoDataRecyclerView.headerContainer.visibility = View.GONE
        binding.noRecordFound.root.visibility = View.VISIBLE
        // Clearing reportList keeps a later export from reusing rows from an earlier filter.
        reportList = ArrayList()
        dataAdapter?.setItems(mutableListOf<ExpiringCoinReportDto>())
        snAdapter.setItems(mutableListOf<ExpiringCoinReportDto>())
    }

    override fun initViews() {
        viewModel.coinAttachmentSubmitData.observe(this) { state ->
            when (state.state) {

                State.LOADING -> {
                   loadingAnimation.show()
                }

                // A null data field and an empty list both lead to the empty view; a list of three
                // rows sets up headers and fills three rows.
                State.SUCCESS -> {
                  loadingAnimation.dismiss()
                    val data =
                        state.apiResponseModel?.data as List<ExpiringCoinReportDto>?

                    if (data.isNullOrEmpty()) {
                        showEmptyStateView()
                    } else {
                        setupTableHeaders()
                        populateData(data)
                    }
                    // Both adapters are notified on both branches, after their items were
                    // replaced.
                    dataAdapter?.notifyDataSetChanged()
                    snAdapter.notifyDataSetChanged()
                }

                State.ERROR -> {
                    loadingAnimation.dismiss()
                    // The exception may be null when apiErrorModel is missing.
                    handleApiError(state.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

    // The same liveData is handed to CoinFilterDialog in onRefresh, and each value it emits goes
    // to setRefreshing.
    liveData.observe(this) {
        setRefreshing(it)
    }
    }


    override fun loadData() {
        // Must run before any SUCCESS arrives, since populateData and showEmptyStateView both
        // touch snAdapter.
        dataAdapter = ExpiringCoinAdapter(this, vehicleId)
        snAdapter = PageNumberAdapter(this)
        binding.snoDataRecyclerView.setSnoAdapter(snAdapter)
        binding.snoDataRecyclerView.setDataAdapter(dataAdapter)
    }

    override fun onRefresh(b: Boolean) {
        // b is passed straight through; the other booleans and the null are fixed for this report.
        val coinFilterDialog = CoinFilterDialog(
            liveData,
            b,
            false,
            true,
              false,
              false,
            false,
            null,
            object : SuccessCallback {
                override fun onSuccess(
                    startTime: Any?,
                    endTime: String?,
                    coinIds: MutableList<*>?,
                    vehicleIds: ArrayList<*>?,
                ) {
                    // The result does not come back here; it arrives through the coinAttachmentSubmitData
                    // observer in initViews.
                    viewModel.submitCoinAttachment(
                        CoinAttachmentDto(
                            startTime as String?,
                            endTime,
                            coinIds as List<String>?,
                            vehicleIds as ArrayList<String>?
                        )
                    )
                }
            })
        // With setCancelable(false), back presses and taps outside the dialog don't close it.
        coinFilterDialog.setCancelable(false)
        coinFilterDialog.show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        onRefresh(false)

        // registerForActivityResult has to be called before the activity is started, which is why
        // it sits in onCreate.
        createFileLauncher = (
            registerForActivityResult(
                StartActivityForResult()
            ) { result ->
                handleSaveResult(this, result)
            })
    }

    companion object {
        /**
         * Takes the activity as a parameter because it sits in the companion object and has no
         * instance of its own.
         */
        private fun handleSaveResult(activity: ExpiringCoinReportActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                when (activity.extension) {
                    ReportExtension.excel -> {
                        // If the result has no URI, nothing is written.
                        result.data?.data?.let { uri ->
                            activity.prefUtils?.exportCoinExpiryExcel(
                                activity.subtitle,
                                uri,
                                activity.reportList as List<ExpiringCoinReportDto>
                            )
                        }
                    }

                    ReportExtension.pdf -> {
                        result.data?.data?.let { uri ->
                            activity.prefUtils?.exportCoinExpiryPdf(
                                activity.subtitle,
                                uri,
                                activity.reportList as List<ExpiringCoinReportDto>
                            )
                        }
                    }

                    else -> {}
                }
            } else {
                // Any result code other than RESULT_OK, including a cancelled picker, shows this
                // toast.
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.save_file_first),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.travel_summary_menu, menu)
        // The menu resource is shared, so the search item is removed here.
        menu.removeItem(R.id.action_search)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // super's return value is ignored; this method returns true for every item.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.download_excel -> {
                // extension is set before the export call so handleSaveResult later picks the
                // matching branch.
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
