// Stand-in for MPAndroidChart's BarDataSet: entries drawn as bars; a selected bar is covered with
// the highlight colour at the highlight alpha.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private int mHighLightAlpha = 120;
    private final int mHighLightColor = Color.rgb(0, 0, 0);
    private final int mBarShadowColor = Color.rgb(215, 215, 215);

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** 0 is invisible, 255 is opaque. */
    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public int getBarShadowColor() {
        return mBarShadowColor;
    }
}
