/*
 * Finds the play button, satellite button and speed seek bar under a LinearLayout root and keeps
 * them as final fields. bind either builds a complete binding or throws a NullPointerException
 * naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the playback controls.
 */
public final class PlaybackControlsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the ids: playButton is looked up as iv_play and satelliteButton as
   * iv_satellite.
   */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView satelliteButton;

  @NonNull
  public final SeekBar speedSeekBar;

  private PlaybackControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView playButton, @NonNull ImageView satelliteButton, @NonNull SeekBar speedSeekBar) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.satelliteButton = satelliteButton;
    this.speedSeekBar = speedSeekBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlsBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Example: with iv_satellite and speed_seek_bar both absent, the break after the second lookup
    // leaves id at iv_satellite, which is the name the message gives.
    missingId: {
      id = R.id.iv_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.iv_satellite;
      ImageView satelliteButton = ViewBindings.findChildViewById(rootView, id);
      if (satelliteButton == null) {
        break missingId;
      }

      id = R.id.speed_seek_bar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three views were found.
      return new PlaybackControlsBinding((LinearLayout) rootView, playButton, satelliteButton, speedSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
