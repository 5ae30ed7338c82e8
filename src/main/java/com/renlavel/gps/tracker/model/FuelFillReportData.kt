package com.renlavel.gps.tracker.model

/**
 * One fill or eject of the fuel fill report.
 */
class FuelFillReportData
