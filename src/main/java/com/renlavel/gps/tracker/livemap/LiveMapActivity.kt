/*
 * Shows a live map of vehicles with a settings sheet that switches traffic, map type, clustering
 * and plate labels, plus two measuring modes: tracing an area polygon (speedSwitch) or summing
 * distance along tapped points (alertsSwitch). Map taps go through onMapClick into routePoints and
 * updateRouteLine, and tapping the start marker in area mode closes the shape through
 * handleMarkerSelected and drawArea. getAreaText builds every marker label from routePoints and
 * lastDistance. applySettings copies the switch states into fields that the cancel button
 * restores, and onResume clears or keeps the traced points and then redraws them.
 */
package com.renlavel.gps.tracker.livemap

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import co.tbtrack.gps.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.SphericalUtil
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.model.AddressResponseModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.notifications.NotificationsActivity
import com.renlavel.gps.tracker.route.RouteActivity
import com.renlavel.gps.tracker.util.BatteryIndicator
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.MeasurementUnits
import com.renlavel.gps.tracker.util.PrefUtils
import app.api.AddressLookup
import app.binding.MapsActivityBinding
import app.tracker.vehicles.VehicleIconResolver
import app.visibility.MenuAuthorities
import app.visibility.ViewAuthorities
import app.drivers.VehicleDriverDialog
import network.ApiException
import callbacks.AddressCallback
import java.util.Locale

/**
 * Builds on MapBaseActivity, which supplies googleMap, selectedVehicle, vehicleId, lastDistance,
 * trackingEnabled and the refresh and camera helpers. It also acts as the single click listener
 * for its buttons and switches, and onClick dispatches on the view id.
 */
open class LiveMapActivity : MapBaseActivity(), View.OnClickListener {

    lateinit var binding: MapsActivityBinding
    /**
     * Set to true by onQueryTextChange as soon as any vehicle number contains the current filter.
     */
    var searchMatched = false
    /**
     * Assigned only when a search matches, so reading it before the first match throws.
     */
    lateinit var newCamPos: CameraPosition

    /**
     * Marker on the first traced point. handleMarkerSelected compares a tapped marker's position
     * with it to decide whether to close the area.
     */
    private var routeMarker: Marker? = null
    private var trafficEnabled: Boolean = false
    private var labelsEnabled = false
    /**
     * Holds the alertsSwitch state saved by applySettings, which the cancel button restores.
     */
    private var areaSwitchChecked: Boolean = false
    /**
     * Holds the geofenceSwitch state, which is the clustering preference, and is restored on
     * cancel.
     */
    private var speedSwitchChecked: Boolean = true
    /**
     * Holds the satelliteSwitch state, which is the vehicle-number label preference, and is
     * restored on cancel.
     */
    private var favoriteChecked: Boolean = true
    /**
     * Holds the speedSwitch state saved by applySettings, which the cancel button restores.
     */
    private var scaleSwitchChecked: Boolean = false

    /**
     * Set by drawArea and cleared by resetDrawing. applySettings shows the drawing hint only while
     * no area has been drawn.
     */
    private var areaDrawn: Boolean = false
    /**
     * Set once a distance has been summed. While it is false and distance mode is applied,
     * applySettings shows the hint overlay.
     */
    private var distanceComputed: Boolean = false
    /**
     * While true, onMapClick adds no points, so a closed polygon cannot grow.
     */
    private var drawingFinished = false
    /**
     * When true, resetDrawing leaves routePoints in place so onResume can redraw them.
     */
    private var keepPoints: Boolean = false
    /**
     * Tapped points in tap order. Both the polygon and the distance segments are built from
     * consecutive entries.
     */
    private var routePoints: MutableList<LatLng> = mutableListOf()

    @ViewAuthorities(authorities = [Authorities.DRIVER_NO_ACCESS, Authorities.ROLE_CLIENT], id = R.id.tv_driver)
    private var tvDriver: TextView? = null

    @ViewAuthorities(authorities = [Authorities.HISTORY_NO_ACCESS], id = R.id.tv_history)
    private var tvHistory: TextView? = null

    @MenuAuthorities(authorities = [Authorities.USER_VEHICLE_LOCK_AUTHORITY], id = R.id.tv_lock)
    private var tvLock: TextView? = null

    @ViewAuthorities(authorities = [Authorities.NOTIFICATION_NO_ACCESS], id = R.id.tv_notification)
    private var tvNotification: TextView? = null

    @ViewAuthorities(authorities = [Authorities.SHARE_NO_ACCESS], id = R.id.tv_share)
    private var tvShare: TextView? = null

    /**
     * With isRestricted the overlay root is shown with its panel and hint hidden, and taps on it
     * do nothing. Otherwise the panel slides in and shows a hint that matches the selected mode,
     * and tapping the overlay hides it.
     */
    private fun showOverlay(isRestricted: Boolean = false) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.move_up)
        val overlayView = binding.bottomSheet
        overlayView.root.visibility = VISIBLE
        overlayView.root.setOnClickListener { onOverlayClick(isRestricted, it) }
        if (isRestricted) {
            overlayView.hintText.visibility = GONE
            overlayView.panel.clearAnimation()
            overlayView.panel.visibility = GONE
        } else {
            overlayView.panel.startAnimation(animation)
            overlayView.panel.visibility = VISIBLE
            overlayView.hintText.visibility = VISIBLE
            if (binding.speedSwitch.isChecked) overlayView.hintText.text =
                getString(R.string.tap_anywhere_on_map_to_draw_area) else overlayView.hintText.text =
                getString(R.string.tap_anywhere_on_map_to_draw_scale)
        }
    }

    /**
     * A restricted overlay ignores taps and stays up. A normal one hides itself on the first tap
     * so the map can be used.
     */
    private fun onOverlayClick(isRestricted: Boolean, view: View) {
        if (!isRestricted) view.visibility = GONE
    }

    /**
     * isOverlayShown and setOverlayShown keep the open or closed state. Opening hides the vehicle
     * info panel and shows the restricted overlay. Closing hides the settings layout but leaves
     * the overlay root as it was.
     */
    private fun toggleSettings() {
        if (!isOverlayShown()) {
            binding.bottomLayout.visibility = VISIBLE
            updateVehicleNoPanel(GONE)
            showOverlay(true)
            setOverlayShown(true)
        } else {
            binding.bottomLayout.visibility = GONE
            setOverlayShown(false)
        }
    }

    /**
     * On the all-vehicles map (empty vehicleId) the info panel stays hidden whatever visibility is
     * passed.
     */
    private fun updateVehicleNoPanel(visible: Int) {
        binding.liveInfoContainer.root.visibility = if (TextUtils.isEmpty(vehicleId)) GONE else visible
    }

    /**
     * Closes the traced shape. Setting drawingFinished makes onMapClick ignore further taps
     * until resetDrawing or applySettings clears it. The area marker goes on the first point, and
     * the separate start marker is removed so only one label stays there.
     */
    private fun drawArea(shouldZoom: Boolean = false) {
        if (routePoints.isEmpty()) return
        val polygonOptions = PolygonOptions()
        polygonOptions.addAll(routePoints)
        polygonOptions.fillColor(0x40FF0000)
        polygonOptions.strokeWidth(2f)
        polygonOptions.strokeColor(Color.MAGENTA)
        val polygon = googleMap?.addPolygon(polygonOptions)
        // Zooms only when the caller asks for it, as onResume does, and only when the map produced
        // a polygon.
        if (shouldZoom && polygon != null) zoomToPolygon(polygon)
        // The label is computed over every point in routePoints, so it gives the area of the whole
        // closed shape.
        val marker = createMarker(routePoints.first(), getAreaText())
        marker?.showInfoWindow()
        routeMarker?.remove()
        drawingFinished = true
        areaDrawn = true
    }

    /**
     * Returns null while googleMap is null, and callers use safe calls on the result.
     */
    private fun createMarker(latLng: LatLng, title: String): Marker? {
        val markerOptions = MarkerOptions().position(latLng).title(title)
        return googleMap?.addMarker(markerOptions)
    }

    /**
     * Runs after each map tap has appended its point. The first point gets routeMarker, which
     * handleMarkerSelected watches to close an area. Each later tap draws only the newest segment,
     * because earlier segments are already on the map.
     */
    private fun updateRouteLine(latLng: LatLng) {
        // Only the first tap creates routeMarker. Later taps never move it.
        if (routePoints.size == 1) routeMarker = createMarker(latLng, getAreaText())
        if (routePoints.size >= 2) {
            val polylineOpts = PolylineOptions()
            // Only the newest pair of points is drawn. Earlier segments are already on the map.
            polylineOpts.add(routePoints[routePoints.size - 2], routePoints[routePoints.size - 1])
            polylineOpts.width(2f)
            polylineOpts.color(Color.MAGENTA)
            googleMap?.addPolyline(polylineOpts)
            // In area mode (trackingEnabled, copied from speedSwitch) no distance is summed and
            // no scale marker is placed.
            if (trackingEnabled) return
            // The sum is rebuilt from zero over all segments on each tap, in kilometres. For
            // example, segments of 300 m and 700 m give lastDistance = 0.3 + 0.7 = 1.0.
            lastDistance = 0.0
            for (i in 1 until routePoints.size) {
                val startPoint = routePoints[i - 1]
                val endPoint = routePoints[i]
                val d = SphericalUtil.computeDistanceBetween(startPoint, endPoint)
                lastDistance += d / 1000
                distanceComputed = true
            }
            // Places a scale marker on the newest point, labelled with the running total just
            // computed.
            createMarker(latLng, getAreaText())?.setIcon(
                BitmapDescriptorFactory.fromResource(
                    R.drawable.location_scale,
                ),
            )
        }
    }

    /**
     * Rebuilds the start marker, every segment and a scale marker per segment from the saved
     * points, and is used by onResume in distance mode. Each scale marker is labelled while the
     * sum is still growing, so with points A, B and C the marker on B shows A to B and the marker
     * on C shows A to C.
     */
    private fun redrawRoute() {
        if (routePoints.isEmpty()) return
        lastDistance = 0.0
        routeMarker = createMarker(routePoints[0], getAreaText())

        for (i in 1 until routePoints.size) {
            val start = routePoints[i - 1]
            val end = routePoints[i]
            val polylineOpts = PolylineOptions()
            polylineOpts.add(start, end)
            polylineOpts.width(2f)
            polylineOpts.color(Color.MAGENTA)
            googleMap?.addPolyline(polylineOpts)

            val d = SphericalUtil.computeDistanceBetween(start, end)
            lastDistance += d / 1000

            createMarker(end, getAreaText())?.setIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.location_scale),
            )
        }
        // Set even when there is only one point and no segment was summed.
        distanceComputed = true
    }

    /**
     * Requires selectedVehicle to be non-null, because the double-bang access throws otherwise. It
     * uses the vehicle's current lat and lng.
     */
    private fun showAddress() {
        val addressLookup = AddressLookup()
        addressLookup.lookupAddress(selectedVehicle!!.lat, selectedVehicle!!.lng,
            object : AddressCallback {
                override fun onApiResponse(
                    addressresponse: AddressResponseModel?,
                    error: ApiException?,
                ) {
                    // On failure the address layout stays visible so the lookup can be retried.
                    if (error != null) {
                        Toast.makeText(this@LiveMapActivity, "Unable to fetch address", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // On success the address layout is hidden. When the response is null the text
                    // is set to null, which a TextView shows as empty.
                    binding.liveInfoContainer.addressLayout.visibility = View.GONE
                    binding.liveInfoContainer.tvLiveAddress.text = addressresponse?.addressFromResponse
                }

                // The reference lookup callback is not used by this screen.
                override fun onRefKApiResponse(response: ApiResponseModel<HashMap<String, String>>?, error: ApiException?) {
                }
            })
    }

    /**
     * Fits the camera to the bounding box of all polygon vertices, with 40 pixels of padding on
     * each side.
     */
    private fun zoomToPolygon(polygon: Polygon) {
        val builder = LatLngBounds.Builder()
        polygon.points.forEach { point -> builder.include(point) }
        val bounds = builder.build()
        val padding = 40
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        googleMap?.animateCamera(cameraUpdate)
    }

    /**
     * Traffic and map type are applied and stored for every view. The mode, clustering and label
     * settings only apply on the all-vehicles map. The two mode blocks run one after the other, so
     * with only alertsSwitch on, the speedSwitch else branch still stops the camera, clears
     * routePoints and fetches vehicles after setMapListeners has run.
     */
    private fun applySettings() {
        val binding = binding
        updateVehicleNoPanel(VISIBLE)
        binding.bottomSheet.root.visibility = GONE
        binding.bottomLayout.visibility = GONE
        setOverlayShown(false)
        trafficEnabled = binding.trafficSwitch.isChecked
        googleMap?.isTrafficEnabled = trafficEnabled
        PrefUtils.setTrafficView(trafficEnabled)
        labelsEnabled = binding.ignitionSwitch.isChecked
        PrefUtils.setSatelliteView(labelsEnabled)
        updateMapType(labelsEnabled)

        // Mode settings are skipped when a single vehicle is shown.
        if (TextUtils.isEmpty(vehicleId)) {
            // initialLoadDone is set to false whenever a measuring mode is on.
            initialLoadDone =
                !binding.speedSwitch.isChecked && !binding.alertsSwitch.isChecked

            scaleSwitchChecked = binding.speedSwitch.isChecked
            areaSwitchChecked = binding.alertsSwitch.isChecked

            speedSwitchChecked = binding.geofenceSwitch.isChecked
            PrefUtils.setClustering(speedSwitchChecked)

            favoriteChecked = binding.satelliteSwitch.isChecked
            PrefUtils.setVehicleNo(favoriteChecked)

            // trackingEnabled makes updateRouteLine skip distance and handleMarkerSelected close
            // polygons, so it has to match the area switch.
            trackingEnabled = binding.speedSwitch.isChecked

            if (binding.alertsSwitch.isChecked) {
                drawingFinished = false
                lastDistance = 0.0
                setMapListeners()
            } else {
                stopCamera()
                lastDistance = 0.0
                routePoints.clear()
                fetchVehicles()
            }
            if (binding.speedSwitch.isChecked) {
                drawingFinished = false
                setMapListeners()
            } else {
                stopCamera()
                routePoints.clear()
                fetchVehicles()
            }
            // Either mode starts from an empty point list. keepPoints is true only in distance
            // mode, so onResume keeps and redraws a traced route.
            if (binding.speedSwitch.isChecked || binding.alertsSwitch.isChecked) {
                routePoints.clear()
                keepPoints = !binding.speedSwitch.isChecked
                // The hint overlay appears only when the chosen mode has produced nothing yet: no
                // closed area in area mode, or no summed distance in distance mode.
                if ((!areaDrawn && binding.speedSwitch.isChecked) ||
                    (!distanceComputed && binding.alertsSwitch.isChecked)
                ) {
                    showOverlay()
                }
            }
        }
    }

    /**
     * Called from onResume. When keepPoints is set, the points survive so they can be redrawn.
     * Either way the drawing flags are cleared so taps add points again, and keepPoints itself is
     * left unchanged.
     */
    private fun resetDrawing() {
        if (!keepPoints) {
            routePoints.clear()
            keepPoints = false
        }
        drawingFinished = false
        areaDrawn = false
    }

    /**
     * Restores the markers for the full vehicle list after a filtered search. Returning false lets
     * SearchView carry out its default close behaviour.
     */
    private fun onSearchClosed(activity: LiveMapActivity): Boolean {
        if (activity.vehicleList?.isNotEmpty() == true) {
            activity.updateMarkers(activity.vehicleList)
        }

        return false
    }

    /**
     * Area mode converts the SphericalUtil area in square metres. For example, 40470 m² gives
     * 10.00 acres and 4.05 hectares. Distance mode prints lastDistance, which is kept in
     * kilometres, and multiplies it by 1000 when the unit label is "m", so 1.234 becomes 1234.00.
     * Locale.US keeps a dot as the decimal separator.
     */
    private fun getAreaText(): String {
        return if (binding.speedSwitch.isChecked) {
            val area = SphericalUtil.computeArea(routePoints)
            // square metres per acre and per hectare
            val ac = String.format(Locale.US, "%.2f", area / 4047)
            val ha = String.format(Locale.US, "%.2f", area / 10000)
            "${
                resources.getString(
                    R.string.Area,
                )
            }\n${resources.getString(R.string.Acres)} = $ac\n${resources.getString(R.string.Hectares)} = $ha"
        } else {
            val distance = if (MeasurementUnits.getDistanceLabel(this) == "m") lastDistance * 1000 else lastDistance
            val formattedDistance = String.format(Locale.US, "%.2f", distance)
            "${resources.getString(R.string.distance)} = $formattedDistance ${
                MeasurementUnits.getDistanceLabel(
                    this,
                )
            }"
        }
    }

    /**
     * The speed moves with a duration of 0, so it jumps to the value instead of animating.
     */
    private fun updateSpeed(color: Int, isWithTremble: Boolean, speed: Float) {
        binding.liveInfoContainer.speedView.isWithTremble = isWithTremble
        binding.liveInfoContainer.speedView.speedTo(speed, 0)
        setSpeedColor(color)
    }

    /**
     * The same colour goes to every speed range and the indicator, so the gauge shows one status
     * colour at any speed.
     */
    private fun setSpeedColor(color: Int) {
        binding.liveInfoContainer.speedView.setLowSpeedColor(color)
        binding.liveInfoContainer.speedView.setMediumSpeedColor(color)
        binding.liveInfoContainer.speedView.setHighSpeedColor(color)
        binding.liveInfoContainer.speedView.setIndicatorColor(color)
    }

    override fun createRouteIntent(): Intent = Intent(this, RouteActivity::class.java)

    override fun createNotificationsIntent(): Intent = Intent(this, NotificationsActivity::class.java)

    /**
     * Untitled markers consume the tap by returning true, so the default handling does not run for
     * them. While trackingEnabled, tapping the start marker before the shape is closed finishes
     * the polygon. keepPoints makes the next resetDrawing keep the points, so onResume can redraw
     * it. Returning false leaves the default info window and camera move in place.
     */
    override fun handleMarkerSelected(marker: Marker): Boolean {
        if (marker.title.isNullOrEmpty()) return true
        if (routePoints.isNotEmpty()) {
            if (marker.position == routeMarker?.position && trackingEnabled) {
                if (!drawingFinished) {
                    keepPoints = true
                    drawArea()
                }
            }
        }
        return false
    }

    /**
     * Hides the whole top layout of the map screen.
     */
    override fun hideTopLayout() {
        binding.topLayout.visibility = View.GONE
    }

    override fun hideLockButton() {
        binding.liveInfoContainer.lockText.visibility = View.GONE
    }

    /**
     * Resets the gauge to 0 without tremble, in the vehicle's status colour, and refreshes its
     * marker icon. It does nothing when no vehicle is selected.
     */
    override fun updateVehicleInfo() {
        selectedVehicle?.let {
            updateSpeed(it.getStatusColor(this), false, 0f)
            setMarkerIcon(vehicleMarker, it.vehicleIcon)
        }
    }

    /**
     * Fills the info panel from selectedVehicle, using fallback text when a field is null: "0" for
     * distance and "00:00" for durations.
     */
    override fun updateLiveInfo() {
        with(binding) {
            selectedVehicle?.let { vehicle ->
                if (PrefUtils.isTweleveHourTimeFormat) {
                    val displayDateTime = DateTimeUtils.toDisplayDateTime(selectedVehicle?.lastUpdated)
                    toolbarLayout.myToolbar.subtitle = displayDateTime
                } else {
                    toolbarLayout.myToolbar.subtitle = selectedVehicle?.lastUpdated
                }
                liveInfoContainer.todayKmText.text =
                    vehicle.todayKm.toString() + " " + MeasurementUnits.getDistanceLabel(this@LiveMapActivity)
                liveInfoContainer.distanceText.text =
                    (selectedVehicle?.distanceFromLastStop ?: "0") + " " + MeasurementUnits.getDistanceLabel(
                        this@LiveMapActivity,
                    )
                liveInfoContainer.todayDurationText.text = selectedVehicle?.todayDu ?: "00:00"
                liveInfoContainer.stopDurationText.text = selectedVehicle?.durationFromLastStop ?: "00:00"
                // Stores the computed "time ago" text back on the vehicle object rather than in a
                // view.
                selectedVehicle?.elapsedTime =
                    DateTimeUtils.timeAgo(
                        selectedVehicle?.since,
                        this@LiveMapActivity,
                        selectedVehicle?.transporterTz,
                    )
                liveInfoContainer.speedView.setSpeedAt((selectedVehicle?.speed ?: 0).toFloat())
                liveInfoContainer.speedView.unit = MeasurementUnits.companion.getSpeedLabel(this@LiveMapActivity)
                // The needle trembles only while the vehicle is running or overspeeding and its
                // speed is above 0.
                liveInfoContainer.speedView.isWithTremble =
                    (selectedVehicle?.vehicleStatusEnum == VehicleStatus.RUNNING || selectedVehicle?.vehicleStatusEnum == VehicleStatus.OVERSPEED) && (selectedVehicle?.speed ?: 0) > 0
                liveInfoContainer.odometerText.text = selectedVehicle?.odometer.toString() + ""

                selectedVehicle?.getACDrawable(liveInfoContainer.ivAc)
                // Without an address the address layout is shown so the user can request a lookup,
                // which showAddress then hides on success.
                if (selectedVehicle?.address == null) {
                    Logger.INSTANCE.logError("===address check=======================================================")
                    liveInfoContainer.addressLayout.visibility = View.VISIBLE
                } else {
                    setAddressText(vehicle, liveInfoContainer.tvLiveAddress)
                }
                val icon = vehicle.vehicleIcon
                setMarkerIcon(vehicleMarker, icon)
                setSpeedColor(vehicle.getStatusColor(this@LiveMapActivity))
                BatteryIndicator.INSTANCE.updateBatteryIcon(liveInfoContainer.ivBtry, liveInfoContainer.tvBtry, vehicle, false)
                liveInfoContainer.signalIcon.setImageResource(vehicle.gsmSignalIcon)
                liveInfoContainer.satelliteText.text = vehicle.satelliteText
            }
        }
    }

    override fun onVehicleDataLoaded() {
    }

    /**
     * Reads the live switch states, not the applied fields, so a tap counts in either mode
     * whenever its switch is checked and the current shape has not been closed.
     */
    override fun onMapClick(latLng: LatLng) {
        if (binding.speedSwitch.isChecked || binding.alertsSwitch.isChecked) {
            if (!drawingFinished) {
                routePoints.add(latLng)
                updateRouteLine(latLng)
            }
        }
    }

    /**
     * Sets the wifi view colour to opaque black.
     */
    override fun resetMarkerColor() {
        val view = binding.wifiView
        view.setViewColor(0xFF000000.toInt())
    }

    /**
     * The title is prefixed with the vehicle number only when one is set.
     */
    override fun updateTitle() {
        if (TextUtils.isEmpty(vehicleNo)) {
            setUpActionBar(binding.toolbarLayout.myToolbar, getString(R.string.vehicle_live_title))
        } else {
            setUpActionBar(binding.toolbarLayout.myToolbar, vehicleNo + " " + getString(R.string.vehicle_live_title))
        }
    }

    /**
     * Must run before the rest of onCreate because binding is lateinit. For the client role the
     * info row gets a weight sum of 4.
     */
    override fun setupLayout() {
        binding = MapsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (PrefUtils.getRole() == Authorities.ROLE_CLIENT.authority) {
            binding.liveInfoContainer.weightLayout.weightSum = 4f
        }
    }

    /**
     * true shows the unlock action. false and null both show the lock action.
     */
    override fun updateLockState(isLocked: Boolean?) {
        if (isLocked == true) {
            binding.liveInfoContainer.lockText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unlock_icon, 0, 0)
            binding.liveInfoContainer.lockText.text = resources.getString(R.string.unlock_device)
        } else {
            binding.liveInfoContainer.lockText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lock_icon, 0, 0)
            binding.liveInfoContainer.lockText.text = resources.getString(R.string.lock_device)
        }
    }

    /**
     * Returns the vehicle data unchanged.
     */
    override fun prepareVehicle(vd: VehicleData?): VehicleData? = vd

    /**
     * The plate text is drawn on the icon only when the vehicle-number preference is on and data
     * exists. A missing direction renders as course 0.
     */
    override fun createVehicleIcon(vd: VehicleData?): BitmapDescriptor {
        val icon = VehicleIconResolver.getVehicleIcon(vd?.vehicleStatusEnum, vd?.vehicleTypeEnum)
        val withText = if (PrefUtils.isVehicleNo && vd != null) vd.vehicleNo else null
        val bitmap = markerIconGenerator.renderIcon(
            text = withText,
            icon = icon,
            course = vd?.getDirection() ?: 0,
        )
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun createDetailIntent(): Intent = Intent(this, LiveMapActivity::class.java)

    /**
     * Syncs the switches and the map with the stored preferences. The area switch always starts
     * off here. It also registers this activity as the click handler for the panel buttons and
     * switches.
     */
    fun initSwitches() {
        binding.geofenceSwitch.isChecked = PrefUtils.isClustering
        binding.satelliteSwitch.isChecked = PrefUtils.isVehicleNo
        binding.trafficSwitch.isChecked = PrefUtils.isTrafficView
        googleMap?.isTrafficEnabled = PrefUtils.isTrafficView

        binding.ignitionSwitch.isChecked = PrefUtils.isSatelliteView
        updateMapType(PrefUtils.isSatelliteView)

        binding.speedSwitch.isChecked = false

        with(binding) {
            liveInfoContainer.lockText.setOnClickListener(this@LiveMapActivity)
            liveInfoContainer.driverText.setOnClickListener(this@LiveMapActivity)
            liveInfoContainer.historyText.setOnClickListener(this@LiveMapActivity)
            liveInfoContainer.notificationText.setOnClickListener(this@LiveMapActivity)
            liveInfoContainer.shareText.setOnClickListener(this@LiveMapActivity)
            signalImage.setOnClickListener(this@LiveMapActivity)
            batteryImage.setOnClickListener(this@LiveMapActivity)
            gpsImage.setOnClickListener(this@LiveMapActivity)
            alertImage.setOnClickListener(this@LiveMapActivity)
            alertsSwitch.setOnClickListener(this@LiveMapActivity)
            speedSwitch.setOnClickListener(this@LiveMapActivity)
            liveInfoContainer.addressLayout.setOnClickListener(this@LiveMapActivity)
            binding.saveButton.setOnClickListener(this@LiveMapActivity)
            binding.wifiImage.setOnClickListener(this@LiveMapActivity)
        }
    }

    /**
     * With a single vehicle this opens navigation. On the all-vehicles map it fits every marker
     * into view.
     */
    fun onShowAllClicked() {
        if (!TextUtils.isEmpty(vehicleId)) {
            openGoogleNavigation()
        } else {
            fitBoundsWithPadding()
        }
    }

    fun setupSearch(searchView: SearchView) {
        searchView.setOnCloseListener {
            onSearchClosed(this)
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // The match is a case-insensitive substring match on the trimmed text.
                vehicleNoFilter = newText.toString().trim()
                val matchedVehicles = mutableListOf<VehicleData>()
                vehicleList?.forEach {
                    if (it.vehicleNo?.contains(vehicleNoFilter, true) == true) {
                        searchMatched = true
                        val node = LatLng(it.lat, it.lng)
                        newCamPos =
                            CameraPosition(
                                node,
                                15.5f,
                                googleMap?.cameraPosition?.tilt ?: 0f,
                                googleMap?.cameraPosition?.bearing ?: 0f,
                            )
                        // The camera animates once per match, so with several matches the last one
                        // in list order is where it ends up.
                        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPos))
                        matchedVehicles.add(it)
                    }
                }
                // When nothing matches, the markers shown before stay as they are.
                if (matchedVehicles.isNotEmpty()) {
                    updateMarkers(matchedVehicles)
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                hideKeyboard()
                // The toast appears only when the list exists and is empty. A null list shows
                // nothing.
                if (vehicleList?.isEmpty() == true) {
                    Toast.makeText(this@LiveMapActivity, "No search vehicle found", Toast.LENGTH_SHORT).show()
                }
                return true
            }
        })
    }

    /**
     * initSwitches runs after super.onMapReady, so the googleMap it sets traffic on is already
     * available. School users get a reduced panel and return early, before the nearest-vehicle and
     * mode handling runs.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        initSwitches()
        Logger.INSTANCE.logInfo("on onMapReady live map...")
        initMapContent()

        if (Authorities.isAuthorityExist(Authorities.ROLE_SCHOOLUSER.toString())) {
            binding.liveInfoContainer.root.visibility = VISIBLE
            binding.liveInfoContainer.speedView.visibility = GONE
            binding.liveInfoContainer.weightLayout.visibility = GONE
            binding.batteryImage.setBackgroundResource(R.drawable.direction)
            return
        }

        // A nearestVehicles list takes priority: its markers are shown and the info panel is
        // hidden.
        nearestVehicles?.let {
            binding.liveInfoContainer.root.visibility = GONE

            binding.batteryImage.setBackgroundResource(R.drawable.showall_selected)

            updateMarkers(it)
        } ?: run {
            // Only the all-vehicles map reveals the two measuring switches.
            if (TextUtils.isEmpty(vehicleId)) {
                binding.liveInfoContainer.root.visibility = GONE
                binding.speedSwitch.visibility = VISIBLE
                binding.alertsSwitch.visibility = VISIBLE
                binding.batteryImage.setBackgroundResource(R.drawable.showall_selected)
            } else {
                binding.liveInfoContainer.root.visibility = VISIBLE
                binding.batteryImage.setBackgroundResource(R.drawable.direction)
            }
        }
    }

    /**
     * Either id may be null when no vehicle is selected. It is open so subclasses can replace the
     * dialog.
     */
    open fun showDriverDialog() {
        VehicleDriverDialog.newInstance(
            selectedVehicle?.vehicleId,
            selectedVehicle?.vehicleNo,
        ).show(supportFragmentManager, "vehicle driver")
    }

    override fun onClick(view: View) {
        with(binding) {
            when (view.id) {
                R.id.tv_history -> {
                    openHistory()
                }
                R.id.iv_show_all -> {
                    onShowAllClicked()
                }
                // Sets the area switch to unchecked.
                R.id.stch_scale_view -> {
                    speedSwitch.isChecked = false
                }

                // Sets the distance switch to unchecked.
                R.id.stch_area_view -> {
                    alertsSwitch.isChecked = false
                }
                R.id.btn_address -> {
                    showAddress()
                }
                R.id.btn_apply -> {
                    applySettings()
                }
                // Cancel reverts the switches to the preferences and to the fields last saved by
                // applySettings, so any unapplied changes are dropped.
                R.id.cancel_button -> {
                    updateVehicleNoPanel(VISIBLE)
                    bottomSheet.root.visibility = GONE
                    trafficSwitch.isChecked = PrefUtils.isTrafficView
                    ignitionSwitch.isChecked = PrefUtils.isSatelliteView
                    alertsSwitch.isChecked = areaSwitchChecked
                    geofenceSwitch.isChecked = speedSwitchChecked
                    satelliteSwitch.isChecked = favoriteChecked
                    speedSwitch.isChecked = scaleSwitchChecked
                    binding.bottomLayout.visibility = GONE
                    setOverlayShown(false)
                }

                R.id.iv_setting_view -> {
                    toggleSettings()
                }
                R.id.tv_notification -> {
                    openNotifications()
                }
                R.id.tv_driver -> {
                    showDriverDialog()
                }
                R.id.tv_lock -> {
                    toggleLock()
                }
                R.id.tv_share -> {
                    shareVehicle()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.INSTANCE.logInfo("on create live map...")
        super.onCreate(savedInstanceState)
        // The marker template is bound before any vehicle icon can be rendered by
        // createVehicleIcon.
        markerIconGenerator.bindViews(LayoutInflater.from(this).inflate(R.layout.custom_marker, null) as ViewGroup)
        // binding is lateinit and set in setupLayout, so it must already hold a value here or this
        // access throws.
        val sheetBehavior = BottomSheetBehavior.from(binding.liveInfoContainer.rlInfoBottom)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // On each creation distance mode starts off, and the label and clustering preferences are
        // forced on and stored, replacing any saved values.
        binding.alertsSwitch.isChecked = false
        binding.satelliteSwitch.isChecked = true
        PrefUtils.setVehicleNo(true)
        binding.geofenceSwitch.isChecked = true
        PrefUtils.setClustering(true)

        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // When the sheet settles expanded or collapsed, the camera recentres on the
                // vehicle marker.
                if ((newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED)
                    && vehicleMarker != null
                ) {
                    vehicleMarker?.position?.let { latLng ->
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Search is offered only on the all-vehicles map. The cast throws if the search item has
        // no SearchView.
        if (TextUtils.isEmpty(vehicleNo)) {
            menuInflater.inflate(R.menu.geofencelist_menu, menu)

            val item = menu.findItem(R.id.action_search)
            val searchView = item?.actionView as SearchView
            searchView.setQueryHint(resources.getString(R.string.livemap_searchView_hint))
            setupSearch(searchView)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Clears initialLoadDone each time the screen pauses.
        initialLoadDone = false
    }

    override fun onRestart() {
        super.onRestart()
        // Brings the map type and traffic switches back in line with the stored preferences when
        // the activity returns from being stopped.
        binding.ignitionSwitch.isChecked = PrefUtils.isSatelliteView
        updateMapType(PrefUtils.isSatelliteView)
        binding.trafficSwitch.isChecked = PrefUtils.isTrafficView
        googleMap?.isTrafficEnabled = PrefUtils.isTrafficView
    }

    override fun onResume() {
        super.onResume()
        stopCamera()
        resetDrawing()
        // The all-vehicles map refreshes with longTimeout and a single vehicle with shortTimeout.
        refreshInterval = if (TextUtils.isEmpty(vehicleId)) {
            Constants.instance.longTimeout
        } else {
            Constants.instance.shortTimeout
        }
        startRefreshTimer()
        // A kept area is closed again and zoomed to. In distance mode the route is rebuilt from
        // whatever points resetDrawing kept.
        if (binding.speedSwitch.isChecked && routePoints.isNotEmpty()) {
            drawArea(true)
        } else if (binding.alertsSwitch.isChecked) {
            redrawRoute()
        }
    }
}
