package com.renlavel.gps.tracker.model

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * One selectable row of a selection list: the key sent on, the value shown, and whether it is
 * ticked.
 */
class SelectionData(val key: String?, val value: String?, var isChecked: Boolean) {

    constructor(key: String?, value: String?) : this(key, value, false)

    /**
     * The default-argument form Java callers use: bit 4 of the mask leaves isChecked false.
     */
    constructor(key: String?, value: String?, isChecked: Boolean, mask: Int, marker: DefaultConstructorMarker?) :
        this(key, value, if (mask and 4 != 0) false else isChecked)
}
