package com.renlavel.gps.tracker.model

/**
 * The route points (refk values) whose addresses are asked for.
 */
class LocationRequestData {
    var refks: HashSet<String>? = null
}
