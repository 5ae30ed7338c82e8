/*
 * Bundles the filters of an interval-based report request as strings: vehicle number, date range,
 * idle and overspeed ranges, and report types. A companion factory builds a sample request. No
 * field is parsed or validated here.
 */
package com.renlavel.gps.tracker.model;

public final class IntervalRequest {

    private String dateRange;
    private String idleRange;
    private String overspeedRange;
    private String reportTypes;
    private String vehicleNumber;

    public final String getDateRange() {
        return dateRange;
    }

    public final String getIdleRange() {
        return idleRange;
    }

    public final String getOverspeedRange() {
        return overspeedRange;
    }

    public final String getReportTypes() {
        return reportTypes;
    }

    public final String getVehicleNumber() {
        return vehicleNumber;
    }

    public final void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public final void setIdleRange(String idleRange) {
        this.idleRange = idleRange;
    }

    public final void setOverspeedRange(String overspeedRange) {
        this.overspeedRange = overspeedRange;
    }

    public final void setReportTypes(String reportTypes) {
        this.reportTypes = reportTypes;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a new request with fixed sample values for vehicle number, idle range and date
         * range, while overspeedRange and reportTypes stay null. As a nested class it can assign
         * the private fields directly without setters.
         */
        public final IntervalRequest getDummy() {
            IntervalRequest intervalRequest = new IntervalRequest();
            intervalRequest.vehicleNumber = "HR745951";
            intervalRequest.idleRange = "0,5";
            intervalRequest.dateRange = "29/04/2017 12:00 - 29/04/2017 13:00";
            return intervalRequest;
        }
    }

}
