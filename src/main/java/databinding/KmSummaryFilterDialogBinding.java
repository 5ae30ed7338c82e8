/*
 * Binds the five child views of the km summary filter dialog layout to final fields in one pass.
 * Only bind is offered, so the caller inflates the layout itself, passes its root, and reads the
 * date labels, title and buttons from the returned object.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for km summary filter dialog.
 */
public final class KmSummaryFilterDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under filter_report_cancel, an id that differs from the field name, as does okButton
   * with filter_report_ok.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * The from and to date views use the filter_date_* ids also looked up by
   * SimTrackScheduleBinding. Each binding searches only below its own root, so the shared names do
   * not clash.
   */
  @NonNull
  public final TextView fromDateView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView toDateView;

  private KmSummaryFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull TextView fromDateView, @NonNull Button okButton, @NonNull TextView titleView, @NonNull TextView toDateView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fromDateView = fromDateView;
    this.okButton = okButton;
    this.titleView = titleView;
    this.toDateView = toDateView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run cancel, from date, OK, title, to date. If both buttons are missing, the message
   * names filter_report_cancel, since that id is tried first.
   */
  @NonNull
  public static KmSummaryFilterDialogBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.filter_report_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.filter_date_from_date;
      TextView fromDateView = ViewBindings.findChildViewById(rootView, id);
      if (fromDateView == null) {
        break missingId;
      }

      id = R.id.filter_report_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.filter_date_to_date;
      TextView toDateView = ViewBindings.findChildViewById(rootView, id);
      if (toDateView == null) {
        break missingId;
      }

      // Throws ClassCastException if the dialog's root view is not a LinearLayout.
      return new KmSummaryFilterDialogBinding((LinearLayout) rootView, cancelButton, fromDateView, okButton, titleView, toDateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
