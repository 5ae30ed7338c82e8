/*
 * Wraps the vehicle detail form: a root LinearLayout with a save button, a client row layout and
 * label TextViews. It also holds TextViews for the chosen vehicle, body, client, transporter and
 * owner, and for capacity, dates, brand, model and owner name. bind resolves all eighteen children
 * by id in field order. It returns the complete binding or throws a NullPointerException naming
 * the first absent id, so no field is null once a binding exists.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fragment vehicle detail.
 */
public final class FragmentVehicleDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView clientLabel;

  /**
   * The only child typed as LinearLayout; a view of another type under client_layout makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout clientLayout;

  @NonNull
  public final TextView manufactureDate;

  @NonNull
  public final TextView ownedByLabel;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final TextView transporterLabel;

  @NonNull
  public final TextView tvSelectClient;

  @NonNull
  public final TextView tvSelectOwnedBy;

  @NonNull
  public final TextView tvSelectTransporter;

  @NonNull
  public final TextView tvSelectVehicle;

  @NonNull
  public final TextView tvSelectVehicleBody;

  @NonNull
  public final TextView vehicleBodyLabel;

  @NonNull
  public final TextView vehicleBrand;

  @NonNull
  public final TextView vehicleLabel;

  @NonNull
  public final TextView vehicleModel;

  /**
   * Sixteen of the parameters are TextViews, so swapping two in the call from bind would still
   * compile and bind the wrong views.
   */
  private FragmentVehicleDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull TextView capacity, @NonNull TextView clientLabel, @NonNull LinearLayout clientLayout, @NonNull TextView manufactureDate, @NonNull TextView ownedByLabel, @NonNull TextView ownerName, @NonNull TextView purchaseDate, @NonNull TextView transporterLabel, @NonNull TextView tvSelectClient, @NonNull TextView tvSelectOwnedBy, @NonNull TextView tvSelectTransporter, @NonNull TextView tvSelectVehicle, @NonNull TextView tvSelectVehicleBody, @NonNull TextView vehicleBodyLabel, @NonNull TextView vehicleBrand, @NonNull TextView vehicleLabel, @NonNull TextView vehicleModel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.capacity = capacity;
    this.clientLabel = clientLabel;
    this.clientLayout = clientLayout;
    this.manufactureDate = manufactureDate;
    this.ownedByLabel = ownedByLabel;
    this.ownerName = ownerName;
    this.purchaseDate = purchaseDate;
    this.transporterLabel = transporterLabel;
    this.tvSelectClient = tvSelectClient;
    this.tvSelectOwnedBy = tvSelectOwnedBy;
    this.tvSelectTransporter = tvSelectTransporter;
    this.tvSelectVehicle = tvSelectVehicle;
    this.tvSelectVehicleBody = tvSelectVehicleBody;
    this.vehicleBodyLabel = vehicleBodyLabel;
    this.vehicleBrand = vehicleBrand;
    this.vehicleLabel = vehicleLabel;
    this.vehicleModel = vehicleModel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDetailBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Each lookup sets id first, then breaks on null. Example: if every view exists except
    // vehicle_brand, the fifteen lookups before it succeed and id is R.id.vehicle_brand at the
    // break. vehicle_label and vehicle_model are never looked up.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.client_label;
      TextView clientLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientLabel == null) {
        break missingId;
      }

      id = R.id.client_layout;
      LinearLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.manufacture_date;
      TextView manufactureDate = ViewBindings.findChildViewById(rootView, id);
      if (manufactureDate == null) {
        break missingId;
      }

      id = R.id.owned_by_label;
      TextView ownedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownedByLabel == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.purchase_date;
      TextView purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }

      id = R.id.transporter_label;
      TextView transporterLabel = ViewBindings.findChildViewById(rootView, id);
      if (transporterLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_client;
      TextView tvSelectClient = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClient == null) {
        break missingId;
      }

      id = R.id.tv_select_owned_by;
      TextView tvSelectOwnedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOwnedBy == null) {
        break missingId;
      }

      // This id is tv_Select_transporter with a capital S, as is tv_Select_vehicle below, while
      // the other tv_select ids are lower case. Resource ids are case-sensitive, so the layout
      // must use these exact spellings.
      id = R.id.tv_Select_transporter;
      TextView tvSelectTransporter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTransporter == null) {
        break missingId;
      }

      id = R.id.tv_Select_vehicle;
      TextView tvSelectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVehicle == null) {
        break missingId;
      }

      id = R.id.tv_select_vehicle_body;
      TextView tvSelectVehicleBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVehicleBody == null) {
        break missingId;
      }

      id = R.id.vehicle_body_label;
      TextView vehicleBodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBodyLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_brand;
      TextView vehicleBrand = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBrand == null) {
        break missingId;
      }

      id = R.id.vehicle_label;
      TextView vehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      TextView vehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentVehicleDetailBinding((LinearLayout) rootView, btnSave, capacity, clientLabel, clientLayout, manufactureDate, ownedByLabel, ownerName, purchaseDate, transporterLabel, tvSelectClient, tvSelectOwnedBy, tvSelectTransporter, tvSelectVehicle, tvSelectVehicleBody, vehicleBodyLabel, vehicleBrand, vehicleLabel, vehicleModel);
    }
    // Only the break path gets here. getResourceName turns id into a package:id/name string, so a
    // layout mismatch is reported by name instead of as a later null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
