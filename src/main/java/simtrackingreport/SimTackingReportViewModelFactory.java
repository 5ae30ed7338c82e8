package simtrackingreport;

import com.renlavel.gps.tracker.simtrackingreport.SimTackingReportViewModel;

/**
 * Returns a new SimTackingReportViewModel on every call; nothing is cached.
 */
public abstract class SimTackingReportViewModelFactory {
    public static SimTackingReportViewModel newInstance() {
        return new SimTackingReportViewModel();
    }
}
