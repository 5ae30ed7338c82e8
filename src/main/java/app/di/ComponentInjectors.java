/*
 * Static setters that write an ApiRepository and a ViewModelProvider.Factory straight into a
 * ComponentHolder's fields.
 */
package app.di;

import app.api.ApiRepository;

import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentInjectors {

    public static void setComponent(ComponentHolder holder, ApiRepository component) {
        holder.repository = component;
    }

    public static void setFactory(ComponentHolder holder, ViewModelProvider.Factory factory) {
        holder.factory = factory;
    }
}
