/*
 * Holds a display title and its colour as an integer.
 */
package com.renlavel.gps.tracker.model

data class AdasDmsDTO(val title: String?, val color: Int)
