package com.renlavel.gps.tracker.model

import com.renlavel.gps.tracker.enums.AssigneeTypes
import com.renlavel.gps.tracker.enums.GeoJsonTypes

/**
 * A geofence or POI: its shape (circle or polygon), points, radius and who it is assigned to.
 */
class GeoDetailData {
    var id: String? = null
    var name: String? = null
    var type: Int? = null
    var geometryType: GeoJsonTypes? = null
    var points: List<GeoFencePoint>? = null
    var radius: Double? = null
    var isPoi: Boolean? = null
    var assignType: AssigneeTypes? = null
    var geoAssignTo: Set<String>? = null
    var createdBy: String? = null

    /**
     * One corner of a polygon, or the centre of a circle.
     */
    class GeoFencePoint {
        var lat: Double? = null
        var lng: Double? = null
    }
}
