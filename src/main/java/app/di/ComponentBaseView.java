package app.di;

import contextfix.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import hilt.GeneratedComponent;

/**
 * Application-level entry points. BaseHiltApplication injects itself through ApplicationInjector,
 * which is listed here.
 */
public abstract class ComponentBaseView implements ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
