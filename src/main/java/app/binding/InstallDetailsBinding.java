/*
 * Collects twenty-four required views of a form layout into one immutable holder whose getRoot
 * returns the RelativeLayout root. The views include a ScrollView, four text inputs, a save
 * control, labels, selectable value fields and a vehicle container. bind is the only path to the
 * constructor. It resolves each ID in a fixed order, and the first absent one ends the work with a
 * NullPointerException naming that resource. Field names do not always match their IDs, so the
 * lookup steps, not the names, tell which view each field holds.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

/**
 * Instances are only made by bind after all lookups succeed, so every public view field is
 * non-null for the object's whole life.
 */
public final class InstallDetailsBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The save control is typed as a TextView, so any TextView subclass the layout declares under
   * btn_save binds here.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etRental;

  @NonNull
  public final EditText etSellingPrice;

  @NonNull
  public final EditText etTechnitionName;

  /**
   * Bound from install_date, not from tv_install_date, which fills tvInstallDate instead.
   */
  @NonNull
  public final TextView tvInstallDateLabel;

  @NonNull
  public final TextView tvRentalDueDateLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvInstallDate;

  @NonNull
  public final TextView tvPaymentTerm;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRental;

  @NonNull
  public final TextView tvRentalDueDate;

  @NonNull
  public final TextView tvSelectPaymentTerm;

  @NonNull
  public final TextView tvSelectTransporter;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final TextView tvSelectVehicle;

  @NonNull
  public final TextView tvSellingPrice;

  @NonNull
  public final TextView tvTechnitionName;

  @NonNull
  public final TextView tvTransporter;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final TextView usernameConstraints;

  @NonNull
  public final LinearLayout vehicleContainer;

  /**
   * Private and only called from bind. With twenty-four neighbouring view parameters, most of them
   * TextViews, the argument order is the only thing tying each view to its field.
   */
  private InstallDetailsBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView btnSave,
      @NonNull EditText etRemark, @NonNull EditText etRental, @NonNull EditText etSellingPrice,
      @NonNull EditText etTechnitionName, @NonNull TextView tvInstallDateLabel,
      @NonNull TextView tvRentalDueDateLabel, @NonNull ScrollView scrollView,
      @NonNull TextView tvInstallDate, @NonNull TextView tvPaymentTerm, @NonNull TextView tvRemark,
      @NonNull TextView tvRental, @NonNull TextView tvRentalDueDate,
      @NonNull TextView tvSelectPaymentTerm, @NonNull TextView tvSelectTransporter,
      @NonNull TextView tvSelectType, @NonNull TextView tvSelectVehicle,
      @NonNull TextView tvSellingPrice, @NonNull TextView tvTechnitionName,
      @NonNull TextView tvTransporter, @NonNull TextView tvType, @NonNull TextView tvVehicle,
      @NonNull TextView usernameConstraints, @NonNull LinearLayout vehicleContainer) {
    this.rootLayout = rootLayout;
    this.btnSave = btnSave;
    this.etRemark = etRemark;
    this.etRental = etRental;
    this.etSellingPrice = etSellingPrice;
    this.etTechnitionName = etTechnitionName;
    this.tvInstallDateLabel = tvInstallDateLabel;
    this.tvRentalDueDateLabel = tvRentalDueDateLabel;
    this.scrollView = scrollView;
    this.tvInstallDate = tvInstallDate;
    this.tvPaymentTerm = tvPaymentTerm;
    this.tvRemark = tvRemark;
    this.tvRental = tvRental;
    this.tvRentalDueDate = tvRentalDueDate;
    this.tvSelectPaymentTerm = tvSelectPaymentTerm;
    this.tvSelectTransporter = tvSelectTransporter;
    this.tvSelectType = tvSelectType;
    this.tvSelectVehicle = tvSelectVehicle;
    this.tvSellingPrice = tvSellingPrice;
    this.tvTechnitionName = tvTechnitionName;
    this.tvTransporter = tvTransporter;
    this.tvType = tvType;
    this.tvVehicle = tvVehicle;
    this.usernameConstraints = usernameConstraints;
    this.vehicleContainer = vehicleContainer;
  }

  /**
   * Returns the same view object that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Precondition: rootView is the form's RelativeLayout root, and each ID is a descendant of the
   * cast type. Views are searched only below that root.
   */
  @NonNull
  public static InstallDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every null lookup breaks to the statement after this block, so the return is reached only
    // when all twenty-four views were found.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      // The four EditText inputs are looked up before any label, so a layout missing both an input
      // and a label reports the input.
      id = R.id.et_remark;
      EditText etRemark = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_remark);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_rental;
      EditText etRental = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_rental);
      if (etRental == null) {
        break missingId;
      }

      id = R.id.et_selling_price;
      EditText etSellingPrice = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_selling_price);
      if (etSellingPrice == null) {
        break missingId;
      }

      id = R.id.et_technition_name;
      EditText etTechnitionName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_technition_name);
      if (etTechnitionName == null) {
        break missingId;
      }

      // tvInstallDateLabel comes from install_date, while tvInstallDate further down comes from
      // tv_install_date. Keep that pairing when renaming either ID.
      id = R.id.install_date;
      TextView tvInstallDateLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.install_date);
      if (tvInstallDateLabel == null) {
        break missingId;
      }

      // Same pattern: tvRentalDueDateLabel is bound from rental_due_date, which is distinct from
      // tv_rental_due_date further down.
      id = R.id.rental_due_date;
      TextView tvRentalDueDateLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rental_due_date);
      if (tvRentalDueDateLabel == null) {
        break missingId;
      }

      // Only the ScrollView itself is bound; views inside it are found by the same descendant
      // search as the rest.
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_install_date;
      TextView tvInstallDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_install_date);
      if (tvInstallDate == null) {
        break missingId;
      }

      id = R.id.tv_payment_term;
      TextView tvPaymentTerm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_payment_term);
      if (tvPaymentTerm == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_rental;
      TextView tvRental = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_rental);
      if (tvRental == null) {
        break missingId;
      }

      id = R.id.tv_rental_due_date;
      TextView tvRentalDueDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_rental_due_date);
      if (tvRentalDueDate == null) {
        break missingId;
      }

      id = R.id.tv_select_payment_term;
      TextView tvSelectPaymentTerm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_select_payment_term);
      if (tvSelectPaymentTerm == null) {
        break missingId;
      }

      // Resource IDs are case-sensitive. The three tv_Select_ IDs use a capital S and must be
      // referred to exactly that way.
      id = R.id.tv_Select_transporter;
      TextView tvSelectTransporter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_Select_transporter);
      if (tvSelectTransporter == null) {
        break missingId;
      }

      id = R.id.tv_Select_type;
      TextView tvSelectType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_Select_type);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_Select_vehicle;
      TextView tvSelectVehicle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_Select_vehicle);
      if (tvSelectVehicle == null) {
        break missingId;
      }

      id = R.id.tv_selling_price;
      TextView tvSellingPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_selling_price);
      if (tvSellingPrice == null) {
        break missingId;
      }

      id = R.id.tv_technition_name;
      TextView tvTechnitionName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_technition_name);
      if (tvTechnitionName == null) {
        break missingId;
      }

      id = R.id.tv_transporter;
      TextView tvTransporter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_transporter);
      if (tvTransporter == null) {
        break missingId;
      }

      // tv_type and tv_Select_type are separate IDs, so tvType and tvSelectType each hold their
      // own view.
      id = R.id.tv_type;
      TextView tvType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_vehicle);
      if (tvVehicle == null) {
        break missingId;
      }

      // usernameConstraints is bound like any other required TextView, so the layout must declare
      // it for bind to succeed.
      id = R.id.username_constraints;
      TextView usernameConstraints = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.username_constraints);
      if (usernameConstraints == null) {
        break missingId;
      }

      // This is the last lookup. A layout missing only vehicle_container gets through twenty-three
      // successful finds and then fails naming this ID.
      id = R.id.vehicle_container;
      LinearLayout vehicleContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vehicle_container);
      if (vehicleContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so passing a child view instead of the layout root fails
      // here with ClassCastException.
      return new InstallDetailsBinding((RelativeLayout) rootView, btnSave, etRemark, etRental,
          etSellingPrice, etTechnitionName, tvInstallDateLabel, tvRentalDueDateLabel, scrollView,
          tvInstallDate, tvPaymentTerm, tvRemark, tvRental, tvRentalDueDate, tvSelectPaymentTerm,
          tvSelectTransporter, tvSelectType, tvSelectVehicle, tvSellingPrice, tvTechnitionName,
          tvTransporter, tvType, tvVehicle, usernameConstraints, vehicleContainer);
    }
    // id holds the ID of the failed lookup; getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
