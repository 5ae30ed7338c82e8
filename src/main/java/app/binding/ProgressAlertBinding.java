/*
 * Declares the progressText variable of the progress alert layout. The subclass's setter stores it
 * in mProgressText and rebinds, and the getter reads that field back, giving null until it is set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the progress alert binding: the progressText variable shows under the spinner.
 */
public abstract class ProgressAlertBinding extends ViewDataBinding {
  @Bindable
  protected String mProgressText;

  protected ProgressAlertBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProgressText(@Nullable String progressText);

  @Nullable
  public String getProgressText() {
    return mProgressText;
  }
}
