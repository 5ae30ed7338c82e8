package com.renlavel.gps.tracker.enums;

/**
 * The format a report is downloaded in.
 */
public enum ReportExtension {
    excel,
    pdf
}
