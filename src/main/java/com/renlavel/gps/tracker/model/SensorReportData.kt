package com.renlavel.gps.tracker.model

/**
 * One sensor event of the sensor report.
 */
class SensorReportData {
    var type: String? = null
    var medium: String? = null
    var added: String? = null
    var address: String? = null
    var createdBy: String? = null
    var loc: String? = null
}
