/*
 * Carries one notification's text fields, such as vehicle, driver, position, message and time. It
 * turns three of them into numbers only when they are read. The constructor seeds type, address
 * and fuelQty, so getType and getFuelQty parse "0" and "0.0" when those fields were never set.
 */
package com.renlavel.gps.tracker.model;

public final class NotificationData {

    private String address;
    private String driverNo;
    private String fuelQty;
    private String lat;
    private String lng;
    private String message;
    private String notiTime;
    private String overSpeed;
    private String type;
    private String vehicleNo;

    public NotificationData() {
        // The defaults must be numeric strings, because the getters parse them with no fallback.
        type = "0";
        address = "";
        fuelQty = "0.0";
    }

    public final String getAddress() {
        return address;
    }

    public final String getDriverNo() {
        return driverNo;
    }

    /**
     * Parses on every call; a null value makes Double.parseDouble throw NullPointerException, and
     * non-numeric text makes it throw NumberFormatException.
     */
    public final double getFuelQty() {
        return Double.parseDouble(fuelQty);
    }

    /**
     * Returns the raw text, whereas getLng parses its value.
     */
    public final String getLat() {
        return lat;
    }

    /**
     * For a null lng it returns 0.0 rather than throwing, but non-numeric text still throws
     * NumberFormatException.
     */
    public final double getLng() {
        String lngText = lng;
        if (lngText != null) {
            return Double.parseDouble(lngText);
        }
        return 0.0d;
    }

    public final String getMessage() {
        return message;
    }

    public final String getNotiTime() {
        return notiTime;
    }

    public final String getOverSpeed() {
        return overSpeed;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-integer text, such as "1.0".
     */
    public final int getType() {
        return Integer.parseInt(type);
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public final void setFuelQty(String fuelQty) {
        this.fuelQty = fuelQty;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final void setLng(String lng) {
        this.lng = lng;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setNotiTime(String notiTime) {
        this.notiTime = notiTime;
    }

    public final void setOverSpeed(String overSpeed) {
        this.overSpeed = overSpeed;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
