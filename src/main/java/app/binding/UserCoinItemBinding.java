/*
 * Abstract data-binding type for the coin distribution row: inflate creates the concrete binding
 * for coin_distribution_report_layout through the default component, and callers assign the two
 * values through abstract setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.UserCoinDistributionModel;

import co.tbtrack.gps.R;

/**
 * Base of the coin distribution row binding: the serial number and the row shown.
 */
public abstract class UserCoinItemBinding extends ViewDataBinding {
  /**
   * Nothing in this class assigns label or userCoinDistribution, so the getters return null until
   * a subclass stores a value.
   */
  @Nullable
  protected String label;

  @Nullable
  protected UserCoinDistributionModel userCoinDistribution;

  protected UserCoinItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return label;
  }

  public abstract void setUserCoinDistribution(@Nullable UserCoinDistributionModel userCoinDistribution);

  @Nullable
  public UserCoinDistributionModel getUserCoinDistribution() {
    return userCoinDistribution;
  }

  @NonNull
  public static UserCoinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal hands back whatever binding the mapper produces for this layout, typed as
    // UserCoinItemBinding.
    return ViewDataBinding.<UserCoinItemBinding>inflateInternal(inflater, R.layout.coin_distribution_report_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
