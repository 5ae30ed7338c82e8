package com.renlavel.gps.tracker.model

/**
 * The header (row number) of one report table row.
 */
class RowHeader(val mData: Any?)
