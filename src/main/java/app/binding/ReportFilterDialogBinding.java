/*
 * Wraps a report filter dialog that is already inflated. bind checks for six checkboxes, four date
 * and time fields, the OK and cancel views and the title under the given root, in a fixed order.
 * It returns a binding holding them all, or throws as soon as one is missing. There is no inflate
 * method here, so callers inflate the layout themselves and pass in its root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for report filter dialog.
 */
public final class ReportFilterDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six checkboxes are handed over as they are; the binding keeps no checked state of its own,
   * so reading them gives whatever the dialog currently shows.
   */
  @NonNull
  public final CheckBox cbAc;

  @NonNull
  public final CheckBox cbIdle;

  @NonNull
  public final CheckBox cbOff;

  @NonNull
  public final CheckBox cbOn;

  @NonNull
  public final CheckBox cbOverspeed;

  @NonNull
  public final CheckBox cbUnr;

  /**
   * Four separate text views hold the start and end of the range, each split into a date and a
   * time.
   */
  @NonNull
  public final TextView filterDateFromDate;

  @NonNull
  public final TextView filterDateFromTime;

  @NonNull
  public final TextView filterDateToDate;

  @NonNull
  public final TextView filterDateToTime;

  /**
   * Cancel and OK are typed as plain View, so bind accepts any view class for them.
   */
  @NonNull
  public final View filterReportCancel;

  @NonNull
  public final View filterReportOk;

  @NonNull
  public final TextView filterTitle;

  private ReportFilterDialogBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAc, @NonNull CheckBox cbIdle, @NonNull CheckBox cbOff, @NonNull CheckBox cbOn, @NonNull CheckBox cbOverspeed, @NonNull CheckBox cbUnr, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToDate, @NonNull TextView filterDateToTime, @NonNull View filterReportCancel, @NonNull View filterReportOk, @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.cbAc = cbAc;
    this.cbIdle = cbIdle;
    this.cbOff = cbOff;
    this.cbOn = cbOn;
    this.cbOverspeed = cbOverspeed;
    this.cbUnr = cbUnr;
    this.filterDateFromDate = filterDateFromDate;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToDate = filterDateToDate;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.filterReportOk = filterReportOk;
    this.filterTitle = filterTitle;
  }

  /**
   * Returns the same view that bind received, already cast to RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFilterDialogBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with id still
    // set. The label shares the name missingId with the later String; Java allows this because
    // labels and variables live in separate namespaces.
    missingId: {
      // Lookups run in this order. With cb_ac and cb_idle present but cb_off absent, id holds
      // R.id.cb_off at the break, and the message names cb_off even if later views are missing
      // too.
      id = R.id.cb_ac;
      CheckBox cbAc = ViewBindings.findChildViewById(rootView, id);
      if (cbAc == null) {
        break missingId;
      }

      id = R.id.cb_idle;
      CheckBox cbIdle = ViewBindings.findChildViewById(rootView, id);
      if (cbIdle == null) {
        break missingId;
      }

      id = R.id.cb_off;
      CheckBox cbOff = ViewBindings.findChildViewById(rootView, id);
      if (cbOff == null) {
        break missingId;
      }

      id = R.id.cb_on;
      CheckBox cbOn = ViewBindings.findChildViewById(rootView, id);
      if (cbOn == null) {
        break missingId;
      }

      id = R.id.cb_overspeed;
      CheckBox cbOverspeed = ViewBindings.findChildViewById(rootView, id);
      if (cbOverspeed == null) {
        break missingId;
      }

      id = R.id.cb_unr;
      CheckBox cbUnr = ViewBindings.findChildViewById(rootView, id);
      if (cbUnr == null) {
        break missingId;
      }

      id = R.id.filter_date_from_date;
      TextView filterDateFromDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromDate == null) {
        break missingId;
      }

      id = R.id.filter_date_from_time;
      TextView filterDateFromTime = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromTime == null) {
        break missingId;
      }

      id = R.id.filter_date_to_date;
      TextView filterDateToDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToDate == null) {
        break missingId;
      }

      id = R.id.filter_date_to_time;
      TextView filterDateToTime = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToTime == null) {
        break missingId;
      }

      id = R.id.filter_report_cancel;
      View filterReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterReportCancel == null) {
        break missingId;
      }

      id = R.id.filter_report_ok;
      View filterReportOk = ViewBindings.findChildViewById(rootView, id);
      if (filterReportOk == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ReportFilterDialogBinding((RelativeLayout) rootView, cbAc, cbIdle, cbOff, cbOn, cbOverspeed, cbUnr, filterDateFromDate, filterDateFromTime, filterDateToDate, filterDateToTime, filterReportCancel, filterReportOk, filterTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
