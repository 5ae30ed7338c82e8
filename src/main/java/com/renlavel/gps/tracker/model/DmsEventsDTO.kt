package com.renlavel.gps.tracker.model

/**
 * DMS event counts of the analytics dashboard, one per event kind.
 */
class DmsEventsDTO {
    var drowsiness: Int? = null
    var distraction: Int? = null
    var yawning: Int? = null
    var phone: Int? = null
    var smoking: Int? = null
    var driverAbsence: Int? = null
    var cameraBlocking: Int? = null
}
