/*
 * isActive is a primitive starting false, so a row that never sets it shows as not active.
 */
package com.renlavel.gps.tracker.model

/**
 * One row of the expired-subscription report.
 */
class SubscriptionExpiredReportData {
    var ouid: String? = null
    var vehicleNo: String? = null
    var transporter: String? = null
    var isActive: Boolean = false
    var subscriptionStart: String? = null
    var subscriptionDue: String? = null
}
