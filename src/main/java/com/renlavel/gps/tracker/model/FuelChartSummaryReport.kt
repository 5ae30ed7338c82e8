/*
 * Every total is a nullable Double, so a figure left unset stays null rather than zero.
 */
package com.renlavel.gps.tracker.model

/**
 * Totals of the fuel chart report.
 */
class FuelChartSummaryReport {
    var initialFuel: Double? = null
    var finalFuel: Double? = null
    var totalDistance: Double? = null
    var totalFuelConsumption: Double? = null
    var totalFuelFill: Double? = null
    var totalFuelTheft: Double? = null
}
