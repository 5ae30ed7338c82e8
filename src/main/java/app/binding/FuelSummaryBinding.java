/*
 * Binds the fuel summary screen's views into one object: a date-range image button, a list, and
 * the included toolbar wrapped in its own binding. Both inflate methods end in bind, as callers
 * can also do with an already inflated root. bind looks up each child by id and fails fast when
 * one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Type-safe ViewBinding for {@code R.layout.activity_fuel_summary}.
 *
 * <p>The included toolbar layout is exposed as its own {@link ToolbarBinding}.
 */
public final class FuelSummaryBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull public final ImageView btnDateRange;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ToolbarBinding toolbar;

    private FuelSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnDateRange,
            @NonNull RecyclerView recyclerView,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnDateRange = btnDateRange;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FuelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FuelSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout params. Attaching
        // is done by hand below, which requires parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_fuel_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FuelSummaryBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so a failed lookup's exception names exactly that
        // view. Lookups run in field order, so when two views are missing the first one is
        // reported.
        int id;
        missingId: {
        id = R.id.btn_date_range;
        ImageView btnDateRange = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnDateRange == null) {
            break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.tl;
        View tlView = ViewBindings.findChildViewById(rootView, id);
        if (tlView == null) {
            break missingId;
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(tlView);

        // The cast assumes the layout's root is a RelativeLayout; any other root fails here with a
        // ClassCastException rather than the missing-view message.
        return new FuelSummaryBinding((RelativeLayout) rootView, btnDateRange, recyclerView, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
