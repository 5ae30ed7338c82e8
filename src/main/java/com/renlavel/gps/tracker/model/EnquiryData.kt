package com.renlavel.gps.tracker.model

/**
 * Service enquiry sent from the enquiry form.
 */
class EnquiryData {
    var enquiryType: String? = null
    var comment: String? = null
}
