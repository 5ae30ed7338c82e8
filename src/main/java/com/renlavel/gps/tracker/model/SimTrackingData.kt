package com.renlavel.gps.tracker.model

/**
 * The SIM tracking report.
 */
class SimTrackingData {
    var schedules: List<SimTrackSchedule>? = null
    var count: Int = 0
}
