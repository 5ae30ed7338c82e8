/*
 * Wraps the sensor report filter dialog: four date and time text views, OK and cancel views, a
 * title and a report type spinner under a RelativeLayout root. bind checks each id in a fixed
 * order and returns a binding only when all eight exist; otherwise it throws, naming the first one
 * missing. There is no inflate, so the caller passes in a root that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for sensor report filter dialog.
 */
public final class SensorReportFilterDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filterDateFromDate;

  @NonNull
  public final TextView filterDateFromTime;

  @NonNull
  public final TextView filterDateToDate;

  @NonNull
  public final TextView filterDateToTime;

  /**
   * Cancel and OK are plain View, so any view class in the layout satisfies bind.
   */
  @NonNull
  public final View filterReportCancel;

  @NonNull
  public final View filterReportOk;

  @NonNull
  public final TextView filterTitle;

  /**
   * The spinner is handed over as it is; its adapter and selection stay whatever the caller sets
   * on it.
   */
  @NonNull
  public final Spinner reportTypeSpinner;

  private SensorReportFilterDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToDate, @NonNull TextView filterDateToTime, @NonNull View filterReportCancel, @NonNull View filterReportOk, @NonNull TextView filterTitle, @NonNull Spinner reportTypeSpinner) {
    this.rootView = rootView;
    this.filterDateFromDate = filterDateFromDate;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToDate = filterDateToDate;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.filterReportOk = filterReportOk;
    this.filterTitle = filterTitle;
    this.reportTypeSpinner = reportTypeSpinner;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorReportFilterDialogBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // With the date fields present but filter_report_ok missing, id is R.id.filter_report_ok at
      // the break, and the title and spinner are not searched.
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

      // Checked last, so a layout lacking both the title and the spinner reports filter_title.
      id = R.id.report_type_spinner;
      Spinner reportTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeSpinner == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root class.
      return new SensorReportFilterDialogBinding((RelativeLayout) rootView, filterDateFromDate, filterDateFromTime, filterDateToDate, filterDateToTime, filterReportCancel, filterReportOk, filterTitle, reportTypeSpinner);
    }
    // Converts the id kept at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
