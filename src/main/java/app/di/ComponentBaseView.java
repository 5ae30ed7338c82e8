package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Bodiless supertype that includes ApplicationInjector, which is what BaseHiltApplication casts
 * its component to, plus Hilt's fragment context-fix and retained-builder entry points.
 */
public abstract class ComponentBaseView implements ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
