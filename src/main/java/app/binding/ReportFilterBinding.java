/*
 * Looks up the views of a report filter layout under a RelativeLayout root and keeps them in final
 * fields. The static bind method finds each required child by id in a fixed order. The first child
 * that is absent stops the search and raises an exception naming that id. Only when all twelve are
 * found does bind call the private constructor, which stores each view and then copies four of
 * them into second fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import co.tbtrack.gps.R;

import androidx.viewbinding.ViewBindings;

public final class ReportFilterBinding {
  /**
   * The view given to bind, cast to RelativeLayout, and reachable only through getRoot.
   */
  private final RelativeLayout rootView;

  public final LinearLayout filterButtonLayout;

  public final TextView filterDateMonthYear;

  public final ImageView filterReportCancel;

  public final ImageView filterReportOk;

  public final TextView filterTitle;

  public final LinearLayout filterTitleLayout;

  /**
   * Typed as a plain View, so bind applies no cast to it and any view class at that id is
   * accepted.
   */
  public final View filterTitleSeparator;

  public final TextView filterType;

  public final RelativeLayout rlTop;

  public final RelativeLayout rlType;

  public final TextView selectMonth;

  public final Spinner vehicleLogSpnrType;

  /** The month field, spinner and buttons again, under the names the vehicle log filter reads. */
  public final TextView dateMonthYearText;

  public final Spinner typeSpinner;

  public final ImageView okButton;

  public final ImageView cancelButton;

  private ReportFilterBinding(RelativeLayout rootView,
      LinearLayout filterButtonLayout, TextView filterDateMonthYear,
      ImageView filterReportCancel, ImageView filterReportOk,
      TextView filterTitle, LinearLayout filterTitleLayout,
      View filterTitleSeparator, TextView filterType,
      RelativeLayout rlTop, RelativeLayout rlType, TextView selectMonth,
      Spinner vehicleLogSpnrType) {
    this.rootView = rootView;
    this.filterButtonLayout = filterButtonLayout;
    this.filterDateMonthYear = filterDateMonthYear;
    this.filterReportCancel = filterReportCancel;
    this.filterReportOk = filterReportOk;
    this.filterTitle = filterTitle;
    this.filterTitleLayout = filterTitleLayout;
    this.filterTitleSeparator = filterTitleSeparator;
    this.filterType = filterType;
    this.rlTop = rlTop;
    this.rlType = rlType;
    this.selectMonth = selectMonth;
    this.vehicleLogSpnrType = vehicleLogSpnrType;
    // These pairs take no parameters of their own, so each is the same object as its source. For
    // example, after construction okButton == filterReportOk.
    this.dateMonthYearText = filterDateMonthYear;
    this.typeSpinner = vehicleLogSpnrType;
    this.okButton = filterReportOk;
    this.cancelButton = filterReportCancel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The cast of rootView to RelativeLayout happens only after every lookup succeeds. A root of the
   * wrong type therefore surfaces as a ClassCastException, not as the missing-view error.
   */
  public static ReportFilterBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup writes its id into id before searching. A break therefore leaves
    // id holding the first absent view's id for the message below.
    missingId: {
      id = R.id.filter_button_layout;
      // If a view exists at the id but has another class, the cast throws ClassCastException here
      // instead of taking the break.
      LinearLayout filterButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterButtonLayout == null) {
        break missingId;
      }

      id = R.id.filter_date_month_year;
      TextView filterDateMonthYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterDateMonthYear == null) {
        break missingId;
      }

      id = R.id.filter_report_cancel;
      ImageView filterReportCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterReportCancel == null) {
        break missingId;
      }

      id = R.id.filter_report_ok;
      ImageView filterReportOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterReportOk == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filter_title_layout;
      LinearLayout filterTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterTitleLayout == null) {
        break missingId;
      }

      id = R.id.filter_title_separator;
      View filterTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleSeparator == null) {
        break missingId;
      }

      id = R.id.filter_type;
      TextView filterType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.select_month;
      TextView selectMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectMonth == null) {
        break missingId;
      }

      id = R.id.vehicle_log_spnr_type;
      Spinner vehicleLogSpnrType = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (vehicleLogSpnrType == null) {
        break missingId;
      }

      return new ReportFilterBinding((RelativeLayout) rootView, filterButtonLayout,
          filterDateMonthYear, filterReportCancel, filterReportOk, filterTitle, filterTitleLayout,
          filterTitleSeparator, filterType, rlTop, rlType, selectMonth, vehicleLogSpnrType);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking select_month ends up here with a message ending in that id's
    // resource name. No view from the layout is kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
