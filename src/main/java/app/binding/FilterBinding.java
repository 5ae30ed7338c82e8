/*
 * Holds typed references to the views of the activity_filter layout: a floating action button, an
 * included toolbar and two FrameLayout containers. inflate creates the view tree and hands it to
 * bind, which looks up each required child in a fixed order and fails on the first one absent. The
 * fields are final and set once, and getRoot returns the FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.tbtrack.gps.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FilterBinding {
    public final FloatingActionButton groupReportFabMenu;
    private final FrameLayout rootView;
    public final ToolbarBinding tlBinding;
    public final FrameLayout userFragmentFrame;
    public final FrameLayout userInfoFragmentFrame;

    private FilterBinding(FrameLayout rootView, FloatingActionButton groupReportFabMenu, ToolbarBinding tlBinding, FrameLayout userFragmentFrame, FrameLayout userInfoFragmentFrame) {
        this.rootView = rootView;
        this.groupReportFabMenu = groupReportFabMenu;
        this.tlBinding = tlBinding;
        this.userFragmentFrame = userFragmentFrame;
        this.userInfoFragmentFrame = userInfoFragmentFrame;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FilterBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view, which is done explicitly below; parent must be non-null
        // whenever attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterBinding bind(View rootView) {
        // id always holds the ID being looked up, so the exception at the end names the first view
        // missing; for example, if the toolbar tl is absent, the message names tl.
        int id = R.id.group_report_fab_menu;
        FloatingActionButton groupReportFabMenu = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.group_report_fab_menu);
        if (groupReportFabMenu != null) {
            id = R.id.tl;
            View tl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tl);
            if (tl != null) {
                // The included toolbar is bound through ToolbarBinding.bind, which receives the tl
                // view itself as its root.
                ToolbarBinding tlBinding = ToolbarBinding.bind(tl);
                id = R.id.user_fragment_frame;
                FrameLayout userFragmentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_fragment_frame);
                if (userFragmentFrame != null) {
                    id = R.id.user_info_fragment_frame;
                    FrameLayout userInfoFragmentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_info_fragment_frame);
                    if (userInfoFragmentFrame != null) {
                        // Reached only when all four views were found; the cast requires the
                        // layout root to be a FrameLayout.
                        return new FilterBinding((FrameLayout) rootView, groupReportFabMenu, tlBinding, userFragmentFrame, userInfoFragmentFrame);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
