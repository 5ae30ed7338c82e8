/*
 * Shows an e-lock report for one vehicle as a table with a fixed serial-number column beside a
 * scrollable body, and exports the loaded rows to Excel or PDF. onCreate reads the vehicle id and
 * number from the intent, obtains the ReportViewModel and starts observing it. A date range,
 * normally delivered by the filter dialog through onComplete, goes to filterByDateRange, which
 * asks the view model to load. On success the observer rebuilds the table or shows the empty
 * state, and it stores the list that exports read. A menu choice records the format and file name
 * before calling createFile, and handleSaveResult later uses those stored values to write the
 * file.
 */
package app.report

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityReportBinding
import app.binding.ElockTableLayoutBinding
import app.binding.PageNumberItemBinding
import app.home.BaseActivity
import app.screens.RouteFilterDialog
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ELockReportResponseModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.ReportExporter

abstract class ReportActivity : BaseActivity(), RouteFilterDialog.OnCompleteListener {
    lateinit var binding: ActivityReportBinding
    lateinit var viewModel: ReportViewModel
    private lateinit var tableLayout: LinearLayout
    /**
     * Last list delivered by a successful load: null until then, and an empty list when the server
     * returned none.
     */
    private var reportList: List<ELockReportResponseModel>? = null
    /**
     * Read from the intent. It is used as the toolbar subtitle, the dialog title and a binding
     * variable in every row, and it is also passed to the exporter.
     */
    var vehicleNo: String? = null
        private set
    /**
     * The only vehicle id put into each request; when the extra is missing, requests carry an
     * empty id list.
     */
    private var ouid: String? = null
    /**
     * Sanitized form of the last requested range, used in export file names and passed to the
     * exporters as text.
     */
    private var dateLabel: String? = null
    /**
     * Handed to the filter dialog as isDismissed; each value the dialog posts is copied into
     * filterOpen.
     */
    private val filterLiveData = MutableLiveData<Boolean>()
    /**
     * Guard so showEditDialog opens at most one dialog at a time.
     */
    var filterOpen = false
    private lateinit var itemLayoutParams: LinearLayout.LayoutParams

    /**
     * Set by the menu before export and read in handleSaveResult to pick the writer, so it must
     * not change between launching and the result.
     */
    private var reportExtension: ReportExtension? = null
    private var excelFileName = ""
    private var pdfFileName = ""
    private var reportExporter: ReportExporter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tableLayout = binding.table

        // Read before the exporter is built, because the exporter receives vehicleNo at
        // construction.
        ouid = intent.getStringExtra(Constants.vehicleIdKey)
        vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)

        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]

        itemLayoutParams = LinearLayout.LayoutParams(
            AppUiUtils.helpers.dpToPx(this, 100f),
            AppUiUtils.helpers.dpToPx(this, 50f)
        ).apply { setMargins(1, 1, 1, 1) }

        reportExporter = ReportExporter(this, vehicleNo)
        observeViewModel()
        setupScrollSync()

        // Activity-result launchers must be registered before the activity is started, which
        // registering here in onCreate satisfies.
        createFileLauncher = (
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                handleSaveResult(result)
            }
        )
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.report_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Each export branch records its format before building a name, and the result is always the
     * superclass value, even for handled items.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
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
        return super.onOptionsItemSelected(item)
    }


    /**
     * The extension is "." plus the pdf string resource, appended after title, vehicle number and
     * date label.
     */
    private fun exportPdf() {
        val title = getString(R.string.eLock_report)
        pdfFileName = AppUiUtils.helpers.buildExcelFileName(
            title,
            vehicleNo,
            dateLabel,
            "." + getString(R.string.pdf)
        )
        createFile(pdfFileName, Constants.instance.pdfMimeType, reportList)
    }

    private fun exportExcel() {
        val title = getString(R.string.eLock_report)
        excelFileName = AppUiUtils.helpers.buildExcelFileName(
            title,
            vehicleNo,
            dateLabel,
            modeLabel
        )
        createFile(excelFileName, Constants.instance.excelMimeType, reportList)
    }

    /**
     * Both columns are cleared and then filled one entry per report, which keeps serial numbers
     * aligned with rows. For example, three reports give rows numbered 1, 2 and 3.
     */
    private fun populateTable(reportData: List<ELockReportResponseModel>) {
        tableLayout.removeAllViews()
        binding.snoColumn.removeAllViews() // Clear existing S.No rows

        reportData.forEachIndexed { index, report ->
            val rowIndex = index + 1

            val row = ElockTableLayoutBinding.bind(
                LayoutInflater.from(this)
                    .inflate(R.layout.elock_table_layout, null, false)
            )
            row.vehicleNo = vehicleNo
            row.model = report

            // S.No column (fixed)
            val rowHeight = resources.getDimensionPixelSize(R.dimen.table_height)
            val sno = DataBindingUtil.inflate<PageNumberItemBinding>(
                LayoutInflater.from(this),
                R.layout.sno_textview, null, false
            )
            with(sno.snoText) {
                text = rowIndex.toString()
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
            }

            binding.snoColumn.addView(sno.root)
            tableLayout.addView(row.root)
        }
    }

    /**
     * Each scroller mirrors the other. The echoed callback asks for the position already set,
     * which leaves the view unchanged, so the two listeners do not keep bouncing.
     */
    private fun setupScrollSync() {
        binding.bodyScroll.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            syncBodyScroll(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }

        binding.headerScroll.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            syncHeaderScroll(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    /** Mirrors the body's scroll position onto the header. */
    private fun syncBodyScroll(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        binding.headerScroll.scrollTo(scrollX, scrollY)
    }

    /** Mirrors the header's scroll position onto the body. */
    private fun syncHeaderScroll(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        binding.bodyScroll.scrollTo(scrollX, scrollY)
    }


    private fun observeViewModel() {
        viewModel.reportHistoryData.observe(this) {
            when (it.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    binding.toolbarLayout.toolbar.subtitle = vehicleNo
                    loadingAnimation.dismiss()
                    // This local shadows the field; the field is only updated by setReportList
                    // below.
                    var reportList = (it.apiResponseModel as ApiResponseModel<List<ELockReportResponseModel>>?)?.data
                    Logger.INSTANCE.logError("response====================${(it.apiResponseModel as ApiResponseModel<List<ELockReportResponseModel>>?)?.data}")
                    // Only a non-null empty list counts as empty. Null data takes the other
                    // branch, which shows the table but skips the rebuild, so earlier rows stay on
                    // screen.
                    if (reportList?.isEmpty() == true) {
                        binding.snoColumn.visibility = View.GONE
                        binding.headerRow.visibility = View.GONE
                        binding.pagination.root.visibility = View.GONE
                        binding.table.visibility = View.GONE
                        binding.emptyState.root.visibility = View.VISIBLE
                        // Swapped for a fresh empty list so the stored value is non-null after an
                        // empty result.
                        reportList = ArrayList()
                    } else {
                        binding.snoColumn.visibility = View.VISIBLE
                        binding.headerRow.visibility = View.VISIBLE
                        binding.pagination.root.visibility = View.VISIBLE
                        binding.table.visibility = View.VISIBLE
                        binding.emptyState.root.visibility = View.GONE
                        reportList?.let { it1 -> submitTable(it1) }
                    }
                    // Reached in both branches, so exports always use the latest successful
                    // response.
                    setReportList(reportList)
                }

                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(it.apiErrorModel?.exception)
                }

                else -> {}
            }
        }


        // The dialog reports its state through this LiveData, which lets showEditDialog open it
        // again after it closes.
        filterLiveData.observe(this) {
            filterOpen = it
        }

    }


    private fun setReportList(reportList: List<ELockReportResponseModel>?) {
        this.reportList = reportList
    }

    /**
     * A file is written only when the result is RESULT_OK and carries a uri; OK without a uri does
     * nothing, and any other result shows a toast.
     */
    private fun handleSaveResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The format chosen in the menu selects the writer, paired with the file name built at
            // that time.
            when(reportExtension) {
                ReportExtension.excel -> {
                    result.data?.data?.let { uri ->
                        reportExporter?.exportELockReport(excelFileName, uri, this.reportList?.toList() as List<ELockReportResponseModel>, dateLabel.toString())
                    }
                }
                ReportExtension.pdf -> {
                    result.data?.data?.let { uri ->
                        reportExporter?.exportElockPdf(pdfFileName, uri, reportList?.toList() as List<ELockReportResponseModel>, dateLabel.toString())
                    }
                }
                else -> {}
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.save_file_first), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun submitTable(reportData: List<ELockReportResponseModel>) {
        populateTable(reportData)
    }


    /** Requests the report for the given date range. */
    fun filterByDateRange(dateRange: String?) {
        // A null range becomes "" only for the label, while the request receives the raw value.
        // For example, ouid "A" yields ouids ["A"].
        dateLabel = AppUiUtils.helpers.sanitizeSearchDate(dateRange.orEmpty())
        val request = ReportRequestData()
        val ouids = ArrayList<String>()
        ouid?.let { ouids.add(it) }
        request.ouids = ouids
        request.dateRange = dateRange
        viewModel.loadReportDetails(request)
    }


    /**
     * Callback from RouteFilterDialog; a null filter requests a null range.
     */
    override fun onComplete(routeFilter: RouteFilterObject?) {
        filterByDateRange(dateRange = routeFilter?.dateRange)
    }

    fun showEditDialog(mRep: Boolean = false) {
        // filterOpen is set before showing and is cleared only through filterLiveData, so repeated
        // calls while the dialog is up are ignored.
        if (!filterOpen) {
            filterOpen = true

            // mRep is passed on as finishOnCancel, and the dialog cannot be dismissed by tapping
            // outside it or pressing back.
            val filterDialog = RouteFilterDialog(
                isDismissed = filterLiveData,
                title = vehicleNo,
                finishOnCancel = mRep
            )

            filterDialog.apply {
                isCancelable = false
                show(
                    supportFragmentManager, "reportFilter"
                )
            }
        }
    }

}
