package com.renlavel.gps.tracker.model

/**
 * The header (title) of one report table column.
 */
class ColumnHeader(val mData: Any?)
