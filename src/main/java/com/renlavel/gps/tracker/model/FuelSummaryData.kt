package com.renlavel.gps.tracker.model

/**
 * One row of the fleet fuel summary: a vehicle's totals over the date range, with its rows for
 * each day of the range in dayWiseFuelSummary (a day row carries its date).
 */
class FuelSummaryData {
    var ouid: String? = null
    var vehicleNo: String? = null
    var date: String? = null
    var distance: Double = 0.0
    var avgSpeed: Double = 0.0
    var maxSpeed: Double = 0.0
    var movementTime: String? = null
    var engineTime: String? = null
    var mTime: String? = null
    var eTime: String? = null
    var initialVolume: Double = 0.0
    var finalVolume: Double = 0.0
    var dayWiseFuelSummary: List<FuelSummaryData>? = null
}
