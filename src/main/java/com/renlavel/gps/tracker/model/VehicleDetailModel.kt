/*
 * Carries descriptive details of one vehicle as optional mutable fields.
 */
package com.renlavel.gps.tracker.model

/**
 * Defaults allow a no-argument instance: capacity starts at 0 and every other field at null.
 */
data class VehicleDetailModel(
    var transUsername: String? = null,
    var ouid: String? = null,
    var id: String? = null,
    var ownerName: String? = null,
    var ownedBy: String? = null,
    var vehicleBrand: String? = null,
    var vehicleModel: String? = null,
    var vehicleBody: String? = null,
    var capacity: Int = 0,
    var manufactureDate: String? = null,
    var purchaseDate: String? = null,
    var clientUsername: String? = null
)
