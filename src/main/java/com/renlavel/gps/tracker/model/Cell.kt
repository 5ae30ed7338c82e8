package com.renlavel.gps.tracker.model

/**
 * One cell of a report table.
 */
class Cell(val mData: Any?)
