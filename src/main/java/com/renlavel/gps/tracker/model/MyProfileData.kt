package com.renlavel.gps.tracker.model

/**
 * The user's profile as shown and edited on the profile screen.
 */
class MyProfileData {
    var myProfileName: String? = null
    var myProfileEmailId: String? = null
    var myProfileMobileNumber: String? = null
    var myProfileAddress: String? = null
}
