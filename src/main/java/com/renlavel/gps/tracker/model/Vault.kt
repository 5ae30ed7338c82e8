/*
 * images may be null rather than empty; check it before filling the grid.
 */
package com.renlavel.gps.tracker.model

/**
 * A vehicle's document vault.
 */
class Vault {
    var ouid: String? = null
    var vehicleNo: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var images: List<GridViewItem>? = null
}
