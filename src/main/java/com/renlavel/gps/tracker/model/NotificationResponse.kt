/*
 * type starts at 0, while lat and lng stay null when unset, so check them before using a position.
 */
package com.renlavel.gps.tracker.model

/**
 * One notification of the history.
 */
class NotificationResponse {
    var ouid: String? = null
    var type: Int = 0
    var vehicleNo: String? = null
    var message: String? = null
    var notiTime: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
}
