package com.renlavel.gps.tracker.livemap

import android.content.Intent
import app.activity.ActivityInjector
import com.renlavel.gps.tracker.lock.LockHistoryActivity
import com.renlavel.gps.tracker.map.VehicleMapActivity
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.Constants
import dagger.hilt.internal.UnsafeCasts

/**
 * The live map's side of VehicleMapActivity: its playback and lock hooks drive the live map's
 * panel (live info, speed gauge, lock button), and its buttons open the selected vehicle's route
 * history, notifications, lock screen and share dialog.
 */
abstract class MapBaseActivity : VehicleMapActivity() {
    private var overlayShown: Boolean = false

    abstract fun hideTopLayout()

    abstract fun hideLockButton()

    abstract fun updateVehicleInfo()

    abstract fun updateLiveInfo()

    abstract fun onVehicleDataLoaded()

    abstract fun resetMarkerColor()

    abstract fun updateTitle()

    abstract fun updateLockState(isLocked: Boolean?)

    abstract fun createRouteIntent(): Intent

    abstract fun createNotificationsIntent(): Intent

    /** The live map is the one activity this base is injected as. */
    override fun injectActivity() {
        (generatedComponent() as ActivityInjector).injectLiveMapActivity(UnsafeCasts.unsafeCast<LiveMapActivity>(this))
    }

    fun isOverlayShown(): Boolean = overlayShown

    fun setOverlayShown(shown: Boolean) {
        overlayShown = shown
    }

    /**
     * The nearest-vehicles view shows only their markers, so the single-vehicle top bar goes.
     */
    override fun initViews() {
        updateTitle()
        if (nearestVehicles != null) hideTopLayout()
    }

    /** The live map wires its views once the map is ready (LiveMapActivity.initSwitches). */
    override fun setupListeners() {}

    override fun loadVehicleData() {
        fetchVehicles()
        onVehicleDataLoaded()
    }

    /** Clears the map and draws the given vehicles as markers. */
    fun updateMarkers(vehicles: List<VehicleData>?) {
        stopCamera()
        setMarkerList(vehicles?.let { ArrayList(it) })
    }

    /** Fills a freshly ready map: the my-location button and the vehicles. */
    fun initMapContent() {
        enableMyLocationButton()
        fetchVehicles()
    }

    override fun createLockIntent(): Intent = Intent(this, LockHistoryActivity::class.java)

    override fun onAnimationFinished() {
        updateLiveInfo()
    }

    /** The vehicle has not moved: the gauge drops to 0. */
    override fun onRouteEmpty() {
        updateVehicleInfo()
    }

    override fun clearRouteOverlay() {
        resetMarkerColor()
    }

    /** Vehicles without an API-driven lock have no lock button. */
    override fun unlockDevice() {
        hideLockButton()
    }

    override fun applyLockState(isLocked: Boolean?) {
        updateLockState(isLocked)
    }

    fun openHistory() {
        val intent = createRouteIntent()
        intent.putExtra(Constants.vehicleIdKey, selectedVehicle?.vehicleId)
        intent.putExtra(Constants.vehicleNoKey, selectedVehicle?.vehicleNo)
        intent.putExtra(Constants.vehicleTypeKey, selectedVehicle?.vehicleType)
        startActivity(intent)
    }

    fun openNotifications() {
        val intent = createNotificationsIntent()
        intent.putExtra(Constants.vehicleIdKey, selectedVehicle?.vehicleId)
        intent.putExtra(Constants.vehicleNoKey, selectedVehicle?.vehicleNo)
        startActivity(intent)
    }

    fun toggleLock() {
        openLockScreen()
    }

    fun shareVehicle() {
        showTimeToLiveDialog()
    }
}
