package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.FuelChartSummaryReport;

public abstract class FuelChartSummaryBinding extends ViewDataBinding {

    protected FuelChartSummaryBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Protected so a subclass can store and read the bound report. It is null until assigned.
     */
    protected FuelChartSummaryReport report;
}
