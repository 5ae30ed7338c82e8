package app.fuel.ui;

/**
 * The fragment HiltFragmentBase injects: HiltFragmentBase casts itself to this type and hands it
 * to ComponentInjector.
 */
public interface FragmentInjector {
}
