/*
 * Finds the sixteen required child views of a layout and holds them in one immutable object
 * together with its RelativeLayout root. The views are price and change labels and values for
 * diesel and petrol, a date, and six speed and stoppage rows. Only the static bind method builds
 * the object. It looks the IDs up one at a time in a fixed order, and at the first absent one it
 * throws a NullPointerException carrying that resource's name, so no instance ever holds a null
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

/**
 * Fields are public and final and are set once from bind; the root layout is kept in a private
 * field.
 */
public final class FuelStatsBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView lblDieselChange;

  @NonNull
  public final TextView lblDieselPrice;

  @NonNull
  public final TextView lblPetrolChange;

  @NonNull
  public final TextView lblPetrolPrice;

  /**
   * The six LinearLayout fields are bound as containers only; their children are not looked up
   * here.
   */
  @NonNull
  public final LinearLayout llAvgSpeed;

  @NonNull
  public final LinearLayout llMaxSpeed;

  @NonNull
  public final LinearLayout llStoppage2;

  @NonNull
  public final LinearLayout llStoppage3;

  @NonNull
  public final LinearLayout llStoppageArrival;

  @NonNull
  public final LinearLayout llStoppageDuration;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDieselChangeValue;

  @NonNull
  public final TextView tvDieselPriceValue;

  @NonNull
  public final TextView tvPetrolChangeValue;

  @NonNull
  public final TextView tvPetrolPriceValue;

  /**
   * Private, so every instance has passed the non-null checks in bind. The parameter order matches
   * both the field order and the call in bind.
   */
  private FuelStatsBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView lblDieselChange,
      @NonNull TextView lblDieselPrice, @NonNull TextView lblPetrolChange,
      @NonNull TextView lblPetrolPrice, @NonNull LinearLayout llAvgSpeed,
      @NonNull LinearLayout llMaxSpeed, @NonNull LinearLayout llStoppage2,
      @NonNull LinearLayout llStoppage3, @NonNull LinearLayout llStoppageArrival,
      @NonNull LinearLayout llStoppageDuration, @NonNull TextView tvDate,
      @NonNull TextView tvDieselChangeValue, @NonNull TextView tvDieselPriceValue,
      @NonNull TextView tvPetrolChangeValue, @NonNull TextView tvPetrolPriceValue) {
    this.rootLayout = rootLayout;
    this.lblDieselChange = lblDieselChange;
    this.lblDieselPrice = lblDieselPrice;
    this.lblPetrolChange = lblPetrolChange;
    this.lblPetrolPrice = lblPetrolPrice;
    this.llAvgSpeed = llAvgSpeed;
    this.llMaxSpeed = llMaxSpeed;
    this.llStoppage2 = llStoppage2;
    this.llStoppage3 = llStoppage3;
    this.llStoppageArrival = llStoppageArrival;
    this.llStoppageDuration = llStoppageDuration;
    this.tvDate = tvDate;
    this.tvDieselChangeValue = tvDieselChangeValue;
    this.tvDieselPriceValue = tvDieselPriceValue;
    this.tvPetrolChangeValue = tvPetrolChangeValue;
    this.tvPetrolPriceValue = tvPetrolPriceValue;
  }

  /**
   * Precondition: rootView is the layout's RelativeLayout root, and each ID resolves under it to a
   * view of the cast type. A view that is present but has a different type raises
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FuelStatsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives one shared failure path: each null result breaks out to the code
    // after the block, skipping the return.
    missingId: {
      // Setting id before each lookup is what lets the failure path name the right view. A new
      // view added without its own id assignment would be reported under the previous ID.
      id = R.id.lbl_diesel_change;
      TextView lblDieselChange = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbl_diesel_change);
      if (lblDieselChange == null) {
        break missingId;
      }

      id = R.id.lbl_diesel_price;
      TextView lblDieselPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbl_diesel_price);
      if (lblDieselPrice == null) {
        break missingId;
      }

      id = R.id.lbl_petrol_change;
      TextView lblPetrolChange = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbl_petrol_change);
      if (lblPetrolChange == null) {
        break missingId;
      }

      id = R.id.lbl_petrol_price;
      TextView lblPetrolPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbl_petrol_price);
      if (lblPetrolPrice == null) {
        break missingId;
      }

      id = R.id.ll_avg_speed;
      LinearLayout llAvgSpeed = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_avg_speed);
      if (llAvgSpeed == null) {
        break missingId;
      }

      id = R.id.ll_max_speed;
      LinearLayout llMaxSpeed = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_max_speed);
      if (llMaxSpeed == null) {
        break missingId;
      }

      id = R.id.ll_stoppage_2;
      LinearLayout llStoppage2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_stoppage_2);
      if (llStoppage2 == null) {
        break missingId;
      }

      id = R.id.ll_stoppage_3;
      LinearLayout llStoppage3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_stoppage_3);
      if (llStoppage3 == null) {
        break missingId;
      }

      id = R.id.ll_stoppage_arrival;
      LinearLayout llStoppageArrival = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_stoppage_arrival);
      if (llStoppageArrival == null) {
        break missingId;
      }

      id = R.id.ll_stoppage_duration;
      LinearLayout llStoppageDuration = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_stoppage_duration);
      if (llStoppageDuration == null) {
        break missingId;
      }

      // tv_date is searched among the descendants like the others, so it must sit inside this
      // root.
      id = R.id.tv_date;
      TextView tvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diesel_change_value;
      TextView tvDieselChangeValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_diesel_change_value);
      if (tvDieselChangeValue == null) {
        break missingId;
      }

      id = R.id.tv_diesel_price_value;
      TextView tvDieselPriceValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_diesel_price_value);
      if (tvDieselPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_petrol_change_value;
      TextView tvPetrolChangeValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_petrol_change_value);
      if (tvPetrolChangeValue == null) {
        break missingId;
      }

      id = R.id.tv_petrol_price_value;
      TextView tvPetrolPriceValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_petrol_price_value);
      if (tvPetrolPriceValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Many are TextView or LinearLayout, so a swapped
      // pair compiles and silently binds the wrong view.
      return new FuelStatsBinding((RelativeLayout) rootView, lblDieselChange, lblDieselPrice,
          lblPetrolChange, lblPetrolPrice, llAvgSpeed, llMaxSpeed, llStoppage2, llStoppage3,
          llStoppageArrival, llStoppageDuration, tvDate, tvDieselChangeValue, tvDieselPriceValue,
          tvPetrolChangeValue, tvPetrolPriceValue);
    }
    // Example: if only tv_petrol_price_value is absent, fifteen lookups succeed, id ends as that
    // ID, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
