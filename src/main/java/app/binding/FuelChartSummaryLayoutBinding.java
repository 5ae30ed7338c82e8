/*
 * Concrete data-binding class for the fuel chart summary layout. mapBindings fills a 16-slot array
 * from the root and the id table, and the private constructor hands slots 1 to 15 to the
 * FuelChartSummaryBinding constructor in table order. No variables are bound: executeBindings only
 * clears the dirty flags, so the views keep whatever text the layout or callers give them. The
 * flags are read and written under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

/**
 * Binding the data-binding mapper builds for the fuel chart summary: the generated class behind FuelChartSummaryBinding.
 */
public class FuelChartSummaryLayoutBinding extends FuelChartSummaryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each entry maps a view id to its slot in the bindings array, slot 0 being the root; the
    // numbers must match the casts in the private constructor, so s_no at 1 becomes bindings[1],
    // the first TextView argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.s_no, 1);
    sViewsWithIds.put(R.id.initial_fuel_label, 2);
    sViewsWithIds.put(R.id.final_fuel_label, 3);
    sViewsWithIds.put(R.id.total_distance_label, 4);
    sViewsWithIds.put(R.id.total_fuel_fill_label, 5);
    sViewsWithIds.put(R.id.total_fuel_theft_label, 6);
    sViewsWithIds.put(R.id.total_fuel_consumption_label, 7);
    sViewsWithIds.put(R.id.initial_fuel_value, 8);
    sViewsWithIds.put(R.id.final_fuel_value, 9);
    sViewsWithIds.put(R.id.total_distance_value, 10);
    sViewsWithIds.put(R.id.total_fuel_fill_value, 11);
    sViewsWithIds.put(R.id.total_fuel_theft_value, 12);
    sViewsWithIds.put(R.id.total_fuel_consumption_value, 13);
    sViewsWithIds.put(R.id.mileage_value, 14);
    sViewsWithIds.put(R.id.summary_scroll_view, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, all bits set, so hasPendingBindings reports true until the constructor's
   * invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public FuelChartSummaryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the root slot plus the 15 ids in the table; sIncludes is null because the layout has
    // no included bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FuelChartSummaryLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13],
        (TextView) bindings[14],
        (ScrollView) bindings[15]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared, then setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // With no variables, this single bit stands for everything needing a rebind.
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

  /**
   * Returning false tells the caller the id was not taken, so any variable passed here is dropped.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The app has no BR ids: every variable is set through its own setter.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no field change can mark the
    // binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind; hasPendingBindings then reports false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
