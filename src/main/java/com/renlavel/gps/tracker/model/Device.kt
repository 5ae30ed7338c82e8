/*
 * Holds one tracker device record as a mutable data class, covering its identifiers, ownership and
 * assignment, wiring and feature flags, sensor and video details, and a delete date.
 */
package com.renlavel.gps.tracker.model

import java.util.Date

/**
 * Every property has a default, so a Device can be built with no arguments. deviceStatus starts as
 * "Active" while active starts false, and nothing here links the two. sensorDetails is a val, so
 * it can only be set at construction.
 */
data class Device(
    var id: String? = null,

    var imei: String? = null,

    var type: String? = null,

    var deviceType: String? = null,

    var simno: String? = null,

    var active: Boolean = false,

    var assigned: Boolean = false,

    var createdBy: String? = null,

    var client: String? = null,

    var `operator`: String? = null,

    var password: String? = null,

    var ignitionWirePositive: Boolean = false,

    var ignitionNotConnected: Boolean = false,

    var acPositive: Boolean = false,

    var analog: Boolean = false,

    var clientUsername: String? = null,

    var added: String? = null,

    var deviceStatus: String = "Active",

    var videoDeviceCheck: Boolean = false,

    var fuel: Boolean? = null,

    var rs32: Boolean? = null,

    var deleteDate: Date? = null,

    var sensorType: Int? = null,

    var temperatureDelta: Short? = null,

    var adas: Boolean? = null,

    var dms: Boolean? = null,

    var dbViolation: Boolean? = null,

    val sensorDetails: List<SensorDetails>? = null,

    var attendance: Boolean? = null,

    var attendanceType: Short? = null,

    var videoDevice: VideoDevice? = null,

    var timezoneSetting: Int? = null
)
