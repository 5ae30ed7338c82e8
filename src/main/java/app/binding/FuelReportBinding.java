/*
 * Fills eight text views from a FuelChartReportData. setReportData stores the object, sets a dirty
 * bit and asks for a rebind. executeBindings later takes the dirty bits under the lock, clears
 * them and writes the formatted values. The constructor maps nine views from the inflated layout,
 * clears their binding tags and calls invalidateAll, so the first pass writes every view even
 * before any data is set. A null report leaves every view empty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.FuelChartReportData;

public class FuelReportBinding extends FuelFillEjectReportBinding {
    private static final SparseIntArray sViewsWithIds;
    // 0x2: reportData changed, 0x4: rebind everything
    private long mDirtyFlags = -1;
    /**
     * These views have no field in the parent class, so they are kept here for executeBindings to
     * write.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView8;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public FuelReportBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 and text views at 1 to 8. Index 7 goes to the parent as
        // titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FuelReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                );
        // setTag(null) drops the binding tag that mapBindings read, which leaves each view's tag
        // free for other uses.
        this.titleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding, so a later lookup from that view returns this object.
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in, because a full rebind already
                // covers a single changed variable.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a change has not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setReportData(@Nullable FuelChartReportData ReportData) {
        // The field is written before the bit is set. A pass that takes 0x2 under the lock
        // therefore reads the new object.
        this.reportData = ReportData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Only stores the title. No dirty bit is set and no rebind is requested.
        this.title = Title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, and the views are written outside it. A
        // setter called during the pass sets fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Double reportDataQuantity = null;
        java.lang.String reportDataCoordinatesString = null;
        java.lang.String reportDataStart = null;
        java.lang.String reportDataEnd = null;
        java.lang.String reportDataReportTpe = null;
        java.lang.String reportDataAddress = null;
        java.lang.String stringFormatJavaLangStringValueOfModelEndFuelDoubleNull = null;
        java.lang.String stringFormatJavaLangStringValueOfModelQuantityDoubleNull = null;
        Double reportDataEndFuel = null;
        java.lang.String stringFormatJavaLangStringValueOfModelStartFuelDoubleNull = null;
        FuelChartReportData reportData = this.reportData;
        Double reportDataStartFuel = null;

        // Mask 0x6 matches either bit. After the first pass, setReportData leaves the flags at
        // 0x2, and 0x2 & 0x6 = 0x2, so this block runs. A pass with no bits set skips both blocks
        // and writes nothing.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null reportData every local stays null, so every view below is set to
                // null.
                if (reportData != null) {
                    // read reportData.quantity
                    reportDataQuantity = reportData.getQuantity();
                    // read reportData.coordinatesString
                    reportDataCoordinatesString = reportData.getCoordinatesString();
                    // read reportData.start
                    reportDataStart = reportData.getStart();
                    // read reportData.end
                    reportDataEnd = reportData.getEnd();
                    // read reportData.reportTpe
                    reportDataReportTpe = reportData.getReportTpe();
                    // read reportData.address
                    reportDataAddress = reportData.getAddress();
                    // read reportData.endFuel
                    reportDataEndFuel = reportData.getEndFuel();
                    // read reportData.startFuel
                    reportDataStartFuel = reportData.getStartFuel();
                }


                // read String.format("%.2f", reportData.quantity)
                stringFormatJavaLangStringValueOfModelQuantityDoubleNull = reportDataQuantity == null ? null : java.lang.String.format("%.2f", reportDataQuantity);
                // read String.format("%.2f", reportData.startFuel)
                stringFormatJavaLangStringValueOfModelStartFuelDoubleNull = reportDataStartFuel == null ? null : java.lang.String.format("%.2f", reportDataStartFuel);
                // read String.format("%.2f", reportData.endFuel)
                stringFormatJavaLangStringValueOfModelEndFuelDoubleNull = reportDataEndFuel == null ? null : java.lang.String.format("%.2f", reportDataEndFuel);
        }
        // The three fuel values use two decimals in the default locale: 3.456 becomes "3.46" (or
        // "3,46" in a comma locale), and 40.0 becomes "40.00". A null value leaves the view
        // empty.
        if ((dirtyFlags & 0x6L) != 0) {

            // titleText shows the coordinates string, not the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, reportDataCoordinatesString);
            // In order, mboundView1 to mboundView8 receive the report type, quantity, start fuel,
            // end fuel, start, end and address; slot 7 is titleText, written above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, reportDataReportTpe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatJavaLangStringValueOfModelQuantityDoubleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringFormatJavaLangStringValueOfModelStartFuelDoubleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringFormatJavaLangStringValueOfModelEndFuelDoubleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, reportDataStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, reportDataEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, reportDataAddress);
        }
    }

    static {
        // There is no id map, so every slot in the bindings array is filled from the binding tags
        // the layout gives its views.
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is tracked, so a field change never requests a rebind.
        return false;
    }

    /**
     * Binds a fuel_fill_eject_report_layout view that was inflated elsewhere, such as the summary
     * include of the fuel chart report.
     */
    public static FuelReportBinding bind(View view) {
        // The cast throws ClassCastException if the layout resolves to a different binding class.
        return (FuelReportBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                co.tbtrack.gps.R.layout.fuel_fill_eject_report_layout);
    }
}
