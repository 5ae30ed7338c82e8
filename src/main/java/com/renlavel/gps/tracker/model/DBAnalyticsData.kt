/*
 * Mutable holder of a total event count and an ouid; both default null.
 */
package com.renlavel.gps.tracker.model

data class DBAnalyticsData(
    var totalEventCount: Int? = null,
    var ouid: String? = null,

    )
