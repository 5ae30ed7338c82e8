package com.renlavel.gps.tracker.model

/**
 * A saved service or maintenance alert.
 */
class ServiceMaintenanceDTO
