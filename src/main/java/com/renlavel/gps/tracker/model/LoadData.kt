/*
 * Holds optional load, voltage and battery-percentage readings, each paired with its own Double
 * time field.
 */
package com.renlavel.gps.tracker.model

data class LoadData(
    val load: Double? = null,
    val loadVoltage: Double? = null,
    val loadBatteryPercentage: Double? = null,
    val loadDateTime: Double? = null,
    val loadVoltageDateTime: Double? = null,
    val loadBatteryPercentageDateTime: Double? = null
)
