package simtrackingreport;

/**
 * Key of SimTackingReportViewModel in the view-model map: its class name.
 */
public abstract class SimTackingReportViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.simtrackingreport.SimTackingReportViewModel";
    }
}
