package viewmodel;

import androidx.lifecycle.a0_2;

public interface ViewModelFactoryHolder {
  /**
   * Returns ViewModelFactoryHolder so calls can be chained.
   */
  ViewModelFactoryHolder withOwner(a0_2 owner);

  we.d_2 getComponent();
}
