package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.VehicleCoinAttachModel;

import co.tbtrack.gps.R;

/**
 * Base of the coin attachment row binding: the row shown and the user name.
 */
public abstract class AbstractVehicleCoinAttachBinding extends ViewDataBinding {
  @Nullable
  protected VehicleCoinAttachModel vehicleCoinAttachModel;

  @Nullable
  protected String username;

  protected AbstractVehicleCoinAttachBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVehicleCoinAttachModel(@Nullable VehicleCoinAttachModel vehicleCoinAttachModel);

  @Nullable
  public VehicleCoinAttachModel getVehicleCoinAttachModel() {
    return vehicleCoinAttachModel;
  }

  public abstract void setUsername(@Nullable String username);

  @Nullable
  public String getUsername() {
    return username;
  }

  /** The row's 1-based position, as the adapter hands it in; the layout shows no view for it. */
  @Nullable
  protected String index;

  public void setIndex(@Nullable String index) {
    this.index = index;
  }

  /** The row shown, under the name the adapter uses. */
  public void setItem(@Nullable VehicleCoinAttachModel item) {
    setVehicleCoinAttachModel(item);
  }

  @NonNull
  public static AbstractVehicleCoinAttachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AbstractVehicleCoinAttachBinding>inflateInternal(inflater, R.layout.coin_attachment_report_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
