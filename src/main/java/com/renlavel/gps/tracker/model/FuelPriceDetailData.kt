package com.renlavel.gps.tracker.model

/**
 * Fuel prices of one city on one date, with the change from the day before.
 */
class FuelPriceDetailData {
    var priceDate: String? = null
    var petrolPrice: String? = null
    var petrolChange: String? = null
    var dieselPrice: String? = null
    var dieselChange: String? = null
}
