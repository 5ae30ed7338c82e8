package com.renlavel.gps.tracker.model

/**
 * Fuel tank size of a vehicle.
 */
class VehicleFuelInfo {
    var maxFuel: Double? = null
}
