/*
 * Stores one date's route summary: start and end coordinates, total distance, running time, and
 * the date under the JSON key "rDate". It has plain getters and setters. Every number is a boxed
 * Double, so any of them can be null when missing.
 */
package com.renlavel.gps.tracker.model;

import com.google.gson.annotations.SerializedName;

public final class RoutePerDate {

    private Double endLat;

    private Double endLong;
    private Double startLat;

    private Double startLong;

    private Double totalKm;

    private Double totalRunningTime;

    /**
     * Gson maps the JSON key "rDate" to this field; the annotation fixes the key even if the field
     * is renamed.
     */
    @SerializedName("rDate")
    private String rDate;

    public final Double getEndLat() {
        return endLat;
    }

    public final Double getEndLong() {
        return endLong;
    }

    public final Double getStartLat() {
        return startLat;
    }

    public final Double getStartLong() {
        return startLong;
    }

    public final Double getTotalKm() {
        return totalKm;
    }

    public final Double getTotalRunningTime() {
        return totalRunningTime;
    }

    /**
     * The lower-case r follows the field name rDate.
     */
    public final String getrDate() {
        return rDate;
    }

    public final void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public final void setEndLong(Double endLong) {
        this.endLong = endLong;
    }

    public final void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public final void setStartLong(Double startLong) {
        this.startLong = startLong;
    }

    public final void setTotalKm(Double totalKm) {
        this.totalKm = totalKm;
    }

    public final void setTotalRunningTime(Double totalRunningTime) {
        this.totalRunningTime = totalRunningTime;
    }

    public final void setrDate(String rDate) {
        this.rDate = rDate;
    }
}
