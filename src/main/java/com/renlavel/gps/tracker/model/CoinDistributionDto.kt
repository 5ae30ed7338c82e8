/*
 * Carries optional target usernames and a date range, both nullable.
 */
package com.renlavel.gps.tracker.model

data class CoinDistributionDto (
    val toUsers:List<String>?=null,
    val dateRange:String?=null
){
}
