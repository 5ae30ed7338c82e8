/*
 * View-binding holder for a form whose root is a LinearLayout: bind walks 36 child ids in a fixed
 * order, and the first id that finds no view ends the walk with a NullPointerException naming that
 * id. When all are present the private constructor stores each view in a public final field, so a
 * holder is either complete or never exists. The holder caches references only; it keeps no state
 * of its own and never re-queries the tree, so a newly inflated layout needs a fresh bind.
 */
package app.binding;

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
 * Binding for fragment vehicle add.
 */
public final class VehicleAddBinding {
  /**
   * Kept private and returned by getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field, clientLayout and distanceLayoutContainer require containers of class LinearLayout
   * under their ids; a view of another class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout attachCoinLayout;

  @NonNull
  public final Button btnSave;

  /**
   * The checkboxes are exposed as widgets only; their checked state lives in the views and is read
   * from there, not mirrored in this class.
   */
  @NonNull
  public final CheckBox cbCoinAssign;

  @NonNull
  public final CheckBox cbLock;

  @NonNull
  public final CheckBox cbNewCoin;

  @NonNull
  public final LinearLayout clientLayout;

  @NonNull
  public final LinearLayout distanceLayoutContainer;

  /**
   * Each EditText field is a live reference, so its text is whatever the user has typed at the
   * moment it is read.
   */
  @NonNull
  public final EditText etChassisNo;

  @NonNull
  public final EditText etCompressorNo;

  @NonNull
  public final EditText etCreatedBy;

  @NonNull
  public final EditText etIdleMinutes;

  @NonNull
  public final EditText etMileage;

  @NonNull
  public final EditText etOverSpeed;

  @NonNull
  public final EditText etSim;

  @NonNull
  public final EditText etSimIccId;

  @NonNull
  public final EditText etVehicleNo;

  /**
   * Typed as plain View, so any widget class under idle_time_info is accepted without a cast
   * failure.
   */
  @NonNull
  public final View idleTimeInfo;

  @NonNull
  public final TextView subsEndDate;

  @NonNull
  public final TextView subsStartDate;

  @NonNull
  public final TextView tvAttachCoinLabel;

  @NonNull
  public final TextView tvClientLabel;

  @NonNull
  public final TextView tvDeviceLabel;

  @NonNull
  public final TextView tvIdleTimeHr;

  @NonNull
  public final TextView tvIdleTimeMint;

  @NonNull
  public final TextView tvMileageLabel;

  @NonNull
  public final TextView tvOverSpeedLabel;

  @NonNull
  public final TextView tvSelectAttachCoin;

  @NonNull
  public final TextView tvSelectClient;

  @NonNull
  public final TextView tvSelectDevice;

  @NonNull
  public final TextView tvSelectTransporter;

  @NonNull
  public final TextView tvSelectVehicleType;

  @NonNull
  public final TextView tvSubsEndDateLabel;

  @NonNull
  public final TextView tvSubsStartDateLabel;

  @NonNull
  public final TextView tvTransporterLabel;

  @NonNull
  public final TextView tvVehicleNoLabel;

  @NonNull
  public final TextView tvVehicleTypeLabel;

  /**
   * Takes its views in the same order as the lookups in bind; since it is private and bind passes
   * only non-null locals, every public field of an instance is non-null.
   */
  private VehicleAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout attachCoinLayout, @NonNull Button btnSave, @NonNull CheckBox cbCoinAssign, @NonNull CheckBox cbLock, @NonNull CheckBox cbNewCoin, @NonNull LinearLayout clientLayout, @NonNull LinearLayout distanceLayoutContainer, @NonNull EditText etChassisNo, @NonNull EditText etCompressorNo, @NonNull EditText etCreatedBy, @NonNull EditText etIdleMinutes, @NonNull EditText etMileage, @NonNull EditText etOverSpeed, @NonNull EditText etSim, @NonNull EditText etSimIccId, @NonNull EditText etVehicleNo, @NonNull View idleTimeInfo, @NonNull TextView subsEndDate, @NonNull TextView subsStartDate, @NonNull TextView tvAttachCoinLabel, @NonNull TextView tvClientLabel, @NonNull TextView tvDeviceLabel, @NonNull TextView tvIdleTimeHr, @NonNull TextView tvIdleTimeMint, @NonNull TextView tvMileageLabel, @NonNull TextView tvOverSpeedLabel, @NonNull TextView tvSelectAttachCoin, @NonNull TextView tvSelectClient, @NonNull TextView tvSelectDevice, @NonNull TextView tvSelectTransporter, @NonNull TextView tvSelectVehicleType, @NonNull TextView tvSubsEndDateLabel, @NonNull TextView tvSubsStartDateLabel, @NonNull TextView tvTransporterLabel, @NonNull TextView tvVehicleNoLabel, @NonNull TextView tvVehicleTypeLabel) {
    this.rootView = rootView;
    this.attachCoinLayout = attachCoinLayout;
    this.btnSave = btnSave;
    this.cbCoinAssign = cbCoinAssign;
    this.cbLock = cbLock;
    this.cbNewCoin = cbNewCoin;
    this.clientLayout = clientLayout;
    this.distanceLayoutContainer = distanceLayoutContainer;
    this.etChassisNo = etChassisNo;
    this.etCompressorNo = etCompressorNo;
    this.etCreatedBy = etCreatedBy;
    this.etIdleMinutes = etIdleMinutes;
    this.etMileage = etMileage;
    this.etOverSpeed = etOverSpeed;
    this.etSim = etSim;
    this.etSimIccId = etSimIccId;
    // Field assignments follow parameter order; reordering parameters without reordering the call
    // in bind would silently swap views of the same type.
    this.etVehicleNo = etVehicleNo;
    this.idleTimeInfo = idleTimeInfo;
    this.subsEndDate = subsEndDate;
    this.subsStartDate = subsStartDate;
    this.tvAttachCoinLabel = tvAttachCoinLabel;
    this.tvClientLabel = tvClientLabel;
    this.tvDeviceLabel = tvDeviceLabel;
    this.tvIdleTimeHr = tvIdleTimeHr;
    this.tvIdleTimeMint = tvIdleTimeMint;
    this.tvMileageLabel = tvMileageLabel;
    this.tvOverSpeedLabel = tvOverSpeedLabel;
    this.tvSelectAttachCoin = tvSelectAttachCoin;
    this.tvSelectClient = tvSelectClient;
    this.tvSelectDevice = tvSelectDevice;
    this.tvSelectTransporter = tvSelectTransporter;
    this.tvSelectVehicleType = tvSelectVehicleType;
    this.tvSubsEndDateLabel = tvSubsEndDateLabel;
    this.tvSubsStartDateLabel = tvSubsStartDateLabel;
    this.tvTransporterLabel = tvTransporterLabel;
    this.tvVehicleNoLabel = tvVehicleNoLabel;
    this.tvVehicleTypeLabel = tvVehicleTypeLabel;
  }

  /**
   * Returns the root captured at bind time; every public view field is found beneath it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * bind inflates nothing; it needs an existing root whose subtree already holds every id below.
   */
  @NonNull
  public static VehicleAddBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Example: if both et_sim and tv_client_label are absent, the walk stops at et_sim because it
    // comes first, and the message names et_sim; only after that view is restored does a later
    // bind report tv_client_label.
    missingId: {
      id = R.id.attach_coin_layout;
      // findChildViewById returns null when no view under rootView carries the id, which is the
      // only case that leaves the block early.
      LinearLayout attachCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachCoinLayout == null) {
        break missingId;
      }

      // btn_save, client_layout and several other ids are also looked up by
      // FragmentTransporterAddBinding; ids are global in R, but each search stays under the
      // rootView given here, so the two layouts do not interfere.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The three checkboxes are fetched back to back; CheckBox is a Button subclass, yet a plain
      // Button under one of these ids would still fail the typed assignment.
      id = R.id.cb_coin_assign;
      CheckBox cbCoinAssign = ViewBindings.findChildViewById(rootView, id);
      if (cbCoinAssign == null) {
        break missingId;
      }

      id = R.id.cb_lock;
      CheckBox cbLock = ViewBindings.findChildViewById(rootView, id);
      if (cbLock == null) {
        break missingId;
      }

      id = R.id.cb_new_coin;
      CheckBox cbNewCoin = ViewBindings.findChildViewById(rootView, id);
      if (cbNewCoin == null) {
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

      id = R.id.et_chassis_no;
      EditText etChassisNo = ViewBindings.findChildViewById(rootView, id);
      if (etChassisNo == null) {
        break missingId;
      }

      id = R.id.et_compressor_no;
      EditText etCompressorNo = ViewBindings.findChildViewById(rootView, id);
      if (etCompressorNo == null) {
        break missingId;
      }

      id = R.id.et_created_by;
      EditText etCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (etCreatedBy == null) {
        break missingId;
      }

      // etIdleMinutes, etMileage and etOverSpeed are plain EditTexts; this class puts no limits on
      // their input.
      id = R.id.et_idle_minutes;
      EditText etIdleMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etIdleMinutes == null) {
        break missingId;
      }

      id = R.id.et_mileage;
      EditText etMileage = ViewBindings.findChildViewById(rootView, id);
      if (etMileage == null) {
        break missingId;
      }

      id = R.id.et_over_speed;
      EditText etOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etOverSpeed == null) {
        break missingId;
      }

      id = R.id.et_sim;
      EditText etSim = ViewBindings.findChildViewById(rootView, id);
      if (etSim == null) {
        break missingId;
      }

      id = R.id.et_sim_icc_id;
      EditText etSimIccId = ViewBindings.findChildViewById(rootView, id);
      if (etSimIccId == null) {
        break missingId;
      }

      id = R.id.et_vehicle_no;
      EditText etVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleNo == null) {
        break missingId;
      }

      // The only cast here is to View, so this lookup fails only when the id is absent.
      id = R.id.idle_time_info;
      View idleTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (idleTimeInfo == null) {
        break missingId;
      }

      id = R.id.subs_end_date;
      TextView subsEndDate = ViewBindings.findChildViewById(rootView, id);
      if (subsEndDate == null) {
        break missingId;
      }

      id = R.id.subs_start_date;
      TextView subsStartDate = ViewBindings.findChildViewById(rootView, id);
      if (subsStartDate == null) {
        break missingId;
      }

      // Label TextViews are required as strictly as inputs; there is no optional lookup anywhere
      // in bind.
      id = R.id.tv_attach_coin_label;
      TextView tvAttachCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachCoinLabel == null) {
        break missingId;
      }

      id = R.id.tv_client_label;
      TextView tvClientLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClientLabel == null) {
        break missingId;
      }

      id = R.id.tv_device_label;
      TextView tvDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_idle_time_hr;
      TextView tvIdleTimeHr = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleTimeHr == null) {
        break missingId;
      }

      id = R.id.tv_idle_time_mint;
      TextView tvIdleTimeMint = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleTimeMint == null) {
        break missingId;
      }

      id = R.id.tv_mileage_label;
      TextView tvMileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageLabel == null) {
        break missingId;
      }

      id = R.id.tv_over_speed_label;
      TextView tvOverSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOverSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_attach_coin;
      TextView tvSelectAttachCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAttachCoin == null) {
        break missingId;
      }

      id = R.id.tv_select_client;
      TextView tvSelectClient = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClient == null) {
        break missingId;
      }

      id = R.id.tv_select_device;
      TextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      // The resource name keeps its capital S; R.id.tv_Select_transporter must match the layout id
      // exactly, or this lookup returns null.
      id = R.id.tv_Select_transporter;
      TextView tvSelectTransporter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTransporter == null) {
        break missingId;
      }

      id = R.id.tv_select_vehicle_type;
      TextView tvSelectVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVehicleType == null) {
        break missingId;
      }

      // The last five lookups are labels; a layout that drops one of them fails the whole bind
      // just as a missing input would.
      id = R.id.tv_subs_end_date_label;
      TextView tvSubsEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsEndDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_subs_start_date_label;
      TextView tvSubsStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsStartDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_transporter_label;
      TextView tvTransporterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTransporterLabel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no_label;
      TextView tvVehicleNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNoLabel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type_label;
      TextView tvVehicleTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTypeLabel == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView runs only here, after all 36 lookups succeed, so a root
      // of the wrong class is reported as ClassCastException, never as a missing view.
      return new VehicleAddBinding((LinearLayout) rootView, attachCoinLayout, btnSave, cbCoinAssign, cbLock, cbNewCoin, clientLayout, distanceLayoutContainer, etChassisNo, etCompressorNo, etCreatedBy, etIdleMinutes, etMileage, etOverSpeed, etSim, etSimIccId, etVehicleNo, idleTimeInfo, subsEndDate, subsStartDate, tvAttachCoinLabel, tvClientLabel, tvDeviceLabel, tvIdleTimeHr, tvIdleTimeMint, tvMileageLabel, tvOverSpeedLabel, tvSelectAttachCoin, tvSelectClient, tvSelectDevice, tvSelectTransporter, tvSelectVehicleType, tvSubsEndDateLabel, tvSubsStartDateLabel, tvTransporterLabel, tvVehicleNoLabel, tvVehicleTypeLabel);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
