/*
 * Holds the single text view of a table cell layout; bind finds it by id under a LinearLayout root
 * or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for table view cell layout.
 */
public final class TableViewCellLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cellData;

  private TableViewCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cellData) {
    this.rootView = rootView;
    this.cellData = cellData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewCellLayoutBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.cell_data;
      // The search covers rootView's descendants, not rootView itself, so the layout root cannot
      // serve as the text view.
      TextView cellData = ViewBindings.findChildViewById(rootView, id);
      if (cellData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new TableViewCellLayoutBinding((LinearLayout) rootView, cellData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
