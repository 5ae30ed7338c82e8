package com.renlavel.gps.tracker.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter observer of an EmptyRecyclerView: every change to the adapter's items updates the
 * empty view.
 */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    private final EmptyRecyclerView recyclerView;

    public EmptyViewObserver(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        recyclerView.updateEmptyView();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.updateEmptyView();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.updateEmptyView();
    }
}
