/*
 * Carries a search's date range and ouids list, both optional and mutable.
 */
package com.renlavel.gps.tracker.model

data class SearchDTO(
    var dateRange: String? = null,
    var ouids: List<String>? = null)
