/*
 * Shows a subscription-change report as a table filled from SubscriptionViewModel, lets the user
 * search it by vehicle number, and saves it as an Excel or PDF file. On creation a non-cancelable
 * TransporterFilterDialog opens. Confirming it calls onSelectionConfirmed, which asks the view
 * model to fetch, and the result arrives through fetchLiveData in invoke. A successful load fills
 * reportList and filteredList and pushes the rows into both table adapters, while search text
 * rebuilds filteredList from reportList. Exporting first records reportExtension and reportName,
 * then launches createFile, and the launcher callback reads those two fields to choose the writer.
 */
package com.renlavel.gps.tracker.subscription

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.binding.SubscriptionChangedReportBinding
import app.home.BaseActivity
import app.report.PageNumberAdapter
import app.screens.TransporterFilterDialog
import subscription.DataAdapter
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.SubscriptionChangedDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.MimeTypes
import com.renlavel.gps.tracker.util.ReportExporter
import java.util.Locale
import java.util.ArrayList
import co.tbtrack.gps.R

class SubscriptionChangedReport : Hilt_SubscriptionChangedReport(), TransporterFilterDialog.SelectionListener {

    lateinit var binding: SubscriptionChangedReportBinding
    lateinit var viewModel: SubscriptionViewModel

    /**
     * dataAdapter and sAdapter are always handed the same list together, in showData and
     * showEmptyState.
     */
    private var dataAdapter: DataAdapter? = null
    private lateinit var sAdapter: PageNumberAdapter

    /**
     * Set by the menu handler before the file picker opens; handleExportResult reads it to pick
     * the writer, and a null value makes the callback do nothing.
     */
    private var reportExtension: ReportExtension? = null
    private var exporter: ReportExporter? = null

    private var reportName: String = ""
    /**
     * reportList holds the whole last fetched result and is what exports write; filteredList is
     * the search-narrowed view and starts as the same list.
     */
    var reportList: List<SubscriptionChangedDTO>? = null
    var filteredList: List<SubscriptionChangedDTO>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionChangedReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar.myToolbar
        setUpActionBar(toolbar, resources.getString(R.string.subscription_changed_report))
        setupAdapters()
        viewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]

        exporter = ReportExporter(this, null)

        observeViewModel()

        // Passing false here opens the dialog at startup, and nothing is fetched until the user
        // confirms it.
        showFilterDialog(false)

        // The launcher is registered inside onCreate because AndroidX requires registration before
        // the activity reaches STARTED; registering later throws.
        createFileLauncher = (
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleExportResult(result)
            }
        )
        binding.btnAdd.setOnClickListener { view: View -> onRefreshClicked(view) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.subscription_expired_report_menu, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        setupSearch(searchView)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each export branch sets reportExtension before starting the export so the picker
        // callback knows which writer to use.
        when (item.itemId) {
            R.id.download_excel -> {
                reportExtension = ReportExtension.excel
                exportExcel()
            }

            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                exportPdf()
            }
        }
        return true
    }

    override fun onSelectionConfirmed(client: String, transporter: String) {
        viewModel.fetchSubscriptions(client, transporter)
    }

    private fun observeViewModel() {
        // Observing with the activity as owner delivers updates only while it is active and
        // removes the observer on destroy.
        viewModel.fetchLiveData.observe(this, ::invoke)
    }

    /**
     * LOADING shows the spinner, SUCCESS and ERROR both dismiss it, and any other state is
     * ignored.
     */
    private fun invoke(result : ViewModelsResponse<Any?>){
        when (result.state) {
            State.LOADING -> {
                loadingAnimation.show()
            }

            State.SUCCESS -> {
                loadingAnimation.dismiss()
                // The response payload is cast to a DTO list and assigned to both fields, so they
                // point to the same list until a search replaces filteredList.
                reportList = result.apiResponseModel?.data as MutableList<SubscriptionChangedDTO>?
                filteredList = result.apiResponseModel?.data as MutableList<SubscriptionChangedDTO>?

                if (reportList != null && reportList!!.isNotEmpty()) {
                    binding.noRecordFound.getRoot().visibility = View.GONE
                    setupSortOptions()
                    showData(reportList)
                } else {
                    binding.noRecordFound.getRoot().visibility = View.VISIBLE
                    showEmptyState()
                }
            }

            State.ERROR -> {
                loadingAnimation.dismiss()
                handleApiError(result.apiErrorModel?.exception)
            }
            else -> {}
        }
    }

    /**
     * Used for both the full list and the search result; it reveals the table and serial column
     * again after an empty state hid them.
     */
    private fun showData(dataList: List<SubscriptionChangedDTO>?) {
        binding.subsChangedRecyclerView.visibility = View.VISIBLE
        binding.subsChangedRecyclerView.rlSNo.visibility = View.VISIBLE
        binding.noRecordFound.root.visibility = View.GONE
        dataAdapter?.setItems(dataList)
        sAdapter.setItems(dataList)
    }

    private fun exportExcel() {
        // The name is kept in reportName because handleExportResult needs it after the picker
        // returns.
        reportName = com.renlavel.gps.tracker.util.AppUiUtils.buildSimpleExcelFileName(
            getString(R.string.subscription_changed_report),
            modeLabel
        )
        // Exports pass reportList, so a search does not narrow the exported rows.
        createFile(reportName, MimeTypes.excelMimeType, reportList)
    }

    private fun exportPdf() {
        reportName = com.renlavel.gps.tracker.util.AppUiUtils.buildSimpleExcelFileName(
            getString(R.string.subscription_changed_report),
            "." + (getString(R.string.pdf))
        )
        createFile(reportName, MimeTypes.pdfMimeType, reportList)
    }

    /**
     * Runs when the save picker returns. On RESULT_OK the chosen URI goes to the exporter method
     * matching reportExtension, with a fresh list made by toList. Any other result code, including
     * a cancel, only shows a toast.
     */
    private fun handleExportResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            when (reportExtension) {
                ReportExtension.excel -> {
                    result.data?.data?.let { uri: Uri ->
                        exporter?.exportSubscriptionChangedReport(reportName, uri, reportList?.toList())
                    }
                }
                ReportExtension.pdf -> {
                    result.data?.data?.let { uri: Uri ->
                        exporter?.writeSubscriptionChangedReport(reportName, uri, reportList?.toList())
                    }
                }

                else -> {}
            }
        } else {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onRefreshClicked(view: View?) {
        // Reopens the filter dialog, this time with true, so a new selection triggers a fresh
        // fetch through onSelectionConfirmed.
        showFilterDialog(true)
    }

    private fun setupSearch(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit handling to SearchView, since filtering already
                // happens on every text change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filterData(newText)
                return true
            }
        })
    }

    private fun setupSortOptions() {
        val optionHeaders =
            listOf<String>(
                getString(R.string.menu_sort_vehicle_no),
                getString(R.string.changed_by),
                getString(R.string.changed_on),
                getString(R.string.pre_subs_due_date),
                getString(R.string.new_subs_due_date),
                getString(R.string.pre_subs_extend_date),
                getString(R.string.new_subs_extend_date)
            )
        // Widths pair with headers by index, so both lists must keep the same length of seven.
        val optionWidths = listOf(150, 100, 100, 150, 150, 250, 250)
        binding.subsChangedRecyclerView.populateHeaders(optionHeaders, optionWidths, true)
    }

    private fun setupAdapters() {
        dataAdapter = DataAdapter(this)
        sAdapter = PageNumberAdapter(this)

        binding.subsChangedRecyclerView.setSnoAdapter(sAdapter)
        binding.subsChangedRecyclerView.setDataAdapter(dataAdapter)
    }

    private fun showFilterDialog(showAllVehicles: Boolean) {
        val dialog = TransporterFilterDialog(showAllVehicles)
        dialog.setCancelable(false)
        dialog.attachListener(this)
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Hides the serial column and header and gives both adapters empty lists so no stale rows stay
     * bound.
     */
    private fun showEmptyState() {
        binding.subsChangedRecyclerView.rlSNo.visibility = View.GONE
        binding.subsChangedRecyclerView.headerContainer.visibility = View.GONE
        binding.noRecordFound.getRoot().visibility = View.VISIBLE

        dataAdapter?.setItems(ArrayList())
        sAdapter.setItems(ArrayList<Any?>())
    }

    /**
     * Matching is a case-insensitive substring test on vehicleNo. For example, query "ab" matches
     * "MH12AB34" because contains is called with ignoreCase true. Rows with a null vehicleNo never
     * match. An empty or null query restores the full reportList, and a null reportList with a
     * non-empty query gives an empty list.
     */
    fun filterData(query: String?) {
        filteredList =
            if (TextUtils.isEmpty(query)) {
                reportList
            } else {
                reportList?.filter { it.vehicleNo?.lowercase(Locale.getDefault())?.contains(query.toString(), true) == true } ?: emptyList()
            }

        // An empty result only hides the table and shows the no-record view. The adapters keep
        // their previous rows while hidden, and those rows are replaced on the next showData.
        if (filteredList.isNullOrEmpty()) {
            binding.subsChangedRecyclerView.visibility = View.GONE
            binding.noRecordFound.getRoot().visibility = View.VISIBLE
        } else {
            binding.subsChangedRecyclerView.visibility = View.VISIBLE
            binding.noRecordFound.getRoot().visibility = View.GONE
            showData(filteredList)
        }
    }
}
