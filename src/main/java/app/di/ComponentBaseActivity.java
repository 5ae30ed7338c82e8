/*
 * Bodiless abstract type that merges many per-screen injector and callback interfaces with Hilt's
 * activity-level interfaces into a single supertype. Any concrete subclass must implement every
 * method these interfaces declare, so one object can be cast to whichever of them a particular
 * screen needs. For example, JobSheetActivityInjector is listed here, so such an object can inject
 * a TechnicianJobSheetActivity. The type holds no state and defines no behaviour of its own.
 */
package app.di;

import analytics.AnalyticsComponent;
import app.activity.ActivityInjector;
import app.customfield.NewVehicleActivityInjector;
import app.dialog.JobSheetActivityInjector;
import app.fuel.TemperatureListener;
import app.fuel.ui.FuelChartInjector;
import app.fuel.ui.FuelPriceInjector;
import app.history.HistoryLocationComponent;
import app.home.HomeActivityCallback;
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
import app.selection.GeofenceComponent;
import app.selection.GeofenceNameListComponent;
import app.settings.SettingsActivityInjector;
import candatainjection.CanDataComponent;
import component.TravelSummaryComponent;
import core.VaultActivityInjector;
import core.VaultImageUploadActivityInjector;
import di.ProfileActivityInjector;
import di.VehicleProfileActivityInjector;
import drivercommon.DriverDetailComponent;
import drivercommon.DriverListComponent;
import injection.DrivingBehaviourComponent;
import injection.SimDetailAddActivityComponent;
import injection.SimTrackScheduleActivityComponent;
import lannolix.DayWiseKmActivityHandler;
import lannolix.GroupSummaryKmActivityHandler;
import maintenance.MaintenanceAlertInjector;
import report.TripSummaryInjector;
import reportinjection.ExpiringCoinReportComponent;
import routes.RouteActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint and
 * FragmentComponentManager.FragmentComponentBuilderEntryPoint tie this type into Hilt's activity
 * scope. They supply the activity's view-model factories and the builder for fragment components.
 * Adding a screen's interface to this list obliges every concrete subclass to implement its inject
 * or callback methods, and removing one breaks any cast to it.
 */
public abstract class ComponentBaseActivity implements ActivityInjector, TravelSummaryComponent, ExpiringCoinReportComponent,
        SimDetailAddActivityComponent, DriverListComponent, NewVehicleActivityInjector, DrivingBehaviourComponent,
        GroupSummaryKmActivityHandler, GeofenceReportCallback, AnalyticsComponent, DmsReportCallback, HomeActivityCallback,
        AdasReportCallback, FuelChartInjector, VaultActivityInjector, CoinDistributionCallback, DayWiseKmActivityHandler,
        SensorReportInjector, CoinAttachmentReportCallback, VehicleLogReportCallback, FuelConsumedReportCallback,
        TripSummaryInjector, SimTrackScheduleActivityComponent, HistoryLocationComponent, VaultImageUploadActivityInjector,
        VehicleProfileActivityInjector, SettingsActivityInjector, DriverDetailComponent, RouteActivityInjector,
        ELockReportCallback, SpeedVsDistanceCallback, MaintenanceAlertInjector, JobSheetActivityInjector,
        GeofenceNameListComponent, FillAndEjectReportCallback, ParkingViolationCallback, StatusReportCallback,
        ProfileActivityInjector, DriverAssignmentReportCallback, CanDataComponent, GeofenceComponent, TemperatureListener,
        FuelPriceInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
