/*
 * Base class for the data binding of a fuel analytics screen: it holds a bar chart and two linear
 * layouts, all set once through the constructor, and a FuelAnalyticsDTO that a subclass stores
 * through setFuelAnalytics. setData and the named getters are short entry points onto these same
 * members.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.FuelAnalyticsDTO;

public abstract class FuelAnalyticsBinding extends ViewDataBinding {

	public final BarChart barChart;
	public final LinearLayout firstLayout;
	public final LinearLayout secondLayout;
	protected FuelAnalyticsDTO fuelAnalytics;

	protected FuelAnalyticsBinding(
			Object _bindingComponent, View _root, int _localFieldCount, BarChart barChart, LinearLayout firstLayout, LinearLayout secondLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.barChart = barChart;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
	}

	public abstract void setFuelAnalytics(FuelAnalyticsDTO fuelAnalytics);

	/** The fuel-fill bar chart (fuel_fill_chart). */
	public BarChart getFuelFillChart() {
		return barChart;
	}

	/** The top-fuel list (top_layout). */
	public LinearLayout getTopLayout() {
		// getTopLayout returns secondLayout and getLeastLayout returns firstLayout, so the
		// constructor's layout order is the reverse of the top/least naming.
		return secondLayout;
	}

	/** The least-fuel list (least_layout). */
	public LinearLayout getLeastLayout() {
		return firstLayout;
	}

	public void setData(FuelAnalyticsDTO data) {
		setFuelAnalytics(data);
	}

}
