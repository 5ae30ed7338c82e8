/*
 * Wraps the inflated live info view, rooted in a CoordinatorLayout, and exposes twenty required
 * child views. These are a RelativeLayout, a speed gauge, two LinearLayouts, three icons and
 * thirteen text views. bind is the only way to build one. It looks each id up once in a fixed
 * order and either returns a binding with every field non-null or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.github.anastr.speedviewlib.SpeedView;

import co.tbtrack.gps.R;

/**
 * Binding for the live map info sheet: rlInfoBottom is the bottom sheet, holding the speed gauge,
 * the day's figures, the address and the row of history, notification, driver, lock and share
 * buttons.
 */
public final class LiveInfoBinding {
  /**
   * bind's final cast requires the inflated layout's top view to be a CoordinatorLayout, and
   * throws ClassCastException otherwise.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound to R.id.btn_address, not an id matching the field name. Several fields differ from their
   * ids, for example driverText is tv_driver and shareText is tv_share, so search the layout by
   * the id used in bind.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView driverText;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final ImageView ivAc;

  @NonNull
  public final ImageView ivBtry;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView odometerText;

  @NonNull
  public final RelativeLayout rlInfoBottom;

  @NonNull
  public final TextView satelliteText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView signalIcon;

  /**
   * The cast at its lookup requires the view with id speed_view to be this library class or a
   * subclass of it.
   */
  @NonNull
  public final SpeedView speedView;

  @NonNull
  public final TextView stopDurationText;

  @NonNull
  public final TextView todayDurationText;

  @NonNull
  public final TextView todayKmText;

  @NonNull
  public final TextView tvBtry;

  @NonNull
  public final TextView tvLiveAddress;

  @NonNull
  public final LinearLayout weightLayout;

  /**
   * Parameters follow the field order, and bind looks the ids up in that same order. Thirteen of
   * the parameters are TextViews, so two of them passed in the wrong order would compile but fill
   * the wrong fields.
   */
  private LiveInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout addressLayout, @NonNull TextView distanceText, @NonNull TextView driverText, @NonNull TextView historyText, @NonNull ImageView ivAc, @NonNull ImageView ivBtry, @NonNull TextView lockText, @NonNull TextView notificationText, @NonNull TextView odometerText, @NonNull RelativeLayout rlInfoBottom, @NonNull TextView satelliteText, @NonNull TextView shareText, @NonNull ImageView signalIcon, @NonNull SpeedView speedView, @NonNull TextView stopDurationText, @NonNull TextView todayDurationText, @NonNull TextView todayKmText, @NonNull TextView tvBtry, @NonNull TextView tvLiveAddress, @NonNull LinearLayout weightLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.distanceText = distanceText;
    this.driverText = driverText;
    this.historyText = historyText;
    this.ivAc = ivAc;
    this.ivBtry = ivBtry;
    this.lockText = lockText;
    this.notificationText = notificationText;
    this.odometerText = odometerText;
    this.rlInfoBottom = rlInfoBottom;
    this.satelliteText = satelliteText;
    this.shareText = shareText;
    this.signalIcon = signalIcon;
    this.speedView = speedView;
    this.stopDurationText = stopDurationText;
    this.todayDurationText = todayDurationText;
    this.todayKmText = todayKmText;
    this.tvBtry = tvBtry;
    this.tvLiveAddress = tvLiveAddress;
    this.weightLayout = weightLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search only below rootView, so a root that is not a ViewGroup fails at the first id,
   * btn_address. Each found view is cast to its local's type, throwing ClassCastException on a
   * mismatch.
   */
  @NonNull
  public static LiveInfoBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_address;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView driverText = ViewBindings.findChildViewById(rootView, id);
      if (driverText == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.iv_ac;
      ImageView ivAc = ViewBindings.findChildViewById(rootView, id);
      if (ivAc == null) {
        break missingId;
      }

      // iv_btry and tv_btry are separate ids, one for an ImageView and one for a TextView, and
      // both must be present; the vehicle row binding reads the same two ids within its own
      // layout.
      id = R.id.iv_btry;
      ImageView ivBtry = ViewBindings.findChildViewById(rootView, id);
      if (ivBtry == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView lockText = ViewBindings.findChildViewById(rootView, id);
      if (lockText == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.odometer_text;
      TextView odometerText = ViewBindings.findChildViewById(rootView, id);
      if (odometerText == null) {
        break missingId;
      }

      // Example of the early exit: if the first nine views are found but rl_info_bottom is
      // missing, id holds R.id.rl_info_bottom at the break. The message names it, and
      // satellite_text through weight_layout are never looked up.
      id = R.id.rl_info_bottom;
      RelativeLayout rlInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoBottom == null) {
        break missingId;
      }

      id = R.id.satellite_text;
      TextView satelliteText = ViewBindings.findChildViewById(rootView, id);
      if (satelliteText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.signal_icon;
      ImageView signalIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.speed_view;
      SpeedView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.stop_duration_text;
      TextView stopDurationText = ViewBindings.findChildViewById(rootView, id);
      if (stopDurationText == null) {
        break missingId;
      }

      id = R.id.today_duration_text;
      TextView todayDurationText = ViewBindings.findChildViewById(rootView, id);
      if (todayDurationText == null) {
        break missingId;
      }

      id = R.id.today_km_text;
      TextView todayKmText = ViewBindings.findChildViewById(rootView, id);
      if (todayKmText == null) {
        break missingId;
      }

      id = R.id.tv_btry;
      TextView tvBtry = ViewBindings.findChildViewById(rootView, id);
      if (tvBtry == null) {
        break missingId;
      }

      id = R.id.tv_live_address;
      TextView tvLiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveAddress == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      LinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root cast runs last.
      return new LiveInfoBinding((CoordinatorLayout) rootView, addressLayout, distanceText, driverText, historyText, ivAc, ivBtry, lockText, notificationText, odometerText, rlInfoBottom, satelliteText, shareText, signalIcon, speedView, stopDurationText, todayDurationText, todayKmText, tvBtry, tvLiveAddress, weightLayout);
    }
    // The message carries the full resource name with package, type and entry, such as one ending
    // in id/rl_info_bottom in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
