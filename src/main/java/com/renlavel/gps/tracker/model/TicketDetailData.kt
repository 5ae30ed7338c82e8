package com.renlavel.gps.tracker.model

/**
 * Support ticket raised by the user.
 */
class TicketDetailData {
    var type: String? = null
    var description: String? = null
    var email: String? = null
    var phoneNo: String? = null
}
