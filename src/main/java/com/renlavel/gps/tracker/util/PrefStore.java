/*
 * Keeps the app's settings and session values in SharedPreferences through two static fields, pref
 * for reads and editor for writes, which every instance shares. Getters return a fixed default
 * when a key is absent, and setters write straight away with commit. The one exception is
 * setTheme, which uses apply. The profile setting, the client-transporter list and the key-to-ouid
 * map are stored as Gson JSON strings and parsed again on each read. clearAll removes the session
 * keys through the shared editor and writes them with one commit, leaving every other key in
 * place.
 */
package com.renlavel.gps.tracker.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The accessors of PrefUtils' companion object, which extends this class: Kotlin callers reach
 * them as PrefUtils.x and Java callers as PrefUtils.Companion.getX().
 */
public class PrefStore {

    /**
     * Shared by every instance and never assigned in this class; each getter uses it without a
     * null check, so it must be set before the first read or the call throws NullPointerException.
     */
    static SharedPreferences pref;
    /**
     * One editor serves all setters, so its pending puts and removes pile up until the next commit
     * or apply. That commit writes everything pending, including changes queued by other methods.
     */
    static SharedPreferences.Editor editor;

    /**
     * Package-private, so only classes in this package can create or extend it.
     */
    PrefStore() {
    }

    public final String getDefaultActivityValue() {
        SharedPreferences sharedPreferences = pref;
        // A user who never chose a start screen gets "dashboard".
        return sharedPreferences.getString("defaultActivityValue",
                "dashboard");
    }

    public final void setDefaultActivityValue(String str) {
        // commit writes to disk on the calling thread and returns whether it worked, a result
        // these setters ignore.
        editor.putString("defaultActivityValue", str).commit();
    }

    public final boolean isSatelliteView() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("satellite view", false);
    }

    public final void setSatelliteView(boolean z) {
        editor.putBoolean("satellite view", z).commit();
    }

    public final boolean isSatelliteViewOnHistory() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("satellite view on history", false);
    }

    public final void setSatelliteViewOnHistory(boolean z) {
        editor.putBoolean("satellite view on history", z).commit();
    }

    public final boolean isTrafficView() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("traffic view", false);
    }

    public final void setTrafficView(boolean z) {
        editor.putBoolean("traffic view", z).commit();
    }

    public final boolean isTweleveHourTimeFormat() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isTweleveHourTimeFormat", false);
    }

    public final void setTweleveHourTimeFormat(boolean z) {
        editor.putBoolean("isTweleveHourTimeFormat", z).commit();
    }

    public final boolean isReportFilterPersist() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("ReportFilterPersist", false);
    }

    public final void setReportFilterPersist(boolean z) {
        editor.putBoolean("ReportFilterPersist", z).commit();
    }

    public final boolean isLiveMapInfoWindow() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("live map info window", false);
    }

    public final void setLiveMapInfoWindow(boolean z) {
        editor.putBoolean("live map info window", z).commit();
    }

    public final void setIndex(int i) {
        editor.putInt("index", i).commit();
    }

    public final boolean isZoomInEnable() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isZoomInEnable", false);
    }

    public final void setZoomInEnable(boolean z) {
        editor.putBoolean("isZoomInEnable", z).commit();
    }

    public final void setAwsAccessKey(String str) {
        editor.putString("AwsAccessKey", str).commit();
    }

    public final String getAwsAccessKey() {
        SharedPreferences sharedPreferences = pref;
        // Gives null when no key was saved, so callers must handle a missing value.
        return sharedPreferences.getString("AwsAccessKey", null);
    }

    public final String getAwsSecretKey() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getString("AwsSecretKey", null);
    }

    public final void setAwsSecretKey(String str) {
        editor.putString("AwsSecretKey", str).commit();
    }

    public final int getIndex() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getInt("index", 0);
    }

    public final String getSaveVehicleId() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getString("saveVehicleId", null);
    }

    public final void setSaveVehicleId(String str) {
        editor.putString("saveVehicleId", str).commit();
    }

    public final void setAnnouncementsIds(Set<String> set) {
        // Stores a copy of the caller's set, so later edits to that set don't change the saved
        // value. A null set is passed on as null, which makes the editor drop the key.
        editor.putStringSet("announcementsIds", set != null ? kotlin.collections.CollectionsKt.toSet(set) : null).commit();
    }

    public final Set<String> getAnnouncementsIds() {
        SharedPreferences sharedPreferences = pref;
        Set<String> stringSet = sharedPreferences.getStringSet("announcementsIds", null);
        // When the key is absent this is null and the method returns null rather than an empty
        // set.
        if (stringSet != null) {
            // getStringSet returns the preferences' own instance, which must not be modified, so
            // callers get a copy instead.
            return kotlin.collections.CollectionsKt.toSet(stringSet);
        }
        return null;
    }

    public final String getLanguage() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getString("language_key", "en");
    }

    public final void setContactEmail(String str) {
        editor.putString("contact_email", str).commit();
    }

    public final String getRootOwner() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getString("root owner", null);
    }

    public final void setRootOwner(String str) {
        editor.putString("root owner", str).commit();
    }

    public final void setLanguage(String str) {
        editor.putString("language_key", str).commit();
    }

    public final void setContactNo(String str) {
        editor.putString("contact_no", str).commit();
    }

    public final Set<String> getSelectedOuidsForFilterReport() {
        SharedPreferences sharedPreferences = pref;
        // Unlike getAnnouncementsIds, this returns the stored instance without copying it, and
        // null when unset.
        return sharedPreferences.getStringSet("SelectedOuidsForFilterReport", null);
    }

    public final void setSelectedOuidsForFilterReport(Set<String> set) {
        editor.putStringSet("SelectedOuidsForFilterReport", set);
        editor.commit();
    }

    public final Set<String> getSelectedClientSet() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getStringSet("selectedclientSet", null);
    }

    public final Set<String> getSelectedTransporterKey() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getStringSet("selectedTransporterKey", null);
    }

    public final void setSelectedClientSet(Set<String> set) {
        // The remove is committed on its own before the put, so for a short time between the two
        // disk writes the key is absent.
        editor.remove("selectedclientSet").commit();
        editor.putStringSet("selectedclientSet", set).commit();
    }

    public final void clearSelectedOuidsForFilterReport() {
        editor.remove("SelectedOuidsForFilterReport").commit();
    }

    public final void setSelectedTransporterKey(Set<String> set) {
        // Same two-step write as setSelectedClientSet; here the put is committed by the separate
        // commit call below.
        editor.remove("selectedTransporterKey").commit();
        editor.putStringSet("selectedTransporterKey", set);
        editor.commit();
    }

    public final void setTransporterId(String str) {
        editor.putString("transporterId", str);
        editor.commit();
    }

    public final String getTransporterId() {
        SharedPreferences sharedPreferences = pref;
        // The "" default means an unset id reads as an empty string, not null.
        return String.valueOf(sharedPreferences.getString("transporterId", ""));
    }

    public final void setAuthorities(Set<String> set) {
        editor.putStringSet("authorities", set).commit();
    }

    public final Set<String> getAuthorities() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getStringSet("authorities", null);
    }

    public final void setUserProfileData(String str) {
        editor.putString("user_profile_data", str).commit();
    }

    public final boolean isDownloadExcelInXlsx() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("downloadExcel_in_xlsx", false);
    }

    public final void setDownloadExcelInXlsx(boolean z) {
        editor.putBoolean("downloadExcel_in_xlsx", z).commit();
    }

    public final void setUserProfileSetting(UserProfileSettingDTO userProfileSettingDTO) {
        // Saved as a Gson JSON string; getUserProfileSetting parses it back into the same type.
        editor.putString("user profile setting Data", new Gson().toJson(userProfileSettingDTO)).commit();
    }

    public final UserProfileSettingDTO getUserProfileSetting() {
        // The anonymous TypeToken subclass keeps the generic type so Gson knows what to build.
        TypeToken<UserProfileSettingDTO> userProfileSettingData = new TypeToken<UserProfileSettingDTO>() {
        };
        // Gson returns null for a null string, so this is null when nothing was saved.
        return new Gson().fromJson(pref.getString("user profile setting Data", null), userProfileSettingData.getType());
    }

    public final void setUserTimezone(String str) {
        editor.putString("user timezone", str).commit();
    }

    public final String getUserTimezone() {
        SharedPreferences sharedPreferences = pref;
        // Falls back to "UTC" when no timezone was saved.
        return sharedPreferences.getString("user timezone", "UTC");
    }

    public final void setClientDetail(String str) {
        SharedPreferences.Editor editor2 = editor;
        editor2.putString(PrefUtils.clientDetailKey, str);
        editor.commit();
    }

    public final void setAccessToken(String str) {
        // The "Bearer " prefix is added on write, so getAccessToken returns a ready header value:
        // setAccessToken("abc") stores "Bearer abc".
        editor.putString("access_token", "Bearer " + str);
        editor.commit();
    }

    public final String getAccessToken() {
        SharedPreferences sharedPreferences = pref;
        // An empty string when no token was saved.
        return String.valueOf(sharedPreferences.getString("access_token", ""));
    }

    public final boolean isLogin() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("islogin", false);
    }

    public final void setLogin(boolean z) {
        editor.putBoolean("islogin", z);
        editor.commit();
    }

    public final boolean isLockEnabled(String str) {
        SharedPreferences sharedPreferences = pref;
        // One flag per argument: str "42" reads the key "isLockEnable42", and any such key
        // defaults to false.
        return sharedPreferences.getBoolean("isLockEnable" + str, false);
    }

    public final void setLockEnabled(String str, boolean z) {
        editor.putBoolean("isLockEnable" + str, z);
        editor.commit();
    }

    public final void setUserName(String str) {
        editor.putString("user_name", str);
        editor.commit();
    }

    public final String getUserName() {
        SharedPreferences sharedPreferences = pref;
        // Falls back to "none" when no user name was saved.
        return sharedPreferences.getString("user_name", "none");
    }

    /**
     * Custom field values are saved under keys that start with the logged-in user's name.
     */
    public final String getFieldKeyPrefix() {
        // Because of that default, values saved with no user name stored are prefixed with "none".
        return getUserName();
    }

    public final void setUserPassword(String str) {
        editor.putString("user_password", str).commit();
    }

    public final String getUserPassword() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getString("user_password", null);
    }

    public final void setNotificationEnable(boolean z) {
        editor.putBoolean("isNotificationEnable", z);
        editor.commit();
    }

    public final boolean isNotificationEnable() {
        SharedPreferences sharedPreferences = pref;
        // Notifications, sound and vibration default to on when never set; voice, read below,
        // defaults to off.
        return sharedPreferences.getBoolean("isNotificationEnable", true);
    }

    public final void setSoundNotiEnable(boolean z) {
        editor.putBoolean("isSoundNotiEnable", z).commit();
    }

    public final boolean isSoundNotiEnable() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isSoundNotiEnable", true);
    }

    public final void setVibrateNotiEnable(boolean z) {
        editor.putBoolean("isVibrateNotiEnable", z).commit();
    }

    public final boolean isVibrateNotiEnable() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isVibrateNotiEnable", true);
    }

    public final void setVoiceNotiEnable(boolean z) {
        editor.putBoolean("isVoiceNotiEnable", z).commit();
    }

    public final boolean isVoiceNotiEnable() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isVoiceNotiEnable", false);
    }

    public final void setSortEnable(boolean z) {
        editor.putBoolean("isSortEnable", z);
        editor.commit();
    }

    public final boolean isSortEnable() {
        SharedPreferences sharedPreferences = pref;
        // Sorting, route lines, animation, vehicle numbers, clustering and the all-selected flags
        // below also default to true.
        return sharedPreferences.getBoolean("isSortEnable", true);
    }

    public final void setLiveMapAddLine(boolean z) {
        editor.putBoolean("isLiveMapAddLine", z).commit();
    }

    public final boolean isLiveMapAddLine() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isLiveMapAddLine", true);
    }

    public final void setLiveMapAnimation(boolean z) {
        editor.putBoolean("isliveMapAnimation", z).commit();
    }

    public final boolean isLiveMapAnimation() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isliveMapAnimation", true);
    }

    public final void setVehicleNo(boolean z) {
        editor.putBoolean("isVehicleNo", z).commit();
    }

    public final boolean isVehicleNo() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isVehicleNo", true);
    }

    public final void setClustering(boolean z) {
        editor.putBoolean("isClustering", z).commit();
    }

    public final boolean isClustering() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isClustering", true);
    }

    public final void setAllClientSelected(boolean z) {
        editor.putBoolean("isAllClientSelected", z).commit();
    }

    public final boolean isAllClientSelected() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isAllClientSelected", true);
    }

    public final void setAllTransporterSelected(boolean z) {
        editor.putBoolean("isAllTransporterSelected", z).commit();
    }

    public final void setClientTransporterData(String str) {
        editor.putString("clientTransporter", str).commit();
    }

    public final List<ClientTransporterData> getClientTransporterData() {
        TypeToken<List<ClientTransporterData>> clientTransporterData = new TypeToken<List<ClientTransporterData>>() {
        };
        // Parses the JSON saved by setClientTransporterData; the result is null when nothing was
        // saved.
        return new Gson().fromJson(pref.getString("clientTransporter", null), clientTransporterData.getType());
    }

    /**
     * The client usernames of the stored client-transporter data, in stored order; null when
     * none is stored.
     */
    public final List<String> getClients() {
        List<ClientTransporterData> clientTransporterData = getClientTransporterData();
        // With no stored data the null is passed on, so callers can tell "none saved" apart from
        // an empty list.
        if (clientTransporterData == null) {
            return null;
        }
        List<String> clients = new ArrayList<>();
        // One name is added per entry, so duplicate client names and their order are kept.
        for (ClientTransporterData item : clientTransporterData) {
            clients.add(item.getClientUsername());
        }
        return clients;
    }

    public final boolean isAllTransporterSelected() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isAllTransporterSelected", true);
    }

    public final void setCoinUser(boolean z) {
        editor.putBoolean(PrefUtils.coinUserKey, z).commit();
    }

    public final boolean isCoinUser() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean(PrefUtils.coinUserKey, false);
    }

    public final void setImageUrl(String str) {
        editor.putString("image_url", str).commit();
    }

    public final void setKeyAndOuid(String str) {
        editor.putString("keyAndOuid", str).commit();
    }

    public final void setTotalVehicle(int i) {
        editor.putInt("totalVehicle", i).commit();
    }

    public final boolean isTransporterSave() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getBoolean("isTransporterSave", false);
    }

    public final void setTransporterSave(boolean z) {
        editor.putBoolean("isTransporterSave", z).commit();
    }

    public final void setFbToken(String str) {
        editor.putString("FB_Token", str);
        editor.commit();
    }

    public final void clearSelectedGeofenceData() {
        SharedPreferences.Editor editor2 = editor;
        editor2.remove("selectedGeofenceData");
        editor.commit();
    }

    public final void clearSelectedOuids() {
        SharedPreferences.Editor editor2 = editor;
        editor2.remove("selected_ouids");
        editor.commit();
    }

    /**
     * Removes the session, login, selection, notification and map-view keys. Keys such as
     * language, theme, role, client detail, transporter id, the AWS keys and the lock flags are
     * kept. After this runs, the getters for removed keys return their defaults; for example,
     * isNotificationEnable reads true again.
     */
    public final void clearAll() {
        editor.remove("islogin");
        editor.remove("selected_ouids");
        editor.remove("selectedGeofenceData");
        editor.remove("user_name");
        editor.remove("isNotificationEnable");
        editor.remove("access_token");
        // The same shared editor under another local name, so the removes before and after this
        // line all go into one batch.
        SharedPreferences.Editor editor10 = editor;
        editor10.remove("isSoundNotiEnable");
        editor10.remove("isVibrateNotiEnable");
        editor10.remove("isVoiceNotiEnable");
        editor10.remove("clientTransporter");
        editor10.remove("selectedclientSet");
        editor10.remove("isAllClientSelected");
        editor10.remove("isAllTransporterSelected");
        editor10.remove("SelectedOuidsForFilterReport");
        editor10.remove("keyAndOuid");
        editor10.remove("isLiveMapAddLine");
        editor10.remove("ReportFilterPersist");
        editor10.remove("totalVehicle");
        editor10.remove("isliveMapAnimation");
        editor10.remove("downloadExcel_in_xlsx");
        editor10.remove("user_password");
        editor10.remove("vehiclelist");
        editor10.remove("user_profile_data");
        editor10.remove("authorities");
        editor10.remove("isZoomInEnable");
        editor10.remove("isTweleveHourTimeFormat");
        editor10.remove("user timezone");
        editor10.remove("live map info window");
        editor10.remove("satellite view");
        editor10.remove("satellite view on history");
        editor10.remove("traffic view");
        editor10.remove(PrefUtils.coinUserKey);
        editor10.remove("isTransporterSave");
        editor10.remove("saveVehicleId");
        // The single commit writes every removal above together.
        editor10.commit();
    }

    public final String getClientDetail() {
        SharedPreferences sharedPreferences = pref;
        // An empty string when no client detail was saved.
        return String.valueOf(sharedPreferences.getString(PrefUtils.clientDetailKey, ""));
    }

    public final void setRole(String str) {
        editor.putString(PrefUtils.roleKey, str);
        editor.commit();
    }

    public final String getRole() {
        SharedPreferences sharedPreferences = pref;
        return String.valueOf(sharedPreferences.getString(PrefUtils.roleKey, ""));
    }

    public final String getContactNo() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getString("contact_no", "");
    }

    public final String getContactEmail() {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences.getString("contact_email", "");
    }

    public final Map<String, String> getKeysAndOuids() {
        TypeToken<Map<String, String>> mapType = new TypeToken<Map<String, String>>() {
        };
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = pref;
        // The "{}" default makes an unset key parse to an empty map instead of null.
        Object fromJson = gson.fromJson(sharedPreferences.getString("keyAndOuid", "{}"), mapType.getType());
        // An unchecked cast; Gson builds the map from the TypeToken's Map<String, String> type.
        return (Map) fromJson;
    }

    public final void setTheme(String str) {
        // apply queues the write in the background without waiting, unlike the commit used by the
        // other setters.
        editor.putString("theme", str).apply();
    }
}
