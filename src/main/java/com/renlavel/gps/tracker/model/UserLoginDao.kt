package com.renlavel.gps.tracker.model

/**
 * A saved login as the login screen keeps it.
 */
class UserLoginDao {
    var userName: String? = null
    var password: String? = null
}
