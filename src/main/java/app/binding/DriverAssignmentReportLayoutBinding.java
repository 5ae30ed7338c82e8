/*
 * Shows one DriverAssignmentReportResponseModel as five text cells in a row with a LinearLayout
 * root. mapBindings returns six slots, with the root at 0 and the cells at 1 to 5 in order, and
 * the constructor copies them into cells. setIndex and setItem store their value, set their own
 * dirty bit and request a rebind. executeBindings then clears the flags and writes the item's
 * fields into the cells.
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

import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;

/**
 * Binding the data-binding mapper builds for the driver assignment row.
 */
public class DriverAssignmentReportLayoutBinding extends DriverItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final LinearLayout mboundView0;

  /** The row's cells: driver, phone, assigned on, unassigned on and assigned by. */
  @NonNull
  private final TextView[] cells = new TextView[5];

  /**
   * The bits are 0x1 for index, 0x2 for item and 0x4 for a full invalidation. The setters OR their
   * bit in, so setIndex followed by setItem leaves 0x3 until executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public DriverAssignmentReportLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DriverAssignmentReportLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot i + 1 feeds cell i, so the cell order follows the slot order mapBindings gives the
    // row's TextViews. A null slot throws NullPointerException at setTag.
    for (int i = 0; i < cells.length; i++) {
      cells[i] = (TextView) bindings[i + 1];
      cells[i].setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces, rather than ORs, any bits already set; the rebind that follows rewrites every
      // cell either way.
      mDirtyFlags = 0x4L;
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
  public void setIndex(@Nullable String index) {
    this.index = index;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setItem(@Nullable DriverAssignmentReportResponseModel item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    // Reads item once into a local so all five cells come from the same object. A null item sets
    // null text in every cell, which leaves each one empty.
    DriverAssignmentReportResponseModel row = item;
    cells[0].setText(row == null ? null : row.getDriverName());
    cells[1].setText(row == null ? null : row.getPhoneNumber());
    cells[2].setText(row == null ? null : row.getAdded());
    cells[3].setText(row == null ? null : row.getEnded());
    cells[4].setText(row == null ? null : row.getAssignedBy());
  }
}
