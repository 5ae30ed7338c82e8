/*
 * Summarises one vehicle's travel: durations for idle, inactive, over-speed, start and stop time,
 * plus stop count and distances. Most fields are plain getters and setters. getTotalDistance
 * returns a rounded value. ovrSpdDuration, totalDistance and totalDistanceKm have getters but no
 * setters in this class, so no method here writes them.
 */
package com.renlavel.gps.tracker.model;

import java.util.Arrays;
import java.util.Locale;

public final class TravelSummaryDTO {

    /**
     * The durations are longs with no unit conversion in this class; they are returned exactly as
     * stored.
     */
    private long idleDuration;
    private long inactiveDuration;
    private String ouid;
    private long ovrSpdDuration;
    private long startDuration;
    private long stopCount;
    private long stopDuration;
    /**
     * totalDistance is read back rounded, while totalDistanceKm is returned as stored.
     */
    private double totalDistance;
    private double totalDistanceKm;
    private String vehicleType;
    private String vehileNo;

    public final long getIdleDuration() {
        return idleDuration;
    }

    public final long getInactiveDuration() {
        return inactiveDuration;
    }

    public final String getOuid() {
        return ouid;
    }

    public final long getOvrSpdDuration() {
        return ovrSpdDuration;
    }

    public final long getStartDuration() {
        return startDuration;
    }

    public final long getStopCount() {
        return stopCount;
    }

    public final long getStopDuration() {
        return stopDuration;
    }

    // Rounds the distance to two decimals.
    public final double getTotalDistance() {
        // Locale.US keeps '.' as the decimal mark so the parse succeeds; for example, 152.678
        // becomes "152.68" and then 152.68.
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(totalDistance)}, 1));
        return Double.parseDouble(format);
    }

    /**
     * Not rounded, unlike getTotalDistance.
     */
    public final double getTotalDistanceKm() {
        return totalDistanceKm;
    }

    public final String getVehicleType() {
        return vehicleType;
    }

    /**
     * The name is spelled vehileNo, and getter, setter and field all use that same spelling.
     */
    public final String getVehileNo() {
        return vehileNo;
    }

    public final void setIdleDuration(long idleDuration) {
        this.idleDuration = idleDuration;
    }

    public final void setInactiveDuration(long inactiveDuration) {
        this.inactiveDuration = inactiveDuration;
    }

    public final void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public final void setStartDuration(long startDuration) {
        this.startDuration = startDuration;
    }

    public final void setStopCount(long stopCount) {
        this.stopCount = stopCount;
    }

    public final void setStopDuration(long stopDuration) {
        this.stopDuration = stopDuration;
    }

    public final void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public final void setVehileNo(String vehileNo) {
        this.vehileNo = vehileNo;
    }
}
