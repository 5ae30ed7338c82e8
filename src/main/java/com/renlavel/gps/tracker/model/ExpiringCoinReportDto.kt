package com.renlavel.gps.tracker.model

/**
 * One row of the expiring-coin report.
 */
class ExpiringCoinReportDto {
    var vehicleNo: String? = null
    var coinNo: String? = null
    var expiringOn: String? = null
    var addedOn: String? = null
    var clientUsername: String? = null
}
