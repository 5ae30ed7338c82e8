package reports

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.ReportActivityBinding
import app.home.BaseActivity
import app.report.GeofenceReportAdapter
import app.screens.RouteFilterDialog
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.GeofenceReportModel
import com.renlavel.gps.tracker.model.PoiRequestModel
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.Constants

/**
 * The geofence and POI visit report: the visits of one vehicle (or of every vehicle) within a date
 * range picked in the route filter, with entry, exit and halt times.
 */
abstract class GeofenceReportBaseActivity : BaseActivity(), RouteFilterDialog.OnCompleteListener {

    lateinit var binding: ReportActivityBinding
    lateinit var viewModel: ReportViewModel
    private lateinit var adapter: GeofenceReportAdapter
    private val filterLiveData = MutableLiveData<Boolean>()
    private var ouid: String? = null
    private var reportVehicle: String? = null

    private var dialogOpen = false

    /** Setting it opens the date filter, unless one is already open. */
    var filterOpen: Boolean
        get() = dialogOpen
        set(open) {
            if (open) showFilter(true) else dialogOpen = false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ouid = intent.getStringExtra(Constants.vehicleIdKey)
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        adapter = GeofenceReportAdapter(this)
        binding.snoDataRecyclerView.setDataAdapter(adapter)
        filterLiveData.observe(this) { open -> dialogOpen = open }
        observeReport()
    }

    /** The report for one vehicle: asks for the date range first. */
    fun loadReportForVehicle(vehicleNo: String?) {
        reportVehicle = vehicleNo
        loadData(false)
    }

    /** Opens the date filter; reload is true when the user asked for it from the screen. */
    fun loadData(reload: Boolean = false) {
        showFilter(reload)
    }

    private fun showFilter(reload: Boolean) {
        if (dialogOpen) return
        dialogOpen = true
        val dialog = RouteFilterDialog(filterLiveData, reportVehicle, reload)
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "geofenceFilter")
    }

    override fun onComplete(filter: RouteFilterObject?) {
        val request = PoiRequestModel()
        request.ouids = listOfNotNull(ouid)
        request.dateRange = filter?.dateRange
        viewModel.loadPoiReport(request)
    }

    private fun observeReport() {
        viewModel.poiReportData.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    binding.tl.myToolbar.subtitle = reportVehicle
                    val visits = (response.apiResponseModel as ApiResponseModel<List<GeofenceReportModel>>?)?.data
                    adapter.setReportList(visits)
                    binding.noDataLayout.root.visibility = if (visits.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }
}
