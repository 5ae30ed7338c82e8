package com.renlavel.gps.tracker.model

/**
 * What a sign-in returns: the session token, the user's role, authorities and settings, and, when a phone OTP is still needed, the OTP request to verify.
 */
class LoginData {
    var token: String? = null
    var username: String? = null
    var roleName: String? = null
    var rootOwner: String? = null
    var authorities: Set<String>? = null
    var timezone: String? = null
    var language: String? = null
    var userClientData: UserClientData? = null
    var userProfileSettingDTO: UserProfileSettingDTO? = null
    var otpRequestData: OtpRequestData? = null
    var isPhAuth: Boolean? = null
}
