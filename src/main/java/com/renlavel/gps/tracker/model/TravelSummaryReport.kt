package com.renlavel.gps.tracker.model

/**
 * One trip within a travel summary record.
 */
class TravelSummaryReport
