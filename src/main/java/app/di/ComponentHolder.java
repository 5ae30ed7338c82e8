package app.di;

import app.api.ApiRepository;

import androidx.lifecycle.ViewModelProvider;

/**
 * Holds the repository and view-model factory that ComponentInjectors writes into it.
 */
public class ComponentHolder {
    ApiRepository repository;
    ViewModelProvider.Factory factory;
}
