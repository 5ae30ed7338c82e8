/*
 * Abstract data-binding base for a fuel summary table that scrolls sideways. It holds eight
 * columns, each with a header TextView and a value TextView: serial number, initial fuel, final
 * fuel, total distance, fuel fill, fuel theft, consumption and average. It declares no variables
 * or setters, so a subclass only supplies the views, once, through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the fuel summary table binding: the scrolling row and the header and value of each column.
 */
public abstract class FuelReportBinding2 extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAverageHeader;

  @NonNull
  public final TextView tvFinalFuel;

  @NonNull
  public final TextView tvFinalFuelHeader;

  @NonNull
  public final TextView tvInitialFuel;

  @NonNull
  public final TextView tvInitialFuelHeader;

  @NonNull
  public final TextView tvSerialNo;

  @NonNull
  public final TextView tvSerialNoHeader;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalDistanceHeader;

  @NonNull
  public final TextView tvTotalFuelConsumption;

  @NonNull
  public final TextView tvTotalFuelConsumptionHeader;

  @NonNull
  public final TextView tvTotalFuelFill;

  @NonNull
  public final TextView tvTotalFuelFillHeader;

  @NonNull
  public final TextView tvTotalFuelTheft;

  @NonNull
  public final TextView tvTotalFuelTheftHeader;

  /**
   * All TextView parameters share one type, so a swapped pair still compiles and only shows the
   * wrong text. The order is the scroll view first, then the columns by name, each value before
   * its header.
   */
  protected FuelReportBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , HorizontalScrollView horizontalScrollView
      , TextView tvAverage
      , TextView tvAverageHeader
      , TextView tvFinalFuel
      , TextView tvFinalFuelHeader
      , TextView tvInitialFuel
      , TextView tvInitialFuelHeader
      , TextView tvSerialNo
      , TextView tvSerialNoHeader
      , TextView tvTotalDistance
      , TextView tvTotalDistanceHeader
      , TextView tvTotalFuelConsumption
      , TextView tvTotalFuelConsumptionHeader
      , TextView tvTotalFuelFill
      , TextView tvTotalFuelFillHeader
      , TextView tvTotalFuelTheft
      , TextView tvTotalFuelTheftHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalScrollView = horizontalScrollView;
    this.tvAverage = tvAverage;
    this.tvAverageHeader = tvAverageHeader;
    this.tvFinalFuel = tvFinalFuel;
    this.tvFinalFuelHeader = tvFinalFuelHeader;
    this.tvInitialFuel = tvInitialFuel;
    this.tvInitialFuelHeader = tvInitialFuelHeader;
    this.tvSerialNo = tvSerialNo;
    this.tvSerialNoHeader = tvSerialNoHeader;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalDistanceHeader = tvTotalDistanceHeader;
    this.tvTotalFuelConsumption = tvTotalFuelConsumption;
    this.tvTotalFuelConsumptionHeader = tvTotalFuelConsumptionHeader;
    this.tvTotalFuelFill = tvTotalFuelFill;
    this.tvTotalFuelFillHeader = tvTotalFuelFillHeader;
    this.tvTotalFuelTheft = tvTotalFuelTheft;
    this.tvTotalFuelTheftHeader = tvTotalFuelTheftHeader;
  }
}
