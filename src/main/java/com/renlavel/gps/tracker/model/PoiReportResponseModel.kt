package com.renlavel.gps.tracker.model

/**
 * One visit of the geofence and POI report, the row the geofence report's list and exports read.
 */
class PoiReportResponseModel : GeofenceReportModel()
