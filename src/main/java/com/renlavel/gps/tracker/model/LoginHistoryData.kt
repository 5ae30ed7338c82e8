package com.renlavel.gps.tracker.model

/**
 * One sign-in recorded for the login history: who, from which device and whether cookies were accepted.
 */
class LoginHistoryData {
    var username: String? = null
    var deviceMobileNumber: String? = null
    var deviceModelNumber: String? = null
    var cookies: Boolean? = null
}
