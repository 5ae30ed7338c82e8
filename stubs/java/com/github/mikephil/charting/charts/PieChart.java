// Stand-in for MPAndroidChart's PieChart: draws the data set's entries as slices clockwise from
// the top, with an optional hole and centre text, the values inside or outside the slices and the
// entry labels. A tap selects the slice under the finger (its Highlight's x is the slice index),
// and the selected slice is drawn larger.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Dragging a finger does not rotate the pie in this stub, because onDrag is not overridden. In
 * MPAndroidChart, rotation by touch is on by default.
 */
public class PieChart extends Chart<PieData> {
    private static final float ROTATION_ANGLE = 270f;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private int mHoleColor = Color.WHITE;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    private Typeface mCenterTextTypeface;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private final float mEntryLabelTextSize = 13f;
    private final RectF mCircleBox = new RectF();
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /** In percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextTypeface(Typeface t) {
        mCenterTextTypeface = t;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    @Override
    protected void calculateOffsets(float left, float top, float right, float bottom) {
        PieDataSet set = mData.getDataSet();
        float shift = set != null ? dp(set.getSelectionShift()) : 0f;
        float minOffset = dp(10f);
        mContentRect.set(left + minOffset, top + minOffset, getWidth() - right - minOffset, getHeight() - bottom - minOffset);
        float diameter = Math.max(0f, Math.min(mContentRect.width(), mContentRect.height()) - 2 * shift);
        mRadius = diameter / 2f;
        float cx = mContentRect.centerX();
        float cy = mContentRect.centerY();
        mCircleBox.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
    }

    private float total(PieDataSet set) {
        float sum = 0f;
        for (PieEntry e : set.getEntries()) {
            sum += Math.abs(e.getValue());
        }
        return sum;
    }

    /** The slice's start angle and sweep in degrees, as drawn now (the y animation grows them). */
    private float[] sliceAngles(PieDataSet set, int index) {
        float sum = total(set);
        float angle = ROTATION_ANGLE;
        for (int j = 0; j < index; j++) {
            angle += sum == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getValue()) / sum * 360f * mPhaseY;
        }
        float sweep = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(index).getValue()) / sum * 360f * mPhaseY;
        return new float[]{angle, sweep};
    }

    private float holeRadius() {
        return mDrawHole ? mRadius * mHoleRadiusPercent / 100f : 0f;
    }

    /** Where a slice's value goes: half-way across the ring, or 36 % in from the edge without a hole. */
    private float labelRadius() {
        float offset = mDrawHole ? (mRadius - holeRadius()) / 2f : mRadius / 10f * 3.6f;
        return mRadius - offset;
    }

    private float[] pointAt(float radius, float angleDegrees) {
        double rad = Math.toRadians(angleDegrees);
        return new float[]{mCircleBox.centerX() + (float) (radius * Math.cos(rad)),
                mCircleBox.centerY() + (float) (radius * Math.sin(rad))};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        if (set != null) {
            drawSlices(canvas, set);
        }
        // Only the solid hole is drawn here. MPAndroidChart also draws, by default, a translucent
        // ring just outside the hole at 55 % of the radius.
        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), holeRadius(), mPaint);
        }
        drawCenterText(canvas);
        if (set != null) {
            drawValues(canvas, set);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set) {
        float hole = holeRadius();
        float shift = dp(set.getSelectionShift());
        mPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < set.getEntryCount(); j++) {
            float[] angles = sliceAngles(set, j);
            if (angles[1] <= 0f) {
                continue;
            }
            float radius = isHighlighted(0, j) ? mRadius + shift : mRadius;
            float cx = mCircleBox.centerX();
            float cy = mCircleBox.centerY();
            RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            Path path = new Path();
            if (hole > 0f) {
                RectF inner = new RectF(cx - hole, cy - hole, cx + hole, cy + hole);
                path.arcTo(outer, angles[0], angles[1]);
                path.arcTo(inner, angles[0] + angles[1], -angles[1]);
            } else {
                path.moveTo(cx, cy);
                path.arcTo(outer, angles[0], angles[1]);
            }
            path.close();
            mPaint.setColor(set.getColor(j));
            canvas.drawPath(path, mPaint);
        }
    }

    private void drawCenterText(Canvas canvas) {
        if (mCenterText.length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dp(mCenterTextSize));
        paint.setColor(mCenterTextColor);
        paint.setTypeface(mCenterTextTypeface);
        float boxRadius = mDrawHole ? holeRadius() : mRadius;
        int width = Math.max(1, (int) (boxRadius * 2f * 0.9f));
        StaticLayout layout = new StaticLayout(mCenterText, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        int save = canvas.save();
        canvas.translate(mCircleBox.centerX() - width / 2f, mCircleBox.centerY() - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    private void drawValues(Canvas canvas, PieDataSet set) {
        ValueFormatter formatter = valueFormatter(set);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float[] angles = sliceAngles(set, j);
            if (angles[1] <= 0f) {
                continue;
            }
            float middle = angles[0] + angles[1] / 2f;
            float[] at;
            // The leader line here is always black and 1 dp wide, with fixed 12 dp and 10 dp
            // segments. MPAndroidChart takes its colour, width and segment lengths from the data
            // set.
            if (outside) {
                float[] start = pointAt(mRadius, middle);
                float[] bend = pointAt(mRadius + dp(12f), middle);
                boolean right = bend[0] >= mCircleBox.centerX();
                float endX = bend[0] + (right ? dp(10f) : -dp(10f));
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.BLACK);
                mPaint.setStrokeWidth(dp(1f));
                canvas.drawLine(start[0], start[1], bend[0], bend[1], mPaint);
                canvas.drawLine(bend[0], bend[1], endX, bend[1], mPaint);
                at = new float[]{endX + (right ? dp(2f) : -dp(2f)), bend[1]};
            } else {
                at = pointAt(labelRadius(), middle);
            }
            Paint.Align align = !outside ? Paint.Align.CENTER : at[0] >= mCircleBox.centerX() ? Paint.Align.LEFT : Paint.Align.RIGHT;
            float lineHeight = 0f;
            if (set.isDrawValuesEnabled()) {
                applyValueTextStyle(set);
                mTextPaint.setTextAlign(align);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                lineHeight = fm.descent - fm.ascent;
                canvas.drawText(formatter.getPieLabel(e.getValue(), e), at[0], at[1] - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
            // Entry labels are placed with the values, by the data set's y value position only.
            // MPAndroidChart positions them separately by the x value position.
            if (mDrawEntryLabels && e.getLabel() != null) {
                mTextPaint.setTextSize(dp(mEntryLabelTextSize));
                mTextPaint.setTypeface(null);
                mTextPaint.setColor(mEntryLabelColor);
                mTextPaint.setTextAlign(align);
                canvas.drawText(e.getLabel(), at[0], at[1] + lineHeight, mTextPaint);
            }
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        PieDataSet set = mData.getDataSet();
        float[] angles = sliceAngles(set, (int) high.getX());
        return pointAt(labelRadius(), angles[0] + angles[1] / 2f);
    }

    /** The slice under the finger, or null outside the circle. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        if (set == null || Math.hypot(dx, dy) > mRadius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((angle - ROTATION_ANGLE) % 360f + 360f) % 360f;
        float sum = total(set);
        float covered = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            covered += sum == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getValue()) / sum * 360f;
            if (fromStart < covered) {
                return new Highlight(j, set.getEntryForIndex(j).getValue(), 0);
            }
        }
        return null;
    }
}
