/*
 * Wraps an optional list of ouids that defaults to null.
 */
package com.renlavel.gps.tracker.model

data class CoinExpiryDto (
    val ouids:List<String>?=null
){
}
