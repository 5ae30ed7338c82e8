package app.report;

import com.renlavel.gps.tracker.report.ReportViewModel;

import qf.a_2;

public abstract class ReportViewModelFactory implements a_2 {

    /**
     * Returns a new ReportViewModel on every call. No instance is shared.
     */
    public static ReportViewModel newInstance() {
        return new ReportViewModel();
    }
}
