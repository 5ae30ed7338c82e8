/*
 * Turns a left swipe on a vehicle list row into a callback without removing the row.
 * getMovementFlags allows only a left swipe and no drag. During a swipe, onChildDraw installs a
 * touch listener on the RecyclerView that records whether the finger lifted, or the gesture was
 * cancelled, while the row was offset left. When ItemTouchHelper next calls
 * convertToAbsoluteDirection, that flag is used up: the listener gets the vehicle at the row's
 * position and 0 is returned, so the gesture gives no swipe direction. isSwipedLeft and
 * swipedViewHolder carry the state from the touch listener to that call.
 */
package app.screens;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tracker.vehicles.VehicleListAdapter;

import com.renlavel.gps.tracker.model.VehicleData;

public final class SwipeToDeleteCallback extends
        androidx.recyclerview.widget.ItemTouchHelper.Callback {
  private boolean isSwipedLeft;
  private RecyclerView.ViewHolder swipedViewHolder;
  private final OnSwipeLeftListener swipeLeftListener;
  private final VehicleListAdapter vehicleListAdapter;

  public SwipeToDeleteCallback(OnSwipeLeftListener swipeLeftListener, VehicleListAdapter vehicleListAdapter) {
    super();
    this.swipeLeftListener = swipeLeftListener;
    this.vehicleListAdapter = vehicleListAdapter;
  }

  private void attachTouchListener(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                   float dX, float dY, int actionState, boolean isCurrentlyActive) {
    // setOnTouchListener replaces any earlier listener, so a fresh one carrying this frame's dX is
    // installed on every swipe frame.
    recyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public final boolean onTouch(View view, MotionEvent event) {
        // A left swipe counts once the finger is lifted or the gesture is cancelled.
        boolean swipedLeft;
        if (dX < 0.0F) {
          int action = event.getAction();
          swipedLeft = true;
          // Action 3 is ACTION_CANCEL and 1 is ACTION_UP; any other action, such as a move, leaves
          // the flag false.
          if (action != 3 && event.getAction() != 1) {
            swipedLeft = false;
          }
        } else {
          swipedLeft = false;
        }

        SwipeToDeleteCallback.this.isSwipedLeft = swipedLeft;
        if (swipedLeft) {
          SwipeToDeleteCallback.this.swipedViewHolder = viewHolder;
        }

        // Returning false lets the RecyclerView keep handling the event as usual.
        return false;
      }
    });
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
  }

  // After a left swipe the listener is told and the item is not swiped away.
  @Override
  public int convertToAbsoluteDirection(int flags, int layoutDirection) {
    if (this.isSwipedLeft) {
      this.isSwipedLeft = false;
      RecyclerView.ViewHolder holder = this.swipedViewHolder;
      if (holder != null) {
        int position = holder != null ? holder.getAdapterPosition() : 0;
        // A negative position, or one at or past getItemCount(), is ignored, so a row that changed since the
        // swipe triggers nothing.
        if (position >= 0 && position < this.vehicleListAdapter.getItemCount()) {
          // Relies on adapter positions matching indices in getVisibleVehicles.
          this.swipeLeftListener.onSwipedLeft((VehicleData) this.vehicleListAdapter.getVisibleVehicles().get(position));
        }
      }
      // A direction of 0 tells ItemTouchHelper there is no swipe direction for this gesture.
      return 0;
    }

    return super.convertToAbsoluteDirection(flags, layoutDirection);
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // No drag flags; 4 is ItemTouchHelper.LEFT, the only swipe direction allowed.
    return androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags(0, 4);
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
    // 1 is ACTION_STATE_SWIPE, so the touch listener is installed only while a row is being
    // swiped.
    if (actionState == 1) {
      this.attachTouchListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    // Returning false means rows are never reordered.
    return false;
  }

  public static interface OnSwipeLeftListener {
    void onSwipedLeft(VehicleData vehicleData);
  }
}
