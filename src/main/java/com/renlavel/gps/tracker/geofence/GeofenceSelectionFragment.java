/*
 * Dialog for picking geofence entries from a set the caller hands in, listed in a RecyclerView
 * through SelectableListAdapter. Callers set dataList, selectedItems and a SelectionListener
 * before the view is created, because onCreateView builds the adapter from them and wires the
 * filter box and buttons to onClick. Choices leave the dialog only through the listener's
 * onSelectionChanged, fed from the adapter's selected set on save or on the see button. The
 * select-all button toggles the adapter and its own label.
 */
package com.renlavel.gps.tracker.geofence;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GeofenceSelectionBinding;
import app.selection.SelectableListAdapter;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.AssigneeTypes;

import java.util.HashSet;
import java.util.Set;

public class GeofenceSelectionFragment extends DialogFragment implements View.OnClickListener {
    private String filterText;
    /**
     * Raw Set of items to list. It is read only in onCreateView, so setting it afterwards does not
     * reach an adapter already built.
     */
    public Set dataList;
    public Context context;
    public GeofenceSelectionBinding binding;
    private SelectionListener listener;
    private AssigneeTypes assigneeType;
    private SelectableListAdapter adapter;
    /**
     * Entries shown as chosen when the adapter is built; like dataList, a null here becomes an
     * empty set.
     */
    private HashSet selectedItems;
    private Set pendingSelection;
    /**
     * Value passed to adapter.selectAll on the next select-all press. It starts true and flips
     * after each press, with the button label switched to match.
     */
    private boolean selectAll=true;
    private boolean allSelected;
    /**
     * Holds the factory; its constructor is private, so this field is the only instance created
     * here.
     */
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

    /**
     * Sets only the flag for the next select-all press; the button label keeps its current text
     * until that press.
     */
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

    /**
     * The list starts from the items handed in and the ids already chosen; the filter box narrows
     * it by text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.geofence_selection, container, false);
        binding = GeofenceSelectionBinding.bind(view);
        // Overwrites any context passed to setContext before the view existed.
        context = getContext();
        // Null dataList or selectedItems are replaced with fresh empty sets, so the adapter gets
        // no null from here.
        adapter = new SelectableListAdapter(context, dataList != null ? dataList : new HashSet(),
                selectedItems != null ? selectedItems : new HashSet(), false);
        RecyclerView list = view.findViewById(R.id.geofence_selection_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        EditText filterBox = view.findViewById(R.id.et_selection_filter);
        filterBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. The whole current text, not just the change, is stored
                // and handed to the adapter's Filter, which filters asynchronously.
                filterText = s.toString();
                adapter.getFilter().filter(filterText);
            }
        });
        // All four buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        binding.selectAllButton.setOnClickListener(this);
        view.findViewById(R.id.btn_save_selected).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel_selected_and_dialog).setOnClickListener(this);
        view.findViewById(R.id.btn_see).setOnClickListener(this);
        return view;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static GeofenceSelectionFragment newInstance() {
        return Companion.newInstance();
    }

    @Override
    public void onClick(View view) {
        // An id that matches no case is ignored.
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
            // Passes the current flag to the adapter, then flips it and shows the label for the
            // next press. Example: a press with true shows deselect_all and leaves the flag false.
            case R.id.btn_to_select_all: {
                SelectableListAdapter adapter = this.adapter;
                if (adapter != null) {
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
                // Proceeds only when the adapter's selected set holds exactly one entry. Null, empty or
                // larger sets just show the toast and call nothing else. The set passed to the
                // listener comes from the adapter, not from pendingSelection.
                if (this.adapter != null && this.adapter.getSelectedSet() != null
                        && this.adapter.getSelectedSet().size() == 1) {
                    SelectableListAdapter adapter = this.adapter;
                    HashSet geofenceIdSet = adapter != null ? adapter.getSelectedSet() : null;
                    if (geofenceIdSet != null) {
                        SelectionListener listener = this.listener;
                        if (listener != null) {
                            listener.onSelectionChanged(geofenceIdSet);
                        }
                    }
                    // Unlike save, this closes the dialog after notifying, whether or not a
                    // listener is set.
                    this.dismiss();
                } else {
                    Toast.makeText(this.getContext(), "you can select only one Item", 0).show();
                }
                break;
            }
        }

    }

    /**
     * Receives whatever adapter.getSelectedSet() returns, typed here as HashSet<String> while the
     * fragment's own sets are raw.
     */
    public interface SelectionListener {
        void onSelectionChanged(HashSet<String> selected);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a bare instance: data, selection and listener must be set through the setters
         * before the view is created.
         */
        public final GeofenceSelectionFragment newInstance() {
            return new GeofenceSelectionFragment();
        }
    }
}
