/*
 * Mutable record of one transporter account: identity and login fields, locale, ownership,
 * subscription dates held as strings, vehicle settings and optional radii.
 */
package com.renlavel.gps.tracker.model

/**
 * Every parameter has a default, so a no-argument constructor exists on the JVM and an empty
 * instance can be filled through its var properties.
 */
data class TransporterModel(
    var id: String? = null,
    var active: Boolean = false,
    var name: String? = null,
    var email: String? = null,

    var address: String? = null,
    var phoneNo: String? = null,
    var username: String? = null,
    var password: String? = null,
    var confirm: String? = null,

    var timeZone: String? = null,
    var language: String? = null,
    var ownerUsername: String? = null,
    var organisation: String? = null,
    var enabled: Boolean = false,

    var subscriptionDueDate: String? = null,
    var subscriptionStartDate: String? = null,
    var subscriptionExtendedDate: String? = null,

    var subscriptionOverwriteAllVehicles: Boolean = false,
    var inactiveVehicle: Boolean = false,

    var noOfVehicles: Int = 0,
    var inactiveTime: Double = 24.0,
    var expiryMessageDayCount: Int = 10,

    var poiRadius: Double? = null,
    var addressRadius: Double? = null,
)
