package com.renlavel.gps.tracker.model

/**
 * One row of the status report: a stretch of running, idle or stop with its times, places and fuel.
 */
class StatusReportDTO : java.io.Serializable {
    var status: String? = null
    var vehicleStatus: String? = null
    var startDateTime: String? = null
    var endDateTime: String? = null
    var duration: String? = null
    var time: String? = null
    var distance: Double? = null
    var consumedFuel: String? = null
    var directionDegree: Double? = null
    var startAddress: String? = null
    var endAddress: String? = null
    var startLocation: String? = null
    var sPoi: String? = null
    var endLocation: String? = null
    var ePoi: String? = null
}
