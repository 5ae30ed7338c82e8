/*
 * Lets a RecyclerView row be swiped left or right to reveal a red DELETE button that stays open
 * until the next tap, instead of removing the row on swipe. During the swipe, onChildDraw installs
 * a chain of touch listeners on the RecyclerView. A release past the threshold locks swipeState
 * open and disables child clicks, the next touch-down arms a release handler, and that release
 * closes the row and calls OnDeleteListener if the tap landed on the revealed button. Hit areas
 * come from drawPendingSwipe, and each setOnTouchListener call replaces the previous listener.
 */
package com.renlavel.gps.tracker.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class SwipeDeleteCallback extends ItemTouchHelper.Callback {
    public static final Companion Companion = new Companion();
    /**
     * 60 * 2 = 120 pixels of horizontal offset. A release beyond plus or minus 120 reveals a
     * button.
     */
    private static final float SWIPE_THRESHOLD = (float) 60 * 2;
    /**
     * Matches ItemTouchHelper.ACTION_STATE_SWIPE, whose value is 1.
     */
    private static final int ACTION_STATE_SWIPE = 1;
    private boolean isSwiping;
    private RecyclerView.ViewHolder currentViewHolder;
    private RectF visibleRect;
    private SwipeState swipeState = SwipeState.GONE;
    private OnDeleteListener deleteListener;

    private void drawSwipeButtons(Canvas c, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        Paint paint = new Paint();
        // Each button is 100 wide. padding is used as the corner radius, 16.
        float swipeWidth = (float) 50 * 2;
        float padding = (float) 8 * 2;

        paint.setColor(Color.RED);

        // Uses the row's layout edges, which exclude its swipe translation, so the buttons stay at
        // the row's original edges beneath the shifted content.
        RectF leftButton = new RectF(
                itemView.getLeft(),
                itemView.getTop(),
                itemView.getLeft() + swipeWidth,
                itemView.getBottom()
        );
        c.drawRoundRect(leftButton, padding, padding, paint);
        drawButtonText("DELETE", c, leftButton, paint);

        RectF rightButton = new RectF(

                itemView.getRight() - swipeWidth,
                itemView.getTop(),
                itemView.getRight(),
                itemView.getBottom()
        );
        // drawButtonText switched the paint to white, so red is set again before the second
        // button.
        paint.setColor(Color.RED);
        c.drawRoundRect(rightButton, padding, padding, paint);

        drawButtonText("DELETE", c, rightButton, paint);
        // visibleRect is assigned only here, so a tap can trigger onDelete only if
        // drawPendingSwipe ran while a button was revealed. In RIGHT_VISIBLE the row has moved
        // left, exposing the right-hand button.
        visibleRect = null;
        if (swipeState == SwipeState.LEFT_VISIBLE) {
            visibleRect = leftButton;
        } else if (swipeState == SwipeState.RIGHT_VISIBLE) {
            visibleRect = rightButton;
        }
    }

    private void drawButtonText(String text, Canvas c, RectF buttonRect, Paint paint) {
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(20f);
        float textWidth = paint.measureText(text);
        // Centres the text horizontally. Adding half the 20-pixel text size to the centre's y puts
        // the baseline so the text sits roughly mid-height.
        float x = buttonRect.centerX() - textWidth / 2;
        float y = buttonRect.centerY() + ((float) 20 / 2);
        c.drawText(text, x, y, paint);
    }

    /**
     * Draws buttons for the last row passed to onChildDraw. It does nothing when no row is stored
     * or the canvas is null.
     */
    public void drawPendingSwipe(Canvas c) {
        RecyclerView.ViewHolder viewHolder = currentViewHolder;
        if (viewHolder != null && c != null) {
            drawSwipeButtons(c, viewHolder);
        }
    }

    private void setChildrenClickable(RecyclerView recyclerView, boolean clickable) {
        // Covers only the child views currently attached to the RecyclerView.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setClickable(clickable);
        }
    }

    private void attachTouchDownListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((view, event) -> {
            // The touch-down after a button is revealed swaps in the release handler, passing on
            // the same captured draw arguments.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                attachSwipeReleaseListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
            // Returning false lets the RecyclerView still handle the event.
            return false;
        });
    }

    // Once the swipe is released past the threshold, the delete button stays revealed
    private void attachTouchUpListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((view, event) -> {
            int action = event.getAction();
            // UP or CANCEL ends the gesture. dX is the offset captured by the onChildDraw call
            // that installed this listener, and each draw replaces that listener, so the latest
            // offset decides. Example: dX -150 sets RIGHT_VISIBLE, while 90 leaves the state
            // unchanged.
            isSwiping =  action == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
            if (isSwiping) {
                if (dX < -SWIPE_THRESHOLD)
                    swipeState = swipeState = SwipeState.RIGHT_VISIBLE;
                else if (dX > SWIPE_THRESHOLD)
                    swipeState = SwipeState.LEFT_VISIBLE;

                if (swipeState != SwipeState.GONE) {
                    attachTouchDownListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    // Rows ignore clicks while a button is open, so the next tap only closes the
                    // row or hits the button.
                    setChildrenClickable(recyclerView, false);
                }
            }
            return false;
        });
    }

    // Restores the row on the next release and reports a tap on the revealed button
    private void attachSwipeReleaseListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Redraws the row at offset 0 to close it. The no-op listener then ends the chain
                // until a new swipe installs another.
                super.onChildDraw(c, recyclerView, viewHolder, 0F, dY, actionState, isCurrentlyActive);
                recyclerView.setOnTouchListener((view1, event1) -> false);
                setChildrenClickable(recyclerView, true);
                isSwiping = false;

                // The event coordinates and visibleRect share the RecyclerView's coordinate space.
                // This check must run before swipeState and the row are cleared.
                if (deleteListener != null && visibleRect != null && visibleRect.contains(event.getX(), event.getY())) {
                    deleteListener.onDelete(viewHolder.getAdapterPosition());
                }

                swipeState = SwipeState.GONE;
                currentViewHolder = null;
            }
            return false;
        });
    }
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Right after a release, reporting 0 gives ItemTouchHelper no allowed direction, so the
        // gesture does not count as a completed swipe. isSwiping stays true only while a button is
        // open.
        if (isSwiping) {
            isSwiping = swipeState != SwipeState.GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    public SwipeDeleteCallback(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // No-op: we won't delete on swipe
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 12 is LEFT (4) plus RIGHT (8) as swipe flags, with no drag flags.
        return ItemTouchHelper.Callback.makeMovementFlags(0, 12);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A revealed row is held open. LEFT_VISIBLE keeps dX at least 120 (0 becomes 120), and
        // RIGHT_VISIBLE keeps it at most -120.
        if (actionState == ACTION_STATE_SWIPE && (swipeState != SwipeState.GONE)) {
            float newX = dX;
            if (swipeState == SwipeState.LEFT_VISIBLE) {
                newX = Math.max(dX, SWIPE_THRESHOLD);
            } else if (swipeState == SwipeState.RIGHT_VISIBLE) {
                newX = Math.min(dX, -SWIPE_THRESHOLD);
            }
            super.onChildDraw(c, recyclerView, viewHolder, newX, dY, actionState, isCurrentlyActive);
        } else if (actionState == ACTION_STATE_SWIPE) {
            // While no button is open, each swipe frame reinstalls the release listener with the
            // current dX.
            attachTouchUpListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        if (swipeState == SwipeState.GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // Stored on every call, so drawPendingSwipe draws for the row moved most recently.
        currentViewHolder = viewHolder;
    }

    public static final class Companion {
        private Companion() {}
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

}
