/*
 * Abstract base for a row binding that carries a serial-number string and one
 * DriverAssignmentReportResponseModel. Subclasses implement the setters and must store into index
 * and item, because the getters read those fields back. inflate has the data-binding library
 * inflate driver_assignment_report_layout and returns the binding it creates, typed as this base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;

import co.tbtrack.gps.R;

/**
 * Base of the driver assignment row binding: the serial number and the row shown.
 */
public abstract class DriverItemBinding extends ViewDataBinding {
  @Nullable
  protected String index;

  @Nullable
  protected DriverAssignmentReportResponseModel item;

  protected DriverItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIndex(@Nullable String index);

  @Nullable
  public String getIndex() {
    return index;
  }

  public abstract void setItem(@Nullable DriverAssignmentReportResponseModel item);

  @Nullable
  public DriverAssignmentReportResponseModel getItem() {
    return item;
  }

  @NonNull
  public static DriverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root at once. With false, root only supplies
    // layout params and the caller adds the view itself.
    return ViewDataBinding.<DriverItemBinding>inflateInternal(inflater, R.layout.driver_assignment_report_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
