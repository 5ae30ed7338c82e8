/*
 * Binding for a fuel report table. The constructor maps the inflated tree into an 18-slot array,
 * passes the seventeen views that have IDs to the superclass and keeps the root LinearLayout. A
 * single dirty flag, guarded by the instance lock, tracks whether a rebind is pending, and
 * executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

/**
 * A layout with no bound variables. Its views are only exposed through the superclass, so executeBindings() has
 * nothing to write.
 */
public class FuelTableBinding extends FuelReportBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is the root, so the slots run
     * from 1 to 17 and the array size given to mapBindings must be 18.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout fuelTableLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSerialNoHeader, 1);
        sViewsWithIds.put(R.id.tvSerialNo, 2);
        sViewsWithIds.put(R.id.horizontal_scrollView, 3);
        sViewsWithIds.put(R.id.tvInitialFuelHeader, 4);
        sViewsWithIds.put(R.id.tvInitialFuel, 5);
        sViewsWithIds.put(R.id.tvFinalFuelHeader, 6);
        sViewsWithIds.put(R.id.tvFinalFuel, 7);
        sViewsWithIds.put(R.id.tvTotalDistanceHeader, 8);
        sViewsWithIds.put(R.id.tvTotalDistance, 9);
        sViewsWithIds.put(R.id.tvTotalFuelFillHeader, 10);
        sViewsWithIds.put(R.id.tvTotalFuelFill, 11);
        sViewsWithIds.put(R.id.tvTotalFuelTheftHeader, 12);
        sViewsWithIds.put(R.id.tvTotalFuelTheft, 13);
        sViewsWithIds.put(R.id.tvTotalFuelConsumptionHeader, 14);
        sViewsWithIds.put(R.id.tvTotalFuelConsumption, 15);
        sViewsWithIds.put(R.id.tvAverageHeader, 16);
        sViewsWithIds.put(R.id.tvAverage, 17);
    }

    public FuelTableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only marks them clean; hasPendingBindings
            // then reports false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (!(this.mDirtyFlags == 0)) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since this one bit is the only state; requestRebind then
            // schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private FuelTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: each slot must match the superclass parameter in the same
        // place, e.g. slot 3 is the HorizontalScrollView and slots 17 and 16 the average value and
        // header. Swapping two TextView slots would still compile but bind the wrong view.
        super(bindingComponent, root, 0, (HorizontalScrollView) bindings[3], (TextView) bindings[17], (TextView) bindings[16],
                (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[10],
                (TextView) bindings[13], (TextView) bindings[12]);
        // Replaced by invalidateAll() at the end of this constructor.
        this.mDirtyFlags = -1;
        this.fuelTableLayout = (LinearLayout) bindings[0];
        this.fuelTableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
