/*
 * Sends named usage events to Firebase Analytics, one method per event. Every method builds a
 * Bundle tagged with the stored user name from PrefUtils. It then adds any event-specific fields
 * and logs the Bundle under a fixed event name, using the FirebaseAnalytics object held by
 * BaseApplication's companion. When that object is null, the event is dropped without error. The
 * class holds no state and is reached only through its single instance.
 */
package com.renlavel.gps.tracker.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlavel.gps.tracker.BaseApplication;

public final class AnalyticsLogger {
    /**
     * Created eagerly in the static initializer; the private constructor keeps it the only
     * instance.
     */
    public static final AnalyticsLogger instance;

    static {
       instance = new AnalyticsLogger();
    }

    private AnalyticsLogger() {
    }

    /**
     * Logs "download" with user_id as its only parameter.
     */
    public final void logDownload(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        // Because of this null check, events fired before the analytics object is set are lost,
        // not queued.
        if (analytics != null) {
            analytics.logEvent("download", bundle);
        }
    }

    public final void logEmail(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("email", bundle);
        }
    }

    public final void logHomePage(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("home_page", bundle);
        }
    }

    public final void logKmPage(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("km_page", bundle);
        }
    }

    public final void logLivePage(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("live_page", bundle);
        }
    }

    /**
     * Both arguments are stored as strings unchanged. A null argument becomes a null value under
     * its key.
     */
    public final void logHistoryQuery(String historyDate, String vehicleNo){
        Bundle bundle = new Bundle();
        bundle.putString("history_date", historyDate);
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        bundle.putString("vehicle_number", vehicleNo);
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("history_query", bundle);
        }
    }

    public final void logLogin(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("login", bundle);
        }
    }

    public final void logUnregister(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            // The event name keeps this exact mixed casing, unlike the lower-case names used
            // elsewhere, so any query on this event must match it.
            analytics.logEvent("unRegister", bundle);
        }
    }

    public final void logAddressMapQuest(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("address_map_quest", bundle);
        }
    }

    /**
     * The description is logged under the key "error", next to user_id.
     */
    public final void logNetworkError(String error_desc){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        bundle.putString("error", error_desc);
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("network_error", bundle);
        }
    }

    public final void logNotificationPage(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("notification_page", bundle);
        }
    }

    /**
     * Same payload shape as logHistoryQuery, but with report_date as the key and "report_page" as
     * the event name.
     */
    public final void logReportPage(String report_date, String vehicle_no){
        Bundle bundle = new Bundle();
        bundle.putString("report_date", report_date);
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        bundle.putString("vehicle_number", vehicle_no);
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("report_page", bundle);
        }
    }

    /**
     * share_time is put as a long rather than a string, so it arrives as a numeric parameter. The
     * code does not fix its unit.
     */
    public final void logShare(long shareTime, String vehicleNumber){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        bundle.putString("vehicle_number", vehicleNumber);
        bundle.putLong("share_time", shareTime);
        FirebaseAnalytics analytics = BaseApplication.companion.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("share", bundle);
        }
    }


}
