// Stand-in for Play in-app update (com.google.android.play.core.appupdate.AppUpdateManagerFactory):
// hands out the update manager stand-in.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new NoStoreUpdateManager();
    }
}
