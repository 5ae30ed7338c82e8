/*
 * Wraps the playback's info line: three text views for distance, speed and time under a
 * LinearLayout root. RoutePlaybackBinding.bind calls bind on its live_info view, so a missing
 * child shows up while the whole playback screen is being bound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the playback's live speed, distance and time line.
 */
public final class RouteLiveInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView timeText;

  private RouteLiveInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView distanceText, @NonNull TextView speedText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.distanceText = distanceText;
    this.speedText = speedText;
    this.timeText = timeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteLiveInfoBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // Checked in the order distance, speed, time, so with distance_text missing the message
      // names it and the other two are not looked up.
      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws.
      return new RouteLiveInfoBinding((LinearLayout) rootView, distanceText, speedText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
