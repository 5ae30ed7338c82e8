// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): there
// is no push service to register with, so the registration token is made from the device's
// ANDROID_ID ("fcm-" + ANDROID_ID), the same on every call, and handed out in a completed task.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        String androidId = Settings.Secure.getString(
                ActivityThread.currentApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return Tasks.forResult("fcm-" + androidId);
    }
}
