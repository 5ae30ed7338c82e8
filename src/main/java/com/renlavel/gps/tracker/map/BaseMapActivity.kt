/*
 * Base activity for map screens that show tracked vehicles on a Google Map and keep them current
 * from a VehicleViewModel. onCreate reads the vehicle identity from the intent, creates the update
 * queues and registers the LiveData observers. initializeMap requests the map, and onMapReady
 * configures it and installs the cluster manager. When no vehicle id is set, each successful
 * response becomes markers through setMarkerList; otherwise the first vehicle goes to subclass
 * hooks, either directly or through the pendingVehicles and bufferedVehicles queues when live
 * animation is on. Observers ignore data until the map is ready, and startRefreshTimer keeps
 * polling until onStop cancels the timer.
 */
package com.renlavel.gps.tracker.map

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.model.VehicleDataCluster
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.DurationUnit
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.MeasurementUnits
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UserDataHolder
import app.home.BaseActivity
import co.tbtrack.gps.R
import app.screens.MarkerIconRenderer
import app.screens.ShareTarget
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.atan2

abstract class BaseMapActivity : BaseActivity(), com.google.android.gms.maps.OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMapClickListener, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    /**
     * Assigned only in onMapReady, so it stays null until the map has loaded and every call
     * through it is null-safe.
     */
    var googleMap: com.google.android.gms.maps.GoogleMap? = null
        private set
    var trackingEnabled: Boolean = false
    var initialLoadDone: Boolean = false
    var lastDistance = 0.0
    /**
     * Set in onMapReady and cleared by setMarkerList once the camera has been fitted to a
     * non-empty load, so the fit happens once per map. While set, dispatchVehicleUpdate treats
     * each update as a fresh selection instead of queueing it.
     */
    var fitBoundsPending: Boolean = false
    /**
     * Becomes true on the first queued update in dispatchVehicleUpdate; after that, later updates
     * wait in pendingVehicles and do not call handleVehicleUpdate from there.
     */
    var dataReady: Boolean = false
    private var selectedKey: String? = null
    var selectedVehicle: VehicleData? = null
    /**
     * Guards the observers and stopCamera: it is reset in initializeMap and set in onMapReady.
     */
    private var mapReady: Boolean = false
    lateinit var markerIconGenerator: MarkerIconRenderer
    var vehicleNo: String? = null
    var vehicleId: String? = null
        private set
    var vehicleType: String? = null
    private var driverPhone: String? = null
    /**
     * True only for the user names checked in onCreate; it lets setAddressText ask the API for a
     * missing address.
     */
    private var specialClient: Boolean = false
    /**
     * Updates waiting to be handed on; created in onCreate and drained into bufferedVehicles on
     * the first dispatch.
     */
    var pendingVehicles: Queue<VehicleData?>? = null
        private set
    var bufferedVehicles: Queue<VehicleData?>? = null
        private set
    /**
     * Polls the view model from startRefreshTimer; onStop cancels it but does not null it.
     */
    var refreshTimer: Timer? = null
        private set
    var vehicleList: ArrayList<VehicleData>? = null
    private var filteredVehicles: ArrayList<VehicleData>? = null
    lateinit var viewModel: VehicleViewModel
    var pageIndex: Int = 0
    var nearbyVehicles: List<String>? = null
    var searchQuery: String? = null
    var nearestVehicles: ArrayList<VehicleData>? = null
        private set
    private var mapFragment: SupportMapFragment? = null
    private var clusterManager: com.google.maps.android.clustering.ClusterManager<VehicleData>? = null
    private var boundsBuilder: LatLngBounds.Builder? = null
    /**
     * Case-insensitive substring filter on vehicle numbers for the all-vehicles marker list; empty
     * means no filter.
     */
    var vehicleNoFilter = ""
    /** The share dialog open on this map, dismissed once the share is sent. */
    var shareDialog: ShareTarget? = null
    /**
     * Read from the live-map info-window preference in onCreate; when true, marker taps do not
     * open the detail screen.
     */
    private var hideDetails = false
    /**
     * Polling period in milliseconds; with the default of 5000 the timer fires every five seconds.
     */
    var refreshInterval: Int = 5000

    private val indiaBounds = LatLngBounds(
        LatLng(23.63936, 68.14712),
        LatLng(28.20453, 97.34466)
    )

    /**
     * Markers whose tag is a VehicleData open the detail screen unless hideDetails is set. The
     * returned true consumes the tap, while false lets the map run its default click handling.
     * Markers with any other tag go to the subclass through handleMarkerSelected.
     */
    override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
        val tag = marker.getTag()
        if (tag is VehicleData) {
            var handled = false
            if (!hideDetails) {
                startVehicleDetail(tag)
                handled = true
            }
            return handled
        }
        return handleMarkerSelected(marker)
    }

    /**
     * When fitBoundsPending is set, the prepared vehicle becomes the selection, overlays are
     * redrawn and the subclass is notified. Otherwise it is queued in pendingVehicles, and only
     * the first such update moves the whole queue into bufferedVehicles, sets dataReady and
     * notifies the subclass. A null vehicle skips prepareVehicle, and the null itself is queued.
     */
    private fun dispatchVehicleUpdate(vehicle: VehicleData?) {
        val prepared = vehicle?.let { prepareVehicle(it) }
        if (fitBoundsPending) {
            loadingAnimation.hide()
            bufferedVehicles?.add(prepared)
            selectedVehicle = prepared
            redrawOverlays()
        } else {
            pendingVehicles?.add(prepared)
            if (dataReady) return
            pendingVehicles?.let { bufferedVehicles?.addAll(it) }
            pendingVehicles?.clear()
            dataReady = true
        }
        handleVehicleUpdate()
    }

    abstract fun prepareVehicle(vehicle: VehicleData?): VehicleData?

    abstract fun handleVehicleUpdate()

    abstract fun redrawOverlays()

    /**
     * Assets always get direction 360. Other vehicles get a bearing from the previous location in
     * terminalPacketMeta.pLoc, read as longitude at index 0 and latitude at index 1, to the
     * current position. atan2 returns degrees in the range -180 to 180, and the +360 then modulo
     * 360 folds this into 0 to 359; for example -90 becomes 270. With no previous location, the
     * direction is left unchanged.
     */
    private fun computeVehicleDirection(vehicle: VehicleData) {
        if (vehicle.vehicleType == "Asset") {
            vehicle.setDirection(360)
            return
        }
        val meta = vehicle.terminalPacketMeta
        if (!(meta?.pLoc.isNullOrEmpty())) {
            val lastLoc = vehicle.terminalPacketMeta?.pLoc
            if (lastLoc != null) {
                val prevLng = lastLoc[0] ?: 0.0
                val prevLat = lastLoc[1] ?: 0.0
                val bearingDeg = atan2(
                    vehicle.lng - prevLng,
                    vehicle.lat - prevLat
                ) * 180 / Math.PI
                vehicle.setDirection(((bearingDeg + 360) % 360).toInt())
            }
        }
    }

    /**
     * The target class comes from createDetailIntent; the vehicle id, number, type and driver
     * phone are passed as extras under the shared Constants keys.
     */
    private fun startVehicleDetail(vehicle: VehicleData?) {
        vehicle?.let {
            val createdIntent = createDetailIntent()
            createdIntent?.putExtra(Constants.vehicleIdKey, it.vehicleId)
            createdIntent?.putExtra(Constants.vehicleNoKey, it.vehicleNo)
            createdIntent?.putExtra(Constants.vehicleTypeKey, it.vehicleType)
            createdIntent?.putExtra(Constants.instance.phoneKey, it.driverPhoneNo)
            startActivity(createdIntent)
        }
    }

    /**
     * Looks up the id in the stored key map by vehicle number, so vehicleId stays null when the
     * number has no entry.
     */
    private fun loadVehicleIdFromPrefs() {
        vehicleId = PrefUtils.getKeysAndOuids()[vehicleNo]
    }

    /**
     * Registers three observers tied to this activity's lifecycle. It must run after viewModel is
     * assigned, which onCreate ensures.
     */
    fun observeViewModel() {
        viewModel.vehicleListData.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    // Responses that arrive before onMapReady are dropped, not replayed, because
                    // markers need the map.
                    if (!mapReady) return@observe
                    vehicleList = response.apiResponseModel?.vehicleDataList
                    filteredVehicles = response.apiResponseModel?.vehicleDataList
                    val vehicleDataArrayList = ArrayList<VehicleData>()
                    for (vehicle in vehicleList ?: arrayListOf()) {
                        // Vehicles whose status maps to NEW are removed from the list, which is
                        // then refilled in place with the rest.
                        if (VehicleStatus.getByUiValue(vehicle.state) != VehicleStatus.NEW) {
                            vehicleDataArrayList.add(vehicle)
                        }
                    }
                    vehicleList?.clear()
                    vehicleList?.addAll(vehicleDataArrayList)
                    if ((vehicleList?.size ?: 0) > 0) {
                        when {
                            // With no vehicle id this is the all-vehicles map: all remaining
                            // vehicles become markers, narrowed by vehicleNoFilter, so a filter of
                            // "ab" keeps a vehicle numbered "KA01AB". With an id, only the first
                            // vehicle is used, and the live animation preference decides between
                            // the queue path and setVehicleItem.
                            TextUtils.isEmpty(vehicleId) -> {
                                val markerList = when {
                                    vehicleNoFilter.isEmpty() -> vehicleList
                                    else -> vehicleList?.filterTo(ArrayList()) {
                                        it.vehicleNo?.contains(vehicleNoFilter, ignoreCase = true) == true
                                    }
                                }
                                setMarkerList(markerList)
                            }
                            PrefUtils.isLiveMapAnimation() -> dispatchVehicleUpdate(vehicleDataArrayList[0])
                            else -> setVehicleItem(vehicleDataArrayList[0])
                        }
                    } else {
                        Toast.makeText(
                            this@BaseMapActivity,
                            this@BaseMapActivity.resources.getString(R.string.Location_is_not_available),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                State.ERROR -> {
                    val error = response.apiErrorModel?.getException()
                    this@BaseMapActivity.handleApiError(error)
                }
                else -> {}
            }
        }
        viewModel.vehicleDetailLiveData.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    if (!mapReady) return@observe
                    val responseData = response.apiResponseModel ?: return@observe
                    // The detail response is a map keyed by vehicle id. Each non-NEW vehicle
                    // already in vehicleList takes the matching entry's position, status, trip and
                    // lock fields, and vehicles without a match are kept unchanged. Vehicles not
                    // already in vehicleList are not added.
                    val data = responseData.getData() as Map<String, VehicleData>? ?: return@observe
                    val mergedList = ArrayList<VehicleData>()
                    for (vehicle in vehicleList ?: arrayListOf()) {
                        if (VehicleStatus.getByUiValue(vehicle.state) != VehicleStatus.NEW) {
                            val match = data[vehicle.vehicleId]
                            if (match != null) {
                                vehicle.poi = match.poi
                                vehicle.speed = match.speed
                                vehicle.todayKm = match.todayKm
                                vehicle.lastUpdated = match.lastUpdated
                                vehicle.address = match.address
                                vehicle.state = match.state
                                vehicle.lat = match.lat
                                vehicle.lng = match.lng
                                vehicle.setDirection(match.getDirection())
                                vehicle.vehicleType = match.vehicleType
                                vehicle.vehicleNo = match.vehicleNo
                                vehicle.distanceFromLastStop = match.distanceFromLastStop
                                vehicle.durationFromLastStop = match.durationFromLastStop
                                vehicle.todayDu = match.todayDu
                                vehicle.ac = match.ac
                                vehicle.acCompatible = match.acCompatible
                                vehicle.terminalPacketMeta = match.terminalPacketMeta
                                vehicle.lockEnable = match.lockEnable
                                vehicle.lockFromApi = match.lockFromApi
                                vehicle.lock = match.lock
                                vehicle.odometer = match.odometer
                            }
                            mergedList.add(vehicle)
                        }
                    }
                    vehicleList?.clear()
                    vehicleList?.addAll(mergedList)
                    // The same selection as in the list observer: markers for the all-vehicles
                    // map, or the first merged vehicle for a single-vehicle screen.
                    if ((vehicleList?.size ?: 0) > 0) {
                        when {
                            TextUtils.isEmpty(vehicleId) -> {
                                val markerList = when {
                                    vehicleNoFilter.isEmpty() -> vehicleList
                                    else -> vehicleList?.filterTo(ArrayList()) {
                                        it.vehicleNo?.contains(vehicleNoFilter, ignoreCase = true) == true
                                    }
                                }
                                setMarkerList(markerList)
                            }
                            PrefUtils.isLiveMapAnimation() -> dispatchVehicleUpdate(mergedList[0])
                            else -> setVehicleItem(mergedList[0])
                        }
                    } else {
                        Toast.makeText(
                            this@BaseMapActivity,
                            this@BaseMapActivity.resources.getString(R.string.Location_is_not_available),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                State.ERROR -> {
                    val error = response.apiErrorModel?.getException()
                    this@BaseMapActivity.handleApiError(error)
                }
                else -> {}
            }
        }
        viewModel.selectedVehicleData.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    // The returned string is passed as the share key to shareLocation, together
                    // with the currently selected vehicle's number, address, id and coordinates.
                    selectedKey = response.apiResponseModel?.getData() as String?
                    shareLocation(
                        pageIndex,
                        selectedVehicle?.vehicleNo,
                        nearbyVehicles,
                        selectedVehicle?.address,
                        selectedVehicle?.vehicleId,
                        selectedVehicle?.lat,
                        selectedVehicle?.lng,
                        selectedKey,
                        shareDialog,
                        bottomSheet
                    )
                }
                State.ERROR -> {
                    val error = response.apiErrorModel?.getException()
                    this@BaseMapActivity.handleApiError(error)
                }
                else -> {}
            }
        }
    }

    abstract fun setVehicleItem(vehicle: VehicleData)

    /**
     * With no POI, the view shows the address, or "Not found". Special clients instead trigger an
     * API lookup, and the text built here is then empty. With a POI, the POI is prefixed with "At
     * " unless it contains the exact lowercase word "from", and the address, if any, follows on a
     * new line; for example POI "Depot" gives "At Depot" plus the address.
     */
    fun setAddressText(vehicle: VehicleData, addressView: TextView) {
        val sb = StringBuilder()
        sb.append("")
        when {
            TextUtils.isEmpty(vehicle.poi) -> {
                when {
                    TextUtils.isEmpty(vehicle.address) ->
                        if (specialClient) vehicle.getAddressFromAPI(this@BaseMapActivity, addressView, null)
                        else sb.append("Not found")
                    else -> sb.append(vehicle.address)
                }
            }
            else -> {
                if (vehicle.poi?.contains("from") == false) {
                    sb.append("At ")
                }
                sb.append(vehicle.poi)
                sb.append("\n")
                if (!TextUtils.isEmpty(vehicle.address)) {
                    sb.append(vehicle.address)
                }
            }
        }
        addressView.text = sb.toString()
    }

    /**
     * mapReady is reset first so the observers ignore data until getMapAsync calls onMapReady. The
     * fragment is set to retain its instance only on a fresh start, not when the activity is
     * restored from saved state.
     */
    fun initializeMap(savedInstanceState: Bundle?) {
        mapReady = false
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        if (savedInstanceState == null && mapFragment != null) {
            mapFragment?.setRetainInstance(true)
        }
        mapFragment?.getMapAsync(this)
        Logger.INSTANCE.logInfo("initializeMap")
    }

    /**
     * Builds a google.navigation URI to the selected vehicle's coordinates and limits the intent
     * to the Google Maps package. It shows a toast when no selected vehicle exists or no activity
     * can handle the intent.
     */
    fun openGoogleNavigation() {
        val uri: Uri
        val i: Intent?
        if (selectedVehicle != null) {
            uri = Uri.parse("google.navigation:q=" + selectedVehicle?.lat + ',' + selectedVehicle?.lng)
            i = Intent(Intent.ACTION_VIEW, uri)
            i.setPackage("com.google.android.apps.maps")
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i)
            } else {
                Toast.makeText(
                    this@BaseMapActivity,
                    resources.getString(R.string.Google_Maps_not_found),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                this@BaseMapActivity,
                resources.getString(R.string.No_location_has_been_specified),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Subclasses override this to name the detail screen opened from marker taps.
     */
    open fun createDetailIntent(): Intent? {
        return null
    }

    /**
     * Overspeed, running and idle get red, green and yellow icons; every other status, including
     * ones getByUiValue does not match, gets gray.
     */
    fun createStatusIcon(vehicle: VehicleData): com.google.android.gms.maps.model.BitmapDescriptor {
        return when (VehicleStatus.getByUiValue(vehicle.state)) {
            VehicleStatus.OVERSPEED -> com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.live_map_red)
            VehicleStatus.RUNNING -> com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.live_map_green)
            VehicleStatus.IDLE -> com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.live_map_yellow)
            else -> com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.live_map_gray)
        }
    }

    abstract fun createVehicleIcon(vehicle: VehicleData?): com.google.android.gms.maps.model.BitmapDescriptor?

    abstract fun handleMarkerSelected(marker: com.google.android.gms.maps.model.Marker): Boolean

    companion object {
        /**
         * Location.distanceTo gives metres between the two points. Results above 10000 m are
         * replaced by 0, so a 12 km gap yields 0, while 500 m is converted to the user's unit. A
         * NaN result also returns 0.
         */
        fun calculateDistance(
            destinationLatitude: Double,
            destinationLongitude: Double,
            currentLatitude: Double,
            currentLongitude: Double
        ): Double {
            var distance = 0.0
            val currentLocation = Location("Location1")
            currentLocation.latitude = currentLatitude
            currentLocation.longitude = currentLongitude
            val destinationLocation = Location("LocationB")
            destinationLocation.latitude = destinationLatitude
            destinationLocation.longitude = destinationLongitude
            val distanceInMeters = currentLocation.distanceTo(destinationLocation).toDouble()
            if (!distanceInMeters.isNaN()) {
                val cappedDistance = if (distanceInMeters > 10000) 0.0 else distanceInMeters
                distance = MeasurementUnits.companion.convertMetersToUnit(cappedDistance)
            }
            return distance
        }

        /**
         * Both strings are parsed with DateTimeUtils, and the difference of the second minus the
         * first is truncated to the requested unit. For example, 10:00 to 10:05 in MINUTE gives 5.
         * If the second date does not parse, the result is 0; if only the first fails, the epoch
         * is used instead. A second date earlier than the first gives a negative value, and any
         * exception thrown while parsing returns 0.
         */
        fun elapsedTime(firstDate: String?, secondDate: String?, unit: DurationUnit): Long {
            var elapsedTime: Long = 0
            try {
                val previousTime = DateTimeUtils.parseDateTime(firstDate)
                val currentTime = DateTimeUtils.parseDateTime(secondDate)
                val difference = if (currentTime != null) currentTime.time - (previousTime?.time ?: 0L) else 0L
                elapsedTime = when (unit) {
                    DurationUnit.MINUTE -> TimeUnit.MILLISECONDS.toMinutes(difference)
                    DurationUnit.SECOND -> TimeUnit.MILLISECONDS.toSeconds(difference)
                    DurationUnit.DAY -> TimeUnit.MILLISECONDS.toDays(difference)
                    DurationUnit.HOUR -> TimeUnit.MILLISECONDS.toHours(difference)
                    else -> 0L
                }
            } catch (e: Exception) {
                // ignore parse issues
            }
            return elapsedTime
        }
    }

    /**
     * Sets the map type from the satellite preference and applies the raw style resource, logging
     * a missing one. It then sets zoom limits, maximum 24 with the zoom-in preference or 18
     * without it and minimum 2. fitBoundsPending is set so the first marker load fits the camera.
     */
    override fun onMapReady(map: com.google.android.gms.maps.GoogleMap) {
        Logger.INSTANCE.logInfo("onMapReady")
        googleMap = map
        mapReady = true
        updateMapType(PrefUtils.isSatelliteView())
        try {
            map.setMapStyle(
                com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(
                    this@BaseMapActivity,
                    R.raw.map_style
                )
            )
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        if (PrefUtils.isZoomInEnable()) googleMap?.setMaxZoomPreference(24.0f)
        else googleMap?.setMaxZoomPreference(18.0f)
        googleMap?.setMinZoomPreference(2.0f)
        fitBoundsPending = true
        // move the map's built-in control to the top right
        val myLocationBtn = mapFragment?.view?.findViewById<View?>(Integer.parseInt("1"))
        // The control is found by view ids inside the map fragment's view. Margins of 160 px at
        // the top and 30 px at the right are applied after aligning it to the parent's top.
        if (myLocationBtn != null) {
            val rlp = (myLocationBtn.parent as View)
                .findViewById<View>(Integer.parseInt("5")).layoutParams as RelativeLayout.LayoutParams
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            rlp.setMargins(0, 160, 30, 0)
        }
        // The my-location layer is enabled only if fine location permission is already granted;
        // nothing is requested here.
        if (ContextCompat.checkSelfPermission(
                this@BaseMapActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.setMyLocationEnabled(true)
        }

        // The cluster manager handles camera-idle and marker-click events. A later setMapListeners
        // call replaces the marker click listener with this activity, so the order of those calls
        // decides who receives taps.
        val manager = com.google.maps.android.clustering.ClusterManager<VehicleData>(this@BaseMapActivity, googleMap)
        clusterManager = manager
        googleMap?.setOnCameraIdleListener(manager)
        googleMap?.setOnMarkerClickListener(clusterManager)
        val renderer = VehicleDataCluster(
            this@BaseMapActivity,
            googleMap,
            clusterManager
        )
        clusterManager?.setRenderer(renderer)
    }

    /**
     * The intent supplies the vehicle number, id, type and driver phone. A "nearest vehicles"
     * extra holds a JSON list of vehicles, and when it is present the fetch and timer methods
     * return without requesting data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        markerIconGenerator = MarkerIconRenderer(this@BaseMapActivity)
        viewModel = ViewModelProvider(this).get(VehicleViewModel::class.java)
        vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)
        vehicleId = intent.getStringExtra(Constants.vehicleIdKey)
        val nearbyPayload = intent.getStringExtra("nearest vehicles")
        hideDetails = PrefUtils.isLiveMapInfoWindow()
        if (nearbyPayload != null) {
            val type = object : TypeToken<ArrayList<VehicleData?>?>() {}.type
            nearestVehicles = Gson().fromJson<Any>(nearbyPayload, type) as ArrayList<VehicleData>?
        }
        // Falls back to the stored id only when the intent gave a number but no id.
        if (vehicleId == null && vehicleNo != null) loadVehicleIdFromPrefs()
        vehicleType = intent.getStringExtra(Constants.vehicleTypeKey)
        driverPhone = intent.getStringExtra(Constants.instance.phoneKey)
        // Both queues must exist before any observer can call dispatchVehicleUpdate, which only
        // reaches them through safe calls.
        pendingVehicles = LinkedList<VehicleData?>()
        bufferedVehicles = LinkedList<VehicleData?>()
        AnalyticsLogger.instance.logDownload()
        // these accounts fetch a missing address from the API
        val userClientData = UserDataHolder().getUserClientData()
        if (userClientData != null) {
            val username = userClientData.username
            specialClient = username.equals("clientalpha", ignoreCase = true) ||
                username.equals("clientbravo", ignoreCase = true) ||
                username.equals("clientcharlie", ignoreCase = true) ||
                username.equals("clientdelta", ignoreCase = true) ||
                username.equals("clientecho", ignoreCase = true) ||
                username.equals("clientfoxtrot", ignoreCase = true)
        }
        // Registered last, after all fields the observers read have been set.
        observeViewModel()
    }

    override fun onStop() {
        super.onStop()
        // Polling stops while the screen is hidden; startRefreshTimer has to be called again to
        // resume it.
        refreshTimer?.cancel()
    }

    fun stopCamera() {
        // Clears all markers and overlays, but only once the map exists.
        if (mapReady) {
            googleMap?.clear()
        }
    }

    fun updateMapType(isCheck: Boolean) {
        // Type 4 is used when the flag is true and type 1 otherwise.
        googleMap?.setMapType(if (isCheck) 4 else 1)
    }

    fun setMapListeners() {
        googleMap?.setOnMapClickListener(this@BaseMapActivity)
        googleMap?.setOnMarkerClickListener(this@BaseMapActivity)
    }

    fun enableMyLocationButton() {
        googleMap?.getUiSettings()?.setMyLocationButtonEnabled(true)
    }

    /**
     * Cancels any previous timer so only one poller runs. It calls fetchVehicles until
     * initialLoadDone is set, then schedules a repeating task with no initial delay, so the first
     * tick fires at once.
     */
    fun startRefreshTimer() {
        if (nearestVehicles != null) return
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }
        if (!initialLoadDone) {
            fetchVehicles()
        }
        refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so each tick posts to the main looper
                // before calling the view model. With no vehicle id it reloads all vehicles;
                // otherwise it refreshes that id.
                Handler(Looper.getMainLooper()).post {
                    if (TextUtils.isEmpty(vehicleId)) {
                        viewModel.loadVehicles()
                    } else {
                        viewModel.refreshById(vehicleId)
                    }
                }
            }
        }, 0, refreshInterval.toLong())
    }

    /**
     * Initial load path: fetchById for a single vehicle, while the timer uses refreshById.
     */
    fun fetchVehicles() {
        if (nearestVehicles != null) return
        if (TextUtils.isEmpty(vehicleId)) {
            viewModel.loadVehicles()
        } else {
            viewModel.fetchById(vehicleId)
        }
    }

    /**
     * Rebuilds all vehicle markers in one of two modes. With clustering on, vehicles become
     * cluster items; otherwise they become plain markers in the "vehicles" collection, each tagged
     * with its vehicle. Both holders are emptied first, so a reload replaces the previous markers.
     */
    fun setMarkerList(vehicles: ArrayList<VehicleData>?) {
        // The info window adapter is chosen by hideDetails: the live-marker window when set, and
        // the route window from bindCameraListener otherwise.
        if (hideDetails) googleMap?.setInfoWindowAdapter(LiveMarkerInfoWindow(this))
        else bindCameraListener()

        // A fresh builder is created only while a fit is pending, so later loads keep the first
        // builder that fitBoundsWithPadding reuses.
        if (fitBoundsPending) {
            boundsBuilder = LatLngBounds.Builder()
        }

        val useCluster = PrefUtils.isClustering()
        clusterManager?.clearItems()
        val markerManager = clusterManager?.getMarkerManager()
        val markerCollection = markerManager?.let { it.getCollection("vehicles") ?: it.newCollection("vehicles") }
        markerCollection?.clear()

        vehicles?.forEach { vehicle ->
            computeVehicleDirection(vehicle)
            val customIcon = createVehicleIcon(vehicle)
            vehicle.icon = customIcon

            when {
                useCluster -> {
                    clusterManager?.addItem(vehicle)
                }
                else -> {
                    Logger.INSTANCE.logError("=====marker")
                    val markerOptions = com.google.android.gms.maps.model.MarkerOptions()
                        .icon(customIcon)
                        .position(LatLng(vehicle.lat, vehicle.lng))
                    val marker = markerCollection?.addMarker(markerOptions)
                    marker?.setTag(vehicle)
                }
            }

            // Points are collected only while the fit is pending, so the camera covers every
            // vehicle from that one load.
            if (fitBoundsPending) boundsBuilder?.include(vehicle.position)
        }

        // Fits the camera to the screen size with 50 px padding, then clears the flag. An empty or
        // null list leaves the flag set, so the next non-empty load fits instead.
        if (fitBoundsPending && !vehicles.isNullOrEmpty()) {
            val viewWidth: Int = resources.displayMetrics.widthPixels
            val viewHeight: Int = resources.displayMetrics.heightPixels

            val bounds: LatLngBounds? = boundsBuilder?.build()
            bounds?.let { googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(it, viewWidth, viewHeight, 50)) }
            fitBoundsPending = false
        }

        when {
            useCluster -> {
                clusterManager?.cluster()
                // Tapping a cluster zooms to the bounds of its items with 50 px padding and
                // consumes the tap. Camera errors are printed, not thrown.
                clusterManager?.setOnClusterClickListener { cluster ->
                    val builder = LatLngBounds.builder()
                    cluster.getItems()?.forEach { item ->
                        if (item != null) {
                            builder.include(item.position)
                        }
                    }
                    val clusterBounds = builder.build()
                    try {
                        googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(clusterBounds, 50))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    true
                }
                // Returns true, consuming the tap, only when the detail screen was opened.
                clusterManager?.setOnClusterItemClickListener { item ->
                    if (!hideDetails) {
                        startVehicleDetail(item)
                    }
                    !hideDetails
                }
            }
            else -> {
                // In plain-marker mode, taps on the collection's markers go to the subclass.
                markerCollection?.setOnMarkerClickListener { handleMarkerSelected(it) }
            }
        }
    }

    /**
     * This reuses the builder from the first marker load with vehicles, and it does nothing before
     * that load.
     */
    fun fitBoundsWithPadding() {
        // Returns without moving the camera while the fit is still pending, or when no builder
        // exists.
        val bounds = if (fitBoundsPending) null else boundsBuilder?.build()
        bounds?.let { googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(it, 200)) }
    }

    /**
     * Only installs the route info window adapter; no camera listener is registered here.
     */
    fun bindCameraListener() {
        googleMap?.setInfoWindowAdapter(RouteMarkerInfoWindow(this))
    }

    /**
     * A vehicle reported as running or overspeed is stale when its last update is more than 15
     * minutes old. In that case its speed is set to 0 and true is returned; for example, running
     * and 20 minutes old gives true. Other statuses, or a date that does not parse, give false.
     */
    fun checkStaleMovement(vehicle: VehicleData?, vehicleStatus: VehicleStatus): Boolean {
        var stale = false
        try {
            val lastUpdatedDate = DateTimeUtils.parseDate(vehicle?.lastUpdated)
            var minutesSinceUpdate: Long? = null
            if (lastUpdatedDate != null) {
                minutesSinceUpdate = DateTimeUtils.getDateDifference(lastUpdatedDate, Date(), TimeUnit.MINUTES)
            }
            if ((vehicleStatus == VehicleStatus.RUNNING || vehicleStatus == VehicleStatus.OVERSPEED)
                && (minutesSinceUpdate ?: 0L) > 15L
            ) {
                vehicle?.speed = 0
                stale = true
            }
        } catch (e: NullPointerException) {
            // treat missing data as not stale
        }
        return stale
    }

    /**
     * Bearing in degrees from previousPoint to currentPoint, with longitude difference as the
     * first atan2 argument. The +360 is added without a modulo, so the result lies between 180 and
     * 540; due east gives 90 + 360 = 450.
     */
    fun calculateBearing(currentPoint: VehicleCoordinate, previousPoint: VehicleCoordinate): Double {
        return atan2(
            currentPoint.longitude - previousPoint.longitude,
            currentPoint.latitude - previousPoint.latitude
        ) * 180 / Math.PI + 360
    }

}
