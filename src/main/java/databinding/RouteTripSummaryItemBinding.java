/*
 * Binds one trip summary row: a view-trip button and eight text views for the two trip ends
 * (address and date each), distance, running time, and average and maximum speed. Only bind is
 * provided. The caller inflates the row, passes its root once, then sets text through the fields
 * instead of repeating id lookups.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for route trip summary item.
 */
public final class RouteTripSummaryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-TextView child. A view under btn_view_trip must be a Button, or the typed lookup
   * throws ClassCastException.
   */
  @NonNull
  public final Button btnViewTrip;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvDestinationAddress;

  @NonNull
  public final TextView tvDestinationDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvRunningTime;

  /**
   * Source and destination come in address and date pairs. Each half is looked up separately, so
   * either half missing stops the bind.
   */
  @NonNull
  public final TextView tvSourceAddress;

  @NonNull
  public final TextView tvSourceDate;

  /**
   * Private, so bind is the only way in, and a constructed binding always holds all nine views.
   */
  private RouteTripSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnViewTrip, @NonNull TextView tvAvgSpeed, @NonNull TextView tvDestinationAddress, @NonNull TextView tvDestinationDate, @NonNull TextView tvDistance, @NonNull TextView tvMaxSpeed, @NonNull TextView tvRunningTime, @NonNull TextView tvSourceAddress, @NonNull TextView tvSourceDate) {
    this.rootView = rootView;
    this.btnViewTrip = btnViewTrip;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDestinationDate = tvDestinationDate;
    this.tvDistance = tvDistance;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvRunningTime = tvRunningTime;
    this.tvSourceAddress = tvSourceAddress;
    this.tvSourceDate = tvSourceDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in alphabetical id order, and that order decides which id the exception names. For
   * example, with tv_distance and tv_source_date both missing, the message names tv_distance.
   */
  @NonNull
  public static RouteTripSummaryItemBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_view_trip;
      Button btnViewTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTrip == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_destination_address;
      TextView tvDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationAddress == null) {
        break missingId;
      }

      id = R.id.tv_destination_date;
      TextView tvDestinationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_running_time;
      TextView tvRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTime == null) {
        break missingId;
      }

      id = R.id.tv_source_address;
      TextView tvSourceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAddress == null) {
        break missingId;
      }

      id = R.id.tv_source_date;
      TextView tvSourceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceDate == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws ClassCastException.
      return new RouteTripSummaryItemBinding((LinearLayout) rootView, btnViewTrip, tvAvgSpeed, tvDestinationAddress, tvDestinationDate, tvDistance, tvMaxSpeed, tvRunningTime, tvSourceAddress, tvSourceDate);
    }
    // getResourceName gives the full name, package:id/entry, so the message shows exactly which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
