package com.renlavel.gps.tracker.model

/**
 * Event counts of the analytics dashboard (ADAS and DMS, or driving behaviour).
 */
class VehicleEventDTO {
    var lastEventCount: Int? = null
    var totalEventCount: Int? = null
    var comparision: String? = null
    var totalAdasEvents: Int? = null
    var top5Efficient: List<VehicleAndDurationDTO>? = null
    var least5Efficient: List<VehicleAndDurationDTO>? = null
}
