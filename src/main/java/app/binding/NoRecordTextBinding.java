package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for the included no-record text. Screens only show or hide its root.
 */
public final class NoRecordTextBinding {
  @NonNull
  private final TextView rootView;

  private NoRecordTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoRecordTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NoRecordTextBinding((TextView) rootView);
  }
}
