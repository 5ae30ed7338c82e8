// Stand-in for MPAndroidChart's Chart: the base chart view. It keeps the data, description,
// legend, x axis, marker and selection listener, draws them with Canvas in onDraw, runs the
// x/y animations, and turns a tap into a selection as the library does (a tap on the selected
// value or on nothing clears it) and tells the listener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    private Highlight mLastHighlighted;
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;
    private String mNoDataText = "No chart data available.";
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final RectF mContentRect = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueFormatter mDefaultValueFormatter;
    private final List<List<LegendEntry>> mLegendLines = new ArrayList<>();
    private float mLegendWidth;
    private float mLegendHeight;
    private float mLastTouchX;
    private float mLastTouchY;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        mLastHighlighted = null;
        if (data != null) {
            setupDefaultFormatter(data);
        }
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data and the selection; the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        mLastHighlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void animateX(int durationMillis) {
        animate(true, durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis) {
        animate(false, durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(false, durationMillis, easing);
    }

    private void animate(final boolean xPhase, int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            float phase = (float) animation.getAnimatedValue();
            if (xPhase) {
                mPhaseX = phase;
            } else {
                mPhaseY = phase;
            }
            invalidate();
        });
        animator.start();
    }

    /**
     * Selects the value the highlight points at (null clears the selection) and, if asked, tells
     * the listener.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        // Unlike MPAndroidChart, this stub does not record the new highlight as the last one
        // tapped; only performTap sets mLastHighlighted. So after a programmatic highlightValue, a
        // tap on that same value selects it again instead of clearing it.
        if (callListener && mSelectionListener != null) {
            if (high == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    protected boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0;
    }

    protected boolean isHighlighted(int dataSetIndex, float x) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == x) {
                return true;
            }
        }
        return false;
    }

    /** The highlight for a tap at these pixels, or null when nothing is there. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Sets mContentRect, the area left for the data once labels, legend and offsets are placed. */
    protected abstract void calculateOffsets(float left, float top, float right, float bottom);

    protected abstract void drawChart(Canvas canvas);

    /** Called while a finger drags across the chart, with the move in pixels. */
    protected void onDrag(float dx, float dy) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !mTouchEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Only taps and one-finger drags are handled in this stub. The library's touch listeners
        // also do pinch and double-tap zoom, fling and, on pie charts, rotation.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastTouchX = x;
                mLastTouchY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > slop) {
                    mDragging = true;
                }
                if (mDragging) {
                    onDrag(x - mLastTouchX, y - mLastTouchY);
                }
                mLastTouchX = x;
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performTap(x, y);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void performTap(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || h.equalTo(mLastHighlighted)) {
            highlightValue(null, true);
            mLastHighlighted = null;
        } else {
            highlightValue(h, true);
            mLastHighlighted = h;
        }
    }

    /**
     * Child views are left where they are in this stub, while MPAndroidChart's Chart lays out each
     * child to the chart's full bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTypeface(null);
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeLegend();
        float left = dp(mExtraLeftOffset);
        float top = dp(mExtraTopOffset);
        float right = dp(mExtraRightOffset);
        float bottom = dp(mExtraBottomOffset);
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() && !mLegendLines.isEmpty()) {
            float yOff = dp(mLegend.getYOffset());
            float xOff = dp(mLegend.getXOffset());
            switch (mLegend.getVerticalAlignment()) {
                case TOP:
                    top += mLegendHeight + yOff;
                    break;
                case BOTTOM:
                    bottom += mLegendHeight + yOff;
                    break;
                default:
                    if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                        left += mLegendWidth + xOff;
                    } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                        right += mLegendWidth + xOff;
                    }
                    break;
            }
        }
        calculateOffsets(left, top, right, bottom);
        drawChart(canvas);
        drawMarkers(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(h);
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawX(), high.getDrawY()};
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription != null ? mDescription.getText() : null;
        if (mDescription == null || !mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setTypeface(mDescription.getTypeface());
        mTextPaint.setColor(mDescription.getTextColor());
        canvas.drawText(text, getWidth() - dp(mDescription.getXOffset()),
                getHeight() - dp(mDescription.getYOffset()), mTextPaint);
    }

    /** The legend's entries: the custom ones, or one per pie slice, or each data set's colours. */
    private List<LegendEntry> legendEntries() {
        if (mLegend.getCustomEntries() != null) {
            return mLegend.getCustomEntries();
        }
        List<LegendEntry> entries = new ArrayList<>();
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof PieDataSet) {
                PieDataSet pie = (PieDataSet) set;
                for (int j = 0; j < pie.getEntryCount(); j++) {
                    entries.add(new LegendEntry(pie.getEntryForIndex(j).getLabel(), mLegend.getForm(),
                            Float.NaN, Float.NaN, null, pie.getColor(j)));
                }
            } else {
                int count = Math.max(1, Math.min(set.getColors().size(), set.getEntryCount()));
                for (int j = 0; j < count; j++) {
                    String label = j == count - 1 ? set.getLabel() : null;
                    entries.add(new LegendEntry(label, mLegend.getForm(), Float.NaN, Float.NaN, null, set.getColor(j)));
                }
            }
        }
        return entries;
    }

    private float legendItemWidth(LegendEntry entry) {
        float form = formSize(entry);
        if (entry.label == null) {
            return form + dp(3f);
        }
        return form + dp(5f) + mTextPaint.measureText(entry.label) + dp(6f);
    }

    private float formSize(LegendEntry entry) {
        return dp(Float.isNaN(entry.formSize) ? mLegend.getFormSize() : entry.formSize);
    }

    private void computeLegend() {
        mLegendLines.clear();
        mLegendWidth = 0f;
        mLegendHeight = 0f;
        if (!mLegend.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTypeface(mLegend.getTypeface());
        List<LegendEntry> entries = legendEntries();
        if (entries.isEmpty()) {
            return;
        }
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float maxWidth = getWidth() * mLegend.getMaxSizePercent();
        List<LegendEntry> line = new ArrayList<>();
        float lineWidth = 0f;
        for (LegendEntry entry : entries) {
            float w = legendItemWidth(entry);
            if (!line.isEmpty() && (!horizontal || lineWidth + w > maxWidth)) {
                mLegendLines.add(line);
                mLegendWidth = Math.max(mLegendWidth, lineWidth);
                line = new ArrayList<>();
                lineWidth = 0f;
            }
            line.add(entry);
            lineWidth += w;
        }
        mLegendLines.add(line);
        mLegendWidth = Math.max(mLegendWidth, lineWidth);
        mLegendHeight = mLegendLines.size() * lineHeight();
    }

    private float lineHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent + dp(2f);
    }

    private void drawLegend(Canvas canvas) {
        if (mLegendLines.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float xOff = dp(mLegend.getXOffset());
        float yOff = dp(mLegend.getYOffset());
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = yOff;
                break;
            case BOTTOM:
                y = getHeight() - yOff - mLegendHeight;
                break;
            default:
                y = (getHeight() - mLegendHeight) / 2f;
                break;
        }
        float lineHeight = lineHeight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (List<LegendEntry> line : mLegendLines) {
            float lineWidth = 0f;
            for (LegendEntry entry : line) {
                lineWidth += legendItemWidth(entry);
            }
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case RIGHT:
                    x = getWidth() - xOff - lineWidth;
                    break;
                case CENTER:
                    x = (getWidth() - lineWidth) / 2f;
                    break;
                default:
                    x = xOff;
                    break;
            }
            float centerY = y + lineHeight / 2f;
            for (LegendEntry entry : line) {
                float form = formSize(entry);
                drawLegendForm(canvas, entry, x, centerY, form);
                if (entry.label != null) {
                    canvas.drawText(entry.label, x + form + dp(5f), centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                }
                x += legendItemWidth(entry);
            }
            y += lineHeight;
        }
    }

    private void drawLegendForm(Canvas canvas, LegendEntry entry, float x, float centerY, float size) {
        Legend.LegendForm form = entry.form == Legend.LegendForm.DEFAULT ? mLegend.getForm() : entry.form;
        if (form == Legend.LegendForm.NONE || form == Legend.LegendForm.EMPTY) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(entry.formColor);
        mPaint.setPathEffect(null);
        switch (form) {
            case CIRCLE:
                canvas.drawCircle(x + size / 2f, centerY, size / 2f, mPaint);
                break;
            case LINE:
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Float.isNaN(entry.formLineWidth) ? dp(3f) : dp(entry.formLineWidth));
                mPaint.setPathEffect(entry.formLineDashEffect);
                canvas.drawLine(x, centerY, x + size, centerY, mPaint);
                mPaint.setPathEffect(null);
                break;
            default:
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mPaint);
                break;
        }
    }

    /** Without a formatter of its own, a value shows as many decimals as the data's size needs. */
    private void setupDefaultFormatter(T data) {
        float min = data.getEntryCount() > 0 ? data.getYMin() : 0f;
        float max = data.getEntryCount() > 0 ? data.getYMax() : 0f;
        float reference = data.getEntryCount() < 2 ? Math.max(Math.abs(min), Math.abs(max)) : Math.abs(max - min);
        int digits = 0;
        if (reference > 0f && !Float.isInfinite(reference)) {
            // The reference rounded to one significant digit, e.g. 47 to 50.
            int power = 1 - (int) Math.ceil(Math.log10(reference));
            double magnitude = Math.pow(10, power);
            double rounded = Math.round(reference * magnitude) / magnitude;
            digits = Math.max(0, (int) Math.ceil(-Math.log10(rounded)) + 2);
        }
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < digits; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        final DecimalFormat format = new DecimalFormat(pattern.toString());
        mDefaultValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value);
            }
        };
    }

    protected ValueFormatter valueFormatter(BaseDataSet<?> set) {
        return set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
    }

    protected void applyValueTextStyle(BaseDataSet<?> set) {
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTypeface(set.getValueTypeface());
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
