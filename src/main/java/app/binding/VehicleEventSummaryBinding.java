/*
 * Writes an event summary from a VehicleEventDTO into three text views of a card that also holds
 * two pie charts and two layouts. setVehicleEvent stores the DTO, sets bit 0x1 and asks for a
 * rebind. executeBindings swaps the flags out under the lock. When that bit or the full-rebind bit
 * 0x2 is set, it writes the total count, the last-event count and the comparison value. The charts
 * and layouts are only handed to the parent, and nothing here fills them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.model.VehicleEventDTO;
import com.renlavel.gps.tracker.util.TextBinder;

public class VehicleEventSummaryBinding extends VehicleEventChartsBinding {
    // maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    // 0x1: vehicleEvent changed, 0x2: rebind everything
    private long mDirtyFlags = -1;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public VehicleEventSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VehicleEventSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root card at slot 0 becomes chartCard in the parent. The charts at 4 and 5 and the
        // layouts at 7 and 6 follow the order of the parent's parameters.
        super(bindingComponent, root, 0
                , (PieChart) bindings[4]
                , (CardView) bindings[0]
                , (PieChart) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
                );
        // Clearing the binding tags leaves each view's tag free after mapping.
        this.chartCard.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits, since a full rebind covers a new DTO as well.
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
    public void setVehicleEvent(@Nullable VehicleEventDTO VehicleEvent) {
        // The field is written before the bit is set, so a pass that takes 0x1 reads the new DTO.
        this.vehicleEvent = VehicleEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during the pass sets fresh
        // bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object modelAdasWarningSystemEventsJavaLangIntegerNull = null;
        java.lang.Integer modelDmsEventsCountJavaLangIntegerNull = null;
        java.lang.Double modelAdasWarningSystemEventsJavaLangIntegerNullTotalComparison = null;
        java.lang.String stringFormatLastEventCountDModelAdasWarningSystemEvents = null;
        java.lang.String stringFormatJavaLangStringValueOfModelDmsEventsCountJavaLangIntegerNull = null;
        VehicleEventDTO vehicleEvent = this.vehicleEvent;

        // Mask 0x3 matches either bit: 0x1 & 0x3 = 0x1 after a new DTO, and 0x2 & 0x3 = 0x2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null DTO every local stays null, and the formatting below still runs.
                if (vehicleEvent != null) {
                    // read vehicleEvent.lastEventCount
                    modelAdasWarningSystemEventsJavaLangIntegerNull = vehicleEvent.getLastEventCount();
                    // read vehicleEvent.totalEventCount
                    modelDmsEventsCountJavaLangIntegerNull = vehicleEvent.getTotalEventCount();
                    // read vehicleEvent.comparision
                    modelAdasWarningSystemEventsJavaLangIntegerNullTotalComparison = vehicleEvent.getComparision();
                }


                // read "Last Event Count " + vehicleEvent.lastEventCount
                stringFormatLastEventCountDModelAdasWarningSystemEvents = "Last Event Count " + modelAdasWarningSystemEventsJavaLangIntegerNull;
                // read String.valueOf(vehicleEvent.totalEventCount)
                stringFormatJavaLangStringValueOfModelDmsEventsCountJavaLangIntegerNull = java.lang.String.valueOf(safeUnbox(modelDmsEventsCountJavaLangIntegerNull));
        }
        // Null values do not empty the views. Concatenation gives "Last Event Count null", and
        // safeUnbox turns a null total into 0, so the total view shows "0". With lastEventCount 3
        // and totalEventCount 12, the views read "12" and "Last Event Count 3".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringFormatJavaLangStringValueOfModelDmsEventsCountJavaLangIntegerNull);
            // The comparison Double, null included, goes to TextBinder.setPercentageText
            // unformatted, and that method decides how it appears.
            TextBinder.setPercentageText(this.mboundView2, modelAdasWarningSystemEventsJavaLangIntegerNullTotalComparison);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringFormatLastEventCountDModelAdasWarningSystemEvents);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 come from these ids. The root and slots 1 to 3 are not in this map.
        sViewsWithIds.put(R.id.adas_chart, 4);
        sViewsWithIds.put(R.id.dms_chart, 5);
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.least_layout, 7);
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
