/*
 * Wraps one inflated vehicle list row and exposes its twenty-six required child views as public
 * final fields: the status indicators, the icons, the text fields and the fuel and temperature
 * groups. bind is the only way to build one. It looks each id up in one fixed order and stops at
 * the first lookup that returns null, throwing with that id. Otherwise it passes every view to the
 * private constructor in the same order. A returned binding therefore always holds every view, and
 * no field is set afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for vehicle list item.
 */
public final class ItemVehicleBinding {
  /**
   * The row's top view, kept private and returned by getRoot; it is the same object that was
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for this indicator; the same holds
   * for the inactive, lock, panic and parked indicators. Narrowing the field type would make bind
   * throw ClassCastException for a view of another class.
   */
  @NonNull
  public final View eLockIndicator;

  @NonNull
  public final LinearLayout fuelViewsLnl;

  @NonNull
  public final View inactiveIndicator;

  /**
   * Found by id below the root, so this is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView ivBtry;

  @NonNull
  public final ImageView ivGsmSignal;

  @NonNull
  public final ImageView ivVehicleAc;

  @NonNull
  public final ImageView ivVehicleIcon;

  @NonNull
  public final View lockIndicator;

  @NonNull
  public final View panicIndicator;

  @NonNull
  public final View parkedIndicator;

  @NonNull
  public final TextView tvBtry;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvSatellite;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTodayKm;

  @NonNull
  public final TextView tvTodayLabel;

  @NonNull
  public final TextView tvVehicleAddress;

  @NonNull
  public final TextView tvVehicleAlias;

  @NonNull
  public final TextView tvVehicleFuel;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * These last four fields come after tvVehicleNumber, and the constructor parameters and the
   * argument list in bind keep this same order.
   */
  @NonNull
  public final LinearLayout tempViewsLnl;

  @NonNull
  public final TextView tvUsedTemp;

  @NonNull
  public final LinearLayout fuelConsumedLayout;

  @NonNull
  public final TextView tvFuelConsumed;

  /**
   * Parameters are positional, and many share a type, such as the thirteen TextViews. Two
   * same-typed arguments in the wrong order would still compile but put views in the wrong fields.
   * A new view needs a field, a parameter, an assignment and a lookup in bind.
   */
  private ItemVehicleBinding(@NonNull LinearLayout rootView, @NonNull View eLockIndicator, @NonNull LinearLayout fuelViewsLnl, @NonNull View inactiveIndicator, @NonNull LinearLayout itemContainer, @NonNull ImageView ivBtry, @NonNull ImageView ivGsmSignal, @NonNull ImageView ivVehicleAc, @NonNull ImageView ivVehicleIcon, @NonNull View lockIndicator, @NonNull View panicIndicator, @NonNull View parkedIndicator, @NonNull TextView tvBtry, @NonNull TextView tvLastUpdated, @NonNull TextView tvSatellite, @NonNull TextView tvSince, @NonNull TextView tvSpeed, @NonNull TextView tvTodayKm, @NonNull TextView tvTodayLabel, @NonNull TextView tvVehicleAddress, @NonNull TextView tvVehicleAlias, @NonNull TextView tvVehicleFuel, @NonNull TextView tvVehicleNumber, @NonNull LinearLayout tempViewsLnl, @NonNull TextView tvUsedTemp, @NonNull LinearLayout fuelConsumedLayout, @NonNull TextView tvFuelConsumed) {
    this.rootView = rootView;
    this.eLockIndicator = eLockIndicator;
    this.fuelViewsLnl = fuelViewsLnl;
    this.inactiveIndicator = inactiveIndicator;
    this.itemContainer = itemContainer;
    this.ivBtry = ivBtry;
    this.ivGsmSignal = ivGsmSignal;
    this.ivVehicleAc = ivVehicleAc;
    this.ivVehicleIcon = ivVehicleIcon;
    this.lockIndicator = lockIndicator;
    this.panicIndicator = panicIndicator;
    this.parkedIndicator = parkedIndicator;
    this.tvBtry = tvBtry;
    this.tvLastUpdated = tvLastUpdated;
    this.tvSatellite = tvSatellite;
    this.tvSince = tvSince;
    this.tvSpeed = tvSpeed;
    this.tvTodayKm = tvTodayKm;
    this.tvTodayLabel = tvTodayLabel;
    this.tvVehicleAddress = tvVehicleAddress;
    this.tvVehicleAlias = tvVehicleAlias;
    this.tvVehicleFuel = tvVehicleFuel;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tempViewsLnl = tempViewsLnl;
    this.tvUsedTemp = tvUsedTemp;
    this.fuelConsumedLayout = fuelConsumedLayout;
    this.tvFuelConsumed = tvFuelConsumed;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search the root's children and their descendants, not the root itself. A root that is
   * not a ViewGroup therefore makes the first lookup return null, and the exception names
   * e_lock_indicator.
   */
  @NonNull
  public static ItemVehicleBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // The local's declared type sets the cast applied to the found view: if the view with this
      // id has an incompatible class, the assignment throws ClassCastException instead of breaking
      // out.
      id = R.id.e_lock_indicator;
      View eLockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (eLockIndicator == null) {
        break missingId;
      }

      id = R.id.fuel_views_lnl;
      LinearLayout fuelViewsLnl = ViewBindings.findChildViewById(rootView, id);
      if (fuelViewsLnl == null) {
        break missingId;
      }

      id = R.id.inactive_indicator;
      View inactiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inactiveIndicator == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Example of the early exit: if the first four views are found but iv_btry is not, id holds
      // R.id.iv_btry when the break runs, and no later id, from iv_gsm_signal on, is looked up.
      id = R.id.iv_btry;
      ImageView ivBtry = ViewBindings.findChildViewById(rootView, id);
      if (ivBtry == null) {
        break missingId;
      }

      id = R.id.iv_gsm_signal;
      ImageView ivGsmSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivGsmSignal == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_ac;
      ImageView ivVehicleAc = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleAc == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_icon;
      ImageView ivVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleIcon == null) {
        break missingId;
      }

      id = R.id.lock_indicator;
      View lockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lockIndicator == null) {
        break missingId;
      }

      id = R.id.panic_indicator;
      View panicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (panicIndicator == null) {
        break missingId;
      }

      id = R.id.parked_indicator;
      View parkedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (parkedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_btry;
      TextView tvBtry = ViewBindings.findChildViewById(rootView, id);
      if (tvBtry == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_satellite;
      TextView tvSatellite = ViewBindings.findChildViewById(rootView, id);
      if (tvSatellite == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_today_km;
      TextView tvTodayKm = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayKm == null) {
        break missingId;
      }

      id = R.id.tv_today_label;
      TextView tvTodayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLabel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_address;
      TextView tvVehicleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleAddress == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_alias;
      TextView tvVehicleAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleAlias == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_fuel;
      TextView tvVehicleFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleFuel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // temp_views_lnl, tv_used_temp, fuel_consumed_layout and tv_fuel_consumed are required like
      // the rest; a row layout lacking any of them makes bind throw even though every earlier view
      // was found.
      id = R.id.temp_views_lnl;
      LinearLayout tempViewsLnl = ViewBindings.findChildViewById(rootView, id);
      if (tempViewsLnl == null) {
        break missingId;
      }

      id = R.id.tv_used_temp;
      TextView tvUsedTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTemp == null) {
        break missingId;
      }

      id = R.id.fuel_consumed_layout;
      LinearLayout fuelConsumedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelConsumedLayout == null) {
        break missingId;
      }

      id = R.id.tv_fuel_consumed;
      TextView tvFuelConsumed = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumed == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups return non-null. The root cast comes last, so a
      // root that is a ViewGroup but not a LinearLayout throws ClassCastException here rather than
      // the missing-view exception.
      return new ItemVehicleBinding((LinearLayout) rootView, eLockIndicator, fuelViewsLnl, inactiveIndicator, itemContainer, ivBtry, ivGsmSignal, ivVehicleAc, ivVehicleIcon, lockIndicator, panicIndicator, parkedIndicator, tvBtry, tvLastUpdated, tvSatellite, tvSince, tvSpeed, tvTodayKm, tvTodayLabel, tvVehicleAddress, tvVehicleAlias, tvVehicleFuel, tvVehicleNumber, tempViewsLnl, tvUsedTemp, fuelConsumedLayout, tvFuelConsumed);
    }
    // getResourceName returns the full package, type and entry name. In the example above, the
    // message is the fixed text followed by the package and then id/iv_btry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
