/*
 * Holds the toolbar and RecyclerView of the activity_sim_tracking_report layout under a
 * RelativeLayout root. inflate builds the tree and calls bind, which resolves the toolbar first
 * and then the list and throws if either is missing. The fields are final and set once in the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

public final class SimTrackingReportBinding {
    public final RecyclerView recyclerViewSimReport;
    private final RelativeLayout rootView;
    public final Toolbar toolbar;


    private SimTrackingReportBinding(RelativeLayout rootView, Toolbar toolbar, RecyclerView recyclerViewSimReport) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerViewSimReport = recyclerViewSimReport;
    }


    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static SimTrackingReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimTrackingReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; when attachToParent is true it must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_sim_tracking_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimTrackingReportBinding bind(View rootView) {
        // id tracks the lookup in progress, so the exception names my_toolbar if the toolbar is
        // absent and recyclerView_sim_report if only the list is missing.
        int id = R.id.my_toolbar;
        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.my_toolbar);
        if (toolbar != null) {
            id = R.id.recyclerView_sim_report;
            RecyclerView recyclerViewSimReport = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerView_sim_report);
            if (recyclerViewSimReport != null) {
                // The root view itself must be a RelativeLayout, or this cast throws.
                return new SimTrackingReportBinding((RelativeLayout) rootView, toolbar, recyclerViewSimReport);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
