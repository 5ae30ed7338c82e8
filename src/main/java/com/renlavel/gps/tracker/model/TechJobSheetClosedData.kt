/*
 * Closed job sheet record whose images list alone is mutable and nullable.
 */
package com.renlavel.gps.tracker.model

data class TechJobSheetClosedData(
    val id: String,
    val ouid: String,
    val jobs: List<Int> = emptyList(),
    val remark: String? = null,
    var images: MutableList<String>? = null,
)
