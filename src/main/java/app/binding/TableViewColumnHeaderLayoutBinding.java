/*
 * Holds the views of a table column header: a LinearLayout root, an inner LinearLayout container
 * and a header TextView. bind finds the two inner views by id, container first, or throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for table view column header layout.
 */
public final class TableViewColumnHeaderLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout columnHeaderContainer;

  @NonNull
  public final TextView columnHeaderText;

  private TableViewColumnHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout columnHeaderContainer, @NonNull TextView columnHeaderText) {
    this.rootView = rootView;
    this.columnHeaderContainer = columnHeaderContainer;
    this.columnHeaderText = columnHeaderText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewColumnHeaderLayoutBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.column_header_container;
      LinearLayout columnHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderContainer == null) {
        break missingId;
      }

      id = R.id.column_header_text;
      // The text is looked up from rootView, not from the container, so bind succeeds wherever the
      // text view sits below the root.
      TextView columnHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new TableViewColumnHeaderLayoutBinding((LinearLayout) rootView, columnHeaderContainer, columnHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
