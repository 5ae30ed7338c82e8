package com.renlavel.gps.tracker.model

/**
 * The date range a route or report filter hands back.
 */
class RouteFilterObject {
    var dateRange: String? = null
}
