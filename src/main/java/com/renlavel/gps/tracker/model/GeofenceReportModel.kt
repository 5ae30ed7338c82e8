package com.renlavel.gps.tracker.model

/**
 * One geofence or POI visit as the geofence report shows it: the place, entry and exit times, the
 * halt time and the fuel at entry and exit.
 */
open class GeofenceReportModel {
    var name: String? = null
    var inTime: String? = null
    var outTime: String? = null
    var haltTime: String? = null
    var entryFuel: Double? = null
    var exitFuel: Double? = null
}
