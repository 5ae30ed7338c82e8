package com.renlavel.gps.tracker.model

/**
 * Roles given to a transporter's user.
 */
class TransporterAccessDTO(
    var userId: String?,
    var username: String?,
    var roles: MutableList<String>,
)
