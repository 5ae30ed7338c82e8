/*
 * Base fragment for a list of tappable rows where one row at a time is highlighted. onClick paints
 * the tapped view white, clears the old one and passes the new view's ID to the subclass through
 * onSelectionChanged. It also holds a filter key and a value listener for subclasses to use.
 */
package com.renlavel.gps.tracker.filter;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.binding.FragmentUserBinding;

import co.tbtrack.gps.R;

import app.home.VehicleListFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class SelectableFilterFragment extends VehicleListFragment implements View.OnClickListener {
    /**
     * Must be set through setBinding before getBinding is called, or getBinding throws.
     */
    public FragmentUserBinding binding;
    private String filterKey;
    private OnFilterValueListener listener;
    /**
     * The highlighted view; null until the first click or a setSelectedView call.
     */
    private View selectedView;

    public final FragmentUserBinding getBinding() {
        FragmentUserBinding fragmentUserBinding = this.binding;
        if (fragmentUserBinding != null) {
            return fragmentUserBinding;
        }
        // Always throws, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final String getFilterKey() {
        return this.filterKey;
    }

    public final OnFilterValueListener getListener() {
        return this.listener;
    }

    public final void setBinding(FragmentUserBinding fragmentUserBinding) {
        Intrinsics.checkNotNullParameter(fragmentUserBinding, "<set-?>");
        this.binding = fragmentUserBinding;
    }

    public final void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    /**
     * Records the selection without changing any colour, so the caller must paint this view
     * itself; the next click on another view clears its background.
     */
    public final void setSelectedView(View selectedView) {
        this.selectedView = selectedView;
    }

    public final void setListener(OnFilterValueListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the ID of the newly selected view, so subclasses tell rows apart by view ID.
     */
    public abstract void onSelectionChanged(int i);

    @Override
    public void onClick(View currentView) {
        Intrinsics.checkNotNullParameter(currentView, "currentView");
        // A repeat tap on the selected view does nothing, so onSelectionChanged never fires twice
        // for the same view.
        if (currentView == this.selectedView) {
            return;
        }
        currentView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        View view = this.selectedView;
        if (view != null) {
            // Colour 0 is fully transparent, which removes the old highlight.
            view.setBackgroundColor(0);
        }
        // The field is updated before the callback so the subclass already sees the new selection.
        this.selectedView = currentView;
        onSelectionChanged(currentView.getId());
    }

    public interface OnFilterValueListener {
        void onFilterValueChanged(String str);
    }
}
