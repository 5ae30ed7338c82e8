package com.renlavel.gps.tracker.model

/**
 * ADAS event counts of the analytics dashboard, one per event kind.
 */
class AdasEventsDTO {
    var ldwRight: Int? = null
    var ldwLeft: Int? = null
    var safeDistanceAlarm: Int? = null
    var frontVehicleStart: Int? = null
    var forwardProximity: Int? = null
    var forwardCollision: Int? = null
    var pedestrianCollision: Int? = null
    var lowVisiblity: Int? = null
    var cameraBlocking: Int? = null
    var errorCode: Int? = null
}
