package com.renlavel.gps.tracker.model

/**
 * One day of the travel summary.
 */
class TravelSummaryModel
