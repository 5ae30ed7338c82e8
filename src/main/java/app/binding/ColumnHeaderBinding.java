/*
 * Wraps a column header layout whose root FrameLayout holds one required TextView; bind finds that
 * text view or throws with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

public final class ColumnHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout columnHeaderFrame;

  @NonNull
  public final TextView columnHeaderTextView;

  private ColumnHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout columnHeaderFrame, @NonNull TextView columnHeaderTextView) {
    this.rootView = rootView;
    this.columnHeaderFrame = columnHeaderFrame;
    this.columnHeaderTextView = columnHeaderTextView;
  }

  @NonNull
  public static ColumnHeaderBinding bind(@NonNull View rootView) {
    // The root is itself the header frame, so rootView and columnHeaderFrame reference the same
    // object.
    FrameLayout columnHeaderFrame = (FrameLayout) rootView;

    int id;
    missingId: {
      // The id is assigned inside the call so the error path below can name it when the lookup
      // returns null.
      TextView columnHeaderTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.column_header_textView);
      if (columnHeaderTextView == null) {
        break missingId;
      }

      return new ColumnHeaderBinding((FrameLayout) rootView, columnHeaderFrame, columnHeaderTextView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
