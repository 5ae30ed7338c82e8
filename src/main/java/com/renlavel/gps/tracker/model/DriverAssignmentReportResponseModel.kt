/*
 * Read-only report row for one driver assignment; every field is a string, and only phoneNumber
 * may be null.
 */
package com.renlavel.gps.tracker.model

data class DriverAssignmentReportResponseModel(
    val ouid: String,
    val assignedBy: String,
    val added: String,
    val ended: String,
    val driverName: String,
    val phoneNumber: String? = null,
)
