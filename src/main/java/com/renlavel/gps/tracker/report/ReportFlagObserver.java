package com.renlavel.gps.tracker.report;

/**
 * Copies each export-state value into the activity's emailSent flag. A null value fails when
 * unboxed.
 */
final class ReportFlagObserver extends eg.n_2 implements dg.l_2 {
    final StatusReportActivity2 activity;

    public final void applyEmailSent(Boolean bool) {
        StatusReportActivity2 target = this.activity;
        target.setEmailSent(bool.booleanValue());
    }

    @Override
    public Object i(Object obj) {
        applyEmailSent((Boolean) obj);
        return rf.w_2.a;
    }

    ReportFlagObserver(StatusReportActivity2 statusReportActivity2) {
        super(1);
        this.activity = statusReportActivity2;
    }
}
