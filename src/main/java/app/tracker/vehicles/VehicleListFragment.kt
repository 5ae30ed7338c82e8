/*
 * Keeps a periodically refreshed vehicle list on screen and passes vehicle actions and location
 * sharing to the view model and helpers. onCreate registers four observers once. onResume triggers
 * a full load and starts a timer that asks for refreshed data at each poll interval. onStop
 * cancels that timer. A full load replaces the stored vehicle list. A refresh only overwrites live
 * fields on vehicles that are already stored. Both paths cache the list, hand it to the adapter
 * and then call the abstract showVehicles so subclasses can render it.
 */
package app.tracker.vehicles

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import app.home.VehicleListFragment as BaseVehicleListFragment
import app.screens.NearbyPlacesDialogFragment
import app.screens.ShareTarget
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.UserClientData
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.VehicleFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask

/**
 * Subclasses supply the rendering through showVehicles and the enabled state of the list through
 * setListEnabled.
 */
abstract class VehicleListFragment : BaseVehicleListFragment(), NearbyPlacesDialogFragment.VehicleListener {

    lateinit var viewModel: VehicleViewModel
    lateinit var vehicleListAdapter: VehicleListAdapter
    private var isViewModelInitialized = false

    /**
     * Replaced on every resume, so at most one timer is kept here.
     */
    private var refreshTimer: Timer? = null

    var firstLoad = true
    /**
     * Tracks the background job that processes a full load; while it is active, further full-load
     * responses are skipped.
     */
    private var refreshJob: Job? = null
    /**
     * Must be assigned before a selected-vehicle response arrives, because the share call reads
     * its number, address and id.
     */
    lateinit var selectedVehicle: VehicleData
    var selectedPosition: Int = 0
    private var vehicleList: List<VehicleData>? = null
    var filterQuery: String? = null
    /**
     * The filtered list that refresh responses update in place; it is null until the first full
     * load succeeds.
     */
    private var fetchedVehicles: MutableList<VehicleData>? = null

    /** RESET TIMER **/
    private fun resetTimer(): Timer {
        // A cancelled java.util.Timer cannot schedule again, so a new Timer is created after the
        // old one is stopped.
        refreshTimer?.cancel()
        refreshTimer = Timer()
        return refreshTimer!!
    }

    private fun observeViewModel() {
        // Observers use the fragment as lifecycle owner, so they receive updates only while the
        // fragment is at least started.
        viewModel.vehicleListData.observe(this) { response ->
            when (response.state) {

                State.LOADING -> {
                    locationHelper?.showLoading()
                }

                State.SUCCESS -> {
                    locationHelper?.hide()
                    AnalyticsLogger.instance.logHomePage()
                    // A response that arrives while the previous one is still being filtered and
                    // cached is dropped, not queued.
                    if (refreshJob?.isActive == true) return@observe
                    // Filtering and caching run on the IO dispatcher. The adapter and views are
                    // then updated back on Main inside withContext.
                    refreshJob = CoroutineScope(Dispatchers.IO).launch {
                        val apiResponse = response.apiResponseModel
                        val vehicles = apiResponse?.vehicleDataList?.toMutableList()
                        // If the response has no vehicle list, the vehicles value is null and is
                        // passed to the filter unchanged.
                        fetchedVehicles = VehicleFilter.filterForClient(vehicles)
                        vehicleList = fetchedVehicles
                        cacheVehicles(vehicleList)
                        withContext(Dispatchers.Main) {
                            if (firstLoad) firstLoad = false
                            locationHelper?.hide()
                            // ✅ UPDATE THE ADAPTER
                            fetchedVehicles?.let { vehicleListAdapter.setVehicles(it) }
                            showVehicles(fetchedVehicles)

                        }
                    }
                }

                State.ERROR -> {
                    locationHelper?.hide()
                    val errorModel = response.apiErrorModel
                    errorModel?.exception?.let { exception ->
                        logError(exception, "VehicleList")
                    }
                    (activity as BaseActivity?)?.handleApiError(errorModel?.exception)
                }
                else -> {}
            }
        }

        viewModel.dynamicData.observe(this) {
            when (it.state) {

                State.LOADING -> {
                    locationHelper?.showLoading()
                }

                // Merges live values into the stored vehicles on the main thread. The list is not
                // replaced, so order and membership stay as the last full load left them.
                State.SUCCESS -> {
                    locationHelper?.hide()
                    val response = it.apiResponseModel
                    // The payload is cast unchecked to a list of VehicleData.
                    val dynamicDataResponse: List<VehicleData>? =
                        response?.data as List<VehicleData>?
                    Logger.INSTANCE.logError("dynamicDataResponse--------------------" + dynamicDataResponse)
                    dynamicDataResponse?.let {
                        // For each stored vehicle, the first refreshed entry with the same
                        // vehicleId is used. With 50 stored vehicles and 50 refreshed ones, that
                        // is up to 2,500 comparisons. Vehicles without an id or without a match
                        // keep their old values.
                        fetchedVehicles?.forEach { vehicleData ->
                            vehicleData.let {

                                val updatedVehicle = it?.vehicleId?.let { it1 ->
                                    dynamicDataResponse.firstOrNull { updatedVehicle ->
                                        updatedVehicle.vehicleId == it1
                                    }
                                }
                                // Each of these fields is overwritten, including with null when
                                // the refreshed entry lacks it. Every other field of the stored
                                // vehicle is left as it was.
                                updatedVehicle?.let { vd ->
                                    it?.lat = vd.lat
                                    it?.lng = vd.lng
                                    it?.poi = vd.poi
                                    it?.ac = vd.ac
                                    it?.lock = vd.lock
                                    it?.state = vd.state
                                    it?.todayDu = vd.todayDu
                                    it?.todayKm = vd.todayKm
                                    it?.since = vd.since
                                    it?.speed = vd.speed
                                    it?.address = vd.address
                                    it?.ignition = vd.ignition
                                    it?.lastUpdated = vd.lastUpdated
                                    it?.terminalPacketMeta = vd.terminalPacketMeta
                                    it?.lockEnable = vd.lockEnable
                                    it?.acCompatible = vd.acCompatible
                                    it?.lockFromApi = vd.lockFromApi
                                    it?.active = vd.active
                                    it?.mileage = vd.mileage
                                    it?.todayFuelConsumed = vd.todayFuelConsumed
                                    it?.port = vd.port
                                    it?.sensor = vd.sensor
                                    it?.sensorDetails = vd.sensorDetails

                                }
                            }
                        }
                    }
                    // Without a prior full load there is no list to hand to the adapter.
                    vehicleList = fetchedVehicles
                    cacheVehicles(vehicleList)
                    fetchedVehicles?.let { vehicleListAdapter.setVehicles(it) }
                    showVehicles(fetchedVehicles)

                }

                State.ERROR -> {
                    locationHelper?.hide()
                    val errorModel = it.apiErrorModel
                    errorModel?.exception?.let { exception ->
                        logError(exception, "VehicleList")
                    }
                    (activity as BaseActivity?)?.handleApiError(errorModel?.exception)
                }
                else -> {}
            }
        }

        viewModel.actionResult.observe(this) { response ->
            when (response.state) {

                // A successful action shows the returned data as a short toast when present. It
                // then triggers a full reload so the list reflects the action's effect.
                State.SUCCESS -> {
                    val apiResponse = response.apiResponseModel
                    if (apiResponse?.data != null) Toast.makeText(
                        activity,
                        "" + apiResponse.data,
                        Toast.LENGTH_SHORT
                    ).show()
                    viewModel.loadVehicles()
                }

                State.ERROR -> {
                    (activity as BaseActivity).handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        viewModel.selectedVehicleData.observe(this) { response ->
            when (response.state) {

                State.SUCCESS -> {
                    // The first id in selectedIds is treated as a vehicle number. It is matched
                    // against vehicleList to get the coordinates to share.
                    val vehicleNo = selectedIds?.toList()?.get(0)
                    val vehicleItem = vehicleList?.firstOrNull { it?.vehicleNo == vehicleNo }
                    // Kept in the field so it can be passed along with the other sharing state
                    // below.
                    responseMessage = response.apiResponseModel?.data as String?

                    getUtilityInterface().shareLocation(
                        selectedPosition,
                        selectedVehicle.vehicleNo,
                        filterTags,
                        selectedVehicle.address,
                        selectedVehicle.vehicleId,
                        vehicleItem?.lat,
                        vehicleItem?.lng,
                        responseMessage,
                        mapHelper,
                        bottomSheet
                    )
                }

                State.ERROR -> {
                    (activity as BaseActivity).handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    /**
     * Ties the recorded exception to the stored username, both as the Crashlytics user id and as
     * the value of the given custom key.
     */
    private fun logError(exception: Exception, key: String) {
        FirebaseCrashlytics.getInstance().apply {
            setUserId(PrefUtils.getUserName().toString())
            setCustomKey(key, PrefUtils.getUserName().toString())
            recordException(exception)

        }
    }

    /**
     * Loads the vehicles and starts the timer that refreshes them periodically
     */
    private fun startRefreshTimer() {
        // The full load runs right away. The timer below adds only refreshes, and those refreshes
        // update vehicles loaded here.
        viewModel.loadVehicles()
        // Both delay and period are the poll interval in milliseconds. With an interval of 30000,
        // refreshes fire at 30 s, 60 s, 90 s, and so on. The task runs on the Timer's own
        // background thread.
        resetTimer().schedule(
            object : TimerTask() {
                override fun run() {
                    viewModel.refreshVehicles()
                   }
            }, Constants.instance.pollInterval.toLong(), Constants.instance.pollInterval.toLong()
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it survives configuration changes while
        // the fragment is retained.
        viewModel = ViewModelProvider(this).get(VehicleViewModel::class.java)
        isViewModelInitialized = true
        // Observers are registered once here rather than per view. Registering them again with the
        // same owner would add duplicate observers.
        observeViewModel()
    }





    abstract fun showVehicles(vehicleList: List<VehicleData>?)

    override fun onDestroy() {
        super.onDestroy()
        // Only the full-load job is cancelled here. The timer is stopped separately in onStop.
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Each return to the screen triggers a new full load and replaces
        // any existing timer.
        startRefreshTimer()
    }

    override fun onStop() {
        Logger.INSTANCE.logInfo("on stop home .... timer should cancel")
        // Cancelling before super.onStop stops polling whenever the fragment is no longer visible.
        refreshTimer?.cancel()
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Client details are stored as JSON in preferences. If nothing is stored, or the JSON is
        // null, the result is null and the list is disabled.
        val clientData = Gson().fromJson(
            PrefUtils.getClientDetail(),
            UserClientData::class.java
        )
        if (clientData != null) {
            val username = clientData.username
            // The list is enabled only when the username matches one of six fixed names, ignoring
            // case.
            val enabled =
                (username.equals("alphaclient", ignoreCase = true) ||
                        username.equals("betaclient", ignoreCase = true) ||
                        username.equals("gammaclient", ignoreCase = true) ||
                        username.equals("deltaclient", ignoreCase = true) ||
                        username.equals("epsilonclient", ignoreCase = true) ||
                        username.equals("zetaclient", ignoreCase = true))
            setListEnabled(enabled)

        } else {
            setListEnabled(false)
        }
    }

    /**
     * Stops polling without waiting for onStop. Polling starts again on the next resume.
     */
    fun stopRefreshTimer() {
        refreshTimer?.cancel()
    }

    abstract fun setListEnabled(enabled: Boolean)

    // State passed along when sharing a vehicle's location
    var mapHelper: ShareTarget? = null
    var bottomSheet: BottomSheetDialog? = null
    var selectedIds: MutableCollection<String>? = null
    var filterTags: MutableList<String?>? = null
    var responseMessage: String? = null

}
