package com.renlavel.gps.tracker.model

/**
 * One stop within a travel summary record.
 */
class StoppageReport
