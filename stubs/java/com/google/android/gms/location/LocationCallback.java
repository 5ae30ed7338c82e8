// Stand-in for Play services Location (com.google.android.gms.location.LocationCallback):
// receives the positions a location request delivers.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
