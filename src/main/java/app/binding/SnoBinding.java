/*
 * Data-binding class for a screen with a toolbar, an empty-state view, a header, two lists inside
 * a scroll view and an add button. The constructor wraps the three included layouts in their own
 * binding classes and passes the views to the superclass. There are no variables, so a binding
 * pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.tbtrack.gps.R;

public class SnoBinding extends SnoScreenBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Twelve slots are used: these ten come from the id map, while the root at 0 and the
        // included header at 3 are not listed.
        sViewsWithIds.put(R.id.tl, 1);
        sViewsWithIds.put(R.id.no_record_found, 2);
        sViewsWithIds.put(R.id.rl_s_no, 4);
        sViewsWithIds.put(R.id.header_sno, 5);
        sViewsWithIds.put(R.id.snO_recycler_view, 6);
        sViewsWithIds.put(R.id.sno_scrollview, 7);
        sViewsWithIds.put(R.id.sno_layout, 8);
        sViewsWithIds.put(R.id.header_container, 9);
        sViewsWithIds.put(R.id.row_data_recyclerView, 10);
        sViewsWithIds.put(R.id.btn_add, 11);
    }

    // views
    @NonNull
    private final RelativeLayout root;
    // bindings
    @Nullable
    private final DriverAssignmentHeaderBinding includedLayout;
    // state
    private long mDirtyFlags = -1L;

    public SnoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SnoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included toolbar and empty-state layouts are wrapped only when their views were
        // found; otherwise the superclass receives null for them.
        super(bindingComponent, root, 0
              , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[11]
              , (android.widget.FrameLayout) bindings[9]
              , (android.widget.TextView) bindings[5]
              , bindings[2] != null ? EmptyStateBinding.bind((android.view.View) bindings[2]) : null
              , (android.widget.LinearLayout) bindings[4]
              , (androidx.recyclerview.widget.RecyclerView) bindings[10]
              , (androidx.recyclerview.widget.RecyclerView) bindings[6]
              , (android.widget.LinearLayout) bindings[8]
              , (android.widget.ScrollView) bindings[7]
              , bindings[1] != null ? ToolbarBinding.bind((android.view.View) bindings[1]) : null
              );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        // The header at slot 3 is kept only in this class and is null when that slot is empty.
        this.includedLayout = bindings[3] != null ? DriverAssignmentHeaderBinding.bind((android.view.View) bindings[3]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and executeBindings clears it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
