/*
 * Every field is nullable, including images, which may be null rather than an empty list, so
 * callers must check before iterating.
 */
package com.renlavel.gps.tracker.model

/**
 * A technician's job sheet.
 */
class TechnicianData {
    var id: String? = null
    var ouid: String? = null
    var vehicleNo: String? = null
    var transporterUsername: String? = null
    var contactPerson: String? = null
    var phoneNo: String? = null
    var deviceType: String? = null
    var imei: String? = null
    var instruction: String? = null
    var jobAssignDate: String? = null
    var jobDoneDate: String? = null
    var jobsUiValues: String? = null
    var status: String? = null
    var images: List<String>? = null
}
