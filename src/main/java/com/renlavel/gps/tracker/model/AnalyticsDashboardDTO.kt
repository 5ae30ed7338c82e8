/*
 * Groups the optional distance, duration, event and fuel sections of an analytics dashboard; any
 * of them may be null.
 */
package com.renlavel.gps.tracker.model

data class AnalyticsDashboardDTO(
    var distanceDTO: DistanceDTO? = null,
    var durationDTO: DurationDTO? = null,
    var dmsAndAdasEventDTO: VehicleEventDTO? = null,
    var drivingBehaviourDTO: VehicleEventDTO? = null,
    var fuelConsumeDTO: FuelAnalyticsDTO? = null,
    var fuelFillDTO: FuelAnalyticsDTO? = null,
    var fuelTheftDTO: FuelAnalyticsDTO? = null
)
