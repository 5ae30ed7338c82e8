/*
 * Groups nullable distance, duration, axis and event-count values alongside an ouid.
 */
package com.renlavel.gps.tracker.model

/**
 * The backing field of tempData is JVM-transient, so serializers honouring that modifier skip it.
 */
data class VehicleAndDurationDTO(
    var ouid: String? = null,
    var distance: Double? = null,
    var duration: Long? = null,
    var x: String?=null,
    var y:Double? =null,
    var yaxis:Long? = null,
    var durationY:Long?= null,
    var totalEventCount:Int? = null,
    @Transient var tempData: String? = null
)
