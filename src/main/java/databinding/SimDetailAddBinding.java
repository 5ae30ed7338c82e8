/*
 * Binds the sim_detail_add layout: two input fields with their labels, an operator spinner, a save
 * button and the toolbar. inflate creates the layout detached and passes it to bind. bind fetches
 * each view by id and fails on the first absent one, so a returned binding always holds all eight
 * views. The caller reads form values through the public EditText and Spinner fields.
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
 * Binding for sim detail add.
 */
public final class SimDetailAddBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView operatorLabel;

  @NonNull
  public final Spinner operatorSpinner;

  @NonNull
  public final EditText simNoInput;

  @NonNull
  public final TextView simNoLabel;

  /**
   * The appcompat Toolbar view itself, not an included ToolbarBinding as in GroupSummaryKmBinding
   * and TripSummaryBinding, so its contents are reached through Toolbar methods.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText vehicleNoInput;

  @NonNull
  public final TextView vehicleNoLabel;

  private SimDetailAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull TextView operatorLabel, @NonNull Spinner operatorSpinner, @NonNull EditText simNoInput, @NonNull TextView simNoLabel, @NonNull Toolbar toolbar, @NonNull EditText vehicleNoInput, @NonNull TextView vehicleNoLabel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.operatorLabel = operatorLabel;
    this.operatorSpinner = operatorSpinner;
    this.simNoInput = simNoInput;
    this.simNoLabel = simNoLabel;
    this.toolbar = toolbar;
    this.vehicleNoInput = vehicleNoInput;
    this.vehicleNoLabel = vehicleNoLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimDetailAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back unattached. Its layout_ attributes
    // are not resolved until the caller adds getRoot to a hierarchy.
    View root = inflater.inflate(R.layout.sim_detail_add, null, false);
    return bind(root);
  }

  @NonNull
  public static SimDetailAddBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.operator_label;
      TextView operatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatorLabel == null) {
        break missingId;
      }

      id = R.id.operator_spinner;
      // If operator_spinner is on a widget that is not a Spinner, this assignment throws
      // ClassCastException instead of yielding null.
      Spinner operatorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (operatorSpinner == null) {
        break missingId;
      }

      id = R.id.sim_no_input;
      EditText simNoInput = ViewBindings.findChildViewById(rootView, id);
      if (simNoInput == null) {
        break missingId;
      }

      id = R.id.sim_no_label;
      TextView simNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (simNoLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicle_no_input;
      EditText vehicleNoInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNoInput == null) {
        break missingId;
      }

      id = R.id.vehicle_no_label;
      TextView vehicleNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNoLabel == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException after all eight children were found.
      return new SimDetailAddBinding((LinearLayout) rootView, btnSave, operatorLabel, operatorSpinner, simNoInput, simNoLabel, toolbar, vehicleNoInput, vehicleNoLabel);
    }
    // A layout lacking only vehicle_no_label passes seven checks, and the message ends with
    // id/vehicle_no_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
