/*
 * Shows a vehicle's fuel report as a chart with summary and fill/eject tables, and exports it to
 * Excel or PDF. onCreate builds the table adapters, sets the toolbar, opens the date filter,
 * initializes the view model and registers the file-creation launcher; applyDateFilter then asks
 * the view model for the report. configureAxis picks the Y axis range and label text from
 * whichever value view is clickable, and FuelMarkerView shows the tapped point's details for the
 * same chart type. An export first stores the report name, and the launcher's result passes that
 * name, the destination URI and the data to ReportExporter.
 */
package com.renlavel.gps.tracker.fuel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.DownloadReportType;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.FuelChartReportData;
import com.renlavel.gps.tracker.model.FuelChartSummaryReport;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.util.AppUiUtils;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.MeasurementUnits;
import com.renlavel.gps.tracker.util.MimeTypes;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.ReportExporter;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.report.PageNumberAdapter;

import app.binding.FuelLineMarkerLayoutBinding;

import java.util.ArrayList;
import java.util.Arrays;

import app.fuel.ui.FuelChartAdapter;
import app.fuel.ui.LocationAdapter;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.Entry;

public final class FuelChartReportActivity extends BaseFuelActivity {

    /**
     * A null axis is ignored. A tickInterval of 0 or less leaves the axis's label count unchanged.
     * The formatter, a function from float to String, is wrapped so the chart library can call it
     * for each label.
     */
    private final void applyChartSettings(YAxis axis, float max, float min, int tickInterval, Function1 formatter) {
        if (axis != null) {
            axis.setAxisMaximum(max);
            axis.setAxisMinimum(min);
            if (tickInterval > 0) {
                axis.setLabelCount(tickInterval);
            }
            axis.setValueFormatter(new LabelFormatterAdapter(formatter));
        }
    }

    /**
     * The fill/eject table gets a PageNumberAdapter as its sno adapter and a LocationAdapter as
     * its data adapter.
     */
    private final void setupChartAdapters() {
        setHourlyTableAdapter(new LocationAdapter(this, this));
        setSnLoadMyDataAdapter(new PageNumberAdapter(this));
        getBinding().fuelFillEjectRecyclerView.setSnoAdapter(getSnLoadMyDataAdapter());
        getBinding().fuelFillEjectRecyclerView.setDataAdapter(getHourlyTableAdapter());
    }

    /**
     * Same pattern as setupChartAdapters, applied to the summary table: a FuelChartAdapter for
     * data and a separate PageNumberAdapter, so the two tables never share an adapter instance.
     */
    public void setupSecondaryChart() {
        setSummaryTableAdapter(new FuelChartAdapter(this));
        setSnoLoadDataAdapter(new PageNumberAdapter(this));
        getBinding().snoDataRecyclerView.setSnoAdapter(getSnoLoadDataAdapter());
        getBinding().snoDataRecyclerView.setDataAdapter(getSummaryTableAdapter());
    }

    /**
     * Receives the outcome of the file-creation launcher. A result code of -1 (Activity.RESULT_OK)
     * chooses the export by the stored ReportExtension; any other code, such as a cancel, shows
     * the save_file_first toast.
     */
    private static final void handleActivityResult(FuelChartReportActivity this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int resultCode = result.getResultCode();
        int extensionCase = -1;
        if (resultCode == -1) {
            ReportExtension extension = this$0.getReportExtension();
            if (extension != null) {
                // WhenMappings turns excel into 1 and pdf into 2. A null extension keeps -1,
                // matches neither branch, and nothing is exported.
                extensionCase = WhenMappings.$SwitchMap$com$renlavel$gps$tracker$enums$ReportExtension[extension.ordinal()];
            }
            if (extensionCase != 1) {
                if (extensionCase == 2) {
                    // The PDF export needs the returned intent, its URI, a summary report and a
                    // ReportExporter. If any of them is null, the result is dropped without a
                    // message.
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            ArrayList list = this$0.getReportData();
                            FuelChartSummaryReport summaryReport = this$0.getSummaryReport();
                            if (summaryReport != null) {
                                ReportExporter reportExporter = this$0.getReportHelper();
                                if (reportExporter != null) {
                                    reportExporter.exportFuelChartPdf(this$0.getReportName(), data, list, this$0.getFilteredReportData(), summaryReport, String.valueOf(this$0.getFilterText()));
                                }
                            }
                        }
                    }
                }
            } else {
                // Excel branch: makes the same checks as the PDF branch and calls
                // exportFuelChartExcel with the same arguments.
                Intent intent = result.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        ArrayList list = this$0.getReportData();
                        FuelChartSummaryReport summaryReport = this$0.getSummaryReport();
                        if (summaryReport != null) {
                            ReportExporter reportExporter = this$0.getReportHelper();
                            if (reportExporter != null) {
                                reportExporter.exportFuelChartExcel(this$0.getReportName(), data, list, this$0.getFilteredReportData(), summaryReport, String.valueOf(this$0.getFilterText()));
                            }
                        }
                    }
                }
            }
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this$0, this$0.getResources().getString(R.string.save_file_first), 0).show();
        }
    }

    /**
     * The name is built from the report title, vehicle number, filter text and mode label. It is
     * saved with setReportName so handleActivityResult can pass the same name to the exporter once
     * a destination comes back.
     */
    @Override
    protected void exportExcel() {
        AppUiUtils.Helpers helpers = AppUiUtils.helpers;
        String string = getString(R.string.fuel_chart_reports);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fuel_chart_reports)");
        String fileName = helpers.buildExcelFileName(string, getVehicleNo(), getFilterText(), getModeLabel());
        setReportName(fileName);
        createFile(fileName, MimeTypes.instance.getExcelMimeType(), getReportData());
    }

    /**
     * Uses the same name builder as exportExcel, but passes "." plus the pdf string where
     * exportExcel passes the mode label.
     */
    @Override
    protected void exportPdf() {
        AppUiUtils.Helpers helpers = AppUiUtils.helpers;
        String string = getString(R.string.fuel_chart_reports);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fuel_chart_reports)");
        String fileName = helpers.buildExcelFileName(string, getVehicleNo(), getFilterText(), "." + getString(R.string.pdf));
        setReportName(fileName);
        createFile(fileName, MimeTypes.instance.getPdfMimeType(), getReportData());
    }

    /**
     * The chart type is read from which value view is clickable, checked in this order: fuel or
     * raw fuel, speed, status, mileage. If none is clickable, the axis keeps its current settings.
     * Every case starts the axis at 0.
     */
    @Override
    protected void configureAxis(YAxis axis) {
        final class FuelLabelFormatter extends Lambda implements Function1 {
            public final String format(float f) {
                // The cast truncates toward zero, so 12.9 becomes 12 before the litre label is
                // appended.
                return (int) f + " " + FuelChartReportActivity.this.getResources().getString(R.string.ltr);
            }

            @Override
            public Object invoke(Object p1) {
                return format(((Number) p1).floatValue());
            }

            FuelLabelFormatter() {
                super(1);
            }
        }

        final class SpeedLabelFormatter extends Lambda implements Function1 {
            public final String format(float f) {
                return (int) f + " " + FuelChartReportActivity.this.getResources().getString(R.string.kmh);
            }

            @Override
            public Object invoke(Object p1) {
                return format(((Number) p1).floatValue());
            }

            SpeedLabelFormatter() {
                super(1);
            }
        }

        float axisMax;
        Function1 formatter;
        int tickInterval;
        int fuelMax;
        if (getBinding().fuelValue.isClickable() || getBinding().rawFuelValue.isClickable()) {
            // Round the highest fuel value up to the next multiple of 20
            if (getMaxFuel() > 0) {
                // For example, maxFuel 130 gives 130 + 20 - 10 = 140, and 140, already a multiple
                // of 20, gives 160, so the top always sits above the highest value. A value of
                // zero or below falls back to 1000.
                fuelMax = (getMaxFuel() + 20) - (getMaxFuel() % 20);
            } else {
                fuelMax = 1000;
            }
            axisMax = fuelMax;
            // One label per 20 units: 140 gives 7 labels and the 1000 fallback gives 50.
            tickInterval = fuelMax / 20;
            formatter = new FuelLabelFormatter();
        } else if (getBinding().speedValue.isClickable()) {
            // Speed uses a fixed range of 0 to 200 with 40 labels.
            axisMax = 200.0f;
            tickInterval = 40;
            formatter = new SpeedLabelFormatter();
        } else if (getBinding().statusValue.isClickable()) {
            // The status axis spans 0 to 50 with 10 labels, and only its two ends get text.
            axisMax = 50.0f;
            tickInterval = 10;
            final class IgnitionLabelFormatter extends Lambda implements Function1 {
                public final String format(float it) {
                    String string;
                    String message;
                    // Uses exact float comparison: 0 reads ignition off and 50 reads ignition on,
                    // while every other tick, such as 25, gets an empty label.
                    if (it == 0.0f) {
                        string = FuelChartReportActivity.this.getResources().getString(R.string.ignition_off);
                        message = "resources.getString(R.string.ignition_off)";
                    } else {
                        if (it != 50.0f) {
                            return "";
                        }
                        string = FuelChartReportActivity.this.getResources().getString(R.string.ignition_on);
                        message = "resources.getString(R.string.ignition_on)";
                    }
                    Intrinsics.checkNotNullExpressionValue(string, message);
                    return string;
                }

                @Override
                public Object invoke(Object p1) {
                    return format(((Number) p1).floatValue());
                }

                IgnitionLabelFormatter() {
                    super(1);
                }
            }

            formatter = new IgnitionLabelFormatter();
        } else if (getBinding().mileageValue.isClickable()) {
            // Mileage uses a range of 0 to 400. A tickInterval of 0 makes applyChartSettings keep
            // the axis's existing label count.
            axisMax = 400.0f;
            tickInterval = 0;
            formatter = KmLabelFormatter.INSTANCE;
        } else {
            return;
        }
        applyChartSettings(axis, axisMax, 0.0f, tickInterval, formatter);
    }

    /**
     * A null date is shown as an empty filter text, but the request still receives the original
     * value, null included. The request always uses the fixed format "fuel" with the report type
     * as ouid, and the toolbar subtitle is reset to the vehicle number.
     */
    @Override
    protected void applyDateFilter(String date) {
        setFilterText(AppUiUtils.helpers.sanitizeSearchDate(date == null ? "" : date));
        FuelReportRequestData fuelReportRequestData = new FuelReportRequestData();
        fuelReportRequestData.setDateRange(date);
        fuelReportRequestData.setOuid(getReportType());
        fuelReportRequestData.setFormat("fuel");
        getViewModel().fetchFuelReport(fuelReportRequestData);
        getBinding().toolbarBinding.myToolbar.setSubtitle(getVehicleNo());
    }

    @Override
    protected MarkerView createMarkerView() {
        return new FuelMarkerView(this);
    }

    /**
     * The adapters and toolbar are set up after super.onCreate. The launcher is registered here
     * because registerForActivityResult must be called before the activity reaches STARTED.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupSecondaryChart();
        setupChartAdapters();
        Toolbar toolbar = getBinding().toolbarBinding.myToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbarBinding.myToolbar");
        setUpActionBar(toolbar, getResources().getString(R.string.fuel_chart_report));
        // The date filter opens at once, not from a selected date.
        showFilterDialog(false);
        getViewModel().initialize();
        setCreateFileLauncher(registerForActivityResult(new StartActivityForResult(), result -> handleActivityResult(this, (ActivityResult) result)));
    }

    /**
     * Marker shown over a highlighted chart point. It is an inner class so it can read the
     * activity's report data and chart-type checks.
     */
    public final class FuelMarkerView extends MarkerView {

        private final FuelLineMarkerLayoutBinding binding;

        public FuelMarkerView(Context context) {
            super(context, R.layout.fuel_line_marker_layout);
            FuelLineMarkerLayoutBinding markerBinding = FuelLineMarkerLayoutBinding.inflate(LayoutInflater.from(context), this, true);
            Intrinsics.checkNotNullExpressionValue(markerBinding, "inflate(LayoutInflater.from(context), this, true)");
            this.binding = markerBinding;
        }

        /**
         * Every detail row is hidden before each refresh, so rows from a previously highlighted
         * point of another type do not stay visible.
         */
        private final void hideAllViews() {
            FuelLineMarkerLayoutBinding views = this.binding;
            views.tvAdded.setVisibility(GONE);
            views.tvFuel.setVisibility(GONE);
            views.tvFuelVoltage.setVisibility(GONE);
            views.tvSpeed.setVisibility(GONE);
            views.tvStatus.setVisibility(GONE);
            views.tvMileage.setVisibility(GONE);
            views.tvFuelQuantity.setVisibility(GONE);
            views.tvRawFuel.setVisibility(GONE);
        }

        /**
         * The time row is always shown, followed by exactly one detail block. Mileage is checked
         * first and a fuel chart shows fuel data; otherwise speed, status and raw fuel are tried
         * in turn, with fuel data as the fallback. super.refreshContent comes last so the library
         * measures the marker with its final text.
         */
        @Override
        public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
            Intrinsics.checkNotNullParameter(e, "e");
            Intrinsics.checkNotNullParameter(highlight, "highlight");
            // The value from getX() is truncated to an index into getReportData(). An index outside
            // the list throws IndexOutOfBoundsException.
            Object item = FuelChartReportActivity.this.getReportData().get((int) e.getX());
            Intrinsics.checkNotNullExpressionValue(item, "reportData[e.x.toInt()]");
            FuelChartReportData data = (FuelChartReportData) item;
            hideAllViews();
            setTime(data);
            if (FuelChartReportActivity.this.isMileageChart()) {
                setMileageData(data);
            } else if (!FuelChartReportActivity.this.isFuelChart()) {
                if (FuelChartReportActivity.this.isSpeedChart()) {
                    setSpeedData(data);
                } else if (FuelChartReportActivity.this.isStatusChart()) {
                    setStatusData(data);
                } else if (FuelChartReportActivity.this.isRawFuelChart()) {
                    setRawFuelData(data);
                } else {
                    setFuelData(data);
                }
            } else {
                setFuelData(data);
            }
            super.refreshContent(e, highlight);
        }

        /**
         * Moves the marker left by half its width and up by its full height, so it sits centred
         * above the point; a 200 by 80 marker gets an offset of (-100, -80).
         */
        @Override
        public com.github.mikephil.charting.utils.MPPointF getOffset() {
            return new com.github.mikephil.charting.utils.MPPointF((-getWidth()) / 2.0f, -getHeight());
        }

        /**
         * Fuel level and voltage are always shown, and the level is printed as the raw double, for
         * example 45.0. The quantity row appears only for FUEL_FILL or FUEL_EJECT entries and uses
         * two decimals in the default locale, so 12.5 prints as 12.50. Any other report type
         * returns early and leaves that row hidden.
         */
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        private final void setFuelData(FuelChartReportData data) {
            binding.tvFuel.setVisibility(VISIBLE);
            binding.tvFuelVoltage.setVisibility(VISIBLE);
            TextView fuelView = binding.tvFuel;
            String string = getResources().getString(R.string.fuel);
            double y = data.getY();
            MeasurementUnits.Companion units = MeasurementUnits.companion;
            fuelView.setText(string + ": " + y + " " + units.getVolumeLabel(FuelChartReportActivity.this));
            binding.tvFuelVoltage.setText(getResources().getString(R.string.fuel_voltage) + ": "
                    + Double.valueOf(data.getFuelVoltage()) + " V");
            TextView quantityView;
            StringBuilder builder;
            String quantity;
            if (Intrinsics.areEqual(data.getReportTpe(), DownloadReportType.FUEL_FILL.getReport())) {
                binding.tvFuelQuantity.setVisibility(VISIBLE);
                quantityView = binding.tvFuelQuantity;
                builder = new StringBuilder();
                builder.append(getResources().getString(R.string.fuel_fill));
                builder.append(": ");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                quantity = String.format("%.2f", Arrays.copyOf(new Object[]{data.getQuantity()}, 1));
            } else {
                if (!Intrinsics.areEqual(data.getReportTpe(), DownloadReportType.FUEL_EJECT.getReport())) {
                    return;
                }
                binding.tvFuelQuantity.setVisibility(VISIBLE);
                quantityView = binding.tvFuelQuantity;
                builder = new StringBuilder();
                builder.append(getResources().getString(R.string.fuel_eject));
                builder.append(": ");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                quantity = String.format("%.2f", Arrays.copyOf(new Object[]{data.getQuantity()}, 1));
            }
            Intrinsics.checkNotNullExpressionValue(quantity, "format(format, *args)");
            quantityView.setText(builder.append(quantity).append(' ').append(units.getVolumeLabel(FuelChartReportActivity.this)).toString());
        }

        /**
         * Uses four decimals in the default locale, so a mileage of 12.3 prints as 12.3000,
         * followed by the distance unit label.
         */
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        private final void setMileageData(FuelChartReportData data) {
            binding.tvMileage.setVisibility(VISIBLE);
            TextView mileageView = binding.tvMileage;
            String string = getResources().getString(R.string.abs_mileage);
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String mileage = String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(data.getMileage())}, 1));
            Intrinsics.checkNotNullExpressionValue(mileage, "format(format, *args)");
            mileageView.setText(string + ": " + mileage + " " + MeasurementUnits.companion.getDistanceLabel(FuelChartReportActivity.this));
        }

        /**
         * Shows the raw fuel quantity and reuses the voltage row that setFuelData also fills;
         * hideAllViews has already cleared both rows.
         */
        @SuppressLint("SetTextI18n")
        private final void setRawFuelData(FuelChartReportData data) {
            binding.tvRawFuel.setVisibility(VISIBLE);
            binding.tvRawFuel.setText(getResources().getString(R.string.raw_fuel) + ": " + data.getRawFuelQuantity()
                    + " " + MeasurementUnits.companion.getVolumeLabel(FuelChartReportActivity.this));
            binding.tvFuelVoltage.setVisibility(VISIBLE);
            binding.tvFuelVoltage.setText(getResources().getString(R.string.fuel_voltage) + ": " + data.getFuelVoltage()
                    + " V");
        }

        /**
         * The speed unit is built from the distance label plus "/h".
         */
        @SuppressLint("SetTextI18n")
        private final void setSpeedData(FuelChartReportData data) {
            binding.tvSpeed.setVisibility(VISIBLE);
            binding.tvSpeed.setText(getResources().getString(R.string.speed) + ": " + data.getSpeed() + " "
                    + MeasurementUnits.companion.getDistanceLabel(FuelChartReportActivity.this) + "/h");
        }

        /**
         * Running maps to "Ignition On" and stopped maps to "Ignition Off"; any other status, null
         * included, shows "Idle". These words are fixed English text, not string resources.
         */
        @SuppressLint("SetTextI18n")
        private final void setStatusData(FuelChartReportData data) {
            binding.tvStatus.setVisibility(VISIBLE);
            String status = data.getStatus();
            String statusText = Intrinsics.areEqual(status, VehicleStatus.RUNNING.getUiValue()) ? "Ignition On"
                    : Intrinsics.areEqual(status, VehicleStatus.STOPPED.getUiValue()) ? "Ignition Off" : "Idle";
            binding.tvStatus.setText(getResources().getString(R.string.status) + ": " + statusText);
        }

        /**
         * When the 12-hour preference is on, the added time goes through
         * DateTimeUtils.to12HourFormat; otherwise the stored string is shown unchanged.
         */
        @SuppressLint("SetTextI18n")
        private final void setTime(FuelChartReportData data) {
            binding.tvAdded.setVisibility(VISIBLE);
            boolean is12Hour = PrefUtils.Companion.isTweleveHourTimeFormat();
            String added = data.getAdded();
            String formattedTime = is12Hour ? DateTimeUtils.to12HourFormat(added) : added;
            binding.tvAdded.setText(getResources().getString(R.string.added) + ": " + formattedTime);
        }
    }

    // Maps ReportExtension constants to switch cases: excel -> 1, pdf -> 2
    public abstract static class WhenMappings {
        public static final int[] $SwitchMap$com$renlavel$gps$tracker$enums$ReportExtension;

        static {
            // The array is indexed by ordinal and sized to every ReportExtension constant. A
            // constant that is not mapped, or one missing at run time, keeps 0, which
            // handleActivityResult treats as no export.
            int[] cases = new int[ReportExtension.values().length];
            try {
                cases[ReportExtension.excel.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                cases[ReportExtension.pdf.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            $SwitchMap$com$renlavel$gps$tracker$enums$ReportExtension = cases;
        }
    }
}
