/*
 * Injection hook that HiltFragment calls on its generated component for a TechJobSheetDialog.
 */
package app.dialog;

public interface ComponentInjector {
    void injectTechJobSheetDialog(TechJobSheetDialog techJobSheetDialog);
}
