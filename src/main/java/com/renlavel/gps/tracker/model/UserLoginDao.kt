package com.renlavel.gps.tracker.model

import io.realm.RealmObject

/**
 * A saved login as the login screen keeps it, in Realm.
 */
open class UserLoginDao : RealmObject() {
    var userName: String? = null
    var password: String? = null
}
