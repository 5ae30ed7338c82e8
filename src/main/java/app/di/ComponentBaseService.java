package app.di;

import analytics.ServiceTracker;

import app.config.ServiceConfigInjector;
import app.customfield.ChangeListener;
import app.customfield.CustomFieldListener;
import app.customfield.ItemPickListener;
import app.customfield.ResultListener;
import app.customfield.SelectionListener;
import app.customfield.VehicleCallback;
import app.customfield.VehicleEventListener;
import app.customfield.VehicleUpdateListener;
import app.device.BroadcastInjector;
import app.dialog.ComponentInjector;
import app.dialog.FragmentInjector;
import app.dialog.JobSheetFragmentInjector;
import app.dialog.SupportFragmentInjector;
import app.fuel.ui.CityFuelPriceInjector;
import app.fuel.ui.FuelComponentInjector;
import app.screens.ItemCallback;
import app.screens.ReportSelectionCallback;
import app.screens.ResultCallback;
import app.tracker.vehicles.VehicleServiceInjector;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedComponent;

import selection.HiltInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Joins the fragment-level injectors with FragmentComponent and the fragment view-model entry
 * point. The Hilt fragment bases in app.dialog cast their generated component to
 * ComponentInjector, FragmentInjector, SupportFragmentInjector or JobSheetFragmentInjector. Each
 * of these must stay listed here, or that cast fails at run time.
 */
public abstract class ComponentBaseService implements ServiceTracker, BroadcastInjector, CityFuelPriceInjector, FuelComponentInjector,
        HiltInjector, CustomFieldListener, VehicleUpdateListener, ChangeListener, VehicleEventListener, SelectionListener,
        ItemPickListener, ResultListener, VehicleCallback, ServiceConfigInjector, ComponentInjector,
        FragmentInjector, SupportFragmentInjector, JobSheetFragmentInjector, VehicleServiceInjector, ItemCallback, ResultCallback,
        ReportSelectionCallback, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
