/*
 * Pairs one fuel chart summary with its list of report rows in a plain mutable holder. Both start
 * null until set. The getter returns the very list instance that was stored.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

public final class FuelChartFinalResponse {

    private FuelChartSummaryReport fuelChartSummaryReport;

    private List<FuelChartReportData> fuelChartReportData;

    public final List<FuelChartReportData> getFuelChartReportData() {
        return this.fuelChartReportData;
    }

    public final FuelChartSummaryReport getFuelChartSummaryReport() {
        return this.fuelChartSummaryReport;
    }

    public final void setFuelChartReportData(List<FuelChartReportData> fuelChartReportData) {
        this.fuelChartReportData = fuelChartReportData;
    }

    public final void setFuelChartSummaryReport(FuelChartSummaryReport fuelChartSummaryReport) {
        this.fuelChartSummaryReport = fuelChartSummaryReport;
    }
}
