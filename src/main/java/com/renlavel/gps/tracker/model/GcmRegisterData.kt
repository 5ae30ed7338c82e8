package com.renlavel.gps.tracker.model

/**
 * Push-token registration for this device and app version.
 */
class GcmRegisterData {
    var gcmKey: String? = null
    var deviceId: String? = null
    var appVersion: String? = null
}
