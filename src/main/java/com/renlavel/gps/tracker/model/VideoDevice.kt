/*
 * Carries four mutable nullable strings, all defaulting to null, with data-class equality and
 * copy.
 */
package com.renlavel.gps.tracker.model

data class VideoDevice(var videoImei: String? = null,
                       var videoType: String? = null,
                       var userName: String? = null,
                       var password: String? = null
                       )
{
}
