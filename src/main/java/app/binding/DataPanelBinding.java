/*
 * Wraps a LinearLayout root view with no child lookups. bind rejects null and casts the view, and
 * getRoot returns that same view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the live map data panel.
 */
public final class DataPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  private DataPanelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPanelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type makes this cast throw ClassCastException.
    return new DataPanelBinding((LinearLayout) rootView);
  }
}
