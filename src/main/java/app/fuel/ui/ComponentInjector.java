/*
 * Single method taking a FragmentInjector, called by HiltFragmentBase on its component.
 */
package app.fuel.ui;

public interface ComponentInjector {
    void inject(FragmentInjector injectee);
}
