/*
 * Abstract data-binding type for the technician_list_item row: the concrete subclass passes eleven
 * already-found views to the constructor, which keeps them in public final fields, while address
 * and vehicle are set through abstract setters. inflate builds that concrete binding with the
 * default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.VehicleData;

import co.tbtrack.gps.R;

/**
 * Base of the vehicle row binding of the technician vehicle picker: the icons, texts and the vehicle shown.
 */
public abstract class VehicleItemBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final LinearLayout vehicleContainer;

  @NonNull
  public final ImageView ivBtry;

  @NonNull
  public final ImageView ivGsmSignal;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final ImageView ivVehicleAc;

  @NonNull
  public final TextView tvBtry;

  @NonNull
  public final TextView tvSatellite;

  @NonNull
  public final TextView tvVehicleAddress;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * address and vehicle are written only by subclasses; this class leaves them null.
   */
  @Nullable
  protected String address;

  @Nullable
  protected VehicleData vehicle;

  /**
   * The view arguments arrive already resolved, and the constructor stores them as given without
   * checks.
   */
  protected VehicleItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout iconsContainer
      , LinearLayout vehicleContainer
      , ImageView ivBtry
      , ImageView ivGsmSignal
      , ImageView ivVehicle
      , ImageView ivVehicleAc
      , TextView tvBtry
      , TextView tvSatellite
      , TextView tvVehicleAddress
      , TextView tvLastUpdated
      , TextView tvVehicleNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconsContainer = iconsContainer;
    this.vehicleContainer = vehicleContainer;
    this.ivBtry = ivBtry;
    this.ivGsmSignal = ivGsmSignal;
    this.ivVehicle = ivVehicle;
    this.ivVehicleAc = ivVehicleAc;
    this.tvBtry = tvBtry;
    this.tvSatellite = tvSatellite;
    this.tvVehicleAddress = tvVehicleAddress;
    this.tvLastUpdated = tvLastUpdated;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  /**
   * Unlike the other two values, searchText has a concrete setter here.
   */
  @Nullable
  protected String searchText;

  /**
   * Only stores the string; unlike a generated setter it marks nothing dirty and requests no
   * rebind.
   */
  public void setSearchText(@Nullable String searchText) {
    this.searchText = searchText;
  }

  public abstract void setAddress(@Nullable String address);

  public abstract void setVehicle(@Nullable VehicleData vehicle);

  @NonNull
  public static VehicleItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast to VehicleItemBindingBase holds only if the mapper's binding for
    // technician_list_item extends this class.
    return ViewDataBinding.<VehicleItemBindingBase>inflateInternal(inflater, R.layout.technician_list_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
