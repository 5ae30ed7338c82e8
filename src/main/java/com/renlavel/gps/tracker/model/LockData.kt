package com.renlavel.gps.tracker.model

/**
 * Remote lock or unlock request for a vehicle.
 */
class LockData {
    var ouid: String? = null
    var medium: String? = null
    var requestType: String? = null
}
