/*
 * Binds one vehicle report row: start and end addresses, time, total distance and total time
 * labels, a status image, consumed fuel text, and two inner LinearLayouts. bind is the only entry
 * point, so the caller inflates the row and passes its root. Each child is checked in turn, and
 * the first absent id ends the bind with an exception.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for vehicle report row new.
 */
public final class VehicleReportRowNewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so a layout that changes this container to another ViewGroup type
   * breaks its lookup in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout fuelContainer;

  @NonNull
  public final TextView reportStartAddress;

  /**
   * Found with findChildViewById, which skips the root itself, so this is always a child distinct
   * from getRoot, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final TextView tvConsumedFuel;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView reportEndAddress;

  @NonNull
  public final TextView reportTime;

  @NonNull
  public final TextView reportTotalDistance;

  @NonNull
  public final TextView reportTotalTime;

  /**
   * Arguments follow the lookup order in bind, which is not grouped by type. Containers, addresses
   * and labels interleave, so two swapped TextView arguments would compile unnoticed.
   */
  private VehicleReportRowNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fuelContainer, @NonNull TextView reportStartAddress, @NonNull LinearLayout rowContainer, @NonNull TextView tvConsumedFuel, @NonNull ImageView ivStatus, @NonNull TextView reportEndAddress, @NonNull TextView reportTime, @NonNull TextView reportTotalDistance, @NonNull TextView reportTotalTime) {
    this.rootView = rootView;
    this.fuelContainer = fuelContainer;
    this.reportStartAddress = reportStartAddress;
    this.rowContainer = rowContainer;
    this.tvConsumedFuel = tvConsumedFuel;
    this.ivStatus = ivStatus;
    this.reportEndAddress = reportEndAddress;
    this.reportTime = reportTime;
    this.reportTotalDistance = reportTotalDistance;
    this.reportTotalTime = reportTotalTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleReportRowNewBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.fuel_container;
      LinearLayout fuelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelContainer == null) {
        break missingId;
      }

      id = R.id.report_start_address;
      TextView reportStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (reportStartAddress == null) {
        break missingId;
      }

      id = R.id.row_container;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.tv_consumed_fuel;
      TextView tvConsumedFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumedFuel == null) {
        break missingId;
      }

      // Must be an ImageView. Any other widget under iv_status makes this assignment throw
      // ClassCastException.
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.report_end_address;
      TextView reportEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (reportEndAddress == null) {
        break missingId;
      }

      id = R.id.report_time;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.report_total_distance;
      TextView reportTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (reportTotalDistance == null) {
        break missingId;
      }

      id = R.id.report_total_time;
      TextView reportTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTotalTime == null) {
        break missingId;
      }

      // Casts the row's root to LinearLayout. Another root type throws ClassCastException here,
      // after all nine children were found.
      return new VehicleReportRowNewBinding((LinearLayout) rootView, fuelContainer, reportStartAddress, rowContainer, tvConsumedFuel, ivStatus, reportEndAddress, reportTime, reportTotalDistance, reportTotalTime);
    }
    // If report_time and report_total_time are both absent, bind stops at report_time, so the
    // message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
