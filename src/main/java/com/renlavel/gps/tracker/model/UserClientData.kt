package com.renlavel.gps.tracker.model

/**
 * Contact details and flags of the signed-in user's client account.
 */
class UserClientData {
    var email: String? = null
    var phoneNo: String? = null
    var imgUrl: String? = null
    var isCoinUser: Boolean? = null
    var username: String? = null
}
