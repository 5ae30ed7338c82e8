package com.renlavel.gps.tracker.model

/**
 * One notification of the history.
 */
class NotificationResponse
