/*
 * Sets a Remote Config minimum fetch interval of 3600 seconds, one hour, on the settings builder;
 * fetchRemoteConfig passes the shared INSTANCE to remoteConfigSettings.
 */
package com.renlavel.gps.tracker;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemoteConfigSettings extends Lambda implements Function1 {
    public static final RemoteConfigSettings INSTANCE = new RemoteConfigSettings();

    RemoteConfigSettings() {
        super(1);
    }

    public final void invoke(FirebaseRemoteConfigSettings.Builder $this$set) {
        Intrinsics.checkNotNullParameter($this$set, "$this$remoteConfigSettings");
        $this$set.setMinimumFetchIntervalInSeconds(3600L);
    }

    /**
     * Generic Function1 entry: casts the argument to the builder, applies the setting and returns
     * Unit.
     */
    @Override
    public Object invoke(Object $this$set) {
        invoke((FirebaseRemoteConfigSettings.Builder) $this$set);
        return Unit.INSTANCE;
    }
}
