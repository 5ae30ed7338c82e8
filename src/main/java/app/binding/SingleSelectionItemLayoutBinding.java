/*
 * Binds the single-choice row: a root LinearLayout and one TextView. Each of the three setters
 * stores its value in the base class field, sets its own dirty bit and requests a rebind.
 * executeBindings then clears the flags, shows the item's value in the TextView and installs a
 * click listener on the root that hands the item to the adapter.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlavel.gps.tracker.model.SelectionData;
import selection.SelectionAdapter;

/**
 * Binding the data-binding mapper builds for the single-choice row; its text shows the item's value.
 */
public class SingleSelectionItemLayoutBinding extends SingleSelectionItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  private long mDirtyFlags = -1;

  public SingleSelectionItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root, 1 the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SingleSelectionItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
      // 0x8 is above the three setter bits: 0x1 item, 0x2 filter text and 0x4 adapter.
      mDirtyFlags = 0x8L;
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
  public void setItem(@Nullable SelectionData item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setFilterText(@Nullable String filterText) {
    this.filterText = filterText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setAdapter(@Nullable SelectionAdapter adapter) {
    this.adapter = adapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // A null item clears the text, so a reused row shows nothing stale.
    TextViewBindingAdapter.setText(this.mboundView1, item != null ? item.getValue() : null);
    // The row's click picks its item through the adapter.
    final SelectionData rowItem = item;
    // Item and adapter are captured now, so a click uses the values of the last rebind, not ones
    // set since.
    final SelectionAdapter rowAdapter = adapter;
    // A new listener replaces the previous one on each rebind.
    this.mboundView0.setOnClickListener(v -> {
      // With either value null the click does nothing.
      if (rowAdapter != null && rowItem != null) {
        rowAdapter.onItemClicked(rowItem);
      }
    });
  }
}
