// Stand-in for Play services Location (com.google.android.gms.location.FusedLocationProviderClient):
// there is no GPS here. The device's position comes from the system property tracker.location
// ("lat,lng", default 28.6139,77.2090), and requestLocationUpdates delivers it on the given looper
// (the caller's when null): at once, then every interval, until numUpdates deliveries or the
// request's expiration duration has passed.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class FusedLocationProviderClient {
    /** The setting naming the device's position, "lat,lng" in degrees. */
    public static final String LOCATION_PROPERTY = "tracker.location";
    static final String DEFAULT_LOCATION = "28.6139,77.2090";

    FusedLocationProviderClient(Context context) {
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
        }
        Handler handler = new Handler(target);
        long deadline = request.getExpirationDuration() == Long.MAX_VALUE
                ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + request.getExpirationDuration();
        handler.post(new Runnable() {
            private int delivered;

            @Override
            public void run() {
                if (SystemClock.elapsedRealtime() > deadline) {
                    return;
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(currentLocation())));
                delivered++;
                if (delivered < request.getNumUpdates()) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        });
        return Tasks.forResult(null);
    }

    static Location currentLocation() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(5.0f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
