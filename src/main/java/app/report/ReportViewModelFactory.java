/*
 * Creates a new ReportViewModel on each newInstance call, for dependency-injection wiring.
 */
package app.report;

import com.renlavel.gps.tracker.report.ReportViewModel;

import dagger.internal.Factory;

public abstract class ReportViewModelFactory implements Factory {

    public static ReportViewModel newInstance() {
        return new ReportViewModel();
    }
}
