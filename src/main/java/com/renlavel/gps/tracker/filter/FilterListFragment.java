package com.renlavel.gps.tracker.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The checkable list of a filter: clients, transporters or vehicles. Each row shows a label and
 * stands for a value (a vehicle's number and its ouid; a user name for both); the selection is the
 * set of checked values.
 */
public final class FilterListFragment extends RecyclerView.Adapter<FilterListFragment.ItemHolder> {
    private final Context context;
    private final List<String> labels;
    private final List<String> values = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private FilterListCallback selectionListener;

    public interface FilterListCallback {
        void setAllSelected(boolean isAllSelected);
    }

    public FilterListFragment(Context context, ArrayList<String> labels) {
        this.context = context;
        this.labels = labels;
        this.values.addAll(labels);
    }

    public final void setOnSelectionListener(FilterListCallback listener) {
        this.selectionListener = listener;
    }

    /**
     * Shows the map's keys, each standing for its value. Checked values still listed stay checked.
     */
    public final void setItems(Map<String, String> items) {
        labels.clear();
        values.clear();
        for (Map.Entry<String, String> entry : items.entrySet()) {
            labels.add(entry.getKey());
            values.add(entry.getValue());
        }
        selected.retainAll(values);
    }

    /**
     * Shows the names of dataSet; all are checked when allSelected, otherwise those in
     * selectedList.
     */
    public final void updateSelection(Set<String> dataSet, Set<String> selectedList, boolean allSelected) {
        labels.clear();
        values.clear();
        labels.addAll(dataSet);
        values.addAll(dataSet);
        selected.clear();
        if (allSelected) {
            selected.addAll(values);
        } else if (selectedList != null) {
            for (String value : values) {
                if (selectedList.contains(value)) {
                    selected.add(value);
                }
            }
        }
    }

    public final Set<String> getSelectedItems() {
        return new HashSet<>(selected);
    }

    public final boolean isAllSelected() {
        return !values.isEmpty() && selected.containsAll(values);
    }

    public final void selectAll(boolean select) {
        selected.clear();
        if (select) {
            selected.addAll(values);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        return new ItemHolder((CheckedTextView) view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public final class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CheckedTextView item;

        ItemHolder(CheckedTextView item) {
            super(item);
            this.item = item;
            item.setOnClickListener(this);
        }

        final void bind(int position) {
            item.setText(labels.get(position));
            item.setChecked(selected.contains(values.get(position)));
        }

        /**
         * Toggles the row and tells the listener whether every row is now checked.
         */
        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String value = values.get(position);
            if (!selected.remove(value)) {
                selected.add(value);
            }
            notifyItemChanged(position);
            if (selectionListener != null) {
                selectionListener.setAllSelected(isAllSelected());
            }
        }
    }
}
