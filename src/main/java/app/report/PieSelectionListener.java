/*
 * Reacts to taps on a pie chart slice by filtering the hosting report's rows and refreshing both
 * of its adapters. A selection looks up the slice's label and colour by highlight index, then
 * attaches a marker built from the total and that colour. It keeps the VideoAnalysisDataDTO rows
 * whose DMS or ADAS event equals the label and stores them as the activity's filtered list.
 * Clearing the selection sets the filtered list to null and restores the full report list.
 */
package app.report;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.highlight.Highlight;

import analytics.SpreadsheetRow;

public final class PieSelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {

    final PieChart chart;

    final Integer total;

    final ReportBaseActivity2 activity;

    final ArrayList colors;

    final ArrayList entries;

    /**
     * Arguments come in the order entries, colors, activity, total, chart.
     * ReportBaseActivity2.setupPieChart passes its own entry and colour lists, so the indices line
     * up.
     */
    PieSelectionListener(ArrayList arrayList, ArrayList arrayList2, ReportBaseActivity2 reportBaseActivity2, Integer num, PieChart pieChart) {
        this.entries = arrayList;
        this.colors = arrayList2;
        this.activity = reportBaseActivity2;
        this.total = num;
        this.chart = pieChart;
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, Highlight highlight) {
        Intrinsics.checkNotNullParameter(entry, "e");
        // The slice index comes from highlight.getX() cast to int, or 0 without a highlight. It
        // indexes entries and colors, so the two lists must stay aligned.
        String label = ((PieEntry) this.entries.get(highlight != null ? (int) highlight.getX() : 0)).getLabel();
        Object obj = this.colors.get(highlight != null ? (int) highlight.getX() : 0);
        Intrinsics.checkNotNullExpressionValue(obj, "colors[h?.x?.toInt() ?: 0]");
        // The marker is rebuilt on each selection so that it shows the colour of the slice just
        // tapped.
        SpreadsheetRow marker = new SpreadsheetRow(this.activity, R.layout.piechart_marker_layout, true, this.total, ((Number) obj).intValue());
        this.chart.setMarker(marker);
        // getReportDataList throws if the activity has not set its list. Each element must be a
        // VideoAnalysisDataDTO or the cast fails.
        Iterable iterable = (Iterable) this.activity.getReportDataList();
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            VideoAnalysisDataDTO videoAnalysisDataDTO = (VideoAnalysisDataDTO) obj2;
            // A row matches if either its DMS event or its ADAS event equals the label. A row
            // matching both is added only once.
            if (Intrinsics.areEqual(videoAnalysisDataDTO.getDmsEvent(), label) || Intrinsics.areEqual(videoAnalysisDataDTO.getAdasEvent(), label)) {
                arrayList.add(obj2);
            }
        }
        this.activity.setFilteredList(arrayList);
        List filteredList = this.activity.getFilteredList();
        // filteredList was just set to a new list, so this check always passes here.
        if (filteredList != null) {
            this.activity.getMAdapter().setItems(filteredList);
        }
        this.activity.getMAdapter().notifyDataSetChanged();
        this.activity.getSAdapter().setItems(this.activity.getFilteredList());
        this.activity.getSAdapter().notifyDataSetChanged();
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public void onNothingSelected() {
        // A null filteredList means no slice is selected.
        this.activity.setFilteredList(null);
        this.activity.getMAdapter().setItems(this.activity.getReportDataList());
        this.activity.getSAdapter().setItems(this.activity.getReportDataList());
        this.activity.getMAdapter().notifyDataSetChanged();
        this.activity.getSAdapter().notifyDataSetChanged();
    }
}
