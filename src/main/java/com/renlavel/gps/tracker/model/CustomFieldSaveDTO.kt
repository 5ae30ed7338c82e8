/*
 * Mutable payload pairing an ouid with string-keyed dynamic field values; both default null.
 */
package com.renlavel.gps.tracker.model

data class CustomFieldSaveDTO(
    var ouid: String? = null,
    var dynamicFields: Map<String, String>? = null,
)
