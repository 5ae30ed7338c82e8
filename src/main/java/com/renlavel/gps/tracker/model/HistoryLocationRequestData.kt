package com.renlavel.gps.tracker.model

/**
 * Request for a vehicle's position at a past time.
 */
class HistoryLocationRequestData {
    var ouid: String? = null
    var dateTime: String? = null
    var date: String? = null
}
