package com.renlavel.gps.tracker.model

/**
 * Address of a position as the server resolves it.
 */
class AddressResponseModel {
    var addressFromResponse: String? = null
}
