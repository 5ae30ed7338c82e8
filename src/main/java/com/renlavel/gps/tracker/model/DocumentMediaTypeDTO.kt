/*
 * Pairs a document type with its URL; fileName is a JVM transient field defaulting to empty.
 */
package com.renlavel.gps.tracker.model

import com.renlavel.gps.tracker.enums.DocType

data class DocumentMediaTypeDTO(
    val docType: DocType,
    val docUrl: String,
    @Transient
    val fileName: String = "",
)
