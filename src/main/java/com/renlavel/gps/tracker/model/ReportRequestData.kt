package com.renlavel.gps.tracker.model

/**
 * Report request: one vehicle (ouid) or several (ouids), a date or a date range, and the report types asked for.
 */
class ReportRequestData {
    var ouid: String? = null
    var ouids: List<String>? = null
    var vehicleNo: String? = null
    var vehicleList: List<String>? = null
    var date: String? = null
    var dateRange: String? = null
    var reportTypes: List<String>? = null
}
