package com.renlavel.gps.tracker.model

import com.google.gson.annotations.SerializedName

/**
 * The transporter subscription check: whether the application is closed and why.
 */
class SubscriptionDataModels {
    var message: String? = null
    @SerializedName("applicationClosed")
    var isApplicationClosed: Boolean = false
}
