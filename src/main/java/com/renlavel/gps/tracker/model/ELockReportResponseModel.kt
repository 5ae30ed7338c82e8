/*
 * Holds one e-lock event; lat and lng are kept as text, not numbers, so any map use must parse
 * them first.
 */
package com.renlavel.gps.tracker.model

/**
 * One row of the e-lock report.
 */
class ELockReportResponseModel {
    var vehicleNo: String? = null
    var added: String? = null
    var status: String? = null
    var via: String? = null
    var extra: String? = null
    var address: String? = null
    var lat: String? = null
    var lng: String? = null
    var unAuthorized: Boolean? = null
    var tripName: String? = null
}
