package com.renlavel.gps.tracker.model

/**
 * One row of the fuel consumption report.
 */
class FuelConsumptionReportDTO
