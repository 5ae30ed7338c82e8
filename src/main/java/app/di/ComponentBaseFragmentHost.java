/*
 * Bodiless supertype joining Hilt's view-model component with the entry point that supplies
 * view-model factories.
 */
package app.di;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ComponentBaseFragmentHost implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
