/*
 * Holds previous and new subscription dates as plain strings; every field defaults to null, so an
 * empty instance is valid.
 */
package com.renlavel.gps.tracker.model

data class SubscriptionChangedDTO(
    var ouid: String? = null,
    var vehicleNo: String? = null,
    var previousSubscriptionDueDate: String? = null,
    var newSubscriptionDueDate: String? = null,
    var previousSubscriptionExtendedDate: String? = null,
    var newSubscriptionExtendedDate: String? = null,
    var changedBy: String? = null,
    var added: String? = null,
    var alias: String? = null
)
