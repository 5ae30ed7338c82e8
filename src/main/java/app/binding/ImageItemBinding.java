/*
 * Holds the views of a frame that contains two image views and binds no data: executeBindings only
 * clears the dirty flag. The constructor maps three views by id (the root at 0, R.id.image at 1
 * and delete_file at 2), hands the two image views to the parent and clears the root's binding
 * tag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

public class ImageItemBinding extends ImagePairBinding {
    // maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set. invalidateAll in the constructor sets it to 0x1, so
     * hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives index 2 before index 1, so its first image argument is the
        // delete_file view.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // There is nothing to write. Clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Both ids come from the app's R. Each id must match the one the layout uses.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(co.tbtrack.gps.R.id.delete_file, 2);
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
