package com.renlavel.gps.tracker.model

/**
 * SIM tracking schedule: the vehicle, start and end, and how often to track.
 */
class SimTrackData {
    var ouid: String? = null
    var start: String? = null
    var end: String? = null
    var frequency: Int? = null
}
