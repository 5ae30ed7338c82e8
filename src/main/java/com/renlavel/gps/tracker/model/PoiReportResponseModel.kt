package com.renlavel.gps.tracker.model

/**
 * One visit of the geofence and POI report.
 */
class PoiReportResponseModel
