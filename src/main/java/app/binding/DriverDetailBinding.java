/*
 * Looks up the controls of a driver form under a LinearLayout root and exposes them as public
 * final fields: text inputs, three labels, a license-type spinner, a checkbox, an enabled switch,
 * an update button and an included toolbar. inflate creates the layout with no parent and passes
 * it to bind. bind finds each control by id in a fixed order, wraps the toolbar child with
 * ToolbarBinding.bind and hands everything to the private constructor. A lookup that finds nothing
 * ends bind with a NullPointerException naming that id, so no binding is built from a missing
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for driver detail.
 */
public final class DriverDetailBinding {
  /**
   * The view bind received, cast to LinearLayout. getRoot returns it so callers can attach it or
   * set it as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is the child that bind found under the matching id. bind throws before
   * construction if any child is absent, so none of these is null.
   */
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final CheckBox checkLicenseAvailable;

  @NonNull
  public final EditText etAadhaarNo;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etDateOfJoining;

  @NonNull
  public final EditText etDateOfLeaving;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etExperience;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etInsuranceExpiry;

  @NonNull
  public final EditText etInsuranceNo;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etLicenseExpiry;

  @NonNull
  public final EditText etLicenseIssue;

  @NonNull
  public final EditText etLicenseNumber;

  @NonNull
  public final EditText etMediclaimExpiry;

  @NonNull
  public final EditText etMediclaimNo;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final EditText etSalary;

  @NonNull
  public final TextView labelFirstName;

  @NonNull
  public final TextView labelLastName;

  @NonNull
  public final TextView labelPhoneNo;

  @NonNull
  public final Spinner spinnerLicenseType;

  @NonNull
  public final SwitchCompat switchEnabled;

  /**
   * A binding for an included layout, built from the child with id toolbar_layout rather than
   * holding that child view directly.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only stores what bind found and does no checks of its own.
   */
  private DriverDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate, @NonNull CheckBox checkLicenseAvailable, @NonNull EditText etAadhaarNo, @NonNull EditText etAddress, @NonNull EditText etAge, @NonNull EditText etDateOfJoining, @NonNull EditText etDateOfLeaving, @NonNull EditText etDob, @NonNull EditText etExperience, @NonNull EditText etFirstName, @NonNull EditText etInsuranceExpiry, @NonNull EditText etInsuranceNo, @NonNull EditText etLastName, @NonNull EditText etLicenseExpiry, @NonNull EditText etLicenseIssue, @NonNull EditText etLicenseNumber, @NonNull EditText etMediclaimExpiry, @NonNull EditText etMediclaimNo, @NonNull EditText etPhoneNo, @NonNull EditText etSalary, @NonNull TextView labelFirstName, @NonNull TextView labelLastName, @NonNull TextView labelPhoneNo, @NonNull Spinner spinnerLicenseType, @NonNull SwitchCompat switchEnabled, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.checkLicenseAvailable = checkLicenseAvailable;
    this.etAadhaarNo = etAadhaarNo;
    this.etAddress = etAddress;
    this.etAge = etAge;
    this.etDateOfJoining = etDateOfJoining;
    this.etDateOfLeaving = etDateOfLeaving;
    this.etDob = etDob;
    this.etExperience = etExperience;
    this.etFirstName = etFirstName;
    this.etInsuranceExpiry = etInsuranceExpiry;
    this.etInsuranceNo = etInsuranceNo;
    this.etLastName = etLastName;
    this.etLicenseExpiry = etLicenseExpiry;
    this.etLicenseIssue = etLicenseIssue;
    this.etLicenseNumber = etLicenseNumber;
    this.etMediclaimExpiry = etMediclaimExpiry;
    this.etMediclaimNo = etMediclaimNo;
    this.etPhoneNo = etPhoneNo;
    this.etSalary = etSalary;
    this.labelFirstName = labelFirstName;
    this.labelLastName = labelLastName;
    this.labelPhoneNo = labelPhoneNo;
    this.spinnerLicenseType = spinnerLicenseType;
    this.switchEnabled = switchEnabled;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates driver_detail with no parent and attachToRoot false. The root's layout_* attributes
   * from the XML are therefore not applied, and the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static DriverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.driver_detail, null, false);
    return bind(root);
  }

  /**
   * Finds each child with ViewBindings.findChildViewById, which searches below rootView, so the
   * ids must belong to descendants and not to the root itself. The lookup order only decides which
   * id is reported when several are missing.
   */
  @NonNull
  public static DriverDetailBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // A break leaves this labelled block and skips the return, so execution reaches the throw with
    // id still set to the failed lookup.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.check_license_available;
      CheckBox checkLicenseAvailable = ViewBindings.findChildViewById(rootView, id);
      if (checkLicenseAvailable == null) {
        break missingId;
      }

      id = R.id.et_aadhaar_no;
      EditText etAadhaarNo = ViewBindings.findChildViewById(rootView, id);
      if (etAadhaarNo == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      // The resource ids here are et_date_joining and et_date_leaving, which differ from the field
      // names. Renaming the fields does not change which views are found; renaming the ids in the
      // layout does.
      id = R.id.et_date_joining;
      EditText etDateOfJoining = ViewBindings.findChildViewById(rootView, id);
      if (etDateOfJoining == null) {
        break missingId;
      }

      id = R.id.et_date_leaving;
      EditText etDateOfLeaving = ViewBindings.findChildViewById(rootView, id);
      if (etDateOfLeaving == null) {
        break missingId;
      }

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_experience;
      EditText etExperience = ViewBindings.findChildViewById(rootView, id);
      if (etExperience == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_insurance_expiry;
      EditText etInsuranceExpiry = ViewBindings.findChildViewById(rootView, id);
      if (etInsuranceExpiry == null) {
        break missingId;
      }

      id = R.id.et_insurance_no;
      EditText etInsuranceNo = ViewBindings.findChildViewById(rootView, id);
      if (etInsuranceNo == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_license_expiry;
      EditText etLicenseExpiry = ViewBindings.findChildViewById(rootView, id);
      if (etLicenseExpiry == null) {
        break missingId;
      }

      id = R.id.et_license_issue;
      EditText etLicenseIssue = ViewBindings.findChildViewById(rootView, id);
      if (etLicenseIssue == null) {
        break missingId;
      }

      id = R.id.et_license_number;
      EditText etLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (etLicenseNumber == null) {
        break missingId;
      }

      id = R.id.et_mediclaim_expiry;
      EditText etMediclaimExpiry = ViewBindings.findChildViewById(rootView, id);
      if (etMediclaimExpiry == null) {
        break missingId;
      }

      id = R.id.et_mediclaim_no;
      EditText etMediclaimNo = ViewBindings.findChildViewById(rootView, id);
      if (etMediclaimNo == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      EditText etPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.et_salary;
      EditText etSalary = ViewBindings.findChildViewById(rootView, id);
      if (etSalary == null) {
        break missingId;
      }

      id = R.id.label_first_name;
      TextView labelFirstName = ViewBindings.findChildViewById(rootView, id);
      if (labelFirstName == null) {
        break missingId;
      }

      id = R.id.label_last_name;
      TextView labelLastName = ViewBindings.findChildViewById(rootView, id);
      if (labelLastName == null) {
        break missingId;
      }

      id = R.id.label_phone_no;
      TextView labelPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (labelPhoneNo == null) {
        break missingId;
      }

      id = R.id.spinner_license_type;
      Spinner spinnerLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLicenseType == null) {
        break missingId;
      }

      id = R.id.switch_enabled;
      SwitchCompat switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      // Example: if every control above is found but toolbar_layout is not, the break here leaves
      // id holding toolbar_layout's id, and the exception message ends with its resource name.
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // This line runs only once the child exists, so ToolbarBinding.bind is never handed null
      // from here.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      // The root must be a LinearLayout. Another type makes this cast throw ClassCastException
      // even though every lookup passed.
      return new DriverDetailBinding((LinearLayout) rootView, btnUpdate, checkLicenseAvailable, etAadhaarNo, etAddress, etAge, etDateOfJoining, etDateOfLeaving, etDob, etExperience, etFirstName, etInsuranceExpiry, etInsuranceNo, etLastName, etLicenseExpiry, etLicenseIssue, etLicenseNumber, etMediclaimExpiry, etMediclaimNo, etPhoneNo, etSalary, labelFirstName, labelLastName, labelPhoneNo, spinnerLicenseType, switchEnabled, toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and concat appends
    // that name to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
