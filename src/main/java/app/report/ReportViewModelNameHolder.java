package app.report;

import qf.a_2;

public abstract class ReportViewModelNameHolder implements a_2 {
    /**
     * The cast throws at runtime if df.d_2.d returns anything other than a String.
     */
    public static String getClassName() {
        return (String) df.d_2.d(ReportViewModelName.getClassName());
    }
}
