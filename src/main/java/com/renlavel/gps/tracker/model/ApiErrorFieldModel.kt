package com.renlavel.gps.tracker.model

/**
 * One field error of a 400 answer.
 */
class ApiErrorFieldModel {
    var field: String? = null
    var message: String? = null
}
