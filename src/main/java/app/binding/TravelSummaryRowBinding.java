/*
 * View-binding holder for a summary row: bind resolves eight children of a LinearLayout root, one
 * ImageView, one nested LinearLayout and six TextViews, in a fixed order. The first id not found
 * ends the search and raises a NullPointerException naming that id; otherwise the private
 * constructor stores all eight in final fields that never change.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for travel summary row.
 */
public final class TravelSummaryRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVehicleType;

  /**
   * A child container distinct from rootView; getRoot returns the outer layout, not this one.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView tvIdleDuration;

  @NonNull
  public final TextView tvRunningDuration;

  @NonNull
  public final TextView tvStopCount;

  @NonNull
  public final TextView tvStopDuration;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvVehicleNo;

  private TravelSummaryRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVehicleType, @NonNull LinearLayout rowLayout, @NonNull TextView tvIdleDuration, @NonNull TextView tvRunningDuration, @NonNull TextView tvStopCount, @NonNull TextView tvStopDuration, @NonNull TextView tvTotalDistance, @NonNull TextView tvVehicleNo) {
    this.rootView = rootView;
    this.ivVehicleType = ivVehicleType;
    this.rowLayout = rowLayout;
    this.tvIdleDuration = tvIdleDuration;
    this.tvRunningDuration = tvRunningDuration;
    this.tvStopCount = tvStopCount;
    this.tvStopDuration = tvStopDuration;
    this.tvTotalDistance = tvTotalDistance;
    this.tvVehicleNo = tvVehicleNo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelSummaryRowBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // findChildViewById returns its result typed to the local it is assigned to, so a view with
    // the right id but the wrong class passes the null test and fails with ClassCastException at
    // that assignment.
    missingId: {
      id = R.id.iv_vehicle_type;
      ImageView ivVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleType == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.tv_idle_duration;
      TextView tvIdleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleDuration == null) {
        break missingId;
      }

      id = R.id.tv_running_duration;
      TextView tvRunningDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningDuration == null) {
        break missingId;
      }

      // Example: a row lacking tv_stop_count but holding the first four views breaks here with id
      // = R.id.tv_stop_count after four successful lookups, and the remaining three are skipped.
      id = R.id.tv_stop_count;
      TextView tvStopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStopCount == null) {
        break missingId;
      }

      id = R.id.tv_stop_duration;
      TextView tvStopDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalDistance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      // Casting rootView here means bind requires the root itself to be a LinearLayout.
      return new TravelSummaryRowBinding((LinearLayout) rootView, ivVehicleType, rowLayout, tvIdleDuration, tvRunningDuration, tvStopCount, tvStopDuration, tvTotalDistance, tvVehicleNo);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
