package com.renlavel.gps.tracker.model

/**
 * Assignment of a driver to a vehicle.
 */
class DriverAssignData {
    var driverId: String? = null
    var ouid: String? = null
}
