package com.renlavel.gps.tracker.model

/**
 * One row of the stoppage summary.
 */
class StoppageSummaryDTO
