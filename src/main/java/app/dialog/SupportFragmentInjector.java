package app.dialog;

/**
 * Injects JobDetailsDialog; HiltSupportFragment casts its generated component to this.
 */
public interface SupportFragmentInjector {
    void injectJobDetailsDialog(JobDetailsDialog jobDetailsDialog);
}
