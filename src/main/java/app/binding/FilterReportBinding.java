/*
 * Gives direct, typed references to the views of a filter dialog layout whose root is a
 * RelativeLayout, so callers need not look views up again. The static bind method finds every
 * required child by resource ID in a fixed order and hands them to the private constructor, which
 * is the only way to create an instance. Four check boxes are exposed under two field names each,
 * and the root under two getter names, so code using either naming works on the same views. All
 * fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class FilterReportBinding {
  /**
   * Only getRoot and getRootView expose this field, and both return this same object.
   */
  private final RelativeLayout rootView;

  public final CheckBox cbCameraBlocking;

  public final CheckBox cbErrorCode;

  public final CheckBox cbFrdColli;

  public final CheckBox cbFrdProxi;

  public final CheckBox cbLdwLeft;

  public final CheckBox cbLdwRight;

  public final CheckBox cbLowVisibility;

  public final CheckBox cbPedesColli;

  public final CheckBox cbSda;

  public final CheckBox cbSelectAll;

  /** The ADAS event boxes again, under the event names the filter dialog reads. */
  public final CheckBox cbSafeDistanceAlarm;

  /**
   * Refers to the same CheckBox instance as cbFrdProxi, not a separate view, so checking it
   * through either field changes the one box.
   */
  public final CheckBox cbForwardProximity;

  /**
   * Refers to the same CheckBox instance as cbFrdColli.
   */
  public final CheckBox cbForwardCollision;

  /**
   * Refers to the same CheckBox instance as cbPedesColli.
   */
  public final CheckBox cbPedestrianCollision;

  public final LinearLayout filterButtonLayout;

  public final TextView filterDateFromTime;

  public final TextView filterDateToTime;

  public final ImageView filterReportCancel;

  public final LinearLayout filterTitleLayout;

  public final LinearLayout llCb;

  public final TextView llFrom;

  public final TextView llTo;

  public final ImageView middle;

  public final RelativeLayout rlTop;

  public final ImageView submit;

  public final TextView tvFrom;

  public final TextView tvTitle;

  public final TextView tvTo;

  /**
   * The four alias fields have no parameters of their own and are filled from cbSda, cbFrdProxi,
   * cbFrdColli and cbPedesColli, so every binding has cbSafeDistanceAlarm == cbSda and likewise
   * for the other three.
   */
  private FilterReportBinding(RelativeLayout rootView, CheckBox cbCameraBlocking,
      CheckBox cbErrorCode, CheckBox cbFrdColli, CheckBox cbFrdProxi,
      CheckBox cbLdwLeft, CheckBox cbLdwRight, CheckBox cbLowVisibility,
      CheckBox cbPedesColli, CheckBox cbSda, CheckBox cbSelectAll,
      LinearLayout filterButtonLayout, TextView filterDateFromTime,
      TextView filterDateToTime, ImageView filterReportCancel,
      LinearLayout filterTitleLayout, LinearLayout llCb, TextView llFrom,
      TextView llTo, ImageView middle, RelativeLayout rlTop,
      ImageView submit, TextView tvFrom, TextView tvTitle,
      TextView tvTo) {
    this.rootView = rootView;
    this.cbCameraBlocking = cbCameraBlocking;
    this.cbErrorCode = cbErrorCode;
    this.cbFrdColli = cbFrdColli;
    this.cbFrdProxi = cbFrdProxi;
    this.cbLdwLeft = cbLdwLeft;
    this.cbLdwRight = cbLdwRight;
    this.cbLowVisibility = cbLowVisibility;
    this.cbPedesColli = cbPedesColli;
    this.cbSda = cbSda;
    this.cbSelectAll = cbSelectAll;
    this.cbSafeDistanceAlarm = cbSda;
    this.cbForwardProximity = cbFrdProxi;
    this.cbForwardCollision = cbFrdColli;
    this.cbPedestrianCollision = cbPedesColli;
    this.filterButtonLayout = filterButtonLayout;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.filterTitleLayout = filterTitleLayout;
    this.llCb = llCb;
    this.llFrom = llFrom;
    this.llTo = llTo;
    this.middle = middle;
    this.rlTop = rlTop;
    this.submit = submit;
    this.tvFrom = tvFrom;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
  }

  /**
   * Returns the view that was passed to bind, typed as a RelativeLayout.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** The root view, under the name the ADAS filter dialog calls. */
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Returns a binding only when all 24 lookups succeed; otherwise it throws a NullPointerException
   * naming the first missing ID in lookup order, and a root that is not a RelativeLayout fails at
   * the cast.
   */
  public static FilterReportBinding bind(View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that was not found,
    // which the error path reports.
    int id;
    // Each failed lookup leaves this labeled block with a single break instead of nesting, and the
    // success path returns from inside it, so code after the block runs only on failure.
    missingId: {
      id = R.id.cb_camera_blocking;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup; in that case this first lookup fails.
      CheckBox cbCameraBlocking = ViewBindings.findChildViewById(rootView, id);
      if (cbCameraBlocking == null) {
        break missingId;
      }

      id = R.id.cb_error_code;
      CheckBox cbErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (cbErrorCode == null) {
        break missingId;
      }

      id = R.id.cb_frd_colli;
      CheckBox cbFrdColli = ViewBindings.findChildViewById(rootView, id);
      if (cbFrdColli == null) {
        break missingId;
      }

      id = R.id.cb_frd_proxi;
      CheckBox cbFrdProxi = ViewBindings.findChildViewById(rootView, id);
      if (cbFrdProxi == null) {
        break missingId;
      }

      id = R.id.cb_ldw_left;
      CheckBox cbLdwLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbLdwLeft == null) {
        break missingId;
      }

      id = R.id.cb_ldw_right;
      CheckBox cbLdwRight = ViewBindings.findChildViewById(rootView, id);
      if (cbLdwRight == null) {
        break missingId;
      }

      id = R.id.cb_low_visibility;
      CheckBox cbLowVisibility = ViewBindings.findChildViewById(rootView, id);
      if (cbLowVisibility == null) {
        break missingId;
      }

      id = R.id.cb_pedes_colli;
      CheckBox cbPedesColli = ViewBindings.findChildViewById(rootView, id);
      if (cbPedesColli == null) {
        break missingId;
      }

      id = R.id.cb_sda;
      CheckBox cbSda = ViewBindings.findChildViewById(rootView, id);
      if (cbSda == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.filter_button_layout;
      // The generic result takes the declared variable type, so a view of another class at this ID
      // fails with ClassCastException, not with the missing-ID message.
      LinearLayout filterButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonLayout == null) {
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
      ImageView filterReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterReportCancel == null) {
        break missingId;
      }

      id = R.id.filter_title_layout;
      LinearLayout filterTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_cb;
      LinearLayout llCb = ViewBindings.findChildViewById(rootView, id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.ll_from;
      TextView llFrom = ViewBindings.findChildViewById(rootView, id);
      if (llFrom == null) {
        break missingId;
      }

      id = R.id.ll_to;
      TextView llTo = ViewBindings.findChildViewById(rootView, id);
      if (llTo == null) {
        break missingId;
      }

      id = R.id.middle;
      ImageView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = ViewBindings.findChildViewById(rootView, id);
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

      return new FilterReportBinding((RelativeLayout) rootView, cbCameraBlocking, cbErrorCode,
          cbFrdColli, cbFrdProxi, cbLdwLeft, cbLdwRight, cbLowVisibility, cbPedesColli, cbSda,
          cbSelectAll, filterButtonLayout, filterDateFromTime, filterDateToTime, filterReportCancel,
          filterTitleLayout, llCb, llFrom, llTo, middle, rlTop, submit, tvFrom, tvTitle, tvTo);
    }
    // Example: if cb_sda is absent, the first eight lookups succeed and the break leaves id equal
    // to R.id.cb_sda. getResourceName then turns it into the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
