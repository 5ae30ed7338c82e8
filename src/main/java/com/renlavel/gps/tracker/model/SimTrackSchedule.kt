package com.renlavel.gps.tracker.model

/**
 * One SIM tracking schedule of the SIM tracking report: the vehicle, the tracking window and how
 * often the SIM is located.
 */
class SimTrackSchedule {
    var vehicleNo: String? = null
    var start: String? = null
    var end: String? = null
    var frequency: Int = 0
}
