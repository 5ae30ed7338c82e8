/*
 * Mutable holder for distance summary figures: a nullable total, comparison and previous totals, a
 * graph ceiling, and three optional per-vehicle lists.
 */
package com.renlavel.gps.tracker.model

data class DistanceDTO(
    var totalDistance: Double? = null,
    var distanceComparision: Double = 0.0,
    var lastTotalDistance: Double = 0.0,
    var graphMaxValue: Double = 0.0,
    var top5Distance: MutableList<VehicleAndDurationDTO>? = null,
    var least5Distance: MutableList<VehicleAndDurationDTO>? = null,
    var graphData: MutableList<VehicleAndDurationDTO>? = null
)
