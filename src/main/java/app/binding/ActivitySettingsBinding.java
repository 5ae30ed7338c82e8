/*
 * Collects the settings screen's controls (a radio group, checkboxes, spinners, switches and text
 * views) from a LinearLayout root into public final fields, plus the toolbar include wrapped in
 * its own binding. inflate creates the layout detached and hands it to bind. bind looks up
 * twenty-one ids in a fixed order and either builds the binding or throws, naming the first
 * missing id. The binding holds no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for activity settings.
 */
public final class ActivitySettingsBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup defaultActivityGroup;

  @NonNull
  public final CheckBox downloadXlsxView;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final CheckBox lblLiveMapInfoWindow;

  @NonNull
  public final TextView lblPassword;

  @NonNull
  public final CheckBox lblTimeFormat;

  @NonNull
  public final CheckBox reportFilterPersistView;

  @NonNull
  public final CheckBox soundNotificationView;

  @NonNull
  public final Spinner sprDistanceUnit;

  @NonNull
  public final Spinner sprVolumeUnit;

  @NonNull
  public final SwitchCompat switchLiveMapAnimation;

  @NonNull
  public final SwitchCompat switchLiveMapDrawRoute;

  @NonNull
  public final SwitchCompat switchLiveMapZoomIn;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final SwitchCompat switchSort;

  /**
   * A binding over the included toolbar layout rather than a view, so the toolbar's children are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvVehicleProfile;

  @NonNull
  public final LinearLayout unitsLayout;

  @NonNull
  public final CheckBox vibrateNotificationView;

  @NonNull
  public final CheckBox voiceNotificationView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the arguments
   * follow the ids sorted by name, the same order as the lookups.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup defaultActivityGroup, @NonNull CheckBox downloadXlsxView, @NonNull Spinner languageSpinner, @NonNull CheckBox lblLiveMapInfoWindow, @NonNull TextView lblPassword, @NonNull CheckBox lblTimeFormat, @NonNull CheckBox reportFilterPersistView, @NonNull CheckBox soundNotificationView, @NonNull Spinner sprDistanceUnit, @NonNull Spinner sprVolumeUnit, @NonNull SwitchCompat switchLiveMapAnimation, @NonNull SwitchCompat switchLiveMapDrawRoute, @NonNull SwitchCompat switchLiveMapZoomIn, @NonNull SwitchCompat switchNotification, @NonNull SwitchCompat switchSort, @NonNull ToolbarBinding toolbarLayout, @NonNull TextView tvProfile, @NonNull TextView tvVehicleProfile, @NonNull LinearLayout unitsLayout, @NonNull CheckBox vibrateNotificationView, @NonNull CheckBox voiceNotificationView) {
    this.rootView = rootView;
    this.defaultActivityGroup = defaultActivityGroup;
    this.downloadXlsxView = downloadXlsxView;
    this.languageSpinner = languageSpinner;
    this.lblLiveMapInfoWindow = lblLiveMapInfoWindow;
    this.lblPassword = lblPassword;
    this.lblTimeFormat = lblTimeFormat;
    this.reportFilterPersistView = reportFilterPersistView;
    this.soundNotificationView = soundNotificationView;
    this.sprDistanceUnit = sprDistanceUnit;
    this.sprVolumeUnit = sprVolumeUnit;
    this.switchLiveMapAnimation = switchLiveMapAnimation;
    this.switchLiveMapDrawRoute = switchLiveMapDrawRoute;
    this.switchLiveMapZoomIn = switchLiveMapZoomIn;
    this.switchNotification = switchNotification;
    this.switchSort = switchSort;
    this.toolbarLayout = toolbarLayout;
    this.tvProfile = tvProfile;
    this.tvVehicleProfile = tvVehicleProfile;
    this.unitsLayout = unitsLayout;
    this.vibrateNotificationView = vibrateNotificationView;
    this.voiceNotificationView = voiceNotificationView;
  }

  /**
   * Returns the same LinearLayout that was passed to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the root comes back detached and layout
    // parameters declared on it are not applied.
    View root = inflater.inflate(R.layout.activity_settings, null, false);
    return bind(root);
  }

  /**
   * Requires every listed id to exist below rootView and rootView itself to be a LinearLayout;
   * otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // The ids are checked one at a time in the order written. The first null result breaks out and
    // skips every later lookup, so a layout missing both tv_profile and units_layout reports
    // tv_profile.
    missingId: {
      id = R.id.default_activity_group;
      // findChildViewById searches below rootView and returns the view typed to the variable, so a
      // view of another class fails with ClassCastException at this assignment.
      RadioGroup defaultActivityGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultActivityGroup == null) {
        break missingId;
      }

      id = R.id.download_xlsx_view;
      CheckBox downloadXlsxView = ViewBindings.findChildViewById(rootView, id);
      if (downloadXlsxView == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.lbl_live_map_info_window;
      CheckBox lblLiveMapInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (lblLiveMapInfoWindow == null) {
        break missingId;
      }

      id = R.id.lbl_password;
      TextView lblPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblPassword == null) {
        break missingId;
      }

      id = R.id.lbl_timeFormat;
      CheckBox lblTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeFormat == null) {
        break missingId;
      }

      id = R.id.report_filter_persist_view;
      CheckBox reportFilterPersistView = ViewBindings.findChildViewById(rootView, id);
      if (reportFilterPersistView == null) {
        break missingId;
      }

      id = R.id.sound_notification_view;
      CheckBox soundNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (soundNotificationView == null) {
        break missingId;
      }

      id = R.id.spr_distance_unit;
      Spinner sprDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (sprDistanceUnit == null) {
        break missingId;
      }

      id = R.id.spr_volume_unit;
      Spinner sprVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (sprVolumeUnit == null) {
        break missingId;
      }

      id = R.id.switch_live_map_animation;
      // The five switch lookups are typed as SwitchCompat, so those ids must name SwitchCompat
      // views or subclasses in the layout.
      SwitchCompat switchLiveMapAnimation = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveMapAnimation == null) {
        break missingId;
      }

      id = R.id.switch_live_map_draw_route;
      SwitchCompat switchLiveMapDrawRoute = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveMapDrawRoute == null) {
        break missingId;
      }

      id = R.id.switch_live_map_zoom_in;
      SwitchCompat switchLiveMapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveMapZoomIn == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switch_sort;
      SwitchCompat switchSort = ViewBindings.findChildViewById(rootView, id);
      if (switchSort == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar view is wrapped as soon as it is found, before the remaining lookups run; if a
      // later id is missing, this wrapper is simply dropped.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_profile;
      TextView tvVehicleProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleProfile == null) {
        break missingId;
      }

      id = R.id.units_layout;
      // Only the container is kept; its children are not bound here and must be reached through
      // it.
      LinearLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      id = R.id.vibrate_notification_view;
      CheckBox vibrateNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (vibrateNotificationView == null) {
        break missingId;
      }

      id = R.id.voice_notification_view;
      CheckBox voiceNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (voiceNotificationView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, defaultActivityGroup, downloadXlsxView, languageSpinner, lblLiveMapInfoWindow, lblPassword, lblTimeFormat, reportFilterPersistView, soundNotificationView, sprDistanceUnit, sprVolumeUnit, switchLiveMapAnimation, switchLiveMapDrawRoute, switchLiveMapZoomIn, switchNotification, switchSort, toolbarLayout, tvProfile, tvVehicleProfile, unitsLayout, vibrateNotificationView, voiceNotificationView);
    }
    // id still holds the failed lookup, and getResourceName turns it into the full
    // package:type/entry name for the message, for example one ending in id/units_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that guard against a layout mismatch must catch NullPointerException, the type
    // thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
