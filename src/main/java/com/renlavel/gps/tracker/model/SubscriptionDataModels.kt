package com.renlavel.gps.tracker.model

/**
 * The transporter subscription check: whether the application is closed and why.
 */
class SubscriptionDataModels {
    var message: String? = null
    var isApplicationClosed: Boolean = false
}
