/*
 * Carries one vehicle log record as old and new pairs of Simno, IMEI, subscription dates, timezone
 * and name, alongside ignition flags and status dates. All properties are nullable with null
 * defaults, so a record may fill any subset.
 */
package com.renlavel.gps.tracker.model

/**
 * Dates stay plain strings, and nothing here parses or checks them.
 */
data class VehicleLogDetailData(
    val ouid: String? = null,
    val oldSimno: String? = null,
    val newSimno: String? = null,
    val oldImei: String? = null,
    val newImei: String? = null,
    val previousSubscriptionStartDate: String? = null,
    val previousSubscriptionDueDate: String? = null,
    val newSubscriptionStartDate: String? = null,
    val newSubscriptionDueDate: String? = null,
    val newTimezone: String? = null,
    val oldTimezone: String? = null,
    val ignNotConnectedChange: Boolean? = null,
    val ignWirePositive: Boolean? = null,
    val inactiveDate: String? = null,
    val changedBy: String? = null,
    val message: String? = null,
    val added: String? = null,
    val activeDate: String? = null,
    val autoRenewal: Boolean? = null,
    val oldName: String? = null,
    val newName: String? = null,
    val vehicleNo: String? = null
)
