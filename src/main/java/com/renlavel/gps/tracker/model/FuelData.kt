package com.renlavel.gps.tracker.model

/**
 * A fuel sensor reading of a vehicle.
 */
class FuelData {
    var fuel: Double? = null
}
