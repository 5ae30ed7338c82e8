/*
 * Wraps a TrackerApi and gives callers one method per server operation, each handing its work to
 * one TrackerApi method and returning that method's result unchanged. Every method takes a
 * trailing Continuation and returns Object, which is how a Kotlin suspend function looks from
 * Java. Most methods pass their request object on whole. A few unpack a request object into
 * separate fields and send null for each field when that object is null. The only state is the
 * TrackerApi, so the methods are independent and need no set order of calls.
 */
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

public final class ApiRepository {

    /**
     * The single collaborator: every method delegates to it, and it is set once in the constructor
     * and never reassigned in this class.
     */
    private TrackerApi apiService;

    /**
     * There is no null check, so a null TrackerApi is stored silently and only fails with a
     * NullPointerException at the first method call.
     */
    public ApiRepository(TrackerApi apiService) {
        this.apiService = apiService;
    }

    /**
     * This report and the other ReportRequestData reports (status, stoppage summary, distance,
     * day-wise km and so on) all forward the same request type whole, so any field they read is
     * read by TrackerApi, not here.
     */
    public final Object getTravelSummaryReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getTravelSummaryReport(reportRequestData, continuation);
    }

    /**
     * Takes the same OtpRequestData type as verifyOtp; the object, null included, reaches
     * TrackerApi untouched.
     */
    public final Object sendOtp(OtpRequestData otpRequestData, Continuation continuation) {
        return apiService.sendOtp(otpRequestData, continuation);
    }

    public final Object getStatusReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getStatusReport(reportRequestData, continuation);
    }

    /**
     * The DTO is forwarded whole; nothing here checks it against the schema that
     * getDynamicFieldSchema returns.
     */
    public final Object saveDynamicFields(CustomFieldSaveDTO customFieldSaveDTO, Continuation continuation) {
        return apiService.saveDynamicFields(customFieldSaveDTO, continuation);
    }

    public final Object getSrStatusReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getSrStatusReport(reportRequestData, continuation);
    }

    public final Object saveDevice(Device device, Continuation continuation) {
        return apiService.saveDevice(device, continuation);
    }

    /**
     * The ouid string goes out exactly as given, so null or empty values reach TrackerApi
     * unchecked, as with every other string argument in this class.
     */
    public final Object getVehicleInfo(String ouid, Continuation continuation) {
        return apiService.getVehicleInfo(ouid, continuation);
    }

    /**
     * saveGeofence and editGeofence take the same GeoDetailData; the only difference between them
     * is which TrackerApi method receives it.
     */
    public final Object saveGeofence(GeoDetailData geoDetailData, Continuation continuation) {
        return apiService.saveGeofence(geoDetailData, continuation);
    }

    /**
     * Shares the SearchDTO request type with getAnalyticsDashboardData, and both pass it on whole.
     */
    public final Object getDriverAllocationReport(SearchDTO searchDTO, Continuation continuation) {
        return apiService.getDriverAllocationReport(searchDTO, continuation);
    }

    public final Object saveLoginHistory(LoginHistoryData loginHistoryData, Continuation continuation) {
        return apiService.saveLoginHistory(loginHistoryData, continuation);
    }

    /**
     * Sends no request data of its own; only the continuation is passed on.
     */
    public final Object getTransporterVehiclesProjection(Continuation continuation) {
        return apiService.getTransporterVehiclesProjection(continuation);
    }

    /**
     * Takes a MaintenanceAlertData, whereas saveVehicleService and editVehicleService take
     * VehicleServiceAndMaintenanceAlertsModel, so the two groups need different request objects.
     */
    public final Object addVehicleService(MaintenanceAlertData maintenanceAlertData, Continuation continuation) {
        return apiService.addVehicleService(maintenanceAlertData, continuation);
    }

    public final Object getVehicleRouteHistory(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getVehicleRouteHistory(reportRequestData, continuation);
    }

    public final Object saveVehicleService(VehicleServiceAndMaintenanceAlertsModel model, Continuation continuation) {
        return apiService.saveVehicleService(model, continuation);
    }

    public final Object getStoppageSummaryReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getStoppageSummaryReport(reportRequestData, continuation);
    }

    /**
     * The payment detail is forwarded whole, unlike verifyPayment, which breaks its request into
     * four separate fields.
     */
    public final Object savePaymentDetail(PaymentDetailModel paymentDetailModel, Continuation continuation) {
        return apiService.savePaymentDetail(paymentDetailModel, continuation);
    }

    /**
     * Both strings are forwarded in the order received, ouid first and fuelHistoryType second.
     */
    public final Object getFuelPriceByCityState(String ouid, String fuelHistoryType, Continuation continuation) {
        return apiService.getFuelPriceByCityState(ouid, fuelHistoryType, continuation);
    }

    public final Object closeJobSheet(TechJobSheetClosedData techJobSheetClosedData, Continuation continuation) {
        return apiService.closeJobSheet(techJobSheetClosedData, continuation);
    }

    /**
     * Shares CoinAttachmentDto with getExpiringCoinReport; getCoinTransferReports takes a
     * CoinDistributionDto instead.
     */
    public final Object getVehicleCoinAttachmentReports(CoinAttachmentDto coinAttachmentDto, Continuation continuation) {
        return apiService.getVehicleCoinAttachmentReports(coinAttachmentDto, continuation);
    }

    public final Object saveTransporter(TransporterModel transporterModel, Continuation continuation) {
        return apiService.saveTransporter(transporterModel, continuation);
    }

    /**
     * getFuelFillReport and getFuelConsumptionReport forward the FuelReportRequestData object
     * whole, unlike getFuelReportByInterval, which takes the same type but splits it into fields.
     */
    public final Object getFuelFillReport(FuelReportRequestData fuelReportRequestData, Continuation continuation) {
        return apiService.getFuelFillReport(fuelReportRequestData, continuation);
    }

    public final Object saveUserRole(TransporterAccessDTO transporterAccessDTO, Continuation continuation) {
        return apiService.saveUserRole(transporterAccessDTO, continuation);
    }

    public final Object getClientTransporters(Continuation continuation) {
        return apiService.getClientTransporters(continuation);
    }

    public final Object saveVault(Vault vault, Continuation continuation) {
        return apiService.saveVault(vault, continuation);
    }

    public final Object getFuelConsumptionReport(FuelReportRequestData fuelReportRequestData, Continuation continuation) {
        return apiService.getFuelConsumptionReport(fuelReportRequestData, continuation);
    }

    public final Object saveVehicle(NewVehicleAddModel newVehicleAddModel, Continuation continuation) {
        return apiService.saveVehicle(newVehicleAddModel, continuation);
    }

    /**
     * weekNumber is a String, so its format is whatever the caller supplies; nothing here parses
     * or range-checks it.
     */
    public final Object getTemperatureReport(String ouid, String weekNumber, Continuation continuation) {
        return apiService.getTemperatureReport(ouid, weekNumber, continuation);
    }

    public final Object saveVehicleDetail(VehicleDetailModel vehicleDetailModel, Continuation continuation) {
        return apiService.saveVehicleDetail(vehicleDetailModel, continuation);
    }

    /**
     * Calls TrackerApi.getFuelChartReport and passes ouid, dateRange, format and interval as
     * separate arguments, in that order. A null request does not throw:
     * getFuelReportByInterval(null, c) becomes getFuelChartReport(null, null, null, null, c).
     */
    public final Object getFuelReportByInterval(FuelReportRequestData fuelReportRequestData, Continuation continuation) {
        return apiService.getFuelChartReport(
                fuelReportRequestData != null ? fuelReportRequestData.getOuid() : null,
                fuelReportRequestData != null ? fuelReportRequestData.getDateRange() : null,
                fuelReportRequestData != null ? fuelReportRequestData.getFormat() : null,
                fuelReportRequestData != null ? fuelReportRequestData.getInterval() : null,
                continuation);
    }

    /**
     * Calls TrackerApi.addSimTrackingSchedule with ouid, start, end and frequency read from the
     * request, in that order. A null SimTrackData sends four nulls instead of throwing.
     */
    public final Object getSimTrack(SimTrackData simTrackData, Continuation continuation) {
        return apiService.addSimTrackingSchedule(
                simTrackData != null ? simTrackData.getOuid() : null,
                simTrackData != null ? simTrackData.getStart() : null,
                simTrackData != null ? simTrackData.getEnd() : null,
                simTrackData != null ? simTrackData.getFrequency() : null,
                continuation);
    }

    public final Object getDayWiseKmReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getDayWiseKmReport(reportRequestData, continuation);
    }

    public final Object verifyOtp(OtpRequestData otpRequestData, Continuation continuation) {
        return apiService.verifyOtp(otpRequestData, continuation);
    }

    public final Object getGeofencePoiReport(PoiRequestModel poiRequestModel, Continuation continuation) {
        return apiService.getGeofencePoiReport(poiRequestModel, continuation);
    }

    /**
     * The second argument keeps its name geofenceType and reaches TrackerApi.sendTicketChat in
     * second position exactly as received.
     */
    public final Object sendTicketChat(String ouid, String geofenceType, Continuation continuation) {
        return apiService.sendTicketChat(ouid, geofenceType, continuation);
    }

    public final Object getDbViolationReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getDbViolationReport(reportRequestData, continuation);
    }

    public final Object getSmsEmailMap(Continuation continuation) {
        return apiService.getSmsEmailMap(continuation);
    }

    /**
     * Uses its own HistoryLocationRequestData type, while getVehicleRouteHistory takes a
     * ReportRequestData, so the two history calls are not interchangeable.
     */
    public final Object getHistoricalLocation(HistoryLocationRequestData historyLocationRequestData, Continuation continuation) {
        return apiService.getHistoricalLocation(historyLocationRequestData, continuation);
    }

    /**
     * Forwards MyProfileData whole; getMyProfile is the call that sends no request data.
     */
    public final Object updateMyProfile(MyProfileData myProfileData, Continuation continuation) {
        return apiService.updateMyProfile(myProfileData, continuation);
    }

    public final Object getELockHistoryReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getELockHistoryReport(reportRequestData, continuation);
    }

    public final Object getGroupList(Continuation continuation) {
        return apiService.getGroupList(continuation);
    }

    public final Object getTransporterVehicle(String ouid, Continuation continuation) {
        return apiService.getTransporterVehicle(ouid, continuation);
    }

    /**
     * enabled is a boxed Boolean, so a null is passed through as null and is not turned into false
     * here.
     */
    public final Object unregisterGcm(String ouid, Boolean enabled, Continuation continuation) {
        return apiService.unregisterGcm(ouid, enabled, continuation);
    }

    public final Object getClientVehicles(String username, Continuation continuation) {
        return apiService.getClientVehicles(username, continuation);
    }

    /**
     * saveDriver and editDriver both forward a DriverData; the only difference is which TrackerApi
     * method receives it.
     */
    public final Object saveDriver(DriverData driverData, Continuation continuation) {
        return apiService.saveDriver(driverData, continuation);
    }

    public final Object getNotifications(String ouid, Continuation continuation) {
        return apiService.getNotifications(ouid, continuation);
    }

    public final Object editGeofence(GeoDetailData geoDetailData, Continuation continuation) {
        return apiService.editGeofence(geoDetailData, continuation);
    }

    public final Object getRoleDetailList(Continuation continuation) {
        return apiService.getRoleDetailList(continuation);
    }

    public final Object saveSensorMode(SensorDTO sensorDTO, Continuation continuation) {
        return apiService.saveSensorMode(sensorDTO, continuation);
    }

    public final Object getDmsAnalysisReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getDmsAnalysisReport(reportRequestData, continuation);
    }

    public final Object saveUserProfileSetting(UserProfileSettingDTO userProfileSettingDTO, Continuation continuation) {
        return apiService.saveUserProfileSetting(userProfileSettingDTO, continuation);
    }

    public final Object checkSubscription(Continuation continuation) {
        return apiService.checkSubscription(continuation);
    }

    /**
     * Calls TrackerApi.editVehicle with eleven fields read from the update: new vehicle number,
     * new alias, vehicle id, mileage, overspeed, vehicle type, odometer, driver phone, remark1,
     * remark2 and loading status. This order must match editVehicle's parameters, because two
     * swapped arguments of the same type would still compile. A null update sends eleven nulls.
     */
    public final Object updateVehicleProfile(VehicleProfileUpdate vehicleProfileUpdate, Continuation continuation) {
        return apiService.editVehicle(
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

    public final Object editDriver(DriverData driverData, Continuation continuation) {
        return apiService.editDriver(driverData, continuation);
    }

    /**
     * The three strings keep their order: ouid, then remarks, then remarksType.
     */
    public final Object getSensorReport(String ouid, String remarks, String remarksType, Continuation continuation) {
        return apiService.getSensorReport(ouid, remarks, remarksType, continuation);
    }

    /**
     * The three RequestBody values are forwarded in the order received. Nothing names them, so
     * their meaning comes only from their position in TrackerApi.uploadFileToS3.
     */
    public final Object uploadFileToS3(MultipartBody.Part part, RequestBody firstBody, RequestBody secondBody,
                                   RequestBody thirdBody, Continuation continuation) {
        return apiService.uploadFileToS3(part, firstBody, secondBody, thirdBody, continuation);
    }

    /**
     * Takes a SimDetail, while saveVehicle takes a NewVehicleAddModel; each request type goes to
     * its own TrackerApi method.
     */
    public final Object addVehicle(SimDetail simDetail, Continuation continuation) {
        return apiService.addVehicle(simDetail, continuation);
    }

    public final Object getDistanceReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getDistanceReport(reportRequestData, continuation);
    }

    public final Object getMaxFuelInfo(Continuation continuation) {
        return apiService.getMaxFuelInfo(continuation);
    }

    /**
     * The parameter is a raw List, so its element type is not checked here; an empty or null list
     * is forwarded as it is.
     */
    public final Object getSubscriptionDueDates(List list, Continuation continuation) {
        return apiService.getSubscriptionDueDates(list, continuation);
    }

    public final Object assignDriver(DriverAssignData driverAssignData, Continuation continuation) {
        return apiService.assignDriver(driverAssignData, continuation);
    }

    public final Object getUserAuthorities(Continuation continuation) {
        return apiService.getUserAuthorities(continuation);
    }

    public final Object changePassword(PasswordData passwordData, Continuation continuation) {
        return apiService.changePassword(
                passwordData != null ? passwordData.getNewPassword() : null,
                passwordData != null ? passwordData.getNewPassword() : null,
                continuation);
    }

    public final Object searchVehicleLogReport(String transporterId, String vehicleId, Continuation continuation) {
        return apiService.searchVehicleLogReport(transporterId, vehicleId, continuation);
    }

    public final Object getJobSheetDetailList(Continuation continuation) {
        return apiService.getJobSheetDetailList(continuation);
    }

    public final Object getDynamicFieldSchema(String entity, Continuation continuation) {
        return apiService.getDynamicFieldSchema(entity, continuation);
    }

    public final Object getVehicleService(String vehicleNo, Continuation continuation) {
        return apiService.getVehicleService(vehicleNo, continuation);
    }

    public final Object deleteVehicleService(String ouid, Continuation continuation) {
        return apiService.deleteVehicleService(ouid, continuation);
    }

    /**
     * Calls TrackerApi.verifyRazorpaySignature with the order id, payment id, signature and
     * account id taken from the request, in that order. A null request sends four nulls instead of
     * throwing.
     */
    public final Object verifyPayment(PaymentSignatureRequestModal paymentSignatureRequestModal, Continuation continuation) {
        return apiService.verifyRazorpaySignature(
                paymentSignatureRequestModal != null ? paymentSignatureRequestModal.getOrderId() : null,
                paymentSignatureRequestModal != null ? paymentSignatureRequestModal.getRazorpayPaymentId() : null,
                paymentSignatureRequestModal != null ? paymentSignatureRequestModal.getRazorpaySignature() : null,
                paymentSignatureRequestModal != null ? paymentSignatureRequestModal.getAccountId() : null,
                continuation);
    }

    public final Object refreshTicketChat(String id, Continuation continuation) {
        return apiService.refreshTicketChat(id, continuation);
    }

    public final Object getClientDeviceList(String vehicleNo, Continuation continuation) {
        return apiService.getClientDeviceList(vehicleNo, continuation);
    }

    public final Object getSpeedDistanceReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getSpeedDistanceReport(reportRequestData, continuation);
    }

    public final Object getLiveTrackProjection(String vehicleId, Continuation continuation) {
        return apiService.getLiveTrackProjection(vehicleId, continuation);
    }

    public final Object getAnnouncementPopup(Continuation continuation) {
        return apiService.getAnnouncementPopup(continuation);
    }

    public final Object getDriversByOuid(String vehicleNo, Continuation continuation) {
        return apiService.getDriversByOuid(vehicleNo, continuation);
    }

    public final Object deleteAnnouncement(String ouid, Continuation continuation) {
        return apiService.deleteAnnouncement(ouid, continuation);
    }

    public final Object editVehicleService(VehicleServiceAndMaintenanceAlertsModel model, Continuation continuation) {
        return apiService.editVehicleService(model, continuation);
    }

    public final Object getVault(String ouid, Continuation continuation) {
        return apiService.getVault(ouid, continuation);
    }

    public final Object getRaisedTicketList(Continuation continuation) {
        return apiService.getRaisedTicketList(continuation);
    }

    public final Object removeDriver(String ouid, Continuation continuation) {
        return apiService.removeDriver(ouid, continuation);
    }

    public final Object getAdasAnalysisReport(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getAdasAnalysisReport(reportRequestData, continuation);
    }

    public final Object getGeofenceList(Continuation continuation) {
        return apiService.getGeofenceList(continuation);
    }

    public final Object getFuelDetailSummary(ReportRequestData reportRequestData, Continuation continuation) {
        return apiService.getFuelDetailSummary(reportRequestData, continuation);
    }

    /**
     * scope and ouid are forwarded in this order; getChangedSubscriptions also puts scope first,
     * followed by orderBy.
     */
    public final Object getExpiredSubscriptions(String scope, String ouid, Continuation continuation) {
        return apiService.getExpiredSubscriptions(scope, ouid, continuation);
    }

    /**
     * id is a boxed Integer, so a null reaches TrackerApi unchanged instead of failing on unboxing
     * here.
     */
    public final Object getAddressByRefk(Integer id, Continuation continuation) {
        return apiService.getAddressByRefk(id, continuation);
    }

    public final Object getTransporterCompanyLockList(String ouid, Continuation continuation) {
        return apiService.getTransporterCompanyLockList(ouid, continuation);
    }

    public final Object getAnalyticsDashboardData(SearchDTO searchDTO, Continuation continuation) {
        return apiService.getAnalyticsDashboardData(searchDTO, continuation);
    }

    public final Object getAvailableCoins(String ouid, Continuation continuation) {
        return apiService.getAvailableCoins(ouid, continuation);
    }

    public final Object getDriverList(Continuation continuation) {
        return apiService.getDriverList(continuation);
    }

    public final Object deleteTicket(String ouid, Continuation continuation) {
        return apiService.deleteTicket(ouid, continuation);
    }

    /**
     * Forwards the LoginRequestData whole; this class neither reads nor stores any token from the
     * result.
     */
    public final Object signIn(LoginRequestData loginRequestData, Continuation continuation) {
        return apiService.signIn(loginRequestData, continuation);
    }

    /**
     * Calls TrackerApi.lockVehicle with the lock's ouid, medium and request type. A null LockData
     * sends three nulls, so lock(null, c) becomes lockVehicle(null, null, null, c).
     */
    public final Object lock(LockData lockData, Continuation continuation) {
        return apiService.lockVehicle(
                lockData != null ? lockData.getOuid() : null,
                lockData != null ? lockData.getMedium() : null,
                lockData != null ? lockData.getRequestType() : null,
                continuation);
    }

    public final Object getSimTrackingReport(Continuation continuation) {
        return apiService.getSimTrackingReport(continuation);
    }

    /**
     * page is a primitive int, so it can never be null, but zero or negative values are passed on
     * unchecked.
     */
    public final Object saveMultishareVehicles(String query, int page, Continuation continuation) {
        return apiService.saveMultishareVehicles(query, page, continuation);
    }

    public final Object getChangedSubscriptions(String scope, String orderBy, Continuation continuation) {
        return apiService.getChangedSubscriptions(scope, orderBy, continuation);
    }

    public final Object getMyProfile(Continuation continuation) {
        return apiService.getMyProfile(continuation);
    }

    public final Object getTicketAnswerList(Continuation continuation) {
        return apiService.getTicketAnswerList(continuation);
    }

    /**
     * Calls TrackerApi.saveTicket with phone number, email, description and type, in that order. A
     * null TicketDetailData sends four nulls.
     */
    public final Object submitTicket(TicketDetailData ticketDetailData, Continuation continuation) {
        return apiService.saveTicket(
                ticketDetailData != null ? ticketDetailData.getPhoneNo() : null,
                ticketDetailData != null ? ticketDetailData.getEmail() : null,
                ticketDetailData != null ? ticketDetailData.getDescription() : null,
                ticketDetailData != null ? ticketDetailData.getType() : null,
                continuation);
    }

    public final Object getExpiringCoinReport(CoinAttachmentDto coinAttachmentDto, Continuation continuation) {
        return apiService.getExpiringCoinReport(coinAttachmentDto, continuation);
    }

    /**
     * Forwards a whole GcmRegisterData, whereas unregisterGcm sends ouid and a Boolean as separate
     * arguments.
     */
    public final Object registerGcm(GcmRegisterData gcmRegisterData, Continuation continuation) {
        return apiService.registerGcm(gcmRegisterData, continuation);
    }

    public final Object getCoinTransferReports(CoinDistributionDto coinDistributionDto, Continuation continuation) {
        return apiService.getCoinTransferReports(coinDistributionDto, continuation);
    }

    // Only the second argument is sent to the server.
    public final Object reopenTicketChat(String vehicleNo, String alertType, Continuation continuation) {
        return apiService.reopenTicketChat(alertType, continuation);
    }

    public final Object getTransporterCompanyList(String ouid, Continuation continuation) {
        return apiService.getTransporterCompanyList(ouid, continuation);
    }

    public final Object getLockReportDetail(String username, Continuation continuation) {
        return apiService.getLockReportDetail(username, continuation);
    }

    public final Object completeTicketChat(String ouid, Continuation continuation) {
        return apiService.completeTicketChat(ouid, continuation);
    }

    /**
     * Like most methods here, it forwards its request unchanged and returns TrackerApi's result as
     * is.
     */
    public final Object saveEnquiry(EnquiryData enquiryData, Continuation continuation) {
        return apiService.saveEnquiry(enquiryData, continuation);
    }
}
