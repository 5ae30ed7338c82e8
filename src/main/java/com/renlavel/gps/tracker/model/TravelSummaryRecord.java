/*
 * Holds one travel summary record: speeds, addresses, first and last locations, durations, stop
 * and distance totals, and nested lists of stoppage and travel reports. It is read through
 * getters. Setters exist only for stopCount, totalFuelConsumed and vehicleNo, so other fields are
 * filled by Gson through the field names and SerializedName keys. Arrays and lists come back as
 * the stored references.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TravelSummaryRecord {

    private int averageSpeed;
    private String endAddress;
    /**
     * A coordinate array whose element order is not set by this class; endLocLast and
     * startLocFirst are returned by reference, so writes into them change this record.
     */
    private double[] endLocLast;
    private long idleDuration;
    private long inactiveDuration;
    private int maxSpeed;
    private String ouid;
    private long ovrSpdDuration;

    /**
     * Gson reads this from "runningDuration" or, failing that, "startDuration", and writes it as
     * "runningDuration"; if both keys are present, the one processed last wins.
     */
    @SerializedName(alternate = {"startDuration"}, value = "runningDuration")
    private long runningDuration;
    private String startAddress;
    private double[] startLocFirst;
    private long stopCount;
    private long stopDuration;
    /**
     * Nested reports stay null when the JSON has no such key; callers should check before
     * iterating.
     */
    private List<StoppageReport> stoppageReports;

    /**
     * Filled from "totalDistance" or "totalDistanceKm" and written back as "totalDistance"; values
     * are not converted between the two keys.
     */
    @SerializedName(alternate = {"totalDistanceKm"}, value = "totalDistance")
    private double totalDistance;
    private long totalDuration;
    /**
     * Fuel is kept as text and can be replaced through its setter after parsing.
     */
    private String totalFuelConsumed;
    private List<TravelSummaryReport> travelSummaryReports;
    private String vehicleNo;
    private String vehicleType;

    public final int getAverageSpeed() {
        return averageSpeed;
    }

    public final String getEndAddress() {
        return endAddress;
    }

    public final double[] getEndLocLast() {
        return endLocLast;
    }

    public final long getIdleDuration() {
        return idleDuration;
    }

    public final long getInactiveDuration() {
        return inactiveDuration;
    }

    public final int getMaxSpeed() {
        return maxSpeed;
    }

    public final String getOuid() {
        return ouid;
    }

    public final long getOvrSpdDuration() {
        return ovrSpdDuration;
    }

    public final long getRunningDuration() {
        return runningDuration;
    }

    public final String getStartAddress() {
        return startAddress;
    }

    public final double[] getStartLocFirst() {
        return startLocFirst;
    }

    public final long getStopCount() {
        return stopCount;
    }

    public final long getStopDuration() {
        return stopDuration;
    }

    public final List<StoppageReport> getStoppageReports() {
        return stoppageReports;
    }

    public final double getTotalDistance() {
        return totalDistance;
    }

    public final long getTotalDuration() {
        return totalDuration;
    }

    public final String getTotalFuelConsumed() {
        return totalFuelConsumed;
    }

    public final List<TravelSummaryReport> getTravelSummaryReports() {
        return travelSummaryReports;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }

    public final String getVehicleType() {
        return vehicleType;
    }

    /**
     * One of only three setters, so stopCount can be changed after the record is built while most
     * other fields cannot.
     */
    public final void setStopCount(long stopCount) {
        this.stopCount = stopCount;
    }

    public final void setTotalFuelConsumed(String totalFuelConsumed) {
        this.totalFuelConsumed = totalFuelConsumed;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
