/*
 * Lists the named permissions that can be granted or withheld, each constant pairing a readable
 * label with a default on/off flag. Grant-style constants start enabled, while every constant
 * whose name contains NO_ACCESS or HIDE, plus NO_TOUR_LIST_IN_TRIP_VIEW_AUTHORITY, starts
 * disabled. The label and flag are read through the getters. The flag can also be changed at run
 * time through setEnabled, and since each constant is a single shared instance, that change is
 * seen by all code that reads it afterwards.
 */
package com.renlavel.gps.tracker.enums;

public enum TransporterRole {
    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting a constant in the
     * middle shifts the ordinals of every constant after it, while appending at the end keeps
     * them.
     */
    CREATE_CLIENT_AUTHORITY("Create Client",true),
    GEOFENCE_VIEW_AUTHORITY("Geofence View Authority",true),
    GEOFENCE_CREATE_AUTHORITY("Geofence Write Authority",true),
    POI_CREATE_AUTHORITY("Poi Create Authority",true),
    TOUR_AUTHORITY("Tour Authority",true),
    TOUR_VIEW_AUTHORITY("Tour Report View Authority",true),
    CLIENT_PAYMENT_AUTHORITY("Payment Authority",true),
    FUEL_CREATE_AUTHORITY("Fuel Create Authority",true),
    FUEL_VIEW_AUTHORITY("Fuel Report View Authority",true),
    LOAD_VIEW_AUTHORITY("Load Authority",true),
    /**
     * Shares its label with LOAD_VIEW_AUTHORITY above, so the label alone cannot tell these two
     * constants apart; use the constant itself or its name() when a unique key is needed.
     */
    LOAD_CREATE_AUTHORITY("Load Authority",true),
    TEMPERATURE_VIEW_AUTHORITY("Temperature Authority",true),
    E_LOCK_AUTHORITY("E_Lock Authority",true),
    ALERT_CREATE_AUTHORITY("Alert Create Authority",true),
    SMS_AND_EMAIL_AUTHORITY("Sms And Email create Authority",true),
    SCHEDULED_REPORT_AUTHORITY("Scheduled Report Authority",true),
    CLIENT_THEME_CHANGE_AUTHORITY("Theme Change Authority",true),
    CLIENT_VEHICLE_CONFIG_AUTHORITY("Vehicle Config Create Authority",true),
    CLIENT_PACKET_LOG_REPORT_AUTHORITY("Packet Log Report View Authority",true),
    USER_CHANGE_PASSWORD_AUTHORITY("Change Password Authority for User",true),
    USER_VEHICLE_LOCK_AUTHORITY("Vehicle Lock Authority for User",true),
    PARKED_SCHEDULAR_AUTHORITY("Parked Schedular Authority",true),
    VEHICLE_SOFT_DELETE_AUTHORITY("Vehicle soft delete Authority",true),
    DEVICE_SOFT_DELETE_AUTHORITY("Device soft delete Authority",true),
    DEVICE_INVENTORY_AUTHORITY("Device Inventory Authority",true),
    CLIENT_CRETIFICATE_CREATE_AUTHORITY("Client Certificate Authority",true),
    TRANSPORTER_SOFT_DELETE_AUTHORITY("Transporter soft delete",true),
    ATTENDENCE_REPORT_VIEW_AUTHORITY("Attendance report view authority",true),
    POLICE_REPORT_AUTHORITY("Beed police report authority",true),
    TCI_TRIP_REPORT_AUTHORITY("Tci Trip report",true),
    BONN_TRIP_REPORT_AUTHORITY("Bonn Trip report",true),
    ASHTECH_TRIP_REPORT_AUTHORITY("Ashtech Trip report",true),
    MISSED_TRIP_REPORT_AUTHORITY("Missed Trip report",true),
    BASIC_REPORTS_AUTHORITY("Basic report",true),
    GEOFENCE_REPORTS_AUTHORITY("Geofence report",true),
    BASIC_CLIENT_REPORTS_AUTHORITY("Client basic report",true),
    PACKET_REPORT_AUTHORITY("Packet Report Authority", true),
    DISTANCE_REPORT_AUTHORITY("Distance Report Authority", true),
    STATUS_REPORT_AUTHORITY("Status Report Authority",true),
    MULTI_POI_REPORT_AUTHORITY("Multi Poi Report Authority",true),
    SUPPORT_GRAPH_AUTHORITY("Vehicle Graph For Support",true),
    SUPPORT_VENDOR_AUTHORITY("Vendor create Authority",true),
    SUPPORT_ACCESS_MANAGEMENT_AUTHORITY("Support Access Manage Authority",true),
    SUPPORT_ADDRESS_AUTHORITY("Support Address Authority",true),
    /**
     * Enum.valueOf and name() use the constant name exactly as spelled here, not the label, so any
     * text that is stored or sent by name must match this spelling.
     */
    SUPPORT_PUSH_API_LOGS_VIEW_ATHORITY("push api logs view authority",true),
    SUPPORT_CHANGE_CLIENT_OWNER_AUTHORITY("support can change clients owner",true),
    SUPPORT_CHANGE_TRANSPORTER_OWNER_AUTHORITY("support can change transporter owner",true),
    SUPPORT_CHANGE_VEHICLE_TRANSPORTER_AUTHORITY("support can change vehicle's transporter",true),
    SUPPORT_BILLING_AUTHORITY("Support can check billing record",true),
    SUPPORT_TICKET_ANSWER_AUTHORITY("Support Ticket Answer Authority",true),
    SUPPORT_ADD_SMS_API_DETAILS_AUTHORITY("Support can create client sms api detail",true),
    TICKET_RAISE_AUTHORITY("Ticket Raise Authority",true),
    GRANT_MOBILE_OTP_AUTH_AUTHORITY("Grant Mobile OTP Authority",true),
    SCHEDULE_USER_GROUP_AUTHORITY("Schedule group for client",true),
    VAULT_ACCESS_AUTHORITY("Vault Access Authority",true),
    SCHEDULED_TRAVEL_SUMMARY_ACCESS_AUTHORITY("Scheduled Travel Summary Access Authority",true),
    UPLOAD_BULK_TRANSPORTER_AUTHORITY("Upload Bulk Transporter Authority",true),
    UPLOAD_BULK_USER_AUTHORITY("Upload Bulk User Authority",true),
    BATTERY_DISCONNECT_HOOTER_AUTHORITY("Hooter sound on battery disconnect",true),
    UPLOAD_TRIP_AUTHORITY("Upload Trip Authority",true),
    SIM_TRACKING_AUTHORITY("Sim Tracking Authority",true),
    AD_VIEW_AUTHORITY("Ads visible authority",true),
    UPDATE_SUBSCRIPTION_EXPIRY_AUTHORITY("Change Subscription Expiry Authority",true),
    SHOW_FUEL_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY("Check fuel price and license authority",true),
    VEHICLE_LOCK_PASSWORD_AUTHORITY("Vehicle Lock Password Authority",true),
    TWENTY_DAY_HISTORY_AUTHORITY("Twenty day history",true),
    WEB_NOTIFICATIONS_AUTHORITY("Web notifications authority",true),
    UPLOAD_JOBSHEET_IMAGES_AUTHORITY("Jobsheet images authority",true),
    /**
     * The run of NO_ACCESS constants that starts here is created with the flag false, unlike the
     * grants above it.
     */
    DASHBOARD_NO_ACCESS("No Dashboard Access",false),
    REPORTS_NO_ACCESS("No Report Access",false),
    SHARE_NO_ACCESS("No Share Access",false),
    SERVICE_ALERT_NO_ACCESS("No Service Alerts Access",false),
    PARKING_NO_ACCESS("No Parking Access",false),
    DRIVER_NO_ACCESS("No Driver Access",false),
    SETTING_NO_ACCESS("No Setting Access",false),
    NOTIFICATION_NO_ACCESS("No Notification Access",false),
    /**
     * Grant constants resume here and are created enabled again; enabled and disabled constants
     * are interleaved, so the flag cannot be inferred from a constant's position in the list.
     */
    CREATE_ROUTE_AUTHORITY("Create Route Access",true),
    VIEW_ROUTE_AUTHORITY("View Route Reports Access",true),
    HISTORY_NO_ACCESS("No History Access",false),
    DB_VIOLATION_REPORT_AUTHORITY("Driver Behaviour Report Access",true),
    DMS_REPORT_AUTHORITY("Dms Report Access",true),
    ADAS_REPORT_AUTHORITY("ADAS Report Access",true),
    PANIC_BUZZER_AUTHORITY("Panic Buzzer Access",true),
    GEO_VERIFIED_NOTIFICATION_AUTHORITY("Geo verified Notification Access",true),
    /**
     * This constant and the four HIDE constants after it are created with the flag false.
     */
    NO_TOUR_LIST_IN_TRIP_VIEW_AUTHORITY("To hide tour selection from Trip create page Access",false),
    HIDE_CLIENT_VIEW_AUTHORITY("Hide client list page",false),
    HIDE_VEHICLE_VIEW_AUTHORITY("Hide vehicle list page",false),
    HIDE_DEVICE_VIEW_AUTHORITY("Hide device list page",false),
    HIDE_TRANSPORTER_VIEW_AUTHORITY("Hide transporter list page",false),
    CREATE_DRIVER_LOGIN_ACCESS("Create driver login access",true),
    DRIVER_REPORT_ACCESS("Driver Report Access",true),
    GEO_WISE_RESTRICTION_AUTHORITY("Geofence wise restriction Authority",true),
    SMS_AUTHORITY("SMS create Authority",true),
    EMAIL_AUTHORITY("Email create Authority",true),
    TELEGRAM_AUTHORITY("Telegram create Authority",true),
    NIGHT_DRIVING_AUTHORITY("Night Driving Authority",true),
    CONTINUOUS_DRIVING_AUTHORITY("Continuous Driving Authority",true),
    MACHINE_REPORT_AUTHORITY("Machine Report Access",true),
    AUTO_TRIP_AUTHORITY("Auto trip Authority",true),
    VEHICLE_ATTENDANCE_AUTHORITY("Vehicle Attendance Authority",true),
    ENABLE_VIDEO_DEVICE("Enable Video Device",true),
    ADVANCE_TRIP_AUTHORITY("Advance Trip Authority",true),
    MACHINE_WORKING_REPORT_AUTHORITY("Machine_Working_Report_Authority", true),
    TRIP_REPORT_VIEW_FOR_TEMP_USER("Temp User Trip View Authority",true);

    /**
     * Readable label given as the first constructor argument; it is final, so it never changes
     * after the constant is created.
     */
    private final String authority;
    /**
     * Not final: it starts from the second constructor argument and can be replaced by setEnabled
     * for as long as the class stays loaded.
     */
    private boolean isEnabled;

    /**
     * Runs once per constant when the enum class is initialized; an enum constructor cannot be
     * invoked from outside the class.
     */
    TransporterRole(String authority,boolean isEnabled)
    {
        this.authority=authority;
        this.isEnabled = isEnabled;
    }

    public final String getAuthority() {
        return authority;
    }

    /**
     * Returns the current flag, which is the constructor default unless setEnabled has since
     * changed it.
     */
    public final boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Overwrites the flag on the shared constant itself, so every caller that later reads
     * isEnabled on it sees the new value, not just the caller that set it. The declared default
     * comes back only when the class is loaded again.
     */
    public final void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
