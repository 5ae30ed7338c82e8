// Stand-in for MPAndroidChart's LineChart: draws each line data set as a line through its
// points, with the filled area, circles, icons, values and highlight lines its data set asks for.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The entries drawn so far: all of them, or the first part while animateX runs. */
    private int drawnCount(LineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            YAxis axis = axisFor(set);
            List<Entry> entries = set.getEntries();
            int count = drawnCount(set);
            Path line = new Path();
            float firstX = 0f;
            float lastX = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                float[] p = toPixel(e.getX(), e.getY() * mPhaseY, axis);
                if (i == 0) {
                    line.moveTo(p[0], p[1]);
                    firstX = p[0];
                } else {
                    line.lineTo(p[0], p[1]);
                }
                lastX = p[0];
            }
            if (count == 0) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always runs down to the axis minimum in this stub. MPAndroidChart's
                // default fill formatter instead fills to zero when the set crosses zero, and to
                // the top of the axis when all its values are negative.
                float bottom = toPixel(0f, axis.mAxisMinimum, axis)[1];
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                float[] p = toPixel(e.getX(), e.getY() * mPhaseY, axis);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(p[0], p[1], dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleRadius() > set.getCircleHoleRadius()) {
                        // The hole is always white here. MPAndroidChart paints it with the data
                        // set's circle hole colour, which only defaults to white.
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(p[0], p[1], dp(set.getCircleHoleRadius()), mPaint);
                    }
                }
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(16f);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(16f);
                    icon.setBounds((int) (p[0] - w / 2f), (int) (p[1] - h / 2f), (int) (p[0] + w / 2f), (int) (p[1] + h / 2f));
                    icon.draw(canvas);
                }
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) {
                continue;
            }
            float[] p = toPixel(e.getX(), e.getY() * mPhaseY, axisFor(set));
            h.setDraw(p[0], p[1]);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(dp(0.5f));
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(p[0], mContentRect.top, p[0], mContentRect.bottom, mPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mContentRect.left, p[1], mContentRect.right, p[1], mPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!drawsValues()) {
            return;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            ValueFormatter formatter = valueFormatter(set);
            float lift = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f;
            int count = drawnCount(set);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = toPixel(e.getX(), e.getY() * mPhaseY, axisFor(set));
                if (mContentRect.contains(p[0], p[1])) {
                    canvas.drawText(formatter.getPointLabel(e), p[0], p[1] - lift - dp(3f), mTextPaint);
                }
            }
        }
    }
}
