/*
 * Abstract data-binding holder for the fuel chart summary layout. The constructor stores fifteen
 * view references: six label texts, seven value texts, a serial-number text and the scroll view.
 * bind attaches an already inflated view through ViewDataBinding.bind with the layout id.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.FuelChartSummaryReport;

public abstract class FuelChartSummaryBinding extends ViewDataBinding {

    public final TextView sNo;

    public final TextView initialFuelLabel;

    public final TextView finalFuelLabel;

    public final TextView totalDistanceLabel;

    public final TextView totalFuelFillLabel;

    public final TextView totalFuelTheftLabel;

    public final TextView totalFuelConsumptionLabel;

    public final TextView initialFuelValue;

    public final TextView finalFuelValue;

    public final TextView totalDistanceValue;

    public final TextView totalFuelFillValue;

    public final TextView totalFuelTheftValue;

    public final TextView totalFuelConsumptionValue;

    /**
     * Unlike the other values, mileage has no label field in this class.
     */
    public final TextView mileageValue;

    public final ScrollView scrollView;

    /**
     * Subclasses pass in views that are already mapped; the fields are final, so these references
     * stay fixed for the life of the binding.
     */
    protected FuelChartSummaryBinding(Object bindingComponent, View root, int localFieldCount, TextView sNo, TextView initialFuelLabel, TextView finalFuelLabel, TextView totalDistanceLabel, TextView totalFuelFillLabel, TextView totalFuelTheftLabel, TextView totalFuelConsumptionLabel, TextView initialFuelValue, TextView finalFuelValue, TextView totalDistanceValue, TextView totalFuelFillValue, TextView totalFuelTheftValue, TextView totalFuelConsumptionValue, TextView mileageValue, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.sNo = sNo;
        this.initialFuelLabel = initialFuelLabel;
        this.finalFuelLabel = finalFuelLabel;
        this.totalDistanceLabel = totalDistanceLabel;
        this.totalFuelFillLabel = totalFuelFillLabel;
        this.totalFuelTheftLabel = totalFuelTheftLabel;
        this.totalFuelConsumptionLabel = totalFuelConsumptionLabel;
        this.initialFuelValue = initialFuelValue;
        this.finalFuelValue = finalFuelValue;
        this.totalDistanceValue = totalDistanceValue;
        this.totalFuelFillValue = totalFuelFillValue;
        this.totalFuelTheftValue = totalFuelTheftValue;
        this.totalFuelConsumptionValue = totalFuelConsumptionValue;
        this.mileageValue = mileageValue;
        this.scrollView = scrollView;
    }

    /**
     * Binds a fuel_chart_summary_layout view that was inflated elsewhere, such as the summary
     * include of the fuel chart report.
     */
    public static FuelChartSummaryBinding bind(View view) {
        // Uses the default component; the cast throws ClassCastException if the binding the
        // framework builds for this layout is of another type.
        return (FuelChartSummaryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.fuel_chart_summary_layout);
    }

    /**
     * Report model kept for subclasses; nothing in this class reads or assigns it, so it stays
     * null until one does.
     */
    protected FuelChartSummaryReport report;
}
