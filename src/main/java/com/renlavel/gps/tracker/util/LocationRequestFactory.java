/*
 * Builds a new location request on each call, with a 1000 ms interval and fastest interval that
 * expires 1000 ms after it is set. Passing singleValue limits it to one update.
 */
package com.renlavel.gps.tracker.util;

import com.google.android.gms.location.LocationRequest;

public abstract class LocationRequestFactory {

    public static final LocationRequestFactory.Companion INSTANCE = new LocationRequestFactory.Companion();

    public static final class Companion {

        public final LocationRequest createRequest(boolean singleValue) {
            LocationRequest request = LocationRequest.create();
            request.setInterval(1000L);
            request.setFastestInterval(1000L);
            if (singleValue) {
                request.setNumUpdates(1);
            }

            request.setExpirationDuration(1000L);
            request.setPriority(102);
            return request;
        }

        private Companion() {
        }
    }
}
