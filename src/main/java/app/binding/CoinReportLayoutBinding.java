/*
 * Wraps an inflated layout whose root is a LinearLayout and hands four children found by id to the
 * RecyclerLayoutBinding2 base; the children in slots 2 and 4 are first wrapped by
 * EmptyStateBinding.bind and ToolbarBinding.bind. The public constructor has mapBindings fill a
 * five-slot array, and the private constructor unpacks it, tags the root and calls invalidateAll.
 * mDirtyFlags is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.renlavel.gps.tracker.view.SnoDataRecyclerView;

import co.tbtrack.gps.R;

/**
 * Binding the data-binding mapper builds for coin_report_layout: the generated class behind RecyclerLayoutBinding2.
 */
public class CoinReportLayoutBinding extends RecyclerLayoutBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each child id to its slot in the array mapBindings returns. Slot 0 is taken by the
    // root, so the ids use 1 to 4 and the size passed below is 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.report_fab_menu, 1);
    sViewsWithIds.put(R.id.no_record_found, 2);
    sViewsWithIds.put(R.id.snoDataRecyclerView, 3);
    sViewsWithIds.put(R.id.tab_layout, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public CoinReportLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CoinReportLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // mapBindings leaves a slot null when no view carries that id, so slots 2 and 4 are wrapped
    // only when present. The casts of slots 1 and 3 pass a null on unchanged.
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[1]
        , bindings[2] != null ? EmptyStateBinding.bind((View) bindings[2]) : null
        , (SnoDataRecyclerView) bindings[3]
        , bindings[4] != null ? ToolbarBinding.bind((View) bindings[4]) : null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // After this, hasPendingBindings reports true until executeBindings resets the flag to 0.
      mDirtyFlags = 0x1L;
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
