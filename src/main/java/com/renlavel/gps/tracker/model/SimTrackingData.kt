package com.renlavel.gps.tracker.model

/**
 * The SIM tracking report.
 */
class SimTrackingData
