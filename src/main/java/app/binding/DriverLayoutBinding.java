/*
 * Binds a card layout whose root is a CardView, finding four children by id and passing them to
 * the DriverBinding base. mapBindings fills a five-slot array, with the root at slot 0 and the
 * children at slots 1 to 4 as sViewsWithIds maps them. setData stores the value, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings resets the flags under
 * the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.model.VehicleEventDTO;

import co.tbtrack.gps.R;

/**
 * Binding the data-binding mapper builds for the driving behaviour card.
 */
public class DriverLayoutBinding extends DriverBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each child id maps to its slot; slot 0 belongs to the root, so these take 1 to 4 and the
    // array size passed below is 5.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.driving_behaviour_chart, 2);
    sViewsWithIds.put(R.id.least_efficient_layout, 3);
    sViewsWithIds.put(R.id.most_efficient_layout, 4);
  }

  @NonNull
  private final CardView mboundView0;

  /**
   * Bit 0x1 marks new data and 0x2 a full invalidation. Calling setData on a fresh binding leaves
   * 0x3, because the constructor's invalidateAll already set 0x2, until executeBindings resets the
   * value to 0.
   */
  private long mDirtyFlags = -1;

  public DriverLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DriverLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // mapBindings leaves a slot null when no view carries that id, and these casts pass that null
    // on to the base's public fields.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (PieChart) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]);
    this.mboundView0 = (CardView) bindings[0];
    // Clears the tag mapBindings used to find the card. setRootTag then stores this binding on
    // root.
    this.mboundView0.setTag(null);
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
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setData(@Nullable VehicleEventDTO data) {
    this.data = data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
  }
}
