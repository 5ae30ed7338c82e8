/*
 * Base of a data-bound sensor report row. Subclasses store the row index string and the
 * SensorReportData item through their setters, and the getters return whatever was last stored, or
 * null until set. inflate lets the data-binding library build the layout's concrete subclass.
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

import com.renlavel.gps.tracker.model.SensorReportData;

import co.tbtrack.gps.R;

/**
 * Base of the sensor report row binding: the location text, the serial number and the row shown.
 */
public abstract class SensorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLocation;

  /**
   * Protected so subclass setters can write it; getIndex reads it back unchanged.
   */
  @Nullable
  protected String index;

  @Nullable
  protected SensorReportData item;

  protected SensorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocation = tvLocation;
  }

  public abstract void setIndex(@Nullable String index);

  @Nullable
  public String getIndex() {
    return index;
  }

  public abstract void setItem(@Nullable SensorReportData item);

  @Nullable
  public SensorReportData getItem() {
    return item;
  }

  @NonNull
  public static SensorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; root and attachToRoot act as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<SensorItemBinding>inflateInternal(inflater, R.layout.sensor_report_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
