package com.renlavel.gps.tracker.model

/**
 * Driving-behaviour violation counts of the analytics dashboard, one per violation kind.
 */
class DrivingViolationEventsDTO {
    var harshAcceleration: Int? = null
    var harshBraking: Int? = null
    var harshCornering: Int? = null
    var overSpeed: Int? = null
}
