package com.renlavel.gps.tracker.model

/**
 * One row of the fleet fuel summary.
 */
class FuelSummaryData
