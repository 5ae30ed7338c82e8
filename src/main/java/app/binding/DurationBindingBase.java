/*
 * Holds a duration card's bar chart and its longest and shortest row layouts, plus the current
 * duration value. How a value reaches the views is left to a subclass's setDuration, and setData
 * simply forwards to it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.DurationDTO;

/**
 * Base of the duration card binding: the chart, the longest and shortest rows and the duration shown.
 */
public abstract class DurationBindingBase extends ViewDataBinding {
  @NonNull
  public final BarChart durationBarchart;

  @NonNull
  public final LinearLayout longestDurationLayout;

  @NonNull
  public final LinearLayout shortestDurationLayout;

  /**
   * Null until assigned, and only subclass or same-package code can assign it, because setDuration
   * is abstract here.
   */
  @Nullable
  protected DurationDTO duration;

  protected DurationBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , BarChart durationBarchart
      , LinearLayout longestDurationLayout
      , LinearLayout shortestDurationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationBarchart = durationBarchart;
    this.longestDurationLayout = longestDurationLayout;
    this.shortestDurationLayout = shortestDurationLayout;
  }

  public abstract void setDuration(@Nullable DurationDTO duration);

  @Nullable
  public DurationDTO getDuration() {
    return duration;
  }

  /**
   * Delegates to setDuration, so anything a subclass does there also runs for setData; getDuration
   * returns the new value afterwards only if that subclass stored it in the field.
   */
  public void setData(@Nullable DurationDTO data) {
    setDuration(data);
  }
}
