/*
 * Shows one vehicle's location history on an osmdroid map, in a mode taken from the intent's
 * behaviour extra. In "locate" mode it requests history for a date, either from the intent or from
 * the filter dialog. In "point" mode it shows one status marker from a serialized report. Any
 * other mode requests a report for a date range. onCreate reads the extras, then setupMap picks
 * the mode and fires the request, and observeViewModel turns results into a route polyline or a
 * vehicle marker. The marker click handlers share selectedMarker so that only one info window
 * stays open, and addressData carries address replies to the window that asked for them.
 */
package com.renlavel.gps.tracker.historyLocation

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.enums.VehicleType
import com.renlavel.gps.tracker.model.HistoryLocationRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.StatusReportDTO
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HistoryLocationBinding
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.infowindow.InfoWindow
import app.screens.HistoryLocationFilterDialog
import app.tracker.vehicles.VehicleIconResolver
import kotlin.math.atan2

/**
 * The filter dialog calls back through onComplete to start a history request for the chosen date.
 */
@AndroidEntryPoint
class HistoryLocationActivity : HistoryLocationHiltActivity(), HistoryLocationFilterDialog.LocationSelectedListener {

    // INITIALIZE

    lateinit var binding: HistoryLocationBinding
    /**
     * Assigned in onCreate before setupMap runs, because setupMap may issue a request straight
     * away.
     */
    lateinit var routeViewModel: RouteViewModel

    /**
     * Stays null until setupMap, so every use goes through ?. and does nothing before then.
     */
    var mapController: MapController? = null
    /**
     * Holds the last single coordinate from coordinateResult, or null when that reply carried no
     * data.
     */
    var coordinate: VehicleCoordinate? = null
    /**
     * Kept only so onDestroy can drop the reference; the dialog itself is not dismissed there.
     */
    private var filterDialog: HistoryLocationFilterDialog? = null
    /**
     * In locate mode a non-null value skips the dialog, and in route mode it is read again and
     * joined with endDate.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * When true the filter button is hidden, so the dialog cannot be reopened.
     */
    private var isStatus = false
    /**
     * setupMap compares it ignoring case, but onRouteMarkerClick compares it exactly; a null value
     * matches neither "locate" nor "point" and falls into route mode.
     */
    private var mode: String? = null
    /**
     * Only used in point mode, where startLocation is parsed as "latitude,longitude".
     */
    private var statusReport: StatusReportDTO? = null
    /**
     * The marker whose info window was opened last, used to close that window when another opens
     * and to reposition it on scroll.
     */
    var selectedMarker: Marker? = null
    /**
     * Only used to choose the vehicle icon through VehicleType.getByType.
     */
    private var vehicleType: String? = null
    /**
     * Shown in info windows and the toolbar subtitle, and used as the key into the PrefUtils ouid
     * map.
     */
    private var vehicleNo: String? = null

    // STATUS

    var filterShown: Boolean = false
    /**
     * Carries address lookups from the addressResult observer to the info window opened by
     * onRouteMarkerClick; only non-null results are posted to it.
     */
    val addressData = MutableLiveData<String>()

    // LIVEDATA

    private val filterVisibleData = MutableLiveData<Boolean>()

    // LIFECYCLE METHOD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // osmdroid needs its configuration loaded before the map view is created, so this runs
        // before the layout is inflated.
        Configuration.getInstance().load(applicationContext, PreferenceManager.getDefaultSharedPreferences(applicationContext))

        binding = HistoryLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        routeViewModel = ViewModelProvider(this)[RouteViewModel::class.java]
        vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)
        vehicleType = intent.getStringExtra(Constants.vehicleTypeKey)
        startDate = intent.getStringExtra(Constants.instance.startDateKey)
        mode = intent.getStringExtra(Constants.behaviourKey)
        // This flag is read with a literal key rather than one from Constants.
        isStatus = intent.getBooleanExtra("isStatus", false)
        // A missing extra gives null, while an extra of another Serializable type would throw a
        // ClassCastException.
        statusReport =
            intent.getSerializableExtra("status report data") as StatusReportDTO?

        // Set up Action Bar
        setUpActionBar(binding.toolbar.myToolbar, getString(R.string.locate))

        // setupMap may fire a request before observeViewModel registers its observers; LiveData
        // still hands its latest value to an observer when that observer is added.
        setupMap()
        observeViewModel()

        // The status flow has no date filter to choose, so its button is removed.
        if (isStatus) {
            binding.fabMenu.visibility = View.GONE
        }

        // Listener
        binding.fabMenu.setOnClickListener { v -> onFilterClick(v) }
    }

    override fun onDestroy() {
        super.onDestroy()
        filterDialog = null
    }

    // MARKER CLICK

    private fun onRouteMarkerClick(
        marker: Marker,
        view: MapView
    ): Boolean {

        // A new window is built for each click. The empty onOpen and onClose skip
        // BasicInfoWindow's own filling, and the views are filled by hand below.
        val infoWindow = object : BasicInfoWindow(
            R.layout.history_location_info_window,
            binding.mapView
        ) {
            override fun onOpen(item: Any) {}
            override fun onClose() {}
        }

        Logger.INSTANCE.logInfo("Openmap marker clicked.........")

        // addMarker stores a VehicleCoordinate as relatedObject on every marker whose click
        // listener leads here.
        val coordinate = marker.relatedObject as VehicleCoordinate

        val view = infoWindow.view

        val tv_vehicle_no: TextView = view.findViewById(R.id.tv_info_vehicle_no)
        val tv_address: TextView = view.findViewById(R.id.tv_info_address)
        val tv_speed: TextView = view.findViewById(R.id.tv_info_speed)
        val tv_distance: TextView = view.findViewById(R.id.tv_info_distance)
        val tv_duration: TextView = view.findViewById(R.id.tv_info_duration)
        val tv_time: TextView = view.findViewById(R.id.tv_info_time)
        val tv_latlng: TextView = view.findViewById(R.id.tv_info_latlng)
        val iv_icon: ImageView = view.findViewById(R.id.iv_info)

        tv_vehicle_no.text = vehicleNo

        // An address is looked up only when it is missing or equals the literal "Not found";
        // otherwise the cached one is shown at once.
        if (coordinate.address == null || coordinate.address.equals("Not found")) {
            val refk = coordinate.refk;
            // The lookup is keyed by refk, and the reply arrives later through
            // routeViewModel.addressResult and then addressData.
            routeViewModel.requestAddress(
                coordinate.refk
            )

            // Drops the observer from an earlier click, so a late reply only updates the window
            // opened now.
            addressData.removeObservers(this)
            // addressData keeps its last value, and observe hands that value to the new observer
            // during the call. The flag is still false then, so the previous marker's address is
            // ignored; it turns true only after observe returns.
            var awaitingReply = false
            addressData.observe(this) { address ->
                if (!awaitingReply) return@observe
                // A reply of "Not found", in any case, falls back to a "latitude,longitude" text.
                // That text is stored on the coordinate, so the next click shows it without a new
                // request.
                if (address.equals("Not found", ignoreCase = true)) {
                    coordinate.address = "${coordinate.latitude},${coordinate.longitude}"
                } else {
                    coordinate.address = address
                }
                tv_address.text = coordinate.address
            }
            awaitingReply = true

        } else {
            tv_address.text = coordinate.address
        }


        tv_latlng.text = "${coordinate.latitude} , ${coordinate.longitude}"
        // toInt truncates, so a speed of 42.9 is shown as "42" followed by the distance label and
        // "ph".
        tv_speed.text = "${coordinate.speed.toInt()} ${UnitLabels.getDistanceLabel(this)}ph"
        // Two decimals in the default locale, so 3.456 becomes "3.46 km".
        tv_distance.text = "${String.format("%.2f", coordinate.distance)} km"
        tv_duration.text = "${coordinate.duration}"

        // An exact, case-sensitive match; in any other mode the status icon and status text are
        // hidden.
        if (mode.equals("locate")) {

            // Running uses the normal-speed colour, and any other status uses the overspeed
            // colour.
            iv_icon.setColorFilter(getColor(if (coordinate.status == VehicleStatus.RUNNING.uiValue) R.color.n_card_text_normal_speed else R.color.n_card_text_ovespeed))
            tv_time.text = coordinate.status
        } else {
            iv_icon.visibility = View.GONE
            tv_time.visibility = View.GONE
        }
        marker.infoWindow = infoWindow
        // Close the info window of the previously selected marker
        selectedMarker?.infoWindow?.takeIf { it.isOpen }?.close()
        selectedMarker = marker
        marker.showInfoWindow()
        // Returning true marks the tap as handled.
        return true
    }

    /**
     * data and marker.relatedObject are the same StatusReportDTO, because addStatusMarker passes
     * it both ways.
     */
    private fun onStatusMarkerClick(
        data: StatusReportDTO?,
        marker: Marker,
        view: MapView
    ): Boolean {

        val infoWindow = object : BasicInfoWindow(R.layout.history_location_info_window, binding.mapView) {
            override fun onOpen(item: Any) {}
            override fun onClose() {}
        }

        Logger.INSTANCE.logInfo("Openmap marker clicked.........")

        val coordinate = marker.relatedObject as StatusReportDTO

        val view = infoWindow.view

        val tv_vehicle_no: TextView = view.findViewById(R.id.tv_info_vehicle_no)
        val tv_address: TextView = view.findViewById(R.id.tv_info_address)
        val tv_speed: TextView = view.findViewById(R.id.tv_info_speed)
        val tv_time: TextView = view.findViewById(R.id.tv_info_time)
        val tv_latlng: TextView = view.findViewById(R.id.tv_info_latlng)
        val iv_icon: ImageView = view.findViewById(R.id.iv_info)


        tv_vehicle_no.text = vehicleNo
        tv_address.text = coordinate.startAddress
        // startLocation is split on its comma, with the first part shown as latitude and the
        // second as longitude.
        tv_latlng.text =
            "${data?.startLocation?.split(",")?.toTypedArray()?.get(0)} , ${data?.startLocation?.split(",")?.toTypedArray()?.get(1)}"
        // A status point has no speed, so zero is shown with the current distance label.
        tv_speed.text = "0 ${UnitLabels.getDistanceLabel(this)}ph"
        // Running gives the normal-speed colour, idle gives yellow, and any other status gives the
        // overspeed colour.
        iv_icon.setColorFilter(getColor(if (coordinate.vehicleStatus == VehicleStatus.RUNNING.uiValue) R.color.n_card_text_normal_speed else if (coordinate.vehicleStatus == VehicleStatus.IDLE.uiValue) R.color.n_yellow_dot else R.color.n_card_text_ovespeed))
        tv_time.text = coordinate.vehicleStatus

        marker.infoWindow = infoWindow
        // Close the info window of the previously selected marker
        selectedMarker?.infoWindow?.takeIf { it.isOpen }?.close()
        selectedMarker = marker
        marker.showInfoWindow()
        return true
    }

    private fun drawRoute(vehicleCoordinate: ArrayList<VehicleCoordinate>) {
        // The route view zooms out to 12, from the initial 15 set in setupMap.
        mapController?.setZoom(12)
        val geoPoints = ArrayList<GeoPoint>()
        val line = Polyline()
        for (c in vehicleCoordinate) {
            geoPoints.add(GeoPoint(c.latitude, c.longitude))
        }

        line.setPoints(geoPoints)
        if (geoPoints.isNotEmpty()) {
            // Centres on the middle point; with 31 points that is index 15.
            mapController?.animateTo(geoPoints[geoPoints.size / 2])
        }
        line.color = ContextCompat.getColor(this, R.color.route_normal)
        line.width = 7f

        binding.mapView.overlayManager.add(line)
        // Add direction markers every 15 points, then markers for start and end points
        var i = 0
        var previousPoint: VehicleCoordinate? = null

        // Bearings need at least two points, because the first point looks ahead to
        // vehicleCoordinate[1].
        if (vehicleCoordinate.size > 1) {

            for (current in vehicleCoordinate) {

                // The first point has no predecessor, so it takes the direction from itself to the
                // second point; every later point takes the direction from the point before it.
                val bearing = if (i == 0) {
                    calculateBearing(vehicleCoordinate[1], current)
                } else {
                    calculateBearing(current, previousPoint)
                }

                // calculateBearing returns values in (180, 540], so the modulo maps them into [0,
                // 360). A result of 0 happens for a repeated position and also for a move due
                // north, and then the previous point's direction is kept.
                var b = bearing % 360
                if (b != 0.toDouble()) {
                    current.directionDegree = b.toInt()
                } else {
                    if (previousPoint != null)
                        current.directionDegree = previousPoint.directionDegree
                }
                previousPoint = current

                // i reaches 0 only on the first pass, because it is reset to 0 and then
                // incremented. Arrows therefore land at indices 15, 30, 45 and so on.
                if (i == 15) {
                    addMarker(
                        GeoPoint(
                            current.latitude,
                            current.longitude
                        ),
                        3,
                        current
                    )
                    i = 0
                }
                i++
            }

        }

        // Start and stop pins are added last so they are drawn above the arrows; a one-point route
        // puts both pins on the same spot.
        if (geoPoints.size > 0) {
            addMarker(
                geoPoints[0],
                1,
                vehicleCoordinate[0]
            )
            addMarker(
                geoPoints[geoPoints.size - 1],
                2,
                vehicleCoordinate[vehicleCoordinate.size - 1]
            )

        }

        binding.mapView.invalidate()
    }

    private fun requestHistory(requestData: HistoryLocationRequestData) {
        // The spinner is shown before the request, and the observers hide it on success or error.
        loadingAnimation.show()
        routeViewModel.requestHistory(
            requestData
        )

        binding.toolbar.myToolbar.subtitle = vehicleNo
    }

    private fun requestReport(requestData: ReportRequestData) {
        loadingAnimation.show()
        // The date range is logged for analytics before the report request is sent.
        AnalyticsLogger.instance.logHistoryQuery(requestData.dateRange, vehicleNo)
        routeViewModel.requestReport(
            requestData
        )
    }


    // OBSERVE VIEW MODEL

    /* Observe ViewModel Data */
    private fun observeViewModel() {
        // A successful route result is drawn as a polyline with markers, and a null data result
        // shows the no-data toast instead.
        routeViewModel.routeResult.observe(this) {
            when (it.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    if (it.apiResponseModel?.data != null) {
                        binding.toolbar.myToolbar.title = "Route"
                        // The data is cast without a type check, on the assumption that the route
                        // reply is a list of VehicleCoordinate.
                        val data = it.apiResponseModel?.data as ArrayList<VehicleCoordinate>?
                        if (data != null) {
                            drawRoute(data)
                        }
                    } else {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.No_data_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(it.apiErrorModel?.exception)
                }

                else -> {

                }
            }
        }

        // Address replies only feed addressData, so the info window that asked can fill its
        // address field.
        routeViewModel.addressResult.observe(this) {
            when (it.state) {
                State.SUCCESS -> {
                    // A null result is not passed on, so the address stays unresolved.
                    val result = it.apiResponseModel?.data as String?
                    if (result != null) addressData.value = result
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError((it.apiErrorModel?.exception))
                }

                else -> {

                }
            }
        }

        // A single coordinate is shown as a vehicle marker at close zoom.
        routeViewModel.coordinateResult.observe(this) {
            when (it.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // coordinate is a mutable property, so Kotlin cannot smart-cast it after the
                    // null check. That is why the lines below keep ?. and the 0.0 fallbacks.
                    this.coordinate = it.apiResponseModel?.data as VehicleCoordinate?
                    if (this.coordinate == null) {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.No_data_found),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@observe
                    }
                    // Zoom 18 shows a close street view around the single vehicle.
                    mapController?.setZoom(18)
                    addMarker(
                        GeoPoint(
                            this.coordinate?.latitude ?: 0.0,
                            this.coordinate?.longitude ?: 0.0
                        ),
                        0,
                        this.coordinate
                    )
                    mapController?.animateTo(
                        GeoPoint(
                            this.coordinate?.latitude ?: 0.0,
                            this.coordinate?.longitude ?: 0.0
                        )
                    )
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError((it.apiErrorModel?.exception))
                }

                else -> {

                }
            }
        }

        // The same LiveData is handed to the dialog, and its value is mirrored here so that
        // showFilterDialog can open the dialog again.
        filterVisibleData.observe(this) {
            filterShown = it
        }
    }

    // MAP

    private fun setupMap() {
        // Set the default map source
        binding.mapView.setTileSource(TileSourceFactory.MAPNIK)

        // Enable zoom controls and multi-touch controls
        binding.mapView.setBuiltInZoomControls(true)
        binding.mapView.setMultiTouchControls(true)

        // Set the zoom level
        mapController = binding.mapView.controller as MapController
        // This zoom is only the starting level, because drawRoute sets 12 and coordinate results
        // set 18.
        mapController?.setZoom(15)

        // The mode comparison ignores case here, so "Locate" and "locate" both select this branch.
        val isLocate = mode.equals("locate", ignoreCase = true)

        if (isLocate) {
            binding.toolbar.myToolbar.title = resources.getString(R.string.locate)
            // With a start date the history is requested at once instead of showing the filter dialog
            if (startDate != null) {
                // The date is passed on as if it had been picked in the dialog, which builds and
                // sends the history request.
                onComplete(startDate.toString())
            } else {
                showFilterDialog()
            }

        } else if (mode.equals(
                "point",
                ignoreCase = true
            )
        ) {
            binding.toolbar.myToolbar.title = resources.getString(R.string.locate)

            // startLocation is parsed as "latitude,longitude", and a null report or location
            // places the marker at 0.0, 0.0.
            addStatusMarker(
                GeoPoint(
                    statusReport?.startLocation?.split(",")?.toTypedArray()?.get(0)?.toDouble() ?: 0.0,
                    statusReport?.startLocation?.split(",")?.toTypedArray()?.get(1)?.toDouble() ?: 0.0
                ), 0, statusReport
            )

            mapController?.animateTo(
                GeoPoint(
                    statusReport?.startLocation?.split(",")?.toTypedArray()?.get(0)?.toDouble() ?: 0.0,
                    statusReport?.startLocation?.split(",")?.toTypedArray()?.get(1)?.toDouble() ?: 0.0
                )
            )
        } else {
            // Route mode: the date range comes from the intent
            startDate = intent.getStringExtra(Constants.instance.startDateKey)
            // The range is sent as "start-end"; start A and end B give "A-B", and a missing extra
            // appears as the text null.
            endDate = intent.getStringExtra(Constants.instance.endDateKey)
            val dateRange = "$startDate-$endDate"
            val request = ReportRequestData()
            val map = PrefUtils.getKeysAndOuids()

            request.dateRange = dateRange
            // A vehicle missing from the ouid map sends a null ouid.
            request.ouid = map[vehicleNo] as String?
            requestReport(request)
        }

        // Close and reopen the selected marker's info window on scroll
        binding.mapView.addMapListener(object : MapListener {
            // Closing and reopening the open window redraws it at the marker's new screen position
            // while the map scrolls.
            override fun onScroll(event: ScrollEvent): Boolean {
                val infoWindow = selectedMarker?.infoWindow
                if (infoWindow != null && infoWindow.isOpen) {
                    infoWindow.close()
                    selectedMarker?.showInfoWindow()
                }
                return true
            }

            override fun onZoom(event: ZoomEvent): Boolean {
                // Returning false leaves zoom events to other listeners.
                return false
            }
        })

        // Create a MapEventsReceiver to handle long-press events
        val mapEventsReceiver = object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                return false
            }

            override fun longPressHelper(p: GeoPoint): Boolean {
                // A long press closes every open window, and returning false leaves the event
                // unconsumed.
                InfoWindow.closeAllInfoWindowsOn(binding.mapView)
                return false
            }
        }

        // Add a MapEventsOverlay for the receiver
        val mapEventsOverlay = MapEventsOverlay(mapEventsReceiver)
        binding.mapView.overlays.add(mapEventsOverlay)
    }

    /* Add OnClick Listener */
    private fun onFilterClick(view: View?) {
        // The button passes replace=true, while the dialog opened automatically in setupMap uses
        // the default false.
        showFilterDialog(true)
    }

    // SHOW FILTER DIALOG

    private fun showFilterDialog(replace: Boolean = false) {

        // filterShown is set before the dialog opens, so a second call cannot stack another
        // dialog.
        if (!filterShown) {
            filterShown = true
            filterDialog = HistoryLocationFilterDialog(filterVisibleData, vehicleNo, replace).apply {
                // A non-cancelable dialog cannot be closed with the back key or an outside touch.
                isCancelable = false
            }
            filterDialog?.show(supportFragmentManager, "location filter view")
        }
    }

    // MARKERS

    fun addMarker(
        geoPoint: GeoPoint,
        icon: Int,
        data: VehicleCoordinate?
    ) {
        // Remove the previously selected marker from the map
        selectedMarker?.remove(binding.mapView)


        val marker = Marker(binding.mapView)
        marker.position = geoPoint
        // Anchoring at the bottom centre puts the tip of the pin on the coordinate.
        marker.setAnchor(0.5f, 1.0f)

        // Icon codes: 0 is the vehicle icon from its status and type, 1 is the start pin, 2 is the
        // stop pin, and 3 is an arrow rotated to the point's direction.
        val drawable: Int = when (icon) {
            0 -> {  // vehicle icon
                VehicleIconResolver.getVehicleIcon(VehicleStatus.getByUiValue(data?.status), VehicleType.getByType(vehicleType))
            }

            1 -> {  // start
                R.drawable.play_start
            }

            2 -> {  // stop
                R.drawable.play_stop
            }

            3 -> {  // direction arrow
                // directionDegree is set by drawRoute's bearing loop, and 0 is used when no data
                // is given.
                marker.rotation = data?.directionDegree?.toFloat() ?: 0f
                R.drawable.route_arrow
            }

            else -> {
                0
            }
        }
        // onRouteMarkerClick reads this back to fill the window.
        marker.relatedObject = data
        marker.icon = ContextCompat.getDrawable(this, drawable)

        // Every marker added here opens the route info window, including the start, stop and arrow
        // markers.
        marker.setOnMarkerClickListener { marker, map ->
            onRouteMarkerClick(marker, map)
        }
        binding.mapView.overlays.add(marker)

        binding.mapView.invalidate()
    }

    /**
     * Used only by point mode, where code 0 selects the vehicle icon from the report's status.
     */
    fun addStatusMarker(
        geoPoint: GeoPoint,
        icon: Int,
        data: StatusReportDTO?
    ) {

        val marker = Marker(binding.mapView)
        marker.position = geoPoint
        marker.setAnchor(0.5f, 1.0f)

        val drawable: Int = when (icon) {
            0 -> {  // vehicle icon
                VehicleIconResolver.getVehicleIcon(VehicleStatus.getByUiValue(data?.vehicleStatus), VehicleType.getByType(vehicleType))
            }

            else -> {
                0
            }
        }
        marker.relatedObject = data
        marker.icon = ContextCompat.getDrawable(this, drawable)

        marker.setOnMarkerClickListener { marker, map ->
            onStatusMarkerClick(data, marker, map)
        }

        binding.mapView.overlays.add(marker)
        binding.mapView.invalidate()
    }

    /**
     * atan2 takes the longitude change as x and the latitude change as y, so the angle is measured
     * clockwise from north on a flat grid. A move east gives 90, plus 360, which is 450, and
     * drawRoute's modulo turns it into 90. A null previous point counts as 0.0, 0.0.
     */
    fun calculateBearing(
        currentPoint: VehicleCoordinate,
        previousPoint: VehicleCoordinate?
    ): Double {
        val deltaLongitude =
            currentPoint.longitude - (previousPoint?.longitude ?: 0.0)
        val deltaLatitude =
            currentPoint.latitude - (previousPoint?.latitude ?: 0.0)

        // Calculate angle
        val angle = atan2(
            deltaLongitude,
            deltaLatitude
        )

        // Convert angle to degrees
        return (180 * angle / Math.PI) + 360
    }

    /**
     * Called by the filter dialog or by setupMap. It builds a history request for the date, with
     * the vehicle's ouid looked up from the PrefUtils map.
     */
    override fun onComplete(dateTime: String) {
        val map = PrefUtils.getKeysAndOuids()
        val request = HistoryLocationRequestData()
        request.date = dateTime
        request.ouid = map[vehicleNo] as String?
        requestHistory(request)
    }
}
