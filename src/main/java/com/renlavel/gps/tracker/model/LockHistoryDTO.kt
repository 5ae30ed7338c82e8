package com.renlavel.gps.tracker.model

/**
 * One entry of a vehicle's lock history.
 */
class LockHistoryDTO
