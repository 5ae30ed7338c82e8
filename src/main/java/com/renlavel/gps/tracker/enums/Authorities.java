/*
 * Enumerates user roles and feature permissions as constants carrying text labels, and answers two
 * questions: which constant a label belongs to, and whether the authority set held by PrefUtils
 * contains a given string. The first is a linear scan of the constants in declaration order. The
 * second reads only the stored set and never consults the enum constants. Labels can be changed
 * through setAuthority, so getRoleByString reflects any such change made earlier in the process.
 */
package com.renlavel.gps.tracker.enums;

import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public enum Authorities {

    /**
     * Labels are not unique: LOAD_VIEW_AUTHORITY and LOAD_CREATE_AUTHORITY both carry "Load
     * Authority", so a label lookup can only ever return the earlier one.
     */
    ROLE_ADMIN("Admin"),
    ROLE_CLIENT("CLIENT"),
    ROLE_SCHOOLUSER("role school user"),
    ROLE_TRANSPORTER("TRANSPORTER"),
    ROLE_TEMPUSER("TEMPUSER"),
    ROLE_RESELLER("RESELLER"),
    ROLE_SUPPORT("SUPPORT"),
    CREATE_CLIENT_AUTHORITY("CREATE_CLIENT_AUTHORITY"),
    GEOFENCE_VIEW_AUTHORITY("Geofence View Authority"),
    GEOFENCE_CREATE_AUTHORITY("Geofence Write Authority"),
    POI_CREATE_AUTHORITY("Poi Create Authority"),
    TOUR_AUTHORITY("Tour Authority"),
    CLIENT_PAYMENT_AUTHORITY("Payment Authority"),
    FUEL_CREATE_AUTHORITY("Fuel Create Authority"),
    FUEL_VIEW_AUTHORITY("FUEL_VIEW_AUTHORITY"),
    LOAD_VIEW_AUTHORITY("Load Authority"),
    LOAD_CREATE_AUTHORITY("Load Authority"),
    E_LOCK_AUTHORITY("E_Lock Authority"),
    ALERT_CREATE_AUTHORITY("Alert Create Authority"),
    SCHEDULED_REPORT_AUTHORITY("Scheduled Report Authority"),
    CLIENT_THEME_CHANGE_AUTHORITY("Theme Change Authority"),
    CLIENT_VEHICLE_CONFIG_AUTHORITY("Vehicle Config Create Authority"),
    CLIENT_PACKET_LOG_REPORT_AUTHORITY("Packet Log Report View Authority"),
    USER_CHANGE_PASSWORD_AUTHORITY("Change Password Authority for User"),
    USER_VEHICLE_LOCK_AUTHORITY("Vehicle Lock Authority for User"),
    PARKED_SCHEDULAR_AUTHORITY("Parked Schedular Authority"),
    VEHICLE_SOFT_DELETE_AUTHORITY("Vehicle soft delete Authority"),
    DEVICE_SOFT_DELETE_AUTHORITY("Device soft delete Authority"),
    DEVICE_INVENTORY_AUTHORITY("Device Inventory Authority"),
    CLIENT_CRETIFICATE_CREATE_AUTHORITY("Client Certificate Authority"),
    ATTENDENCE_REPORT_VIEW_AUTHORITY("Attendance report view authority"),
    TRANSPORTER_SOFT_DELETE_AUTHORITY("Transporter soft delete"),
    POLICE_REPORT_AUTHORITY("Beed police report authority"),
    BASIC_REPORTS_AUTHORITY("Basic report"),
    CLIENT_ANNOUNCEMENT_AUTHORITY("Client Announcement Authority"),
    TRANSPORTER_SERVICE_ENQUIRY_CREATE_AUTORITY("Transporter Service Enquiry Create Authority"),
    CLIENT_SERVICE_ENQUIRY_VIEW_AUTORITY("Client Service Enquiry View Authority"),
    VAULT_ACCESS_AUTHORITY("Vault Access Authority"),
    ROLE_SIM_TRACKING("Role Sim Tracking"),
    SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY("fuel price,license and rc authority"),
    VEHICLE_LOCK_PASSWORD_AUTHORITY("vehicle lock password authority"),
    TICKET_RAISE_AUTHORITY("Ticket Raise Authority"),
    TICKET_ANSWER_AUTHORITY("Ticket Answer Authority"),
    REPORTS_NO_ACCESS("No Report Access"),
    SHARE_NO_ACCESS("No Share Access"),
    SERVICE_ALERT_NO_ACCESS("No Service Alerts Access"),
    PARKING_NO_ACCESS("No Parking Access"),
    DRIVER_NO_ACCESS("No Driver Access"),
    SETTING_NO_ACCESS("No Setting Access"),
    NOTIFICATION_NO_ACCESS("No Notification Access"),
    BASIC_CLIENT_REPORTS_AUTHORITY("basic client_reports_authority"),
    TEMPERATURE_VIEW_AUTHORITY("temperature view authority"),
    DB_VIOLATION_REPORT_AUTHORITY("db violation report authority"),
    DMS_REPORT_AUTHORITY("dms report authority"),
    ADAS_REPORT_AUTHORITY("adas report authority"),
    HISTORY_NO_ACCESS("No History Access"),
    ENABLE_VIDEO_DEVICE("ENABLE_VIDEO_DEVICE"),
    DISTANCE_REPORT_AUTHORITY("DISTANCE_REPORT_AUTHORITY"),
    STATUS_REPORT_AUTHORITY("STATUS_REPORT_AUTHORITY"),
    ROLE_TECHNICIAN("ROLE_TECHNICIAN"),

    SMS_AUTHORITY("SMS create Authority"),

    EMAIL_AUTHORITY("Email create Authority"),

    TELEGRAM_AUTHORITY("Telegram create Authority"),

    SMS_AND_EMAIL_AUTHORITY("Sms And Email create Authority");





    /**
     * Label text matched by getRoleByString; it is not final, so setAuthority alters it on the
     * shared constant.
     */
    private String authority;

    public static final Companion Companion = new Companion();


    Authorities(String str) {

        this.authority=str;

    }


    public final String getAuthority() {
        return this.authority;
    }

    public final void setAuthority(String str) {

        this.authority=str;
    }


    // Static shortcut to the companion method, for Kotlin callers.
    public static Authorities getRoleByString(String str) {
        return Companion.getRoleByString(str);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static boolean isAuthorityExist(String str) {
        return Companion.isAuthorityExist(str);
    }

    public static final class Companion {
        private Companion() {
        }

        // Falls back to ROLE_CLIENT when no authority text matches
        public final Authorities getRoleByString(String str) {

            for (Authorities authorities : Authorities.values()) {
                // The comparison is exact and case-sensitive: "Load Authority" resolves to
                // LOAD_VIEW_AUTHORITY because it is declared first, and "admin" matches nothing
                // because the label is "Admin".
                if (kotlin.jvm.internal.Intrinsics.areEqual(authorities.getAuthority(), str)) {
                    return authorities;
                }
            }
            // Any unmatched input is treated as ROLE_CLIENT rather than reported, so callers
            // cannot tell an unknown label from a genuine client role.
            return Authorities.ROLE_CLIENT;
        }

        // True when the stored authorities of the signed-in user contain the given one
        public final boolean isAuthorityExist(String str) {


            // A missing stored set means there are no authorities, so the answer is false.
            if (PrefUtils.Companion.getAuthorities() != null) {

                // The set is fetched a second time here and checked for null again before the
                // membership test.
                Set<String> authorities = PrefUtils.Companion.getAuthorities();
                boolean z = false;
                // Membership is decided by the set's contains on the raw string, so the caller
                // must pass the same text the set stores, not an enum constant or its label.
                if (authorities != null && CollectionsKt.contains(authorities, str)) {
                    z = true;
                }
                if (z) {
                    return true;
                }

            }
            // Reached both when no set is stored and when the string is absent from it.
            return false;


        }


    }


}
