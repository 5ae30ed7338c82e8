/*
 * Binds the filter dialog's views to a CoinFilterDialog. mapBindings fills 24 view slots, and the
 * constructor passes them to ReportBinding2. setReport stores the dialog, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock. When either bit is set, it installs the dialog as click listener on ten views,
 * so the dialog's one onClick receives clicks from all of them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.screens.CoinFilterDialog;

import co.tbtrack.gps.R;

public class FilterDialogBindingImpl extends ReportBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the first pass after construction runs the listener block whatever has
     * been set.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slots 9 to 23 are views found by id. Slots 0 to 8 are left for mapBindings to find
        // through their binding tags, slot 0 being the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_title_layout, 9);
        sViewsWithIds.put(R.id.filter_title, 10);
        sViewsWithIds.put(R.id.rl_date, 11);
        sViewsWithIds.put(R.id.filter_date_from, 12);
        sViewsWithIds.put(R.id.filter_date_from_time, 13);
        sViewsWithIds.put(R.id.filter_date_to, 14);
        sViewsWithIds.put(R.id.filter_date_to_time, 15);
        sViewsWithIds.put(R.id.client_ll, 16);
        sViewsWithIds.put(R.id.tv_select_client, 17);
        sViewsWithIds.put(R.id.transporter_ll, 18);
        sViewsWithIds.put(R.id.tv_select_transporter, 19);
        sViewsWithIds.put(R.id.vehicle_ll, 20);
        sViewsWithIds.put(R.id.tv_select_vehicle, 21);
        sViewsWithIds.put(R.id.event_ll, 22);
        sViewsWithIds.put(R.id.tv_select_event, 23);
    }

    public FilterDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FilterDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow ReportBinding2's constructor order, not slot order; the trailing
        // comments name the id behind each id-mapped slot.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[12]//filter_date_from
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[13]//filter_date_from_time
                , (android.widget.TextView) bindings[14]//filter_date_to
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[15]// filter_date_to_time
                , (android.widget.TextView) bindings[10]//  filter_title
                , (android.widget.RelativeLayout) bindings[9]//filter_title_layout
                , (android.widget.RelativeLayout) bindings[11]//rl_date
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[17]//tv_select_client
                , (android.widget.TextView) bindings[23]// tv_select_event
                , (android.widget.TextView) bindings[19]// tv_select_transporter
                , (android.widget.TextView) bindings[21]//tv_select_vehicle
                , (android.widget.LinearLayout) bindings[20]);
        // Clears the binding tags of the views mapBindings found by tag.
        this.icon.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);
        this.leftValue.setTag(null);
        this.rightValue.setTag(null);
        this.summaryIcon.setTag(null);
        // Stores this binding on the root view, so a later bind of the same root can find it.
        setRootTag(root);
        invalidateAll();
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
            // Bit 0x2 marks a full invalidation. It replaces any pending 0x1, which changes
            // nothing, because both bits trigger the same block.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setReport(CoinFilterDialog Report) {
        this.mReport = Report;
        // Updated under the same lock executeBindings uses to copy and clear the flags, so a set
        // made during that copy is not lost.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy then clear: a setReport arriving during this pass sets a fresh bit and gets its
            // own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoinFilterDialog Report = this.mReport;

        // Example: after setReport alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listeners are set; at 0 nothing is touched.
        if ((dirtyFlags & 3L) != 0L) {
            this.icon.setOnClickListener(Report);
            this.valueText.setOnClickListener(Report);
            this.detailText.setOnClickListener(Report);
            this.leftLabel.setOnClickListener(Report);
            this.rightLabel.setOnClickListener(Report);
            this.leftValue.setOnClickListener(Report);
            this.rightValue.setOnClickListener(Report);
            this.summaryIcon.setOnClickListener(Report);
            // The dialog opens its date pickers from the two date texts.
            this.titleText.setOnClickListener(Report);
            this.captionText.setOnClickListener(Report);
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
