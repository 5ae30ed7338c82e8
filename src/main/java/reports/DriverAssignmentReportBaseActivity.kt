/*
 * Base for the driver assignment report. The menu picks Excel or PDF, builds a file name and asks
 * the user to pick a file, and the picked file is then filled with driverList in the chosen
 * format. loadData opens the date filter, and onComplete stores the range and asks the view model
 * to search for this vehicle's id. The stored range also goes into the export file name and is
 * passed to the exporter.
 */
package reports

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import app.home.BaseActivity
import app.screens.RouteFilterDialog
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.MimeTypes
import com.renlavel.gps.tracker.util.ReportExporter

/**
 * Base of the driver assignment report: the date filter, the search for the drivers assigned to
 * the vehicle within the chosen range, and the menu that exports the rows to Excel or PDF.
 */
abstract class DriverAssignmentReportBaseActivity : BaseActivity(), RouteFilterDialog.OnCompleteListener {

    lateinit var viewModel: ReportViewModel

    /** The filter dialog posts here when it closes. */
    val filterOpenData = MutableLiveData<Boolean>()
    /**
     * This is true while the filter dialog is open; loadData sets it and will not open a second
     * dialog while it stays true.
     */
    var filterOpen = false

    /** The rows last shown, kept for the screen. */
    var driverList: List<*> = emptyList<Any>()

    /**
     * The range from the last filter; it is null until the filter first completes.
     */
    private var dateRange: String? = null
    private var reportExtension: ReportExtension? = null
    private var fileName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
                // The Excel name ends with modeLabel, while the PDF name ends with the pdf string;
                // a null range is sanitized as an empty string.
                fileName = AppUiUtils.buildExcelFileName(getString(R.string.driver_assignment_report), vehicleNumber, AppUiUtils.sanitizeSearchDate(dateRange ?: ""), modeLabel)
                createFile(fileName, MimeTypes.getExcelMimeType(), driverList)
            }
            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                fileName = AppUiUtils.buildExcelFileName(getString(R.string.driver_assignment_report), vehicleNumber, AppUiUtils.sanitizeSearchDate(dateRange ?: ""), ".${getString(R.string.pdf)}")
                createFile(fileName, MimeTypes.getPdfMimeType(), driverList)
            }
        }
        // Every item counts as handled, including items this menu does not know.
        return true
    }

    private fun onFileResult(result: ActivityResult) {
        // Cancelling the file picker only shows a toast; nothing is written.
        if (result.resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            return
        }
        // A result with no uri is dropped without a message.
        val uri = result.data?.data ?: return
        // driverList is taken to hold DriverAssignmentReportResponseModel rows here.
        val rows = driverList as List<DriverAssignmentReportResponseModel>
        val exporter = ReportExporter(this, vehicleNumber)
        // The format is the one the menu set before the picker opened; if none was set, nothing is
        // exported.
        when (reportExtension) {
            ReportExtension.excel -> exporter.exportDriverAssignmentSheet(fileName, uri, rows, dateRange.toString())
            ReportExtension.pdf -> exporter.exportDriverAssignmentReport(fileName, uri, rows.toMutableList(), dateRange.toString())
            else -> {}
        }
    }

    /** Opens the date filter unless it is already open; reload is true from the filter button. */
    fun loadData(reload: Boolean = false) {
        if (filterOpen) return
        filterOpen = true
        val dialog = RouteFilterDialog(filterOpenData, vehicleNumber, reload)
        // Because the dialog is not cancelable, it closes only through its own controls.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "driverAssignmentFilter")
    }

    override fun onComplete(filter: RouteFilterObject?) {
        val ouid = intent.getStringExtra(Constants.vehicleIdKey)
        dateRange = filter?.dateRange
        // listOfNotNull sends an empty id list when the intent has no vehicle id, and otherwise a
        // list holding that one id.
        viewModel.searchVehicles(SearchDTO(filter?.dateRange, listOfNotNull(ouid)))
    }
}
