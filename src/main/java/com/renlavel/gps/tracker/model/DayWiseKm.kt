package com.renlavel.gps.tracker.model

/**
 * Distance, running time and fuel of one vehicle on one day.
 */
class DayWiseKm {
    var date: String? = null
    var totalDistance: Double? = null
    var hhmmss: String? = null
    var totalFuelConsumed: String? = null
}
