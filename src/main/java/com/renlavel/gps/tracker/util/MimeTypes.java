package com.renlavel.gps.tracker.util;

/**
 * The file types and keys the report screens pass when they create a file, read from Constants.
 * The mime types hold only the subtype after "application/".
 */
public final class MimeTypes {
    public static final MimeTypes instance = new MimeTypes();
    public static final String excelMimeType = Constants.instance.getExcelMimeType();
    public static final String pdfMimeType = Constants.instance.getPdfMimeType();
    public static final String vehicleNoKey = Constants.vehicleNoKey;

    private MimeTypes() {
    }

    public static String getExcelMimeType() {
        return excelMimeType;
    }

    public static String getPdfMimeType() {
        return pdfMimeType;
    }

    public static int getHistoryDays() {
        return Constants.instance.getHistoryDays();
    }
}
