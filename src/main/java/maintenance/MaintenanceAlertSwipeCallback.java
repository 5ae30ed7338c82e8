/*
 * ItemTouchHelper callback that applies swipe selection, clearing and drawing only to each row's
 * foreground view, so the rest of the row stays in place behind it. Every hook casts the view
 * holder to MaintenanceAlertViewHolder, so it works only with rows from MaintenanceAlertAdapter. A
 * finished swipe is handed to the optional listener together with the row's adapter position. The
 * callback itself never changes the adapter's data.
 */
package maintenance;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwipeItemBinding;

import maintenance.MaintenanceAlertAdapter.MaintenanceAlertViewHolder;

/**
 * Swipe callback that moves only the foreground view of a maintenance alert row.
 */
public final class MaintenanceAlertSwipeCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
{
    private final OnItemSwipedListener listener;
    /**
     * The drag and swipe direction flags go straight to SimpleCallback, which uses them to decide
     * which gestures are allowed.
     */
    public MaintenanceAlertSwipeCallback(int dragDirs, int swipeDirs, OnItemSwipedListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // A null viewHolder is skipped here; clearView() and onChildDraw() cast it without checking.
        if (viewHolder != null) {
            SwipeItemBinding binding = ((MaintenanceAlertViewHolder)viewHolder).getBinding();
            RelativeLayout foreground = binding != null ? binding.viewForeground : null;
            androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foreground);
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the foreground's translation when a swipe ends or is cancelled, so a recycled row
        // is not left displaced.
        SwipeItemBinding binding = ((MaintenanceAlertViewHolder)viewHolder).getBinding();
        RelativeLayout foreground = binding != null ? binding.viewForeground : null;
        androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foreground);
    }


    /**
     * Every drag is reported as handled, but nothing in the list is reordered here.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * Removing or restoring the item is left to the listener; with no listener a completed swipe
     * has no effect on the data.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {

            // The position is read at swipe time and can be RecyclerView.NO_POSITION (-1) if the
            // item's adapter position is no longer known.
            listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onChildDrawOver( Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        MaintenanceAlertViewHolder holder = (MaintenanceAlertViewHolder)viewHolder;
        SwipeItemBinding binding;
        // Unlike onChildDraw(), this tolerates a null holder and passes a null foreground on.
        RelativeLayout foreground = holder != null && (binding = holder.getBinding()) != null ? binding.viewForeground : null;
        androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDraw( Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        SwipeItemBinding binding = ((MaintenanceAlertViewHolder)viewHolder).getBinding();
        RelativeLayout foreground = binding != null ? binding.viewForeground : null;
        androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Gets the swiped holder, the swipe direction flag and the row's adapter position.
     */
    public interface OnItemSwipedListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
