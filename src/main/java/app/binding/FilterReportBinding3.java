/*
 * Collects the driving-behaviour report filter controls under a RelativeLayout root: from and to
 * date and time fields, four event checkboxes, a title, and cancel and submit views. bind looks up
 * all eleven by id in a fixed order. It returns a binding holding every one of them, or throws a
 * NullPointerException for the first one absent, with no partial result.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for driving behaviour report filter.
 */
public final class FilterReportBinding3 {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, like submit, so the layout may use any view type for the cancel control.
   */
  @NonNull
  public final View filterReportCancel;

  /**
   * Resolved from R.id.tv_from rather than an id matching this field's name; fromTimeText likewise
   * comes from filter_date_from_time.
   */
  @NonNull
  public final TextView fromDateText;

  @NonNull
  public final TextView fromTimeText;

  /**
   * The four checkboxes are independent references; nothing in this binding links their checked
   * states.
   */
  @NonNull
  public final CheckBox harshAccelerationCheck;

  @NonNull
  public final CheckBox harshBrakingCheck;

  @NonNull
  public final CheckBox harshCorneringCheck;

  @NonNull
  public final CheckBox overSpeedCheck;

  @NonNull
  public final View submit;

  @NonNull
  public final TextView titleText;

  /**
   * Resolved from R.id.tv_to, and toTimeText from filter_date_to_time, so renaming an id in the
   * layout means changing the lookup in bind, not this field.
   */
  @NonNull
  public final TextView toDateText;

  @NonNull
  public final TextView toTimeText;

  private FilterReportBinding3(@NonNull RelativeLayout rootView, @NonNull View filterReportCancel, @NonNull TextView fromDateText, @NonNull TextView fromTimeText, @NonNull CheckBox harshAccelerationCheck, @NonNull CheckBox harshBrakingCheck, @NonNull CheckBox harshCorneringCheck, @NonNull CheckBox overSpeedCheck, @NonNull View submit, @NonNull TextView titleText, @NonNull TextView toDateText, @NonNull TextView toTimeText) {
    this.rootView = rootView;
    this.filterReportCancel = filterReportCancel;
    this.fromDateText = fromDateText;
    this.fromTimeText = fromTimeText;
    this.harshAccelerationCheck = harshAccelerationCheck;
    this.harshBrakingCheck = harshBrakingCheck;
    this.harshCorneringCheck = harshCorneringCheck;
    this.overSpeedCheck = overSpeedCheck;
    this.submit = submit;
    this.titleText = titleText;
    this.toDateText = toDateText;
    this.toTimeText = toTimeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterReportBinding3 bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Each successful lookup falls through to the next, and a null breaks past the return.
    // Example: with tv_from present but filter_date_from_time absent, id is
    // R.id.filter_date_from_time at the break, and the message ends with a name of the form
    // package:id/filter_date_from_time.
    missingId: {
      id = R.id.filter_report_cancel;
      View filterReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterReportCancel == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView fromDateText = ViewBindings.findChildViewById(rootView, id);
      if (fromDateText == null) {
        break missingId;
      }

      id = R.id.filter_date_from_time;
      TextView fromTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeText == null) {
        break missingId;
      }

      id = R.id.harsh_acceleration_check;
      CheckBox harshAccelerationCheck = ViewBindings.findChildViewById(rootView, id);
      if (harshAccelerationCheck == null) {
        break missingId;
      }

      id = R.id.harsh_braking_check;
      CheckBox harshBrakingCheck = ViewBindings.findChildViewById(rootView, id);
      if (harshBrakingCheck == null) {
        break missingId;
      }

      id = R.id.harsh_cornering_check;
      CheckBox harshCorneringCheck = ViewBindings.findChildViewById(rootView, id);
      if (harshCorneringCheck == null) {
        break missingId;
      }

      id = R.id.over_speed_check;
      CheckBox overSpeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (overSpeedCheck == null) {
        break missingId;
      }

      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView toDateText = ViewBindings.findChildViewById(rootView, id);
      if (toDateText == null) {
        break missingId;
      }

      id = R.id.filter_date_to_time;
      TextView toTimeText = ViewBindings.findChildViewById(rootView, id);
      if (toTimeText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so inflating this layout with a different root type
      // throws ClassCastException here.
      return new FilterReportBinding3((RelativeLayout) rootView, filterReportCancel, fromDateText, fromTimeText, harshAccelerationCheck, harshBrakingCheck, harshCorneringCheck, overSpeedCheck, submit, titleText, toDateText, toTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
