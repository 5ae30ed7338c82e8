/*
 * Both ticketId and ticketNo are kept; chats may be null rather than empty, so check it before
 * listing the conversation.
 */
package com.renlavel.gps.tracker.model

/**
 * Support ticket raised by the user.
 */
class TicketDetailData {
    var type: String? = null
    var description: String? = null
    var email: String? = null
    var phoneNo: String? = null
    var ticketId: String? = null
    var ticketNo: String? = null
    var status: String? = null
    var raisedBy: String? = null
    var added: String? = null
    var updated: String? = null
    var chats: List<TicketChatData>? = null
}
