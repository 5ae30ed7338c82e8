/*
 * Abstract data-binding base for the fuel consumption card. The subclass constructor passes in the
 * bar chart and the top and least row layouts, which stay fixed, and the subclass implements
 * setData to store the analytics shown.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.FuelAnalyticsDTO;

/**
 * Base of the fuel consumption card binding: the chart, the top and least rows and the data shown.
 */
public abstract class FuelConsumeBinding extends ViewDataBinding {
  @NonNull
  public final BarChart barchart;

  @NonNull
  public final LinearLayout leastLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Null until a subclass's setData stores a value; this class never writes it.
   */
  @Nullable
  protected FuelAnalyticsDTO data;

  protected FuelConsumeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , BarChart barchart
      , LinearLayout leastLayout
      , LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barchart = barchart;
    this.leastLayout = leastLayout;
    this.topLayout = topLayout;
  }

  public abstract void setData(@Nullable FuelAnalyticsDTO data);
}
