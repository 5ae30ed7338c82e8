/*
 * Binds the progressText string to the TextView under a LinearLayout root. setProgressText stores
 * the value, marks dirty bit 0x1 and requests a rebind, and executeBindings then copies the value
 * into the TextView. mDirtyFlags, read and cleared under a lock on this, decides both
 * hasPendingBindings and whether the text is rewritten.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding the data-binding mapper builds for progress_alert.
 */
public class ProgressAlertBinding2 extends ProgressAlertBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left empty because neither mapped view is looked up by id.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * Bit 0x1 means progressText changed and bit 0x2 means invalidateAll ran; the starting value of
   * -1 has every bit set.
   */
  private long mDirtyFlags = -1;

  public ProgressAlertBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProgressAlertBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setProgressText(@Nullable String progressText) {
    this.mProgressText = progressText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The app has no BR ids: every variable is set through its own setter.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Mask 0x3 covers both bits. After setProgressText("Loading") the flags are 0x1, 0x1 & 0x3 is
    // non-zero, and the text becomes Loading; a pass with no bits set leaves the text as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      mboundView1.setText(mProgressText);
    }
  }
}
