/*
 * View binding for the travel summary screen. inflate builds activity_travel_summary unattached,
 * optionally adds it to a parent and passes it to bind. bind looks up fourteen required views by
 * id in a fixed order, wraps the no_record_found and tl includes in their own bindings, and throws
 * a NullPointerException naming the first missing one. The recycler view and the toolbar binding
 * are each exposed under two field names pointing to the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;

public final class TravelSummaryBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView groupLannolixRecyclerView;

    @NonNull
    public final ImageView ivCal;

    /**
     * ivProgressIcon and rlProgressLayout use the same ids as in the lock history binding.
     */
    @NonNull
    public final ImageView ivProgressIcon;

    @NonNull
    public final TextView lblFrom;

    @NonNull
    public final TextView lblTo;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llFrom;

    @NonNull
    public final LinearLayout llTo;

    /**
     * Binding of the included empty-state layout rather than a View.
     */
    @NonNull
    public final EmptyStateBinding noRecordFound;

    /**
     * Required here: a missing report_fab_menu makes bind throw.
     */
    @NonNull
    public final FloatingActionButton reportFabMenu;

    @NonNull
    public final RelativeLayout rlProgressLayout;

    /**
     * Toolbar include, found under the id tl.
     */
    @NonNull
    public final ToolbarBinding tabLayout;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvTo;

    /** The list and the toolbar again, under the names the travel summary screen reads. */
    @NonNull
    public final RecyclerView groupLannoLixRecyclerView;

    @NonNull
    public final ToolbarBinding tl;

    /**
     * Parameters and assignments follow the field order, with the two aliases filled from the same
     * arguments.
     */
    private TravelSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView groupLannolixRecyclerView, @NonNull ImageView ivCal,
            @NonNull ImageView ivProgressIcon, @NonNull TextView lblFrom, @NonNull TextView lblTo,
            @NonNull LinearLayout llDate, @NonNull LinearLayout llFrom, @NonNull LinearLayout llTo,
            @NonNull EmptyStateBinding noRecordFound, @NonNull FloatingActionButton reportFabMenu,
            @NonNull RelativeLayout rlProgressLayout, @NonNull ToolbarBinding tabLayout,
            @NonNull TextView tvFrom, @NonNull TextView tvTo) {
        this.rootView = rootView;
        this.groupLannolixRecyclerView = groupLannolixRecyclerView;
        this.ivCal = ivCal;
        this.ivProgressIcon = ivProgressIcon;
        this.lblFrom = lblFrom;
        this.lblTo = lblTo;
        this.llDate = llDate;
        this.llFrom = llFrom;
        this.llTo = llTo;
        this.noRecordFound = noRecordFound;
        this.reportFabMenu = reportFabMenu;
        this.rlProgressLayout = rlProgressLayout;
        this.tabLayout = tabLayout;
        this.tvFrom = tvFrom;
        this.tvTo = tvTo;
        // Aliases share the objects: groupLannoLixRecyclerView is groupLannolixRecyclerView and tl
        // is tabLayout, so an adapter set through either name lands on one RecyclerView.
        this.groupLannoLixRecyclerView = groupLannolixRecyclerView;
        this.tl = tabLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TravelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so attachment happens only through addView below;
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_travel_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelSummaryBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup sets id and breaks out. Only the statements after the block throw, so
        // a run with every view present returns from inside.
        missingId: {
            // Lookup order decides which id is reported when several are missing: the recycler
            // view first, tv_to last.
            RecyclerView groupLannolixRecyclerView = ViewBindings.findChildViewById(rootView, R.id.group_lannolix_recycler_view);
            if (groupLannolixRecyclerView == null) {
                id = R.id.group_lannolix_recycler_view;
                break missingId;
            }

            ImageView ivCal = ViewBindings.findChildViewById(rootView, R.id.iv_cal);
            if (ivCal == null) {
                id = R.id.iv_cal;
                break missingId;
            }

            ImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, R.id.iv_progress_icon);
            if (ivProgressIcon == null) {
                id = R.id.iv_progress_icon;
                break missingId;
            }

            TextView lblFrom = ViewBindings.findChildViewById(rootView, R.id.lbl_from);
            if (lblFrom == null) {
                id = R.id.lbl_from;
                break missingId;
            }

            TextView lblTo = ViewBindings.findChildViewById(rootView, R.id.lbl_to);
            if (lblTo == null) {
                id = R.id.lbl_to;
                break missingId;
            }

            LinearLayout llDate = ViewBindings.findChildViewById(rootView, R.id.ll_date);
            if (llDate == null) {
                id = R.id.ll_date;
                break missingId;
            }

            LinearLayout llFrom = ViewBindings.findChildViewById(rootView, R.id.ll_from);
            if (llFrom == null) {
                id = R.id.ll_from;
                break missingId;
            }

            LinearLayout llTo = ViewBindings.findChildViewById(rootView, R.id.ll_to);
            if (llTo == null) {
                id = R.id.ll_to;
                break missingId;
            }

            View noRecordFound = ViewBindings.findChildViewById(rootView, R.id.no_record_found);
            if (noRecordFound == null) {
                id = R.id.no_record_found;
                break missingId;
            }
            // The empty-state include is wrapped immediately; if a later lookup fails, this
            // binding is discarded along with the exception.
            EmptyStateBinding binding_noRecordFound = EmptyStateBinding.bind(noRecordFound);

            FloatingActionButton reportFabMenu = ViewBindings.findChildViewById(rootView, R.id.report_fab_menu);
            if (reportFabMenu == null) {
                id = R.id.report_fab_menu;
                break missingId;
            }

            RelativeLayout rlProgressLayout = ViewBindings.findChildViewById(rootView, R.id.rl_progress_layout);
            if (rlProgressLayout == null) {
                id = R.id.rl_progress_layout;
                break missingId;
            }

            // The include's root must carry the id tl; a layout using another id fails here.
            View tabLayout = ViewBindings.findChildViewById(rootView, R.id.tl);
            if (tabLayout == null) {
                id = R.id.tl;
                break missingId;
            }
            ToolbarBinding binding_tabLayout = ToolbarBinding.bind(tabLayout);

            TextView tvFrom = ViewBindings.findChildViewById(rootView, R.id.tv_from);
            if (tvFrom == null) {
                id = R.id.tv_from;
                break missingId;
            }

            TextView tvTo = ViewBindings.findChildViewById(rootView, R.id.tv_to);
            if (tvTo == null) {
                id = R.id.tv_to;
                break missingId;
            }

            // The root must be a RelativeLayout; the cast throws ClassCastException otherwise, and
            // only after all fourteen lookups succeed.
            return new TravelSummaryBinding((RelativeLayout) rootView, groupLannolixRecyclerView,
                    ivCal, ivProgressIcon, lblFrom, lblTo, llDate, llFrom, llTo, binding_noRecordFound,
                    reportFabMenu, rlProgressLayout, binding_tabLayout, tvFrom, tvTo);
        }
        // Builds the message from the full resource name of the first missing view, such as
        // package:id/tv_to.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
