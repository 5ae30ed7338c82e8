/*
 * Shows a subscription due date report as a two-column table and saves it as an Excel or PDF file.
 * onCreate gets the SubscriptionViewModel, sets the fixed column headers, starts observing the
 * items and registers createFileLauncher. Each successful response is stored as reportData and
 * also sorted by due date into table rows, each labelled with a running row number. Choosing a
 * menu item records the format and file name, then calls createFile with the name, a MIME type and
 * the data. handleSaveResult later reads those same reportExtension, fileName and reportData
 * fields, so they must be set before the save activity returns.
 */
package app.subscription

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import co.tbtrack.gps.R
import app.home.BaseActivity
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.subscription.SubscriptionViewModel
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import kotlin.collections.toList
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.LinkedList

abstract class SubscriptionDueReportActivity : BaseActivity() {
    lateinit var viewModel: SubscriptionViewModel
    /**
     * mColumnHeaderList, rowHeaders and listOfRowList are handed to the table adapter together;
     * rows and row headers grow in step, one pair per report entry.
     */
    lateinit var mColumnHeaderList: MutableList<ColumnHeader>
    var rowHeaders: MutableList<RowHeader>? = null
        private set
    lateinit var listOfRowList: MutableList<MutableList<Cell>>
    var tableAdapter: ReportTableAdapter? = null
    private var fileName = ""
    private var reportExtension: ReportExtension? = null
    private var fileExporter: ReportExporter? = null
    var prefs: Map<String?, String?>? = null
    /**
     * Holds the unsorted map from the last successful response and stays null until data arrives;
     * both export paths and handleSaveResult read it.
     */
    private var reportData: Map<String?, String?>? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.subscription_expired_report_menu, menu)
        return true
    }

    /**
     * Returns true for every item, so the selection counts as handled even for ids other than the
     * two download actions.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_excel -> {
                // reportExtension is set before the export starts because handleSaveResult picks
                // the writer from it when the result comes back.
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

    private fun exportExcel() {
        fileName = AppUiUtils.buildSimpleExcelFileName(
            getString(R.string.subscription_due_date_report), modeLabel
        )
        // The map is passed as a list of key/value pairs; before any data has arrived the argument
        // is null.
        createFile(fileName, MimeTypes.excelMimeType, reportData?.let { it.toList() })
    }

    private fun exportPdf() {
        fileName = AppUiUtils.buildSimpleExcelFileName(
            getString(R.string.subscription_due_date_report),
            "." + getString(R.string.pdf)
        )
        createFile(fileName, MimeTypes.pdfMimeType, reportData?.let { it.toList() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]

        rowHeaders = ArrayList()
        mColumnHeaderList = ArrayList()
        listOfRowList = ArrayList()

        // The two columns match the two cells built for each entry: the entry key and its date
        // value.
        mColumnHeaderList.add(ColumnHeader("Vehicle Number"))
        mColumnHeaderList.add(ColumnHeader("Subscription Due Date"))

        this.prefs = PrefUtils.getKeysAndOuids()
        this.fileExporter = ReportExporter(this, null)
        observeSubscriptionData()

        // The launcher is registered inside onCreate because the Activity Result API requires
        // registration before the activity is started.
        this.createFileLauncher =
            registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
                handleSaveResult(
                    this,
                    result
                )
            }
    }

    private fun observeSubscriptionData() {
        viewModel.itemsLiveData.observe(
            this
        ) { viewsResponse: ViewModelsResponse<Any?> ->
            when (viewsResponse.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // The unsorted map is kept for export; only the table rows are sorted.
                    this.setReportData((viewsResponse.apiResponseModel as ApiResponseModel<*>?)?.data as Map<String?, String?>?)
                    // Row headers count from 1, so the third sorted entry gets the label 3.
                    var index = 1
                    // A response without a data map gives no rows.
                    for (entry in sortEntriesByDate(
                        (viewsResponse.apiResponseModel as ApiResponseModel<*>?)?.data as MutableMap<String?, String?>?
                    )) {
                        val rows: MutableList<Cell> = ArrayList<Cell>()
                        rows.add(Cell(entry?.key))
                        rows.add(Cell(entry?.value))
                        // Rows are appended to the existing lists, which are then handed to the
                        // adapter as a whole.
                        listOfRowList.add(rows)
                        rowHeaders?.add(RowHeader("" + index))
                        index++
                    }
                    // If tableAdapter has not been set, the rows are built but not shown.
                    tableAdapter?.setAllItems(mColumnHeaderList, rowHeaders, listOfRowList)
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(viewsResponse.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    private fun sortEntriesByDate(map: Map<String?, String?>?): MutableList<Map.Entry<String?, String?>?> {
        // Entries are copied into a new list so that sorting leaves the map untouched; a null map
        // yields an empty list.
        val list = map?.entries?.let { LinkedList<Map.Entry<String?, String?>?>(it) }
        if (list != null) {
            Collections.sort<Map.Entry<String?, String?>?>(list, DateStringComparator())
        }
        return list ?: LinkedList()
    }

    // Orders entries by their dd/MM/yyyy value; entries without a value come first.
    class DateStringComparator : Comparator<Map.Entry<String?, String?>?> {
        /**
         * Parsed dates are compared rather than the raw text, because dd/MM/yyyy strings would
         * order by day first and could put a late month before an earlier one.
         */
        private val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        override fun compare(
            o1: Map.Entry<String?, String?>?,
            o2: Map.Entry<String?, String?>?
        ): Int {
            try {
                // Two empty values are equal, so the order stays consistent either way.
                if (o1?.value == "" || o1?.value == null) {
                    return if (o2?.value == "" || o2?.value == null) 0 else -1
                } else if (o2?.value == "" || o2?.value == null) {
                    return 1
                }

                // Both values are non-empty at this point. A value that does not match dd/MM/yyyy
                // throws ParseException, which is rethrown as IllegalArgumentException and ends
                // the sort in sortEntriesByDate.
                val targetFormat = dateFormat.parse(o1?.value!!)?.compareTo(
                    dateFormat.parse(
                        o2?.value!!
                    )
                )

                return targetFormat ?: 0
            } catch (e: ParseException) {
                throw IllegalArgumentException(e)
            }
        }
    }

    fun setReportData(reportData: Map<String?, String?>?) {
        this.reportData = reportData
    }

    companion object {
        /**
         * Declared in the companion, so the launcher callback receives the activity as a
         * parameter; it depends on the fields set by the export methods.
         */
        private fun handleSaveResult(
            reportActivity: SubscriptionDueReportActivity,
            result: ActivityResult
        ) {
            // A result other than RESULT_OK, such as a cancelled save, only shows a toast; a
            // successful result without a Uri writes nothing.
            if (result.resultCode == RESULT_OK) {
                when (reportActivity.reportExtension) {
                    // Excel goes through exportSubscriptionDueDateReport and PDF through
                    // writeSubscriptionDueDateReport, each given the file name, the chosen Uri and
                    // the stored report map.
                    ReportExtension.excel -> result.data?.data?.let {
                        reportActivity.fileExporter?.exportSubscriptionDueDateReport(
                            reportActivity.fileName,
                            it,
                            reportActivity.reportData as Map<String, String>?
                        )
                    }

                    ReportExtension.pdf -> result.data?.data?.let {
                        reportActivity.fileExporter?.writeSubscriptionDueDateReport(
                            reportActivity.fileName,
                            it,
                            reportActivity.reportData as Map<String, String>?
                        )
                    }

                    else -> {}
                }
            } else {
                Toast.makeText(reportActivity, reportActivity.getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
