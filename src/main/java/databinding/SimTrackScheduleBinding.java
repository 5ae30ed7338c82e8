/*
 * Binds the sim_track_schedule layout: a vehicle spinner, from and to date and time labels, a
 * frequency input, a schedule button and the toolbar. inflate builds the layout with no parent and
 * calls bind. bind looks each view up by id in a fixed order and throws on the first absent one.
 * On success the caller gets getRoot for display and the fields for reading input.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for sim track schedule.
 */
public final class SimTrackScheduleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSchedule;

  /**
   * Date and time for each end are separate TextViews, so one start or end moment spans two fields
   * that the caller reads together.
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
   * An EditText, so the frequency arrives as text, and any numeric parsing happens outside this
   * binding.
   */
  @NonNull
  public final EditText frequencyInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner vehicleSpinner;

  private SimTrackScheduleBinding(@NonNull LinearLayout rootView, @NonNull Button btnSchedule, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToDate, @NonNull TextView filterDateToTime, @NonNull EditText frequencyInput, @NonNull Toolbar toolbar, @NonNull Spinner vehicleSpinner) {
    this.rootView = rootView;
    this.btnSchedule = btnSchedule;
    this.filterDateFromDate = filterDateFromDate;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToDate = filterDateToDate;
    this.filterDateToTime = filterDateToTime;
    this.frequencyInput = frequencyInput;
    this.toolbar = toolbar;
    this.vehicleSpinner = vehicleSpinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimTrackScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached root keeps its layout_ attributes unresolved until the caller attaches getRoot
    // somewhere.
    View root = inflater.inflate(R.layout.sim_track_schedule, null, false);
    return bind(root);
  }

  @NonNull
  public static SimTrackScheduleBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_schedule;
      Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      // Uses the same filter_date_from_date id as KmSummaryFilterDialogBinding. The search is
      // scoped to this root, so the two layouts do not interfere.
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

      id = R.id.frequency_input;
      EditText frequencyInput = ViewBindings.findChildViewById(rootView, id);
      if (frequencyInput == null) {
        break missingId;
      }

      // Checked after the dates and the frequency input. If both toolbar and vehicle_spinner are
      // missing, the message names toolbar, since it is tried first.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicle_spinner;
      Spinner vehicleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSpinner == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child lookup succeeded.
      return new SimTrackScheduleBinding((LinearLayout) rootView, btnSchedule, filterDateFromDate, filterDateFromTime, filterDateToDate, filterDateToTime, frequencyInput, toolbar, vehicleSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
