/*
 * Sets up app-wide services when the process starts: the shared context, the Maps SDK,
 * preferences, Remote Config defaults and fetch, a text-to-speech engine, three broadcast
 * receivers, a Realm configuration, a default font and Analytics. ACTION_SEND_DATA text is spoken
 * through the shared TextToSpeech field when the voice preference is on, while ACTION_LOGOUT and
 * ACTION_VOICE_OFF stop speech. The companion's getters return null until onCreate has filled the
 * static fields.
 */
package com.renlavel.gps.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.di.BaseHiltApplication;
import app.locale.ContextHolder;

import co.tbtrack.gps.R;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.renlavel.gps.tracker.util.Logger;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.RealmManager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class BaseApplication extends BaseHiltApplication
        implements OnMapsSdkInitializedCallback {

    /**
     * Assigned in onCreate and read through Companion.getAnalytics.
     */
    private static FirebaseAnalytics analytics;
    private static RealmConfiguration realm;
    public static final Companion companion = new Companion(null);
    /**
     * Shared by the data receiver, which speaks with it, and stopSpeaking; onTtsInit sets its
     * language once the engine is ready.
     */
    private TextToSpeech textToSpeech;
    /**
     * The received text is always logged, but spoken only while the voice-notification preference
     * is enabled.
     */
    private final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;

            if (Intrinsics.areEqual(action, "ACTION_SEND_DATA")) {
                String data = intent.getStringExtra("EXTRA_DATA");
                Logger.INSTANCE.logError("Received Data: " + data);

                if (PrefUtils.Companion.isVoiceNotiEnable()) {
                    TextToSpeech tts = BaseApplication.this.textToSpeech;
                    if (tts != null) {
                        // Queue mode 1 is TextToSpeech.QUEUE_ADD, so a new message waits behind
                        // the one being spoken instead of cutting it off; a random UUID gives each
                        // utterance its own id.
                        tts.speak(data, 1, null, UUID.randomUUID().toString());
                    }
                }
            }
        }
    };
    /**
     * A missing LOGOUT extra defaults to false and leaves speech running.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            if (Intrinsics.areEqual(action, "ACTION_LOGOUT")) {
                boolean logout = intent.getBooleanExtra("LOGOUT", false);

                Logger.INSTANCE.logError("Logout Event: " + logout);
                if (logout) {
                    BaseApplication.this.stopSpeaking();
                }
            }
        }
    };
    /**
     * Stops only current and queued speech; the voice preference itself is not changed here.
     */
    private final BroadcastReceiver voiceOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            if (Intrinsics.areEqual(action, "ACTION_VOICE_OFF")) {
                boolean logout = intent.getBooleanExtra("VOICE_OFF", false);

                Logger.INSTANCE.logError("Logout Event: " + logout);
                if (logout) {
                    BaseApplication.this.stopSpeaking();
                }
            }
        }
    };

    /**
     * Status 0 is TextToSpeech.SUCCESS; only then is the language set to the device's default
     * locale.
     */
    private static final void onTtsInit(BaseApplication baseApplication, int status) {
        Intrinsics.checkNotNullParameter(baseApplication, "this$0");


        if (status == 0) {
            TextToSpeech tts = baseApplication.textToSpeech;
            if (tts != null) {
                tts.setLanguage(Locale.getDefault());
            }
        }
    }

    /**
     * Registers in-app defaults (update flag false, current version, store URL) under keys built
     * from a lower-cased prefix, then fetches; results take effect in onRemoteConfigFetched.
     */
    private final void fetchRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        firebaseRemoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(RemoteConfigSettings.INSTANCE));
        Map map = new HashMap();
        String appName = "tbtrackco".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(appName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String isUpdated = appName + "_update";
        String version = appName + "_version";
        map.put(isUpdated, false);
        map.put(version, getAppVersion());
        map.put("force_update_store_url_android", "https://play.google.com/store/apps/details?id=com.renlavel.gps.tracker&hl=en");
        firebaseRemoteConfig.setDefaultsAsync(map);
        // 43200 seconds is twelve hours; a fetch within that window of the last one is served from
        // cache.
        firebaseRemoteConfig.fetch(43200L).addOnCompleteListener(task -> onRemoteConfigFetched(firebaseRemoteConfig, task));
    }

    private final String getAppVersion() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
            // For example a versionName of 2.4.1-beta becomes 2.4.1, the default stored under the
            // version key.
            Intrinsics.checkNotNullExpressionValue(versionName, "packageManager.getPackag…ckageName, 0).versionName");
            // drops letters and dashes from the version name
            version = new Regex("[a-zA-Z]|-").replace(versionName, "");
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays empty when the package is not found
        }
        return version;
    }

    /**
     * Fetched values apply only after activate(); a failed task leaves the defaults or earlier
     * activated values in use.
     */
    private static final void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig, Task task) {
        Intrinsics.checkNotNullParameter(remoteConfig, "$firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Logger.INSTANCE.logInfo("remote config is fetched.");
            remoteConfig.activate();
        }
    }

    /**
     * Needed so this instance can be passed to MapsInitializer.initialize; the chosen renderer is
     * ignored.
     */
    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer mode) {
        Intrinsics.checkNotNullParameter(mode, "p0");
    }

    /**
     * The context holder, PrefUtils and the TextToSpeech engine are created before the receivers,
     * since the data receiver reads the voice preference and speaks through that engine.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder holder = ContextHolder.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        holder.setContext(applicationContext);
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        new PrefUtils(this);
        fetchRemoteConfig();
        if (textToSpeech == null) {
            BaseApplication application = this;
            textToSpeech = new TextToSpeech(getApplicationContext(), status -> onTtsInit(application, status));
        }
        // The overload that takes flags exists from API 26; RECEIVER_NOT_EXPORTED lets only this
        // app send these actions.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(dataReceiver, new IntentFilter("ACTION_SEND_DATA"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(logoutReceiver, new IntentFilter("ACTION_LOGOUT") , Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(voiceOffReceiver, new IntentFilter("ACTION_VOICE_OFF") , Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dataReceiver, new IntentFilter("ACTION_SEND_DATA"));
            registerReceiver(logoutReceiver, new IntentFilter("ACTION_LOGOUT"));
            registerReceiver(voiceOffReceiver, new IntentFilter("ACTION_VOICE_OFF"));

        }
        // Kept static so code without a context reaches it through Companion.getRealm.
        realm = new RealmManager(this).buildRealmConfig();
        ViewPump.Companion viewPump = ViewPump.Companion;
        // Views inflated without their own fontPath attribute get Roboto Regular from assets.
        viewPump.init(viewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/roboto_regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(dataReceiver);
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(voiceOffReceiver);
    }

    /**
     * Halts the current utterance and discards queued ones; the engine stays alive for later
     * messages.
     */
    private final void stopSpeaking() {
        TextToSpeech tts = this.textToSpeech;
        if (tts != null) {
            tts.stop();
        }
    }
    /**
     * Static access to the fields set in onCreate plus density helpers; the marker constructor
     * just delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Reads densityDpi from the default display's metrics, for example 480 on an xxhdpi
         * screen.
         */
        public final int getScreenDensityDpi(WindowManager wm) {
            Intrinsics.checkNotNullParameter(wm, "wm");
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return metrics.densityDpi;
        }

        /**
         * Scales and truncates: 480 dpi gives 100.03, returned as 100.
         */
        public final int getScaledDpiSmall(WindowManager wm) {
            Intrinsics.checkNotNullParameter(wm, "wm");
            return (int) (((double) getScreenDensityDpi(wm)) * 0.2084d);
        }

        /**
         * Scales and truncates: 480 dpi gives 150, and 420 dpi gives 131.25, returned as 131.
         */
        public final int getScaledDpiLarge(WindowManager wm) {
            Intrinsics.checkNotNullParameter(wm, "wm");
            return (int) (((double) getScreenDensityDpi(wm)) * 0.3125d);
        }

        public final FirebaseAnalytics getAnalytics() {
            return BaseApplication.analytics;
        }

        public final RealmConfiguration getRealm() {
            return BaseApplication.realm;
        }
    }
}
