/*
 * Primitive position and distance fields start at zero, so a point never filled in sits at 0.0,
 * 0.0; the rest stay null or false until set.
 */
package com.renlavel.gps.tracker.model

/**
 * One timed position of a vehicle's route, with what the route screens show for it.
 */
class VehicleCoordinate : Cloneable {
    var refk: Int? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var speed: Double = 0.0
    var distance: Double = 0.0
    var totalDistance: Double = 0.0
    var duration: String? = null
    var totalDuration: Long = 0
    var directionDegree: Int = 0
    var added: String? = null
    var status: String? = null
    var vehicleStatus: String? = null
    var address: String? = null
    var startAddress: String? = null
    var isStoppage: Boolean = false
    var stoppage: Boolean? = null
    var stoppageModel: StoppageModel? = null
    var id: String? = null
    var actualRecieved: String? = null
    var isUnr: Boolean = false
    var arrow: Boolean = false

    /**
     * Shallow copy through Object.clone: fields are copied, but the clone shares stoppageModel
     * with the original.
     */
    public override fun clone(): VehicleCoordinate = super.clone() as VehicleCoordinate
}
