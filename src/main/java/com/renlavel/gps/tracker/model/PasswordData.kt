/*
 * Carries the new password twice; nothing here checks they match.
 */
package com.renlavel.gps.tracker.model

/**
 * Password change request.
 */
class PasswordData {
    var oldPassword: String? = null
    var newPassword: String? = null
    var confirmPassword: String? = null
}
