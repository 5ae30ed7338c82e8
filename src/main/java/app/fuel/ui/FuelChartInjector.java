/*
 * Declares one method that takes a FuelChartReportActivity and returns nothing.
 */
package app.fuel.ui;

import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;

public interface FuelChartInjector {

    void injectFuelChartReportActivity(FuelChartReportActivity injectee);
}
