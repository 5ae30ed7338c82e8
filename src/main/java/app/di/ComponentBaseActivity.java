package app.di;

import analytics.AnalyticsCallback;

import app.activity.ActivityInjector;
import app.adapter.AdapterInjector;
import app.config.ConfigInjector;
import app.config.ConfigListener;
import app.customfield.NewVehicleActivityInjector;
import app.device.DeviceInjector;
import app.device.SettingsInjector;
import app.dialog.JobSheetActivityInjector;
import app.entry.EntryInjector;
import app.feature.FeatureInjector;
import app.filter.FilterInjector;
import app.fuel.ui.FuelChartInjector;
import app.fuel.ui.FuelPriceInjector;
import app.home.HomeActivityCallback;
import app.item.ItemInjector;
import lannolix.DayWiseKmActivityHandler;
import lannolix.GroupSummaryKmActivityHandler;
import app.list.ListInjector;
import app.list.SelectionInjector;
import app.lock.LockInjector;
import app.lock.UnlockInjector;
import app.login.LoginInjector;
import app.main.MainInjector;
import maintenance.MaintenanceAlertInjector;
import app.map.LocationInjector;
import app.map.MapInjector;
import app.notification.NotificationInjector;
import app.receiver.ReceiverInjector;
import app.receiver.ServiceListener;
import app.reminder.ReminderInjector;
import app.report.AdasReportCallback;
import app.report.CoinAttachmentReportCallback;
import app.report.CoinDistributionCallback;
import app.report.DmsReportCallback;
import app.report.DriverAssignmentReportCallback;
import app.report.ELockReportCallback;
import app.report.FillAndEjectReportCallback;
import app.report.FuelConsumedReportCallback;
import app.report.GeofenceReportCallback;
import app.report.SensorReportInjector;
import app.report.SpeedVsDistanceCallback;
import app.report.StatusReportCallback;
import app.report.VehicleLogReportCallback;
import app.screens.ParkingViolationCallback;
import app.service.ServiceInjector;
import app.settings.SettingsActivityInjector;
import app.subscription.PlanInjector;
import app.subscription.SubscriptionInjector;
import app.subscription.SubscriptionListener;
import app.summary.ReportInjector;
import app.fuel.TemperatureListener;
import app.tracker.TrackerInjector;
import app.tracker.TrackerListener;
import app.trip.TripInjector;
import app.trip.TripListener;
import app.vehicle.VehicleInjector;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * A single type gathering every activity-level injector and callback interface with the Hilt
 * activity component entry points. One generated component can then be cast to any of them.
 * JobSheetActivityInjector must stay in this list, and so must any other injector used the same
 * way. A cast of the generated component to an interface missing from here compiles but fails at
 * run time with ClassCastException. The class itself declares nothing, so every abstract method it
 * carries comes from the interfaces listed.
 */
public abstract class ComponentBaseActivity implements ActivityInjector, MainInjector, AnalyticsCallback, VehicleInjector,
        EntryInjector, DeviceInjector, SettingsInjector, FuelChartInjector, FuelPriceInjector, MapInjector,
        LocationInjector, SelectionInjector, ListInjector, ReportInjector, HomeActivityCallback, DayWiseKmActivityHandler,
        GroupSummaryKmActivityHandler, ServiceInjector, LockInjector, UnlockInjector, LoginInjector, MaintenanceAlertInjector,
        NewVehicleActivityInjector, NotificationInjector, ItemInjector, TrackerInjector, TrackerListener, AdasReportCallback,
        CoinAttachmentReportCallback, CoinDistributionCallback, DmsReportCallback, DriverAssignmentReportCallback, ELockReportCallback,
        FillAndEjectReportCallback, FuelConsumedReportCallback, GeofenceReportCallback, SensorReportInjector, SpeedVsDistanceCallback,
        StatusReportCallback, VehicleLogReportCallback, FeatureInjector, SettingsActivityInjector, ServiceListener, ReceiverInjector,
        FilterInjector, AdapterInjector, SubscriptionInjector, SubscriptionListener, PlanInjector, ConfigInjector, ConfigListener,
        JobSheetActivityInjector, TemperatureListener, ReminderInjector, TripInjector, TripListener, ParkingViolationCallback,
        ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
