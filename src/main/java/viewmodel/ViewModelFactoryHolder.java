/*
 * withOwner takes a SavedStateHandle and returns a holder, so the calls can be chained before
 * getComponent.
 */
package viewmodel;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelFactoryHolder {
  ViewModelFactoryHolder withOwner(SavedStateHandle owner);

  dagger.hilt.android.components.ViewModelComponent getComponent();
}
