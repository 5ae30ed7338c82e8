package com.renlavel.gps.tracker.model

/**
 * Totals of the dashboard.
 */
class TotalSummeryDashboard
