/*
 * Mutable holder for duration summaries with Long totals and graph ceiling; unlike DistanceDTO,
 * its total is non-null and starts at zero.
 */
package com.renlavel.gps.tracker.model

data class DurationDTO(
    var totalDuration: Long = 0L,
    var lastDuration: Long = 0L,
    var comparision: Double = 0.0,
    var graphMaxValue: Long = 0L,
    var graphData: MutableList<VehicleAndDurationDTO>? = null,
    var top5Durations: MutableList<VehicleAndDurationDTO>? = null,
    var least5Durations: MutableList<VehicleAndDurationDTO>? = null
)
