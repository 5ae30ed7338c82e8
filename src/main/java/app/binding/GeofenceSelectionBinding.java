/*
 * View binding for a geofence selection layout whose one required child is the select-all button.
 * bind finds it or throws a NullPointerException naming its id, and the root must be a
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for geofence selection.
 */
public final class GeofenceSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button selectAllButton;

  private GeofenceSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button selectAllButton) {
    this.rootView = rootView;
    this.selectAllButton = selectAllButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceSelectionBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // On failure the message names btn_to_select_all, the layout id, not the field name.
      id = R.id.btn_to_select_all;
      Button selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      return new GeofenceSelectionBinding((LinearLayout) rootView, selectAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
