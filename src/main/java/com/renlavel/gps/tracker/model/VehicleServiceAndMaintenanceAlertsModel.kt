/*
 * Holds one vehicle service or maintenance alert record as a plain mutable value with no behaviour
 * of its own. Every property has a default, so an instance can be created empty and filled in
 * field by field.
 */
package com.renlavel.gps.tracker.model

/**
 * Because every constructor parameter has a default, the JVM also gets a no-argument constructor.
 * The generated equals, hashCode and copy use all properties, including mutable ones, so changing
 * a field while an instance sits in a hash-based collection makes it unfindable. Odometer values
 * are Double, engine hours Long and days Int, while daysIntervalLastService is a String like the
 * dates. Only code, thresholdKm and thresholdMonth default to zero rather than null.
 */
data class VehicleServiceAndMaintenanceAlertsModel(
    var id: String? = null,
    var ouid: String? = null,
    var code: Int = 0,
    var startDate: String? = null,
    var dueDate: String? = null,
    var lastServiceDate: String? = null,
    var lastOdometerReading: Int? = null,
    var nextOdometerReading: Int? = null,
    var insuranceProvider: String? = null,
    var remark: String? = null,
    var lastDurationOdometer: Int? = null,
    var nextDurationOdometer: Int? = null,
    var driver: String? = null,
    var smsEmailTemplateName: String? = null,
    var purchaseDate: String? = null,
    var serviceTemplateId: String? = null,
    var servCategory: String? = null,
    var thresholdKm: Int = 0,
    var thresholdMonth: Int = 0,
    var serviceName: String? = null,
    var displayOnDashboard: Boolean? = null,
    var ouids: List<String>? = null,
    var odometerInterval: Double? = null,
    var odometerLastService: Double? = null,
    var engineHoursInterval: Long? = null,
    var engineHoursLastService: Long? = null,
    var daysInterval: Int? = null,
    var daysIntervalLastService: String? = null,
    var odometerLeft: Double? = null,
    var engineLeft: Long? = null,
    var daysLeft: Int? = null,
    var updateRecord: Boolean? = null,
    var docUrl: String? = null,
    var odometerIntervalTick: Boolean? = null,
    var engineIntervalTick: Boolean? = null,
    var daysIntervalTick: Boolean? = null,
    var odometerLeftTick: Boolean? = null,
    var engineLeftTick: Boolean? = null,
    var daysLeftTick: Boolean? = null,
    var mobile: Boolean? = null,
    var sms: Boolean? = null,
    var email: Boolean? = null,
    var telegram: Boolean? = null
)
