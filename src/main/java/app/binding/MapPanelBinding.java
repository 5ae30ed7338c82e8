/*
 * Wraps an inflated map panel whose root is a FrameLayout and exposes no child views, only the
 * root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the live map panel.
 */
public final class MapPanelBinding {
  @NonNull
  private final FrameLayout rootView;

  private MapPanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPanelBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is rejected here directly, with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MapPanelBinding((FrameLayout) rootView);
  }
}
