/*
 * Bodiless supertype that gathers fragment-level injector and listener interfaces together with
 * Hilt's FragmentComponent and its fragment view-model entry point. The fragment bases in
 * app.dialog cast their generated component to ComponentInjector, SupportFragmentInjector,
 * JobSheetFragmentInjector or app.dialog.FragmentInjector. All four are listed here, so a subclass
 * of this type can satisfy each of those casts.
 */
package app.di;

import app.customfield.AbstractNewVehicleFragmentInjector;
import app.customfield.ChangeListener;
import app.customfield.ItemPickListener;
import app.customfield.ResultListener;
import app.customfield.SelectionListener;
import app.customfield.VehicleCallback;
import app.customfield.VehicleEventListener;
import app.customfield.VehicleUpdateListener;
import app.dialog.ComponentInjector;
import app.dialog.JobSheetFragmentInjector;
import app.dialog.SupportFragmentInjector;
import app.fuel.ui.CityFuelPriceInjector;
import app.screens.ItemCallback;
import app.screens.ResultCallback;
import selection.HiltInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The unqualified FragmentInjector is the one in app.di, while the dialog package's
 * FragmentInjector has to be written out fully to tell the two apart.
 */
public abstract class ComponentBaseService implements FragmentInjector, ChangeListener, VehicleUpdateListener,
        VehicleEventListener, SelectionListener, ItemPickListener, ResultListener, VehicleCallback,
        AbstractNewVehicleFragmentInjector, ItemCallback, ResultCallback, ComponentInjector, app.dialog.FragmentInjector,
        SupportFragmentInjector, JobSheetFragmentInjector, CityFuelPriceInjector, HiltInjector, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
