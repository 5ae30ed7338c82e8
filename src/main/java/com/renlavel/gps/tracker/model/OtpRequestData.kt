package com.renlavel.gps.tracker.model

/**
 * OTP request for a phone sign-in: the user, the phone number the OTP goes to and the OTP typed in.
 */
class OtpRequestData {
    var username: String? = null
    var mobileNumber: String? = null
    var otp: String? = null
}
