/*
 * Holds a root view of any type with no child lookups: bind rejects null with a
 * NullPointerException naming rootView, and getRoot returns the view unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the driver assignment header row.
 */
public final class DriverAssignmentHeaderBinding {
  @NonNull
  private final View rootView;

  private DriverAssignmentHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverAssignmentHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Nothing is cast here, so any View subclass is accepted.
    return new DriverAssignmentHeaderBinding(rootView);
  }
}
