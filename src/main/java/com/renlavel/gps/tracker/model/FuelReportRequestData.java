/*
 * Collects the parameters of a fuel report request in a mutable bean: a date range, one or several
 * ouid values, the report types wanted, an interval and output formats. Nothing validates or
 * combines the fields. Lists are stored by reference, and interval defaults to 0.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

public final class FuelReportRequestData {

    private String dateRange;

    private String downloadFormat;

    private String format;

    private int interval;

    private String ouid;

    private List<String> ouids;

    private List<String> reportTypes;

    public final String getDateRange() {
        return this.dateRange;
    }

    public final String getDownloadFormat() {
        return this.downloadFormat;
    }

    public final String getFormat() {
        return this.format;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final String getOuid() {
        return this.ouid;
    }

    public final List<String> getOuids() {
        return this.ouids;
    }

    public final List<String> getReportTypes() {
        return this.reportTypes;
    }

    public final void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public final void setDownloadFormat(String downloadFormat) {
        this.downloadFormat = downloadFormat;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public final void setOuids(List<String> ouids) {
        this.ouids = ouids;
    }

    public final void setReportTypes(List<String> reportTypes) {
        this.reportTypes = reportTypes;
    }

    /**
     * Debug text for ouid, dateRange, reportTypes and format only. ouids, interval and
     * downloadFormat are left out, and reportTypes prints through List.toString.
     */
    @Override
    public String toString() {
        return "FuelReportRequestData [ouid=" + this.ouid + ", dateRange=" + this.dateRange + ", reportTypes=" + this.reportTypes + ", format=" + this.format + "]";
    }
}
