/*
 * Holds direct references to the views of the history location screen layout: a progress icon and
 * its layout, a map view, a floating action button and the included toolbar, wrapped as a nested
 * ToolbarBinding. inflate builds the layout and passes its root to bind, which looks up each
 * required child by id and throws if any is absent. An instance that is returned therefore has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

public final class HistoryLocationBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView progressIcon;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final FloatingActionButton fabMenu;

    @NonNull
    public final RelativeLayout progressLayout;

    /**
     * The included toolbar is held as its own binding, so its inner views are reached through this
     * field.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private HistoryLocationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView progressIcon, @NonNull MapView mapView,
            @NonNull FloatingActionButton fabMenu, @NonNull RelativeLayout progressLayout,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.progressIcon = progressIcon;
        this.mapView = mapView;
        this.fabMenu = fabMenu;
        this.progressLayout = progressLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. With attachToParent the root is added by hand
        // afterwards, so bind always receives the inflated root itself and not the parent.
        View root = inflater.inflate(R.layout.activity_history_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryLocationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A missing view breaks out of the block while id still holds the id that failed. The
        // lookups run in a fixed order, so only the first missing view is reported.
        missingId: {
            id = R.id.iv_progress_icon;
            ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
            if (progressIcon == null) {
                break missingId;
            }

            id = R.id.open_map;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.report_fab_menu;
            FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
            if (fabMenu == null) {
                break missingId;
            }

            id = R.id.rl_progress_layout;
            RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.tl;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The cast requires the layout root to be a RelativeLayout; any other root fails here
            // with a ClassCastException.
            return new HistoryLocationBinding((RelativeLayout) rootView, progressIcon, mapView,
                    fabMenu, progressLayout, binding_toolbar);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
