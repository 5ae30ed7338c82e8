package selection;

/**
 * injectOnce casts the result of HiltFragment.generatedComponent() to this interface, so that object must implement
 * it or the cast throws ClassCastException.
 */
public interface HiltInjector {

    // Fragments
    void injectSelectionDialog(SelectionDialog selectionDialog);
}
