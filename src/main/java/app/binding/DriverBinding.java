/*
 * Abstract base holding four views of a card plus the VehicleEventDTO last set: a container, a
 * PieChart and two LinearLayouts. Subclasses pass in the views mapBindings found and implement
 * setData to store the value and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.model.VehicleEventDTO;

/**
 * Base of the driving behaviour card binding: the card, the chart, the most and least efficient rows and the data shown.
 */
public abstract class DriverBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PieChart drivingBehaviourChart;

  @NonNull
  public final LinearLayout leastEfficientLayout;

  @NonNull
  public final LinearLayout mostEfficientLayout;

  /**
   * Written by the subclass's setData and null until that is first called.
   */
  @Nullable
  protected VehicleEventDTO data;

  protected DriverBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout container
      , PieChart drivingBehaviourChart
      , LinearLayout leastEfficientLayout
      , LinearLayout mostEfficientLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drivingBehaviourChart = drivingBehaviourChart;
    this.leastEfficientLayout = leastEfficientLayout;
    this.mostEfficientLayout = mostEfficientLayout;
  }

  /**
   * Implementations must assign data, since this base only declares the field.
   */
  public abstract void setData(@Nullable VehicleEventDTO data);
}
