/*
 * Base screen for a per-vehicle distance summary. It sets a date range, passes a request to
 * LannoLixViewModel.loadTable, shows rows in a FuelTableAdapter table and distances in a
 * horizontal bar chart, and can sort both or export them to Excel or PDF. onCreate must run first,
 * because it creates the header and cell lists, the view model, the exporter and the file
 * launcher, and sets a today-to-today searchDate. summaryKMList, summaryRows and chartList arrive
 * through their setters. refreshTable and drawChart read them, and the sort menu reorders them
 * with comparators that read the check states of two menu items. An export sets reportExtension
 * and reportName and opens the file picker through createFile; handleExportResult writes the file
 * once a location comes back.
 */
package com.renlavel.gps.tracker.lannoLix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.renlavel.gps.tracker.enums.DayEnum;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.model.Cell;
import com.renlavel.gps.tracker.model.ColumnHeader;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.RowHeader;
import com.renlavel.gps.tracker.util.AppUiUtils;
import com.renlavel.gps.tracker.util.DateFormatter;
import com.renlavel.gps.tracker.util.MeasurementUnits;
import com.renlavel.gps.tracker.util.MimeTypes;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.ReportExporter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.fuel.ui.FuelTableAdapter;

import chart.RightAxisFormatter;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import app.home.BaseActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * The inner comparators reach the menu items and summaryKMList of the enclosing instance, so they
 * must be created from a live activity.
 */
public abstract class LannoLixBaseActivity extends BaseActivity {
    /**
     * Vehicle key from the launching intent. When it is null, loadSummary requests every key in
     * vehicleMap; otherwise it requests only a matching key.
     */
    private String selectedVehicle;
    /**
     * Rows as maps with string values under keys such as "Vehicle" and "TotalDistance". Its first
     * map sets the table headers and rowCount, the comparators read the size of its first map, and
     * both exports write it.
     */
    private List summaryKMList;
    /**
     * List that the sort menu reorders and redraws with drawChart.
     */
    private List chartList;
    /**
     * Maps that refreshTable turns into cell rows, one Cell per value except "TotalKm".
     */
    private List summaryRows;
    /**
     * Vehicle keys last sent in a request by loadSummary.
     */
    private List vehicleList;
    /**
     * Map read from PrefUtils in onCreate; only its keys are used, as the vehicle list of the
     * request.
     */
    private Map vehicleMap;

    /**
     * Set by exportExcel or exportPdf before the picker opens, and read back in handleExportResult
     * so the written file uses the same name.
     */
    private String reportName = "";
    private ReportRequestData requestData = new ReportRequestData();


    /**
     * Adapter that refreshTable fills with headers, row headers and cells; while it is null,
     * refreshTable only rebuilds the lists.
     */
    private FuelTableAdapter summaryView;
    /**
     * Must be set through setBarChart before drawChart; getBarChart throws while it is null.
     */
    public HorizontalBarChart barChart;

    private List columnHeaders;
    private List rowHeaders;
    private List cellRows;
    private List unusedList;
    private final MutableLiveData eventSource = new MutableLiveData();

    /**
     * The check states of these two items choose the sort mode. If sortVehicleItem is null, both
     * comparators return 0 and sorting keeps the current order.
     */
    private MenuItem sortKmItem;
    private MenuItem sortVehicleItem;
    private ReportExporter reportExporter;

    private boolean loaded;
    private Calendar calendar;

    /**
     * Public and changed through setSearchDate. After loadSummary it holds the sanitized form,
     * which file names use and ChartSelectionListener turns back.
     */
    public String searchDate;
    /**
     * Chosen by the menu just before an export; handleExportResult writes nothing while it is
     * null.
     */
    private ReportExtension reportExtension;
    public LannoLixViewModel viewModel;
    /**
     * Key count of the first summary map. addColumnHeaders counts it, refreshTable resets it, and
     * it is passed to both exporters.
     */
    private int rowCount;


    /**
     * Stores the built name, then asks the inherited createFile to open the picker with the Excel
     * MIME type. The write happens later, in handleExportResult. The last part of the name comes
     * from getModeLabel().
     */
    private void exportExcel() {
        String name = AppUiUtils.helpers.buildExcelFileName(
                getString(R.string.distance_summary_report),
                selectedVehicle,
                getSearchDate(),
                getModeLabel()
        );
        reportName = name;
        createFile(
                name,
                MimeTypes.instance.getExcelMimeType(),
                summaryKMList);
    }

    /**
     * Same flow as exportExcel, but the last part of the name is "." plus the pdf string resource,
     * and the MIME type is PDF.
     */
    private void exportPdf() {
        String name = AppUiUtils.helpers.buildExcelFileName(
                getString(R.string.distance_summary_report),
                selectedVehicle,
                getSearchDate(),
                "." + getString(R.string.pdf));
        reportName = name;
        createFile(
                name,
                MimeTypes.instance.getPdfMimeType(),
                summaryKMList);
    }

    /**
     * Builds one bar per map that has a "TotalDistance" key, at x equal to the map's list index,
     * so a highlighted x leads straight back to its map. For example, [{Vehicle:A,
     * TotalDistance:"12.5"}, {Vehicle:B, TotalDistance:"3"}] gives (0, 12.5) and (1, 3). A map
     * without the key leaves a gap at its index. A value that is not a float string throws
     * NumberFormatException.
     */
    private ArrayList buildDistanceEntries(List summaryKMList) {
        Log.d("Listsize", summaryKMList.size() + "");
        ArrayList entryList = new ArrayList();
        for (int i = 0; i < summaryKMList.size(); i++) {
            Map summaryMap = (Map) summaryKMList.get(i);
            Set entries = summaryMap.entrySet();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                if (Intrinsics.areEqual(mapEntry.getKey(), "TotalDistance")) {
                    Map distanceMap = (Map) summaryKMList.get(i);
                    String temp = (String) MapsKt.getValue(distanceMap, mapEntry.getKey());
                    float distance = Float.parseFloat(temp);

                    entryList.add(new com.github.mikephil.charting.data.BarEntry(i, distance));
                }

            }
        }
        return entryList;

    }

    /**
     * Callback for the create-file launcher registered in onCreate; it is static, so it takes the
     * activity as a parameter. A cancelled picker returns no data and nothing is written. Nothing
     * is written either when the summary list or the exporter is null.
     */
    private static void handleExportResult(LannoLixBaseActivity this$0, ActivityResult result) {
        Intent intent;
        Uri uri;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The writer is chosen from the extension that the menu item starting this export set.
        if (this$0.reportExtension == ReportExtension.excel) {
            intent = result.getData();
            if (intent != null &&
                    (uri = intent.getData()) != null &&
                    this$0.summaryKMList != null &&
                    this$0.reportExporter != null) {
                this$0.reportExporter.writeDistanceReport(
                        this$0.reportName,
                        uri,
                        this$0.summaryKMList,
                        this$0.getSearchDate(),
                        this$0.rowCount);
            }
        } else if (this$0.reportExtension == ReportExtension.pdf) {
            intent = result.getData();
            if (intent != null) {
                Uri uri2 = intent.getData();
                if (uri2 != null &&
                        this$0.summaryKMList != null &&
                        this$0.reportExporter != null) {
                    this$0.reportExporter.exportDistanceSummaryReportPdf(
                            this$0.reportName,
                            uri2,
                            this$0.summaryKMList,
                            this$0.getSearchDate(),
                            this$0.rowCount);
                }
            }
        }
    }

    /**
     * Computes a start and end day from today, stores the combined range and reloads. WEEK spans
     * seven days including today, for example the 4th to the 10th when today is the 10th.
     * THIS_MONTH runs from the 1st to today, and LAST_MONTH covers the whole previous month. Any
     * other value leaves both dates empty before they are combined.
     */
    public final void applyDayRange(DayEnum selectedDay) {
        String startDate = "";
        String endDate = "";

        // A fresh Calendar each call, so the adds of an earlier call do not carry over.
        this.calendar = Calendar.getInstance();

        if (selectedDay == DayEnum.TODAY) {
            startDate = DateFormatter.instance.getDateFormat().format(calendar.getTime());
            endDate = startDate;
        } else if (selectedDay == DayEnum.YESTERDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            startDate = DateFormatter.instance.getDateFormat().format(calendar.getTime());
            endDate = startDate;
        } else if (selectedDay == DayEnum.WEEK) {
            endDate = DateFormatter.instance.getDateFormat().format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, -6); // Subtract 6 days to get the previous week
            startDate = DateFormatter.instance.getDateFormat().format(calendar.getTime());
        } else if (selectedDay == DayEnum.THIS_MONTH) {
            endDate = DateFormatter.instance.getDateFormat().format(calendar.getTime());
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startDate = DateFormatter.instance.getDateFormat().format(calendar.getTime());
        } else if (selectedDay == DayEnum.LAST_MONTH) {
            // Calendar clamps the day when the month is shorter: 31 March minus one month gives
            // the last day of February. The next line moves to day 1 either way.
            calendar.add(Calendar.MONTH, -1); // Subtract 1 month to get the last month
            calendar.set(Calendar.DAY_OF_MONTH, 1); // Set to the first day of the last month
            startDate = DateFormatter.instance.getDateFormat().format(calendar.getTime());
            // getActualMaximum follows the month now set, so February of a leap year ends on the
            // 29th.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); // Set to the last day of the last month
            endDate = DateFormatter.instance.getDateFormat().format(calendar.getTime());
        }
        setSearchDate(DateFormatter.instance.buildDateRange(startDate, endDate)); // Update the searchDate variable
        loadSummary(getSearchDate());

    }

    public final FuelTableAdapter getSummaryView() {
        return summaryView;
    }

    /**
     * Throws UninitializedPropertyAccessException until a chart is set; the return null after it
     * is never reached.
     */
    public final HorizontalBarChart getBarChart() {
        HorizontalBarChart horizontalBarChart = barChart;
        if (horizontalBarChart != null) {
            return horizontalBarChart;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("barChart");
            return null;
        }
    }

    /**
     * Builds the vehicle list, then passes a request with that list and the given range to the
     * view model's loadTable, with the loading animation shown.
     */
    public final void loadSummary(String searchDate) {
        ArrayList deviceList;
        // With a selected vehicle, only a vehicleMap key equal to it is kept. The list then holds
        // that one key, or none if the key is missing or vehicleMap is null.
        if (selectedVehicle != null) {
            Set deviceSet = new HashSet();

            Map deviceMap = vehicleMap;
            if (deviceMap != null) {
                Set entries = deviceMap.entrySet();
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    if (Intrinsics.areEqual(mapEntry.getKey(), this.selectedVehicle)) {
                        deviceSet.add(mapEntry.getKey());
                    }
                }
            }

            deviceList = new ArrayList(deviceSet);
        } else {
            // With no selection, every vehicleMap key is requested.
            Map deviceMap = vehicleMap;
            deviceList = new ArrayList(deviceMap != null ? deviceMap.keySet() : null);
        }
        vehicleList = deviceList;

        ReportRequestData data = new ReportRequestData();
        data.setDateRange(searchDate);
        data.setVehicleList(vehicleList);
        getLoadingAnimation().show();

        // The request keeps the range as passed. The stored searchDate becomes the sanitized form,
        // which file names use and ChartSelectionListener turns back.
        String sanitizedDate = AppUiUtils.helpers.sanitizeSearchDate(String.valueOf(searchDate));
        setSearchDate(sanitizedDate);
        getViewModel().loadTable( data);
    }

    /**
     * Adds one column header per key of summaryMap in its iteration order, skipping "TotalKm".
     * refreshTable skips the same key when building cells, so headers and cells line up by
     * position. "TotalDistance" gets a " (unit)" suffix and "Vehicle" the plain vehicle label;
     * other keys are shown as they are.
     */
    public final void addColumnHeaders(Map summaryMap) {
        Intrinsics.checkNotNullParameter(summaryMap, "summaryMap");

        Set<Map.Entry<String, String>> entries = summaryMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> total = iterator.next();
            if (!Intrinsics.areEqual(total.getKey(), "TotalKm")) {
                if (Intrinsics.areEqual(total.getKey(), "TotalDistance")) {
                    List list = columnHeaders;
                    // columnHeaders is created in onCreate; before that, no headers are added.
                    if (list != null) {
                        String string = getResources().getString(R.string.group_summary_distance);
                        String volumeUnit = MeasurementUnits.companion.getDistanceLabel(this);
                        String value = string + " (" + volumeUnit + ")";
                        ColumnHeader columnHeader = new ColumnHeader(value);
                        list.add(columnHeader);
                    }
                } else {
                    if (Intrinsics.areEqual(total.getKey(), "Vehicle")) {
                        List list = columnHeaders;
                        if (list != null) {
                            String string = getResources().getString(R.string.vehicle);
                            ColumnHeader columnHeader = new ColumnHeader(string);
                            list.add(columnHeader);
                        }
                    } else {
                        List list = columnHeaders;
                        if (list != null) {
                            ColumnHeader columnHeader = new ColumnHeader(total.getKey());
                            list.add(columnHeader);
                        }
                    }
                }
            }
            // Counted for every key, "TotalKm" included, so rowCount is the key count of the first
            // map. For example, {Vehicle, TotalDistance, TotalKm} gives two headers and rowCount
            // 3. It adds to the current value, so refreshTable resets it first.
            rowCount++;
        }
    }

    public final List getSummaryKMList() {
        return summaryKMList;
    }

    public final List getChartList() {
        return chartList;
    }

    public final List getSummaryRows() {
        return summaryRows;
    }

    public final MutableLiveData getEventSource() {
        return eventSource;
    }

    /**
     * Throws until setSearchDate has run; onCreate sets a today-to-today range.
     */
    public final String getSearchDate() {
        String str = searchDate;
        if (str != null) {
            return str;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchDate");
            return null;
        }
    }

    public final MenuItem getSortKmItem() {
        return sortKmItem;
    }

    public final MenuItem getSortVehicleItem() {
        return sortVehicleItem;
    }

    public final String getSelectedVehicle() {
        return selectedVehicle;
    }

    /**
     * Throws until onCreate has set it from ViewModelProvider.
     */
    public final LannoLixViewModel getViewModel() {
        LannoLixViewModel model = viewModel;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setSummaryView(FuelTableAdapter tableAdapter) {
        summaryView = tableAdapter;
    }

    public final void setBarChart(HorizontalBarChart horizontalBarChart) {
        Intrinsics.checkNotNullParameter(horizontalBarChart, "<set-?>");
        barChart = horizontalBarChart;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setSummaryKMList(List summaryKMList) {
        this.summaryKMList = summaryKMList;
    }

    public final void setChartList(List chartList) {
        this.chartList = chartList;
    }

    public final void setSummaryRows(List summaryRows) {
        this.summaryRows = summaryRows;
    }

    public final void setSearchDate(String searchDate) {
        Intrinsics.checkNotNullParameter(searchDate, "<set-?>");
        this.searchDate = searchDate;
    }

    public final void setSortKmItem(MenuItem menuItem) {
        sortKmItem = menuItem;
    }

    public final void setSortVehicleItem(MenuItem menuItem) {
        sortVehicleItem = menuItem;
    }

    public final void setViewModel(LannoLixViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }


    /**
     * Rebuilds the table contents from scratch. Headers come from the first map of summaryKMList,
     * while cells and row numbers come from summaryRows, so both lists need the same key order for
     * the columns to line up.
     */
    public final void refreshTable() {
        // Reset here because addColumnHeaders counts the keys again.
        rowCount = 0;

        List list = columnHeaders;
        if (list != null) {
            list.clear();
        }

        List list2 = rowHeaders;
        if (list2 != null) {
            list2.clear();
        }

        List list3 = cellRows;
        if (list3 != null) {
            list3.clear();
        }

        List list5 = summaryKMList;
        if (list5 != null) {
            // Only the first map is read, so every row is taken to share its keys; an empty list
            // gives no headers.
            Map summaryMap = (Map) CollectionsKt.firstOrNull(list5);
            if (summaryMap != null) {
                addColumnHeaders(summaryMap);
            }
        }

        List list6 = summaryRows;
        if (list6 != null) {
            int i = 1;
            // Row headers are 1-based positions: three rows get "1", "2" and "3".
            for (Map summaryMap : (List<Map>) list6) {
                List list7 = new ArrayList();

                Set entries = summaryMap.entrySet();
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    // Skipped here as in addColumnHeaders, so each cell stays under its header.
                    if (!Intrinsics.areEqual(mapEntry.getKey(), "TotalKm")) {
                        Cell cell = new Cell(mapEntry.getValue());
                        list7.add(cell);
                    }
                }

                List list8 = cellRows;
                if (list8 != null) {
                    list8.add(list7);
                }

                List list9 = rowHeaders;
                if (list9 != null) {
                    RowHeader rowHeader = new RowHeader("" + i);
                    list9.add(rowHeader);
                }

                i++;
            }
        }

        FuelTableAdapter adapter = this.summaryView;
        if (adapter != null) {
            // setAllItems runs before refresh so the adapter redraws with the new lists.
            adapter.setAllItems(columnHeaders, rowHeaders, cellRows);
        }
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Sizes and styles the bar chart for the given maps, one bar per map labelled with that map's
     * "Vehicle" value. It also attaches a listener that opens the daily view of the tapped
     * vehicle.
     */
    public final void drawChart(List summaryKMList) {
        Intrinsics.checkNotNullParameter(summaryKMList, "summaryKMList");

        // Converts dp to pixels with rounding. At density 2.0, 170 dp gives (int) 340.5 = 340 px
        // and 60 dp gives 120 px. Fewer than three maps get the shorter chart.
        float scale = this.getResources().getDisplayMetrics().density;
        int px = (int) (170.0f * scale + 0.5f);
        if (summaryKMList.size() < 3) {
            px = (int) (60.0f * scale + 0.5f);
            ViewGroup.LayoutParams params = getBarChart().getLayoutParams();
            params.height = px;
        } else {
            ViewGroup.LayoutParams params = getBarChart().getLayoutParams();
            params.height = px;
        }

        getBarChart().setDoubleTapToZoomEnabled(false);

        // Labels are added in list order, one per map that holds "Vehicle". The label at index i
        // matches the bar at x = i only when every map has that key.
        ArrayList xAxisLabels = new ArrayList();
        Iterator it = summaryKMList.iterator();
        while (it.hasNext()) {
            Map distanceMap = (Map) it.next();
            Set entries = distanceMap.entrySet();
            Iterator iter = entries.iterator();
            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                if (Intrinsics.areEqual(mapEntry.getKey(), "Vehicle")) {
                    Object vehicleName = MapsKt.getValue(distanceMap, mapEntry.getKey());
                    xAxisLabels.add(vehicleName);
                }
            }
        }

        com.github.mikephil.charting.data.BarDataSet distanceDataSet = new com.github.mikephil.charting.data.BarDataSet(this.buildDistanceEntries(summaryKMList), "km Covered");
        distanceDataSet.setColors(
                ContextCompat.getColor(this, R.color.chart_color_1),
                ContextCompat.getColor(this, R.color.chart_color_2)
        );
        // Alpha 0 means a tapped bar is not drawn highlighted; the tap still reaches the listener.
        distanceDataSet.setHighLightAlpha(0);

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(distanceDataSet);
        // Width is in x units, so with one unit between bars this leaves a half-unit gap.
        barData.setBarWidth(0.5f);

        YAxis leftAxis = getBarChart().getAxisLeft();
        Intrinsics.checkNotNullExpressionValue(leftAxis, "barChart.axisLeft");
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        // The left axis is hidden; the right axis carries the value labels through
        // RightAxisFormatter.
        leftAxis.setEnabled(false);
        // Minimum 0 makes bars start at zero instead of at the smallest value.
        leftAxis.setAxisMinimum(0f);

        com.github.mikephil.charting.components.AxisBase rightAxis = getBarChart().getAxisRight();
        Intrinsics.checkNotNullExpressionValue(rightAxis, "barChart.axisRight");
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);

        XAxis xAxis = getBarChart().getXAxis();
        Intrinsics.checkNotNullExpressionValue(xAxis, "barChart.xAxis");
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels at whole x values, which IndexAxisValueFormatter maps to list
        // indexes.
        xAxis.setGranularity(1.0f);
        xAxis.setTextSize(12f);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(xAxisLabels));

        getBarChart().getAxisRight().setValueFormatter(new RightAxisFormatter());

        com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
        MeasurementUnits.Companion companion = MeasurementUnits.companion;
        description.setText(companion.getDistanceLabel(this));

        getBarChart().setData(barData);
        getBarChart().setDescription(description);
        getBarChart().setExtraOffsets(10f, 10f, 40f, 5f);
        getBarChart().setDrawBarShadow(false);
        getBarChart().setScaleMinima(0f, 0f);
        getBarChart().fitScreen();

        // The listener gets the same list the bars were built from, so the x of a highlight
        // indexes into it.
        getBarChart().setOnChartValueSelectedListener(new ChartSelectionListener(this, summaryKMList));

        getBarChart().setDrawGridBackground(false);

        // These calls follow setData because the visible range is worked out from the current
        // data. At most six bars show at once; the rest scroll.
        getBarChart().setVisibleXRangeMinimum(1.0f);
        getBarChart().setVisibleXRangeMaximum(6.0f);

        getBarChart().getLegend().setEnabled(false);
        getBarChart().animateY(1000);
        getBarChart().invalidate();
    }

    /**
     * Order matters: the header and cell lists must exist before refreshTable or addColumnHeaders
     * runs, and searchDate must be set before getSearchDate is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewModel((LannoLixViewModel) new ViewModelProvider(this).get(LannoLixViewModel.class));

        this.calendar = Calendar.getInstance();

        // Null when the intent carries no vehicle, which makes loadSummary request all keys.
        selectedVehicle = getIntent().getStringExtra(MimeTypes.vehicleNoKey);
        vehicleMap = PrefUtils.Companion.getKeysAndOuids();

        columnHeaders = new ArrayList();
        rowHeaders = new ArrayList();
        cellRows = new ArrayList();
        unusedList = new ArrayList();

        String currentDate = DateFormatter.instance.getCurrentDate();
        // The default range is today to today and is not yet sanitized.
        setSearchDate(DateFormatter.instance.buildDateRange(currentDate, currentDate));

        // The exporter is built with the selected vehicle, which may be null.
        reportExporter = new ReportExporter(this, selectedVehicle);

        // Registered during onCreate, because the Activity Result API needs registration before
        // the activity starts. Every result goes to handleExportResult.
        setCreateFileLauncher(this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                registry -> {
                    handleExportResult(this, (ActivityResult) registry);
                }));

    }

    @Override
    protected void onDestroy() {
        PrefUtils.Companion companion = PrefUtils.Companion;
        // Unless the filter is set to persist, leaving the screen clears the stored selection for
        // report filters.
        if (!companion.isReportFilterPersist()) {
            companion.clearSelectedOuidsForFilterReport();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.download_excel:
                // reportExtension is set before the export so that handleExportResult picks the
                // matching writer when the picker returns.
                reportExtension = ReportExtension.excel;
                exportExcel();
                return true;
            case R.id.download_pdf:
                reportExtension = ReportExtension.pdf;
                exportPdf();
                return true;
            // Check states change first because the comparators read them while sorting. Neither
            // list is sorted when summaryKMList is null or empty.
            case R.id.sort_km:
                if (this.sortKmItem != null) {
                    this.sortKmItem.setChecked(true);
                }
                if (this.sortVehicleItem != null) {
                    this.sortVehicleItem.setChecked(false);
                }
                if (this.summaryKMList != null) {
                    if (this.summaryKMList != null && !(this.summaryKMList.size() == 0)) {
                        List list = this.summaryKMList;
                        if (list != null) {
                            // summaryKMList is sorted with AscendingSummaryComparator and
                            // chartList with its mirror, so the two lists end up in opposite
                            // orders.
                            Collections.sort((List) list, (Comparator) (new AscendingSummaryComparator()));
                            this.refreshTable();
                        }

                        List listChart = this.chartList;
                        if (listChart != null) {
                            Collections.sort(listChart, (Comparator) (new LannoLixBaseActivity.DescendingSummaryComparator()));
                            this.drawChart(listChart);
                        }
                    }
                }
                return true;
            // Same steps as sort_km. Only the checked item differs, and that alone switches the
            // comparators to comparing first entries.
            case R.id.sort_vehicleNo:
                if (this.sortVehicleItem != null) {
                    this.sortVehicleItem.setChecked(true);
                }
                if (this.sortKmItem != null) {
                    this.sortKmItem.setChecked(false);
                }

                if (this.summaryKMList != null) {
                    if (this.summaryKMList != null && !(this.summaryKMList.size() == 0)) {
                        List list = this.summaryKMList;
                        if (list != null) {
                            Collections.sort((List) list, (Comparator) (new AscendingSummaryComparator()));
                            this.refreshTable();
                        }

                        List listChart = this.chartList;
                        if (listChart != null) {
                            Collections.sort(listChart, (Comparator) (new LannoLixBaseActivity.DescendingSummaryComparator()));
                            this.drawChart(listChart);
                        }
                    }
                }

                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Orders summary maps by the checked sort item: in distance mode by "TotalDistance" values, in
     * vehicle mode by the value of each map's first entry. Collections.sort is stable, so a 0
     * result keeps the current order.
     */
    public final class AscendingSummaryComparator implements Comparator {

        public int compareMaps(Map o1, Map o2) {
            MenuItem sortVehicleItem = LannoLixBaseActivity.this.getSortVehicleItem();
            // Without the vehicle sort item no mode can be read, so every pair compares equal.
            if (sortVehicleItem == null) {
                return 0;
            } else {
                MenuItem sortKmItem = LannoLixBaseActivity.this.getSortKmItem();
                boolean condition_1 = false;
                if (sortKmItem != null) {
                    condition_1 = sortKmItem.isChecked();
                }
                // Distance mode puts larger distances first, since o2 is compared against o1.
                // Values must parse as floats, so a string such as "12.5" is accepted.
                if (condition_1) {
                    List summaryList = LannoLixBaseActivity.this.getSummaryKMList();
                    Map firstMap;
                    // The loop bound is the key count of the first map in summaryKMList.
                    // checkNotNull throws if that list is null or empty, which the menu code
                    // avoids by checking the size first.
                    Integer size_1 = summaryList != null && (firstMap = (Map) CollectionsKt.firstOrNull(summaryList)) != null ? firstMap.size() : null;
                    Intrinsics.checkNotNull(size_1);
                    int size = size_1;
                    // Looks for an index where both maps have "TotalDistance", so the maps must
                    // share key order; an index past the size of o1 throws. For example, "5" in o1
                    // and "12.5" in o2 gives Float.compare(12.5, 5) = 1, so o1 sorts after o2.
                    for (int index = 0; index < size; ++index) {
                        boolean condition = false;
                        if (o1 != null) {
                            Set key = o1.keySet();
                            if (key != null) {
                                String key_1 = (String) CollectionsKt.elementAt((Iterable) key, index);
                                if (key_1 != null && key_1.equals("TotalDistance")) {
                                    condition = true;
                                }
                            }
                        }
                        if (condition) {
                            boolean flag = false;
                            if (o2 != null) {
                                Set key = o2.keySet();
                                if (key != null) {
                                    String key_1 = (String) CollectionsKt.elementAt((Iterable) key, index);
                                    if (key_1 != null && key_1.equals("TotalDistance")) {
                                        flag = true;
                                    }
                                }
                            }
                            if (flag) {
                                return Float.compare(Float.parseFloat((String) CollectionsKt.elementAt((Iterable) o2.values(), index)), Float.parseFloat(((String) CollectionsKt.elementAt((Iterable) o1.values(), index)).toString()));
                            }
                        }
                    }
                }
                // Also reached in distance mode when no shared "TotalDistance" index exists; the
                // state of the vehicle item then decides.
                MenuItem sortVehicleItem_1 = LannoLixBaseActivity.this.getSortVehicleItem();
                boolean condition_2 = sortVehicleItem_1 != null ? sortVehicleItem_1.isChecked() : false;
                if (condition_2) {
                    Intrinsics.checkNotNull(o2);
                    // The value of the first entry is treated as the vehicle name, comparing o2
                    // against o1 with case-sensitive String.compareTo. For "AB12" and "CD34" the
                    // result is positive, so "CD34" comes first.
                    String get_2 = (String) ((Map.Entry) CollectionsKt.elementAt((Iterable) o2.entrySet(), 0)).getValue();
                    String value = null;
                    if (o1 != null) {
                        Set entrySet = o1.entrySet();
                        if (entrySet != null) {
                            Map.Entry entry = (Map.Entry) CollectionsKt.elementAt((Iterable) entrySet, 0);
                            if (entry != null) {
                                value = (String) entry.getValue();
                            }
                        }
                    }
                    return get_2.compareTo(String.valueOf(value));
                } else {
                    return 0;
                }
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            return this.compareMaps((Map) o1, (Map) o2);
        }

    }

    /**
     * Mirror of AscendingSummaryComparator with o1 and o2 swapped in both comparisons: distance
     * mode puts smaller distances first, and vehicle mode puts "AB12" before "CD34".
     */
    public final class DescendingSummaryComparator implements Comparator {

        public int compareMaps(Map o1, Map o2) {
            LannoLixBaseActivity this_1 = LannoLixBaseActivity.this;
            MenuItem sortVehicleItem = this_1.getSortVehicleItem();
            if (sortVehicleItem == null) {
                return 0;
            } else {
                LannoLixBaseActivity sortKmItem_1 = LannoLixBaseActivity.this;
                MenuItem sortKmItem = sortKmItem_1.getSortKmItem();
                boolean condition_1 = false;
                if (sortKmItem != null) {
                    condition_1 = sortKmItem.isChecked();
                }
                if (condition_1) {
                    List summaryList = LannoLixBaseActivity.this.getSummaryKMList();
                    Map firstMap;
                    Integer size_1 = summaryList != null && (firstMap = (Map) CollectionsKt.firstOrNull(summaryList)) != null ? firstMap.size() : null;
                    Intrinsics.checkNotNull(size_1);
                    int size = size_1;
                    for (int index = 0; index < size; ++index) {
                        boolean flag = false;
                        if (o1 != null) {
                            Set key = o1.keySet();
                            if (key != null) {
                                String key_1 = (String) CollectionsKt.elementAt((Iterable) key, index);
                                if (key_1 != null && key_1.equals("TotalDistance")) {
                                    flag = true;
                                }
                            }
                        }
                        if (flag) {
                            boolean condition = false;
                            if (o2 != null) {
                                Set key = o2.keySet();
                                if (key != null) {
                                    String key_1 = (String) CollectionsKt.elementAt((Iterable) key, index);
                                    if (key_1 != null && key_1.equals("TotalDistance")) {
                                        condition = true;
                                    }
                                }
                            }
                            if (condition) {
                                // For example, "5" in o1 and "12.5" in o2 gives Float.compare(5,
                                // 12.5) = -1, so the map with 5 sorts first.
                                return Float.compare(Float.parseFloat((String) CollectionsKt.elementAt((Iterable) o1.values(), index)), Float.parseFloat(((String) CollectionsKt.elementAt((Iterable) o2.values(), index)).toString()));
                            }
                        }
                    }
                }
                MenuItem sortVehicleItem_1 = LannoLixBaseActivity.this.getSortVehicleItem();
                boolean condition_2 = sortVehicleItem_1 != null ? sortVehicleItem_1.isChecked() : false;
                if (condition_2) {
                    Intrinsics.checkNotNull(o1);
                    // A null o1 throws at the check above. When o2 or its first entry is null, its
                    // value becomes the string "null" through String.valueOf.
                    String get_2 = (String) ((Map.Entry) CollectionsKt.elementAt((Iterable) o1.entrySet(), 0)).getValue();
                    String value = null;
                    if (o2 != null) {
                        Set entrySet = o2.entrySet();
                        if (entrySet != null) {
                            Map.Entry entry = (Map.Entry) CollectionsKt.elementAt((Iterable) entrySet, 0);
                            if (entry != null) {
                                value = (String) entry.getValue();
                            }
                        }
                    }
                    return get_2.compareTo(String.valueOf(value));
                } else {
                    return 0;
                }
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            return this.compareMaps((Map) o1, (Map) o2);
        }

    }
}
