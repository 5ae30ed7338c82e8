/*
 * View binding for the fuel line marker layout, with no data-binding variables. inflate inflates
 * the layout, adds it to the parent only on request and hands the root to bind. bind looks up
 * eight TextViews in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id not found. The root must be a LinearLayout, or the cast in bind fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fuel line marker layout.
 */
public final class FuelLineMarkerLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvFuelQuantity;

  @NonNull
  public final TextView tvFuelVoltage;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvRawFuel;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatus;

  private FuelLineMarkerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdded, @NonNull TextView tvFuel, @NonNull TextView tvFuelQuantity, @NonNull TextView tvFuelVoltage, @NonNull TextView tvMileage, @NonNull TextView tvRawFuel, @NonNull TextView tvSpeed, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvAdded = tvAdded;
    this.tvFuel = tvFuel;
    this.tvFuelQuantity = tvFuelQuantity;
    this.tvFuelVoltage = tvFuelVoltage;
    this.tvMileage = tvMileage;
    this.tvRawFuel = tvRawFuel;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelLineMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the marker's own root, not the parent, which is
    // what bind needs; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fuel_line_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelLineMarkerLayoutBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Each failed lookup breaks out with id still holding that view's id; the return runs only
    // when all eight views are found.
    missingId: {
      id = R.id.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_fuel;
      TextView tvFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuel == null) {
        break missingId;
      }

      id = R.id.tv_fuel_quantity;
      TextView tvFuelQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelQuantity == null) {
        break missingId;
      }

      id = R.id.tv_fuel_voltage;
      TextView tvFuelVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelVoltage == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_raw_fuel;
      TextView tvRawFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvRawFuel == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // surfaces as a ClassCastException here.
      return new FuelLineMarkerLayoutBinding((LinearLayout) rootView, tvAdded, tvFuel, tvFuelQuantity, tvFuelVoltage, tvMileage, tvRawFuel, tvSpeed, tvStatus);
    }
    // getResourceName gives the full name with package, type and entry, so a missing tv_speed
    // yields a message ending in id/tv_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
