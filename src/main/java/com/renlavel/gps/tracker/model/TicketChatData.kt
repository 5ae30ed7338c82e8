package com.renlavel.gps.tracker.model

/**
 * One message in a support ticket's conversation.
 */
class TicketChatData {
    var from: String? = null
    var msg: String? = null
    var added: String? = null
}
