/*
 * Holds one violation record: vehicle number, driver, violation type, remark, address, the added
 * value and a location array, exposed through plain getters and setters.
 */
package com.renlavel.gps.tracker.model;

import kotlin.jvm.internal.Intrinsics;

public final class DBViolationDetailData {
    private String added;
    private String address;
    private String driverName;
    /**
     * getLocation returns this same array, so changes made through it alter the record.
     */
    private double[] location;
    private String remark;
    private String vehicleNo;
    private String violationType;



    public final String getAdded() {
        return this.added;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getDriverName() {
        return this.driverName;
    }

    public final double[] getLocation() {
        return this.location;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    public final String getViolationType() {
        return this.violationType;
    }

    public final void setAdded(String str) {
        this.added = str;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final void setDriverName(String str) {
        this.driverName = str;
    }

    public final void setLocation(double[] dArr) {
        // Unlike the other setters, this one rejects a null location with an exception before
        // storing anything, though the field itself starts null until set.
        Intrinsics.checkNotNullParameter(dArr, "location");
        this.location = dArr;
    }

    public final void setOuid(String str) {

    }

    public final void setRemark(String str) {
        this.remark = str;
    }

    public final void setVehicleNo(String str) {
        this.vehicleNo = str;
    }

    public final void setViolationType(String str) {
        this.violationType = str;
    }
}
