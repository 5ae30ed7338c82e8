// Stand-in for Play services base (com.google.android.gms.common.api.ResolvableApiException): a
// failure the user can fix through the intent it carries. The settings stand-in never fails, so
// nothing here throws it.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class ResolvableApiException extends Exception {
    private final PendingIntent resolution;

    /** Stand-in only constructor. */
    public ResolvableApiException(PendingIntent resolution) {
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
