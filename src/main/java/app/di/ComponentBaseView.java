package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-level entry points. BaseHiltApplication injects itself through ApplicationInjector,
 * which is listed here.
 */
public abstract class ComponentBaseView implements ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
