/*
 * Three bare constants, ALL, COMPLETE and PENDING, with no fields or lookups.
 */
package com.renlavel.gps.tracker.enums;

public enum TechnicianJobSheetStatus {
    ALL,COMPLETE,PENDING;
}
