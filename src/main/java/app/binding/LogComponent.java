/*
 * Declares the base binding for a row with a type icon and a location text. It also holds two
 * nullable variables, a VideoAnalysisDataDTO and an event label. Concrete subclasses store these
 * through their setters, and the getters here read them back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;

/**
 * Base of the DMS report row binding: the event type icon, the location and the row shown.
 */
public abstract class LogComponent extends ViewDataBinding {
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvLocation;

  /**
   * Both variables stay null until the matching setter runs; the getters only return the stored
   * value.
   */
  @Nullable
  protected VideoAnalysisDataDTO videoAnalysisData;

  @Nullable
  protected String eventLabel;

  protected LogComponent(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivType
      , TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivType = ivType;
    this.tvLocation = tvLocation;
  }

  public abstract void setVideoAnalysisData(@Nullable VideoAnalysisDataDTO videoAnalysisData);

  @Nullable
  public VideoAnalysisDataDTO getVideoAnalysisData() {
    return videoAnalysisData;
  }

  public abstract void setEventLabel(@Nullable String eventLabel);

  @Nullable
  public String getEventLabel() {
    return eventLabel;
  }
}
