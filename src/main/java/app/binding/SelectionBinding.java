/*
 * Data-binding class for a selection dialog with a search field, a no-data text, a select-all
 * checkbox, a list, and submit and cancel buttons, all held by the superclass. Its one variable,
 * set through setSearchText, is stored in the title field. On the next binding pass it becomes the
 * hint of the search input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.tbtrack.gps.R;

public class SelectionBinding extends SelectionDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 come from this map; the container at slot 0 and the search input at slot 1
        // are not listed.
        sViewsWithIds.put(R.id.tv_nodata, 2);
        sViewsWithIds.put(R.id.chk_select_all, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
    }

    // state
    private long mDirtyFlags;

    public SelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.Button) bindings[6]
              , (android.widget.Button) bindings[5]
              , (android.widget.CheckBox) bindings[3]
              , (androidx.recyclerview.widget.RecyclerView) bindings[4]
              , (android.widget.RelativeLayout) bindings[0]
              , (android.widget.EditText) bindings[1]
              , (android.widget.TextView) bindings[2]
              );
        // Starts with every bit set; invalidateAll then replaces that with 0x2 alone.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.searchInput.setTag(null);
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
    public void setSearchText(@Nullable java.lang.String SearchText) {
        // The text is kept in the field named title, which executeBindings reads back as
        // searchText.
        this.title = SearchText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchText = this.title;
        // The 0x3 mask runs the update after either setSearchText or invalidateAll; a null text
        // clears the hint.
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchInput.setHint(searchText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): searchText
        flag 1 (0x2L): null
    flag mapping end*/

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
