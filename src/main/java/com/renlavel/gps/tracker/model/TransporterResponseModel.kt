/*
 * Holds one transporter account record as a mutable data class; every field has a default, so a
 * record can be built empty and filled in field by field.
 */
package com.renlavel.gps.tracker.model

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. equals,
 * hashCode, copy and toString cover every listed field. All fields except roles may be null, and
 * roles starts as an empty list, so callers can add to it without a null check.
 */
data class TransporterResponseModel(
    var id: String? = null,
    var name: String? = null,
    var email: String? = null,
    var address: String? = null,
    var phoneNo: String? = null,
    var username: String? = null,
    var password: String? = null,
    var organisation: String? = null,
    var ownerUsername: String? = null,
    var timeZone: String? = null,
    var enabled: Boolean? = null,
    var confirm: String? = null,
    var roles: ArrayList<String> = arrayListOf(),
    var imgUrl: String? = null,
    var domain: String? = null,
    var groupId: String? = null,
    var groupName: String? = null,
    var lockEnable: Boolean? = null,
    var changePassword: Boolean? = null,
    var noOfVehicles: Int? = null,
    var inactiveTime: Int? = null,
    var expiryMessageDayCount: Int? = null,
    var subscriptionDueDate: String? = null,
    var subscriptionStartDate: String? = null,
    var subscriptionExtendedDate: String? = null,
    var subscriptionOverwriteAllVehicles: Boolean? = null,
    var inactiveVehicle: Boolean? = null,

    var added: String? = null,
    var poiRadius: String? = null,
    var addressRadius: String? = null,

    var deletedDate: String? = null,
    var updateDate: String? = null,

    var coins: Int? = null,

    var billingDetail: String? = null,

    var schoolUser: Boolean? = null,

    var loginWithOTP: Boolean? = null,
    var accountSuspended: Boolean? = null,
    var language: String? = null,
)
