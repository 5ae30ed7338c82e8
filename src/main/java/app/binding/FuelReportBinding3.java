/*
 * Binds one fuel chart report entry to seven text views inside a LinearLayout, using a
 * FuelChartReportData for the y value, status, added amount, speed, mileage, duration and address.
 * setFuelReport and invalidateAll raise bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, and when bit 0x2 or 0x4 is present it reads the model, formats the
 * numbers and writes all seven views. The report title is stored in the superclass field but plays
 * no part in that cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlavel.gps.tracker.model.FuelChartReportData;
import com.renlavel.gps.tracker.util.TextBinder;

public class FuelReportBinding3 extends FuelChartItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found through its binding tag; mapBindings gets eight slots,
     * one for each tagged view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView yValueText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView addedText;
    @NonNull
    private final TextView speedValueText;
    @NonNull
    private final TextView mileageText;
    @NonNull
    private final TextView durationText;
    @NonNull
    private final TextView addressText;

    // runtime
    private long dirtyFlags = -1;

    public FuelReportBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FuelReportBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up and zero local observable fields are declared; the superclass
        // gets only the component and root.
        super(bindingComponent, root, 0
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.yValueText = (android.widget.TextView) bindings[1];
        this.yValueText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.addedText = (android.widget.TextView) bindings[3];
        this.addedText.setTag(null);
        this.speedValueText = (android.widget.TextView) bindings[4];
        this.speedValueText.setTag(null);
        this.mileageText = (android.widget.TextView) bindings[5];
        this.mileageText.setTag(null);
        this.durationText = (android.widget.TextView) bindings[6];
        this.durationText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[7];
        this.addressText.setTag(null);
        setRootTag(root);
        // invalidate target to trigger re-binding.
        invalidateAll();
    }

    /**
     * Reports true from construction, when dirtyFlags is -1, until the first pass, and afterwards
     * only while a raised bit has not yet been consumed.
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
            // Bit 0x4 alone passes the 0x6 mask, so a full invalidation rereads the report even if
            // none was ever set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setFuelReport(@Nullable FuelChartReportData FuelReport) {
        this.fuelReport = FuelReport;
        synchronized (this) {
            // Bit 0x2 marks a new report. It is raised after the field is stored so the pass it
            // schedules sees the new value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setReportTitle(@Nullable String ReportTitle) {
        // Only stores the title: no dirty bit is raised, no rebind is requested, and
        // executeBindings never reads it.
        this.reportTitle = ReportTitle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter called during the pass raises a bit
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String fuelReportGetStatus = null;
        java.lang.String fuelReportGetAdded = null;
        long fuelReportGetDuration = 0;
        int fuelReportGetSpeed = 0;
        java.lang.String integerToStringFuelReportGetSpeed = null;
        com.renlavel.gps.tracker.model.FuelChartReportData fuelReport = this.fuelReport;
        java.lang.String doubletoStringFuelReportGetMileage = null;
        double fuelReportGetMileage = 0.0;
        java.lang.String d1FuelReportGetY = null;
        double fuelReportGetY = 0.0;
        java.lang.String fuelReportGetAddress = null;
        // Bit 0x2 (new report) or 0x4 (invalidateAll) triggers the recompute. With neither, every
        // local keeps its default and nothing is written.
        if ((dirtyFlags & 0x6L) != 0) {



            // With a null report the numbers stay zero and the strings null, so the views show
            // "0", "0.0000" and "0.00", and the status, added and address views get null text.
            if (fuelReport != null) {
                // read fuelReport.speed
                fuelReportGetSpeed = fuelReport.getSpeed();
                // read fuelReport.status
                fuelReportGetStatus = fuelReport.getStatus();
                // read fuelReport.mileage
                fuelReportGetMileage = fuelReport.getMileage();
                // read fuelReport.added
                fuelReportGetAdded = fuelReport.getAdded();
                // read fuelReport.y
                fuelReportGetY = fuelReport.getY();
                // read fuelReport.address
                fuelReportGetAddress = fuelReport.getAddress();
                // read fuelReport.duration
                fuelReportGetDuration = fuelReport.getDuration();
            }


                // read String.valueOf(fuelReport.speed)
                integerToStringFuelReportGetSpeed = String.valueOf(fuelReportGetSpeed);
                // read %.4f
                doubletoStringFuelReportGetMileage = String.format("%.4f", fuelReportGetMileage);
                // read %.2f
                d1FuelReportGetY = String.format("%.2f", fuelReportGetY);
        }
        // Repeats the mask so the views are written only after the values above were computed.
        if ((dirtyFlags & 0x6L) != 0) {

            // String.format uses the default locale: y = 3.14159 shows as "3.14" and a mileage of
            // 12.3456789 as "12.3457", with a comma as the decimal separator in locales that use
            // one.
            TextViewBindingAdapter.setText(this.yValueText, d1FuelReportGetY);
            TextViewBindingAdapter.setText(this.statusText, fuelReportGetStatus);
            TextViewBindingAdapter.setText(this.addedText, fuelReportGetAdded);
            TextViewBindingAdapter.setText(this.speedValueText, integerToStringFuelReportGetSpeed);
            TextViewBindingAdapter.setText(this.mileageText, doubletoStringFuelReportGetMileage);
            // The duration goes through TextBinder.setTimeText instead of setText, so its display
            // format is decided there.
            TextBinder.setTimeText(this.durationText, fuelReportGetDuration);
            TextViewBindingAdapter.setText(this.addressText, fuelReportGetAddress);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    /**
     * No local observable fields exist, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
