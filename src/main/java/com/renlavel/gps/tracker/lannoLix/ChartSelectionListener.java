package com.renlavel.gps.tracker.lannoLix;

import java.util.List;
import java.util.Map;

import p3.j_2;

/**
 * Keeps the list the chart was drawn from, so a highlighted bar's x position indexes back to its
 * summary map.
 */
public final class ChartSelectionListener implements u3.d_2 {
    final List summaryKMList;

    @Override
    public void a(j_2 entry, r3.c_2 highlight) {
        if (highlight != null) {
            // The x value is truncated to an int index, which must be within the list size.
            Map summaryMap = (Map)summaryKMList.get((int)highlight.g());


        }

    }

    @Override
    public void b() {
    }

    ChartSelectionListener(List summaryKMList) {
        this.summaryKMList = summaryKMList;
    }
}
