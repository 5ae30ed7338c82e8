package com.renlavel.gps.tracker.model

/**
 * Command for a vehicle's panic or parking mode, with the medium and notification type.
 */
class SensorDTO {
    var vehicleNo: String? = null
    var medium: String? = null
    var notificationType: String? = null
    var panic: Boolean? = null
    var parked: Boolean? = null
}
