/*
 * Abstract data binding for a vehicle event card with two PieCharts and two LinearLayouts inside a
 * CardView. A subclass applies the bound VehicleEventDTO through setVehicleEvent, and setData
 * forwards to it. The getters return the same view fields under other names.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.model.VehicleEventDTO;

public abstract class VehicleEventChartsBinding extends ViewDataBinding{

    @NonNull
    public final PieChart firstPieChart;

    @NonNull
    public final CardView chartCard;

    @NonNull
    public final PieChart secondPieChart;

    @NonNull
    public final LinearLayout firstChartLayout;

    @NonNull
    public final LinearLayout secondChartLayout;

    /**
     * Holds the bound event for subclasses; setVehicleEvent accepts null.
     */
    protected VehicleEventDTO vehicleEvent;

    protected VehicleEventChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        PieChart firstPieChart, CardView chartCard, PieChart secondPieChart, LinearLayout firstChartLayout, LinearLayout secondChartLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPieChart = firstPieChart;
        this.chartCard = chartCard;
        this.secondPieChart = secondPieChart;
        this.firstChartLayout = firstChartLayout;
        this.secondChartLayout = secondChartLayout;
    }
    public abstract void setVehicleEvent(@Nullable VehicleEventDTO vehicleEvent);


    /** The ADAS pie chart (adas_chart). */
    @NonNull
    public PieChart getAdasChart() {
        return firstPieChart;
    }

    /** The DMS pie chart (dms_chart). */
    @NonNull
    public PieChart getDmsChart() {
        return secondPieChart;
    }

    /** The most-efficient list (top_layout). */
    @NonNull
    public LinearLayout getTopLayout() {
        // Returns the second layout, while getLeastLayout below returns the first; the chart
        // getters keep first and second in order.
        return secondChartLayout;
    }

    /** The least-efficient list (least_layout). */
    @NonNull
    public LinearLayout getLeastLayout() {
        return firstChartLayout;
    }

    /** The whole card, hidden when the user may not see the section. */
    @NonNull
    public CardView getContainer() {
        return chartCard;
    }

    public void setData(@Nullable VehicleEventDTO data) {
        // Accepts null and passes it through unchanged.
        setVehicleEvent(data);
    }


}
