/*
 * Abstract holder for the filter dialog's views: a title row, client and transporter pickers with
 * their labels, and cancel and OK image buttons. A subclass passes each view in through the
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding unchanged. The fields are public and final, so screens read them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the client and transporter filter dialog binding.
 */
public abstract class FilterDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final LinearLayout filterButtonLayout;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final LinearLayout filterTitleLayout;

  @NonNull
  public final View filterTitleSeparator;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView spnrClient;

  @NonNull
  public final TextView spnrTransporters;

  @NonNull
  public final TextView tvSelectClient;

  @NonNull
  public final TextView tvSelectTransporter;

  /**
   * Arguments must arrive in exactly this order. Several share a type (five TextViews, two
   * ImageViews, two LinearLayouts), so swapping two of them would still compile and bind the wrong
   * view.
   */
  protected FilterDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView btnCancel
      , ImageView btnOk
      , LinearLayout filterButtonLayout
      , TextView filterTitle
      , LinearLayout filterTitleLayout
      , View filterTitleSeparator
      , RelativeLayout rlTop
      , TextView spnrClient
      , TextView spnrTransporters
      , TextView tvSelectClient
      , TextView tvSelectTransporter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.filterButtonLayout = filterButtonLayout;
    this.filterTitle = filterTitle;
    this.filterTitleLayout = filterTitleLayout;
    this.filterTitleSeparator = filterTitleSeparator;
    this.rlTop = rlTop;
    this.spnrClient = spnrClient;
    this.spnrTransporters = spnrTransporters;
    this.tvSelectClient = tvSelectClient;
    this.tvSelectTransporter = tvSelectTransporter;
  }
}
