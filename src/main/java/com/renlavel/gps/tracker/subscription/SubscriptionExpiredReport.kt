/*
 * Lists expired subscriptions once the user confirms a client and transporter in the filter
 * dialog, whose onSelectionConfirmed callback starts fetchExpiredSubscriptions. The
 * expiredLiveData observer keeps the last list in reportList, gives the adapter a copy and toggles
 * the empty view. The search box drives the adapter's filter, which reports back through
 * viewModel.liveData. A download item stores the format and file name and calls createFile; the
 * picked destination arrives in handleExportResult, which writes reportList there with
 * ReportExporter.
 */
package com.renlavel.gps.tracker.subscription

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screens.TransporterFilterDialog
import app.subscription.SubscriptionExpiredAdapter
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes
import com.renlavel.gps.tracker.util.ReportExporter
import java.util.Locale

/**
 * Vehicles whose subscription has expired, for the client and transporter picked in
 * TransporterFilterDialog; searchable by vehicle number and exported to Excel or PDF.
 */
class SubscriptionExpiredReport : Hilt_SubscriptionExpiredReport(), TransporterFilterDialog.SelectionListener {

    lateinit var viewModel: SubscriptionViewModel
    private lateinit var adapter: SubscriptionExpiredAdapter
    private lateinit var emptyView: TextView
    /**
     * This holds the last list from a successful fetch, and exports read it, so an export before
     * any fetch passes null to createFile and to the exporter.
     */
    private var reportList: List<SubscriptionExpiredReportData>? = null
    /**
     * These are fields rather than locals because the file picker's result comes back in a later
     * callback, handleExportResult, which reads them there.
     */
    private var reportExtension: ReportExtension? = null
    private var exporter: ReportExporter? = null
    private var fileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_expired)
        setUpActionBar(findViewById<Toolbar>(R.id.my_toolbar)!!, getString(R.string.subscription_expired_report))
        viewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        exporter = ReportExporter(this, null)

        adapter = SubscriptionExpiredAdapter(this, viewModel)
        val recyclerView = findViewById<RecyclerView>(R.id.expired_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        emptyView = findViewById(R.id.empty_view)!!

        viewModel.expiredLiveData.observe(this) { result ->
            when (result.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    @Suppress("UNCHECKED_CAST")
                    reportList = result.apiResponseModel?.data as List<SubscriptionExpiredReportData>?
                    adapter.setAllItems(reportList?.toMutableList())
                    // The empty view follows the full result; for example, an empty list or null
                    // data shows it.
                    emptyView.visibility = if (reportList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(result.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        // The adapter posts whether a search left any row.
        viewModel.liveData.observe(this) { found ->
            emptyView.visibility = if (found) View.GONE else View.VISIBLE
        }

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        createFileLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleExportResult(result)
            }
        // The filter button reopens the dialog with showAllVehicles true, while the one opened at
        // startup passes false.
        findViewById<Button>(R.id.filter_button)!!.setOnClickListener { showFilterDialog(true) }

        // Nothing is fetched until the dialog confirms a client and transporter.
        showFilterDialog(false)
    }

    override fun onSelectionConfirmed(selectedClient: String, selectedTransporter: String) {
        // Each confirm starts a new fetch, whose states replace the previous result in
        // expiredLiveData.
        viewModel.fetchExpiredSubscriptions(selectedClient, selectedTransporter)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.subscription_expired_report_menu, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting adds nothing, since filtering already runs on every text change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // The query is lower-cased with the default locale before filtering; a cleared box
                // passes an empty string and a null query passes null.
                adapter.filter.filter(newText?.lowercase(Locale.getDefault()))
                return true
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_excel -> {
                reportExtension = ReportExtension.excel
                // The Excel name is built from the report title and modeLabel, while the PDF
                // branch uses the same builder with "." plus the pdf string resource as the second
                // argument.
                fileName = AppUiUtils.buildSimpleExcelFileName(getString(R.string.subscription_expired_report), modeLabel)
                createFile(fileName, MimeTypes.excelMimeType, reportList)
            }
            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                fileName = AppUiUtils.buildSimpleExcelFileName(
                    getString(R.string.subscription_expired_report),
                    "." + getString(R.string.pdf),
                )
                createFile(fileName, MimeTypes.pdfMimeType, reportList)
            }
        }
        // Every item, handled here or not, is reported as handled.
        return true
    }

    private fun handleExportResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled pick shows the save-first toast, while an OK result with no URI returns
            // without writing or showing a toast.
            val uri = result.data?.data ?: return
            // reportExtension is null only while no download item has been picked, and then
            // nothing is written.
            when (reportExtension) {
                ReportExtension.excel -> exporter?.exportSubscriptionExpiredReport(fileName, uri, reportList)
                ReportExtension.pdf -> exporter?.writeSubscriptionExpiredReport(fileName, uri, reportList)
                else -> {}
            }
        } else {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showFilterDialog(showAllVehicles: Boolean) {
        val dialog = TransporterFilterDialog(showAllVehicles)
        // Back presses and outside taps do not dismiss the dialog, so the first fetch waits on the
        // dialog's own confirmation.
        dialog.isCancelable = false
        dialog.attachListener(this)
        dialog.show(supportFragmentManager, null)
    }
}
