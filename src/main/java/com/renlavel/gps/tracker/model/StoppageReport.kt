package com.renlavel.gps.tracker.model

import java.io.Serializable

/**
 * One stop within a travel summary record.
 */
class StoppageReport : Serializable {
    var number: Int = 0
    var arrivalTime: String? = null
    var departureTime: String? = null
    var stoppageHaltTime: String? = null
    var address: String? = null
    var poi: String? = null
}
