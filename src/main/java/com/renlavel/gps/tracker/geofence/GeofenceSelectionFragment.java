package com.renlavel.gps.tracker.geofence;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.binding.GeofenceSelectionBinding;
import app.selection.SelectableListAdapter;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.AssigneeTypes;

import java.util.HashSet;
import java.util.Set;

/**
 * Dialog for picking geofences from the adapter. It reports the chosen set through
 * SelectionListener when the save or see button is pressed.
 */
public class GeofenceSelectionFragment extends DialogFragment implements View.OnClickListener {
    private String filterText;
    public Set dataList;
    public Context context;
    public GeofenceSelectionBinding binding;
    private SelectionListener listener;
    private AssigneeTypes assigneeType;
    private SelectableListAdapter adapter;
    private HashSet selectedItems;
    private Set pendingSelection;
    /**
     * Holds the action the toggle button performs next. True means the next press selects every
     * item and false means it clears them. It starts true, so the first press selects all.
     */
    private boolean selectAll=true;
    private boolean allSelected;
    public static final Companion Companion = new Companion();

    public final AssigneeTypes getAssigneeType() {
        return assigneeType;
    }

    public final GeofenceSelectionBinding getBinding() {
        return binding;
    }

    public final Set getDataList() {
        return dataList;
    }

    public final String getFilterText() {
        return filterText;
    }

    public final SelectableListAdapter getAdapter() {
        return adapter;
    }

    public final HashSet getSelectedItems() {
        return selectedItems;
    }

    public final boolean isAllSelected() {
        return allSelected;
    }

    public final void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public final void setAssigneeType(AssigneeTypes assigneeType) {
        this.assigneeType = assigneeType;
    }

    public final void setBinding(GeofenceSelectionBinding binding) {
        this.binding = binding;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setDataList(Set dataList) {
        this.dataList = dataList;
    }

    public final void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public final void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public final void setAdapter(SelectableListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setSelectedItems(HashSet selectedItems) {
        this.selectedItems = selectedItems;
    }

    public final void setPendingSelection(Set pendingSelection) {
        this.pendingSelection = pendingSelection;
    }

    public final void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    @Override
    public void onClick(View view) {
        // Only the four button ids below are handled. Clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.btn_cancel_selected_and_dialog:{
                this.dismiss();
                break;
            }
            case R.id.btn_save_selected: {
                SelectableListAdapter adapter = this.adapter;
                // With no adapter, or a null selected set, the listener is not called. This button
                // never calls dismiss.
                HashSet geofenceIdSet = adapter != null ? adapter.getSelectedSet() : null;
                if (geofenceIdSet != null) {
                    SelectionListener listener = this.listener;
                    if (listener != null) {
                        listener.onSelectionChanged(geofenceIdSet);
                    }
                }
                break;
            }
            case R.id.btn_to_select_all: {
                SelectableListAdapter adapter = this.adapter;
                if (adapter != null) {
                    // The adapter gets the flag before it is flipped. The label then shows the
                    // opposite action, and the flag is flipped to match.
                    adapter.selectAll(this.selectAll);
                }

                if (this.selectAll) {
                    this.getBinding().selectAllButton.setText(this.getResources().getString(R.string.deselect_all));
                    this.selectAll = false;
                } else if (!this.selectAll) {
                    this.getBinding().selectAllButton.setText(this.getResources().getString(R.string.select_All));
                    this.selectAll = true;
                }
                break;
            }
            case R.id.btn_see: {
                // Proceeds only when pendingSelection holds exactly one entry. Null, empty or
                // larger sets just show the toast and call nothing else. The set passed to the
                // listener comes from the adapter, not from pendingSelection.
                if (this.pendingSelection != null && this.pendingSelection.size() == 1) {
                    SelectableListAdapter adapter = this.adapter;
                    HashSet geofenceIdSet = adapter != null ? adapter.getSelectedSet() : null;
                    if (geofenceIdSet != null) {
                        SelectionListener listener = this.listener;
                        if (listener != null) {
                            listener.onSelectionChanged(geofenceIdSet);
                        }
                    }
                    this.dismiss();
                } else {
                    Toast.makeText(this.getContext(), "you can select only one Item", 0).show();
                }
                break;
            }
        }

    }

    /**
     * Receives the adapter's selected set. It is never called with null, because both call sites
     * check first.
     */
    public interface SelectionListener {
        void onSelectionChanged(HashSet selected);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
