/*
 * Holds typed references to the views of one device-entry form and builds them from an already
 * inflated root view. The static bind method looks up each required descendant by resource id in a
 * fixed order and casts it to the expected widget type. Only when every lookup succeeds does it
 * pass all the views to the private constructor. The first id that cannot be found ends the
 * lookups and is turned into a resource name for the thrown exception. Callers then read the
 * public final fields directly and use getRoot for the RelativeLayout that bind was given.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null by
 * the time a caller sees the object.
 */
public final class AddDeviceBinding {
  /**
   * The same view that bind received, kept private and exposed through getRoot; bind casts it, so
   * it is always a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id add_attendance; this field and the next two add a Text suffix that their ids
   * lack, so a search by field name will not find the layout id.
   */
  @NonNull
  public final TextView addAttendanceText;

  @NonNull
  public final TextView addTimezoneText;

  @NonNull
  public final TextView addVideoDeviceTypeText;

  /**
   * This and the other container fields are layout groups rather than input widgets; bind finds
   * and stores them the same way as the inputs, by id and a checked cast.
   */
  @NonNull
  public final RelativeLayout attendanceContainer;

  /**
   * Bound from the id attendance_view, not from an id named after the field, so renaming either
   * side means keeping the lookup in bind in step.
   */
  @NonNull
  public final RadioGroup attendanceGroup;

  /**
   * Declared as a TextView rather than a Button, so the element under btn_save must be a TextView
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CheckBox cbActive;

  @NonNull
  public final CheckBox cbAirCondition;

  @NonNull
  public final CheckBox cbIgnitionWireConnected;

  @NonNull
  public final CheckBox cbIgnitionWireNot;

  @NonNull
  public final LinearLayout clientContainer;

  /**
   * editTextHours and editTextMinutes are the only lookups whose ids are in camelCase; R.id names
   * follow the layout ids verbatim, so the spelling cannot be changed here alone.
   */
  @NonNull
  public final EditText editTextHours;

  @NonNull
  public final EditText editTextMinutes;

  @NonNull
  public final EditText etImei;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSimNumber;

  @NonNull
  public final EditText etVideoDeviceImei;

  @NonNull
  public final EditText etVideoDevicePassword;

  @NonNull
  public final EditText etVideoDeviceUsername;

  /**
   * Looked up on its own by id, apart from attendanceGroup; bind checks only that each id resolves
   * to a view of the right type, not how the views are nested.
   */
  @NonNull
  public final RadioButton ibutton;

  @NonNull
  public final RadioButton rfid;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The only Spinner on the form; bind sets no adapter or listener on it, so whatever it shows
   * must be supplied by the caller after binding.
   */
  @NonNull
  public final Spinner spinner;

  /**
   * The three Switch fields are only stored; bind reads none of their checked states and attaches
   * no listeners.
   */
  @NonNull
  public final Switch switchAttendanceBtn;

  @NonNull
  public final Switch switchTimezoneBtn;

  @NonNull
  public final Switch switchVideoBtn;

  @NonNull
  public final LinearLayout timezoneContainer;

  @NonNull
  public final TextView tvClient;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSelectClient;

  @NonNull
  public final TextView tvSelectDeviceType;

  @NonNull
  public final TextView tvSelectSimOperatorType;

  @NonNull
  public final TextView tvSelectVideoDeviceType;

  @NonNull
  public final TextView tvSimNumber;

  @NonNull
  public final TextView tvSimOperatorType;

  @NonNull
  public final TextView tvTimezoneSetting;

  @NonNull
  public final TextView tvVideoDeviceImei;

  @NonNull
  public final TextView tvVideoDevicePassword;

  @NonNull
  public final TextView tvVideoDeviceType;

  @NonNull
  public final TextView tvVideoDeviceUsername;

  @NonNull
  public final TextView usernameConstraints;

  @NonNull
  public final LinearLayout videoContainer;

  /**
   * Distinct from videoContainer: this is a RelativeLayout found under video_container_layout,
   * while videoContainer is a LinearLayout found under video_container.
   */
  @NonNull
  public final RelativeLayout videoContainerLayout;

  /**
   * Stores each argument unchanged in the field of the same name; it does no lookups or checks of
   * its own and relies on bind having already rejected every null view.
   */
  private AddDeviceBinding(@NonNull RelativeLayout rootView, @NonNull TextView addAttendanceText,
      @NonNull TextView addTimezoneText, @NonNull TextView addVideoDeviceTypeText,
      @NonNull RelativeLayout attendanceContainer, @NonNull RadioGroup attendanceGroup,
      @NonNull TextView btnSave, @NonNull CheckBox cbActive, @NonNull CheckBox cbAirCondition,
      @NonNull CheckBox cbIgnitionWireConnected, @NonNull CheckBox cbIgnitionWireNot,
      @NonNull LinearLayout clientContainer, @NonNull EditText editTextHours,
      @NonNull EditText editTextMinutes, @NonNull EditText etImei, @NonNull EditText etPassword,
      @NonNull EditText etSimNumber, @NonNull EditText etVideoDeviceImei,
      @NonNull EditText etVideoDevicePassword, @NonNull EditText etVideoDeviceUsername,
      @NonNull RadioButton ibutton, @NonNull RadioButton rfid, @NonNull ScrollView scrollView,
      @NonNull Spinner spinner, @NonNull Switch switchAttendanceBtn,
      @NonNull Switch switchTimezoneBtn, @NonNull Switch switchVideoBtn,
      @NonNull LinearLayout timezoneContainer, @NonNull TextView tvClient,
      @NonNull TextView tvDeviceType, @NonNull TextView tvImei, @NonNull TextView tvPassword,
      @NonNull TextView tvSelectClient, @NonNull TextView tvSelectDeviceType,
      @NonNull TextView tvSelectSimOperatorType, @NonNull TextView tvSelectVideoDeviceType,
      @NonNull TextView tvSimNumber, @NonNull TextView tvSimOperatorType,
      @NonNull TextView tvTimezoneSetting, @NonNull TextView tvVideoDeviceImei,
      @NonNull TextView tvVideoDevicePassword, @NonNull TextView tvVideoDeviceType,
      @NonNull TextView tvVideoDeviceUsername, @NonNull TextView usernameConstraints,
      @NonNull LinearLayout videoContainer, @NonNull RelativeLayout videoContainerLayout) {
    this.rootView = rootView;
    this.addAttendanceText = addAttendanceText;
    this.addTimezoneText = addTimezoneText;
    this.addVideoDeviceTypeText = addVideoDeviceTypeText;
    this.attendanceContainer = attendanceContainer;
    this.attendanceGroup = attendanceGroup;
    this.btnSave = btnSave;
    this.cbActive = cbActive;
    this.cbAirCondition = cbAirCondition;
    this.cbIgnitionWireConnected = cbIgnitionWireConnected;
    this.cbIgnitionWireNot = cbIgnitionWireNot;
    this.clientContainer = clientContainer;
    this.editTextHours = editTextHours;
    this.editTextMinutes = editTextMinutes;
    this.etImei = etImei;
    this.etPassword = etPassword;
    this.etSimNumber = etSimNumber;
    this.etVideoDeviceImei = etVideoDeviceImei;
    this.etVideoDevicePassword = etVideoDevicePassword;
    this.etVideoDeviceUsername = etVideoDeviceUsername;
    this.ibutton = ibutton;
    this.rfid = rfid;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.switchAttendanceBtn = switchAttendanceBtn;
    this.switchTimezoneBtn = switchTimezoneBtn;
    this.switchVideoBtn = switchVideoBtn;
    this.timezoneContainer = timezoneContainer;
    this.tvClient = tvClient;
    this.tvDeviceType = tvDeviceType;
    this.tvImei = tvImei;
    this.tvPassword = tvPassword;
    this.tvSelectClient = tvSelectClient;
    this.tvSelectDeviceType = tvSelectDeviceType;
    this.tvSelectSimOperatorType = tvSelectSimOperatorType;
    this.tvSelectVideoDeviceType = tvSelectVideoDeviceType;
    this.tvSimNumber = tvSimNumber;
    this.tvSimOperatorType = tvSimOperatorType;
    this.tvTimezoneSetting = tvTimezoneSetting;
    this.tvVideoDeviceImei = tvVideoDeviceImei;
    this.tvVideoDevicePassword = tvVideoDevicePassword;
    this.tvVideoDeviceType = tvVideoDeviceType;
    this.tvVideoDeviceUsername = tvVideoDeviceUsername;
    this.usernameConstraints = usernameConstraints;
    this.videoContainer = videoContainer;
    this.videoContainerLayout = videoContainerLayout;
  }

  /**
   * Returns the root that bind received rather than doing a new lookup, so every call yields the
   * same instance.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the expected layout. Each id below is searched among its
   * descendants, and the final cast needs rootView to be a RelativeLayout; otherwise a
   * ClassCastException follows once all lookups have passed.
   */
  @NonNull
  public static AddDeviceBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it names exactly the view that came
    // back null.
    int id;
    // A labeled block: break missingId jumps past the return to the shared failure code, so one
    // throw serves all 45 lookups instead of one per view.
    missingId: {
      id = R.id.add_attendance;
      // A view that exists under the id but has another type throws ClassCastException on this
      // cast instead of reaching the missing-id path, which only handles null results.
      TextView addAttendanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addAttendanceText == null) {
        break missingId;
      }

      id = R.id.add_timezone;
      TextView addTimezoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTimezoneText == null) {
        break missingId;
      }

      id = R.id.add_video_device_type;
      TextView addVideoDeviceTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addVideoDeviceTypeText == null) {
        break missingId;
      }

      id = R.id.attendance_container;
      RelativeLayout attendanceContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (attendanceContainer == null) {
        break missingId;
      }

      id = R.id.attendance_view;
      RadioGroup attendanceGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (attendanceGroup == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_active;
      CheckBox cbActive = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbActive == null) {
        break missingId;
      }

      id = R.id.cb_air_condition;
      CheckBox cbAirCondition = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAirCondition == null) {
        break missingId;
      }

      id = R.id.cb_ignition_wire_connected;
      CheckBox cbIgnitionWireConnected = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbIgnitionWireConnected == null) {
        break missingId;
      }

      id = R.id.cb_ignition_wire_not;
      CheckBox cbIgnitionWireNot = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbIgnitionWireNot == null) {
        break missingId;
      }

      id = R.id.client_container;
      LinearLayout clientContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientContainer == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several views are absent:
      // only the first missing one in this sequence appears in the message.
      id = R.id.editTextHours;
      EditText editTextHours = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextHours == null) {
        break missingId;
      }

      id = R.id.editTextMinutes;
      EditText editTextMinutes = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextMinutes == null) {
        break missingId;
      }

      id = R.id.et_imei;
      EditText etImei = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etImei == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_sim_number;
      EditText etSimNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSimNumber == null) {
        break missingId;
      }

      id = R.id.et_video_device_imei;
      EditText etVideoDeviceImei = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVideoDeviceImei == null) {
        break missingId;
      }

      id = R.id.et_video_device_password;
      EditText etVideoDevicePassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVideoDevicePassword == null) {
        break missingId;
      }

      id = R.id.et_video_device_username;
      EditText etVideoDeviceUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVideoDeviceUsername == null) {
        break missingId;
      }

      id = R.id.ibutton;
      RadioButton ibutton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ibutton == null) {
        break missingId;
      }

      id = R.id.rfid;
      RadioButton rfid = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rfid == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.switch_attendance_btn;
      Switch switchAttendanceBtn = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchAttendanceBtn == null) {
        break missingId;
      }

      id = R.id.switch_timezone_btn;
      Switch switchTimezoneBtn = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchTimezoneBtn == null) {
        break missingId;
      }

      id = R.id.switch_video_btn;
      Switch switchVideoBtn = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchVideoBtn == null) {
        break missingId;
      }

      id = R.id.timezone_container;
      LinearLayout timezoneContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timezoneContainer == null) {
        break missingId;
      }

      id = R.id.tv_client;
      TextView tvClient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClient == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_select_client;
      TextView tvSelectClient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClient == null) {
        break missingId;
      }

      id = R.id.tv_select_device_type;
      TextView tvSelectDeviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDeviceType == null) {
        break missingId;
      }

      // The id is spelled tv_Select_… with a capital S, as is the next one, while the field uses
      // ordinary camelCase; the R.id name has to match the layout exactly.
      id = R.id.tv_Select_sim_operator_type;
      TextView tvSelectSimOperatorType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSimOperatorType == null) {
        break missingId;
      }

      id = R.id.tv_Select_video_device_type;
      TextView tvSelectVideoDeviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVideoDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_sim_number;
      TextView tvSimNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimNumber == null) {
        break missingId;
      }

      id = R.id.tv_sim_operator_type;
      TextView tvSimOperatorType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimOperatorType == null) {
        break missingId;
      }

      id = R.id.tv_timezone_setting;
      TextView tvTimezoneSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneSetting == null) {
        break missingId;
      }

      id = R.id.tv_video_device_imei;
      TextView tvVideoDeviceImei = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDeviceImei == null) {
        break missingId;
      }

      id = R.id.tv_video_device_password;
      TextView tvVideoDevicePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDevicePassword == null) {
        break missingId;
      }

      id = R.id.tv_video_device_type;
      TextView tvVideoDeviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_video_device_username;
      TextView tvVideoDeviceUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDeviceUsername == null) {
        break missingId;
      }

      id = R.id.username_constraints;
      TextView usernameConstraints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameConstraints == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 45 child views were found
      // with the expected types.
      id = R.id.video_container_layout;
      RelativeLayout videoContainerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainerLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many parameters
      // share a type, so swapping two TextViews would still compile but bind the wrong views to
      // the fields.
      return new AddDeviceBinding((RelativeLayout) rootView, addAttendanceText, addTimezoneText,
          addVideoDeviceTypeText, attendanceContainer, attendanceGroup, btnSave, cbActive,
          cbAirCondition, cbIgnitionWireConnected, cbIgnitionWireNot, clientContainer,
          editTextHours, editTextMinutes, etImei, etPassword, etSimNumber, etVideoDeviceImei,
          etVideoDevicePassword, etVideoDeviceUsername, ibutton, rfid, scrollView, spinner,
          switchAttendanceBtn, switchTimezoneBtn, switchVideoBtn, timezoneContainer, tvClient,
          tvDeviceType, tvImei, tvPassword, tvSelectClient, tvSelectDeviceType,
          tvSelectSimOperatorType, tvSelectVideoDeviceType, tvSimNumber, tvSimOperatorType,
          tvTimezoneSetting, tvVideoDeviceImei, tvVideoDevicePassword, tvVideoDeviceType,
          tvVideoDeviceUsername, usernameConstraints, videoContainer, videoContainerLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so if btn_save is missing while every earlier lookup succeeded, the
    // message ends in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the non-null promise of every field, because a partly filled binding is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
