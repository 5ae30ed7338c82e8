package reports

import androidx.lifecycle.MutableLiveData
import app.home.BaseActivity
import app.screens.RouteFilterDialog
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.Constants

/**
 * Base of the driver assignment report: the date filter, and the search for the drivers assigned
 * to the vehicle within the chosen range.
 */
abstract class DriverAssignmentReportBaseActivity : BaseActivity(), RouteFilterDialog.OnCompleteListener {

    lateinit var viewModel: ReportViewModel

    /** The filter dialog posts here when it closes. */
    val filterOpenData = MutableLiveData<Boolean>()
    var filterOpen = false

    /** The rows last shown, kept for the screen. */
    var driverList: List<*> = emptyList<Any>()

    /** Opens the date filter unless it is already open; reload is true from the filter button. */
    fun loadData(reload: Boolean = false) {
        if (filterOpen) return
        filterOpen = true
        val dialog = RouteFilterDialog(filterOpenData, vehicleNumber, reload)
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "driverAssignmentFilter")
    }

    override fun onComplete(filter: RouteFilterObject?) {
        val ouid = intent.getStringExtra(Constants.vehicleIdKey)
        viewModel.searchVehicles(SearchDTO(filter?.dateRange, listOfNotNull(ouid)))
    }
}
