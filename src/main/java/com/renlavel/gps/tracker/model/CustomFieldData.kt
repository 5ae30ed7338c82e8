/*
 * Immutable record of one entity's custom fields, storing creator and recipient identifiers.
 */
package com.renlavel.gps.tracker.model

data class CustomFieldData(
    val id: String,
    val createdBy: String,
    val createdFor: String,
    val entity: String,
    val fields: List<Field>,
)
