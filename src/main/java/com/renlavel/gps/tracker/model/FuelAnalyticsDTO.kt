package com.renlavel.gps.tracker.model

/**
 * Fuel section of the analytics dashboard.
 */
class FuelAnalyticsDTO {
    var mLastFuel: Double? = null
    var mCurrentFuel: Double? = null
    var mComparison: Double? = null
    var comparison: String? = null
    var topFuel: List<VehicleAndDurationDTO>? = null
    var leastFuel: List<VehicleAndDurationDTO>? = null
    var graphData: Map<String, Double>? = null
}
