/*
 * Carries an optional client username, date range, ouids and action list.
 */
package com.renlavel.gps.tracker.model

data class CoinAttachmentDto (
    val clientUsername:String?=null,
    val dateRange:String?=null,
    val ouids:List<String>?=null,
    val actionPerformed:ArrayList<String>?=null ){
}
