/*
 * Holds the views of the stoppage bottom sheet layout: a CoordinatorLayout root, a LinearLayout
 * sheet and ten TextViews. bind is the only way to build it, from a root the caller has already
 * inflated; it looks up the eleven views by id in a fixed order and builds the holder, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the stoppage details bottom sheet.
 */
public final class StoppageSheetBinding {
  /**
   * Kept private and reached through getRoot, unlike the looked-up views, which are public fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView averageSpeedText;

  @NonNull
  public final TextView departureTimeText;

  @NonNull
  public final TextView distanceFromPreviousText;

  @NonNull
  public final TextView durationFromPreviousText;

  @NonNull
  public final TextView haltTimeText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView stoppageNumberText;

  @NonNull
  public final TextView totalDistanceText;

  @NonNull
  public final TextView totalDurationText;

  /**
   * Parameters come in the order bind finds the views and are stored as given, with no checks of
   * their own.
   */
  private StoppageSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout bottomSheet, @NonNull TextView arrivalTimeText, @NonNull TextView averageSpeedText, @NonNull TextView departureTimeText, @NonNull TextView distanceFromPreviousText, @NonNull TextView durationFromPreviousText, @NonNull TextView haltTimeText, @NonNull TextView infoText, @NonNull TextView stoppageNumberText, @NonNull TextView totalDistanceText, @NonNull TextView totalDurationText) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.arrivalTimeText = arrivalTimeText;
    this.averageSpeedText = averageSpeedText;
    this.departureTimeText = departureTimeText;
    this.distanceFromPreviousText = distanceFromPreviousText;
    this.durationFromPreviousText = durationFromPreviousText;
    this.haltTimeText = haltTimeText;
    this.infoText = infoText;
    this.stoppageNumberText = stoppageNumberText;
    this.totalDistanceText = totalDistanceText;
    this.totalDurationText = totalDurationText;
  }

  /**
   * Returns the same root view bind received, cast to CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoppageSheetBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; only when all eleven
    // lookups succeed does the return run.
    missingId: {
      // findChildViewById searches below rootView but not rootView itself, so the text views are
      // found whether or not they sit inside the bottom sheet.
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so when several views are absent only the first in this
      // order is reported.
      id = R.id.arrival_time_text;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = R.id.average_speed_text;
      TextView averageSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedText == null) {
        break missingId;
      }

      id = R.id.departure_time_text;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      id = R.id.distance_from_previous_text;
      TextView distanceFromPreviousText = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromPreviousText == null) {
        break missingId;
      }

      id = R.id.duration_from_previous_text;
      TextView durationFromPreviousText = ViewBindings.findChildViewById(rootView, id);
      if (durationFromPreviousText == null) {
        break missingId;
      }

      id = R.id.halt_time_text;
      TextView haltTimeText = ViewBindings.findChildViewById(rootView, id);
      if (haltTimeText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.stoppage_number_text;
      TextView stoppageNumberText = ViewBindings.findChildViewById(rootView, id);
      if (stoppageNumberText == null) {
        break missingId;
      }

      id = R.id.total_distance_text;
      TextView totalDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceText == null) {
        break missingId;
      }

      id = R.id.total_duration_text;
      TextView totalDurationText = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other type throws a
      // ClassCastException.
      return new StoppageSheetBinding((CoordinatorLayout) rootView, bottomSheet, arrivalTimeText, averageSpeedText, departureTimeText, distanceFromPreviousText, durationFromPreviousText, haltTimeText, infoText, stoppageNumberText, totalDistanceText, totalDurationText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
