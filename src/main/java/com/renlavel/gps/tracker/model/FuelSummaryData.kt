package com.renlavel.gps.tracker.model

/**
 * One row of the fleet fuel summary.
 */
class FuelSummaryData {
    var vehicleNo: String? = null
    var date: String? = null
    var distance: String? = null
    var avgSpeed: String? = null
    var maxSpeed: String? = null
    var movementTime: String? = null
    var engineTime: String? = null
    var initialVolume: String? = null
    var finalVolume: String? = null
    var dayWiseFuelSummary: List<FuelSummaryData>? = null
}
