/*
 * Binds the fuel fill and eject report filter: the fill and eject check boxes, the from and to
 * date texts with their labels, the title, and the cancel and submit views. Only bind is offered,
 * so the caller supplies a view tree already inflated under a RelativeLayout root. bind looks up
 * the nine children in a fixed order and throws naming the first id that is absent.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fuel fill eject report filter.
 */
public final class FuelFillEjectReportFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbFuelEject;

  @NonNull
  public final CheckBox cbFuelFill;

  @NonNull
  public final TextView filterDateFromTime;

  @NonNull
  public final TextView filterDateToTime;

  /**
   * Typed only as View, so any kind of view may carry filter_report_cancel; the same holds for
   * submit.
   */
  @NonNull
  public final View filterReportCancel;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final View submit;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  private FuelFillEjectReportFilterBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbFuelEject, @NonNull CheckBox cbFuelFill, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToTime, @NonNull View filterReportCancel, @NonNull TextView filterTitle, @NonNull View submit, @NonNull TextView tvFrom, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.cbFuelEject = cbFuelEject;
    this.cbFuelFill = cbFuelFill;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.filterTitle = filterTitle;
    this.submit = submit;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Every field is required: one missing id of the nine fails the whole bind, and no partial
   * binding is returned.
   */
  @NonNull
  public static FuelFillEjectReportFilterBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // A failed lookup jumps past the constructor to the throw that follows this block.
    missingId: {
      id = R.id.cb_fuel_eject;
      CheckBox cbFuelEject = ViewBindings.findChildViewById(rootView, id);
      if (cbFuelEject == null) {
        break missingId;
      }

      id = R.id.cb_fuel_fill;
      CheckBox cbFuelFill = ViewBindings.findChildViewById(rootView, id);
      if (cbFuelFill == null) {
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

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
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

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails.
      return new FuelFillEjectReportFilterBinding((RelativeLayout) rootView, cbFuelEject, cbFuelFill, filterDateFromTime, filterDateToTime, filterReportCancel, filterTitle, submit, tvFrom, tvTo);
    }
    // If cb_fuel_fill is missing but cb_fuel_eject is present, id holds R.id.cb_fuel_fill here,
    // and the message ends in a name of the form package:id/cb_fuel_fill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
