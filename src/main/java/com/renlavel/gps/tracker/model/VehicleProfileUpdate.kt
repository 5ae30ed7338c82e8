/*
 * Every field is nullable, so one request can carry just vehicleId and the fields being changed,
 * leaving the others null.
 */
package com.renlavel.gps.tracker.model

/**
 * Changes to a vehicle's profile, sent field by field.
 */
class VehicleProfileUpdate {
    var vehicleId: String? = null
    var newVehicleNo: String? = null
    var newAliasName: String? = null
    var mileage: Double? = null
    var overspeed: Int? = null
    var vehicleType: String? = null
    var odometer: Int? = null
    var driverPhoneNo: String? = null
    var remark1: String? = null
    var remark2: String? = null
    var loadingStatus: String? = null
}
