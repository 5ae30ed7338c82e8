package com.renlavel.gps.tracker.model

import com.google.gson.annotations.SerializedName

/**
 * Fuel section of the analytics dashboard. The figures default to 0.0 when the server leaves
 * them out.
 */
class FuelAnalyticsDTO {
    @SerializedName("lastFuel")
    var mLastFuel: Double = 0.0
    @SerializedName("currentFuel")
    var mCurrentFuel: Double = 0.0
    @SerializedName("fuelComparison")
    var mComparison: Double = 0.0
    var comparison: Double = 0.0
    var topFuel: List<VehicleFuelDTO>? = null
    var leastFuel: List<VehicleFuelDTO>? = null
    var graphData: List<VehicleFuelDTO>? = null
}
