/*
 * View binding for a row layout with date, distance, duration and fuel text, a fuel container and
 * an inner row layout. bind looks up the six views in a fixed order and throws a
 * NullPointerException naming the first id missing; the root must be a LinearLayout. There is no
 * inflate method, so callers pass a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for group km summary row.
 */
public final class GroupLannoLixRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout fuelLayout;

  @NonNull
  public final TextView fuelText;

  @NonNull
  public final LinearLayout rowLayout;

  private GroupLannoLixRowBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull TextView distanceText, @NonNull TextView durationText, @NonNull LinearLayout fuelLayout, @NonNull TextView fuelText, @NonNull LinearLayout rowLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.fuelLayout = fuelLayout;
    this.fuelText = fuelText;
    this.rowLayout = rowLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLannoLixRowBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Each failed lookup breaks out with id left on that view, and only a full set of six reaches
    // the return.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // fuel_layout is the same id the geofence row binding uses; the lookup searches only under
      // this rootView, so the two bindings never mix.
      id = R.id.fuel_layout;
      LinearLayout fuelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelLayout == null) {
        break missingId;
      }

      id = R.id.fuel_text;
      TextView fuelText = ViewBindings.findChildViewById(rootView, id);
      if (fuelText == null) {
        break missingId;
      }

      // rowLayout comes from an id lookup, while getRoot returns the root passed to bind.
      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      return new GroupLannoLixRowBinding((LinearLayout) rootView, dateText, distanceText, durationText, fuelLayout, fuelText, rowLayout);
    }
    // For example, a missing duration_text gives a message ending in id/duration_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
