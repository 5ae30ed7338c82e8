/*
 * Read-only value carrying transporter and company strings with a lock flag.
 */
package com.renlavel.gps.tracker.model

data class TransporterDataForRelay(
    val transporter: String? = null,
    val company: String? = null,
    val lockEnable: Boolean = false
)
