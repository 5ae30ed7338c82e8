package com.renlavel.gps.tracker.model

/**
 * A client and the transporters under it.
 */
class ClientTransporterData {
    var clientUsername: String? = null
    var transporterUsernames: MutableList<String>? = null
}
