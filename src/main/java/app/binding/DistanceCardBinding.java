/*
 * Data-binding class that shows a DistanceDTO on a card: a title, a percentage comparison with a
 * colored arrow, and a last-distance line with a unit label. setDistance or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings later reads and clears the bits under the
 * object lock and rewrites the four text-related views. The chart and the two layouts at slots 4
 * to 6 are only handed to the superclass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.TextBinder;
import com.renlavel.gps.tracker.util.UnitLabels;

public class DistanceCardBinding extends DistanceChartBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array filled by mapBindings; slots 0 to 3
        // are absent from this map.
        sViewsWithIds.put(R.id.barchart, 4);
        sViewsWithIds.put(R.id.longest_distance_layout, 5);
        sViewsWithIds.put(R.id.shortest_distance_layout, 6);
    }

    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView comparisonView;
    @NonNull
    private final TextView distanceView;
    // state
    private long mDirtyFlags = -1L;

    public DistanceCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, one for each index 0 through 6 used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DistanceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none are observed, matching onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (com.github.mikephil.charting.charts.BarChart) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Each directly bound view has its tag cleared once it is taken from the array.
        this.cardView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.comparisonView = (android.widget.TextView) bindings[2];
        this.comparisonView.setTag(null);
        this.distanceView = (android.widget.TextView) bindings[3];
        this.distanceView.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh and bit 0x1 is set by setDistance; assignment drops
                // other pending bits, but 0x2 alone passes every 0x3 check.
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
    public void setDistance(@Nullable com.renlavel.gps.tracker.model.DistanceDTO Distance) {
        // The value is stored in the superclass's distance field and read back in executeBindings.
        this.distance = Distance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        double distanceLastTotalDistance = 0.0;
        // Flags are copied and cleared under the lock, so a setDistance call during the pass sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renlavel.gps.tracker.model.DistanceDTO distance = this.distance;
        java.lang.String distanceComparisionPercentage = null;
        double distanceDistanceComparision = 0;
        int comparisonColor = 0;
        java.lang.String DistanceLabel = null;
        Drawable comparisonArrow = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null distance both numbers stay 0.0, so the views show "0.0 %" with the green
            // up arrow and a distance of 0.0.
            if (distance != null) {
                // read distance.lastTotalDistance
                distanceLastTotalDistance = distance.getLastTotalDistance();
                // read distance.distanceComparision
                distanceDistanceComparision = distance.getDistanceComparision();
            }

            // read @string/last_distance_travelled + " " + (distance.lastTotalDistance)
            java.lang.String lastDistanceTravelled = distanceView.getResources().getString(R.string.last_distance_travelled) + " " + distanceLastTotalDistance;
            // read (distance.distanceComparision) + " %"
            distanceComparisionPercentage = distanceDistanceComparision + " %";
            // read (distance.distanceComparision) < (0)
            boolean distanceDecreased = distanceDistanceComparision < 0.0;
            if((dirtyFlags & 0x3L) != 0) {
                if(distanceDecreased) {
                        dirtyFlags |= 0x8L | 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L;
                }
            }

            // a falling distance shows a red downward arrow, otherwise a green upward one
            comparisonArrow = androidx.appcompat.content.res.AppCompatResources.getDrawable(comparisonView.getContext(), distanceDecreased ? R.drawable.baseline_arrow_downward_24 : R.drawable.baseline_arrow_upward_24);
            // For example, a comparison of -12.5 gives "-12.5 %" in red with a down arrow; 0.0 is
            // not a decrease and shows green with an up arrow.
            comparisonColor = getColorFromResource(comparisonView, distanceDecreased ? R.color.n_red_dot : R.color.n_green_dot);
            // The label joins the string resource, the raw double such as 1234.5, and the unit
            // label from UnitLabels, each separated by a space.
            DistanceLabel = lastDistanceTravelled + " " + UnitLabels.getDistanceLabel(getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title is set by TextBinder from the whole DTO, which may be null.
            TextBinder.setDistanceText(this.titleView, distance);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.comparisonView, comparisonArrow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comparisonView, distanceComparisionPercentage);
            this.comparisonView.setTextColor(comparisonColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceView, DistanceLabel);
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
