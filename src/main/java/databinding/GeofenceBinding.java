package databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

/**
 * The geofence editor's binding: it inflates the geofence screen layout, whose binding is
 * ActivityGeofenceBinding.
 */
public final class GeofenceBinding {
  private GeofenceBinding() {
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityGeofenceBinding.inflate(inflater);
  }
}
