/*
 * Shows a checkable list of filter entries with an "all selected" checkbox above it. onCreate
 * reads the current user from the arguments and builds an empty FilterListFragment adapter with
 * this fragment as its selection listener. onCreateView stores the view binding, and onViewCreated
 * gives the list a vertical layout and wires one AllSelectListener to both the checkbox and its
 * label. displayKeysAndValues then fills the adapter, and applySelection keeps the checkbox and
 * the adapter's selection in step; each of them reattaches the adapter and refreshes every row.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import app.binding.FragmentUserInfoBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class UserInfoFilterFragment extends TransporterFilterFragment {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The key is stored under "activity", and onCreate reads it back as the current user.
         */
        public final UserInfoFilterFragment newInstance(String filterKey) {
            UserInfoFilterFragment filterFragment = new UserInfoFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("activity", filterKey);
            filterFragment.setArguments(bundle);
            return filterFragment;
        }

        // Kotlin default-constructor marker form
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The checkbox is ticked only when selectedList is non-null and holds every item of dataSet.
     * For example, dataSet {a, b} with selectedList {a, b, c} ticks it, while a null selectedList
     * or {a} clears it. An empty dataSet with any non-null selectedList counts as all selected,
     * because containsAll of an empty set is true.
     */
    @Override
    public void applySelection(Set dataSet, Set selectedList, boolean isSelected) {
        boolean allSelected;
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        if (selectedList == null || !selectedList.containsAll(dataSet)) {
            allSelected = false;
            getBinding().cbAllSelectedView.setChecked(false);
        } else {
            allSelected = true;
            getBinding().cbAllSelectedView.setChecked(true);
        }
        // The same flag goes to the adapter so the rows and the checkbox agree; a null adapter
        // skips only this step.
        FilterListFragment adapter = getAdapter();
        if (adapter != null) {
            adapter.updateSelection(dataSet, selectedList, allSelected);
        }
        // Reattaching the adapter and then calling notifyDataSetChanged redraws every row, not
        // just the ones whose selection changed.
        getBinding().rvSelectable.setAdapter(getAdapter());
        RecyclerView.Adapter recyclerAdapter = getAdapter();
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException when the fragment has no arguments, which
        // newInstance always sets.
        setCurrentUser(requireArguments().getString("activity"));
        // Each onCreate call builds a fresh adapter with an empty list and registers this fragment as
        // its selection listener. The items arrive later through displayKeysAndValues.
        setAdapter(new FilterListFragment(getContext(), new ArrayList()));
        FilterListFragment adapter = getAdapter();
        if (adapter != null) {
            adapter.setOnSelectionListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself. The binding stored here is what every later getBinding call reads, so the other
        // view methods rely on this having run first.
        View inflate = inflater.inflate(R.layout.fragment_user_info, viewGroup, false);
        FragmentUserInfoBinding userInfoBinding = FragmentUserInfoBinding.bind(inflate);
        Intrinsics.checkNotNullExpressionValue(userInfoBinding, "bind(view)");
        setBinding(userInfoBinding);
        return inflate;
    }

    /**
     * Sets the checkbox to match the adapter's state after clearing the programmatic-change flag.
     * setChecked fires the change listener from onViewCreated only when the checked state actually
     * changes.
     */
    @Override
    public void setAllSelected(boolean isAllSelected) {
        setProgrammaticChange(false);
        getBinding().cbAllSelectedView.setChecked(isAllSelected);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        getBinding().rvSelectable.setLayoutManager(new LinearLayoutManager(getContext()));

        // One AllSelectListener instance handles both the label tap and the checkbox change, and
        // it receives both views.
        CheckBox checkBox = getBinding().cbAllSelectedView;
        Intrinsics.checkNotNullExpressionValue(checkBox, "binding.cbAllSelectedView");
        TextView textView = this.getBinding().tvAllSelectedView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAllSelectedView");
        TransporterFilterFragment.AllSelectListener allSelectListener = new TransporterFilterFragment.AllSelectListener(checkBox, textView);

        getBinding().tvAllSelectedView.setOnClickListener(allSelectListener);
        getBinding().cbAllSelectedView.setOnCheckedChangeListener(allSelectListener);
    }

    /**
     * Hands the whole map to the adapter built in onCreate, then reattaches and refreshes it the
     * same way applySelection does. If there is no adapter, the map is not stored anywhere.
     */
    @Override
    public void displayKeysAndValues(Map mapData) {
        Intrinsics.checkNotNullParameter(mapData, "mapData");
        FilterListFragment adapter = getAdapter();
        if (adapter != null) {
            adapter.setItems(mapData);
        }
        getBinding().rvSelectable.setAdapter(getAdapter());
        RecyclerView.Adapter recyclerAdapter = getAdapter();
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}
