/*
 * Holds an authority string paired with an enabled flag, both defaulted.
 */
package com.renlavel.gps.tracker.model

data class TransporterAssignRole(
    var authority: String? = null,
    var isEnabled: Boolean = false
)
