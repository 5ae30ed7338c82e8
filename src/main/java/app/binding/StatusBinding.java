/*
 * Binds a page number item layout whose only view is one text view, handed to
 * PageNumberItemBinding as pageNumber. No variable is bound: invalidateAll raises the single flag
 * bit and executeBindings only clears it. A pass therefore writes nothing to the view and just
 * ends the pending state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StatusBinding extends PageNumberItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // runtime
    private long dirtyFlags = -1;

    public StatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, filled by the tagged text view; sViewsWithIds is null because no view is found
        // by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        // Clears the binding tag used to locate the view once it is resolved.
        this.pageNumber.setTag(null);
        setRootTag(root);
        // invalidate target to trigger re-binding.
        invalidateAll();
    }

    /**
     * Reports true from construction (-1) until the first pass, and afterwards only after
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    /**
     * Zero local fields were declared, so there is nothing to observe.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
