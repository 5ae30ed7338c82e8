package maintenance;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwipeItemBinding;

import maintenance.MaintenanceAlertAdapter.MaintenanceAlertViewHolder;

/**
 * Swipe callback that moves only the foreground view of a maintenance alert row.
 */
public final class MaintenanceAlertSwipeCallback extends androidx.recyclerview.widget.g_2.h_2
{
    private final OnItemSwipedListener listener;
    /**
     * dragDirs and swipeDirs go straight to the superclass. A null listener makes swipes do
     * nothing.
     */
    public MaintenanceAlertSwipeCallback(int dragDirs, int swipeDirs, OnItemSwipedListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public void B(RecyclerView.e0_2 viewHolder, int actionState) {

        // A null viewHolder is skipped here; c() and v() cast it without checking.
        if (viewHolder != null) {
            SwipeItemBinding binding = ((MaintenanceAlertViewHolder)viewHolder).getBinding();
            RelativeLayout foreground = binding != null ? binding.viewForeground : null;
            androidx.recyclerview.widget.g_2.e_2.i().b(foreground);
        }

    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.e0_2 viewHolder) {
        SwipeItemBinding binding = ((MaintenanceAlertViewHolder)viewHolder).getBinding();
        RelativeLayout foreground = binding != null ? binding.viewForeground : null;
        androidx.recyclerview.widget.g_2.e_2.i().a(foreground);
    }


    @Override
    public boolean z(RecyclerView recyclerView, RecyclerView.e0_2 viewHolder, RecyclerView.e0_2 target) {
        // Always accepts a move, but leaves the adapter's list unchanged.
        return true;
    }

    @Override
    public void C(RecyclerView.e0_2 viewHolder, int direction) {
        // Swipe events are dropped when no listener was supplied.
        if (listener != null) {

            listener.onItemSwiped(viewHolder, direction, viewHolder.k());
        }
    }

    @Override
    public void w( Canvas c, RecyclerView recyclerView, RecyclerView.e0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        MaintenanceAlertViewHolder holder = (MaintenanceAlertViewHolder)viewHolder;
        SwipeItemBinding binding;
        // Unlike v(), this tolerates a null holder and passes a null foreground on.
        RelativeLayout foreground = holder != null && (binding = holder.getBinding()) != null ? binding.viewForeground : null;
        androidx.recyclerview.widget.g_2.e_2.i().c(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void v( Canvas c, RecyclerView recyclerView, RecyclerView.e0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        SwipeItemBinding binding = ((MaintenanceAlertViewHolder)viewHolder).getBinding();
        RelativeLayout foreground = binding != null ? binding.viewForeground : null;
        androidx.recyclerview.widget.g_2.e_2.i().d(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

    public interface OnItemSwipedListener {
        void onItemSwiped(RecyclerView.e0_2 viewHolder, int direction, int position);
    }
}
