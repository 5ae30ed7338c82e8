/*
 * Wraps a user screen's root LinearLayout with three child views for client, transporter and
 * vehicle. bind finds them by id and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fragment user.
 */
public final class FragmentUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientView;

  @NonNull
  public final TextView transpoterView;

  /**
   * Typed as plain View, unlike the two TextView fields, so the layout may use any view type under
   * vehicle_view.
   */
  @NonNull
  public final View vehicleView;

  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull TextView clientView, @NonNull TextView transpoterView, @NonNull View vehicleView) {
    this.rootView = rootView;
    this.clientView = clientView;
    this.transpoterView = transpoterView;
    this.vehicleView = vehicleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.client_view;
      TextView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      // The id is spelled transpoter_view, matching the field, and a layout using any other
      // spelling fails this lookup.
      id = R.id.transpoter_view;
      TextView transpoterView = ViewBindings.findChildViewById(rootView, id);
      if (transpoterView == null) {
        break missingId;
      }

      id = R.id.vehicle_view;
      View vehicleView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleView == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentUserBinding((LinearLayout) rootView, clientView, transpoterView, vehicleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
