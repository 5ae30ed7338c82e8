package com.renlavel.gps.tracker.model

/**
 * One custom field of a CustomFieldData group; its key is shown as the label and the hint.
 */
data class Field(
    val key: String? = null,
)
