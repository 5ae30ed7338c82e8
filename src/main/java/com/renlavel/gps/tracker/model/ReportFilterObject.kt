package com.renlavel.gps.tracker.model

/**
 * The choice a report filter hands back: a date range and the report types.
 */
class ReportFilterObject {
    var dateRange: String? = null
    var reportTypes: String? = null
}
