package com.renlavel.gps.tracker.report;

/**
 * Copies each value the filter dialog posts on dismissal into the activity's dialog-showing flag,
 * so the filter button can open the dialog again. A null value fails when unboxed.
 */
final class ReportFlagObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final StatusReportActivity2 activity;

    public final void applyEmailSent(Boolean bool) {
        StatusReportActivity2 target = this.activity;
        target.setDialogShowing(bool.booleanValue());
    }

    @Override
    public Object invoke(Object obj) {
        applyEmailSent((Boolean) obj);
        return kotlin.Unit.INSTANCE;
    }

    ReportFlagObserver(StatusReportActivity2 statusReportActivity2) {
        super(1);
        this.activity = statusReportActivity2;
    }
}
