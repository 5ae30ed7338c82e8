/*
 * Resolves the views of the vehicle driver layout: an assign button and a title that are text
 * views, a cancel icon, a progress icon with its layout, a title layout and the driver list.
 * inflate creates the layout and passes the root to bind, which finds all seven required children
 * by id. bind throws, naming the first missing child, so an instance that is returned has no null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class VehicleDriverBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as a TextView, so the layout must supply a text view under btn_assign_driver or the
     * lookup's cast fails.
     */
    @NonNull
    public final TextView assignButton;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final ImageView progressIcon;

    @NonNull
    public final TextView reportTitle;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private VehicleDriverBinding(@NonNull RelativeLayout rootView, @NonNull TextView assignButton,
            @NonNull ImageView cancelIcon, @NonNull ImageView progressIcon,
            @NonNull TextView reportTitle, @NonNull RelativeLayout progressLayout,
            @NonNull RelativeLayout titleLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.assignButton = assignButton;
        this.cancelIcon = cancelIcon;
        this.progressIcon = progressIcon;
        this.reportTitle = reportTitle;
        this.progressLayout = progressLayout;
        this.titleLayout = titleLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleDriverBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent no container layout params apply and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleDriverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true the root is added by
        // hand, so bind still works on the inflated root and not on the parent.
        View root = inflater.inflate(R.layout.vehicle_driver_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleDriverBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out with id still holding the id that failed. The lookups run
        // in the order the fields are declared, so the earliest missing view is the one reported.
        missingId: {
            id = R.id.btn_assign_driver;
            TextView assignButton = ViewBindings.findChildViewById(rootView, id);
            if (assignButton == null) {
                break missingId;
            }

            id = R.id.cancel_icon;
            ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
            if (cancelIcon == null) {
                break missingId;
            }

            id = R.id.iv_progress_icon;
            ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
            if (progressIcon == null) {
                break missingId;
            }

            id = R.id.report_filter_title;
            TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
            if (reportTitle == null) {
                break missingId;
            }

            id = R.id.rl_progress_layout;
            RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.vehicle_driver_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; a different root throws a
            // ClassCastException here.
            return new VehicleDriverBinding((RelativeLayout) rootView, assignButton, cancelIcon,
                    progressIcon, reportTitle, progressLayout, titleLayout, recyclerView);
        }
        // getResourceName turns the failing numeric id into its package:type/name form, so the
        // exception message names the view that the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
