package com.renlavel.gps.tracker.lannoLix;

import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.data.Entry;

/**
 * Keeps the list the chart was drawn from, so a highlighted bar's x position indexes back to its
 * summary map.
 */
public final class ChartSelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    final List summaryKMList;

    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        if (highlight != null) {
            // The x value is truncated to an int index, which must be within the list size.
            Map summaryMap = (Map)summaryKMList.get((int)highlight.getX());


        }

    }

    @Override
    public void onNothingSelected() {
    }

    ChartSelectionListener(List summaryKMList) {
        this.summaryKMList = summaryKMList;
    }
}
