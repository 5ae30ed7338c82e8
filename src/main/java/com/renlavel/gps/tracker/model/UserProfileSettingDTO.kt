package com.renlavel.gps.tracker.model

import com.renlavel.gps.tracker.util.DistanceUnit
import com.renlavel.gps.tracker.util.VolumeUnit

/**
 * The user's unit settings, as the server keeps them.
 */
class UserProfileSettingDTO {
    var distanceUnits: DistanceUnit? = null
    var volumeUnits: VolumeUnit? = null
}
