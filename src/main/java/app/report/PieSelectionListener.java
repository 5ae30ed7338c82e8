package app.report;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;

import eg.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import p3.q_2;

import r3.c_2;

import analytics.SpreadsheetRow;

/**
 * Narrows both report lists to the selected pie slice, and restores the full list when the
 * selection clears.
 */
public final class PieSelectionListener implements u3.d_2 {

    final PieChart chart;

    final Integer total;

    final ReportBaseActivity2 activity;

    final ArrayList colors;

    final ArrayList entries;

    PieSelectionListener(ArrayList arrayList, ArrayList arrayList2, ReportBaseActivity2 reportBaseActivity2, Integer num, PieChart pieChart) {
        this.entries = arrayList;
        this.colors = arrayList2;
        this.activity = reportBaseActivity2;
        this.total = num;
        this.chart = pieChart;
    }

    @Override // u3.d_2
    public void a(p3.j_2 entry, c_2 highlight) {
        Intrinsics.i(entry, "e");
        // The slice index comes from highlight.g() cast to int, or 0 without a highlight. It
        // indexes entries and colors, so the two lists must stay aligned.
        String label = ((q_2) this.entries.get(highlight != null ? (int) highlight.g() : 0)).h();
        Object obj = this.colors.get(highlight != null ? (int) highlight.g() : 0);
        Intrinsics.h(obj, "colors[h?.x?.toInt() ?: 0]");
        SpreadsheetRow marker = new SpreadsheetRow(this.activity, R.layout.piechart_marker_layout, true, this.total, ((Number) obj).intValue());
        this.chart.setMarker(marker);
        // Every row must be a VideoAnalysisDataDTO or the cast throws. A row matches when either
        // its DMS or ADAS event equals the slice label.
        Iterable iterable = (Iterable) this.activity.getReportDataList();
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            VideoAnalysisDataDTO videoAnalysisDataDTO = (VideoAnalysisDataDTO) obj2;
            if (Intrinsics.d(videoAnalysisDataDTO.getDmsEvent(), label) || Intrinsics.d(videoAnalysisDataDTO.getAdasEvent(), label)) {
                arrayList.add(obj2);
            }
        }
        this.activity.setFilteredList(arrayList);
        List filteredList = this.activity.getFilteredList();
        if (filteredList != null) {
            this.activity.getMAdapter().setItems(filteredList);
        }
        this.activity.getMAdapter().l();
        // The page-number adapter gets the filtered list as well, so the serial numbers count only
        // the matching rows.
        this.activity.getSAdapter().setItems(this.activity.getFilteredList());
        this.activity.getSAdapter().l();
    }

    @Override // u3.d_2
    public void b() {
        // Clearing the selection drops the filter, and both adapters show the full report list
        // again.
        this.activity.setFilteredList(null);
        this.activity.getMAdapter().setItems(this.activity.getReportDataList());
        this.activity.getSAdapter().setItems(this.activity.getReportDataList());
        this.activity.getMAdapter().l();
        this.activity.getSAdapter().l();
    }
}
