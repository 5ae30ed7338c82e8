/*
 * Shows a vehicle's recorded route on a Google map, with playback controls, a filter panel, a
 * trip-summary drawer and a stoppage bottom sheet, by overriding the hooks of RouteBase, which
 * holds the shared state such as routeCoordinates, showStoppages and speedFactor. onCreate builds
 * the view binding first, reads the vehicle number and type from the intent, then wires listeners,
 * the map, the trip list, the filter dialog and the LiveData observers, so every later call can
 * rely on binding. A successful route result either triggers address fetching for unresolved
 * points or goes straight to loadRouteCoordinates. With the area or scale switch on, map taps
 * arrive in showLocationInfo and drawLastSegment draws magenta segments; in area mode, tapping the
 * first marker closes the polygon in handleMarkerSelected. Marker taps can also request an address
 * through routeViewModel and show the stoppage sheet once it arrives.
 */
package com.renlavel.gps.tracker.route

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import co.tbtrack.gps.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.SphericalUtil
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.enums.VehicleType
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.StoppageModel
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.ActivityCallback
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import app.binding.RoutePlaybackBinding
import app.screens.RouteFilterDialog
import app.tracker.vehicles.VehicleIconResolver
import java.util.Locale

@SuppressLint("SetTextI18n")
class RouteActivity : RouteBase(), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Set in onCreate from the stoppage sheet, so it is null until then and every use goes through
     * safe calls.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Marker on the first tapped point of a drawing. In area mode, handleMarkerSelected compares a
     * tapped marker's position with this one to decide when to close the polygon.
     */
    private var routeMarker: Marker? = null

    /**
     * True only after View is pressed with the area or scale switch on. Map taps are recorded only
     * while it holds, and closing a polygon clears it.
     */
    private var drawingEnabled = false
    /**
     * polylineDrawn and distanceUpdated are set once a segment is drawn or measured, and nothing
     * in this class resets them. Once set, pressing View no longer shows the drawing hint for that
     * mode.
     */
    private var polylineDrawn = false
    private var distanceUpdated = false
    /**
     * Tapped points in tap order. Cleared when either drawing switch is clicked and when View
     * starts a new drawing.
     */
    private var drawnPoints = mutableListOf<LatLng>()
    /**
     * The value passed to PrefUtils and updateMapType on each satellite press, then flipped. It
     * starts true, so the first press applies true.
     */
    private var satelliteMode = true
    /**
     * The one pending address observer. It is removed before each new request and after its first
     * accepted value, so only one listener waits at a time.
     */
    private var addressObserver: Observer<String>? = null

    /**
     * Collapses the sheet only when it is fully expanded; the redirect button is hidden in every
     * case.
     */
    fun collapseBottomSheet() {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        binding.redirectButton.visibility = View.GONE
    }

    /**
     * Chooses the icon by type: 0 start, 1 stop, 2 the vehicle's running icon for its type. Any
     * other type becomes an arrow when stoppages are shown, or else a 1x1 ALPHA_8 bitmap, which
     * makes those markers practically invisible.
     */
    override fun markerIconForType(i: Int): BitmapDescriptor {
        return when (i) {
            0 -> BitmapDescriptorFactory.fromResource(R.drawable.play_start)
            1 -> BitmapDescriptorFactory.fromResource(R.drawable.play_stop)
            2 -> {
                val vehicleType = VehicleType.getByType(vehicleType)
                val vehicleIcon = VehicleIconResolver.getVehicleIcon(VehicleStatus.RUNNING, vehicleType)
                BitmapDescriptorFactory.fromResource(vehicleIcon)
            }

            else -> {
                if (showStoppages) BitmapDescriptorFactory.fromResource(R.drawable.route_arrow)
                else BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8))
            }
        }
    }

    /**
     * Renders the stoppage index as text through markerIconGenerator, whose layout is bound in
     * onCreate.
     */
    override fun stoppageMarkerIcon(coordinate: VehicleCoordinate): BitmapDescriptor? {
        return BitmapDescriptorFactory.fromBitmap(
            markerIconGenerator.renderText(
                coordinate?.stoppageModel?.index.toString() + ""
            )
        )
    }

    /**
     * Receives a tapped map location, or null. The search and range inputs are cleared and the
     * unreachable switch is re-synced to the current filter before anything else.
     */
    override fun showLocationInfo(lng: LatLng?) {
        hideKeyboard2()
        collapseBottomSheet()
        val panel = binding.filterPanel

        panel.searchInput.setText("")
        panel.rangeInput.setText("")
        panel.unreachableSwitch.isChecked = showUnreachable
        // A null location reloads the route with the just-cleared search and range inputs.
        // detailsVisible is reset before the return so the panel toggle restarts closed.
        if (lng == null) {
            resetAndReload()
        }
        detailsVisible = false
        if (lng == null)
            return
        // A point is recorded only while drawing is enabled and one switch is on. The area switch
        // state is passed so drawLastSegment knows whether to skip distance measuring.
        if ((panel.areaSwitch.isChecked || panel.scaleSwitch.isChecked) && drawingEnabled) {
            drawnPoints.add(lng)
            drawLastSegment(panel.areaSwitch.isChecked, lng)
        }
    }

    override fun redrawOverlays() {
    }

    override fun prepareVehicle(exFleetData: VehicleData?): VehicleData? {
        return null
    }

    /**
     * Playback shows the pause icon and the time field, and hides the redirect button.
     */
    override fun onPlaybackStarted() {
        binding.redirectButton.visibility = View.GONE
        binding.playbackControls.playButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.pause
            )
        )
        binding.liveInfo.timeText.visibility = View.VISIBLE
    }

    /**
     * After the base applies the chosen filter, the search input is emptied so stale text is not
     * read by the next resetAndReload.
     */
    override fun onComplete(`object`: RouteFilterObject?) {
        super.onComplete(`object`)
        binding.filterPanel.searchInput.setText("")
    }

    override fun onPlaybackStopped() {
        binding.playbackControls.playButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.play
            )
        )
    }

    fun showBottomPanel() {
        binding.redirectButton.visibility = View.VISIBLE

    }

    /**
     * Speed, running distance and time come from the focused point. With the 12-hour preference
     * on, the added time is reformatted; otherwise the raw string is shown.
     */
    override fun onVehicleFocused(coordinate: VehicleCoordinate) {
        binding.liveInfo.speedText.text =
            "${coordinate?.speed} ${UnitLabels.speedUnit(this)}"
        binding.liveInfo.distanceText.text =
            coordinate?.let { DateTimeUtils.formatValue(it.totalDistance) } + ' ' + UnitLabels.distanceUnit(this)
        binding.liveInfo.timeText.text =
            if (PrefUtils.isTweleveHourTimeFormat()) DateTimeUtils.formatTimestamp(coordinate?.added)
            else coordinate?.added
    }

    /**
     * Stops playback and resets the live fields to zero values, with "NA" for time, before a new
     * report loads.
     */
    override fun onReportStarted() {
        super.stopPlayback()
        binding.liveInfo.speedText.text = "0" + UnitLabels.speedUnit(this)
        binding.liveInfo.distanceText.text = "0" + UnitLabels.distanceUnit(this)
        binding.liveInfo.timeText.text = "NA"
    }

    override fun createVehicleIcon(exFleetData: VehicleData?): BitmapDescriptor? {
        return null
    }

    override fun setTotalDistance(totalDistance: Double?) {
        binding.liveInfo.distanceText.text =
            totalDistance?.let { DateTimeUtils.formatValue(it) } + " " + UnitLabels.distanceUnit(this)
    }


    /**
     * The my-location button is enabled only after the base has finished its map setup.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        enableMyLocationButton()
    }


    /**
     * Only the Asset vehicle type has no direction; every other type reports true.
     */
    override fun hasDirection(): Boolean {
        return VehicleType.getByType(vehicleType) != VehicleType.Asset
    }

    override fun updateControls() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * One handler serves every button, dispatched by view id.
     */
    override fun onClick(v: View) {
        val panel = binding.filterPanel

        when (v.id) {
            R.id.btn_trip_summary -> binding.drawerLayout.openDrawer(GravityCompat.START)
            R.id.iv_filter -> showFilterDialog(true)
            // Saves the current mode and applies it, then flips it, so the next press applies the
            // opposite value.
            R.id.iv_satellite -> {
                PrefUtils.setSatelliteView(satelliteMode)
                resetZoomForPlaybackIfNeeded()
                updateMapType(satelliteMode)
                satelliteMode = !satelliteMode
            }

            R.id.iv_play -> onPlayClicked()
            R.id.btn_redirect_view -> {
                openInMaps()
            }

            // Starts a fresh filter pass. lastDistance and routeIndex are zeroed, and the switch
            // states are saved in their tags so Close can restore them.
            R.id.btn_view -> {
                lastDistance = 0.0
                routeIndex = 0
                binding.mapHint.root.visibility = View.GONE
                panel.areaSwitch.tag = panel.areaSwitch.isChecked
                panel.scaleSwitch.tag = panel.scaleSwitch.isChecked
                // With a drawing switch on, old points are dropped and drawing turns on. The hint
                // appears only if that mode has not drawn or measured before.
                if (panel.areaSwitch.isChecked || panel.scaleSwitch.isChecked) {
                    this.drawnPoints.clear()
                    drawingEnabled = true
                    if ((!polylineDrawn && panel.areaSwitch.isChecked) || (!distanceUpdated && panel.scaleSwitch.isChecked))
                        showMapHint(false)
                }
                resetAndReload()
            }

            // Cancels the panel. The tags hold the last applied switch states, set to false in
            // onCreate, so the Boolean casts succeed even before View was ever pressed.
            R.id.btn_close -> {
                resetZoomForPlaybackIfNeeded()
                // Equals drawingEnabled && !(area && scale). Because the switch listeners keep the
                // two exclusive, e.g. area on and scale off, drawing normally stays as it was.
                drawingEnabled = (drawingEnabled && !panel.areaSwitch.isChecked)
                        || (drawingEnabled && !panel.scaleSwitch.isChecked)
                panel.areaSwitch.isChecked = panel.areaSwitch.tag as Boolean
                panel.scaleSwitch.isChecked = panel.scaleSwitch.tag as Boolean
                panel.root.visibility = View.GONE
                binding.mapHint.root.visibility = View.GONE
                binding.filterPanel.stoppageSwitch.isChecked = showStoppages
            }

            // Collapses the stoppage sheet and opens or closes the filter panel.
            R.id.iv_filter_stoppage_overspeed -> {
                collapseBottomSheet()
                toggleBottomPanel()
            }
        }
    }

    private fun setClickListeners() {
        val panel = binding.filterPanel

        panel.areaSwitch.setOnClickListener(this)
        binding.playbackControls.playButton.setOnClickListener(this)
        binding.stoppageFilterButton.setOnClickListener(this)
        binding.redirectButton.setOnClickListener(this)
        binding.playbackControls.satelliteButton.setOnClickListener(this)
        binding.filterButton.setOnClickListener(this)
        panel.closeButton.setOnClickListener(this)
        panel.viewButton.setOnClickListener(this)
        binding.tripSummaryButton.setOnClickListener(this)

        // Each drawing switch clears the collected points and unchecks the other, so at most one
        // drawing mode is active through these clicks.
        panel.areaSwitch.setOnClickListener {
            drawnPoints.clear()
            panel.scaleSwitch.isChecked = false
        }
        panel.scaleSwitch.setOnClickListener {
            drawnPoints.clear()
            panel.areaSwitch.isChecked = false
        }
    }

    /**
     * The order matters: binding must exist before the toolbar and listeners, the switch tags must
     * be Booleans before Close can cast them, and observers are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RoutePlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The range hint is suffixed with the speed unit label.
        binding.filterPanel.rangeInput.hint =
            getString(R.string.add_range_km) + " (${UnitLabels.speedUnit(this)})"

        // The stoppage marker layout is inflated without a parent and handed to the generator that
        // stoppageMarkerIcon renders with.
        markerIconGenerator.bindViews(
            LayoutInflater.from(this).inflate(
                R.layout.stoppage_custom_marker,
                null
            ) as ViewGroup
        )
        // Vehicle number and type come from the intent; the toolbar title and the icon choice both
        // use them.
        vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)
        vehicleType = intent.getStringExtra(Constants.vehicleTypeKey)
        setupToolbar()
        setClickListeners()
        loadingAnimation = ActivityCallback(this)
        initializeMap(savedInstanceState)
        routeListView = RouteTripSummaryAdapter(this)
        routeListView?.setOnTripClickListener(this)


        binding.tripSummaryList.layoutManager = LinearLayoutManager(this)
        binding.tripSummaryList.adapter = routeListView

        binding.playbackControls.speedSeekBar.setOnSeekBarChangeListener(this)

        binding.filterPanel.areaSwitch.tag = false
        binding.filterPanel.scaleSwitch.tag = false
        // Opens the filter dialog as soon as the screen starts, with false for its route-type
        // flag.
        showFilterDialog(false)

        bottomSheetBehavior =
            BottomSheetBehavior.from(binding.stoppageSheet.bottomSheet)

        observeViewModels()
        setupKeyboardListener()
    }

    /**
     * Setup the toolbar with vehicle name and back navigation
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setTitle("$vehicleNo ${getString(R.string.vehicle_history_title)}")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action)
        // The back icon finishes the activity only when the drawer is closed; while it is open, a
        // press does nothing.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START))
                finish()
        }
    }

    /**
     * Always reports the item as handled. Only the home item finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Playback speed follows the seek bar directly, and each successful route load resets both to
     * 50.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        speedFactor = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Setup keyboard visibility detection
     */
    private fun setupKeyboardListener() {
        // Hides playback controls while the keyboard likely covers the screen. For example, a
        // content height of 2000 and a visible bottom of 1400 gives 600, above 15% (300), so the
        // controls are hidden.
        val content = findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = android.graphics.Rect()
                content.getWindowVisibleDisplayFrame(rect)
                val screenHeight = content.height
                val keypadHeight = screenHeight - rect.bottom

                if (keypadHeight > screenHeight * 0.15) {
                    // Keyboard is open - hide playback controls
                    binding.playbackControls.root.visibility = View.GONE
                } else {
                    // Keyboard is closed - show playback controls
                    binding.playbackControls.root.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun observeViewModels() {
        // On success, speed resets to 50, the stoppage index restarts, and routeCoordinates takes
        // the data, or an empty list when the data is null.
        routeViewModel.routeResult.observe(this) { result ->
            when (result.state) {
                State.SUCCESS -> {
                    bindCameraListener()
                    binding.playbackControls.speedSeekBar.visibility = View.VISIBLE
                    speedFactor = 50
                    binding.playbackControls.speedSeekBar.progress = 50
                    StoppageModel.resetIndex()
                    routeCoordinates = result.apiResponseModel?.data ?: arrayListOf()
                    if ((routeCoordinates.count()) > 0) {
                        Logger.INSTANCE.logInfo("=======routeCoordinatesSize============" + routeCoordinates.count())
                        // Points whose address is null or contains "Not found" count as
                        // unresolved. Their refk values go into a set, so duplicates are requested
                        // once. The route is loaded directly only when none are unresolved.
                        val unresolvedDataList =
                            routeCoordinates.filter { it.address == null || it.address?.contains("Not found") == true }
                        val unResolvedRefkRoutList =
                            unresolvedDataList.map { "${it.refk}" }.toHashSet()

                        if (unResolvedRefkRoutList.count() > 0) {
                            fetchAddresses(unResolvedRefkRoutList)
                        } else {
                            loadRouteCoordinates(routeCoordinates)
                        }
                    } else {
                        clearRoute()
                        loadingAnimation.hide()
                        Toast.makeText(this, R.string.No_data_found, Toast.LENGTH_SHORT).show()
                    }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(result.apiErrorModel?.exception)
                }

                else -> {}
            }
        }


        // A successful address result is posted as a string on addressLiveData, where the observer
        // made in onMarkerDetailsRequested picks it up.
        routeViewModel.addressResult.observe(this) { result ->
            when (result.state) {
                State.SUCCESS -> {
                    // A null payload is not passed on, so the point's address stays unresolved.
                    result.apiResponseModel?.data?.let { addressLiveData.postValue(it.toString()) }


                }

                State.ERROR -> {
                    loadingAnimation.hide()

                    handleApiError(result.apiErrorModel?.exception)
                }

                else -> {}
            }
        }


        // summaryShown mirrors each value on stoppageLiveData, the same live data handed to
        // RouteFilterDialog. A value posted there therefore decides whether showFilterDialog may
        // open again.
        stoppageLiveData.observe(this) {
            summaryShown = it
        }


    }


    private fun onPlayClicked() {
        togglePlayback()
    }

    /**
     * Copies the filter inputs into the base's fields, closes the panel, stops playback and the
     * camera, then redraws from the cached routeCoordinates without a new request. With nothing
     * cached, it only shows a toast.
     */
    private fun resetAndReload() {

        collapseBottomSheet()
        speedThresholdText = binding.filterPanel.searchInput.text.toString()
        overspeedText = binding.filterPanel.rangeInput.text.toString()
        showUnreachable = binding.filterPanel.unreachableSwitch.isChecked
        showStoppages = binding.filterPanel.stoppageSwitch.isChecked
        hideKeyboard2()
        binding.filterPanel.root.visibility = View.GONE
        detailsVisible = false
        StoppageModel.resetIndex()
        stopPlayback()
        stopCamera()
        if (routeCoordinates.isNotEmpty()) {
            loadingAnimation.show()
            loadRouteCoordinates(routeCoordinates)
        } else
            Toast.makeText(
                this,
                resources.getString(R.string.No_data_found),
                Toast.LENGTH_SHORT
            ).show()

    }


    /**
     * The first point only gets routeMarker, labelled by formatDistanceLabel. Later points draw
     * the segment from the previous point in magenta.
     */
    private fun drawLastSegment(enabled: Boolean, latLng: LatLng?) {
        if (latLng == null) return

        if (drawnPoints.size == 1) {
            routeMarker = addMarker(latLng, formatDistanceLabel())
            return
        }

        // Remembers whether this drawing is an area; handleMarkerSelected uses it to decide
        // whether to fill the polygon.
        trackingEnabled = enabled

        if (drawnPoints.size >= 2) {
            val lastSegment = PolylineOptions().apply {
                val start = drawnPoints[drawnPoints.size - 2]
                val end = drawnPoints[drawnPoints.size - 1]
                add(start, end)
                width(2f)
                color(Color.MAGENTA)
            }
            googleMap?.addPolyline(lastSegment)

            polylineDrawn = true
            // Area mode stops here. Scale mode goes on to add the new segment's length and put a
            // labelled scale marker at the tap.
            if (enabled) return
            // The range holds only size-1, so exactly one segment is measured. For example, points
            // 1500 m apart add 1.5 to lastDistance in km.
            for (i in drawnPoints.size - 1 until drawnPoints.size) {
                val start = drawnPoints[i - 1]
                val end = drawnPoints[i]

                val segmentDistanceMeters =
                    SphericalUtil.computeDistanceBetween(start, end)
                lastDistance = (lastDistance + (segmentDistanceMeters / 1000)).toDouble()
                distanceUpdated = true
            }

            addMarker(latLng, formatDistanceLabel())?.let {
                it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_scale))
            }


        }


    }

    /**
     * Area mode converts the polygon's square metres: 20000 m² gives 20000/4047 = 4.94 acres and
     * 2.00 hectares. Scale mode shows lastDistance, multiplied by 1000 when the unit label is "m",
     * so 1.5 km shows as 1500.00. Locale.US keeps a dot as the decimal separator.
     */
    private fun formatDistanceLabel(): String {

        return if (binding.filterPanel.areaSwitch.isChecked) {
            val areaMeters = SphericalUtil.computeArea(drawnPoints)
            val acres = areaMeters / 4047
            val hectares = areaMeters / 10000
            val acresStr = String.format(Locale.US, "%.2f", acres)
            val hectaresStr = String.format(Locale.US, "%.2f", hectares)
            "${resources.getString(R.string.Area)}\n${resources.getString(R.string.Acres)} = $acresStr\n${resources.getString(R.string.Hectares)} = $hectaresStr"
        } else {
            val distanceKm = lastDistance
            val displayDistance = if (UnitLabels.distanceUnit(this) == "m") distanceKm.times(
                1000
            ) else distanceKm
            val distStr = String.format(Locale.US, "%.2f", displayDistance)
            "${resources.getString(R.string.distance)} = $distStr ${UnitLabels.distanceUnit(this)}"
        }
    }

    /**
     * Returns null while the map is not ready, so callers use safe calls on the result.
     */
    private fun addMarker(latLng: LatLng, label: String): Marker? {
        return googleMap?.addMarker(MarkerOptions().position(latLng).title(label))
    }

    /**
     * A tag that is missing or of another type throws inside the try and leaves isArrow false, so
     * such markers fall through to the later checks.
     */
    override fun handleMarkerSelected(p0: Marker): Boolean {
        var isArrow = false
        try {
            val data = (p0.tag as VehicleCoordinate)
            isArrow = data.arrow
        } catch (e: Exception) {

        }
        selectedMarker = p0
        // A marker titled "2" opens the details flow and consumes the click.
        if (p0.getTitle() == "2")
        {
            onMarkerDetailsRequested(p0)
            return true
        }
        else if (!showStoppages && isArrow) return true
        else if (drawnPoints.isNotEmpty() && binding.filterPanel.areaSwitch.isChecked && drawingEnabled && p0.position == routeMarker?.position) {
            // Closes the area when the first point is tapped. The polygon over all points is
            // drawn, filled in translucent red (alpha 0x40) only in area mode, labelled at the
            // last point, and then the first-point marker is removed and drawing ends.
            PolygonOptions().apply {
                addAll(drawnPoints)
                if (trackingEnabled) fillColor(0x40ff0000)
                strokeWidth(2f)
                strokeColor(Color.MAGENTA)
                googleMap?.addPolygon(this)
                drawnPoints.lastOrNull()?.let {
                    addMarker(it, formatDistanceLabel())?.showInfoWindow()
                }
                routeMarker?.remove()

                drawingEnabled = false
            }
            return true
        }

        // For other markers the redirect button appears and false is returned, leaving the click
        // to the caller's default handling.
        showBottomPanel()
        return false
    }


    /**
     * Handle marker details request - fetch address if needed and show appropriate panel
     */
    private fun onMarkerDetailsRequested(marker: Marker) {
        // Playback stops and the camera pans to the marker over 200 ms before details appear.
        stopPlayback()
        selectedMarker = marker
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker.position), 200, null)
        val vehicleCoordinate = marker.tag as VehicleCoordinate

        // Check if address is already fetched
        if (vehicleCoordinate.address?.contains("Not found") == false) {
            if (vehicleCoordinate.stoppage == true) {
                showStoppageDetails(vehicleCoordinate)
            } else {
                collapseBottomSheet()
                resetZoomForPlaybackIfNeeded()
            }
            showBottomPanel()
        } else {
            // Fetch address for the point
            routeViewModel.requestAddress(vehicleCoordinate.refk)
            addressObserver?.let { addressLiveData.removeObserver(it) }
            // subscribed is still false while observe() runs. A stale value that LiveData hands
            // over during registration is ignored, and only a later posted address is handled.
            var subscribed = false
            val observer = Observer<String> { address: String ->
                if (!subscribed) return@Observer
                // The observer removes itself on its first accepted value, so one request updates
                // one point.
                addressObserver?.let { addressLiveData.removeObserver(it) }
                addressObserver = null
                // A "Not Found" reply is replaced with the point's "latitude,longitude" text, so
                // the point still gets a readable address.
                if (address == "Not Found") {
                    vehicleCoordinate.address =
                        vehicleCoordinate.latitude.toString() + "," + vehicleCoordinate.longitude
                } else {
                    vehicleCoordinate.address = address
                }

                if (vehicleCoordinate.stoppage == true) {
                    showStoppageDetails(vehicleCoordinate)
                } else {
                    collapseBottomSheet()
                    resetZoomForPlaybackIfNeeded()
                }
                showBottomPanel()
            }
            addressObserver = observer
            addressLiveData.observe(this, observer)
            subscribed = true
        }
    }


    /**
     * Show stoppage details in the bottom sheet
     */
    fun showStoppageDetails(vehicleCoordinate: VehicleCoordinate?) {
        // Expands the sheet and fills it from the point's stoppage model. Arrival and departure
        // times have their spaces turned into line breaks, so a "day time" value shows on two
        // lines.
        resetZoomForPlaybackIfNeeded()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val binding = binding.stoppageSheet
        binding.infoText.text = vehicleCoordinate?.let { buildAddressText(it) }
        binding.haltTimeText.text = vehicleCoordinate?.stoppageModel?.stoppageHaltTime
        binding.averageSpeedText.text = vehicleCoordinate?.stoppageModel?.averageSpeed.toString() + ""
        binding.arrivalTimeText.text =
            vehicleCoordinate?.stoppageModel?.arrivalTime?.replace(" ", "\n")
        binding.departureTimeText.text =
            vehicleCoordinate?.stoppageModel?.departureTime?.replace(" ", "\n")
        binding.distanceFromPreviousText.text =
            vehicleCoordinate?.stoppageModel?.distanceFromPrevious + ' ' + UnitLabels.distanceUnit(this)
        binding.totalDistanceText.text =
            vehicleCoordinate?.let { DateTimeUtils.formatValue(vehicleCoordinate.totalDistance) } + ' ' + UnitLabels.distanceUnit(this)
        binding.durationFromPreviousText.text = vehicleCoordinate?.stoppageModel?.durationFromPrevious
        binding.totalDurationText.text =
            vehicleCoordinate?.let {
                DateTimeUtils.formatElapsedClock(
                    vehicleCoordinate.totalDuration
                )
            }
        binding.stoppageNumberText.text = (vehicleCoordinate?.stoppageModel?.number.toString() + "")
    }

    /**
     * Show filter dialog for route filtering
     */
    private fun showFilterDialog(isRouteType: Boolean) {
        // summaryShown works as a gate, so a second request is ignored while a dialog is pending.
        // The dialog cannot be dismissed by tapping outside or pressing back.
        if (!summaryShown) {
            summaryShown = true
            stopPlayback()
            val ft = supportFragmentManager
            val filterDialog =
                RouteFilterDialog(
                    stoppageLiveData,
                    vehicleNo,
                    isRouteType
                )
            filterDialog.isCancelable = false
            filterDialog.show(ft, "fragment_route")
        }
    }

    /**
     * With hide true, the container is made visible but its text and arrow are hidden, and tapping
     * it does nothing. With false, the arrow animates and the text depends on the area switch.
     */
    private fun showMapHint(hide: Boolean) {
        val move_up = AnimationUtils.loadAnimation(this, R.anim.move_up)
        binding.mapHint.apply {
            root.visibility = View.VISIBLE
            root.setOnClickListener { if (!hide) it.visibility = View.GONE }
            if (hide) {
                hintText.visibility = View.GONE
                hintArrow.clearAnimation()
                hintArrow.visibility = View.GONE
                return
            }
            hintArrow.startAnimation(move_up)
            hintArrow.visibility = View.VISIBLE
            hintText.visibility = View.VISIBLE
            hintText.text =
                if (binding.filterPanel.areaSwitch.isChecked) getString(R.string.tap_anywhere_on_map_to_draw_area)
                else getString(R.string.tap_anywhere_on_map_to_draw_scale)

        }
    }

    /**
     * Toggle filter panel visibility
     */
    private fun toggleBottomPanel() {
        // detailsVisible tracks whether the filter panel is open. Opening it also hides the map
        // hint.
        if (!detailsVisible) {
            binding.filterPanel.root.visibility = View.VISIBLE
            showMapHint(true)
            detailsVisible = true
        } else {
            // The panel holds text inputs, so the keyboard is hidden before the panel closes.
            hideKeyboard2()
            binding.filterPanel.root.visibility = View.GONE
            detailsVisible = false
        }
    }

}
