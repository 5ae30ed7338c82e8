package com.renlavel.gps.tracker.model

/**
 * A vehicle tracked by its SIM: vehicle, transporter, limits and the SIM device.
 */
class SimDetail {
    var vehicleNo: String? = null
    var transporterUsername: String? = null
    var type: String? = null
    var mileage: Double? = null
    var overspeed: Int? = null
    var deviceDTO: Device? = null

    /**
     * The SIM that is tracked.
     */
    class Device {
        var deviceType: String? = null
        var imei: String? = null
        var operator: String? = null
        var simNo: String? = null
    }
}
