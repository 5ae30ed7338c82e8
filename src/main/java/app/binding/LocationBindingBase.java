/*
 * Declares the base binding for a row holding one required location TextView, set once in the
 * constructor; a concrete subclass supplies the remaining data binding behaviour.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the vehicle log row binding: the location text.
 */
public abstract class LocationBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView locationTv;

  protected LocationBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , TextView locationTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationTv = locationTv;
  }
}
