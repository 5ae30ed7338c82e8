package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import co.tbtrack.gps.R;

public class CanItemBinding extends CanDataBinding {
  private static final ViewDataBinding.i_2 sIncludes = null;

  /**
   * Index 0 of the bindings array is the root, and these entries put can_field and can_value at 1
   * and 2. The size 3 passed in the constructor must stay one above the highest index.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.can_field, 1);
    sViewsWithIds.put(R.id.can_value, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set. u() narrows it to 0x4 during construction.
   */
  private long mDirtyFlags = -1L;

  public CanItemBinding(@NonNull e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.x(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CanItemBinding(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    G(root);
    // invalidate target instances
    u();
  }

  @Override
  public void setValue(String value) {
    this.value = value;
  }

  @Override
  protected void j() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Reports true while any dirty bit is set, which lasts until j() clears them.
   */
  @Override
  public boolean s() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void u() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    A();
  }

}
