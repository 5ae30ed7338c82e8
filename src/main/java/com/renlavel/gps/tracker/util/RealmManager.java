/*
 * Opens Realm database instances and builds the app's configuration: a file named "renlavel.realm"
 * at schema version 2. buildRealmConfig also sets that configuration as the default, so later
 * getDefaultInstance calls use it.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;

import com.renlavel.gps.tracker.BaseApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class RealmManager {
    private Context context;

    /**
     * If getting the default instance fails, the instance opened from the application's configuration
     * is returned. Without a configuration the call is retried once, and a second failure propagates.
     */
    public final Realm getRealm() {
        Realm retVal = null;

        try {
            retVal = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration config = BaseApplication.companion.getRealm();
            if (config != null) {
                return Realm.getInstance(config);
            }

            retVal = Realm.getDefaultInstance();
        }

        return retVal;
    }

    /**
     * Needs a context first: the no-argument constructor and a null constructor argument leave it
     * unset, so setContext must come first. Each call re-initializes Realm and replaces the
     * default configuration.
     */
    public final RealmConfiguration buildRealmConfig() {
        Realm.init(this.getContext());
        RealmConfiguration realmConfiguration = (new RealmConfiguration.Builder()).name("renlavel.realm").schemaVersion(2L).build();
        Realm.setDefaultConfiguration(realmConfiguration);
        return realmConfiguration;
    }

    public RealmManager(Context context) {
        if (context != null) {
            this.setContext(context);
        }

    }

    public RealmManager() {
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
