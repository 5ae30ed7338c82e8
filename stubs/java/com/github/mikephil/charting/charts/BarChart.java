// Stand-in for MPAndroidChart's BarChart: draws each bar data set as bars from 0 to each entry's
// value, with the bar shadow, values and highlight its settings ask for.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** Widens the x range by half a bar on each side, so the outer bars are not cut. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float[] xDataRange() {
        float[] range = super.xDataRange();
        if (mFitBars) {
            float half = mData.getBarWidth() / 2f;
            return new float[]{range[0] - half, range[1] + half};
        }
        return range;
    }

    /** The bar's rectangle in pixels; its height follows the y animation. */
    private RectF barRect(BarEntry e, float fromY, float toY, YAxis axis) {
        float half = mData.getBarWidth() / 2f;
        float[] a = toPixel(e.getX() - half, fromY, axis);
        float[] b = toPixel(e.getX() + half, toY, axis);
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    private int drawnCount(BarDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getDataSets()) {
            YAxis axis = axisFor(set);
            int count = drawnCount(set);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (mDrawBarShadow) {
                    mPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(barRect(e, axis.mAxisMinimum, axis.mAxisMaximum, axis), mPaint);
                }
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(barRect(e, 0f, e.getY() * mPhaseY, axis), mPaint);
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            BarEntry e = set != null ? (BarEntry) mData.getEntryForHighlight(h) : null;
            if (e == null) {
                continue;
            }
            YAxis axis = axisFor(set);
            RectF bar = barRect(e, 0f, e.getY() * mPhaseY, axis);
            float[] top = toPixel(e.getX(), e.getY() * mPhaseY, axis);
            h.setDraw(top[0], top[1]);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getHighLightColor());
            mPaint.setAlpha(set.getHighLightAlpha());
            canvas.drawRect(bar, mPaint);
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!drawsValues()) {
            return;
        }
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            ValueFormatter formatter = valueFormatter(set);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            int count = drawnCount(set);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] p = toPixel(e.getX(), e.getY() * mPhaseY, axisFor(set));
                if (!mContentRect.contains(p[0], p[1])) {
                    continue;
                }
                String text = formatter.getBarLabel(e);
                // Labels here always sit 4 dp past the bar's end on the positive side, even for a
                // negative value. MPAndroidChart puts a negative value's label on the other side
                // of that end, and its setDrawValueAboveBar can move labels inside the bar.
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(text, p[0] + dp(4f), p[1] - (fm.ascent + fm.descent) / 2f, mTextPaint);
                } else {
                    canvas.drawText(text, p[0], p[1] - dp(4f), mTextPaint);
                }
            }
        }
    }
}
