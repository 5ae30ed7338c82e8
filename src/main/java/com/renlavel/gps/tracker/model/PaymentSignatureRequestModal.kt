package com.renlavel.gps.tracker.model

/**
 * Payment result handed to the server for its signature check.
 */
class PaymentSignatureRequestModal {
    var accountId: String? = null
    var orderId: String? = null
    var razorpayPaymentId: String? = null
    var razorpaySignature: String? = null
}
