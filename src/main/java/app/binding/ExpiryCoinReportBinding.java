/*
 * Abstract data-binding class for expiry_coin_report_layout with two bindable values, a label
 * string and an ExpiringCoinReportDto, which a concrete subclass writes through the abstract
 * setters. Both inflate overloads end in ViewDataBinding.inflateInternal; the three-argument
 * overload supplies DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.ExpiringCoinReportDto;

public abstract class ExpiryCoinReportBinding extends ViewDataBinding {
  @Bindable
  protected String mLabel;

  @Bindable
  protected ExpiringCoinReportDto mExpiringCoinReport;

  protected ExpiryCoinReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Both setters accept null, and what a setter does with its value is decided by the subclass.
   */
  public abstract void setExpiringCoinReport(@Nullable ExpiringCoinReportDto expiringCoinReport);

  public abstract void setLabel(@Nullable String label);

  @NonNull
  public static ExpiryCoinReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpiryCoinReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.expiry_coin_report_layout, root, attachToRoot, component);
  }
}
