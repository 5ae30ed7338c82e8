// Stand-in for Play in-app update (the update manager behind AppUpdateManagerFactory): there is
// no store here, so no update is ever available and no update flow ever starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class NoStoreUpdateManager implements AppUpdateManager {

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo());
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                            int requestCode) {
        return false;
    }
}
