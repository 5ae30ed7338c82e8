/*
 * Holds one vehicle's maintenance alert settings as plain mutable fields, with a getter and setter
 * for each and no other logic. The service schedule is kept three ways: days, engine hours and
 * odometer. Each has an interval, a last-service value, a remaining value and tick flags beside
 * them. Boolean channel flags and a template name go with these. Boxed fields start as null and so
 * can tell "not given" apart from zero, while the int fields start at 0.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

public final class MaintenanceAlertData {

    /**
     * Primitive int, so an object that was never filled reads 0 here, not null.
     */
    private int code;

    private String createdBy;

    /**
     * Boxed, so it stays null until set, and callers that unbox it into an int throw
     * NullPointerException on null.
     */
    private Integer daysInterval;

    /**
     * Kept as text, not as a number or date; nothing here parses or checks its format.
     */
    private String daysIntervalLastService;

    /**
     * Like the other Tick fields, a three-state Boolean that is null when unset, and it is read by
     * no logic in this class.
     */
    private Boolean daysIntervalTick;

    /**
     * Paired with daysLeftTick, just as engineLeft and odometerLeft each have their own Left tick
     * flag.
     */
    private Integer daysLeft;

    private Boolean daysLeftTick;

    private Boolean displayOnDashboard;

    private String docUrl;

    /**
     * Dates in this class (dueDate, lastServiceDate, startDate) are raw strings; any ordering or
     * comparison must parse them first.
     */
    private String dueDate;

    /**
     * email, mobile, sms and telegram are each a nullable Boolean, so a caller testing them must
     * handle null as well as true and false.
     */
    private Boolean email;

    /**
     * The engine-hours group uses Long, unlike the days group (Integer) and the odometer group
     * (Double).
     */
    private Long engineHoursInterval;

    private Long engineHoursLastService;

    private Boolean engineIntervalTick;

    private Long engineLeft;

    private Boolean engineLeftTick;

    /**
     * lastOdometerReading, nextOdometerReading and odometer are ints, while the odometer interval,
     * last-service and left values are Doubles. Mixing them means a widening or a truncating cast
     * at the caller.
     */
    private int lastOdometerReading;

    private String lastServiceDate;

    private Boolean mobile;

    private int nextOdometerReading;

    private Double odometerInterval;

    private Boolean odometerIntervalTick;

    private Double odometerLastService;

    private Double odometerLeft;

    private Boolean odometerLeftTick;

    /**
     * Holds whatever list the setter received; it is neither copied nor wrapped.
     */
    private List<String> ouids;

    /**
     * Plain int odometer value, separate from the Double odometer fields below.
     */
    private int odometer;

    private String remark;

    private String serviceEntityId;

    private String serviceName;

    private Boolean sms;

    private String smsEmailTemplateName;

    private String startDate;

    private Boolean telegram;

    /**
     * thresholdKm and thresholdMonth are ints that default to 0 when never set.
     */
    private int thresholdKm;

    private int thresholdMonth;

    private String uiValue;

    /**
     * Nullable flag, stored and returned unchanged; no method in this class acts on it.
     */
    private Boolean updateRecord;

    private String vehicleOuid;

    /**
     * Returns 0 for an object whose code was never set.
     */
    public final int getCode() {
        return code;
    }

    public final String getCreatedBy() {
        return createdBy;
    }

    /**
     * May return null; see the field.
     */
    public final Integer getDaysInterval() {
        return daysInterval;
    }

    public final String getDaysIntervalLastService() {
        return daysIntervalLastService;
    }

    public final Boolean getDaysIntervalTick() {
        return daysIntervalTick;
    }

    public final Integer getDaysLeft() {
        return daysLeft;
    }

    public final Boolean getDaysLeftTick() {
        return daysLeftTick;
    }

    public final Boolean getDisplayOnDashboard() {
        return displayOnDashboard;
    }

    public final String getDocUrl() {
        return docUrl;
    }

    public final String getDueDate() {
        return dueDate;
    }

    public final Boolean getEmail() {
        return email;
    }

    public final Long getEngineHoursInterval() {
        return engineHoursInterval;
    }

    public final Long getEngineHoursLastService() {
        return engineHoursLastService;
    }

    public final Boolean getEngineIntervalTick() {
        return engineIntervalTick;
    }

    public final Long getEngineLeft() {
        return engineLeft;
    }

    public final Boolean getEngineLeftTick() {
        return engineLeftTick;
    }

    public final int getLastOdometerReading() {
        return lastOdometerReading;
    }

    public final String getLastServiceDate() {
        return lastServiceDate;
    }

    public final Boolean getMobile() {
        return mobile;
    }

    public final int getNextOdometerReading() {
        return nextOdometerReading;
    }

    public final Double getOdometerInterval() {
        return odometerInterval;
    }

    public final Boolean getOdometerIntervalTick() {
        return odometerIntervalTick;
    }

    public final Double getOdometerLastService() {
        return odometerLastService;
    }

    public final Double getOdometerLeft() {
        return odometerLeft;
    }

    public final Boolean getOdometerLeftTick() {
        return odometerLeftTick;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public final List<String> getOuids() {
        return ouids;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getServiceEntityId() {
        return serviceEntityId;
    }

    public final String getServiceName() {
        return serviceName;
    }

    public final Boolean getSms() {
        return sms;
    }

    public final String getSmsEmailTemplateName() {
        return smsEmailTemplateName;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final Boolean getTelegram() {
        return telegram;
    }

    public final int getThresholdKm() {
        return thresholdKm;
    }

    public final int getThresholdMonth() {
        return thresholdMonth;
    }

    public final String getUiValue() {
        return uiValue;
    }

    public final Boolean getUpdateRecord() {
        return updateRecord;
    }

    public final String getVehicleOuid() {
        return vehicleOuid;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setDaysInterval(Integer daysInterval) {
        this.daysInterval = daysInterval;
    }

    public final void setDaysIntervalLastService(String daysIntervalLastService) {
        this.daysIntervalLastService = daysIntervalLastService;
    }

    public final void setDaysIntervalTick(Boolean daysIntervalTick) {
        this.daysIntervalTick = daysIntervalTick;
    }

    public final void setDaysLeft(Integer daysLeft) {
        this.daysLeft = daysLeft;
    }

    public final void setDaysLeftTick(Boolean daysLeftTick) {
        this.daysLeftTick = daysLeftTick;
    }

    public final void setDisplayOnDashboard(Boolean displayOnDashboard) {
        this.displayOnDashboard = displayOnDashboard;
    }

    public final void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public final void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public final void setEmail(Boolean email) {
        this.email = email;
    }

    public final void setEngineHoursInterval(Long engineHoursInterval) {
        this.engineHoursInterval = engineHoursInterval;
    }

    public final void setEngineHoursLastService(Long engineHoursLastService) {
        this.engineHoursLastService = engineHoursLastService;
    }

    public final void setEngineIntervalTick(Boolean engineIntervalTick) {
        this.engineIntervalTick = engineIntervalTick;
    }

    public final void setEngineLeft(Long engineLeft) {
        this.engineLeft = engineLeft;
    }

    public final void setEngineLeftTick(Boolean engineLeftTick) {
        this.engineLeftTick = engineLeftTick;
    }

    public final void setLastOdometerReading(int lastOdometerReading) {
        this.lastOdometerReading = lastOdometerReading;
    }

    public final void setLastServiceDate(String lastServiceDate) {
        this.lastServiceDate = lastServiceDate;
    }

    public final void setMobile(Boolean mobile) {
        this.mobile = mobile;
    }

    public final void setNextOdometerReading(int nextOdometerReading) {
        this.nextOdometerReading = nextOdometerReading;
    }

    public final void setOdometerInterval(Double odometerInterval) {
        this.odometerInterval = odometerInterval;
    }

    public final void setOdometerIntervalTick(Boolean odometerIntervalTick) {
        this.odometerIntervalTick = odometerIntervalTick;
    }

    public final void setOdometerLastService(Double odometerLastService) {
        this.odometerLastService = odometerLastService;
    }

    public final void setOdometerLeft(Double odometerLeft) {
        this.odometerLeft = odometerLeft;
    }

    public final void setOdometerLeftTick(Boolean odometerLeftTick) {
        this.odometerLeftTick = odometerLeftTick;
    }

    /**
     * Stores the reference as given, so null is accepted and later changes to the caller's list
     * show here.
     */
    public final void setOuids(List<String> ouids) {
        this.ouids = ouids;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setServiceEntityId(String serviceEntityId) {
        this.serviceEntityId = serviceEntityId;
    }

    public final void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public final void setSms(Boolean sms) {
        this.sms = sms;
    }

    public final void setSmsEmailTemplateName(String smsEmailTemplateName) {
        this.smsEmailTemplateName = smsEmailTemplateName;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setTelegram(Boolean telegram) {
        this.telegram = telegram;
    }

    public final void setThresholdKm(int thresholdKm) {
        this.thresholdKm = thresholdKm;
    }

    public final void setThresholdMonth(int thresholdMonth) {
        this.thresholdMonth = thresholdMonth;
    }

    public final void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }

    public final void setUpdateRecord(Boolean updateRecord) {
        this.updateRecord = updateRecord;
    }

    public final void setVehicleOuid(String vehicleOuid) {
        this.vehicleOuid = vehicleOuid;
    }
}
