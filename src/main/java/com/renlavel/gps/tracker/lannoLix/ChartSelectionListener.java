package com.renlavel.gps.tracker.lannoLix;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.data.Entry;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.MimeTypes;

/**
 * Keeps the list the chart was drawn from, so a highlighted bar's x position indexes back to its
 * summary map, and opens that vehicle's day-wise km for the summary's range.
 */
public final class ChartSelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    final LannoLixBaseActivity activity;
    final List summaryKMList;

    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        if (highlight != null) {
            // The x value is truncated to an int index, which must be within the list size.
            Map summaryMap = (Map)summaryKMList.get((int)highlight.getX());
            // The stored range has "_" for "/" and ":" (for file names); the request takes it as typed.
            String dateRange = activity.getSearchDate().replace("_", "/").replace("00/00", "00:00").replace("23/59", "23:59");
            Intent intent = new Intent(activity, DayWiseKmActivity.class);
            intent.putExtra(MimeTypes.vehicleNoKey, (String) summaryMap.get("Vehicle"));
            intent.putExtra(Constants.instance.getDateRangeKey(), dateRange);
            activity.startActivity(intent);


        }

    }

    @Override
    public void onNothingSelected() {
    }

    ChartSelectionListener(LannoLixBaseActivity activity, List summaryKMList) {
        this.activity = activity;
        this.summaryKMList = summaryKMList;
    }
}
