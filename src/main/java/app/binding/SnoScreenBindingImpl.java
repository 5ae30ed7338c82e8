/*
 * Data-binding implementation for a screen that has no variables of its own and one included
 * header layout. The constructor maps the inflated tree into a 13-slot array, hands the views and
 * bindings to the base class, records the included binding as contained and requests a full bind.
 * Pending state and invalidation also cover the included binding. executeBindings only clears this
 * object's flags and runs the included binding's pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unchecked")
public class SnoScreenBindingImpl extends SnoScreenBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized for all 13 slots; slot 1 contains the driver assignment
        // header layout, whose binding goes in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1
            , new String[] {"driver_assignment_header_layout"}
            , new int[] {5}
            , new int[] {R.layout.driver_assignment_header_layout});
        // Views found by id get the fixed slots listed here; the remaining slots come from binding
        // tags and the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl, 2);
        sViewsWithIds.put(R.id.no_record_found, 3);
        sViewsWithIds.put(R.id.rl_s_no, 6);
        sViewsWithIds.put(R.id.header_sno, 7);
        sViewsWithIds.put(R.id.snO_recycler_view, 8);
        sViewsWithIds.put(R.id.sno_scrollview, 9);
        sViewsWithIds.put(R.id.sno_layout, 10);
        sViewsWithIds.put(R.id.row_data_recyclerView, 11);
        sViewsWithIds.put(R.id.btn_add, 12);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final DriverAssignmentHeaderBinding headerBinding;
    @NonNull
    private final LinearLayout contentLayout;
    private long _dirtyFlags = -1L;

    public SnoScreenBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SnoScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Optional sub-layouts in slots 3 and 2 are bound only when present, giving null
        // otherwise. Slot 5 holds the binding object mapBindings created for the include, not a
        // view.
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[12]
            , (TextView) bindings[7]
            , bindings[3] != null ? EmptyStateBinding.bind((View) bindings[3]) : null
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[10]
            , (ScrollView) bindings[9]
            , (NoRecordBinding) bindings[5]
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Same null-safe binding for slot 4, kept privately by this class.
        this.headerBinding = bindings[4] != null ? DriverAssignmentHeaderBinding.bind((View) bindings[4]) : null;
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);

        // Registers the included binding as a child so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this object or the included binding counts, with this
            // object's own flags checked first under the lock.
            if (_dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Invalidating also invalidates the included binding so both rebind fully on the
                // next pass.
                _dirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions here depend on the flags, so they are just cleared before the
            // included binding executes its own pending bindings.
            _dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includedBinding);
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
