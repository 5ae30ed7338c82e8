/*
 * Abstract data binding base for a vehicle event summary card, holding the card, its pie chart and
 * two linear layouts passed in by a subclass along with the binding component, root and local
 * field count. setVehicleEvent is abstract, and the protected vehicleEvent field lets a subclass
 * keep the event it binds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.model.VehicleEventDTO;

public abstract class VehicleEventSummaryBinding2 extends ViewDataBinding {
  public final CardView cardView;

  public final PieChart pieChart;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  protected VehicleEventDTO vehicleEvent;

  protected VehicleEventSummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, PieChart pieChart, LinearLayout contentLayout,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.pieChart = pieChart;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  public abstract void setVehicleEvent(@Nullable VehicleEventDTO vehicleEvent);

}
