/*
 * Data-binding implementation for a filter panel that wires one click listener onto seven views.
 * The constructor maps the inflated layout into a 21-slot array, passes the views to the base
 * class in the base constructor's order, clears their binding tags and asks for a full bind.
 * setModel and invalidateAll set dirty bits and schedule a rebind. executeBindings later reads and
 * clears those bits under the object's lock and, when either bit is set, installs the model as the
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import analytics.AnalyticsFilterFragment;

public class FilterFragmentBinding extends DetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression get fixed slots 8 to 20; slots 0 to 7 come
        // from the views' binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.tbtrack.gps.R.id.filter_title_layout, 8);
        sViewsWithIds.put(co.tbtrack.gps.R.id.filter_title, 9);
        sViewsWithIds.put(co.tbtrack.gps.R.id.filter_title_separator, 10);
        sViewsWithIds.put(co.tbtrack.gps.R.id.rl_top, 11);
        sViewsWithIds.put(co.tbtrack.gps.R.id.middle, 12);
        sViewsWithIds.put(co.tbtrack.gps.R.id.filter_date_from, 13);
        sViewsWithIds.put(co.tbtrack.gps.R.id.filter_date_from_time, 14);
        sViewsWithIds.put(co.tbtrack.gps.R.id.filter_date_to, 15);
        sViewsWithIds.put(co.tbtrack.gps.R.id.filter_date_to_time, 16);
        sViewsWithIds.put(co.tbtrack.gps.R.id.tv_select_client, 17);
        sViewsWithIds.put(co.tbtrack.gps.R.id.tv_select_transporter, 18);
        sViewsWithIds.put(co.tbtrack.gps.R.id.tv_select_Vehicle, 19);
        sViewsWithIds.put(co.tbtrack.gps.R.id.filter_button_layout, 20);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x1 means the model changed and 0x2 means everything is invalid; the -1 start is
     * replaced by invalidateAll in the constructor.
     */
    private long _dirtyFlags = -1L;

    public FilterFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 21 must be one more than the highest index used, which is 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FilterFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (View) bindings[10]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            );
        this.ivIconStart.setTag(null);
        this.ivIconEnd.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvValue3.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvValue6.setTag(null);
        this.tvValue7.setTag(null);
        this.tvValue8.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return _dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning instead of ORing drops any pending 0x1, which is harmless because the
                // 0x3 mask in executeBindings treats 0x2 the same way.
                _dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable AnalyticsFilterFragment Model) {
        this.model = Model;
        // The bit is set under the lock so it cannot be lost to a concurrent executeBindings
        // clearing the flags.
        synchronized(this) {
            _dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setter that runs during binding sets
            // bits that survive for the next pass.
            dirtyFlags = _dirtyFlags;
            _dirtyFlags = 0;
        }
        AnalyticsFilterFragment Model = this.model;
        // For example, flags of 0x2 after the constructor give 0x2 & 0x3 = 0x2, so the listener is
        // set. The model must implement View.OnClickListener, and a null model clears all seven
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivIconStart.setOnClickListener(Model);
            this.ivIconEnd.setOnClickListener(Model);
            this.tvSubtitle.setOnClickListener(Model);
            this.tvValue3.setOnClickListener(Model);
            this.tvValue6.setOnClickListener(Model);
            this.tvValue7.setOnClickListener(Model);
            this.tvValue8.setOnClickListener(Model);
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
