package com.renlavel.gps.tracker.report;

/**
 * Copies each export-state value into the activity's emailSent flag. A null value fails when
 * unboxed.
 */
final class ReportFlagObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final StatusReportActivity2 activity;

    public final void applyEmailSent(Boolean bool) {
        StatusReportActivity2 target = this.activity;
        target.setEmailSent(bool.booleanValue());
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
