/*
 * Fills a fuel summary card from a FuelAnalyticsDTO using the data binding runtime. Setting the
 * DTO or invalidating the binding marks bits in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, then formats the current fuel, last refill and
 * comparison figures with a volume label. It writes them, an arrow drawable and a text colour into
 * three TextViews; the chart and the two inner layouts are only located and handed to the
 * superclass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.FuelAnalyticsDTO;
import com.renlavel.gps.tracker.util.UnitLabels;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class FuelAnalyticsBinding2 extends FuelAnalyticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that carry no binding expressions to slots 4 to 6 of the array that
     * mapBindings fills; slots 0 to 3 are the card and the three text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fuel_fill_chart, 4);
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.least_layout, 6);
    }

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView comparisonText;
    @NonNull
    private final TextView currentFuelText;
    @NonNull
    private final TextView lastFuelText;
    // bit 0x1: fuel analytics changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1L;

    public FuelAnalyticsBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        // Seven slots cover the card, three texts, the chart and two layouts, and the constructor
        // below reads them back by the same indices.
        this(component, root, mapBindings(component, root, 7, includes, sViewsWithIds));
    }

    private FuelAnalyticsBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (BarChart) bindings[4], (LinearLayout) bindings[6],
                (LinearLayout) bindings[5]);
        this.cardView = (CardView) bindings[0];
        // Each setTag(null) clears the marker tag that mapBindings used to locate that view.
        this.cardView.setTag(null);
        this.currentFuelText = (TextView) bindings[1];
        this.currentFuelText.setTag(null);
        this.comparisonText = (TextView) bindings[2];
        this.comparisonText.setTag(null);
        this.lastFuelText = (TextView) bindings[3];
        this.lastFuelText.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 and schedules the first executeBindings, so the texts are filled
        // once even if no DTO is ever set.
        invalidateAll();
    }

    @Override
    public void setFuelAnalytics(@Nullable FuelAnalyticsDTO fuelAnalytics) {
        // The field is written before the flag is raised, so the next executeBindings reads the
        // new DTO; null is accepted and renders zeros.
        this.fuelAnalytics = fuelAnalytics;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long bindings;
        synchronized (this) {
            bindings = dirtyFlags;
            dirtyFlags = 0L;
        }

        FuelAnalyticsDTO data = this.fuelAnalytics;
        // Either bit, a DTO change or a full rebind, recomputes every view; there is no per-view
        // tracking.
        long changed = bindings & 3L;
        String lastFuel = null;
        String comparison = null;
        String currentFuel = null;
        int comparisonThesign = 0;
        Drawable imDrawable = null;

        if (changed != 0L) {
            double lastFuelValue = 0.0;
            double comval = 0.0;
            double currentFuelValue = 0.0;
            double changeValue = 0.0;
            // With null data all four values stay 0.0, which gives "Last Fuel Refilled 0.0 " plus
            // the label, "0.0 %", the green colour and the upward arrow.
            if (data != null) {
                lastFuelValue = data.getMLastFuel();
                comval = data.getComparison();
                currentFuelValue = data.getMCurrentFuel();
                changeValue = data.getMComparison();
            }
            String lastFuelString = "Last Fuel Refilled " + lastFuelValue;
            // A negative getComparison selects the red colour for the comparison text; zero or a
            // positive value selects green.
            int comp = comval < 0.0 ? 1 : 0;
            String curfuel = String.valueOf(currentFuelValue);
            String miChange = String.valueOf(changeValue);
            // A negative getMComparison, for example -3.5, gives the text "-3.5 %" and the
            // downward arrow; zero or a positive value gives the upward arrow.
            int imChange = changeValue < 0.0 ? 1 : 0;
            if (changed != 0L) {
                bindings |= comp != 0 ? 0x8L : 0x4L;
            }
            if ((bindings & 3L) != 0L) {
                bindings |= imChange != 0 ? 0x20L : 0x10L;
            }
            lastFuel = lastFuelString + " ";
            comparisonThesign = getColorFromResource(comparisonText, comp != 0 ? R.color.n_red_dot : R.color.n_green_dot);
            currentFuel = curfuel + " ";
            comparison = miChange + " %";
            imDrawable = AppCompatResources.getDrawable(comparisonText.getContext(), imChange != 0 ? R.drawable.baseline_arrow_downward_24 : R.drawable.baseline_arrow_upward_24);
            // The volume label is added to both fuel texts, so a current fuel of 12.5 becomes
            // "12.5 " followed by the label.
            lastFuel = lastFuel + UnitLabels.getVolumeLabel(getRoot().getContext());
            currentFuel = currentFuel + UnitLabels.getVolumeLabel(getRoot().getContext());
        }

        if ((bindings & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.currentFuelText, currentFuel);
            TextViewBindingAdapter.setDrawableStart(this.comparisonText, imDrawable);
            TextViewBindingAdapter.setText(this.comparisonText, comparison);
            this.comparisonText.setTextColor(comparisonThesign);
            TextViewBindingAdapter.setText(this.lastFuelText, lastFuel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from setFuelAnalytics or invalidateAll until executeBindings clears the
        // flags.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observable local fields, so no field change can be routed
        // here.
        return false;
    }
}
