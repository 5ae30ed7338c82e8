package com.renlavel.gps.tracker.model

/**
 * One row of the expired-subscription report.
 */
class SubscriptionExpiredReportData
