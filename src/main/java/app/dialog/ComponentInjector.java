package app.dialog;

public interface ComponentInjector {
    void inject(TechJobSheetDialog techJobSheetDialog);
}
