package com.renlavel.gps.tracker.model

/**
 * Request of the geofence and POI report.
 */
class PoiRequestModel {
    var ouids: List<String>? = null
    var dateRange: String? = null
}
