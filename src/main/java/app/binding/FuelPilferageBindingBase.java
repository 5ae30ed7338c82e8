/*
 * Abstract data-binding base for the fuel pilferage card. The subclass constructor passes in the
 * chart and the top and least row layouts. setData forwards to the abstract setFuelAnalytics, and
 * getFuelAnalytics reads back the field a subclass stores.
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
 * Base of the fuel pilferage card binding: the chart, the top and least rows and the data shown.
 */
public abstract class FuelPilferageBindingBase extends ViewDataBinding {
  @NonNull
  public final BarChart fuelEjectChart;

  @NonNull
  public final LinearLayout leastLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Null until a subclass writes it; nothing in this class assigns it.
   */
  @Nullable
  protected FuelAnalyticsDTO fuelAnalytics;

  protected FuelPilferageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , BarChart fuelEjectChart
      , LinearLayout leastLayout
      , LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fuelEjectChart = fuelEjectChart;
    this.leastLayout = leastLayout;
    this.topLayout = topLayout;
  }

  public abstract void setFuelAnalytics(@Nullable FuelAnalyticsDTO fuelAnalytics);

  @Nullable
  public FuelAnalyticsDTO getFuelAnalytics() {
    return fuelAnalytics;
  }

  public void setData(@Nullable FuelAnalyticsDTO data) {
    setFuelAnalytics(data);
  }
}
