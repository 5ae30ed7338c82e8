/*
 * Abstract data-binding holder for a bar chart screen: a subclass passes the chart and two linear
 * layouts through the constructor, which forwards the component, root and local field count to
 * ViewDataBinding. Setting the distance model is left to the subclass's setDistance, which setData
 * simply calls.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.DistanceDTO;

public abstract class DistanceChartBinding extends ViewDataBinding {

    @NonNull
    public final BarChart chart;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    protected DistanceDTO distance;
    /**
     * Parameters come in content-then-loading order but are assigned by name, so callers must
     * follow the parameter list, not the field order.
     */
    protected DistanceChartBinding(Object bindingComponent, View root, int localFieldCount
        , BarChart chart
        , LinearLayout contentLayout
        , LinearLayout loadingLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
    }
    public abstract void setDistance(@Nullable DistanceDTO Distance);

    /** The distance bar chart (barchart). */
    @NonNull
    public BarChart getBarchart() {
        return chart;
    }

    /** The longest-distance list (longest_distance_layout). */
    @NonNull
    public LinearLayout getLongestDistanceLayout() {
        return contentLayout;
    }

    /** The shortest-distance list (shortest_distance_layout). */
    @NonNull
    public LinearLayout getShortestDistanceLayout() {
        return loadingLayout;
    }

    /**
     * Behaves exactly like the subclass's setDistance, including for null.
     */
    public void setData(@Nullable DistanceDTO data) {
        setDistance(data);
    }
}
