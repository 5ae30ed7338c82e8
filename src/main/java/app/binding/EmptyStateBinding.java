package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the included empty-state layout. Screens only show or hide its root.
 */
public final class EmptyStateBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyStateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyStateBinding((LinearLayout) rootView);
  }
}
