package app.views

import com.renlavel.gps.tracker.model.VehicleData

/**
 * Told which vehicle row of the list was tapped.
 */
interface VehicleListView {
    fun onVehicleRefreshed(vehicleData: VehicleData?)
}
