/*
 * Drives a travel summary report screen that subclasses complete by supplying the binding, the
 * adapter, the stoppage-report intent and a hook that runs after a report loads. onCreate builds
 * the view model, the vehicle-to-ouid map, a today-to-today date range, the exporter and the
 * file-save launcher, then starts observing responses. requestReport turns the selected vehicles
 * into a request; the observer feeds results to the adapter and to the records field. Menu export
 * items store a format and file name before calling createFile, and the save result then reaches
 * handleSaveResult, which writes the records. Tapping a record opens a bottom sheet leading to
 * trip or stoppage details.
 */
package com.renlavel.gps.tracker.TravelSummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import co.tbtrack.gps.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.filter.FilterActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.TravelSummaryRecord
import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimePicker
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import app.binding.TravelSummaryBinding
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet

abstract class AbstractTravelSummaryActivity : BaseActivity(), View.OnClickListener,
    DateTimePicker.OnChangeListener,
    AbstractTravelSummaryAdapter.OnRecordClickListener {

    /**
     * Like adapter, this is lateinit and never assigned here, so a subclass must set both before a
     * response arrives or search is used, or Kotlin throws on access.
     */
    lateinit var binding: TravelSummaryBinding
    /**
     * Keys are vehicle numbers and values are ouids: requestReport looks up by vehicle number, and
     * the observer matches record ouids against values.
     */
    var vehicleOuidMap: Map<String, String>? = null
        private set
    private var calendar: Calendar? = null
    var vehicleNo: String? = null
        private set
    /**
     * Holds the date range sent with exports and the stoppage report; onCreate sets it to a range
     * that starts and ends today.
     */
    var currentDate: String? = null
    /**
     * Only the trip summary intent reads this, and this class never assigns it.
     */
    var reportDate: String? = null
    /**
     * Rebuilt from scratch on every requestReport call.
     */
    private var ouids: MutableList<String?>? = null
    var helper: DateTimePicker? = null
        private set
    lateinit var viewModel: TravelSummaryViewModel

    private var reportSaver: ReportExporter? = null


    lateinit var adapter: AbstractTravelSummaryAdapter
    /**
     * Null until the first successful response, and reset to an empty list when a response has no
     * data; the export path does nothing while it is null.
     */
    var records: List<TravelSummaryRecord>? = null
    val lifecycleRegistry = MutableLiveData<Any>()
    /**
     * Set by the menu just before an export so handleSaveResult knows which writer to use when the
     * save result returns.
     */
    private var reportExtension: ReportExtension? = null
    private val reportRequestData = ReportRequestData()

    /**
     * Built at export time and read again in handleSaveResult, so it must survive the round trip
     * to the file picker.
     */
    private var fileName: String? = null

    /**
     * Supplies the intent for the stoppage report; onReportLoaded runs only after a non-empty list
     * reaches the adapter.
     */
    abstract fun createResultIntent(): Intent
    abstract fun onReportLoaded()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[TravelSummaryViewModel::class.java]

        calendar = Calendar.getInstance()
        // Read only here, so later changes to the stored map are not seen until the activity is
        // recreated.
        vehicleOuidMap = PrefUtils.getKeysAndOuids()

        // A null vehicle number means all-vehicles mode: search stays visible, every ouid is
        // requested, and each record supplies its own vehicle number.
        vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)
        val cd: String = DateTimeUtils.currentDate
        currentDate = DateTimeUtils.buildDateRange(cd, cd)

        reportSaver = ReportExporter(this, vehicleNo)
        // Activity result launchers must be registered before the activity is started, which is
        // why this happens in onCreate.
        createFileLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
                    handleSaveResult(this, result)
            }

        observeReport()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.travel_summary_menu, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.getActionView() as SearchView

        // Search is hidden when the screen is tied to one vehicle, since there is nothing to
        // filter by.
        if (vehicleNo != null) {
            searchItem.setVisible(false)
        }

        setupSearch(searchView)
        return true
    }

    override fun onDestroy() {
        // The filter selection is cleared on exit unless the user chose to keep it.
        if (!PrefUtils.isReportFilterPersist()) {
            PrefUtils.clearSelectedOuidsForFilterReport()
        }

        super<BaseActivity>.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The superclass result is ignored; every branch, including unknown items, reports the
        // item as handled.
        super.onOptionsItemSelected(menuItem)

        when (menuItem.getItemId()) {
            R.id.action_filter -> {
                val filterIntent = Intent(this, FilterActivity::class.java)
                filterIntent.putExtra("activity", "report")
                startActivity(filterIntent)
                return true
            }

            R.id.download_excel -> {
                // The format must be stored before the download call, because handleSaveResult
                // reads it only after the picker returns.
                reportExtension = ReportExtension.excel

                downloadExcelReport()
            }

            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf

                downloadPdfReport()
            }

            R.id.home -> {
                finish()
                return true
            }
        }
        return true
    }

    private fun downloadExcelReport() {
        fileName = AppUiUtils.buildExcelFileName(
            getString(R.string.travel_summary_report),
            vehicleNo,
            currentDate,
            modeLabel
        )

        // Records are passed as they stand, which is null before any report has loaded.
        createFile(fileName, Constants.instance.excelMimeType, records)
    }

    private fun downloadPdfReport() {
        // Uses the same name builder as the Excel export, but passes "." plus the pdf string where
        // the Excel export passes modeLabel.
        fileName = AppUiUtils.buildExcelFileName(
            getString(R.string.travel_summary_report),
            vehicleNo,
            currentDate,
            "." + getString(R.string.pdf)
        )

        createFile(fileName, Constants.instance.pdfMimeType, records)
    }

    override fun onRestart() {
        super.onRestart()
    }

    private fun observeReport() {
        viewModel.getResponseData().observe(
            this,
            { response ->
                when (response.state) {
                    State.LOADING -> loadingAnimation.show()
                    State.SUCCESS -> {
                        // The subtitle is set only for a non-empty vehicle number; otherwise the
                        // toolbar subtitle is left unchanged.
                        if (vehicleNo != null && vehicleNo!!.isNotEmpty()) {
                            binding.tabLayout.toolbar.setSubtitle(vehicleNo)
                        }
                        AnalyticsLogger.instance.logKmPage()
                        loadingAnimation.dismiss()
                        // Both casts are unchecked: the response data must be a list of
                        // TravelSummaryRecord, and a non-list value throws ClassCastException.
                        val reportResponseModel = response.apiResponseModel as ApiResponseModel<*>?
                        val typedList =
                            (if (reportResponseModel != null) reportResponseModel.getData() else null) as List<TravelSummaryRecord>?
                        if (typedList == null || typedList.isEmpty()) {
                            // An empty result clears the adapter and the export data and shows the
                            // empty view, but onReportLoaded is not called.
                            adapter.updateRecords(ArrayList<TravelSummaryRecord>())
                            records = ArrayList<TravelSummaryRecord>()
                            binding.noRecordFound.root.setVisibility(View.VISIBLE)
                            return@observe
                        }


                        binding.noRecordFound.root.setVisibility(View.GONE)
                        // Attach the vehicle number whose ouid matches each record
                        for (record in typedList) {
                            // Each record scans the whole map and takes the first matching key;
                            // e.g. with {"MH12": "a1", "MH14": "b2"} a record with ouid "b2" gets
                            // "MH14", and an unmatched record keeps its vehicle number. The map
                            // must be non-null here.
                            for (entry in vehicleOuidMap!!.entries) {
                                val vehicleNo: String = entry.key
                                if (entry.value == record.getOuid()) {
                                    record.setVehicleNo(vehicleNo)
                                    break
                                }
                            }
                        }
                        // The adapter is updated and onReportLoaded runs before records is
                        // assigned, so a subclass reading records inside that hook still sees the
                        // previous list.
                        this.adapter.updateRecords(typedList)
                        this.onReportLoaded()
                        records = typedList
                    }

                    State.ERROR -> {
                        loadingAnimation.dismiss()
                        handleApiError(response.apiErrorModel?.getException())
                    }

                    else -> {}
                }
            }
        )
    }

    private fun handleSaveResult(activity: AbstractTravelSummaryActivity, result: ActivityResult) {
        // A cancelled or failed save shows a toast; an OK result with no loaded records returns
        // silently.
        if (result.getResultCode() == RESULT_OK) {
            // The user picked the destination file; this Uri is used for export.
            val activityData = activity.records ?: return

            when (activity.reportExtension) {
                // Excel and PDF take the same path: the chosen destination Uri comes from the
                // result intent, and nothing is written if the intent or the Uri is missing.
                ReportExtension.excel -> {
                    val data = result.getData()
                    if (data != null) {
                        val fileUri = data.getData()
                        if (fileUri != null) {
                            activity.reportSaver?.exportTravelSummarySheet(
                                activity.fileName.toString(), fileUri, activityData,
                                activity.currentDate.toString()
                            )
                        }
                    }
                }

                ReportExtension.pdf -> {
                    val pData = result.getData()
                    if (pData != null) {
                        val fileUri = pData.getData()
                        if (fileUri != null) {
                            activity.reportSaver?.exportTravelSummaryPdf(
                                activity.fileName.toString(),
                                fileUri, activityData, activity.currentDate.toString()
                            )
                        }
                    }
                }

                else -> {}
            }
        } else {
            Toast.makeText(activity, "Please save file first", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds on the subclass intent; a null record yields null extras for the vehicle type and
     * ouid.
     */
    private fun openStoppageReport(
        activity: AbstractTravelSummaryActivity,
        record: TravelSummaryRecord?,
        view: View?
    ) {
        val intent = activity.createResultIntent()
        // The stoppage list must be Serializable or this cast throws.
        if (record?.getStoppageReports() != null) {
            intent.putExtra(
                Constants.instance.stoppageListTitle, record.getStoppageReports() as Serializable
            )
        }

        // The screen's own vehicle number wins; in all-vehicles mode the number attached to the
        // record in the observer is used.
        intent.putExtra(
            Constants.vehicleNoKey,
            if (activity.vehicleNo != null) activity.vehicleNo else record?.getVehicleNo()
        )
        intent.putExtra(Constants.vehicleTypeKey, record?.getVehicleType())
        intent.putExtra(Constants.instance.dateRangeKey, activity.currentDate)
        intent.putExtra(Constants.vehicleIdKey, record?.getOuid())

        activity.startActivity(intent)
    }


    private fun openTripSummary(
        activity: AbstractTravelSummaryActivity,
        record: TravelSummaryRecord?,
        view: View?
    ) {
        val intent = Intent(activity, TripSummaryActivity::class.java)
        intent.putExtra(
            Constants.vehicleNoKey,
            if (activity.vehicleNo != null) activity.vehicleNo else record?.getVehicleNo()
        )
        intent.putExtra(Constants.vehicleTypeKey, record?.getVehicleType())
        // This passes reportDate, unlike the stoppage report, which passes currentDate.
        intent.putExtra(Constants.instance.dateRangeKey, activity.reportDate)
        intent.putExtra(Constants.vehicleIdKey, record?.getOuid())

        activity.startActivity(intent)
    }

    private fun setupSearch(searchView: SearchView) {
        // Returning false from the close listener lets SearchView clear and collapse itself as
        // usual.
        searchView.setOnCloseListener(SearchView.OnCloseListener { onSearchClose(this) })
        searchView.setOnSearchClickListener(View.OnClickListener { view: View? ->
            onSearchOpen(
                this,
                view
            )
        })

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to SearchView; filtering already happens
                // as the text changes.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke reruns the adapter filter, and true marks the change as handled.
                adapter.getFilter()?.filter(newText)
                return true
            }
        })
    }

    private fun onSearchClose(activity: AbstractTravelSummaryActivity): Boolean {
        // Turning filtering off on close and on when search opens tells the adapter which list
        // state applies.
        activity.adapter.setFiltering(false)
        return false
    }

    private fun onSearchOpen(activity: AbstractTravelSummaryActivity, view: View?) {
        activity.adapter.setFiltering(true)
    }

    /**
     * For example, with map {"MH12": "a1", "MH14": "b2"}, vehicle "MH14" gives ouids ["b2"], while
     * a null vehicle gives both ouids in map iteration order. A vehicle missing from the map still
     * sends a request with an empty list.
     */
    fun requestReport(dateRange: String?) {
        if (vehicleNo != null) {
            val vehicleOuids: MutableSet<String> = HashSet()
            val ouid = vehicleOuidMap?.get(vehicleNo)
            if (ouid != null) vehicleOuids.add(ouid)

            ouids = ArrayList<String?>(vehicleOuids)
        } else {
            val vehicleOuids: MutableList<String?> = ArrayList<String?>()
            if (vehicleOuidMap != null) {
                for (entry in vehicleOuidMap!!.entries) {
                    val ouid = entry.value
                    vehicleOuids.add(ouid)
                }
            }
            ouids = ArrayList<String?>(vehicleOuids)
        }

        val request = ReportRequestData()
        // Null entries are dropped before sending, so the request holds only real ouids.
        request.ouids = ouids?.filterNotNull()
        request.dateRange = dateRange

        // The spinner is shown here and again when the LOADING state arrives; it is dismissed on
        // success or error.
        loadingAnimation.show()
        viewModel.loadSummary(request)
    }

    fun initHelper(
        activity: Activity?, startDate: TextView?, endDate: TextView?,
        startBtn: TextView?, endBtn: TextView?
    ) {
        // This activity is the picker's change listener; with a null activity the helper stays
        // null.
        helper = if (activity != null) DateTimePicker(
            activity,
            this,
            startDate,
            endDate,
            startBtn,
            endBtn
        ) else null
    }

    /**
     * A new bottom sheet is built on each click, and each option's listener captures the clicked
     * record directly.
     */
    override fun onRecordClick(record: TravelSummaryRecord?) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.HomeBottomDialog)
        val sheetView = layoutInflater.inflate(R.layout.travel_summary_bottom_sheet_layout, null)
        val lnlTripSummary = sheetView.findViewById<LinearLayout>(R.id.lnl_trip_summary)
        val lnlStoppageSummary = sheetView.findViewById<LinearLayout>(R.id.lnl_stoppage_summary)

        lnlTripSummary.setTag(record)
        lnlStoppageSummary.setTag(record)

        lnlTripSummary.setOnClickListener { v: View? -> openTripSummary(this, record, v) }
        lnlStoppageSummary.setOnClickListener { v: View? ->
            openStoppageReport(
                this,
                record,
                v
            )
        }

        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    /**
     * The getter is exposed to Java as isInitialized; this class never changes the flag.
     */
    @get:JvmName("isInitialized")
    var initialized = false
}
