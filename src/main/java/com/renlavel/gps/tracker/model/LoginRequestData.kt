package com.renlavel.gps.tracker.model

/**
 * Sign-in request: the user name and password.
 */
class LoginRequestData {
    var username: String? = null
    var password: String? = null
}
