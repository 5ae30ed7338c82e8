/*
 * Abstract data-binding class for subscription_changed_item. It exposes a title TextView and a
 * bindable SubscriptionChangedDTO that a subclass sets, and bind attaches it to a view that is
 * already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.SubscriptionChangedDTO;

public abstract class SubscriptionChangedBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected SubscriptionChangedDTO mSubscriptionChanged;

  protected SubscriptionChangedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setSubscriptionChanged(@Nullable SubscriptionChangedDTO subscriptionChanged);

  @NonNull
  public static SubscriptionChangedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionChangedBinding bind(@NonNull View view, @Nullable Object component) {
    // The one-argument bind supplies the default component; the result of ViewDataBinding.bind for
    // this layout is cast to this type.
    return (SubscriptionChangedBinding)bind(component, view, R.layout.subscription_changed_item);
  }
}
