package app.api;

import com.renlavel.gps.tracker.model.CoinAttachmentDto;
import com.renlavel.gps.tracker.model.CoinDistributionDto;
import com.renlavel.gps.tracker.model.CustomFieldSaveDTO;
import com.renlavel.gps.tracker.model.Device;
import com.renlavel.gps.tracker.model.DriverAssignData;
import com.renlavel.gps.tracker.model.DriverData;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.model.GcmRegisterData;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.model.HistoryLocationRequestData;
import com.renlavel.gps.tracker.model.LockData;
import com.renlavel.gps.tracker.model.LoginHistoryData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.model.MyProfileData;
import com.renlavel.gps.tracker.model.NewVehicleAddModel;
import com.renlavel.gps.tracker.model.OtpRequestData;
import com.renlavel.gps.tracker.model.PasswordData;
import com.renlavel.gps.tracker.model.PaymentDetailModel;
import com.renlavel.gps.tracker.model.PaymentSignatureRequestModal;
import com.renlavel.gps.tracker.model.PoiRequestModel;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.SearchDTO;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.model.SimDetail;
import com.renlavel.gps.tracker.model.SimTrackData;
import com.renlavel.gps.tracker.model.TechJobSheetClosedData;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.model.TransporterAccessDTO;
import com.renlavel.gps.tracker.model.TransporterModel;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;
import com.renlavel.gps.tracker.model.Vault;
import com.renlavel.gps.tracker.model.VehicleDetailModel;
import com.renlavel.gps.tracker.model.VehicleProfileUpdate;
import com.renlavel.gps.tracker.model.VehicleServiceAndMaintenanceAlertsModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Thin wrapper over TrackerApi: every method forwards to the service method of the same name and
 * returns its result unchanged. Nothing here catches, retries or maps errors, so any exception
 * from the service reaches the caller.
 */
public final class ApiRepository {

    /**
     * Assigned once in the constructor and never reassigned, so every call goes through this one
     * service instance.
     */
    private TrackerApi apiService;

    /**
     * The service is stored without a check; a null here only fails later, with a
     * NullPointerException on the first call.
     */
    public ApiRepository(TrackerApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Each method passes on the caller's Continuation and returns what the service returns,
     * following the Kotlin suspend convention. That value is either the result itself or the
     * suspension marker, in which case the result arrives later through the Continuation. Java
     * callers must handle both cases.
     */
    public final Object getReportSummary(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getReportSummary(reportRequestData, continuation);
    }

    /**
     * sendOtp and verifyOtp take the same OtpRequestData type, so only the method chosen decides
     * which call is made.
     */
    public final Object sendOtp(OtpRequestData otpRequestData, Continuation continuation) {
        return apiService.sendOtp(otpRequestData, continuation);
    }

    public final Object getReportDetails(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getReportDetails(reportRequestData, continuation);
    }

    public final Object saveDynamicFields(CustomFieldSaveDTO customFieldSaveDTO, Continuation continuation) {
        return apiService.saveDynamicFields(customFieldSaveDTO, continuation);
    }

    public final Object getReportPdf(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getReportPdf(reportRequestData, continuation);
    }

    public final Object saveDevice(Device device, Continuation continuation) {
        return apiService.saveDevice(device, continuation);
    }

    public final Object getVehicleInfo(String ouid, Continuation continuation) {
        return apiService.getVehicleInfo(ouid, continuation);
    }

    public final Object saveGeofence(GeoDetailData geoDetailData, Continuation continuation) {
        return apiService.saveGeofence(geoDetailData, continuation);
    }

    public final Object search(SearchDTO searchDTO, Continuation continuation) {
        return apiService.search(searchDTO, continuation);
    }

    public final Object getLoginHistory(LoginHistoryData loginHistoryData, Continuation continuation) {
        return apiService.getLoginHistory(loginHistoryData, continuation);
    }

    public final Object getUserDashboard(Continuation continuation) {
        return apiService.getUserDashboard(continuation);
    }

    public final Object saveMaitenanceAlerts(MaintenanceAlertData maintenanceAlertData, Continuation continuation) {
        return apiService.saveMaitenanceAlerts(maintenanceAlertData, continuation);
    }

    public final Object getTripReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getTripReport(reportRequestData, continuation);
    }

    public final Object saveVehicleService(VehicleServiceAndMaintenanceAlertsModel model, Continuation continuation) {
        return apiService.saveVehicleService(model, continuation);
    }

    public final Object getStoppageReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getStoppageReport(reportRequestData, continuation);
    }

    public final Object getPaymentData(PaymentDetailModel paymentDetailModel, Continuation continuation) {
        return apiService.getPaymentData(paymentDetailModel, continuation);
    }

    public final Object getFuel(String ouid, String fuelHistoryType, Continuation continuation) {
        return apiService.getFuel(ouid, fuelHistoryType, continuation);
    }

    public final Object closeJobSheet(TechJobSheetClosedData techJobSheetClosedData, Continuation continuation) {
        return apiService.closeJobSheet(techJobSheetClosedData, continuation);
    }

    public final Object addCoinAttachment(CoinAttachmentDto coinAttachmentDto, Continuation continuation) {
        return apiService.addCoinAttachment(coinAttachmentDto, continuation);
    }

    public final Object saveTransporter(TransporterModel transporterModel, Continuation continuation) {
        return apiService.saveTransporter(transporterModel, continuation);
    }

    public final Object getFuelReport(FuelReportRequestData fuelReportRequestData, Continuation continuation) {
        return apiService.getFuelReport(fuelReportRequestData, continuation);
    }

    public final Object saveTransporterAccess(TransporterAccessDTO transporterAccessDTO, Continuation continuation) {
        return apiService.saveTransporterAccess(transporterAccessDTO, continuation);
    }

    public final Object getUserList(Continuation continuation) {
        return apiService.getUserList(continuation);
    }

    public final Object saveVault(Vault vault, Continuation continuation) {
        return apiService.saveVault(vault, continuation);
    }

    public final Object getFuelConsumptionReport(FuelReportRequestData fuelReportRequestData, Continuation continuation) {
        return apiService.getFuelConsumptionReport(fuelReportRequestData, continuation);
    }

    public final Object addNewVehicle(NewVehicleAddModel newVehicleAddModel, Continuation continuation) {
        return apiService.addNewVehicle(newVehicleAddModel, continuation);
    }

    public final Object getWorkingHours(String ouid, String weekNumber, Continuation continuation) {
        return apiService.getWorkingHours(ouid, weekNumber, continuation);
    }

    public final Object saveVehicleDetail(VehicleDetailModel vehicleDetailModel, Continuation continuation) {
        return apiService.saveVehicleDetail(vehicleDetailModel, continuation);
    }

    /**
     * A null request is not rejected here; all four values are sent as null. Unlike most methods
     * in this class, the object is unpacked into separate arguments. The order ouid, dateRange,
     * format, interval must therefore match the service method's parameter order.
     */
    public final Object getFuelReportByInterval(FuelReportRequestData fuelReportRequestData, Continuation continuation) {
        return apiService.getFuelReportByInterval(
                fuelReportRequestData != null ? fuelReportRequestData.getOuid() : null,
                fuelReportRequestData != null ? fuelReportRequestData.getDateRange() : null,
                fuelReportRequestData != null ? fuelReportRequestData.getFormat() : null,
                fuelReportRequestData != null ? fuelReportRequestData.getInterval() : null,
                continuation);
    }

    /**
     * Unpacked the same way as getFuelReportByInterval: ouid, start, end and frequency are passed
     * by position. A null SimTrackData sends four nulls.
     */
    public final Object getSimTrack(SimTrackData simTrackData, Continuation continuation) {
        return apiService.getSimTrack(
                simTrackData != null ? simTrackData.getOuid() : null,
                simTrackData != null ? simTrackData.getStart() : null,
                simTrackData != null ? simTrackData.getEnd() : null,
                simTrackData != null ? simTrackData.getFrequency() : null,
                continuation);
    }

    public final Object getDailyReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getDailyReport(reportRequestData, continuation);
    }

    public final Object verifyOtp(OtpRequestData otpRequestData, Continuation continuation) {
        return apiService.verifyOtp(otpRequestData, continuation);
    }

    public final Object savePoi(PoiRequestModel poiRequestModel, Continuation continuation) {
        return apiService.savePoi(poiRequestModel, continuation);
    }

    public final Object getGeofences(String ouid, String geofenceType, Continuation continuation) {
        return apiService.getGeofences(ouid, geofenceType, continuation);
    }

    public final Object getIdleReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getIdleReport(reportRequestData, continuation);
    }

    public final Object getApiKey(Continuation continuation) {
        return apiService.getApiKey(continuation);
    }

    public final Object getHistoryLocation(HistoryLocationRequestData historyLocationRequestData, Continuation continuation) {
        return apiService.getHistoryLocation(historyLocationRequestData, continuation);
    }

    public final Object updateMyProfile(MyProfileData myProfileData, Continuation continuation) {
        return apiService.updateMyProfile(myProfileData, continuation);
    }

    public final Object getEngineReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getEngineReport(reportRequestData, continuation);
    }

    public final Object getSmsEmailByUserId(Continuation continuation) {
        return apiService.getSmsEmailByUserId(continuation);
    }

    public final Object deleteVehicle(String ouid, Continuation continuation) {
        return apiService.deleteVehicle(ouid, continuation);
    }

    /**
     * enabled is a boxed Boolean and is forwarded as is, so null reaches the service instead of
     * being read as false.
     */
    public final Object updateStatus(String ouid, Boolean enabled, Continuation continuation) {
        return apiService.updateStatus(ouid, enabled, continuation);
    }

    public final Object getUserAccess(String username, Continuation continuation) {
        return apiService.getUserAccess(username, continuation);
    }

    public final Object saveDriver(DriverData driverData, Continuation continuation) {
        return apiService.saveDriver(driverData, continuation);
    }

    public final Object getNotificationSettings(String ouid, Continuation continuation) {
        return apiService.getNotificationSettings(ouid, continuation);
    }

    public final Object updateGeofence(GeoDetailData geoDetailData, Continuation continuation) {
        return apiService.updateGeofence(geoDetailData, continuation);
    }

    public final Object getAllPlans(Continuation continuation) {
        return apiService.getAllPlans(continuation);
    }

    public final Object saveSensor(SensorDTO sensorDTO, Continuation continuation) {
        return apiService.saveSensor(sensorDTO, continuation);
    }

    public final Object getWorkingHoursReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getWorkingHoursReport(reportRequestData, continuation);
    }

    public final Object saveUserProfileSettings(UserProfileSettingDTO userProfileSettingDTO, Continuation continuation) {
        return apiService.saveUserProfileSettings(userProfileSettingDTO, continuation);
    }

    public final Object getSubscriptions(Continuation continuation) {
        return apiService.getSubscriptions(continuation);
    }

    /**
     * Eleven values are passed by position. Inserting, removing or reordering one here without the
     * same change in TrackerApi.updateVehicleProfile shifts every later argument. A null update
     * object sends all eleven as null.
     */
    public final Object updateVehicleProfile(VehicleProfileUpdate vehicleProfileUpdate, Continuation continuation) {
        return apiService.updateVehicleProfile(
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getNewVehicleNo() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getNewAliasName() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getVehicleId() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getMileage() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getOverspeed() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getVehicleType() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getOdometer() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getDriverPhoneNo() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getRemark1() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getRemark2() : null,
                vehicleProfileUpdate != null ? vehicleProfileUpdate.getLoadingStatus() : null,
                continuation);
    }

    public final Object updateDriver(DriverData driverData, Continuation continuation) {
        return apiService.updateDriver(driverData, continuation);
    }

    /**
     * ouid, remarks and remarksType are all Strings passed by position, so swapping two of them
     * still compiles.
     */
    public final Object updateRemarks(String ouid, String remarks, String remarksType, Continuation continuation) {
        return apiService.updateRemarks(ouid, remarks, remarksType, continuation);
    }

    /**
     * The three RequestBody values are forwarded in the order received. Nothing names them, so
     * their meaning comes only from their position in TrackerApi.uploadFile.
     */
    public final Object uploadFile(MultipartBody.Part part, RequestBody firstBody, RequestBody secondBody,
                                   RequestBody thirdBody, Continuation continuation) {
        return apiService.uploadFile(part, firstBody, secondBody, thirdBody, continuation);
    }

    public final Object saveSimDetail(SimDetail simDetail, Continuation continuation) {
        return apiService.saveSimDetail(simDetail, continuation);
    }

    public final Object getDistanceReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getDistanceReport(reportRequestData, continuation);
    }

    public final Object getBusinessModel(Continuation continuation) {
        return apiService.getBusinessModel(continuation);
    }

    /**
     * The list is raw, so its element type is not checked here; whatever it holds is handed on to
     * the service.
     */
    public final Object saveBulk(List list, Continuation continuation) {
        return apiService.saveBulk(list, continuation);
    }

    public final Object assignDriver(DriverAssignData driverAssignData, Continuation continuation) {
        return apiService.assignDriver(driverAssignData, continuation);
    }

    public final Object getAppConfig(Continuation continuation) {
        return apiService.getAppConfig(continuation);
    }

    public final Object changePassword(PasswordData passwordData, Continuation continuation) {
        return apiService.changePassword(
                passwordData != null ? passwordData.getNewPassword() : null,
                passwordData != null ? passwordData.getNewPassword() : null,
                continuation);
    }

    /**
     * transporterId and vehicleId are both Strings; the compiler cannot catch a swapped pair.
     */
    public final Object getSensorSettings(String transporterId, String vehicleId, Continuation continuation) {
        return apiService.getSensorSettings(transporterId, vehicleId, continuation);
    }

    public final Object getNotifications(Continuation continuation) {
        return apiService.getNotifications(continuation);
    }

    public final Object getDynamicFields(String entity, Continuation continuation) {
        return apiService.getDynamicFields(entity, continuation);
    }

    public final Object getVehicleService(String vehicleNo, Continuation continuation) {
        return apiService.getVehicleService(vehicleNo, continuation);
    }

    public final Object deleteVehicleService(String ouid, Continuation continuation) {
        return apiService.deleteVehicleService(ouid, continuation);
    }

    /**
     * Order id, payment id, signature and account id are passed by position. A null request sends
     * four nulls instead of failing here.
     */
    public final Object verifyPayment(PaymentSignatureRequestModal paymentSignatureRequestModal, Continuation continuation) {
        return apiService.verifyPayment(
                paymentSignatureRequestModal != null ? paymentSignatureRequestModal.getOrderId() : null,
                paymentSignatureRequestModal != null ? paymentSignatureRequestModal.getRazorpayPaymentId() : null,
                paymentSignatureRequestModal != null ? paymentSignatureRequestModal.getRazorpaySignature() : null,
                paymentSignatureRequestModal != null ? paymentSignatureRequestModal.getAccountId() : null,
                continuation);
    }

    public final Object getTicketById(String id, Continuation continuation) {
        return apiService.getTicketById(id, continuation);
    }

    public final Object getVehicleDetail(String vehicleNo, Continuation continuation) {
        return apiService.getVehicleDetail(vehicleNo, continuation);
    }

    public final Object getSpeedReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getSpeedReport(reportRequestData, continuation);
    }

    public final Object getLiveLocation(String vehicleId, Continuation continuation) {
        return apiService.getLiveLocation(vehicleId, continuation);
    }

    public final Object getAlerts(Continuation continuation) {
        return apiService.getAlerts(continuation);
    }

    public final Object getDriverDetail(String vehicleNo, Continuation continuation) {
        return apiService.getDriverDetail(vehicleNo, continuation);
    }

    public final Object deleteGeofence(String ouid, Continuation continuation) {
        return apiService.deleteGeofence(ouid, continuation);
    }

    public final Object editVehicleService(VehicleServiceAndMaintenanceAlertsModel model, Continuation continuation) {
        return apiService.editVehicleService(model, continuation);
    }

    public final Object getGeofenceDetail(String ouid, Continuation continuation) {
        return apiService.getGeofenceDetail(ouid, continuation);
    }

    public final Object getTickets(Continuation continuation) {
        return apiService.getTickets(continuation);
    }

    public final Object deleteDriver(String ouid, Continuation continuation) {
        return apiService.deleteDriver(ouid, continuation);
    }

    public final Object getAlertReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getAlertReport(reportRequestData, continuation);
    }

    public final Object getServiceMaintenanceAlerts(Continuation continuation) {
        return apiService.getServiceMaintenanceAlerts(continuation);
    }

    public final Object getFuelDetailSummary(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getFuelDetailSummary(reportRequestData, continuation);
    }

    /**
     * scope comes first and ouid second; both are Strings, so their order is not type-checked.
     */
    public final Object getSubscriptionTags(String scope, String ouid, Continuation continuation) {
        return apiService.getSubscriptionTags(scope, ouid, continuation);
    }

    /**
     * id is a boxed Integer and may be null; it is forwarded without a check.
     */
    public final Object getById(Integer id, Continuation continuation) {
        return apiService.getById(id, continuation);
    }

    public final Object getTrips(String ouid, Continuation continuation) {
        return apiService.getTrips(ouid, continuation);
    }

    public final Object searchRecords(SearchDTO searchDTO, Continuation continuation) {
        return apiService.searchRecords(searchDTO, continuation);
    }

    public final Object getVehicleStatus(String ouid, Continuation continuation) {
        return apiService.getVehicleStatus(ouid, continuation);
    }

    public final Object fetchDriverList(Continuation continuation) {
        return apiService.fetchDriverList(continuation);
    }

    public final Object deleteDevice(String ouid, Continuation continuation) {
        return apiService.deleteDevice(ouid, continuation);
    }

    public final Object login(LoginRequestData loginRequestData, Continuation continuation) {
        return apiService.login(loginRequestData, continuation);
    }

    /**
     * Unpacks ouid, medium and request type in that order. A null LockData sends three nulls.
     */
    public final Object lock(LockData lockData, Continuation continuation) {
        return apiService.lock(
                lockData != null ? lockData.getOuid() : null,
                lockData != null ? lockData.getMedium() : null,
                lockData != null ? lockData.getRequestType() : null,
                continuation);
    }

    public final Object getVehicles(Continuation continuation) {
        return apiService.getVehicles(continuation);
    }

    /**
     * page is a primitive int, so it cannot be null. No range check is made, so zero or negative
     * pages reach the service.
     */
    public final Object getPaged(String query, int page, Continuation continuation) {
        return apiService.getPaged(query, page, continuation);
    }

    /**
     * scope and orderBy are passed by position and are not validated here.
     */
    public final Object getCompanyBranch(String scope, String orderBy, Continuation continuation) {
        return apiService.getCompanyBranch(scope, orderBy, continuation);
    }

    public final Object getProfile(Continuation continuation) {
        return apiService.getProfile(continuation);
    }

    public final Object logout(Continuation continuation) {
        return apiService.logout(continuation);
    }

    /**
     * Phone number, email, description and type are passed by position. A null ticket object
     * submits four nulls.
     */
    public final Object submitTicket(TicketDetailData ticketDetailData, Continuation continuation) {
        return apiService.submitTicket(
                ticketDetailData != null ? ticketDetailData.getPhoneNo() : null,
                ticketDetailData != null ? ticketDetailData.getEmail() : null,
                ticketDetailData != null ? ticketDetailData.getDescription() : null,
                ticketDetailData != null ? ticketDetailData.getType() : null,
                continuation);
    }

    public final Object updateCoinAttachment(CoinAttachmentDto coinAttachmentDto, Continuation continuation) {
        return apiService.updateCoinAttachment(coinAttachmentDto, continuation);
    }

    public final Object registerGcm(GcmRegisterData gcmRegisterData, Continuation continuation) {
        return apiService.registerGcm(gcmRegisterData, continuation);
    }

    public final Object distributeCoins(CoinDistributionDto coinDistributionDto, Continuation continuation) {
        return apiService.distributeCoins(coinDistributionDto, continuation);
    }

    // Only the second argument is sent to the server.
    public final Object getAlertsByType(String vehicleNo, String alertType, Continuation continuation) {
        return apiService.getAlertsByType(alertType, continuation);
    }

    public final Object getDeviceDetail(String ouid, Continuation continuation) {
        return apiService.getDeviceDetail(ouid, continuation);
    }

    public final Object getUserDetail(String username, Continuation continuation) {
        return apiService.getUserDetail(username, continuation);
    }

    public final Object deletePoi(String ouid, Continuation continuation) {
        return apiService.deletePoi(ouid, continuation);
    }

    public final Object saveEnquiry(EnquiryData enquiryData, Continuation continuation) {
        return apiService.saveEnquiry(enquiryData, continuation);
    }
}
