package app.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

/**
 * The status report's binding: it inflates the vehicle report layout, whose binding is
 * VehicleReportBinding.
 */
public final class ActivityStatusReportBinding {
  private ActivityStatusReportBinding() {
  }

  @NonNull
  public static VehicleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return VehicleReportBinding.inflate(inflater);
  }
}
