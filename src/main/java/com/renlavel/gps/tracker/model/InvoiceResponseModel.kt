/*
 * Holds one invoice record's amounts, tax, payment and status fields in a mutable data class, with
 * every field optional.
 */
package com.renlavel.gps.tracker.model

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor: unset strings
 * stay null, amounts 0.0, invoiceNo 0, flags false.
 */
data class InvoiceResponseModel(
    var id: String? = null,
    var invoiceNo: Int = 0,
    var paymentRecieved: Double = 0.0,
    var invoiceDate: String? = null,
    var paymentMode: String? = null,
    var paymentPending: Double = 0.0,
    var setOffAmount: Double = 0.0,
    var taxMode: String? = null,
    var technicianName: String? = null,
    var invoiceRemark: String? = null,
    var paymentReceivedRemark: String? = null,
    var invoicePaid: Boolean = false,
    var razorpayMode: Boolean = false,
    var addedDate: String? = null,
    var updatedDate: String? = null,
    var taxAmount: Double = 0.0,
    var paymentReceivedDate: String? = null,
    var encodedPaymentData: String? = null,
    var razorPayOrderId: String? = null,
    var announcementId: String? = null
)
