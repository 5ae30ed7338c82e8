/*
 * Gives typed access to the views of a dialog holding twenty-two buttons and one cancel icon under
 * a LinearLayout root. The static bind method finds every child by id, in a fixed order. It either
 * passes all of them to the private constructor or throws naming the first id it could not find,
 * so no binding is created half-filled. After that the binding just keeps the references: getRoot
 * and the public final fields return the same views on every call, and a fresh bind does all the
 * lookups again.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for nearby dialog fragment.
 */
public final class NearbyDialogBinding {
  /**
   * The view given to bind, cast to LinearLayout; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * There are eleven btnAll and eleven btnNearest fields; with cancelIcon these are the
   * twenty-three views bind must find.
   */
  @NonNull
  public final Button btnAllAtms;

  @NonNull
  public final Button btnAllChargingStation;

  @NonNull
  public final Button btnAllCngStations;

  @NonNull
  public final Button btnAllHospitals;

  @NonNull
  public final Button btnAllParking;

  @NonNull
  public final Button btnAllPetrolPumps;

  @NonNull
  public final Button btnAllPoliceStations;

  @NonNull
  public final Button btnAllRestaurants;

  @NonNull
  public final Button btnAllServicePoints;

  @NonNull
  public final Button btnAllShoppingMalls;

  @NonNull
  public final Button btnAllVehicles;

  /**
   * First of the eleven btnNearest buttons, which bind looks up after all the btnAll ones.
   */
  @NonNull
  public final Button btnNearestAtm;

  @NonNull
  public final Button btnNearestChargingStation;

  @NonNull
  public final Button btnNearestCngStations;

  @NonNull
  public final Button btnNearestHospital;

  @NonNull
  public final Button btnNearestParking;

  @NonNull
  public final Button btnNearestPetrolPump;

  @NonNull
  public final Button btnNearestPoliceStation;

  @NonNull
  public final Button btnNearestRestaurant;

  @NonNull
  public final Button btnNearestServicePoint;

  @NonNull
  public final Button btnNearestShappingMall;

  @NonNull
  public final Button btnNearestVehicle;

  /**
   * The only field that is not a Button; bind requires it like the rest.
   */
  @NonNull
  public final ImageView cancelIcon;

  /**
   * Twenty-two arguments share the type Button, so swapping two of them still compiles but gives
   * each field the other's view; the argument order in bind must follow this parameter list
   * exactly.
   */
  private NearbyDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAllAtms, @NonNull Button btnAllChargingStation, @NonNull Button btnAllCngStations, @NonNull Button btnAllHospitals, @NonNull Button btnAllParking, @NonNull Button btnAllPetrolPumps, @NonNull Button btnAllPoliceStations, @NonNull Button btnAllRestaurants, @NonNull Button btnAllServicePoints, @NonNull Button btnAllShoppingMalls, @NonNull Button btnAllVehicles, @NonNull Button btnNearestAtm, @NonNull Button btnNearestChargingStation, @NonNull Button btnNearestCngStations, @NonNull Button btnNearestHospital, @NonNull Button btnNearestParking, @NonNull Button btnNearestPetrolPump, @NonNull Button btnNearestPoliceStation, @NonNull Button btnNearestRestaurant, @NonNull Button btnNearestServicePoint, @NonNull Button btnNearestShappingMall, @NonNull Button btnNearestVehicle, @NonNull ImageView cancelIcon) {
    this.rootView = rootView;
    this.btnAllAtms = btnAllAtms;
    this.btnAllChargingStation = btnAllChargingStation;
    this.btnAllCngStations = btnAllCngStations;
    this.btnAllHospitals = btnAllHospitals;
    this.btnAllParking = btnAllParking;
    this.btnAllPetrolPumps = btnAllPetrolPumps;
    this.btnAllPoliceStations = btnAllPoliceStations;
    this.btnAllRestaurants = btnAllRestaurants;
    this.btnAllServicePoints = btnAllServicePoints;
    this.btnAllShoppingMalls = btnAllShoppingMalls;
    this.btnAllVehicles = btnAllVehicles;
    this.btnNearestAtm = btnNearestAtm;
    this.btnNearestChargingStation = btnNearestChargingStation;
    this.btnNearestCngStations = btnNearestCngStations;
    this.btnNearestHospital = btnNearestHospital;
    this.btnNearestParking = btnNearestParking;
    this.btnNearestPetrolPump = btnNearestPetrolPump;
    this.btnNearestPoliceStation = btnNearestPoliceStation;
    this.btnNearestRestaurant = btnNearestRestaurant;
    this.btnNearestServicePoint = btnNearestServicePoint;
    this.btnNearestShappingMall = btnNearestShappingMall;
    this.btnNearestVehicle = btnNearestVehicle;
    this.cancelIcon = cancelIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException rather than returning null when a view is missing. It throws
   * ClassCastException when rootView is not a LinearLayout or when a view with a listed id has
   * another class.
   */
  @NonNull
  public static NearbyDialogBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // break missingId jumps past the return to the throw below; the return is reached only when
    // all twenty-three lookups succeed.
    missingId: {
      id = R.id.btn_all_atms;
      // findChildViewById looks among rootView's descendants, and each result is checked for null
      // before the next id is set.
      Button btnAllAtms = ViewBindings.findChildViewById(rootView, id);
      if (btnAllAtms == null) {
        break missingId;
      }

      id = R.id.btn_all_charging_station;
      Button btnAllChargingStation = ViewBindings.findChildViewById(rootView, id);
      if (btnAllChargingStation == null) {
        break missingId;
      }

      id = R.id.btn_all_cng_stations;
      Button btnAllCngStations = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCngStations == null) {
        break missingId;
      }

      // Example: if btn_all_hospitals is missing, the break here leaves id at that value, so the
      // message names it even when later ids such as cancel_icon are missing too. The ids run in
      // alphabetical order, so the reported one is the alphabetically first absent id.
      id = R.id.btn_all_hospitals;
      Button btnAllHospitals = ViewBindings.findChildViewById(rootView, id);
      if (btnAllHospitals == null) {
        break missingId;
      }

      id = R.id.btn_all_parking;
      Button btnAllParking = ViewBindings.findChildViewById(rootView, id);
      if (btnAllParking == null) {
        break missingId;
      }

      id = R.id.btn_all_petrol_pumps;
      Button btnAllPetrolPumps = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPetrolPumps == null) {
        break missingId;
      }

      id = R.id.btn_all_police_stations;
      Button btnAllPoliceStations = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPoliceStations == null) {
        break missingId;
      }

      id = R.id.btn_all_restaurants;
      Button btnAllRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (btnAllRestaurants == null) {
        break missingId;
      }

      id = R.id.btn_all_service_points;
      Button btnAllServicePoints = ViewBindings.findChildViewById(rootView, id);
      if (btnAllServicePoints == null) {
        break missingId;
      }

      id = R.id.btn_all_shopping_malls;
      Button btnAllShoppingMalls = ViewBindings.findChildViewById(rootView, id);
      if (btnAllShoppingMalls == null) {
        break missingId;
      }

      id = R.id.btn_all_vehicles;
      Button btnAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (btnAllVehicles == null) {
        break missingId;
      }

      id = R.id.btn_nearest_atm;
      Button btnNearestAtm = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestAtm == null) {
        break missingId;
      }

      id = R.id.btn_nearest_charging_station;
      Button btnNearestChargingStation = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestChargingStation == null) {
        break missingId;
      }

      id = R.id.btn_nearest_cng_stations;
      Button btnNearestCngStations = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestCngStations == null) {
        break missingId;
      }

      id = R.id.btn_nearest_hospital;
      Button btnNearestHospital = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestHospital == null) {
        break missingId;
      }

      id = R.id.btn_nearest_parking;
      Button btnNearestParking = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestParking == null) {
        break missingId;
      }

      id = R.id.btn_nearest_petrol_pump;
      Button btnNearestPetrolPump = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestPetrolPump == null) {
        break missingId;
      }

      id = R.id.btn_nearest_police_station;
      Button btnNearestPoliceStation = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestPoliceStation == null) {
        break missingId;
      }

      id = R.id.btn_nearest_restaurant;
      Button btnNearestRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestRestaurant == null) {
        break missingId;
      }

      id = R.id.btn_nearest_service_point;
      Button btnNearestServicePoint = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestServicePoint == null) {
        break missingId;
      }

      id = R.id.btn_nearest_shapping_mall;
      Button btnNearestShappingMall = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestShappingMall == null) {
        break missingId;
      }

      id = R.id.btn_nearest_vehicle;
      Button btnNearestVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestVehicle == null) {
        break missingId;
      }

      // Looked up last, so a missing cancel icon is reported only when every button was found.
      id = R.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded, so a root of another
      // ViewGroup type fails with ClassCastException instead of the missing-id message.
      return new NearbyDialogBinding((LinearLayout) rootView, btnAllAtms, btnAllChargingStation, btnAllCngStations, btnAllHospitals, btnAllParking, btnAllPetrolPumps, btnAllPoliceStations, btnAllRestaurants, btnAllServicePoints, btnAllShoppingMalls, btnAllVehicles, btnNearestAtm, btnNearestChargingStation, btnNearestCngStations, btnNearestHospital, btnNearestParking, btnNearestPetrolPump, btnNearestPoliceStation, btnNearestRestaurant, btnNearestServicePoint, btnNearestShappingMall, btnNearestVehicle, cancelIcon);
    }
    // getResourceName turns the id into its full package:type/entry name, ending for example in
    // id/btn_all_hospitals.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the name; this exception is the only way bind reports
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
