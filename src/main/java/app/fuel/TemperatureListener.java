/*
 * Declares one method that receives a TemperatureReportActivity instance.
 */
package app.fuel;

import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;

public interface TemperatureListener {
   void injectTemperatureReportActivity(TemperatureReportActivity temperatureReportActivity);
}
