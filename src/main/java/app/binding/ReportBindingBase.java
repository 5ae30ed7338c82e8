/*
 * Holds the views of the analytics dashboard for a data-binding subclass: eight final references,
 * which are the toolbar plus seven card bindings. The constructor sets each one once, and none is
 * ever reassigned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the analytics dashboard binding: the toolbar and the seven included cards.
 */
public abstract class ReportBindingBase extends ViewDataBinding {
  @NonNull
  public final VehicleEventChartsBinding adasDmsLayout;

  @NonNull
  public final DriverBinding driverLayout;

  @NonNull
  public final DurationBindingBase durationLayout;

  @NonNull
  public final FuelConsumeBinding fuelConsumeLayout;

  @NonNull
  public final FuelPilferageBindingBase fuelEjectLayout;

  @NonNull
  public final FuelAnalyticsBinding fuelFillLayout;

  @NonNull
  public final DistanceChartBinding mileageLayout;

  @NonNull
  public final ToolbarBinding tl;

  /**
   * Subclasses bind each included card first and pass in the finished bindings. The root view and
   * the local field count go straight to ViewDataBinding, which records how many observable fields
   * the binding watches.
   */
  protected ReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , VehicleEventChartsBinding adasDmsLayout
      , DriverBinding driverLayout
      , DurationBindingBase durationLayout
      , FuelConsumeBinding fuelConsumeLayout
      , FuelPilferageBindingBase fuelEjectLayout
      , FuelAnalyticsBinding fuelFillLayout
      , DistanceChartBinding mileageLayout
      , ToolbarBinding tl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adasDmsLayout = adasDmsLayout;
    this.driverLayout = driverLayout;
    this.durationLayout = durationLayout;
    this.fuelConsumeLayout = fuelConsumeLayout;
    this.fuelEjectLayout = fuelEjectLayout;
    this.fuelFillLayout = fuelFillLayout;
    this.mileageLayout = mileageLayout;
    this.tl = tl;
  }
}
