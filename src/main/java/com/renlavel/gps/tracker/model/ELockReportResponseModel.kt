package com.renlavel.gps.tracker.model

/**
 * One row of the e-lock report.
 */
class ELockReportResponseModel
