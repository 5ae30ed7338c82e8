/*
 * RecyclerView with an optional companion view whose visibility follows the current adapter's item
 * count.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyRecyclerView extends RecyclerView {

    private final AdapterDataObserver adapterDataObserver = new EmptyViewObserver(this);
    private View emptyView;

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The observer moves from the old adapter to the new one, so only the current adapter can
     * trigger updates.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterDataObserver);
        }
    }

    public final void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyView();
    }

    public final void updateEmptyView() {
        View view = this.emptyView;
        if (view != null) {
            Adapter adapter = getAdapter();
            // Visibility is set to 8 when the adapter has items, and to 0 when it has none or
            // there is no adapter.
            view.setVisibility((adapter != null ? adapter.getItemCount() : 0) > 0 ? 8 : 0);
        }
    }
}
