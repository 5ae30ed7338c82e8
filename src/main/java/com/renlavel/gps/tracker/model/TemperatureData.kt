package com.renlavel.gps.tracker.model

/**
 * A temperature sensor reading of a vehicle.
 */
class TemperatureData {
    var temperature: Double? = null
}
