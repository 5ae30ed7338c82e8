/*
 * Carries one vehicle coin action record as mutable data.
 */
package com.renlavel.gps.tracker.model

/**
 * Only remark is nullable, and no field has a default, so every argument is required.
 */
data class VehicleCoinAttachModel(
    var ouid: String,
    var actionPerformed: String,
    var clientUsername: String,
    var coinNo: String,
    var actionPerformedOn: String,
    var vehicleNo: String,
    var expiringOn: String,
    var addedOn: String,
    var vehicleNewState: Boolean,
    var coinMode: Int,
    var remark: String?,
    var triggeredBy: String
)
