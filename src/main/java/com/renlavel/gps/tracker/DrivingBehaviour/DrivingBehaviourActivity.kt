/*
 * Shows a driving behaviour report for one vehicle and exports it to Excel or PDF. A filter dialog
 * that shares getLiveData() collects the request, and loadReport passes it to the view model. The
 * reportData observer then fills the table adapter or shows the empty layout. Each export first
 * stores a file name as the current filter and hands the held report list to createFile. The
 * launcher registered in onCreate later passes the picked document to handleSaveResult, which
 * writes that stored list into it.
 */
package com.renlavel.gps.tracker.DrivingBehaviour

import adapter.AnalysisAdapter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes
import app.screens.ReportFilterDialog

class DrivingBehaviourActivity : BaseDrivingBehaviourActivity() {


    private var editNameDialog: ReportFilterDialog? = null
    private var adapter: AnalysisAdapter? = null

    override fun exportExcel() {
        val fileName = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.driving_behaviour_report),
            getVehicleName(),
            getDateRangeText(),
            modeLabel
        )
        // The name is stored before the picker opens because handleSaveResult reads it back with
        // getCurrentFilter() once the document is chosen.
        setCurrentFilter(fileName)
        createFile(fileName, MimeTypes.getExcelMimeType(), getReportDataList())
    }

    override fun exportPdf() {
        // This uses the same name builder as the Excel export, but the last argument is a dot plus
        // the pdf string instead of modeLabel.
        val fileName = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.driving_behaviour_report),
            getVehicleName(),
            getDateRangeText(),
            "." + getString(R.string.pdf)
        )
        setCurrentFilter(fileName)
        createFile(fileName, MimeTypes.getPdfMimeType(), getReportDataList())
    }

    override fun loadReport(data: ReportRequestData?) {
        // The report is requested for the selected unit only
        val list = ArrayList<String>()
        getReportName()?.let { list.add(it) }
        // If data is null, the safe call skips the assignment and the view model still receives
        // null; if there is no report name, the list stays empty.
        data?.ouids = list
        getViewModel().loadReport(data)
    }

    override fun setupListeners() {
        getViewModel().reportData
            .observe(this@DrivingBehaviourActivity) {
                // LOADING shows the spinner and both SUCCESS and ERROR dismiss it; any other state
                // leaves the screen unchanged.
                when (it.state) {
                    State.LOADING -> {
                        loadingAnimation.show()
                    }

                    State.SUCCESS -> {
                        binding.tl.myToolbar.subtitle = getVehicleName()
                        loadingAnimation.dismiss()
                        // The payload is cast unchecked to a list of VideoAnalysisDataDTO; a null
                        // response or null data falls back to an empty list, so the table is
                        // cleared instead of keeping old rows.
                        var response = it?.apiResponseModel as ApiResponseModel?
                        var list = response?.data as MutableList<VideoAnalysisDataDTO>? ?: mutableListOf()
                        // The list is stored as a copy, so later changes to the held list do not
                        // touch the response's own list.
                        setReportDataList(list.toMutableList())
                        if (getReportDataList().isNotEmpty()) {
                            adapter?.setItems(getReportDataList() as List<VideoAnalysisDataDTO?>)
                            binding.noDataLayout.root.visibility = View.GONE
                        } else {
                            adapter?.setItems(ArrayList())
                            binding.noDataLayout.root.visibility = View.VISIBLE
                        }
                    }

                    State.ERROR -> {
                        loadingAnimation.dismiss()
                        handleApiError(it?.apiErrorModel?.exception)
                    }

                    else -> {}
                }
            }

        // Each value from the shared live data, which the filter dialog also receives, becomes the
        // refreshing flag that fetchData checks.
        getLiveData()
            .observe(this@DrivingBehaviourActivity) {
                setRefreshing(it)
            }
    }

    override fun onFuelFilterReady(data: FuelReportRequestData) {

    }

    override fun setupViews() {
        adapter = AnalysisAdapter(this)
        binding.reportTable.getRlSNo().visibility = View.GONE
        binding.reportTable.setDataAdapter(adapter)
    }

    override fun fetchData(view: Boolean) {
        // A second dialog is not opened while an earlier filter round still has the refreshing
        // flag set.
        if (isRefreshing()) {
            return
        }

        setRefreshing(true)

        editNameDialog = ReportFilterDialog(getLiveData(), getVehicleName(), view)
        // Back presses and outside taps do not close the dialog.
        editNameDialog?.isCancelable = false
        editNameDialog?.show(
            supportFragmentManager, "fragment_edit_name"
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = binding.tl.myToolbar
        setUpActionBar(
            toolbar,
            getResources().getString(R.string.driving_behaivour)
        )

        // The filter dialog opens on every creation with view false, without the refreshing guard
        // that fetchData applies.
        editNameDialog = ReportFilterDialog(getLiveData(), getVehicleName(), false)
        editNameDialog?.isCancelable = false
        editNameDialog?.show(
            supportFragmentManager, "fragment_edit_name"
        )

        // The launcher is registered here in onCreate because Activity Result API registrations
        // must happen before the activity is started.
        val saveResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSaveResult(this, result)
        }
        createFileLauncher = saveResultLauncher
        setupListeners()
    }

    // Writes the report into the document picked by the user in the requested format
    private fun handleSaveResult(activity: DrivingBehaviourActivity, result: ActivityResult) {
        // Any result other than OK, such as backing out of the picker, only shows a toast and
        // writes nothing.
        if (result.resultCode == RESULT_OK) {
            when (activity.getExportFormat()) {
                ReportExtension.excel -> {
                    // An OK result without a uri writes nothing.
                    val uri = result.data?.data
                    uri?.let {
                        // If getHelper() returns null, the safe call skips the write.
                        activity.getHelper()?.exportDrivingBehaviourSheet(
                            activity.getCurrentFilter(), it, activity.getReportDataList() as MutableList<VideoAnalysisDataDTO?>, activity.getDateRangeText().toString()
                        )
                    }
                }

                ReportExtension.pdf -> {
                    val uri = result.data?.data
                    uri?.let {
                        activity.getHelper()?.exportDrivingBehaviourPdf(
                            activity.getCurrentFilter(), it, activity.getReportDataList() as MutableList<VideoAnalysisDataDTO?>, activity.getDateRangeText().toString()
                        )
                    }
                }

                else -> {}
            }
        } else {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.save_file_first),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


}
