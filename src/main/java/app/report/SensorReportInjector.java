/*
 * Declares one method that receives a SensorReportActivity instance.
 */
package app.report;

import com.renlavel.gps.tracker.report.SensorReportActivity;

public interface SensorReportInjector {
    void injectSensorReportActivity(SensorReportActivity sensorReportActivity);
}
