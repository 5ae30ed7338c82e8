/*
 * Holds the views of a layout with a toolbar include, an empty-state include, a header include and
 * a list view, and binds no data. The constructor maps five slots, wraps each include it finds in
 * its own binding, and passes null for any include that is absent. invalidateAll only sets one
 * bit, which executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.view.SnoDataRecyclerView;

public class SnoDataReportBinding extends RecyclerLayoutBinding {
    // maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final DriverAssignmentHeaderBinding fabMenu;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public SnoDataReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnoDataReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include is bound only when its slot is filled. A missing slot gives null instead of
        // an exception.
        super(bindingComponent, root, 0
                , bindings[2] != null ? EmptyStateBinding.bind((View) bindings[2]) : null
                , (SnoDataRecyclerView) bindings[4]
                , bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The header include at slot 3 stays private. It is wrapped the same way as the other
        // includes, or left null.
        this.fabMenu = bindings[3] != null ? DriverAssignmentHeaderBinding.bind((View) bindings[3]) : null;
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected void executeBindings() {
        // With no variables, the pass only clears the flag so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 2 and 4 come from these ids. Slot 3 has no entry in this map.
        sViewsWithIds.put(R.id.tl, 1);
        sViewsWithIds.put(R.id.no_record_found, 2);
        sViewsWithIds.put(R.id.snoDataRecyclerView, 4);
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
