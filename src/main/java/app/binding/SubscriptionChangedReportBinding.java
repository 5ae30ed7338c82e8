/*
 * Binds the subscription-change report layout: an add button, an included empty-state view, two
 * spinners, a custom recycler view and the included toolbar. Both inflate methods end in bind,
 * which finds each child by id in a fixed order and builds the object only when all six are
 * present. The two included layouts are first found as plain views and then wrapped by their own
 * binding classes, so noRecordFound and toolbar are bindings rather than views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.renlavel.gps.tracker.view.SnoDataRecyclerView;

/**
 * Type-safe ViewBinding for {@code R.layout.activity_subscription_changed_report}.
 *
 * <p>Include field {@code toolbar} is exposed as {@link ToolbarBinding}.
 */
public final class SubscriptionChangedReportBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull public final FloatingActionButton btnAdd;
    @NonNull public final EmptyStateBinding noRecordFound;
    @NonNull public final Spinner spnrTransporters;
    @NonNull public final Spinner sprClients;
    @NonNull public final SnoDataRecyclerView subsChangedRecyclerView;
    @NonNull public final ToolbarBinding toolbar;

    private SubscriptionChangedReportBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton btnAdd,
            @NonNull EmptyStateBinding noRecordFound,
            @NonNull Spinner spnrTransporters,
            @NonNull Spinner sprClients,
            @NonNull SnoDataRecyclerView subsChangedRecyclerView,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.noRecordFound = noRecordFound;
        this.spnrTransporters = spnrTransporters;
        this.sprClients = sprClients;
        this.subsChangedRecyclerView = subsChangedRecyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionChangedReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionChangedReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. With attachToParent true, parent must be
        // non-null because the view is added to it by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_subscription_changed_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionChangedReportBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block to the throw below, with id still set to
        // the id that was just searched for.
        missingId: {
        id = R.id.btn_add;
        FloatingActionButton btnAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAdd == null) {
            break missingId;
        }

        id = R.id.no_record_found;
        // The empty-state include is found by the id on its include tag and wrapped only
        // afterwards; if that view is missing, EmptyStateBinding.bind is never called.
        View noRecordView = ViewBindings.findChildViewById(rootView, id);
        if (noRecordView == null) {
            break missingId;
        }
        EmptyStateBinding noRecordFound = EmptyStateBinding.bind(noRecordView);

        id = R.id.spnr_transporters;
        Spinner spnrTransporters = (Spinner) ViewBindings.findChildViewById(rootView, id);
        if (spnrTransporters == null) {
            break missingId;
        }

        id = R.id.spr_clients;
        Spinner sprClients = (Spinner) ViewBindings.findChildViewById(rootView, id);
        if (sprClients == null) {
            break missingId;
        }

        id = R.id.subs_changed_recyclerView;
        SnoDataRecyclerView subsChangedRecyclerView = (SnoDataRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (subsChangedRecyclerView == null) {
            break missingId;
        }

        id = R.id.tl;
        View tlView = ViewBindings.findChildViewById(rootView, id);
        if (tlView == null) {
            break missingId;
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(tlView);

        // Reaching this return means all six lookups succeeded. The root cast still requires the
        // inflated layout to have a RelativeLayout at its top.
        return new SubscriptionChangedReportBinding((RelativeLayout) rootView, btnAdd, noRecordFound, spnrTransporters, sprClients, subsChangedRecyclerView, toolbar);
        }
        // Example: if spr_clients is absent, the first two lookups and the empty-state include
        // succeed, id equals R.id.spr_clients here, and the message ends with that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
