/*
 * Supplies the fully qualified ReportViewModel class name as a constant string.
 */
package app.report;

public abstract class ReportViewModelName {
    public static String getClassName() {
        return "com.renlavel.gps.tracker.report.ReportViewModel";
    }
}
