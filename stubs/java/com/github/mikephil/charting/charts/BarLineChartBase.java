// Stand-in for MPAndroidChart's BarLineChartBase: the base of bar and line charts. It owns the
// left and right y axes, works out the axes' ranges and labels, draws the axes, grid lines and
// labels, limits how much of the x range is in view (a drag scrolls the rest into view) and
// selects the entry nearest to a tap. It does not zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * These three zoom flags, and mPinchZoomEnabled and mDoubleTapToZoomEnabled below, are stored
     * but never read, as nothing in this stub zooms. In MPAndroidChart they turn the pinch and
     * double-tap zoom gestures on or off.
     */
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mVisibleXRangeMinimum = 0f;
    protected float mScaleMinimumX = 1f;
    protected float mScaleMinimumY = 1f;
    protected int mMaxVisibleCount = 100;
    /** The smallest x in view; scrolling moves it. */
    protected float mViewXMin = -Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** At most this much of the x range is in view; a drag scrolls to the rest. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /**
     * Stored but never read here. In MPAndroidChart it limits how far the chart can be zoomed in.
     */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        setVisibleXRangeMinimum(minXRange);
        setVisibleXRangeMaximum(maxXRange);
    }

    /** The smallest zoom; below 1 it is 1, the whole range in view. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // In MPAndroidChart these are the lowest zoom the viewport allows, so a larger value
        // forces at least that zoom on both axes. Here only the x value counts, as a fixed share
        // of the x range in view, and mScaleMinimumY is never read.
        mScaleMinimumX = Math.max(1f, scaleX);
        mScaleMinimumY = Math.max(1f, scaleY);
        invalidate();
    }

    /** Shows the chart from the start of its x range again. */
    public void fitScreen() {
        mViewXMin = -Float.MAX_VALUE;
        invalidate();
    }

    protected boolean isHorizontal() {
        return false;
    }

    /** The x range the axis is worked out from; bar charts widen it. */
    protected float[] xDataRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    protected float visibleXRange() {
        float range = mXAxis.mAxisRange / mScaleMinimumX;
        return Math.min(range, mVisibleXRangeMaximum);
    }

    private void calcMinMax() {
        boolean empty = mData.getEntryCount() == 0;
        float[] xRange = empty ? new float[]{0f, 0f} : xDataRange();
        mXAxis.calculate(xRange[0], xRange[1]);
        float yMin = empty ? 0f : mData.getYMin();
        float yMax = empty ? 0f : mData.getYMax();
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        float width = visibleXRange();
        mViewXMin = Math.max(mXAxis.mAxisMinimum, Math.min(mViewXMin, mXAxis.mAxisMaximum - width));
        computeEntries(mXAxis, mViewXMin, mViewXMin + width);
        computeEntries(mAxisLeft, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        computeEntries(mAxisRight, mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
    }

    /** About labelCount label values at a rounded step, never closer than the granularity. */
    private static void computeEntries(AxisBase axis, float min, float max) {
        float range = Math.abs(max - min);
        if (range <= 0f || Float.isInfinite(range)) {
            axis.mEntries = new float[0];
            return;
        }
        double rawInterval = range / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawInterval)));
        double interval = Math.ceil(rawInterval / magnitude) * magnitude;
        double digit = interval / magnitude;
        if (digit > 5) {
            interval = 10 * magnitude;
        } else if (digit > 2) {
            interval = 5 * magnitude;
        } else if (digit > 1) {
            interval = 2 * magnitude;
        }
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double first = Math.ceil(min / interval) * interval;
        int count = 0;
        for (double v = first; v <= max + interval * 1e-6; v += interval) {
            count++;
        }
        float[] entries = new float[count];
        for (int i = 0; i < count; i++) {
            entries[i] = (float) (first + i * interval);
        }
        axis.mEntries = entries;
    }

    /** The pixel at which the value (x, y) is drawn against the given y axis. */
    protected float[] toPixel(float x, float y, YAxis axis) {
        float fx = (x - mViewXMin) / visibleXRange();
        float fy = (y - axis.mAxisMinimum) / axis.mAxisRange;
        if (isHorizontal()) {
            return new float[]{mContentRect.left + fy * mContentRect.width(), mContentRect.bottom - fx * mContentRect.height()};
        }
        return new float[]{mContentRect.left + fx * mContentRect.width(), mContentRect.bottom - fy * mContentRect.height()};
    }

    protected YAxis axisFor(DataSet<? extends Entry> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    private float maxLabelWidth(AxisBase axis) {
        float width = 0f;
        for (float value : axis.mEntries) {
            width = Math.max(width, mTextPaint.measureText(label(axis, value)));
        }
        return width;
    }

    private float labelHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void useAxisText(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setColor(axis.getTextColor());
    }

    @Override
    protected void calculateOffsets(float left, float top, float right, float bottom) {
        calcMinMax();
        float minOffset = dp(15f);
        float leftAxisSize = 0f;
        float rightAxisSize = 0f;
        float xAxisSize = 0f;
        if (showsLabels(mAxisLeft)) {
            useAxisText(mAxisLeft);
            leftAxisSize = (isHorizontal() ? labelHeight() : maxLabelWidth(mAxisLeft)) + dp(mAxisLeft.getXOffset());
        }
        if (showsLabels(mAxisRight)) {
            useAxisText(mAxisRight);
            rightAxisSize = (isHorizontal() ? labelHeight() : maxLabelWidth(mAxisRight)) + dp(mAxisRight.getXOffset());
        }
        if (showsLabels(mXAxis)) {
            useAxisText(mXAxis);
            xAxisSize = (isHorizontal() ? maxLabelWidth(mXAxis) : labelHeight()) + dp(mXAxis.getYOffset());
        }
        // TOP_INSIDE labels are placed outside, above the content, and every other position,
        // BOTH_SIDED included, counts as bottom. MPAndroidChart draws the inside positions within
        // the content area and BOTH_SIDED labels on both sides.
        boolean xAtTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float offLeft;
        float offTop;
        float offRight;
        float offBottom;
        if (isHorizontal()) {
            offTop = leftAxisSize;
            offBottom = rightAxisSize;
            offLeft = xAtTop ? 0f : xAxisSize;
            offRight = xAtTop ? xAxisSize : 0f;
        } else {
            offLeft = leftAxisSize;
            offRight = rightAxisSize;
            offTop = xAtTop ? xAxisSize : 0f;
            offBottom = xAtTop ? 0f : xAxisSize;
        }
        mContentRect.set(left + Math.max(minOffset, offLeft), top + Math.max(minOffset, offTop),
                getWidth() - right - Math.max(minOffset, offRight), getHeight() - bottom - Math.max(minOffset, offBottom));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            // This matches the library's default grid background colour but is fixed here.
            // MPAndroidChart lets setGridBackgroundColor change it.
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContentRect, mPaint);
        }
        drawAxes(canvas);
        int save = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlights(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        boolean xAtTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float viewXMax = mViewXMin + visibleXRange();
        // x axis: grid lines and labels at each label value in view, and its axis line.
        useAxisText(mXAxis);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (float value : mXAxis.mEntries) {
            if (value < mViewXMin || value > viewXMax) {
                continue;
            }
            float[] p = toPixel(value, mAxisLeft.mAxisMinimum, mAxisLeft);
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                gridPaint();
                if (isHorizontal()) {
                    canvas.drawLine(mContentRect.left, p[1], mContentRect.right, p[1], mPaint);
                } else {
                    canvas.drawLine(p[0], mContentRect.top, p[0], mContentRect.bottom, mPaint);
                }
            }
            if (showsLabels(mXAxis)) {
                String text = label(mXAxis, value);
                float gap = dp(mXAxis.getYOffset());
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(xAtTop ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = xAtTop ? mContentRect.right + gap : mContentRect.left - gap;
                    canvas.drawText(text, x, p[1] - (fm.ascent + fm.descent) / 2f, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = xAtTop ? mContentRect.top - gap - fm.descent : mContentRect.bottom + gap - fm.ascent;
                    canvas.drawText(text, p[0], y, mTextPaint);
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            axisLinePaint();
            if (isHorizontal()) {
                float x = xAtTop ? mContentRect.right : mContentRect.left;
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            } else {
                float y = xAtTop ? mContentRect.top : mContentRect.bottom;
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        useAxisText(axis);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float gap = dp(axis.getXOffset());
        for (float value : axis.mEntries) {
            float[] p = toPixel(mViewXMin, value, axis);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint();
                if (isHorizontal()) {
                    canvas.drawLine(p[0], mContentRect.top, p[0], mContentRect.bottom, mPaint);
                } else {
                    canvas.drawLine(mContentRect.left, p[1], mContentRect.right, p[1], mPaint);
                }
            }
            // Y labels here always sit outside the content. MPAndroidChart can also place them
            // inside the chart through the axis's label position.
            if (axis.isDrawLabelsEnabled()) {
                String text = label(axis, value);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = left ? mContentRect.top - gap - fm.descent : mContentRect.bottom + gap - fm.ascent;
                    canvas.drawText(text, p[0], y, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = left ? mContentRect.left - gap : mContentRect.right + gap;
                    canvas.drawText(text, x, p[1] - (fm.ascent + fm.descent) / 2f, mTextPaint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            axisLinePaint();
            if (isHorizontal()) {
                float y = left ? mContentRect.top : mContentRect.bottom;
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            } else {
                float x = left ? mContentRect.left : mContentRect.right;
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
        }
    }

    /**
     * The grid colour, alpha and width are fixed here. The library takes the colour and width from
     * each axis, with gray and 1 dp as defaults, and keeps alpha 90 on its grid paint.
     */
    private void gridPaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setAlpha(90);
        mPaint.setStrokeWidth(dp(1f));
    }

    /**
     * Likewise fixed; the library uses each axis's own line colour and width.
     */
    private void axisLinePaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1f));
    }

    /** Whether values are written: only while fewer than 100 entries are in view. */
    protected boolean drawsValues() {
        // MPAndroidChart compares the data's total entry count with the max visible count times
        // the current x zoom. It does not count the entries in view as this stub does.
        int inView = 0;
        float viewXMax = mViewXMin + visibleXRange();
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (e != null && e.getX() >= mViewXMin && e.getX() <= viewXMax) {
                    inView++;
                }
            }
        }
        return inView < mMaxVisibleCount;
    }

    @Override
    protected void onDrag(float dx, float dy) {
        float width = visibleXRange();
        if (width >= mXAxis.mAxisRange) {
            return;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (isHorizontal()) {
            mViewXMin += dy / mContentRect.height() * width;
        } else {
            mViewXMin -= dx / mContentRect.width() * width;
        }
        mViewXMin = Math.max(mXAxis.mAxisMinimum, Math.min(mViewXMin, mXAxis.mAxisMaximum - width));
        invalidate();
    }

    /** The entry nearest the tapped x value; between data sets, the one nearest the finger. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mContentRect.isEmpty()) {
            return null;
        }
        float fraction = isHorizontal() ? (mContentRect.bottom - y) / mContentRect.height() : (x - mContentRect.left) / mContentRect.width();
        float xValue = mViewXMin + fraction * visibleXRange();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue);
            if (e == null) {
                continue;
            }
            float[] p = toPixel(e.getX(), e.getY(), axisFor(set));
            float distance = (float) Math.hypot(p[0] - x, p[1] - y);
            // Any distance is accepted here. MPAndroidChart skips entries farther from the touch
            // than the chart's max highlight distance, 500 dp by default.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }
}
