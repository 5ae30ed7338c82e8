package com.renlavel.gps.tracker.model

/**
 * Event counts of the analytics dashboard (ADAS and DMS, or driving behaviour).
 */
class VehicleEventDTO {
    var lastEventCount: Int? = null
    var totalEventCount: Int? = null
    var comparision: Double? = null
    var totalAdasEvents: Int? = null
    var totalDmsEvents: Int? = null
    var totalDBViolationEvents: Int? = null
    var adasEvents: AdasEventsDTO? = null
    var dmsEvents: DmsEventsDTO? = null
    var drivingViolationEvents: DrivingViolationEventsDTO? = null
    var top5Efficient: List<VehicleAndDurationDTO>? = null
    var least5Efficient: List<VehicleAndDurationDTO>? = null
}
