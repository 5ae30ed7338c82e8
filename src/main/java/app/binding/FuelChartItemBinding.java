package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.FuelChartReportData;

import co.tbtrack.gps.R;

/**
 * Base of the fuel chart row binding: the row shown and the report title.
 */
public abstract class FuelChartItemBinding extends ViewDataBinding {
  @Nullable
  protected FuelChartReportData fuelReport;

  @Nullable
  protected String reportTitle;

  protected FuelChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFuelReport(@Nullable FuelChartReportData fuelReport);

  @Nullable
  public FuelChartReportData getFuelReport() {
    return fuelReport;
  }

  public abstract void setReportTitle(@Nullable String reportTitle);

  @Nullable
  public String getReportTitle() {
    return reportTitle;
  }

  @NonNull
  public static FuelChartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FuelChartItemBinding>inflateInternal(inflater, R.layout.fuel_chart_report_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
