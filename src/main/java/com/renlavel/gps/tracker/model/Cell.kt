package com.renlavel.gps.tracker.model

/**
 * One cell of a report table.
 */
class Cell(val mData: Any?) {
    /** The cell's data, under the getter name the Java table adapters call. */
    fun getmData(): Any? = mData
}
