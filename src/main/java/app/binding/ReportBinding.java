/*
 * Composes a report screen from seven included layouts (mileage, duration, ADAS/DMS, driver, fuel
 * consume, fuel fill and fuel eject) inside a LinearLayout, plus a toolbar and a driver assignment
 * header. The constructor takes the child bindings from mapBindings and registers all seven
 * includes as contained bindings. The overrides fan each call out to the children: invalidateAll
 * invalidates every include, hasPendingBindings is true if this object or any include has work,
 * and executeBindings runs each include in a fixed order. No variables of its own are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

public class ReportBinding extends ReportBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twelve slots: 0 to 2 are the root and two LinearLayouts, 3 is the tl view, 4 is read as the
    // driver assignment header, and 5 to 11 are the includes declared inside slot 2, in the order
    // of the arrays below.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(2, new String[] {"mileage_layout", "duration_layout", "adas_dms_layout", "driver_layout", "fuel_consume_layout", "fuel_fill_layout", "fuel_eject_layout"},
        new int[] {5, 6, 7, 8, 9, 10, 11},
        new int[] {R.layout.mileage_layout, R.layout.duration_layout, R.layout.adas_dms_layout,
            R.layout.driver_layout, R.layout.fuel_consume_layout, R.layout.fuel_fill_layout,
            R.layout.fuel_eject_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tl, 3);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @Nullable
  private final DriverAssignmentHeaderBinding mboundView01;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final LinearLayout mboundView2;

  private long mDirtyFlags = -1;
  public ReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are taken from the array by position, so changing the index arrays above
    // changes which view each constructor argument receives.
    super(bindingComponent, root, 7
        , (app.binding.VehicleEventChartsBinding) bindings[7]
        , (app.binding.DriverBinding) bindings[8]
        , (app.binding.DurationBindingBase) bindings[6]
        , (app.binding.FuelConsumeBinding) bindings[9]
        , (app.binding.FuelPilferageBindingBase) bindings[11]
        , (app.binding.FuelAnalyticsBinding) bindings[10]
        , (app.binding.DistanceChartBinding) bindings[5]
        , bindings[3] != null ? app.binding.ToolbarBinding.bind((View) bindings[3]) : null
        );
        // Six includes are registered here; mileageLayout is registered further down, after the
        // root views are assigned.
        setContainedBinding(adasDmsLayout);
        setContainedBinding(driverLayout);
        setContainedBinding(durationLayout);
        setContainedBinding(fuelConsumeLayout);
        setContainedBinding(fuelEjectLayout);
        setContainedBinding(fuelFillLayout);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 4 may be null, and then the header binding stays null. The same holds for the toolbar
    // built from slot 3.
    mboundView01 = bindings[4] != null ? app.binding.DriverAssignmentHeaderBinding.bind((View) bindings[4]) : null;
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
        setContainedBinding(mileageLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 is the only flag this class sets. It marks only that a pass is pending.
      mDirtyFlags = 0x100L;
    }
        mileageLayout.invalidateAll();
        durationLayout.invalidateAll();
        adasDmsLayout.invalidateAll();
        driverLayout.invalidateAll();
        fuelConsumeLayout.invalidateAll();
        fuelFillLayout.invalidateAll();
        fuelEjectLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
        // Children are asked only when this object's own flags are clear. So with nothing pending
        // here, a single dirty include such as fuelEjectLayout still makes the whole report answer
        // true.
        if (mileageLayout.hasPendingBindings()) {
            return true;
        }
        if (durationLayout.hasPendingBindings()) {
            return true;
        }
        if (adasDmsLayout.hasPendingBindings()) {
            return true;
        }
        if (driverLayout.hasPendingBindings()) {
            return true;
        }
        if (fuelConsumeLayout.hasPendingBindings()) {
            return true;
        }
        if (fuelFillLayout.hasPendingBindings()) {
            return true;
        }
        if (fuelEjectLayout.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Includes run in the same order as in invalidateAll; the toolbar and the driver header are
    // not executed here.
    executeBindingsOn(mileageLayout);
    executeBindingsOn(durationLayout);
    executeBindingsOn(adasDmsLayout);
    executeBindingsOn(driverLayout);
    executeBindingsOn(fuelConsumeLayout);
    executeBindingsOn(fuelFillLayout);
    executeBindingsOn(fuelEjectLayout);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The app has no BR ids: every variable is set through its own setter.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
