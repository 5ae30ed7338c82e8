/*
 * Wraps a LinearLayout root with no child lookups; bind checks for null by hand and casts, so a
 * root of another type throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the support tickets screen.
 */
public final class ActivitySupportBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySupportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivitySupportBinding((LinearLayout) rootView);
  }
}
