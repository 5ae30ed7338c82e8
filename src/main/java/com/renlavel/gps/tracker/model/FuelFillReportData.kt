package com.renlavel.gps.tracker.model

/**
 * One fill or eject of the fuel fill report.
 */
class FuelFillReportData {
    var reportType: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var fuelQuntity: Double = 0.0
    var location: String? = null
    var address: String? = null
}
