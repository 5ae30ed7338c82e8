package com.renlavel.gps.tracker.model

import com.renlavel.gps.tracker.enums.VehicleStatus

/**
 * How many of the listed vehicles are in each status, for the dashboard's status tiles.
 */
class DefaultVehicleStatusCount {
    var total = 0
    var overspeed = 0
    var running = 0
    var idle = 0
    var stop = 0
    var unr = 0
    var noData = 0
    var inactive = 0

    /**
     * Counts the list afresh; a vehicle whose state matches no status counts as running, as
     * VehicleStatus.getByUiValue reads it.
     */
    fun doStateCount(vehicles: ArrayList<VehicleData>?) {
        total = vehicles?.size ?: 0
        overspeed = 0
        running = 0
        idle = 0
        stop = 0
        unr = 0
        noData = 0
        inactive = 0
        vehicles?.forEach {
            when (VehicleStatus.getByUiValue(it.state)) {
                VehicleStatus.OVERSPEED -> overspeed++
                VehicleStatus.IDLE -> idle++
                VehicleStatus.STOPPED -> stop++
                VehicleStatus.UNREACHABLE -> unr++
                VehicleStatus.NEW -> noData++
                VehicleStatus.INACTIVE -> inactive++
                else -> running++
            }
        }
    }
}
