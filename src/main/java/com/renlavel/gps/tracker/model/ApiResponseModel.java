/*
 * Serves as one response envelope for many endpoints, parsed with Gson. Status, code and message
 * sit beside a generic data payload and several typed lists. Each of these stays null unless its
 * key is in the response, and callers read the one field their endpoint fills. toString shows only
 * status, code, message, the vehicle list and the coordinates.
 */
package com.renlavel.gps.tracker.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ApiResponseModel<T> {

    private int code;

    private ArrayList<VehicleCoordinate> coordinates;

    /**
     * Filled as type T only when the response is parsed with its full generic type, for example
     * through a Gson TypeToken; otherwise Gson builds a generic map or list here instead.
     */
    private T data;

    private ArrayList<ErrorData> errors;

    /**
     * Read from the key serviceAlertResponseDTOList. The field name can change without affecting
     * parsing, but the annotation value must match the key sent in the response.
     */
    @SerializedName("serviceAlertResponseDTOList")
    private ArrayList<MaintenanceAlertData> maintenanceAlertDataArrayList;

    /**
     * Has no annotation, so its JSON key is this field name, even though its accessors are named
     * getMaintenanceDataArrayList and setMaintenanceDataArrayList.
     */
    private ArrayList<VehicleServiceAndMaintenanceAlertsModel> serviceAndMaintenanceAlertsModelResponseList;

    private String message;

    /**
     * JSON key notifications, exposed through getNotificationsData.
     */
    private ArrayList<NotificationResponse> notifications;

    private String status;

    private ArrayList<TravelSummaryDTO> statusGroupReportResponseModels;

    private ArrayList<StoppageSummaryDTO> stoppageModels;
    /**
     * JSON key renlavelUserResponseModel. It is read by getTransporterResponseModel and written by
     * setTransporterModel, whose names differ from the field.
     */
    private TransporterResponseModel renlavelUserResponseModel;

    private ArrayList<VehicleData> vehicleDataList;

    private ArrayList<SubscriptionDataModels> subscriptionDataModels;
    private TotalSummeryDashboard dashboardData;



    public final int getCode() {
        return this.code;
    }

    public final ArrayList<VehicleCoordinate> getCoordinates() {
        return this.coordinates;
    }

    /**
     * Unchecked: returns whatever Gson placed here. If the type was erased during parsing, this
     * may not be a T at run time, and the failure appears only at the caller's cast.
     */
    public final T getData() {


        return this.data;
    }

    public final ArrayList<ErrorData> getErrors() {
        return this.errors;
    }

    public final ArrayList<MaintenanceAlertData> getMaintenanceAlertDataArrayList() {
        return this.maintenanceAlertDataArrayList;
    }

    public final ArrayList<VehicleServiceAndMaintenanceAlertsModel> getMaintenanceDataArrayList() {
        return this.serviceAndMaintenanceAlertsModelResponseList;
    }

    public final String getMessage() {
        return this.message;
    }

    public final ArrayList<NotificationResponse> getNotificationsData() {
        return this.notifications;
    }

    public final String getStatus() {
        return this.status;
    }

    public final ArrayList<TravelSummaryDTO> getStatusGroupReportResponseModels() {
        return this.statusGroupReportResponseModels;
    }

    public final ArrayList<StoppageSummaryDTO> getStoppageModels() {
        return this.stoppageModels;
    }

    public final ArrayList<SubscriptionDataModels> getSubscriptionDataModels() {
        return this.subscriptionDataModels;
    }

    public final TransporterResponseModel getTransporterResponseModel() {
        return this.renlavelUserResponseModel;
    }

    public final ArrayList<VehicleData> getVehicleDataList() {
        return this.vehicleDataList;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public final void setCoordinates(ArrayList<VehicleCoordinate> arrayList) {
        this.coordinates = arrayList;
    }

    public final void setData(T t) {
        this.data = t;
    }

    public final void setErrors(ArrayList<ErrorData> arrayList) {
        this.errors = arrayList;
    }

    public final void setMaintenanceAlertDataArrayList(ArrayList<MaintenanceAlertData> arrayList) {
        this.maintenanceAlertDataArrayList = arrayList;
    }

    public final void setMaintenanceDataArrayList(ArrayList<VehicleServiceAndMaintenanceAlertsModel> arrayList) {
        this.serviceAndMaintenanceAlertsModelResponseList = arrayList;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setNotificationsData(ArrayList<NotificationResponse> arrayList) {
        this.notifications = arrayList;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final void setStatusGroupReportResponseModels(ArrayList<TravelSummaryDTO> arrayList) {
        this.statusGroupReportResponseModels = arrayList;
    }

    public final void setStoppageModels(ArrayList<StoppageSummaryDTO> arrayList) {
        this.stoppageModels = arrayList;
    }

    public final void setSubscriptionDataModels(ArrayList<SubscriptionDataModels> arrayList) {
        this.subscriptionDataModels = arrayList;
    }

    public final void setTransporterModel(TransporterResponseModel transporterResponseModel) {
        this.renlavelUserResponseModel = transporterResponseModel;
    }

    public final void setVehicleDataList(ArrayList<VehicleData> arrayList) {
        this.vehicleDataList = arrayList;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so long vehicle or coordinate lists give long
        // output; the other lists and data are left out.
        return "ApiResponseModel{status='" + this.status + "', code=" + this.code + ", message='" + this.message + "', vehicleDataList=" + this.vehicleDataList + ", coordinates=" + this.coordinates + '}';
    }
}
