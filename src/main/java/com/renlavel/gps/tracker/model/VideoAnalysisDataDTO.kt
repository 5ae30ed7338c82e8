/*
 * Holds one analysed video event for a vehicle and renders its two private coordinate arrays as
 * text through getLoc and getLocation.
 */
package com.renlavel.gps.tracker.model

data class VideoAnalysisDataDTO (

    var vehicleNo: String?=null,
    var address : String?=null,
    private var loc : DoubleArray?=null,
    var dmsEvent: String?=null,
    var adasEvent :  String?=null,
    var reportType :  String?=null,
    var added :  String?=null,
    var speed : Int?=null,
    private var location : DoubleArray?=null,
    var remark : String?=null,
    var violationType : String?=null,
    var driverName : String?=null

){
    // Formats a two-element coordinate array as "first,second"; empty otherwise.
    fun getLoc(): String {
        return if (loc != null && loc?.size == 2) {
            "${loc?.get(0)},${loc?.get(1)}"
        } else {
            ""
        }
    }

    fun getLocation(): String {
        // Null or any size other than two, such as three values, yields an empty string, while
        // [1.5, 2.0] yields "1.5,2.0".
        return if (location != null && location?.size == 2) {
            "${location?.get(0)},${location?.get(1)}"
        } else {
            ""
        }
    }

}
