/*
 * Abstract data-binding base for one fuel chart report row, holding the report and its title. Four
 * alias setters feed two abstract setters: setIndex and setTitle go to setReportTitle, and
 * setModel and setReportData go to setFuelReport, so a subclass implements only those two. The
 * location view is found by id at construction rather than passed in, and inflate builds the
 * binding through the data-binding library.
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

import com.renlavel.gps.tracker.model.FuelChartReportData;

import co.tbtrack.gps.R;

/**
 * Base of the fuel chart row binding: the row shown and the report title.
 */
public abstract class FuelChartItemBinding extends ViewDataBinding {
  /**
   * Nothing in this class writes it, because setFuelReport is abstract; getFuelReport returns it
   * as is, and it stays null until a subclass stores one.
   */
  @Nullable
  protected FuelChartReportData fuelReport;

  @Nullable
  protected String reportTitle;

  /** The row's location, which the adapters underline and make clickable. */
  @Nullable
  public final TextView locationText;

  protected FuelChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // The lookup runs once; findViewById yields null when the layout has no location_text view,
    // which is why this field is @Nullable.
    this.locationText = _root.findViewById(R.id.location_text);
  }

  /** The row number, shown as the report title. */
  public void setIndex(@Nullable String index) {
    // Index and title share one slot, so a later setTitle replaces the index and a later setIndex
    // replaces the title.
    setReportTitle(index);
  }

  public void setTitle(@Nullable String title) {
    setReportTitle(title);
  }

  public void setModel(@Nullable FuelChartReportData model) {
    setFuelReport(model);
  }

  public void setReportData(@Nullable FuelChartReportData reportData) {
    setFuelReport(reportData);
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
    // The class returned is the one the data-binding mapper registers for
    // fuel_chart_report_layout; the type argument only fixes the static type.
    return ViewDataBinding.<FuelChartItemBinding>inflateInternal(inflater, R.layout.fuel_chart_report_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
