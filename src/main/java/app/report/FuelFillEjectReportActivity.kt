/*
 * Exports a fuel fill and eject report as an Excel or PDF file chosen from the options menu.
 * Choosing a menu item records the format, builds a report title and requests a file to be
 * created. The result of the launcher registered in onCreate comes back to handleFileResult, which
 * reads that format and passes the chosen URI, the title, the file name and a copy of
 * reportDataList to ReportExporter. Subclasses must call super.onCreate, since it creates the view
 * model, the exporter and every list the other methods read.
 */
package app.report

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.fuel.ui.FuelTableAdapter
import app.home.BaseActivity
import app.screens.RouteFilterDialog
import co.tbtrack.gps.R
import com.evrencoskun.tableview.TableView
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.model.FuelFillReportData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.ReportExporter

abstract class FuelFillEjectReportActivity : BaseActivity(), FuelTableAdapter.CellClickListener {

    var isTableShown: Boolean = false
    var tableConfig: RouteFilterDialog? = null

    var summaryList: MutableList<Any>? = null
        private set
    private var tempList: MutableList<Any>? = null

    lateinit var columnHeaderList: MutableList<Any>
    var rowList: MutableList<Any>? = null
        private set

    lateinit var adapter: FuelTableAdapter

    var tableView: TableView? = null
    val liveData = MutableLiveData<Any?>()
    var deviceName: String? = null
        private set
    var fileName: String? = null
    var reportDate: String? = null
        private set

    lateinit var viewModel: ReportViewModel

    var reportTitle: String = ""

    var fileExporter: ReportExporter? = null
        private set

    var extension: ReportExtension? = null
        private set

    lateinit var reportDataList: MutableList<FuelFillReportData>
    lateinit var fuelConsumptionReportDataList : MutableList<Any?>

    private var reportRequest: ReportRequestData = ReportRequestData()

    /**
     * The lateinit lists are set up here, so reading reportDataList or columnHeaderList before
     * onCreate runs throws. The device name and report date come from intent extras, and the
     * exporter is built with the device name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        deviceName = intent.getStringExtra(Constants.vehicleNoKey)
        reportDate = intent.getStringExtra(Constants.vehicleIdKey)
        fileExporter = ReportExporter(this, deviceName)

        reportDataList = mutableListOf()
        summaryList = mutableListOf()
        columnHeaderList = mutableListOf()
        rowList = mutableListOf()
        tempList = mutableListOf()
        fuelConsumptionReportDataList = mutableListOf()

        // Registration has to happen during creation, because the Activity Result API rejects
        // registering after the activity is started.
        registerFileLauncher()
    }

    /**
     * Runs when the file picker returns, and activity is always this instance. A cancelled picker
     * shows a toast, while a null extension or a missing URI does nothing. The list is copied with
     * toList, so the exporter gets a snapshot.
     */
    private fun handleFileResult(activity: FuelFillEjectReportActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            when (activity.extension) {
                ReportExtension.excel -> {
                    result.data?.data?.let {
                        activity.fileExporter?.exportFuelFillEjectExcel(
                            activity.reportTitle,
                            it,
                            activity.reportDataList.toList(),
                            activity.fileName.toString()
                        )
                    }
                }
                ReportExtension.pdf -> {
                    result.data?.data?.let {
                        activity.fileExporter?.exportFuelFillEjectPdf(
                            activity.reportTitle,
                            it,
                            activity.reportDataList.toList(),
                            activity.fileName.toString()
                        )
                    }
                }
                else -> {}
            }
        } else Toast.makeText(activity, activity.resources.getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fuel_fill_eject_report_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The format is stored in extension before exporting because handleFileResult reads it only
     * later, when the file result arrives. A stale value would make it write the wrong format.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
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

    /**
     * The title is built from the localized report name, device name, fileName and modeLabel. It
     * is then requested as the file name with the Excel MIME type.
     */
    fun exportExcel() {
        reportTitle = AppUiUtils.helpers.buildExcelFileName(
            this.getString(R.string.fuel_fill_eject), deviceName, fileName, modeLabel
        )
        createFile(reportTitle, Constants.excelMimeType, reportDataList)
    }

    /**
     * Follows the same path as exportExcel, but the last part of the title is a dot followed by
     * the localized pdf string.
     */
    fun exportPdf() {
        reportTitle = AppUiUtils.helpers.buildExcelFileName(
            this.getString(R.string.fuel_fill_eject),
            deviceName,
            fileName,
            ".${this.getString(R.string.pdf)}"
        )
        createFile(reportTitle, Constants.pdfMimeType, reportDataList)
    }

    fun registerFileLauncher() {
        createFileLauncher = (registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFileResult(this, result)
        })
    }

    /**
     * Cell clicks from the table adapter are ignored here.
     */
    override fun onCellClick(position: Int) {

    }
}
