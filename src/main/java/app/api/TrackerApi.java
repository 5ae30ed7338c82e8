/*
 * Declares the tracker backend's HTTP endpoints as a Retrofit service interface, and Retrofit
 * builds the implementation at runtime from the annotations. Each method's annotations decide how
 * its arguments become a request: path segments, query parameters, headers, a converter-serialized
 * body, form fields or multipart parts. Every method takes a Continuation as its last parameter
 * and returns Object, which is how a Kotlin suspend function looks from Java. Retrofit treats such
 * methods as suspending calls and resumes the caller with a Response wrapping ApiResponseModel of
 * the declared payload. The methods share no state, and callers need a Retrofit instance with a
 * base URL and a converter able to read and write the model types.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.renlavel.gps.tracker.model.AnalyticsDashboardDTO;
import com.renlavel.gps.tracker.model.AnnouncementData;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.model.CoinAttachmentDto;
import com.renlavel.gps.tracker.model.CoinDistributionDto;
import com.renlavel.gps.tracker.model.CustomFieldData;
import com.renlavel.gps.tracker.model.CustomFieldSaveDTO;
import com.renlavel.gps.tracker.model.DayWiseKm;
import com.renlavel.gps.tracker.model.Device;
import com.renlavel.gps.tracker.model.DriverAssignData;
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;
import com.renlavel.gps.tracker.model.DriverData;
import com.renlavel.gps.tracker.model.ELockReportResponseModel;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto;
import com.renlavel.gps.tracker.model.FuelChartFinalResponse;
import com.renlavel.gps.tracker.model.FuelChartReportData;
import com.renlavel.gps.tracker.model.FuelConsumptionNewResponseDTO;
import com.renlavel.gps.tracker.model.FuelFillReportNewDto;
import com.renlavel.gps.tracker.model.FuelPriceDetailData;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.model.FuelSummaryData;
import com.renlavel.gps.tracker.model.GcmRegisterData;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.model.HistoryLocationRequestData;
import com.renlavel.gps.tracker.model.LockHistoryDTO;
import com.renlavel.gps.tracker.model.LoginData;
import com.renlavel.gps.tracker.model.LoginHistoryData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.model.MyProfileData;
import com.renlavel.gps.tracker.model.NewVehicleAddModel;
import com.renlavel.gps.tracker.model.OtpRequestData;
import com.renlavel.gps.tracker.model.PaymentDetailModel;
import com.renlavel.gps.tracker.model.PoiReportResponseModel;
import com.renlavel.gps.tracker.model.PoiRequestModel;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.SearchDTO;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.model.SensorReportData;
import com.renlavel.gps.tracker.model.ServiceMaintenanceDTO;
import com.renlavel.gps.tracker.model.SimDetail;
import com.renlavel.gps.tracker.model.SimTrackingData;
import com.renlavel.gps.tracker.model.SpeedVsDistanceReport;
import com.renlavel.gps.tracker.model.StatusReportDTO;
import com.renlavel.gps.tracker.model.SubscriptionChangedDTO;
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData;
import com.renlavel.gps.tracker.model.TechJobSheetClosedData;
import com.renlavel.gps.tracker.model.TechnicianData;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.model.TransporterAccessDTO;
import com.renlavel.gps.tracker.model.TransporterDataForRelay;
import com.renlavel.gps.tracker.model.TransporterModel;
import com.renlavel.gps.tracker.model.TransporterResponseModel;
import com.renlavel.gps.tracker.model.TransporterRoleList;
import com.renlavel.gps.tracker.model.TravelSummaryModel;
import com.renlavel.gps.tracker.model.TravelSummaryRecord;
import com.renlavel.gps.tracker.model.UploadFileDto;
import com.renlavel.gps.tracker.model.UserCoinDistributionModel;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;
import com.renlavel.gps.tracker.model.Vault;
import com.renlavel.gps.tracker.model.VehicleCoinAttachModel;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.model.VehicleDetailModel;
import com.renlavel.gps.tracker.model.VehicleFuelInfo;
import com.renlavel.gps.tracker.model.VehicleLogDetailData;
import com.renlavel.gps.tracker.model.VehicleServiceAndMaintenanceAlertsModel;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.DELETE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Retrofit service interface for Tracker API
 * All methods use Kotlin suspend functions for coroutine support
 */
public interface TrackerApi {

    /**
     * Authentication APIs
     */
    @POST("public/otp/send")
    Object sendOtp(@Body OtpRequestData request, Continuation<? super Response<ApiResponseModel<LoginData>>> continuation);

    /**
     * Uses the same request and response types as sendOtp, so any change to OtpRequestData or
     * LoginData affects both OTP calls at once.
     */
    @POST("public/otp/verification")
    Object verifyOtp(@Body OtpRequestData request, Continuation<? super Response<ApiResponseModel<LoginData>>> continuation);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path. Adding a
     * leading slash would resolve it from the host root and drop any base path prefix.
     */
    @POST("v3/signin")
    Object signIn(@Body LoginRequestData loginRequestData, Continuation<? super Response<ApiResponseModel<LoginData>>> continuation);

    /**
     * The payload is typed Object, so the converter produces an untyped structure and callers must
     * inspect its shape at runtime rather than relying on a model class.
     */
    @GET("rest/v1/subscription/check")
    Object checkSubscription(Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Retrofit omits a query parameter whose value is null. With client null and transporter "t1",
     * the request carries only transporter=t1.
     */
    @GET("rest/v3/vehicle/subscription/expired")
    Object getExpiredSubscriptions(@Query("client") String client, @Query("transporter") String transporter,
                                   Continuation<? super Response<ApiResponseModel<List<SubscriptionExpiredReportData>>>> continuation);

    @POST("rest/v3/vehicle/subscription/changed")
    Object getChangedSubscriptions(@Query("client") String client, @Query("transporter") String transporter,
                                   Continuation<? super Response<ApiResponseModel<List<SubscriptionChangedDTO>>>> continuation);

    /**
     * Takes no arguments of its own and returns a list. getTransporterVehicle and getVehicleInfo
     * return maps keyed by string instead.
     */
    @GET("rest/v1/transporter/vehicles-projection")
    Object getTransporterVehiclesProjection(Continuation<? super Response<ApiResponseModel<List<VehicleData>>>> continuation);

    @GET("rest/v1/transporter/vehicle/{vehicleId}")
    Object getTransporterVehicle(@Path("vehicleId") String vehicleId,
                                 Continuation<? super Response<ApiResponseModel<Map<String, VehicleData>>>> continuation);

    /**
     * The SimDetail body is serialized by the configured converter. The payload type is Object, so
     * no typed result comes back beyond the ApiResponseModel wrapper.
     */
    @POST("rest/v1/vehicle/add")
    Object addVehicle(@Body SimDetail simDetail, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Sends and receives the same NewVehicleAddModel type, so callers can replace their local copy
     * with the server's version from the response.
     */
    @POST("ajax/v3/vehicle/save/app")
    Object saveVehicle(@Body NewVehicleAddModel vehicle, Continuation<? super Response<ApiResponseModel<NewVehicleAddModel>>> continuation);

    /**
     * Mirrors saveVehicle for the detail model, and likewise returns the type it sends.
     */
    @POST("ajax/v3/vehicle/detail/save/app")
    Object saveVehicleDetail(@Body VehicleDetailModel vehicleDetail, Continuation<? super Response<ApiResponseModel<VehicleDetailModel>>> continuation);

    /**
     * The client username goes into the path, encoded, and the result is a flat string-to-string
     * map.
     */
    @GET("ajax/v3/client/vehicles/{clientUsername}")
    Object getClientVehicles(@Path("clientUsername") String clientUsername,
                             Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    /**
     * saveGeofence and editGeofence take and return the same GeoDetailData type and differ only in
     * path.
     */
    @POST("rest/v3/geofence/save")
    Object saveGeofence(@Body GeoDetailData geofence, Continuation<? super Response<ApiResponseModel<GeoDetailData>>> continuation);

    @POST("rest/v3/geofence/edit")
    Object editGeofence(@Body GeoDetailData geofence, Continuation<? super Response<ApiResponseModel<GeoDetailData>>> continuation);

    /**
     * Returns every geofence as a list of the same GeoDetailData type that the save and edit calls
     * use.
     */
    @GET("rest/v3/geofence/detail/list")
    Object getGeofenceList(Continuation<? super Response<ApiResponseModel<List<GeoDetailData>>>> continuation);

    /**
     * All eleven values go into the query string of a POST with no body, in declaration order.
     * Each is a boxed type, so a null argument drops that parameter. Passing only vehicleNo "V1"
     * and ouid "u9", with everything else null, yields ?vehicleNo=V1&ouid=u9.
     */
    @POST("rest/v3/vehicle/edit")
    Object editVehicle(@Query("vehicleNo") String vehicleNumber, @Query("alias") String alias,
                       @Query("ouid") String ouid, @Query("mileage") Double mileage,
                       @Query("overspeed") Integer overspeed, @Query("type") String type,
                       @Query("odometer") Integer odometer, @Query("driverNo") String driverNo,
                       @Query("remark") String remark, @Query("extraRemark") String extraRemark,
                       @Query("loadingStatus") String loadingStatus,
                       Continuation<? super Response<ApiResponseModel<VehicleData>>> continuation);

    /**
     * The three strings become query parameters. A null medium or requestType is left out of the
     * URL rather than sent empty.
     */
    @POST("rest/v1/vehicle/lock")
    Object lockVehicle(@Query("ouid") String ouid, @Query("medium") String medium,
                       @Query("requestType") String requestType,
                       Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * The payment model is the body in both directions, so the response can be read back into the
     * same type.
     */
    @POST("ajax/v3/payment/detail/save")
    Object savePaymentDetail(@Body PaymentDetailModel payment,
                             Continuation<? super Response<ApiResponseModel<PaymentDetailModel>>> continuation);

    /**
     * Like getClientVehicles, this puts the client into the path and returns a flat string map,
     * here from the device list path.
     */
    @GET("ajax/v3/device/client/list/{client}")
    Object getClientDeviceList(@Path("client") String client,
                               Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    /**
     * SMS API
     */
    @GET("rest/v3/sms/email/map")
    Object getSmsEmailMap(Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    /**
     * User Profile APIs
     */
    @POST("rest/userprofile/setting/save")
    Object saveUserProfileSetting(@Body UserProfileSettingDTO setting, 
                                  Continuation<? super Response<ApiResponseModel<UserProfileSettingDTO>>> continuation);

    /**
     * Returns a string-to-string map, so callers get a flat lookup rather than model objects.
     */
    @GET("rest/v3/group/list")
    Object getGroupList(Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    /**
     * The transporter filter is a query parameter and may be null, in which case Retrofit omits
     * it. Results are keyed by string, as in getTransporterVehicle.
     */
    @GET("ajax/v3/vehicle/info")
    Object getVehicleInfo(@Query("transporter") String transporter,
                         Continuation<? super Response<ApiResponseModel<Map<String, VehicleData>>>> continuation);

    /**
     * Returns VehicleFuelInfo keyed by string. The map key is what ties each entry to a vehicle on
     * the caller's side.
     */
    @GET("rest/v3/vehicle/max/fuel/info")
    Object getMaxFuelInfo(Continuation<? super Response<ApiResponseModel<Map<String, VehicleFuelInfo>>>> continuation);

    @GET("rest/v3/vehicle/get/subscriptionDueDate")
    Object getSubscriptionDueDates(@Query("ouids") List<String> ouids,
                                   Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    /**
     * Each report row arrives as a string-to-string map, so numeric columns reach callers as
     * strings and must be parsed there.
     */
    @POST("rest/v3/report/distance")
    Object getDistanceReport(@Body ReportRequestData request,
                             Continuation<? super Response<ApiResponseModel<List<Map<String, String>>>>> continuation);

    /**
     * The report query travels as a POST body, not as query parameters, so filter fields must be
     * set on CoinDistributionDto.
     */
    @POST("ajax/v3/user/pp/coin/transfer/reports")
    Object getCoinTransferReports(@Body CoinDistributionDto request,
                                  Continuation<? super Response<ApiResponseModel<List<UserCoinDistributionModel>>>> continuation);

    /**
     * Available coins are returned as a string map keyed by string, for the client given in the
     * path.
     */
    @GET("ajax/v3/vehicle/pp/available/coins/{client}")
    Object getAvailableCoins(@Path("client") String client,
                             Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    /**
     * Shares CoinAttachmentDto with getExpiringCoinReport. One populated request object can be
     * sent to both endpoints.
     */
    @POST("ajax/v3/vehicle/pp/coin/attachment/reports")
    Object getVehicleCoinAttachmentReports(@Body CoinAttachmentDto request,
                                           Continuation<? super Response<ApiResponseModel<List<VehicleCoinAttachModel>>>> continuation);

    /**
     * Same request type as the attachment report, but the response element type is
     * ExpiringCoinReportDto.
     */
    @POST("ajax/v3/vehicle/pp/coin/expiring/report")
    Object getExpiringCoinReport(@Body CoinAttachmentDto request,
                                 Continuation<? super Response<ApiResponseModel<List<ExpiringCoinReportDto>>>> continuation);

    /**
     * Fuel Report APIs
     */
    @POST("rest/v5/fuel/fill/report")
    Object getFuelFillReport(@Body FuelReportRequestData request,
                             Continuation<? super Response<ApiResponseModel<FuelFillReportNewDto>>> continuation);

    /**
     * Shares FuelReportRequestData with getFuelFillReport, and both return a single DTO rather
     * than a list.
     */
    @POST("rest/v5/fuel/consumption/report")
    Object getFuelConsumptionReport(@Body FuelReportRequestData request,
                                    Continuation<? super Response<ApiResponseModel<FuelConsumptionNewResponseDTO>>> continuation);

    /**
     * Maintenance APIs
     */
    @POST("rest/v2/service/save/app")
    Object saveVehicleService(@Body VehicleServiceAndMaintenanceAlertsModel service,
                              Continuation<? super Response<ApiResponseModel<ServiceMaintenanceDTO>>> continuation);

    /**
     * Ticket APIs
     */
    @POST("rest/v3/ticket/save")
    Object saveTicket(@Query("phoneNo") String phoneNo, @Query("email") String email,
                      @Query("description") String description, @Query("type") String type,
                      Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Transporter APIs
     */
    @POST("ajax/v3/role/user/save")
    Object saveUserRole(@Body TransporterAccessDTO access,
                       Continuation<? super Response<ApiResponseModel<TransporterAccessDTO>>> continuation);

    /**
     * The request and response types differ, TransporterModel in and TransporterResponseModel out,
     * so the saved result cannot be assigned back to the request object.
     */
    @POST("transporter/ajax/save/app")
    Object saveTransporter(@Body TransporterModel transporter,
                          Continuation<? super Response<ApiResponseModel<TransporterResponseModel>>> continuation);

    /**
     * Returns the same TravelSummaryRecord element type as getStoppageSummaryReport, so both
     * reports can feed the same display code.
     */
    @POST("rest/v4/sr/day/wise/report/travel/summary")
    Object getTravelSummaryReport(@Body ReportRequestData request,
                                  Continuation<? super Response<ApiResponseModel<List<TravelSummaryRecord>>>> continuation);

    /**
     * Report APIs
     */
    @POST("rest/v3/report/speed/distance")
    Object getSpeedDistanceReport(@Body ReportRequestData request,
                                  Continuation<? super Response<ApiResponseModel<List<SpeedVsDistanceReport>>>> continuation);

    /**
     * Declared as ArrayList rather than List, so the converter must create that concrete type, and
     * callers receive a mutable list.
     */
    @POST("rest/v4/tpr/vehicle/route/history")
    Object getVehicleRouteHistory(@Body ReportRequestData request,
                                  Continuation<? super Response<ApiResponseModel<ArrayList<VehicleCoordinate>>>> continuation);

    /**
     * Same path shape and client argument as getTransporterCompanyList, but this returns
     * TransporterDataForRelay objects instead of a string map.
     */
    @GET("ajax/v3/transporter/company/lock/list/{client}")
    Object getTransporterCompanyLockList(@Path("client") String client,
                                         Continuation<? super Response<ApiResponseModel<List<TransporterDataForRelay>>>> continuation);

    /**
     * Uses the shared ReportRequestData body, like most report calls here, with a DayWiseKm
     * element type.
     */
    @POST("rest/v3/km/summary/daywise/report")
    Object getDayWiseKmReport(@Body ReportRequestData request,
                              Continuation<? super Response<ApiResponseModel<List<DayWiseKm>>>> continuation);

    /**
     * refk is a boxed Integer, so null omits the parameter. The resolved address comes back as a
     * plain string payload.
     */
    @GET("rest/v4/tpr/fetch/refk/address")
    Object getAddressByRefk(@Query("refk") Integer refk, 
                           Continuation<? super Response<ApiResponseModel<String>>> continuation);

    /**
     * The sensor settings are sent as the body, and no typed result is returned.
     */
    @POST("rest/v3/sensor/mode")
    Object saveSensorMode(@Body SensorDTO sensorData,
                         Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Counterpart of getTransporterCompanyLockList that returns only a string map for the same
     * client path.
     */
    @GET("ajax/v3/transporter/company/list/{client}")
    Object getTransporterCompanyList(@Path("client") String client,
                                     Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    /**
     * getMyProfile and updateMyProfile use the same MyProfileData type, so a fetched profile can
     * be edited and posted back as is.
     */
    @GET("rest/v3/setting/get/myprofile")
    Object getMyProfile(Continuation<? super Response<ApiResponseModel<MyProfileData>>> continuation);

    @POST("rest/v3/setting/update/myprofile")
    Object updateMyProfile(@Body MyProfileData profileData,
                          Continuation<? super Response<ApiResponseModel<MyProfileData>>> continuation);

    /**
     * Saves custom field values but returns the full NewVehicleAddModel, the same type saveVehicle
     * returns.
     */
    @POST("ajax/v3/vehicle/save/dynamic/fields")
    Object saveDynamicFields(@Body CustomFieldSaveDTO fieldData,
                            Continuation<? super Response<ApiResponseModel<NewVehicleAddModel>>> continuation);

    /**
     * Returns the field definitions for one vehicle. Its CustomFieldData list describes what
     * CustomFieldSaveDTO is filled with in saveDynamicFields.
     */
    @GET("ajax/v3/dynamic/schema/field/{vehicleId}")
    Object getDynamicFieldSchema(@Path("vehicleId") String vehicleId,
                                 Continuation<? super Response<ApiResponseModel<List<CustomFieldData>>>> continuation);

    /**
     * Has the same body and response types as getSrStatusReport and differs only in the version
     * segment of the path, so the two are interchangeable at the type level.
     */
    @POST("rest/v4/sr/report/status")
    Object getStatusReport(@Body ReportRequestData data,
                          Continuation<? super Response<ApiResponseModel<ArrayList<StatusReportDTO>>>> continuation);

    /**
     * ouids is one string here, unlike getSubscriptionDueDates. Retrofit encodes it as a single
     * value, so any separator the caller uses is sent percent-encoded where required.
     */
    @GET("rest/v3/lock/report/detail")
    Object getLockReportDetail(@Query("ouids") String ouids,
                               Continuation<? super Response<ApiResponseModel<List<LockHistoryDTO>>>> continuation);

    /**
     * The e-lock history query goes in the body, and the result is a list of
     * ELockReportResponseModel.
     */
    @POST("ajax/v3/elock/history/report")
    Object getELockHistoryReport(@Body ReportRequestData data,
                                 Continuation<? super Response<ApiResponseModel<List<ELockReportResponseModel>>>> continuation);

    /**
     * The path has no rest/ or ajax/ prefix. It reuses FuelChartReportData as the element type for
     * temperature readings.
     */
    @GET("v4/analog/report/temperature")
    Object getTemperatureReport(@Query("ouid") String ouid,
                                @Query("dateRange") String dateRange,
                                Continuation<? super Response<ApiResponseModel<List<FuelChartReportData>>>> continuation);

    /**
     * Four query parameters. interval is a boxed Integer, so null drops it, and format, dateRange
     * and ouid are likewise omitted when null.
     */
    @GET("rest/v5/fuel/report/chart")
    Object getFuelChartReport(@Query("ouid") String ouid,
                             @Query("dateRange") String dateRange,
                             @Query("format") String format,
                             @Query("interval") Integer interval,
                             Continuation<? super Response<ApiResponseModel<com.renlavel.gps.tracker.model.FuelChartFinalResponse>>> continuation);

    /**
     * city and state are independent query filters, and either one can be left null to omit it.
     */
    @GET("rest/v3/fuel/price/state/city/wise")
    Object getFuelPriceByCityState(@Query("city") String city, @Query("state") String state,
                                   Continuation<? super Response<ApiResponseModel<List<FuelPriceDetailData>>>> continuation);

    /**
     * The ouid is sent as a path segment here rather than as a query parameter as elsewhere, so it
     * is URL-encoded as a segment.
     */
    @GET("rest/v3/driver/fetch/all/{ouid}")
    Object getDriversByOuid(@Path("ouid") String ouid,
                            Continuation<? super Response<ApiResponseModel<List<DriverData>>>> continuation);

    /**
     * Shares SearchDTO with getAnalyticsDashboardData, though the two return unrelated result
     * types.
     */
    @POST("rest/v3/driver/allocation/report")
    Object getDriverAllocationReport(@Body SearchDTO data,
                                     Continuation<? super Response<ApiResponseModel<List<DriverAssignmentReportResponseModel>>>> continuation);

    /**
     * Path without a version or rest/ prefix. The result is a single dashboard DTO, not a list.
     */
    @POST("analytics/dashboard/data")
    Object getAnalyticsDashboardData(@Body SearchDTO data,
                                     Continuation<? super Response<ApiResponseModel<AnalyticsDashboardDTO>>> continuation);

    /**
     * The POI report has its own request model rather than ReportRequestData.
     */
    @POST("rest/v3/geofence/report/poi")
    Object getGeofencePoiReport(@Body PoiRequestModel poiRequestModel,
                                Continuation<? super Response<ApiResponseModel<List<PoiReportResponseModel>>>> continuation);

    /**
     * Returns a single VehicleCoordinate, while getVehicleRouteHistory returns a list of them.
     */
    @POST("rest/v3/historical/location")
    Object getHistoricalLocation(@Body HistoryLocationRequestData request,
                                 Continuation<? super Response<ApiResponseModel<VehicleCoordinate>>> continuation);

    @POST("rest/v3/fuel/detail/summary")
    Object getFuelDetailSummary(@Body ReportRequestData data,
                                Continuation<? super Response<ApiResponseModel<List<FuelSummaryData>>>> continuation);

    /**
     * Shares VideoAnalysisDataDTO with the DMS and ADAS reports, so code reading one of these
     * responses can read all three.
     */
    @POST("rest/v3/dbViolation/report")
    Object getDbViolationReport(@Body ReportRequestData data,
                                Continuation<? super Response<ApiResponseModel<List<VideoAnalysisDataDTO>>>> continuation);

    /**
     * duration is a primitive int, so it is always sent, including as 0, and cannot be omitted
     * with null. The map argument is a pre-serialized string that Retrofit only URL-encodes.
     */
    @POST("ajax/v3/multishare/vehicles/save")
    Object saveMultishareVehicles(@Query("ouidsVehicleNameMap") String ouidsVehicleNameMap,
                                  @Query("duration") int duration,
                                  Continuation<? super Response<ApiResponseModel<String>>> continuation);

    /**
     * Same request and element types as getAdasAnalysisReport and getDbViolationReport, and
     * differs from them only in path.
     */
    @POST("rest/v3/analysis/dms/report")
    Object getDmsAnalysisReport(@Body ReportRequestData data,
                                Continuation<? super Response<ApiResponseModel<List<VideoAnalysisDataDTO>>>> continuation);

    @POST("rest/v3/analysis/adas/report")
    Object getAdasAnalysisReport(@Body ReportRequestData data,
                                 Continuation<? super Response<ApiResponseModel<List<VideoAnalysisDataDTO>>>> continuation);

    @GET("rest/v3/ticket/answer/list")
    Object getTicketAnswerList(Continuation<? super Response<ApiResponseModel<List<TicketDetailData>>>> continuation);

    /**
     * Takes no arguments and returns the list of ClientTransporterData.
     */
    @GET("rest/v3/client/transporter")
    Object getClientTransporters(Continuation<? super Response<ApiResponseModel<List<ClientTransporterData>>>> continuation);

    /**
     * ticketId is an encoded path segment and msg a query parameter on a POST with no body, so
     * long messages lengthen the URL.
     */
    @POST("rest/v3/ticket/chat/{ticketId}")
    Object sendTicketChat(@Path("ticketId") String ticketId, @Query("msg") String msg,
                          Continuation<? super Response<ApiResponseModel<TicketDetailData>>> continuation);

    /**
     * Returns the same TicketDetailData type as sendTicketChat, so either response can update one
     * ticket view.
     */
    @POST("rest/v3/ticket/refresh/chat/{ticketId}")
    Object refreshTicketChat(@Path("ticketId") String ticketId,
                             Continuation<? super Response<ApiResponseModel<TicketDetailData>>> continuation);

    /**
     * Issued as a GET with the ticket id in the path, and returns no typed result.
     */
    @GET("rest/v3/ticket/chat/complete/{ticketId}")
    Object completeTicketChat(@Path("ticketId") String ticketId,
                              Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Like refreshTicketChat, it takes only the ticket id and returns the updated
     * TicketDetailData.
     */
    @POST("rest/v3/ticket/reopen/chat/{ticketId}")
    Object reopenTicketChat(@Path("ticketId") String ticketId,
                            Continuation<? super Response<ApiResponseModel<TicketDetailData>>> continuation);

    /**
     * Issued as a GET with the driver id in the path. The response is typed as DriverData.
     */
    @GET("rest/v3/driver/remove/{driverId}")
    Object removeDriver(@Path("driverId") String driverId, Continuation<? super Response<ApiResponseModel<DriverData>>> continuation);

    /**
     * editDriver and saveDriver take and return DriverData and differ only in path.
     */
    @POST("rest/v3/driver/edit/app")
    Object editDriver(@Body DriverData driverData, Continuation<? super Response<ApiResponseModel<DriverData>>> continuation);

    @POST("rest/v3/driver/save/app")
    Object saveDriver(@Body DriverData driverData, Continuation<? super Response<ApiResponseModel<DriverData>>> continuation);

    @GET("rest/v3/driver/detail/list")
    Object getDriverList(Continuation<? super Response<ApiResponseModel<List<DriverData>>>> continuation);

    /**
     * The assignment object is posted and returned with the same type.
     */
    @POST("rest/v3/driver/assign")
    Object assignDriver(@Body DriverAssignData driverAssignData, Continuation<? super Response<ApiResponseModel<DriverAssignData>>> continuation);

    /**
     * Returns TravelSummaryRecord elements, the same type as getTravelSummaryReport.
     */
    @POST("rest/v4/sr/report/stoppage/summary")
    Object getStoppageSummaryReport(@Body ReportRequestData data,
                                   Continuation<? super Response<ApiResponseModel<List<TravelSummaryRecord>>>> continuation);

    @GET("rest/v3/sim/tracking/report")
    Object getSimTrackingReport(Continuation<? super Response<ApiResponseModel<SimTrackingData>>> continuation);

    /**
     * Posts the enquiry as the body, and the payload is untyped.
     */
    @POST("rest/v3/enquiry/save")
    Object saveEnquiry(@Body EnquiryData enquiryData, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @GET("ajax/v3/role/detail/list")
    Object getRoleDetailList(Continuation<? super Response<ApiResponseModel<List<TransporterRoleList>>>> continuation);

    /**
     * Typed as Set, so the converter collapses duplicate authority strings and callers cannot rely
     * on any order.
     */
    @GET("rest/v3/user/authority/list")
    Object getUserAuthorities(Continuation<? super Response<ApiResponseModel<Set<String>>>> continuation);

    /**
     * ouids is a single string parameter. Results are keyed by string, as in the other vehicle map
     * lookups.
     */
    @GET("ajax/v3/dashboard/advance/projection/live-track/v2")
    Object getLiveTrackProjection(@Query("ouids") String ouids,
                                  Continuation<? super Response<ApiResponseModel<Map<String, VehicleData>>>> continuation);

    /**
     * Both filters are query strings, and either can be null to leave it out.
     */
    @GET("ajax/v3/vehicle/log/report/search")
    Object searchVehicleLogReport(@Query("type") String type,
                                  @Query("monthDetail") String monthDetail,
                                  Continuation<? super Response<ApiResponseModel<List<VehicleLogDetailData>>>> continuation);

    @GET("rest/gcm/getnotifications")
    Object getNotifications(@Header("ouid") String ouid, 
                           Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Posts a MaintenanceAlertData body, while editVehicleService uses
     * VehicleServiceAndMaintenanceAlertsModel.
     */
    @POST("rest/v1/vehicle/service")
    Object addVehicleService(@Body MaintenanceAlertData service,
                            Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * The vehicle id is an encoded path segment, and the payload is untyped.
     */
    @GET("rest/v1/vehicle/service/{vehicleId}")
    Object getVehicleService(@Path("vehicleId") String vehicleId,
                             Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Same request and response types as saveVehicleService, with a different path.
     */
    @POST("rest/v2/service/edit/app")
    Object editVehicleService(@Body VehicleServiceAndMaintenanceAlertsModel service,
                             Continuation<? super Response<ApiResponseModel<ServiceMaintenanceDTO>>> continuation);

    /**
     * A DELETE with no body. The service id is the only input and is encoded into the path.
     */
    @DELETE("rest/v1/vehicle/service/{serviceId}")
    Object deleteVehicleService(@Path("serviceId") String serviceId,
                               Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @FormUrlEncoded
    @POST("rest/v1/change/password")
    Object changePassword(@Field("newPassword") String newPassword, 
                         @Field("confirmPassword") String confirmPassword,
                         Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * All three filters are query strings. ouids is one string, as in getLockReportDetail.
     */
    @GET("rest/v3/sensor/report")
    Object getSensorReport(@Query("ouids") String ouids, @Query("dateRange") String dateRange, 
                          @Query("type") String type,
                          Continuation<? super Response<ApiResponseModel<List<SensorReportData>>>> continuation);

    /**
     * Issued as a GET with the id in the path. The payload is a plain string.
     */
    @GET("rest/v3/announcement/delete/{id}")
    Object deleteAnnouncement(@Path("id") String id, 
                             Continuation<? super Response<ApiResponseModel<String>>> continuation);

    @GET("rest/v3/ticket/raise/list")
    Object getRaisedTicketList(Continuation<? super Response<ApiResponseModel<List<TicketDetailData>>>> continuation);

    /**
     * Same signature types as getStatusReport, with v3 instead of v4 in the path.
     */
    @POST("rest/v3/sr/report/status")
    Object getSrStatusReport(@Body ReportRequestData data,
                            Continuation<? super Response<ApiResponseModel<ArrayList<StatusReportDTO>>>> continuation);

    /**
     * Four query parameters on a POST with no body. frequency is boxed, so null leaves it out.
     */
    @POST("rest/v3/sim/tracking/schedule/add")
    Object addSimTrackingSchedule(@Query("ouid") String ouid, 
                                 @Query("start") String start,
                                 @Query("end") String end, 
                                 @Query("frequency") Integer frequency,
                                 Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @GET("rest/v3/jobsheet/detail/list")
    Object getJobSheetDetailList(Continuation<? super Response<ApiResponseModel<List<TechnicianData>>>> continuation);

    @POST("rest/v3/jobsheet/closed")
    Object closeJobSheet(@Body TechJobSheetClosedData jobSheetData,
                        Continuation<? super Response<ApiResponseModel<TechnicianData>>> continuation);

    /**
     * getVault and saveVault share the Vault type, so a fetched vault can be posted back after
     * editing.
     */
    @GET("rest/v3/vault/list")
    Object getVault(@Query("ouid") String ouid,
                   Continuation<? super Response<ApiResponseModel<Vault>>> continuation);

    @POST("rest/v3/vault/save")
    Object saveVault(@Body Vault vault,
                    Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @GET("rest/v3/announcement/popup")
    Object getAnnouncementPopup(Continuation<? super Response<ApiResponseModel<AnnouncementData>>> continuation);

    /**
     * The four payment values go into the query string of a POST with no body, and any null value
     * is omitted.
     */
    @POST("rest/v3/razopay/verify/payment/signature")
    Object verifyRazorpaySignature(@Query("orderId") String orderId, 
                                   @Query("razorpayPaymentId") String razorpayPaymentId,
                                   @Query("razorpaySignature") String razorpaySignature, 
                                   @Query("accountId") String accountId,
                                   Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * The response carries LoginData, the same payload type as the sign-in and OTP calls.
     */
    @POST("rest/v3/gcm/register")
    Object registerGcm(@Body GcmRegisterData gcmData,
                      Continuation<? super Response<ApiResponseModel<LoginData>>> continuation);

    @GET("rest/v3/ticket/delete/{ticketId}")
    Object deleteTicket(@Path("ticketId") String ticketId,
                       Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * isLoggedOut is a boxed Boolean, so passing null omits it instead of sending false.
     */
    @GET("rest/v3/gcm/unregister")
    Object unregisterGcm(@Query("deviceId") String deviceId, 
                        @Query("isLoggedOut") Boolean isLoggedOut,
                        Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Posts and returns the same LoginHistoryData type.
     */
    @POST("rest/v3/log/history/save")
    Object saveLoginHistory(@Body LoginHistoryData loginHistoryData,
                            Continuation<? super Response<ApiResponseModel<LoginHistoryData>>> continuation);

    /**
     * The path has no version or rest/ prefix. The Device body and response share one type.
     */
    @POST("device/ajax/save/app")
    Object saveDevice(@Body Device deviceModel,
                     Continuation<? super Response<ApiResponseModel<Device>>> continuation);

    /**
     * File Upload API
     */
    @Multipart
    @POST("api/files/uploadToS3")
    Object uploadFileToS3(@Part MultipartBody.Part file, @Part("fileName") RequestBody fileName, 
                          @Part("oldFileName") RequestBody oldFileName, @Part("rootClient") RequestBody rootClient,
                          Continuation<? super Response<ApiResponseModel<UploadFileDto>>> continuation);
}
