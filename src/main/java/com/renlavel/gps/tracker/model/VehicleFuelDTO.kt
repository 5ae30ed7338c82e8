package com.renlavel.gps.tracker.model

/**
 * One vehicle's fuel on the analytics dashboard: fuel in the top and least lists, x and yAxis in
 * the graph.
 */
class VehicleFuelDTO {
    var ouid: String? = null
    var fuel: Long? = null
    var x: String? = null
    var yAxis: Double? = null
}
