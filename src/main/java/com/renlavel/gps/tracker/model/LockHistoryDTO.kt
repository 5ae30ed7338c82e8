/*
 * Holds one lock or unlock record; lock is a primitive starting false, so an entry that never sets
 * it reads as false, not null.
 */
package com.renlavel.gps.tracker.model

/**
 * One entry of a vehicle's lock history.
 */
class LockHistoryDTO {
    var ouid: String? = null
    var vehicleNo: String? = null
    var added: String? = null
    var status: String? = null
    var lock: Boolean = false
    var requestType: String? = null
    var medium: String? = null
    var createdBy: String? = null
    var address: String? = null
}
