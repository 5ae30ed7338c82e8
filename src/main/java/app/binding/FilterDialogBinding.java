/*
 * Ties the filter dialog's views to a data binding object that has no binding expressions. The
 * public constructor maps the inflated tree into a 12-slot array. The private constructor hands
 * slots 1 to 11 to the superclass and keeps slot 0 as the root, then calls invalidateAll to mark
 * the binding dirty. The framework later runs executeBindings, which only clears the flags.
 * hasPendingBindings reads the same flag word under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

public class FilterDialogBinding extends FilterDialogLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds. Slots 1 to 11 are listed
     * here and slot 0 holds the root, which is why 12 slots are requested.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_title_layout, 1);
        sViewsWithIds.put(R.id.filter_title, 2);
        sViewsWithIds.put(R.id.filter_title_separator, 3);
        sViewsWithIds.put(R.id.rl_top, 4);
        sViewsWithIds.put(R.id.tv_select_client, 5);
        sViewsWithIds.put(R.id.spnr_client, 6);
        sViewsWithIds.put(R.id.tv_select_transporter, 7);
        sViewsWithIds.put(R.id.spnr_transporters, 8);
        sViewsWithIds.put(R.id.filter_button_layout, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
    }
    // views
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending before its first pass; only 0
     * means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public FilterDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only clears the flags, and hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private FilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the view types the superclass expects, so a layout change that gives
        // one of these ids another view type fails here with a ClassCastException; for example
        // btn_cancel sits in slot 11 and must be an ImageView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]
                , (View) bindings[3]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapping relied on, then setRootTag records this binding on the root
        // before the first invalidation.
        this.rootLayout.setTag(null);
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
        return false;
    }
}
