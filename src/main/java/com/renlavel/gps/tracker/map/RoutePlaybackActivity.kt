/*
 * Loads a vehicle's recorded coordinates and draws them as a route, then replays the route by
 * moving one marker from point to point. loadRouteCoordinates runs on a background coroutine: it
 * derives cumulative distance, duration and heading for each point, queues colored segments and
 * markers in mapOverlays, and splits the route into trip summaries at stops. It then switches to
 * the main thread to draw everything. Playback runs on a main-looper Handler: outerRunnable calls
 * playbackStep, which starts an animate runnable for one segment, and that runnable posts
 * outerRunnable again when the segment ends. The options menu exports a packet report as Excel or
 * PDF through an activity-result launcher.
 */
package com.renlavel.gps.tracker.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import co.tbtrack.gps.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.model.AddressResponseModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LocationRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.RouteTripSummaryModel
import com.renlavel.gps.tracker.model.StoppageModel
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.route.RouteTripSummaryAdapter
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.DurationFormatter
import com.renlavel.gps.tracker.util.DurationUnit
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.MapDisplayState
import com.renlavel.gps.tracker.util.MapOverlayType
import com.renlavel.gps.tracker.util.MimeTypes
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import app.api.AddressLookup
import app.binding.RoutePlaybackBinding
import app.screens.RouteFilterDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callbacks.AddressCallback
import network.ApiException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Subclasses supply the marker icons, heading support and the UI reactions to playback, focus,
 * distance and report loading. Trip-list clicks, filter dialog results and map clicks arrive here
 * through the listener interfaces.
 */
abstract class RoutePlaybackActivity : BaseMapActivity(), RouteTripSummaryAdapter.OnTripClickListener,
    RouteFilterDialog.OnCompleteListener {

    /**
     * onTripClick reads the map option checkboxes from this binding, so it must be assigned before
     * a trip can be clicked.
     */
    protected lateinit var binding: RoutePlaybackBinding

    /**
     * Receives the trip summaries after a route is drawn, but only until the first trip click sets
     * dataLoaded.
     */
    var routeListView: RouteTripSummaryAdapter? = null
    /**
     * Emptied by resetRouteData at each load; buildRouteSummary appends one entry per closed trip.
     */
    private var routeSummaryList: MutableList<RouteTripSummaryModel>? = null

    /**
     * Assigned by buildRouteOverlays before the main-thread block fits the camera to it, so it is
     * unset until the first route load.
     */
    private lateinit var bounds: LatLngBounds
    /**
     * Parsed as a minimum stop length in whole minutes. A stop shorter than this neither closes a
     * trip nor gets a stop marker.
     */
    var speedThresholdText: String? = ""

    /**
     * openInMaps opens this marker's position, and startPlayback closes its info window.
     */
    var selectedMarker: Marker? = null

    /**
     * Screen points for the route line. When the first coordinate is a stop, the second coordinate
     * is never added, so this list can be one shorter than routeCoordinates.
     */
    private var routePoints: MutableList<LatLng> = mutableListOf()

    /**
     * True only between startPlayback and stopPlayback; the animation loop checks it after each
     * segment.
     */
    var animating = false
        private set

    /**
     * resetRouteData assigns the caller's list here without copying it, so clearRoute also empties
     * that list.
     */
    var routeCoordinates = ArrayList<VehicleCoordinate>()

    /**
     * exportPdf and exportExcel store the path and type before the file picker opens, because
     * handleExportResult reads them only after the picker returns.
     */
    private var reportFilePath: String? = null
    var reportFileName: String? = null
    private var reportType: String? = null
    private var reportExporter: ReportExporter? = null
    /**
     * Set by the first trip click and never cleared here. From then on, reloads neither replace
     * the adapter's trips nor add stop markers.
     */
    private var dataLoaded = false

    /**
     * Cloned points of the trip being built. It is flushed into a summary at each qualifying stop
     * and at the end of the route.
     */
    private lateinit var stopCoordinateList: MutableList<VehicleCoordinate?>
    /**
     * Rebuilt by every animateMarker call; holds the per-frame runnable of the segment currently
     * moving.
     */
    private lateinit var animate: Runnable
    var handler: Handler? = null
        private set
    /**
     * Runs playbackStep. It is posted once by startPlayback and then once more each time a segment
     * finishes.
     */
    private lateinit var outerRunnable: Runnable
    var startTime = SystemClock.uptimeMillis()
        private set
    var showStoppages = true
    /**
     * Departure time of the last stop that closed a trip, used as the next trip's start time.
     * Empty means the trip starts at its first point's own time.
     */
    private var stopDepartureTime = ""
    /**
     * Polylines and markers built off the main thread; loadRouteCoordinates adds them to the map
     * on the main thread.
     */
    private var mapOverlays = ArrayList<MapDisplayState>()
    /**
     * Set true when non-empty threshold text is about to be parsed, and false when that parse
     * fails.
     */
    private var thresholdEnabled = false
    /**
     * Sets the time per segment as (100 - speedFactor) * 5 ms. For example, 0 gives 500 ms and 90
     * gives 50 ms; 100 or more falls back to 30 ms.
     */
    var speedFactor = 0
    private var animatedMarker: Marker? = null
    /**
     * Linear, so each animation fraction equals elapsed time divided by the segment duration.
     */
    private val interpolator: Interpolator = LinearInterpolator()
    /**
     * Background scope for route building; cancelled in onDestroy.
     */
    private val routeScope = CoroutineScope(Dispatchers.Default)
    /**
     * Set by onTripClick so playback that was running restarts once the chosen trip has been
     * drawn.
     */
    private var playAfterLoad = false
    /**
     * Index in routeCoordinates of the point the next segment starts from.
     */
    var routeIndex = 0
    var summaryShown = false
    var detailsVisible = false

    /**
     * Parsed as a speed limit. If it is null or not a number, no overspeed segments are built.
     */
    var overspeedText: String? = ""
    val addressLiveData = MutableLiveData<String>()
    val stoppageLiveData = MutableLiveData<Boolean>()
    /**
     * When true, segments leaving a point flagged isUnr are drawn in black.
     */
    var showUnreachable = false
    private var animationProgress = 0
    /**
     * Remembers across playback steps whether the marker is inside a run of stop points.
     */
    private var stoppageActive = false
    /**
     * Maps a point's refk to an address; filled by fetchAddresses and used to replace missing
     * addresses during route building.
     */
    var addressMap: HashMap<String, String>? = null
    lateinit var routeViewModel: RouteViewModel

    /**
     * Types used in this class: 0 start, 1 finish, 2 the playback marker, 3 direction arrow;
     * addStopMarker also passes any other type it receives.
     */
    abstract fun markerIconForType(type: Int): BitmapDescriptor
    abstract fun hasDirection(): Boolean
    abstract fun showLocationInfo(latLng: LatLng? = null)
    abstract fun setTotalDistance(distance: Double?)
    abstract fun updateControls()
    abstract fun stoppageMarkerIcon(c: VehicleCoordinate): BitmapDescriptor?
    abstract fun onReportStarted()
    abstract fun onVehicleFocused(coord: VehicleCoordinate)
    protected abstract fun onPlaybackStarted()
    protected abstract fun onPlaybackStopped()


    /**
     * Stopping lets the segment already in motion reach its end point, but that segment then posts
     * no further step. routeIndex was already advanced, so a later start resumes from the next
     * segment.
     */
    fun stopPlayback(){

        animating = false
        onPlaybackStopped()
    }

    /**
     * Playback starts with the camera on the moving marker at zoom 10 and then only pans with it.
     * While it runs, a camera zoomed away from that goes back to the marker at zoom 10; with no
     * playback running the camera stays where it is.
     */
    fun resetZoomForPlaybackIfNeeded() {
        val marker = animatedMarker ?: return
        if (animating && googleMap?.cameraPosition?.zoom != 10f) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 10f))
        }
    }



    fun openInMaps() {
        // The geo URI both centers the map and drops a pin at the marker; setPackage limits the
        // intent to the Google Maps app.
        selectedMarker?.let { marker ->
            val gmmIntentUri = Uri.parse(
                "geo:${marker.position.latitude},${marker.position.longitude}" +
                        "?q=${marker.position.latitude},${marker.position.longitude}"
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }
            startActivity(mapIntent)
        }
    }

    fun hideKeyboard2() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        routeViewModel = ViewModelProvider(this).get(RouteViewModel::class.java)
        handler = Handler(mainLooper)
        reportExporter = ReportExporter(this, vehicleNo)
        addressMap = HashMap()

        // registerForActivityResult must be called before the activity is started, so the export
        // launcher is registered here. Its results go to handleExportResult.
        createFileLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                this.handleExportResult(
                    result
                )
            }
    }


    private fun handleExportResult(result: ActivityResult) {
        // A cancelled picker, or a result without a URI, writes nothing; reportType then selects
        // the Excel or PDF exporter.
        if (result.resultCode == Activity.RESULT_OK) {
            if (reportType == "excel") {
                val uri = result.data?.data
                uri?.let {
                    reportExporter?.exportPacketReportExcel(
                        "${reportFilePath}",
                        it,
                        routeCoordinates,
                        "${reportFileName}"
                    )
                }
            } else if (reportType == "pdf") {
                val uri = result.data?.data
                uri?.let {
                    reportExporter?.exportPacketReportPdf(
                        "${reportFilePath}",
                        it,
                        routeCoordinates,
                        "${reportFileName}"
                    )
                }

            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both export items still fall through to super, whose result is returned.
        when (item.itemId) {
            R.id.item_packet_excel -> {
                exportExcel()
            }

            R.id.item_packet_pdf -> {
                exportPdf()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun exportPdf() {
        val filePath = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.Packet_Report),
            vehicleNo,
            reportFileName,
            "." + this@RoutePlaybackActivity.getString(R.string.pdf)
        )
        reportFilePath = filePath
        // The PDF name reuses the shared file-name builder with a .pdf extension taken from
        // resources.
        reportType = "pdf"
        createFile(filePath, MimeTypes.getPdfMimeType(), routeCoordinates)
    }

    private fun exportExcel() {
        val filePath = AppUiUtils.helpers.buildExcelFileName(
            getString(R.string.Packet_Report),
            vehicleNo,
            reportFileName,
            modeLabel
        )
        // The Excel path goes to createFile with an empty MIME type, while PDF uses
        // MimeTypes.getPdfMimeType.
        reportType = "excel"
        reportFilePath = filePath
        createFile(filePath, "", routeCoordinates)
    }

    private fun applyFilter(filter: RouteFilterObject) {
        // Camera movement is stopped and playback rewound before a new report is requested, so the
        // old route's position does not carry over.
        stopCamera()
        routeIndex = 0
        onReportStarted()
        val dateRange = filter.dateRange
        if (dateRange != null) {
            updateReportFileName(dateRange)
        }
        AnalyticsLogger.instance.logHistoryQuery(filter.dateRange, vehicleNo)
        val request = ReportRequestData()
        request.dateRange = filter.dateRange
        // The request's ouid is looked up in preferences by this vehicle's number.
        request.ouid = PrefUtils.getKeysAndOuids()[vehicleNo]
        routeViewModel.requestReport(request)
    }

    // Date range characters that are not allowed in file names are replaced
    private fun updateReportFileName(dateRange: String) {
        // For example, "a/b:c" becomes "a_b_c".
        reportFileName = dateRange.replace("/", "_").replace(":", "_")
    }


    protected fun startPlayback() {
        val lastIndex = routeCoordinates.size - 1
        // A finished route rewinds to the start and removes the old playback marker, so a new one
        // is created below.
        if (routeIndex == lastIndex) {
            routeIndex = 0
            animatedMarker?.remove()
        }
        if (routeIndex == 0) {
            // routePoints[0] must exist; togglePlayback checks this before calling here.
            val startPoint = routePoints[routeIndex]
            val markerOpts = MarkerOptions()
                .icon(markerIconForType(2))
                .position(startPoint)
            if (hasDirection()) {
                markerOpts.rotation(routeCoordinates[0].directionDegree.toFloat())
                markerOpts.anchor(0.5f, 0.5f)
            }
            animatedMarker = googleMap?.addMarker(markerOpts)
            animating = false
            // The camera jumps to the start at zoom 10, which resetZoomForPlaybackIfNeeded later
            // restores during playback.
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 10f))
        }
        selectedMarker?.let { marker ->
            if (marker.isInfoWindowShown) marker.hideInfoWindow()
        }
        animating = true
        animatedMarker?.hideInfoWindow()
        onPlaybackStarted()
        // Clearing any pending runnables first keeps a single loop running. Two loops would each
        // advance routeIndex.
        removePlaybackCallbacks()
        outerRunnable = Runnable { playbackStep() }
        handler?.post(outerRunnable)
    }

    private fun removePlaybackCallbacks() {
        if (::animate.isInitialized) handler?.removeCallbacks(animate)
        if (::outerRunnable.isInitialized) handler?.removeCallbacks(outerRunnable)
    }

    private fun playbackStep() {
        // With no next point to move to, playback ends here. This also covers routes of zero or
        // one point.
        if (routeIndex >= routeCoordinates.size - 1) {
            stopPlayback()
            return
        }
        var animDuration = (100 - speedFactor) * 5
        // For example, speedFactor 95 gives 25 ms, and speedFactor 100 gives 0, which becomes 30.
        if (animDuration <= 0) animDuration = 30
        val fromCoord = routeCoordinates[routeIndex]
        val toCoord = routeCoordinates[routeIndex + 1]
        // The camera follows the marker, and the subclass is told of the focused point, only while
        // the vehicle is moving. Points inside a stop and the first point after it are skipped.
        if (isStoppageTransition(fromCoord)) {
            val position = LatLng(fromCoord.latitude, fromCoord.longitude)
            animatedMarker?.tag = fromCoord
            // The marker turns to the next point's heading, unless the current point's heading is
            // 0.
            if (hasDirection() && fromCoord.directionDegree != 0) {
                animatedMarker?.rotation = toCoord.directionDegree.toFloat()
            }
            // Fast playback (segments under 60 ms) uses a 100 ms camera move so the camera keeps
            // up; slower playback uses 400 ms.
            val cameraMs = if (animDuration < 60) 100 else 400
            googleMap?.animateCamera(CameraUpdateFactory.newLatLng(position), cameraMs, null)
            onVehicleFocused(fromCoord)
        }
        if (animating) animateMarker(fromCoord, toCoord, animDuration)
        // The index advances as soon as the segment starts, not when it finishes.
        routeIndex++
    }

    // Returns false while the vehicle is stopped and for the first point after a stop
    private fun isStoppageTransition(coord: VehicleCoordinate): Boolean {
        // Transitions: a stop point sets the flag and returns false; the first moving point after
        // it clears the flag and returns false; later moving points return true.
        if (coord.stoppageModel == null) {
            if (!stoppageActive) {
                return true
            }
            stoppageActive = false
        } else {
            stoppageActive = true
        }
        return false
    }

    private fun animateMarker(
        from: VehicleCoordinate,
        to: VehicleCoordinate,
        duration: Int
    ) {

        // Restarting the clock here makes every segment's fraction start at 0.
        startTime = SystemClock.uptimeMillis()
        animate = object : Runnable {
            override fun run() {
                val elapsed = SystemClock.uptimeMillis() - startTime
                // The fraction is capped at 1, so a late frame lands exactly on the end point. For
                // example, with 500 ms elapsed 250 ms gives 0.5, the midpoint.
                val frac = interpolator.getInterpolation((elapsed.toFloat() / duration).coerceAtMost(1f)).toDouble()
                // Latitude and longitude are blended linearly and separately.
                val lat = to.latitude * frac + from.latitude * (1 - frac)
                val lng = to.longitude * frac + from.longitude * (1 - frac)
                val intermediatePos = LatLng(lat, lng)
                animatedMarker?.position = intermediatePos
                if (frac < 1.0) {
                    // A 0 ms repost queues the next frame right after the current one on the main
                    // looper until the segment completes.
                    handler?.postDelayed(this, 0)
                } else {
                    animationProgress = 0
                    if (animating) {
                        if (::animate.isInitialized) {
                            handler?.removeCallbacks(animate)
                        }
                        // Chains to the next playbackStep only if playback was not stopped during
                        // this segment.
                        handler?.postDelayed(outerRunnable, 0)
                    }
                }
            }
        }
        handler?.post(animate)
    }


    fun clearRoute() {
        routeCoordinates.clear()
        routePoints.clear()
    }

    fun togglePlayback() {
        // Playback needs at least two coordinates to form one segment, plus a start point for the
        // marker.
        if (routeCoordinates.size <= 1 || routePoints.size <= 0) {
            Toast.makeText(
                this@RoutePlaybackActivity,
                resources.getString(R.string.No_record_found),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (animating) stopPlayback() else startPlayback()
        }
    }


    open fun loadRouteCoordinates(coordinates: ArrayList<VehicleCoordinate>) {
        // The list must not be empty: buildRouteOverlays reads index 0, and the main block reads
        // the last element.
        routeScope.launch {
            resetRouteData(coordinates)
            buildRouteOverlays()
            // Map and view calls must run on the main thread, so drawing waits until all overlays
            // are built.
            withContext(Dispatchers.Main) {
                loadingAnimation.hide()

                val cameraUpdate =
                    CameraUpdateFactory.newLatLngBounds(bounds, 100)
                googleMap?.animateCamera(cameraUpdate)

                val polylineOpts = PolylineOptions()
                polylineOpts.addAll(routePoints)
                polylineOpts.color(
                    ContextCompat.getColor(
                        this@RoutePlaybackActivity,
                        R.color.route_normal
                    )
                )
                // The base route line and the colored segments share this zIndex.
                polylineOpts.zIndex(Constants.instance.getHistoryDays().toFloat())
                googleMap?.addPolyline(polylineOpts)

                Logger.INSTANCE.logError("====mapRouteEntities========${mapOverlays.size}")
                for (entity in mapOverlays) {
                    if (entity.mode == MapOverlayType.polyline) {
                        if (entity.polyline != null) {
                            googleMap?.addPolyline(entity.polyline!!)
                        }
                    } else {
                        if (entity.marker != null) {
                            Logger.INSTANCE.logError("==========markerAdded=========$")

                            // Copies the marker's visibility flag onto its coordinate. The
                            // marker's tag then carries that coordinate to click handlers.
                            entity.coordinate?.arrow = entity.isVisible
                            val marker = googleMap?.addMarker(entity.marker!!)
                            marker?.tag = entity.coordinate
                        }
                    }
                }

                val endCoord = routeCoordinates.last()
                setTotalDistance(endCoord.totalDistance)

                // After a trip has been clicked, the adapter keeps the full route's trips instead
                // of the single trip's pieces.
                if (!dataLoaded) {
                    routeSummaryList?.let { routeListView?.setTrips(it) }
                }

                setMapListeners()

                // Resumes playback that onTripClick interrupted, starting from the first point of
                // the new trip.
                if (playAfterLoad) {
                    playAfterLoad = false
                    startPlayback()
                }
            }
        }
    }

    private fun resetRouteData(coordinates: ArrayList<VehicleCoordinate>) {
        // Cleared so the first trip of the new route starts at its first point's time.
        stopDepartureTime = ""
        routeCoordinates = coordinates
        routePoints.clear()
        mapOverlays.clear()
        stopCoordinateList = mutableListOf()
        routeSummaryList = mutableListOf()
    }

    private fun buildRouteOverlays() {
        // A single-point route gets only its bounds: no segments, no arrows and no start or finish
        // markers.
        val firstCoord = routeCoordinates[0]
        routePoints.add(0, LatLng(firstCoord.latitude, firstCoord.longitude))
        if (routeCoordinates.size <= 1) {
            bounds = LatLngBounds.Builder().include(routePoints[0]).build()
            return
        }
        val threshold = try {
            overspeedText?.toDouble()
        } catch (e: NumberFormatException) {
            null
        }
        val intervalMin = parseSpeedThreshold()
        val boundsBuilder = LatLngBounds.Builder()
        boundsBuilder.include(routePoints[0])
        // When the route opens with a stop, the second coordinate serves as the previous point but
        // is never drawn. The line then runs from point 0 straight to point 2.
        val startIndex = if (routeCoordinates[0].stoppageModel != null) 2 else 1
        var prev = routeCoordinates[startIndex - 1]
        var totalDistance = 0.0

        for (i in startIndex until routeCoordinates.size) {
            val current = routeCoordinates[i]
            val pos = LatLng(current.latitude, current.longitude)
            routePoints.add(pos)
            boundsBuilder.include(pos)
            // A missing or "Not found" address is replaced from addressMap when its refk is known.
            // The first point's address is refreshed too, and is kept as-is if its refk is absent.
            if (routeCoordinates[i].address == null || routeCoordinates[i]?.address == "Not found") {
                if (addressMap?.containsKey("${routeCoordinates[i].refk}") == true) {
                    routeCoordinates.first().address = addressMap?.get("${routeCoordinates[0].refk}") ?: routeCoordinates.first().address
                    routeCoordinates[i].address = addressMap?.get("${routeCoordinates[i].refk}")
                }
            }
            // A segment's color comes from the point it starts at. For example, with a limit of 60
            // a previous speed of exactly 60 counts as overspeed.
            val isOverspeed = threshold != null && prev.speed >= threshold
            val isUnreachable = showUnreachable && prev.isUnr

            if (isOverspeed || isUnreachable) {

                val prevPoint = LatLng(prev.latitude, prev.longitude)
                val polylineOpts = PolylineOptions()
                polylineOpts.add(prevPoint)
                polylineOpts.add(pos)

                // If a segment is both unreachable and overspeed, black wins because it is checked
                // first.
                when {
                    prev.isUnr && showUnreachable -> polylineOpts.color(
                        ContextCompat.getColor(this@RoutePlaybackActivity, R.color.black)
                    )

                    isOverspeed -> polylineOpts.color(
                        ContextCompat.getColor(this@RoutePlaybackActivity, R.color.route_overspeed)
                    )
                }
                polylineOpts.zIndex(Constants.instance.getHistoryDays().toFloat())
                val polyline = MapDisplayState()
                polyline.polyline = polylineOpts
                polyline.mode = MapOverlayType.polyline
                mapOverlays.add(polyline)

            }

            val distance = calculateDistance(
                current.latitude, current.longitude,
                prev.latitude, prev.longitude
            )
            val duration = elapsedTime(prev.added, current.added, DurationUnit.SECOND)
            totalDistance += distance
            // Running totals build on the previous point's totals, so each point holds distance
            // and seconds since the route start.
            current.totalDistance = prev.totalDistance + distance
            current.totalDuration = prev.totalDuration + duration
            val bearing = (calculateBearing(current, prev) % 360)
            // A bearing of exactly 0 keeps the previous point's heading.
            current.directionDegree = if (bearing != 0.0) bearing.toInt() else prev.directionDegree
            // Every coordinate whose index is a multiple of 30 (30, 60, …) gets a direction arrow.
            if (i % 30 == 0) {
                addStopMarker(3, current)
            }

            if (current.stoppageModel != null) {
                // Only the first point of a stop run is handled; the following stop points are not
                // added to any trip.
                if (prev.stoppageModel == null) {
                    val stopMinutes = stoppageDurationMinutes(current)
                    if (thresholdEnabled) {
                        // With a threshold, a stop that is too short leaves the trip open, so the
                        // trip continues through it. After a trip click, no stop closes a trip
                        // here.
                        if (!dataLoaded && stopMinutes >= intervalMin) {
                            val stopCoordinate = cloneCoordinate(current)
                            stopCoordinateList.add(stopCoordinate)
                            buildRouteSummary(stopCoordinateList)
                            // The stop's departure time becomes the start time of the next trip.
                            stopDepartureTime = stopCoordinate?.stoppageModel?.departureTime.toString()
                            stopCoordinateList.clear()
                            current.stoppageModel?.setIndex()
                            addStopMarker(5, current)
                        }
                    } else {
                        // Without a threshold, every stop closes a trip, but stop markers are
                        // added only before the first trip click.
                        val stopCoordinate = cloneCoordinate(current)
                        stopCoordinateList.add(stopCoordinate)
                        buildRouteSummary(stopCoordinateList)
                        stopDepartureTime = stopCoordinate?.stoppageModel?.departureTime.toString()
                        stopCoordinateList.clear()
                        current.stoppageModel?.setIndex()
                        if (!dataLoaded) {
                            addStopMarker(5, current)
                        }
                    }
                }
            } else {
                // The last point, if it is moving, closes the final open trip; an empty trip list
                // produces no summary.
                if (current == routeCoordinates.last() && stopCoordinateList.size > 0) {
                    stopCoordinateList.add(cloneCoordinate(current))
                    buildRouteSummary(stopCoordinateList)
                } else {
                    stopCoordinateList.add(cloneCoordinate(current))
                }
            }
            prev = current
        }

        bounds = boundsBuilder.build()
        Log.i("TOTAL_DISTANCE", totalDistance.toString())

        // Start and finish markers are queued last, after every arrow and stop marker.
        addStopMarker(0, routeCoordinates.first())
        addStopMarker(1, routeCoordinates.last())

    }

    private fun parseSpeedThreshold(): Int {
        // For example, "15" gives 15 and enables the threshold, and "abc" gives 0 and disables it.
        // Null or empty gives 0 and leaves the flag as it was.
        return try {
            if (speedThresholdText.isNullOrEmpty()) {
                0
            } else {
                thresholdEnabled = true
                speedThresholdText?.toInt() ?: 0
            }
        } catch (e: NumberFormatException) {
            thresholdEnabled = false
            0
        }
    }

    // Halt time is "hours:minutes"
    private fun stoppageDurationMinutes(coord: VehicleCoordinate): Int {
        // For example, "2:15" gives 135. A point without a halt time gives 0.
        val halt = coord.stoppageModel?.stoppageHaltTime?.split(":".toRegex())?.toTypedArray()
        val hours = halt?.get(0)?.toInt() ?: 0
        val mins = halt?.get(1)?.toInt() ?: 0
        return hours * 60 + mins
    }


    /**
     * Returns null if cloning is refused; callers add that null to the trip list.
     */
    private fun cloneCoordinate(coord: VehicleCoordinate): VehicleCoordinate? {
        var clone: VehicleCoordinate? = null
        try {
            clone = coord.clone() as VehicleCoordinate
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
        return clone
    }

    fun buildRouteSummary(coordinates: List<VehicleCoordinate?>) {
        // Reads index 0 and the last index, so the list must not be empty.
        val summary = RouteTripSummaryModel()
        var maxSpeed = 0.0
        var totalSpeed = 0.0
        val triplist = ArrayList<VehicleCoordinate>()
        val sourceDate: String? = if (stopDepartureTime == "") {
            coordinates[0]?.added
        } else {
            stopDepartureTime
        }
        summary.setSourceDate(sourceDate)
        summary.setDestinationDate(coordinates[coordinates.size - 1]?.added)
        summary.setSourceAddress(coordinates[0]?.address)
        summary.setDestinationAddress(coordinates[coordinates.size - 1]?.address)
        summary.setLatitude(coordinates[0]?.latitude ?: 0.0)
        summary.setLongitude(coordinates[0]?.longitude ?: 0.0)
        val lastCoord = coordinates[coordinates.size - 1]
        // Trip distance is the last point's running total minus the first point's. It is computed
        // before the loop below resets the clones' totals.
        val distance = if (lastCoord != null) {
            lastCoord.totalDistance - (coordinates[0]?.totalDistance ?: 0.0)
        } else {
            0.0
        }
        val tripDistance = DateTimeUtils.instance.formatValue(distance)
        summary.setDistance(tripDistance)
        for (item in coordinates) {
            if (item != null) {
                val speed = item.speed
                totalSpeed += speed
                if (maxSpeed < speed) {
                    maxSpeed = speed
                }
                // Zeroes the running total on the clone only; the route's own coordinate keeps its
                // value.
                item.totalDistance = 0.0
                triplist.add(item)
            }
        }
        summary.setMaxSpeed("" + maxSpeed.toInt())
        // The sum covers non-null points but is divided by the full entry count. For example,
        // speeds 10, 20 and 30 give max "30" and average "20.0".
        summary.setAvgSpeed("" + (totalSpeed / coordinates.size))
        val sStopDepartureTime: String? = if (stopDepartureTime == "") {
            coordinates[0]?.added
        } else {
            stopDepartureTime
        }
        // Running time spans from the stop departure (or first point) to the last point, in
        // seconds.
        val duration: Long = elapsedTime(
            sStopDepartureTime,
            coordinates[coordinates.size - 1]?.added, DurationUnit.SECOND
        )
        summary.setRunningTime(DurationFormatter.INSTANCE.formatDuration(duration))
        summary.setList(ArrayList<VehicleCoordinate>(triplist))
        routeSummaryList?.add(summary)
    }

    fun buildAddressText(data: VehicleCoordinate): String {
        var location = ""
        // Stop points, and points without an address, show the POI line first, then the address.
        // For example, POI "Depot" and address "Main Rd" give "Depot\nMain Rd".
        if (data.stoppageModel != null || data.address.isNullOrEmpty()) {
            if (data.address.isNullOrEmpty()) {
                if (data.stoppageModel?.poi.isNullOrEmpty()) {
                    // With neither an address nor a POI, the fixed text "Not found" is returned.
                    location = "Not found"

                    return location
                }
            }
            if (data.stoppageModel?.poi.isNullOrEmpty() == false) {
                location = "$location${data.stoppageModel?.poi}\n"
            }

            if (!data.address.isNullOrEmpty()) {
                location = "$location${data.address}"
            }
            return location
        } else {
            // A moving point that has an address shows only that address.
            location = "$location${data.address}"
            return location
        }

    }

    override fun onTripClick(list: List<VehicleCoordinate>) {
        // Marks that a trip was chosen, which changes how later loads build trips and stop
        // markers.
        dataLoaded = true
        // Restarts stop numbering before the chosen trip's stops call setIndex again.
        StoppageModel.resetIndex()
        googleMap?.clear()
        // Playback that was running starts again from the first point once the chosen trip is drawn.
        removePlaybackCallbacks()
        routeIndex = 0
        playAfterLoad = animating

        // The trip's list becomes routeCoordinates itself. Its cumulative totals and headings are
        // recalculated from its own first point.
        loadRouteCoordinates(list as ArrayList<VehicleCoordinate>)
        // Tags and checked states go back to off, because the redrawn map has no overspeed,
        // unreachable or traffic layers.
        binding.mapOptions.overspeedCheckBox.setTag(false)
        binding.mapOptions.unreachableCheckBox.setTag(false)

        binding.mapOptions.overspeedCheckBox.setChecked(false)
        binding.mapOptions.unreachableCheckBox.setChecked(false)
        binding.mapOptions.trafficCheckBox.setChecked(false)
        binding.mapOptions.stoppageCheckBox.setChecked(showStoppages)

        updateControls()
    }

    override fun onMapClick(latLng: LatLng) {
        showLocationInfo(latLng)
    }

    override fun onComplete(filter: RouteFilterObject?) {
        // A new filter removes the stop-length threshold text, so the next parse returns 0.
        speedThresholdText = null
        if (filter != null) {
            applyFilter(filter)
            loadingAnimation.show()
        }
    }

    override fun handleVehicleUpdate() {}

    fun fetchAddresses(
        refKList: HashSet<String>,
    ) {
        val locationRequest = LocationRequestData()
        locationRequest.refks = refKList
        val apiRequests = AddressLookup()
        // Only the refk response is handled; the plain address response is ignored.
        apiRequests.fetchRefkAddresses(locationRequest, object :
            AddressCallback {
            override fun onApiResponse(
                model: AddressResponseModel?,
                error: ApiException?
            ) {
            }

            override fun onRefKApiResponse(
                model: ApiResponseModel<HashMap<String, String>>?,
                error: ApiException?
            ) {
                // A null model clears the map. The current route is then rebuilt so the new
                // addresses replace missing ones.
                addressMap = model?.data as HashMap<String, String>?

                loadRouteCoordinates(routeCoordinates)

            }
        })

    }

    override fun onDestroy() {
        // Pending frames are removed and the build coroutine is cancelled, so neither touches the
        // map after destruction.
        removePlaybackCallbacks()
        routeScope.cancel()
        super.onDestroy()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val pref = PrefUtils.getAuthorities()

        if (pref != null) {

            // The report menu appears only when authorities are stored and do not include
            // REPORTS_NO_ACCESS. true is returned either way.
            if (!pref.contains(Authorities.REPORTS_NO_ACCESS.toString())) {
                menuInflater.inflate(R.menu.history_playback_menu, menu)
            }
        }
        return true
    }

    override fun setVehicleItem(data: VehicleData) {}

    // Marker types: 0 start, 1 finish, 3 direction arrow, 5 stoppage; others use the vehicle icon
    fun addStopMarker(status: Int, currentCoordinate: VehicleCoordinate) {
        val point = LatLng(currentCoordinate.latitude, currentCoordinate.longitude)
        // Start and finish markers have no rotation. Arrows rotate to the point's heading, and
        // stop markers use the subclass icon with title "2".
        val markerOpts: MarkerOptions = when (status) {
            0, 1 -> {
                MarkerOptions().icon(markerIconForType(status)).position(point)
            }

            3 -> {
                MarkerOptions().icon(markerIconForType(status))
                    .rotation(currentCoordinate.directionDegree.toFloat()).position(point)
            }

            5 -> {
                MarkerOptions().icon(stoppageMarkerIcon(currentCoordinate)).position(point)
                    .title("2")
            }

            else -> {
                val opts = MarkerOptions().icon(markerIconForType(status)).position(point)
                if (hasDirection()) {
                    opts.rotation(currentCoordinate.directionDegree.toFloat())
                    opts.anchor(0.5f, 0.5f)
                }
                opts
            }
        }
        // Types 0, 1 and 2 are flagged not visible; loadRouteCoordinates copies this flag onto the
        // coordinate's arrow field.
        val isVisible = status != 0 &&
                status != 1 &&
                status != 2
        // Marks the coordinate as a stop only for type 5; any other type clears that flag.
        currentCoordinate.stoppage = status == 5
        val entity = MapDisplayState()
        entity.marker = markerOpts
        entity.mode = MapOverlayType.marker
        entity.coordinate = currentCoordinate
        entity.isVisible = isVisible
        // Only queued here; the marker reaches the map when loadRouteCoordinates draws
        // mapOverlays.
        mapOverlays.add(entity)
    }

}
