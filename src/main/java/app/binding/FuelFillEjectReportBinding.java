/*
 * Abstract binding for the fuel fill and eject report layout, holding its title TextView and the
 * two bound variables that a concrete subclass applies through setTitle and setReportData. Both
 * inflate overloads end in inflateInternal with the same layout resource, and the shorter one
 * supplies the default binding component from DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.FuelChartReportData;

public abstract class FuelFillEjectReportBinding extends ViewDataBinding{
    @NonNull
    public final TextView titleText;

    /**
     * Values for subclasses to bind; both setters accept null.
     */
    protected String title;

    protected FuelChartReportData reportData;
    protected FuelFillEjectReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static FuelFillEjectReportBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FuelFillEjectReportBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that the binding created for this layout resource is a subclass of this
        // type.
        return ((FuelFillEjectReportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fuel_fill_eject_report_layout, root, attachToRoot, component));
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setReportData(@Nullable FuelChartReportData reportData);

}
