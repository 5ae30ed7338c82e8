package app.di;

import components.ViewModelComponent;

import hilt.GeneratedComponent;

import viewmodel.HiltViewModelFactory;

/**
 * Ties ViewModelComponent to the entry point that supplies Hilt view-model factories.
 */
public abstract class ComponentBaseFragmentHost implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
