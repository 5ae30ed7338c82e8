/*
 * An activity base that shows a geofence visit report and exports it. `onCreate` wires the
 * binding, view model, adapter, filter observer and file-picker launcher. `loadReportForVehicle`
 * or `loadData` opens `RouteFilterDialog` through `showFilter`, and the dialog's `onComplete`
 * sends a `PoiRequestModel` to `ReportViewModel`. `observeReport` turns the response into the
 * list, the toolbar subtitle and the no-data view. A menu choice stores the extension and file
 * name, then asks for a file; `onFileResult` writes the stored `visits` to it with
 * `ReportExporter`. These steps share `reportVehicle`, `dateRange`, `visits`, `reportExtension`
 * and `fileName`, and the `dialogOpen` flag keeps a single filter dialog on screen.
 */
package reports

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.ReportActivityBinding
import app.home.BaseActivity
import app.report.GeofenceReportAdapter
import app.screens.RouteFilterDialog
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.GeofenceReportModel
import com.renlavel.gps.tracker.model.PoiRequestModel
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.MimeTypes
import com.renlavel.gps.tracker.util.ReportExporter

/**
 * The geofence and POI visit report: the visits of one vehicle (or of every vehicle) within a date
 * range picked in the route filter, with entry, exit and halt times; the menu exports them to
 * Excel or PDF.
 */
abstract class GeofenceReportBaseActivity : BaseActivity(), RouteFilterDialog.OnCompleteListener {

    lateinit var binding: ReportActivityBinding
    lateinit var viewModel: ReportViewModel
    private lateinit var adapter: GeofenceReportAdapter
    private val filterLiveData = MutableLiveData<Boolean>()
    private var ouid: String? = null
    private var reportVehicle: String? = null
    private var dateRange: String? = null
    private var visits: List<GeofenceReportModel> = emptyList()
    private var reportExtension: ReportExtension? = null
    private var fileName: String = ""

    private var dialogOpen = false

    /** Setting it opens the date filter, unless one is already open. */
    var filterOpen: Boolean
        get() = dialogOpen
        set(open) {
            // Setting false only clears the flag and closes no dialog. Setting true goes through
            // `showFilter`, which does nothing while the flag is already set.
            if (open) showFilter(true) else dialogOpen = false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // May be null, in which case the request built in `onComplete` carries an empty `ouids`
        // list.
        ouid = intent.getStringExtra(Constants.vehicleIdKey)
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        adapter = GeofenceReportAdapter(this)
        binding.snoDataRecyclerView.setDataAdapter(adapter)
        // The dialog receives this `LiveData`, and whatever Boolean it posts becomes `dialogOpen`,
        // so the guard in `showFilter` follows the dialog's own state.
        filterLiveData.observe(this) { open -> dialogOpen = open }
        observeReport()
        // Registered before the activity starts; the picked file receives the export.
        createFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFileResult(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fuel_fill_eject_report_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_excel -> {
                reportExtension = ReportExtension.excel
                // A missing range becomes an empty string before sanitizing. The Excel and PDF
                // names come from the same builder and differ only in the last argument.
                fileName = AppUiUtils.buildExcelFileName(getString(R.string.geofence_report), reportVehicle, AppUiUtils.sanitizeSearchDate(dateRange ?: ""), modeLabel)
                // The extension and name are kept in fields because the chosen file arrives later,
                // in `onFileResult`, which reads them back.
                createFile(fileName, MimeTypes.getExcelMimeType(), visits)
            }
            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                fileName = AppUiUtils.buildExcelFileName(getString(R.string.geofence_report), reportVehicle, AppUiUtils.sanitizeSearchDate(dateRange ?: ""), ".${getString(R.string.pdf)}")
                createFile(fileName, MimeTypes.getPdfMimeType(), visits)
            }
        }
        // Returns true for every item, matched or not, so no other handler is consulted.
        return true
    }

    private fun onFileResult(result: ActivityResult) {
        // A cancelled picker writes nothing and only shows a toast.
        if (result.resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            return
        }
        // With no URI in the result, it returns silently.
        val uri = result.data?.data ?: return
        val exporter = ReportExporter(this, reportVehicle)
        // Every row of the geofence exports names this vehicle.
        exporter.vehicleNo = reportVehicle.orEmpty()
        // If no export option was chosen, `reportExtension` is still null and nothing is written.
        when (reportExtension) {
            ReportExtension.excel -> exporter.writeGeofenceReport(fileName, uri, visits, dateRange.toString())
            ReportExtension.pdf -> exporter.writeGeofencePdfReport(fileName, uri, visits, dateRange.toString())
            else -> {}
        }
    }

    /** The report for one vehicle: asks for the date range first. */
    fun loadReportForVehicle(vehicleNo: String?) {
        reportVehicle = vehicleNo
        // Passes false because this call comes from code rather than from the user on the screen.
        loadData(false)
    }

    /** Opens the date filter; reload is true when the user asked for it from the screen. */
    fun loadData(reload: Boolean = false) {
        showFilter(reload)
    }

    private fun showFilter(reload: Boolean) {
        // Guards against stacking a second filter dialog when this is called again before the
        // first reports it has closed.
        if (dialogOpen) return
        dialogOpen = true
        val dialog = RouteFilterDialog(filterLiveData, reportVehicle, reload)
        // Not cancelable, so the user leaves the dialog only through its own controls.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "geofenceFilter")
    }

    override fun onComplete(filter: RouteFilterObject?) {
        val request = PoiRequestModel()
        // The request is keyed by the `ouid` from the intent, not by `reportVehicle`, which is
        // used only for the subtitle, the file name and the export.
        request.ouids = listOfNotNull(ouid)
        request.dateRange = filter?.dateRange
        // Kept for the file name and export header. A null filter leaves both the request range
        // and this field null.
        dateRange = filter?.dateRange
        viewModel.loadPoiReport(request)
    }

    private fun observeReport() {
        viewModel.poiReportData.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    binding.tl.myToolbar.subtitle = reportVehicle
                    // An unchecked cast of the response payload. A missing model or missing data
                    // gives null here.
                    val visits = (response.apiResponseModel as ApiResponseModel<List<GeofenceReportModel>>?)?.data
                    // The field keeps an empty list for null, so a later export has a non-null
                    // list, while the adapter receives the raw value.
                    this.visits = visits.orEmpty()
                    adapter.setReportList(visits)
                    // For example, 0 or null visits show the no-data layout, and 3 visits hide it.
                    binding.noDataLayout.root.visibility = if (visits.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    // Error handling is left to `BaseActivity`; for a 401 code, `BaseActivityTest`
                    // shows it logs out and returns to login.
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }
}
