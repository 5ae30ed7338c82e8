/*
 * Collects the DMS report filter controls under a RelativeLayout root: seven event checkboxes plus
 * a select-all box, from and to date and time text views, a title, and cancel and submit views.
 * bind resolves all fifteen by id in the order the fields are declared. It returns the full
 * binding or throws a NullPointerException naming the first id it cannot find. A layout change
 * that drops or renames any of them therefore fails at bind time rather than later.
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
 * Binding for dms report filter view.
 */
public final class FragmentFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCameraBlocking;

  @NonNull
  public final CheckBox cbDistraction;

  @NonNull
  public final CheckBox cbDriverAbsence;

  @NonNull
  public final CheckBox cbDrowsiness;

  @NonNull
  public final CheckBox cbPhone;

  /**
   * Only a view reference; this binding does not tie its checked state to the seven event boxes.
   */
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CheckBox cbSmoking;

  @NonNull
  public final CheckBox cbYawning;

  /**
   * filterDateFromTime and tvFrom are separate TextViews with their own ids, so the from range has
   * two views; the to range pairs filterDateToTime with tvTo in the same way.
   */
  @NonNull
  public final TextView filterDateFromTime;

  @NonNull
  public final TextView filterDateToTime;

  /**
   * Held as plain View, like submit, so the layout may use any view type for either control.
   */
  @NonNull
  public final View filterReportCancel;

  @NonNull
  public final View submit;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  private FragmentFilterBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbCameraBlocking, @NonNull CheckBox cbDistraction, @NonNull CheckBox cbDriverAbsence, @NonNull CheckBox cbDrowsiness, @NonNull CheckBox cbPhone, @NonNull CheckBox cbSelectAll, @NonNull CheckBox cbSmoking, @NonNull CheckBox cbYawning, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToTime, @NonNull View filterReportCancel, @NonNull View submit, @NonNull TextView tvFrom, @NonNull TextView tvTitle, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.cbCameraBlocking = cbCameraBlocking;
    this.cbDistraction = cbDistraction;
    this.cbDriverAbsence = cbDriverAbsence;
    this.cbDrowsiness = cbDrowsiness;
    this.cbPhone = cbPhone;
    this.cbSelectAll = cbSelectAll;
    this.cbSmoking = cbSmoking;
    this.cbYawning = cbYawning;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.submit = submit;
    this.tvFrom = tvFrom;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Lookups run in field order, and the first null ends the block. Example: if cb_driver_absence
    // is absent but every later id is present, the message names cb_driver_absence. If several
    // views are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.cb_camera_blocking;
      CheckBox cbCameraBlocking = ViewBindings.findChildViewById(rootView, id);
      if (cbCameraBlocking == null) {
        break missingId;
      }

      id = R.id.cb_distraction;
      CheckBox cbDistraction = ViewBindings.findChildViewById(rootView, id);
      if (cbDistraction == null) {
        break missingId;
      }

      id = R.id.cb_driver_absence;
      CheckBox cbDriverAbsence = ViewBindings.findChildViewById(rootView, id);
      if (cbDriverAbsence == null) {
        break missingId;
      }

      id = R.id.cb_drowsiness;
      CheckBox cbDrowsiness = ViewBindings.findChildViewById(rootView, id);
      if (cbDrowsiness == null) {
        break missingId;
      }

      id = R.id.cb_phone;
      CheckBox cbPhone = ViewBindings.findChildViewById(rootView, id);
      if (cbPhone == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_smoking;
      CheckBox cbSmoking = ViewBindings.findChildViewById(rootView, id);
      if (cbSmoking == null) {
        break missingId;
      }

      id = R.id.cb_yawning;
      CheckBox cbYawning = ViewBindings.findChildViewById(rootView, id);
      if (cbYawning == null) {
        break missingId;
      }

      id = R.id.filter_date_from_time;
      TextView filterDateFromTime = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromTime == null) {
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

      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException for
      // any root that is not a RelativeLayout.
      return new FragmentFilterBinding((RelativeLayout) rootView, cbCameraBlocking, cbDistraction, cbDriverAbsence, cbDrowsiness, cbPhone, cbSelectAll, cbSmoking, cbYawning, filterDateFromTime, filterDateToTime, filterReportCancel, submit, tvFrom, tvTitle, tvTo);
    }
    // Only the break path gets here, so id is the absent view's id; getResourceName turns it into
    // a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
