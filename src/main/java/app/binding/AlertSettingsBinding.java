/*
 * Looks up eight required child views (two text inputs, four switches, a close image and a button)
 * under a given root and keeps them, with the root cast to RelativeLayout, in one immutable
 * holder. The constructor is private, so the static bind method is the only way to build one. bind
 * tries each ID in turn and stops at the first one missing. It then throws a NullPointerException
 * naming that resource rather than returning a partial holder.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import co.tbtrack.gps.R;

/**
 * Every view field is final and checked non-null in bind, so once an instance exists callers can
 * use the fields without null checks.
 */
public final class AlertSettingsBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnView;

  @NonNull
  public final EditText etOverspeedRange;

  @NonNull
  public final EditText etStoppageRange;

  @NonNull
  public final SwitchCompat switchArea;

  @NonNull
  public final SwitchCompat switchDirection;

  @NonNull
  public final SwitchCompat switchScale;

  @NonNull
  public final SwitchCompat switchUnr;

  /**
   * Private so that instances only come from bind, after every view has been found. It only stores
   * the references.
   */
  private AlertSettingsBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView btnClose,
      @NonNull Button btnView, @NonNull EditText etOverspeedRange,
      @NonNull EditText etStoppageRange, @NonNull SwitchCompat switchArea,
      @NonNull SwitchCompat switchDirection, @NonNull SwitchCompat switchScale,
      @NonNull SwitchCompat switchUnr) {
    this.rootLayout = rootLayout;
    this.btnClose = btnClose;
    this.btnView = btnView;
    this.etOverspeedRange = etOverspeedRange;
    this.etStoppageRange = etStoppageRange;
    this.switchArea = switchArea;
    this.switchDirection = switchDirection;
    this.switchScale = switchScale;
    this.switchUnr = switchUnr;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Precondition: rootView must be the RelativeLayout at the top of the layout, and each looked-up
   * ID must be a descendant of the expected type. A view of the wrong type makes the matching cast
   * throw ClassCastException.
   */
  @NonNull
  public static AlertSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break leaves this block before the return, so reaching the code after the block always
    // means the lookup just tried came back null.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_view;
      Button btnView = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_view);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.et_overspeed_range;
      EditText etOverspeedRange = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_overspeed_range);
      if (etOverspeedRange == null) {
        break missingId;
      }

      id = R.id.et_stoppage_range;
      EditText etStoppageRange = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_stoppage_range);
      if (etStoppageRange == null) {
        break missingId;
      }

      id = R.id.switch_area;
      SwitchCompat switchArea = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.switch_area);
      if (switchArea == null) {
        break missingId;
      }

      id = R.id.switch_direction;
      SwitchCompat switchDirection = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.switch_direction);
      if (switchDirection == null) {
        break missingId;
      }

      id = R.id.switch_scale;
      SwitchCompat switchScale = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.switch_scale);
      if (switchScale == null) {
        break missingId;
      }

      id = R.id.switch_unr;
      SwitchCompat switchUnr = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.switch_unr);
      if (switchUnr == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so binding a child view instead of the layout
      // root fails here.
      return new AlertSettingsBinding((RelativeLayout) rootView, btnClose, btnView, etOverspeedRange,
          etStoppageRange, switchArea, switchDirection, switchScale, switchUnr);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed. For example, a
    // missing switch_scale is reported by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
