/*
 * Shows one subscription change record in seven TextViews. setSubscriptionChanged stores the
 * record, sets a dirty bit and asks for a rebind. The framework later calls executeBindings, which
 * takes and clears the dirty flags under the lock, reads the record's seven string fields, and
 * writes each value or "--" into its view. invalidateAll forces the same pass with a different
 * bit, and hasPendingBindings reports whether any bit is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.SubscriptionChangedDTO;

public class SubscriptionChangedBinding2 extends SubscriptionChangedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so mapBindings places views only by the binding tags in the layout,
     * and the constructor below fixes which slot is which view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout layout;
    private final TextView vehicleNoText;
    private final TextView changedByText;
    private final TextView addedText;
    private final TextView previousDueDateText;
    private final TextView previousExtendedDateText;
    private final TextView newExtendedDateText;

    /**
     * All bits are set at first, so the binding counts as pending until its first pass; afterwards
     * 0x4 marks a new record and 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionChangedBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    public void setSubscriptionChanged(SubscriptionChangedDTO subscriptionChanged) {
        this.mSubscriptionChanged = subscriptionChanged;
        synchronized (this) {
            // The bit is set after the field assignment and under the lock, so a pass that starts
            // later sees both the new record and the bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        // Defers the view updates to executeBindings instead of writing the views here.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing the flags in one locked step means a setter call made during
        // the pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionChangedDTO subscriptionChanged = this.mSubscriptionChanged;
        String newSubscriptionDueDate = null;
        String changedBy = null;
        String newSubscriptionExtendedDate = null;
        String previousSubscriptionExtendedDate = null;
        String previousSubscriptionDueDate = null;
        String added = null;
        String vehicleNo = null;
        boolean newSubscriptionDueDateNotNull = false;
        boolean changedByNotNull = false;
        boolean newSubscriptionExtendedDateNotNull = false;
        boolean previousSubscriptionExtendedDateNotNull = false;
        boolean previousSubscriptionDueDateNotNull = false;
        boolean addedNotNull = false;
        boolean vehicleNoNotNull = false;
        String newSubscriptionDueDateOrDash = null;
        String changedByOrDash = null;
        String newSubscriptionExtendedDateOrDash = null;
        String previousSubscriptionExtendedDateOrDash = null;
        String previousSubscriptionDueDateOrDash = null;
        String addedOrDash = null;
        String vehicleNoOrDash = null;

        // 0xc is 0x4 | 0x8, so the views are refreshed after either setSubscriptionChanged or
        // invalidateAll; with no record set, all seven values stay null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (subscriptionChanged != null) {
                // read subscriptionChanged.getNewSubscriptionDueDate()
                newSubscriptionDueDate = subscriptionChanged.getNewSubscriptionDueDate();
                // read subscriptionChanged.getChangedBy()
                changedBy = subscriptionChanged.getChangedBy();
                // read subscriptionChanged.getNewSubscriptionExtendedDate()
                newSubscriptionExtendedDate = subscriptionChanged.getNewSubscriptionExtendedDate();
                // read subscriptionChanged.getPreviousSubscriptionExtendedDate()
                previousSubscriptionExtendedDate = subscriptionChanged.getPreviousSubscriptionExtendedDate();
                // read subscriptionChanged.getPreviousSubscriptionDueDate()
                previousSubscriptionDueDate = subscriptionChanged.getPreviousSubscriptionDueDate();
                // read subscriptionChanged.getAdded()
                added = subscriptionChanged.getAdded();
                // read subscriptionChanged.getVehicleNo()
                vehicleNo = subscriptionChanged.getVehicleNo();
            }

            newSubscriptionDueDateNotNull = newSubscriptionDueDate != null;
            changedByNotNull = changedBy != null;
            newSubscriptionExtendedDateNotNull = newSubscriptionExtendedDate != null;
            previousSubscriptionExtendedDateNotNull = previousSubscriptionExtendedDate != null;
            previousSubscriptionDueDateNotNull = previousSubscriptionDueDate != null;
            addedNotNull = added != null;
            vehicleNoNotNull = vehicleNo != null;
            // Each field adds one of a pair of bits to the local copy only: the higher bit when
            // the value is present and the lower when it is null, for example 0x20000 or 0x10000
            // for the vehicle number.
            if ((dirtyFlags & 0xcL) != 0) {
                if (newSubscriptionDueDateNotNull) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (changedByNotNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (newSubscriptionExtendedDateNotNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (previousSubscriptionExtendedDateNotNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (previousSubscriptionDueDateNotNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (addedNotNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (vehicleNoNotNull) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // a missing value is shown as "--"
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: a record with vehicle number "AB12" and no changedBy gives vehicleNoOrDash
            // "AB12" and changedByOrDash "--", and a null record puts "--" in all seven views.
            addedOrDash = addedNotNull ? added : "--";
            previousSubscriptionExtendedDateOrDash = previousSubscriptionExtendedDateNotNull ? previousSubscriptionExtendedDate : "--";
            previousSubscriptionDueDateOrDash = previousSubscriptionDueDateNotNull ? previousSubscriptionDueDate : "--";
            changedByOrDash = changedByNotNull ? changedBy : "--";
            newSubscriptionExtendedDateOrDash = newSubscriptionExtendedDateNotNull ? newSubscriptionExtendedDate : "--";
            newSubscriptionDueDateOrDash = newSubscriptionDueDateNotNull ? newSubscriptionDueDate : "--";
            vehicleNoOrDash = vehicleNoNotNull ? vehicleNo : "--";
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The title view, held by the superclass, receives the new due date, while the other
            // six values go to views this class keeps.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newSubscriptionDueDateOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleNoText, vehicleNoOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changedByText, changedByOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addedText, addedOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previousDueDateText, previousSubscriptionDueDateOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previousExtendedDateText, previousSubscriptionExtendedDateOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newExtendedDateText, newSubscriptionExtendedDateOrDash);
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
            // Setting exactly 0x8 replaces the initial all-ones value, and because 0x8 lies inside
            // the 0xc mask, the next pass refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    private SubscriptionChangedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the view in slot 5 goes to the superclass as title; slots 0 to 4, 6 and 7 are kept
        // here, which is why mapBindings is asked for 8 slots.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
        );
        // Each tag is cleared after mapping so the markers used to find the views are not left on
        // them.
        this.title.setTag(null);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.vehicleNoText = (TextView) bindings[1];
        this.vehicleNoText.setTag(null);
        this.changedByText = (TextView) bindings[2];
        this.changedByText.setTag(null);
        this.addedText = (TextView) bindings[3];
        this.addedText.setTag(null);
        this.previousDueDateText = (TextView) bindings[4];
        this.previousDueDateText.setTag(null);
        this.previousExtendedDateText = (TextView) bindings[6];
        this.previousExtendedDateText.setTag(null);
        this.newExtendedDateText = (TextView) bindings[7];
        this.newExtendedDateText.setTag(null);
        setRootTag(root);
        // Called last so the first pass is requested only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass got a count of 0, so a field
        // change never asks for a rebind.
        return false;
    }
}
