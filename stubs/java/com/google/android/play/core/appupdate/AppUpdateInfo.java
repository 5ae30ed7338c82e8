// Stand-in for Play in-app update (com.google.android.play.core.appupdate.AppUpdateInfo): what
// the store says about updates; here always UPDATE_NOT_AVAILABLE (1), no update type allowed.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    AppUpdateInfo() {
    }

    /** UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    public int updateAvailability() {
        return 1;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
