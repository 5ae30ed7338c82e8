/*
 * Holds fixed keys, labels, file extensions, MIME fragments and numeric settings as static fields,
 * reached either directly or through getters on the single instance. Static initializers run in
 * text order, so the static block at the end creates that instance after every field initializer
 * has run. The getters are instance methods but return the shared static fields, so every caller
 * sees the same values.
 */
package com.renlavel.gps.tracker.util;

public final class Constants {
    /**
     * Assigned once in the static block at the end of the class. Callers must go through
     * Constants.instance.getXxx() because none of the getters are static.
     */
    public static final Constants instance;
    public final String getTicketIdKey() {
        return ticketIdKey;
    }

    public final int getLongTimeout() {
        return longTimeout;
    }

    public final String getExcelMimeType() {
        return excelMimeType;
    }

    public final String getGroupSummaryTag() {
        return groupSummaryTag;
    }

    public final String getGeofenceUserKey() {
        return geofenceUserKey;
    }

    public final String getApiLockKey() {
        return apiLockKey;
    }

    public final String getDateRangeKey() {
        return dateRangeKey;
    }

    public final String getEndDateKey() {
        return endDateKey;
    }

    public final String getFromKey() {
        return fromKey;
    }

    public final String getIsElockKey() {
        return isElockKey;
    }

    public final String getIsLockKey() {
        return isLockKey;
    }

    public final String getPhoneKey() {
        return phoneKey;
    }

    public final String getReportTypesKey() {
        return reportTypesKey;
    }

    public final String getSimNumberKey() {
        return simNumberKey;
    }

    public final String getStartDateKey() {
        return startDateKey;
    }

    public final String getLatitudeKey() {
        return latitudeKey;
    }

    public final String getLongitudeKey() {
        return longitudeKey;
    }

    public final String getAssigningFlag() {
        return assigningFlag;
    }

    public final int getShortTimeout() {
        return shortTimeout;
    }

    public final int getBatchSize() {
        return batchSize;
    }

    public final String getPdfMimeType() {
        return pdfMimeType;
    }

    public final int getPollInterval() {
        return pollInterval;
    }

    public final String getXlsExtension() {
        return xlsExtension;
    }

    public final String getXlsxExtension() {
        return xlsxExtension;
    }

    public final int getHistoryDays() {
        return historyDays;
    }

    public final String getSearchingDateLabel() {
        return searchingDateLabel;
    }

    public final String getStoppageListTitle() {
        return stoppageListTitle;
    }
    /**
     * 30 * 1000 evaluates to 30000. The other timing fields below are written the same way, for
     * example shortTimeout 5000 and pollInterval 30000.
     */
    private static int longTimeout = 30 * 1000;

    private static int shortTimeout = 5 * 1000;

    private static int pollInterval = 30 * 1000;

    private static int retryDelay = 5 * 1000;

    private static int reconnectDelay = 15 * 1000;

    private static int refreshSeconds = 60;

    /**
     * A plain count with no multiplier, unlike the products above.
     */
    private static int historyDays = 7;

    private static int minuteInterval = 15;

    private static int rangeDays = 7;

    /**
     * Public and non-final like the other public fields here, so code elsewhere can read it
     * without the instance and can also reassign it.
     */
    public static String vehicleIdKey = "vehicleId";

    public static String vehicleStatusKey = "vehicleStatus";

    public static String vehicleNoKey = "vehicleNo";

    private static String searchingDateLabel = "searching date";

    public static String vehicleTypeKey = "vehicleType";

    private static String apiLockKey = "apiLock";

    private static String phoneKey = "ph";

    private static String startDateKey = "startDate";

    private static String endDateKey = "endDate";

    private static String groupSummaryTag = "fragment_group_summary";

    private static String groupSummaryTitle = "Group Summary";

    private static String relayValueKey = "relay_value";

    private static String dateRangeKey = "daterange";

    private static String reportTypesKey = "reporttypes";

    private static String violationTypesKey = "violationtypes";

    private static String isLockKey = "isLock";
    private static String isElockKey = "isElock";

    private static String simNumberKey = "simNumber";
    private static int retryCount = 2;

    private static int batchSize = 100;

    private static int maxRetries = 5;

    private static String latitudeKey = "latitude";

    private static String longitudeKey = "longi";

    private static String geofenceUserKey = "geofenceUser";

    private static int alertThreshold = 110;

    public static String behaviourKey = "behaviour";

    public static String transferableModelKey = "transferable_model";

    private static String pdfExtension = ".pdf";

    private static String xlsxExtension = ".xlsx";

    private static String xlsExtension = ".xls";

    private static String pdfFormat = "PDF";

    private static String excelFormat = "EXCEL";

    private static String assigningFlag = "ISASSIGNING";

    private static String fromKey = "from";

    private static String ticketIdKey = "ticket_id";

    /**
     * Readable both directly and through getExcelMimeType(). The getter returns this same static
     * field, so a reassignment is seen by both routes.
     */
    public static String excelMimeType = "vnd.ms-excel";

    public static String pdfMimeType = "pdf";

    private static int pageSize = 100;

    private static int maxPageSize = 200;

    private static String stoppageListTitle = "stoppage list";
    /**
     * With the only constructor private, the object built in the static block is the single
     * instance.
     */
    private Constants() {
    }

    static {
        instance = new Constants();
    }
}
