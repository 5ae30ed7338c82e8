/*
 * View-binding holder for a form rooted in a LinearLayout: bind looks up 36 children by id, one
 * after another, and gives up at the first id with no view, throwing a NullPointerException that
 * names it. If every lookup succeeds, the private constructor keeps each view in a public final
 * field, so callers get either a full set of non-null references or an exception. The class holds
 * only those references and never searches the tree again after bind returns.
 */
package app.customfield;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fragment transporter add.
 */
public final class FragmentTransporterAddBinding {
  /**
   * Stored private and handed out by getRoot; it is the argument of bind cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * addressRadiusInfo and poiRadiusInfo are typed as View, so their lookups accept any widget
   * class and fail only when the id is absent.
   */
  @NonNull
  public final View addressRadiusInfo;

  @NonNull
  public final Button btnSave;

  /**
   * The three CheckBox fields expose the widgets themselves; checked state is read from the views
   * each time, not copied here.
   */
  @NonNull
  public final CheckBox cbEnabled;

  @NonNull
  public final CheckBox cbInactiveAfterSubsExpire;

  @NonNull
  public final CheckBox cbSubscriptionAll;

  /**
   * clientLayout and distanceLayoutContainer must be LinearLayouts under their ids; any other
   * container class makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout clientLayout;

  @NonNull
  public final LinearLayout distanceLayoutContainer;

  /**
   * All eleven EditText fields are live references: reading their text gives the current input,
   * and this class applies no parsing or limits.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAddressRadius;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etExpiryMessageDayCount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final EditText etPoiRadius;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final View poiRadiusInfo;

  /**
   * The three subscription date fields are TextViews, so their lookups require that class or a
   * subclass of it.
   */
  @NonNull
  public final TextView subsDueDate;

  @NonNull
  public final TextView subsExtendDate;

  @NonNull
  public final TextView subsStartDate;

  @NonNull
  public final TextView tvClientLabel;

  @NonNull
  public final TextView tvCompanyNameLabel;

  @NonNull
  public final TextView tvConfirmPasswordLabel;

  @NonNull
  public final TextView tvLanguageLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TextView tvSelectClient;

  @NonNull
  public final TextView tvSelectInactiveTime;

  @NonNull
  public final TextView tvSelectLanguage;

  @NonNull
  public final TextView tvSelectTimezone;

  @NonNull
  public final TextView tvSubsDueDateLabel;

  @NonNull
  public final TextView tvSubsExtendDateLabel;

  @NonNull
  public final TextView tvSubsStartDateLabel;

  @NonNull
  public final TextView tvTimezoneLabel;

  @NonNull
  public final TextView tvUsernameLabel;

  /**
   * Parameters come in the same order as the lookups in bind; several share a type, so a change in
   * order on one side only would pair fields with the wrong views without any error.
   */
  private FragmentTransporterAddBinding(@NonNull LinearLayout rootView, @NonNull View addressRadiusInfo, @NonNull Button btnSave, @NonNull CheckBox cbEnabled, @NonNull CheckBox cbInactiveAfterSubsExpire, @NonNull CheckBox cbSubscriptionAll, @NonNull LinearLayout clientLayout, @NonNull LinearLayout distanceLayoutContainer, @NonNull EditText etAddress, @NonNull EditText etAddressRadius, @NonNull EditText etCompanyName, @NonNull EditText etConfirmPassword, @NonNull EditText etEmail, @NonNull EditText etExpiryMessageDayCount, @NonNull EditText etName, @NonNull EditText etPassword, @NonNull EditText etPhoneNo, @NonNull EditText etPoiRadius, @NonNull EditText etUsername, @NonNull View poiRadiusInfo, @NonNull TextView subsDueDate, @NonNull TextView subsExtendDate, @NonNull TextView subsStartDate, @NonNull TextView tvClientLabel, @NonNull TextView tvCompanyNameLabel, @NonNull TextView tvConfirmPasswordLabel, @NonNull TextView tvLanguageLabel, @NonNull TextView tvPasswordLabel, @NonNull TextView tvSelectClient, @NonNull TextView tvSelectInactiveTime, @NonNull TextView tvSelectLanguage, @NonNull TextView tvSelectTimezone, @NonNull TextView tvSubsDueDateLabel, @NonNull TextView tvSubsExtendDateLabel, @NonNull TextView tvSubsStartDateLabel, @NonNull TextView tvTimezoneLabel, @NonNull TextView tvUsernameLabel) {
    this.rootView = rootView;
    this.addressRadiusInfo = addressRadiusInfo;
    this.btnSave = btnSave;
    this.cbEnabled = cbEnabled;
    this.cbInactiveAfterSubsExpire = cbInactiveAfterSubsExpire;
    this.cbSubscriptionAll = cbSubscriptionAll;
    this.clientLayout = clientLayout;
    this.distanceLayoutContainer = distanceLayoutContainer;
    this.etAddress = etAddress;
    this.etAddressRadius = etAddressRadius;
    this.etCompanyName = etCompanyName;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etExpiryMessageDayCount = etExpiryMessageDayCount;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhoneNo = etPhoneNo;
    this.etPoiRadius = etPoiRadius;
    this.etUsername = etUsername;
    this.poiRadiusInfo = poiRadiusInfo;
    this.subsDueDate = subsDueDate;
    this.subsExtendDate = subsExtendDate;
    this.subsStartDate = subsStartDate;
    this.tvClientLabel = tvClientLabel;
    this.tvCompanyNameLabel = tvCompanyNameLabel;
    this.tvConfirmPasswordLabel = tvConfirmPasswordLabel;
    this.tvLanguageLabel = tvLanguageLabel;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvSelectClient = tvSelectClient;
    this.tvSelectInactiveTime = tvSelectInactiveTime;
    this.tvSelectLanguage = tvSelectLanguage;
    this.tvSelectTimezone = tvSelectTimezone;
    this.tvSubsDueDateLabel = tvSubsDueDateLabel;
    this.tvSubsExtendDateLabel = tvSubsExtendDateLabel;
    this.tvSubsStartDateLabel = tvSubsStartDateLabel;
    this.tvTimezoneLabel = tvTimezoneLabel;
    this.tvUsernameLabel = tvUsernameLabel;
  }

  /**
   * Returns the captured root; all public view fields are its descendants.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * bind inflates nothing; the root must already contain every id below, and rootView itself must
   * be a LinearLayout.
   */
  @NonNull
  public static FragmentTransporterAddBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.address_radius_info;
      // findChildViewById yields null only when no view under rootView has the id; a view with
      // that id but an incompatible class instead throws ClassCastException at the typed
      // assignment.
      View addressRadiusInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressRadiusInfo == null) {
        break missingId;
      }

      // btn_save, client_layout, distance_layout_container, subs_start_date, tv_client_label and
      // tv_select_client are also used by VehicleAddBinding; R ids are shared across layouts, but
      // each search is scoped to the rootView passed in.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // CheckBox extends Button, yet a plain Button under cb_enabled would still fail here, since
      // the local is typed CheckBox.
      id = R.id.cb_enabled;
      CheckBox cbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (cbEnabled == null) {
        break missingId;
      }

      id = R.id.cb_inactive_after_subs_expire;
      CheckBox cbInactiveAfterSubsExpire = ViewBindings.findChildViewById(rootView, id);
      if (cbInactiveAfterSubsExpire == null) {
        break missingId;
      }

      id = R.id.cb_subscription_all;
      CheckBox cbSubscriptionAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscriptionAll == null) {
        break missingId;
      }

      id = R.id.client_layout;
      LinearLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.distance_layout_container;
      LinearLayout distanceLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayoutContainer == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_address_radius;
      EditText etAddressRadius = ViewBindings.findChildViewById(rootView, id);
      if (etAddressRadius == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      // Example: a layout without et_email but with everything before it stops here after eleven
      // successful lookups, with id = R.id.et_email; et_expiry_message_day_count and later ids are
      // never checked.
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_expiry_message_day_count;
      EditText etExpiryMessageDayCount = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryMessageDayCount == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // et_password and et_confirm_password are separate required lookups; nothing here compares
      // their contents.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      EditText etPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.et_poi_radius;
      EditText etPoiRadius = ViewBindings.findChildViewById(rootView, id);
      if (etPoiRadius == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // Second of the View-typed lookups; like address_radius_info it never fails on class.
      id = R.id.poi_radius_info;
      View poiRadiusInfo = ViewBindings.findChildViewById(rootView, id);
      if (poiRadiusInfo == null) {
        break missingId;
      }

      id = R.id.subs_due_date;
      TextView subsDueDate = ViewBindings.findChildViewById(rootView, id);
      if (subsDueDate == null) {
        break missingId;
      }

      id = R.id.subs_extend_date;
      TextView subsExtendDate = ViewBindings.findChildViewById(rootView, id);
      if (subsExtendDate == null) {
        break missingId;
      }

      id = R.id.subs_start_date;
      TextView subsStartDate = ViewBindings.findChildViewById(rootView, id);
      if (subsStartDate == null) {
        break missingId;
      }

      id = R.id.tv_client_label;
      TextView tvClientLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClientLabel == null) {
        break missingId;
      }

      id = R.id.tv_company_name_label;
      TextView tvCompanyNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password_label;
      TextView tvConfirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPasswordLabel == null) {
        break missingId;
      }

      // Every label TextView is as mandatory as the inputs; bind has no optional lookup.
      id = R.id.tv_language_label;
      TextView tvLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageLabel == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_client;
      TextView tvSelectClient = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClient == null) {
        break missingId;
      }

      id = R.id.tv_select_inactive_time;
      TextView tvSelectInactiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectInactiveTime == null) {
        break missingId;
      }

      id = R.id.tv_select_language;
      TextView tvSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLanguage == null) {
        break missingId;
      }

      id = R.id.tv_select_timezone;
      TextView tvSelectTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTimezone == null) {
        break missingId;
      }

      id = R.id.tv_subs_due_date_label;
      TextView tvSubsDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsDueDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_subs_extend_date_label;
      TextView tvSubsExtendDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsExtendDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_subs_start_date_label;
      TextView tvSubsStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsStartDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_timezone_label;
      TextView tvTimezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_username_label;
      TextView tvUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLabel == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all 36 lookups pass, so a root of another class
      // surfaces as ClassCastException, not as a missing-view message.
      return new FragmentTransporterAddBinding((LinearLayout) rootView, addressRadiusInfo, btnSave, cbEnabled, cbInactiveAfterSubsExpire, cbSubscriptionAll, clientLayout, distanceLayoutContainer, etAddress, etAddressRadius, etCompanyName, etConfirmPassword, etEmail, etExpiryMessageDayCount, etName, etPassword, etPhoneNo, etPoiRadius, etUsername, poiRadiusInfo, subsDueDate, subsExtendDate, subsStartDate, tvClientLabel, tvCompanyNameLabel, tvConfirmPasswordLabel, tvLanguageLabel, tvPasswordLabel, tvSelectClient, tvSelectInactiveTime, tvSelectLanguage, tvSelectTimezone, tvSubsDueDateLabel, tvSubsExtendDateLabel, tvSubsStartDateLabel, tvTimezoneLabel, tvUsernameLabel);
    }
    // Only a break reaches here, with id set to the failed lookup; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
