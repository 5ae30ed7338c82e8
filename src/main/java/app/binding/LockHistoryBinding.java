/*
 * View binding for the lock history screen. inflate builds the layout unattached, adds it to the
 * parent only on request and hands it to bind. bind looks up five required views in order, wraps
 * the two included layouts in their own bindings and throws a NullPointerException naming the
 * first missing id.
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

public final class LockHistoryBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivProgressIcon;

    @NonNull
    public final RecyclerView lockHistoryRecyclerView;

    /**
     * Binding of the included empty-state layout, not a View; its root is the view with id
     * no_record_found.
     */
    @NonNull
    public final EmptyStateBinding noRecordFound;

    @NonNull
    public final RelativeLayout rlProgressLayout;

    /**
     * Toolbar include, found under the id tl rather than a name matching this field.
     */
    @NonNull
    public final ToolbarBinding tabLayout;

    private LockHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProgressIcon,
            @NonNull RecyclerView lockHistoryRecyclerView, @NonNull EmptyStateBinding noRecordFound,
            @NonNull RelativeLayout rlProgressLayout, @NonNull ToolbarBinding tabLayout) {
        this.rootView = rootView;
        this.ivProgressIcon = ivProgressIcon;
        this.lockHistoryRecyclerView = lockHistoryRecyclerView;
        this.noRecordFound = noRecordFound;
        this.rlProgressLayout = rlProgressLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LockHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false, so attachment happens only through the addView below;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_lock_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LockHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, R.id.iv_progress_icon);
            if (ivProgressIcon == null) {
                id = R.id.iv_progress_icon;
                break missingId;
            }

            RecyclerView lockHistoryRecyclerView = ViewBindings.findChildViewById(rootView, R.id.lock_history_recycler_view);
            if (lockHistoryRecyclerView == null) {
                id = R.id.lock_history_recycler_view;
                break missingId;
            }

            View noRecordFound = ViewBindings.findChildViewById(rootView, R.id.no_record_found);
            if (noRecordFound == null) {
                id = R.id.no_record_found;
                break missingId;
            }
            // The include is wrapped as soon as its root is found, before the remaining lookups
            // run.
            EmptyStateBinding binding_noRecordFound = EmptyStateBinding.bind(noRecordFound);

            RelativeLayout rlProgressLayout = ViewBindings.findChildViewById(rootView, R.id.rl_progress_layout);
            if (rlProgressLayout == null) {
                id = R.id.rl_progress_layout;
                break missingId;
            }

            View tabLayout = ViewBindings.findChildViewById(rootView, R.id.tl);
            if (tabLayout == null) {
                id = R.id.tl;
                break missingId;
            }
            ToolbarBinding binding_tabLayout = ToolbarBinding.bind(tabLayout);

            // The root must be a RelativeLayout or this cast throws.
            return new LockHistoryBinding((RelativeLayout) rootView, ivProgressIcon, lockHistoryRecyclerView,
                    binding_noRecordFound, rlProgressLayout, binding_tabLayout);
        }
        // Turns the first missing id into its resource name for the exception message; nothing is
        // returned on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
