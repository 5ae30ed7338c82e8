/*
 * Carries one row of a fuel chart report: chart coordinates x and y, fuel readings, motion
 * figures, sensor values, position and a start/end span, all as mutable fields with getters and
 * setters. Position is kept twice, as the latitude/longitude doubles and as the two-slot loc
 * array. Each form has its own formatter, getCoordinatesString and getLoc, and they read different
 * fields, so they can disagree if only one form is filled. Wrapper types hold values that may be
 * absent, while primitive fields default to zero.
 */
package com.renlavel.gps.tracker.model;

public final class FuelChartReportData {

    private String added;

    private String address;

    private double distance;

    private long duration;

    private String end;

    private Double endFuel;

    private double fuelVoltage;

    private double humidity;

    private double latitude;

    private String location;

    private double longitude;

    private double mileage;

    private Boolean packetUnr;

    /**
     * Starts at 0.0 rather than null, so getQuantity returns 0.0 until a value is set. setQuantity
     * takes a primitive double and so cannot store null.
     */
    private Double qty = 0.0;

    private double rawFuelQty;

    private Integer refk;

    private String reportType;

    private int speed;

    private String start;

    private Double startFuel;

    private String status;

    private double temp;

    private long x;

    private double y;

    /**
     * Starts as two null slots, which getLoc reads as the first and second coordinate.
     */
    private Double[] loc = new Double[2];

    public final String getAdded() {
        return this.added;
    }

    public final String getAddress() {
        return this.address;
    }

    /**
     * Joins the primitive latitude and longitude with a comma and a space, so 12.5 and 77.25 give
     * "12.5, 77.25". Unset values print as 0.0.
     */
    public final String getCoordinatesString() {
        return this.latitude + ", " + this.longitude;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getEnd() {
        return this.end;
    }

    public final Double getEndFuel() {
        return this.endFuel;
    }

    public final double getFuelVoltage() {
        return this.fuelVoltage;
    }

    public final double getHumidity() {
        return this.humidity;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    /**
     * Builds "first,second" from loc with no space: {12.5, 77.25} gives "12.5,77.25". A null
     * array, or a fresh object whose two slots are still null, gives "null,null". Any array passed
     * to setLoc needs at least two elements, because both indexes are read.
     */
    public final String getLoc() {
        StringBuilder builder = new StringBuilder();
        Double[] coordinates = this.loc;
        builder = builder.append(coordinates != null ? coordinates[0] : null).append(',');
        coordinates = this.loc;
        return builder.append(coordinates != null ? coordinates[1] : null).toString();
    }

    public final String getLocation() {
        return this.location;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final double getMileage() {
        return this.mileage;
    }

    public final Boolean getPacketUnr() {
        return this.packetUnr;
    }

    /**
     * Exposes qty under a longer name. getRawFuelQuantity and setRawFuelQuantity do the same for
     * rawFuelQty.
     */
    public final Double getQuantity() {
        return this.qty;
    }

    public final double getRawFuelQuantity() {
        return this.rawFuelQty;
    }

    public final Integer getRefk() {
        return this.refk;
    }

    public final String getReportTpe() {
        return this.reportType;
    }

    public final String getReportType() {
        return this.reportType;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final String getStart() {
        return this.start;
    }

    public final Double getStartFuel() {
        return this.startFuel;
    }

    public final String getStatus() {
        return this.status;
    }

    public final double getTemp() {
        return this.temp;
    }

    public final long getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    public final void setAdded(String added) {
        this.added = added;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setEnd(String end) {
        this.end = end;
    }

    public final void setEndFuel(Double endFuel) {
        this.endFuel = endFuel;
    }

    public final void setFuelVoltage(double fuelVoltage) {
        this.fuelVoltage = fuelVoltage;
    }

    public final void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show up through getLoc.
     */
    public final void setLoc(Double[] loc) {
        this.loc = loc;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public final void setPacketUnr(Boolean packetUnr) {
        this.packetUnr = packetUnr;
    }

    public final void setQuantity(double quantity) {
        this.qty = quantity;
    }

    public final void setRawFuelQuantity(double rawFuelQuantity) {
        this.rawFuelQty = rawFuelQuantity;
    }

    public final void setRefk(Integer refk) {
        this.refk = refk;
    }

    public final void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final void setStartFuel(Double startFuel) {
        this.startFuel = startFuel;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTemp(double temp) {
        this.temp = temp;
    }

    public final void setX(long x) {
        this.x = x;
    }

    public final void setY(double y) {
        this.y = y;
    }

    /**
     * Debug text for the chart point, motion and location fields only; fuel quantities are not
     * included.
     */
    @Override
    public String toString() {
        return "FuelChartReportData [x=" + this.x + ", y=" + this.y + ", speed=" + this.speed + ", duration=" + this.duration + ", distance=" + this.distance + ", added=" + this.added + ", address=" + this.address + ", fuelVoltage=" + this.fuelVoltage + ']';
    }
}
