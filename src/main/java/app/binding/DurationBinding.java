/*
 * Binds a duration summary card: a DurationDTO's total duration, comparison percentage and last
 * duration go into three text views, and the sign of the percentage picks its colour and arrow.
 * setDuration and invalidateAll raise bits in dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the object lock, and when either bit is set it reads the
 * model once and writes every view in a single pass. The bar chart and the two duration layouts
 * are only looked up and handed to the superclass, and nothing here writes to them.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.DurationDTO;
import com.renlavel.gps.tracker.util.AppUiUtils;
import com.renlavel.gps.tracker.util.TextBinder;

public class DurationBinding extends DurationBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4 to 6 of the array that mapBindings fills, for views found by id
     * rather than by binding tag; the constructor reads those slots as the chart and the two
     * layouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.duration_barchart, 4);
        sViewsWithIds.put(R.id.longest_duration_layout, 5);
        sViewsWithIds.put(R.id.shortest_duration_layout, 6);
    }
    // views
    @NonNull
    private final CardView card;
    @NonNull
    private final TextView durationText;
    @NonNull
    private final TextView percentText;
    @NonNull
    private final TextView lastDurationText;

    // runtime
    private long dirtyFlags = -1;

    public DurationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 3 are the tagged card and text views, 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
                , (com.github.mikephil.charting.charts.BarChart) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
        );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tag that was used to locate the view, once the view has been
        // resolved.
        this.card.setTag(null);
        this.durationText = (android.widget.TextView) bindings[1];
        this.durationText.setTag(null);
        this.percentText = (android.widget.TextView) bindings[2];
        this.percentText.setTag(null);
        this.lastDurationText = (android.widget.TextView) bindings[3];
        this.lastDurationText.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view later.
        setRootTag(root);
        // invalidate target to trigger re-binding.
        invalidateAll();
    }

    /**
     * dirtyFlags starts at -1, which has every bit set, so this reports true until the first pass;
     * after that it is true only while a bit raised by a setter or invalidateAll is still
     * unconsumed.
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
            // Assigns rather than ORs: bit 0x2 alone passes the 0x3 mask, so the next pass rereads
            // the model whether or not setDuration was ever called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setDuration(@Nullable DurationDTO Duration) {
        // The model is stored before its bit is raised, so the pass scheduled by that bit reads
        // this value.
        this.duration = Duration;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces property id 1 to listeners on this binding before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during the pass
        // raises a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String comparisionText = null;
        Drawable arrowDrawable = null;
        int comparisionColor = 0;
        java.lang.String lastDurationLabel = null;
        double durationComparision = 0.0;
        // Read once into a local so that one pass works on one model even if setDuration replaces
        // it meanwhile.
        com.renlavel.gps.tracker.model.DurationDTO duration = this.duration;
        long durationLastDuration = 0;
        long durationTotalDuration = 0;

        // Bit 0x1 means a new model and bit 0x2 a full invalidation; either one triggers the whole
        // recompute.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null model the numbers stay at zero: a comparison of 0.0 is not negative, so
            // the card shows "0.0 %" in green with an upward arrow and formats a last duration of
            // 0.
            if (duration != null) {
                // read duration.comparision
                durationComparision = duration.getComparision();
                // read duration.totalDuration
                durationTotalDuration = duration.getTotalDuration();
                // read duration.lastDuration
                durationLastDuration = duration.getLastDuration();
            }


            // read duration.comparision < 0.0
            boolean durationComparisionLessDouble00 = (durationComparision) < (0.0D);
            // read duration.comparision + " %"
            comparisionText = durationComparision + " %";
            // read AppUiUtils.formatHours(duration.lastDuration)
            lastDurationLabel = AppUiUtils.formatHours(durationLastDuration);
            if((dirtyFlags & 0x3L) != 0) {
                if(durationComparisionLessDouble00) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


            // read duration.comparision < 0.0
            durationComparisionLessDouble00 = (durationComparision) < (0.0D);
            // red for a negative comparision, green otherwise
            comparisionColor = ViewDataBinding.getColorFromResource(percentText, durationComparisionLessDouble00 ? R.color.n_red_dot : R.color.n_green_dot);
            // downward arrow for a negative comparision, upward otherwise
            arrowDrawable = AppCompatResources.getDrawable(percentText.getContext(), durationComparisionLessDouble00 ? R.drawable.baseline_arrow_downward_24 : R.drawable.baseline_arrow_upward_24);
            // read @string/last_duration + " " + formatted last duration
            lastDurationLabel = lastDurationText.getResources().getString(R.string.last_duration) + " " + lastDurationLabel;
        }
        // The same mask guards the writes, because without a recompute the locals still hold their
        // defaults and would blank the views.
        if ((dirtyFlags & 0x3L) != 0) {

            TextBinder.setDurationText(this.durationText, durationTotalDuration);
            // A comparison of -12.5 gives the downward arrow, the text "-12.5 %" from plain double
            // concatenation and the red colour; 3.0 gives the upward arrow, "3.0 %" and green.
            TextViewBindingAdapter.setDrawableStart(this.percentText, arrowDrawable);
            TextViewBindingAdapter.setText(this.percentText, comparisionText);
            this.percentText.setTextColor(comparisionColor);
            TextViewBindingAdapter.setText(this.lastDurationText, lastDurationLabel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    /**
     * With no local fields registered there is nothing to observe; false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
