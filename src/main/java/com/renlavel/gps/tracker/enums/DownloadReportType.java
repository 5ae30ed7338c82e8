/*
 * Names the downloadable report kinds and maps each to the exact key string that the lookup
 * matches.
 */
package com.renlavel.gps.tracker.enums;

public enum DownloadReportType {
    TRAVEL_SUMMARY_REPORT("travel_summary"),
    KM_SUMMARY_REPORT("km_summary"),
    STATUS_REPORT("status"),
    GEOFENCE_REPORT("geofencee_report"),
    FUEL_FILL("Fuel Fill"),
    FUEL_EJECT("Fuel Eject"),
    FUEL_REPORT("fuel_report"),
    FUEL_FILL_EJECT_REPORT("Fuel_fill_eject_reprot");

    public static final Companion Companion = new Companion();

    private String report;

    DownloadReportType(String report) {
        this.report = report;
    }

    public String getReport() {
        return report;
    }

    /**
     * Changing the key on a constant affects every later lookup, since constants are shared.
     */
    public void setReport(String report) {
        this.report = report;
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Matching is exact and case-sensitive, so "fuel fill" does not find FUEL_FILL. Unmatched
         * or null input returns null.
         */
        public DownloadReportType getDownloadReportType(String report) {
            for (DownloadReportType downloadReportType : DownloadReportType.values()) {
                if (downloadReportType.getReport().equals(report))
                    return downloadReportType;
            }
            return null;
        }
    }
}
