package com.renlavel.gps.tracker.model

/**
 * One row of the expiring-coin report.
 */
class ExpiringCoinReportDto
