/*
 * View binding for one geofence report row: name, in, out and halt times, and entry and exit fuel
 * inside a fuel container with a divider. There is no inflate method, so callers pass a view that
 * is already inflated. bind looks up the eight views in a fixed order and throws a
 * NullPointerException naming the first id missing; the root must be a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for geofece report item.
 */
public final class GeofenceItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entryFuel;

  @NonNull
  public final TextView exitFuel;

  /**
   * Typed as plain View, so any widget under fuel_divider binds.
   */
  @NonNull
  public final View fuelDivider;

  @NonNull
  public final LinearLayout fuelLayout;

  @NonNull
  public final TextView haltTime;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView outTime;

  private GeofenceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView entryFuel, @NonNull TextView exitFuel, @NonNull View fuelDivider, @NonNull LinearLayout fuelLayout, @NonNull TextView haltTime, @NonNull TextView inTime, @NonNull TextView name, @NonNull TextView outTime) {
    this.rootView = rootView;
    this.entryFuel = entryFuel;
    this.exitFuel = exitFuel;
    this.fuelDivider = fuelDivider;
    this.fuelLayout = fuelLayout;
    this.haltTime = haltTime;
    this.inTime = inTime;
    this.name = name;
    this.outTime = outTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceItemBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the message below
    // names it.
    missingId: {
      id = R.id.entry_fuel;
      TextView entryFuel = ViewBindings.findChildViewById(rootView, id);
      if (entryFuel == null) {
        break missingId;
      }

      id = R.id.exit_fuel;
      TextView exitFuel = ViewBindings.findChildViewById(rootView, id);
      if (exitFuel == null) {
        break missingId;
      }

      id = R.id.fuel_divider;
      View fuelDivider = ViewBindings.findChildViewById(rootView, id);
      if (fuelDivider == null) {
        break missingId;
      }

      id = R.id.fuel_layout;
      // The generic lookup is cast to LinearLayout at this assignment; a view of another type
      // under fuel_layout throws ClassCastException here, not the missing-view exception.
      LinearLayout fuelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelLayout == null) {
        break missingId;
      }

      id = R.id.halt_time;
      TextView haltTime = ViewBindings.findChildViewById(rootView, id);
      if (haltTime == null) {
        break missingId;
      }

      id = R.id.in_time;
      TextView inTime = ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = ViewBindings.findChildViewById(rootView, id);
      if (outTime == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last check and runs only after every child is found.
      return new GeofenceItemBinding((LinearLayout) rootView, entryFuel, exitFuel, fuelDivider, fuelLayout, haltTime, inTime, name, outTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
