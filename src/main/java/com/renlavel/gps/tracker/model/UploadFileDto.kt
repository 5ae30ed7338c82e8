/*
 * Carries an uploaded file's name and full URL, both nullable.
 */
package com.renlavel.gps.tracker.model

data class UploadFileDto(
    var fileName: String?=null,
   val fullUrl: String?=null

)
