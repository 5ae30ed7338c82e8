/*
 * Wraps a fuel report table row header: a LinearLayout root holding a separate container
 * LinearLayout and two text views, all found by id. bind checks them in order and throws, naming
 * the first missing one. There is no inflate, so the caller supplies an inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fuel report table row header.
 */
public final class RowHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id, so it is a child under the root rather than the root itself, even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout rowHeaderContainer;

  @NonNull
  public final TextView rowHeaderText;

  @NonNull
  public final TextView rowHeaderTextView;

  private RowHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowHeaderContainer, @NonNull TextView rowHeaderText, @NonNull TextView rowHeaderTextView) {
    this.rootView = rootView;
    this.rowHeaderContainer = rowHeaderContainer;
    this.rowHeaderText = rowHeaderText;
    this.rowHeaderTextView = rowHeaderTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeaderBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.row_header_container;
      LinearLayout rowHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderContainer == null) {
        break missingId;
      }

      id = R.id.row_header_text;
      TextView rowHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderText == null) {
        break missingId;
      }

      id = R.id.row_header_text_view;
      TextView rowHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new RowHeaderBinding((LinearLayout) rootView, rowHeaderContainer, rowHeaderText, rowHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
