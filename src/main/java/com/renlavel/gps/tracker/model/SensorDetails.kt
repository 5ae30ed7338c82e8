package com.renlavel.gps.tracker.model

/**
 * A sensor fitted to a device; connectedTo names the input type it reports on.
 */
data class SensorDetails(
    var connectedTo: Int? = null,
)
