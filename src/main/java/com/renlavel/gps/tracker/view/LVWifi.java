/*
 * Draws a still signal icon of concentric quarter arcs inside the view's smaller side, with the
 * innermost arc filled as a wedge. onMeasure stores that size, and onDraw derives every inset and
 * stroke width from it. setViewColor recolors the shared paint and requests a redraw.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.screens.AnimatedView;

public final class LVWifi extends AnimatedView {

    private final int arcCount = 4;
    private float measuredSize;
    private Paint paint;
    private float padding;
    private float fillRatio = 0.9f;

    public LVWifi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(-1);
    }

    @Override
    protected void setupAnimator() {
    }

    public LVWifi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Shifts down a quarter of the size, because only the top quarter of each circle is drawn.
        // At size 160 it moves 40, and the stroke is 160/32 = 5.
        canvas.translate(0.0f, this.measuredSize / ((float) this.arcCount));
        this.paint.setStrokeWidth((((this.measuredSize / ((float) this.arcCount)) / ((float) 2)) / ((float) 2)) / ((float) 2));
        float ratio = this.fillRatio;
        int count = this.arcCount;
        // Number of arcs to draw, counted from the outermost one
        int hideLevel = ((int) ((((float) count) * ratio - ((float) ((int) (ratio * ((float) count))))) * ((float) count))) + 1;
        // Each index insets the rectangle by one span, an eighth of the size. At size 160, index 1
        // spans 20 to 140 and index 3 spans 60 to 100.
        float span = (this.measuredSize / ((float) 2)) / ((float) count);
        for (int index = 0; index < count; index++) {
            // With count 4 and fillRatio 0.9: 3.6 minus 3 is 0.6, times 4 is 2.4, cast to 2, plus
            // 1 gives 3. So indexes 1 to 3 are drawn, and index 0, the largest rectangle, is
            // skipped.
            if (index >= this.arcCount - hideLevel) {
                float start = ((float) index) * span;
                RectF rect = new RectF(start, start, this.measuredSize - start, this.measuredSize - start);
                boolean useCenter;
                if (index < this.arcCount - 1) {
                    this.paint.setStyle(Paint.Style.STROKE);
                    useCenter = false;
                } else {
                    this.paint.setStyle(Paint.Style.FILL);
                    useCenter = true;
                }
                // Angles run clockwise from three o'clock, so a start of -135 with a 90 sweep
                // covers the top quarter.
                canvas.drawArc(rect, -135.0f, 90.0f, useCenter, this.paint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Using the smaller side keeps every circle inside the view.
        this.measuredSize = ((float) getMeasuredWidth()) > ((float) getMeasuredHeight()) ? (float) getMeasuredHeight() : (float) getMeasuredWidth();
        this.padding = dpToPx(1.0f);
    }

    public final void setViewColor(int color) {
        this.paint.setColor(color);
        postInvalidate();
    }
}
