/*
 * Wires an Android app's objects through a tree of components: a singleton root, a retained
 * component per activity lifetime beneath it, and activity, fragment and view-model components
 * below that, each constructed with references to the components above it. The root lazily creates
 * one Retrofit.Builder and one TrackerApi through DoubleCheck providers, and the TrackerApi is
 * built with an OkHttpClient whose AuthHeaderInterceptor wraps that same builder. Every view model
 * is created by an id-switched provider and then handed the shared builder plus a new
 * ApiRepository wrapping the shared TrackerApi. View models are looked up by class-name string:
 * the activity component gives Hilt's factory a key set and a ViewModelCBuilder, whose
 * ViewModelCImpl maps each name to its provider. The activity and fragment inject methods have
 * empty bodies and change nothing on their targets.
 */
package app.di;

import analytics.AnalyticsViewModelFactory;
import analytics.AnalyticsViewModelKeyFactory;

import analytics.AnalyticsFilterFragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import announcement.AnnouncementViewModelFactory;
import announcement.AnnouncementViewModelKeyFactory;

import com.renlavel.gps.tracker.BaseApplication;
import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity;
import com.renlavel.gps.tracker.TravelSummary.TravelSummaryActivity;
import com.renlavel.gps.tracker.TravelSummary.TravelSummaryViewModel;
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity;
import com.renlavel.gps.tracker.candata.CanDataActivity;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel;
import com.renlavel.gps.tracker.driver.DriverDetailActivity;
import com.renlavel.gps.tracker.driver.DriverListActivity;
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;
import com.renlavel.gps.tracker.fuel.FuelPriceActivity;
import com.renlavel.gps.tracker.fuel.FuelViewModel;
import com.renlavel.gps.tracker.fuelsummary.DayWiseFuelSummaryReportActivity;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryViewModel;
import com.renlavel.gps.tracker.geofence.GeofenceActivity;
import com.renlavel.gps.tracker.geofence.GeofenceNameListActivity;
import com.renlavel.gps.tracker.geofence.GeofenceViewModel;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.lannoLix.DayWiseKmActivity;
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.lock.LockHistoryActivity;
import com.renlavel.gps.tracker.lock.LockViewModel;
import com.renlavel.gps.tracker.login.LoginViewModel;
import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity;
import com.renlavel.gps.tracker.maintenance.MaintenanceViewModel;
import com.renlavel.gps.tracker.newVehicle.AddVehicleViewModel;
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity;
import com.renlavel.gps.tracker.notifications.NotificationViewModel;
import com.renlavel.gps.tracker.notifications.NotificationsActivity;
import com.renlavel.gps.tracker.payment.PaymentActivity;
import com.renlavel.gps.tracker.payment.PaymentViewModel;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.profile.ProfileViewModel;
import com.renlavel.gps.tracker.profile.VehicleProfileActivity;
import com.renlavel.gps.tracker.report.AdasReportActivity;
import com.renlavel.gps.tracker.report.CoinAttachmentReportActivity;
import com.renlavel.gps.tracker.report.CoinDistributionReportActivity;
import com.renlavel.gps.tracker.report.DMSReportActivity;
import com.renlavel.gps.tracker.report.DriverAssignmentReport;
import com.renlavel.gps.tracker.report.ELockReportActivity;
import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;
import com.renlavel.gps.tracker.report.FuelConsumedReportActivity;
import com.renlavel.gps.tracker.report.GeofenceReportActivity;
import com.renlavel.gps.tracker.report.ReportViewModel;
import com.renlavel.gps.tracker.report.SensorReportActivity;
import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;
import com.renlavel.gps.tracker.report.StatusReportActivity;
import com.renlavel.gps.tracker.report.VehicleLogReportActivity;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.settings.SettingsActivity;
import com.renlavel.gps.tracker.settings.SettingsViewModel;
import com.renlavel.gps.tracker.simtrack.SimDetailAddActivity;
import com.renlavel.gps.tracker.simtrack.SimTrackScheduleActivity;
import com.renlavel.gps.tracker.simtrack.SimTrackViewModel;
import com.renlavel.gps.tracker.simtrackingreport.SimTackingReportViewModel;
import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity;
import com.renlavel.gps.tracker.stoppageSummary.StoppageViewModel;
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;
import com.renlavel.gps.tracker.subscription.SubscriptionActivity;
import com.renlavel.gps.tracker.subscription.SubscriptionChangedReport;
import com.renlavel.gps.tracker.subscription.SubscriptionExpiredReport;
import com.renlavel.gps.tracker.subscription.SubscriptionViewModel;
import com.renlavel.gps.tracker.support.RaiseTicketFragment;
import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity;
import com.renlavel.gps.tracker.support.SupportViewModel;
import com.renlavel.gps.tracker.support.TicketChatActivity;
import com.renlavel.gps.tracker.technician.TechnicianJobSheetActivity;
import com.renlavel.gps.tracker.technician.TechnicianViewModel;
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;
import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity;
import com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel;
import com.renlavel.gps.tracker.vault.VaultActivity;
import com.renlavel.gps.tracker.vault.VaultImageUploadActivity;
import com.renlavel.gps.tracker.vault.VaultViewModel;
import com.renlavel.gps.tracker.view.ParkingVoilationActivity;

import app.customfield.CustomFieldFragment;
import app.customfield.AbstractNewVehicleFragment;
import app.dialog.TechJobSheetDialog;
import app.dialog.DashboardFragment;
import app.dialog.JobDetailsDialog;
import app.fuel.ui.CityFuelPriceFragment;
import app.screens.CoinFilterDialog;
import app.dialog.TechnicianJobSheetFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import di.ProvideApiRepositoryFactory;
import di.ProvideApiServiceFactory;
import di.ProvideOkHttpClientFactory;
import di.ProvideRetrofitBuilderFactory;

import driver.DriverViewModelProvider;
import driver.DriverViewModelLookup;

import enquiry.EnquiryViewModelFactory;
import enquiry.EnquiryViewModelKeyFactory;

import app.screens.MaintenanceAlertDialog;

import app.fuel.ui.FuelViewModelModule;
import app.fuel.ui.FuelViewModelResolver;

import fuelsummary.FuelSummaryViewModelFactory;
import fuelsummary.FuelSummaryViewModelKeyFactory;

import geofence.GeofenceViewModelFactory;
import geofence.GeofenceViewModelKeyFactory;

import home.VehicleViewModelFactory;
import home.VehicleViewModelKeyFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import lannolix.LannoLixViewModelFactory;
import lannolix.ViewModelResolver;

import lock.LockViewModelFactory;
import lock.LockViewModelKeyFactory;

import login.Login2Activity;
import login.LoginViewModelFactory;
import login.LoginViewModelKeyFactory;

import maintenance.MaintenanceViewModelProvider;
import maintenance.MaintenanceViewModelLookup;

import app.api.ApiRepository;
import app.api.TrackerApi;
import app.api.AuthHeaderInterceptor;

import callback.AccessSaveCallback;
import app.customfield.AddDeviceFragment;
import app.customfield.AddVehicleFragment;
import app.customfield.AddVehicleViewModelModule;
import app.customfield.ViewModelKeyModule;
import app.customfield.PaymentDetailFragment;
import app.customfield.ResultListener;
import app.customfield.TransporterAccessFragment;
import app.customfield.TransporterAddFragment;
import app.customfield.VehicleDetailFragment;

import notifications.NotificationViewModelFactory;
import notifications.NotificationViewModelKeyFactory;

import okhttp3.OkHttpClient;

import payment.PaymentViewModelFactory;
import payment.PaymentViewModelKeyFactory;

import profile.ProfileViewModelFactory;
import profile.ProfileViewModelKeyFactory;

import app.report.ReportViewModelFactory;
import app.report.ReportViewModelNameHolder;

import retrofit2.Retrofit;

import route.RouteViewModelFactory;
import route.RouteViewModelKeyFactory;

import selection.SelectionDialog;

import app.settings.SettingsViewModelFactory;
import app.settings.SettingsViewModelKey;

import simtrack.SimTrackViewModelFactory;
import simtrack.SimTrackViewModelKeyFactory;

import simtrackingreport.SimTackingReportViewModelFactory;
import simtrackingreport.SimTackingReportViewModelKeyFactory;

import stoppage.StoppageViewModelFactory;
import stoppage.StoppageViewModelKeyFactory;

import subscription.SubscriptionViewModelFactory;
import subscription.SubscriptionViewModelKeyFactory;

import support.SupportViewModelFactory;
import support.SupportViewModelKeyFactory;

import app.dialog.TechnicianViewModelFactory;
import app.dialog.TechnicianViewModelLookup;

import travelsummary.TravelSummaryViewModelFactory;
import travelsummary.TravelSummaryViewModelKeyFactory;

import tripsummary.TripSummaryViewModelFactory;
import tripsummary.TripSummaryViewModelKeyFactory;

import vault.VaultViewModelFactory;
import vault.VaultViewModelKeyFactory;

import app.tracker.vehicles.VehicleMenuFragment;

/**
 * Holds only the static builder() entry point and the nested component classes. Those classes are
 * private, so code outside this class reaches them only through builder().
 */
public abstract class DaggerAppComponent {
    /**
     * Each call returns a new Builder, and each build() on it yields an independent
     * SingletonComponent. Two such roots create separate Retrofit.Builder and TrackerApi instances
     * and share no cached objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The private constructor leaves builder() as the only way to get an instance.
     */
    public static final class Builder {
        private Builder() {
        }

        /**
         * Null is rejected by Preconditions.checkNotNull with a NullPointerException. Otherwise
         * the builder itself comes back, so calls can be chained before build().
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Requires no prior setter call. Each call constructs a new SingletonComponent whose
         * constructor only sets up the two lazy providers, so no Retrofit.Builder, client or
         * TrackerApi exists until something first asks for one.
         */
        public ComponentBaseView build() {
            return new SingletonComponent();
        }
    }

    /**
     * Root of the component tree and owner of the only app-wide cached objects. Every descendant
     * is constructed with this instance as singletonCImpl, and view models read firstProvider and
     * buildFirstDependency() from it. As a result, all activities and view models built under one
     * root share its Retrofit.Builder and TrackerApi.
     */
    private static final class SingletonComponent extends ComponentBaseView {
        /**
         * Self-reference passed to the switching providers and to retained builders. It lets the
         * nested static classes, which have no outer instance, reach this component's fields.
         */
        private final SingletonComponent singletonCImpl = this;

        /**
         * DoubleCheck-wrapped provider for case 0 of SingletonSwitchingProvider, so the
         * Retrofit.Builder is created on the first get() and reused after that. It is read by
         * every view-model inject method, by buildSecondProvider() and by case 1, so all of them
         * see one builder object.
         */
        private Provider firstProvider;
        /**
         * Holds the TrackerApi; see case 1 of SingletonSwitchingProvider.
         */
        private Provider secondProvider;

        /**
         * Private, so only Builder.build() creates the root. initialize() runs before the
         * constructor returns, which matters because both provider fields are null until then and
         * every method that builds dependencies dereferences them.
         */
        private SingletonComponent() {

            initialize();

        }

        /**
         * Constructs a new AuthHeaderInterceptor around the shared Retrofit.Builder on each call
         * and caches nothing itself. Its only caller is buildSecondDependency(), which runs only
         * inside case 1, so one interceptor ends up per root, attached to the client of the
         * TrackerApi.
         */
        private AuthHeaderInterceptor buildSecondProvider() {
            return new AuthHeaderInterceptor((Retrofit.Builder) firstProvider.get());
        }

        /**
         * Returns a new ApiRepository on every call, and all of them wrap the one TrackerApi from
         * secondProvider. Each view model injected below gets its own repository but shares the
         * service. The first call also creates the Retrofit builder, the OkHttpClient and the
         * TrackerApi if they do not exist yet.
         */
        private ApiRepository buildFirstDependency() {
            return ProvideApiRepositoryFactory.provideApiRepository((TrackerApi) secondProvider.get());
        }

        /**
         * Builds an OkHttpClient through ProvideOkHttpClientFactory around a newly made
         * interceptor, with no caching here. Within this class it is called only from case 1, so
         * the cached TrackerApi and its client are the only ones created.
         */
        private OkHttpClient buildSecondDependency() {
            return ProvideOkHttpClientFactory.provideOkHttpClient(buildSecondProvider());
        }

        /**
         * Only creates providers and builds nothing yet. DoubleCheck defers the
         * SingletonSwitchingProvider call to the first get(), stores the result and returns it on
         * every later get(), locking so that concurrent first calls still yield one object.
         * firstProvider is set before secondProvider, and both exist before the constructor
         * returns, so case 1 always finds firstProvider ready.
         */
        private void initialize() {
            this.firstProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonCImpl, 0));
            this.secondProvider = DoubleCheck.provider(new SingletonSwitchingProvider(singletonCImpl, 1));
        }

        /**
         * The body is empty, so injecting the application changes none of its fields and creates
         * no dependency.
         */
        @Override
        public void inject(BaseApplication baseApplication) {

        }

        /**
         * Returns the immutable shared empty set from Collections, so no entry is reported and
         * callers cannot add to it.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * Each call returns a new builder tied to this root. Every retained component built from
         * it gets its own lifecycle but shares the root's Retrofit.Builder and TrackerApi.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        // Creates the singleton binding selected by id.
        private static final class SingletonSwitchingProvider implements Provider {
            /**
             * Back-reference used only by case 1, to read firstProvider and to call
             * buildSecondDependency().
             */
            private final SingletonComponent singletonCImpl;

            /**
             * Set once in initialize() to 0 or 1 and fixed for the life of the provider; every
             * get() switches on it.
             */
            private final int id;

            /**
             * Copies its two arguments and builds nothing. Without the DoubleCheck wrapping in
             * initialize(), each get() on this object would create a new Retrofit.Builder or
             * TrackerApi.
             */
            SingletonSwitchingProvider(SingletonComponent singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // These ids must match the ones passed in initialize(): 0 yields the
                // Retrofit.Builder and 1 the TrackerApi. Any other id means the two have drifted
                // apart, and it fails with AssertionError.
                switch (id) {
                    // Id 0 builds the Retrofit.Builder through ProvideRetrofitBuilderFactory.
                    // Through firstProvider this runs once per root. If the factory call throws,
                    // DoubleCheck stores nothing and the next get() tries again.
                    case 0:
                        return ProvideRetrofitBuilderFactory.provideRetrofitBuilder();

                    case 1:
                        // Passes the same Retrofit.Builder that every view model receives. The
                        // OkHttpClient, and the AuthHeaderInterceptor inside it, are built only here.
                        // Because this case runs only through the DoubleCheck in initialize(), the
                        // TrackerApi and its client are each created once per component.
                        return ProvideApiServiceFactory.provideApiService((Retrofit.Builder) singletonCImpl.firstProvider.get(), singletonCImpl.buildSecondDependency());

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Needs no input besides the parent (the saved-state holder it is handed is kept, not
     * required); build() can be called repeatedly, and each call gives a separate retained
     * component.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        /**
         * Passed unchanged into each ActivityRetainedCImpl, so every retained component built here
         * shares one root.
         */
        private final SingletonComponent singletonCImpl;

        private SavedStateHandleHolder savedStateHandleHolder;

        /**
         * Only SingletonComponent.retainedComponentBuilder() constructs this builder.
         */
        private ActivityRetainedCBuilder(SingletonComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * A null holder fails with NullPointerException before the field is touched, and a second
         * call replaces the stored holder. Returns this builder for chaining.
         */
        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        /**
         * Does not check that savedStateHandleHolder() was called. Each result has its own
         * DoubleCheck lifecycle provider, so two retained components never share an
         * ActivityRetainedLifecycle.
         */
        @Override
        public ComponentBaseFragment build() {
            return new ActivityRetainedCImpl(singletonCImpl);
        }
    }

    /**
     * Middle layer between the root and the per-activity components. Each activity component and
     * each ViewModelCBuilder created under it keeps a reference to it, so view models built from
     * any of its activities hang off the same retained component.
     */
    private static final class ActivityRetainedCImpl extends ComponentBaseFragment {
        private final SingletonComponent singletonCImpl;

        /**
         * Self-reference handed to its SwitchingProvider and to the activity builders it creates.
         */
        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Provides this component's ActivityRetainedLifecycle via case 0 of the nested
         * SwitchingProvider. It is set once, in initialize().
         */
        private Provider viewModelProvider;

        /**
         * Calls initialize() before returning, so getActivityRetainedLifecycle() never
         * dereferences a null provider.
         */
        private ActivityRetainedCImpl(SingletonComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;

            initialize();

        }

        private void initialize() {
            // DoubleCheck makes the ActivityRetainedLifecycle a single instance per retained
            // component. Every call to getActivityRetainedLifecycle() on this component returns that same
            // lifecycle.
            this.viewModelProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
        }

        /**
         * The cast matches because id 0, the only id this component creates, yields an
         * ActivityRetainedLifecycle. The first call creates it, and later calls return the cached
         * one.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) viewModelProvider.get();
        }

        /**
         * Returns a new builder on each call. An Activity must be set on it, or its build()
         * throws.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * Switches on id with a single defined case, and any other id throws AssertionError. It
         * does no caching of its own and relies on the DoubleCheck in initialize().
         */
        private static final class SwitchingProvider implements Provider {
            private final SingletonComponent singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            /**
             * Always 0 in this component, as set in initialize().
             */
            private final int id;

            SwitchingProvider(SingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    // Delegates creation of the lifecycle object to the lifecycle module of Hilt's
                    // ActivityRetainedComponentManager.
                    case 0:
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-fragment builder handed out by ActivityCImpl.fragmentComponentBuilder(). It carries all
     * three ancestor components and waits for a Fragment.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final SingletonComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * The activity component that created this builder. FragmentCImpl keeps it so it can
         * delegate view-model factory requests.
         */
        private final ActivityCImpl activityCImpl;

        /**
         * Null until fragment() is called, and build() refuses to run while it is still null.
         */
        private Fragment fragment;

        /**
         * Constructed only by ActivityCImpl.fragmentComponentBuilder(), which passes itself as
         * activityCImpl.
         */
        private FragmentCBuilder(SingletonComponent singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Rejects null with NullPointerException, and calling it again replaces the earlier
         * fragment. Returns this for chaining.
         */
        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Preconditions.checkBuilderRequirement throws IllegalStateException naming Fragment when
         * fragment() was never called, so no FragmentCImpl can be made without one. Each
         * successful call builds a new FragmentCImpl.
         */
        @Override
        public ComponentBaseService build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * A fresh instance is made on each ActivityCImpl.getHiltInternalFactoryFactory() call and
     * passed to Hilt's factory. That factory supplies the SavedStateHandle and lifecycle before
     * calling build().
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final SingletonComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Required input that build() checks.
         */
        private SavedStateHandle handle;

        private ViewModelLifecycle viewModelLifecycle;

        /**
         * Only ActivityCImpl creates this builder, passing its own root and retained component.
         */
        private ViewModelCBuilder(SingletonComponent singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Null fails with NullPointerException, and the last value set is the one build() uses.
         * Returns this for chaining.
         */
        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.handle = Preconditions.checkNotNull(handle);
            return this;
        }

        /**
         * Null fails with NullPointerException. Returns this for chaining.
         */
        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        /**
         * Only the handle is checked: without savedStateHandle() the call throws
         * IllegalStateException naming SavedStateHandle. Each successful call creates a new
         * ViewModelCImpl with its own 28 providers.
         */
        @Override
        public ComponentBaseFragmentHost build() {
            Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, handle);
        }
    }

    /**
     * Component for a single view-model request. getHiltViewModelMap() exposes one provider per
     * class-name key. A provider's get() creates the view model and runs the matching inject
     * method, which takes the Retrofit.Builder and a new ApiRepository from the root.
     */
    private static final class ViewModelCImpl extends ComponentBaseFragmentHost {
        private final SingletonComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * This field and the 27 provider fields after it are assigned only in initialize() and
         * read only in getHiltViewModelMap(). Each holds an uncached SwitchingProvider whose id
         * picks one view model class.
         */
        private Provider addVehicleViewModelProvider;

        private Provider analyticsViewModelProvider;

        private Provider announcementViewModelProvider;

        private Provider driverViewModelProvider;

        private Provider enquiryViewModelProvider;

        private Provider fuelSummaryViewModelProvider;

        private Provider fuelViewModelProvider;

        private Provider geofenceViewModelProvider;

        private Provider lannoLixViewModelProvider;

        private Provider lockViewModelProvider;

        private Provider loginViewModelProvider;

        private Provider maintenanceViewModelProvider;

        private Provider notificationViewModelProvider;

        private Provider paymentViewModelProvider;

        private Provider profileViewModelProvider;

        private Provider reportViewModelProvider;

        private Provider routeViewModelProvider;

        private Provider settingsViewModelProvider;

        private Provider simTackingReportViewModelProvider;

        private Provider simTrackViewModelProvider;

        private Provider stoppageViewModelProvider;

        private Provider subscriptionViewModelProvider;

        private Provider supportViewModelProvider;

        private Provider technicianViewModelProvider;

        private Provider travelSummaryViewModelProvider;

        private Provider tripSummaryViewModelProvider;

        private Provider vaultViewModelProvider;

        private Provider vehicleViewModelProvider;

        /**
         * Stores the two parents and then runs initialize(), so every provider field is set before
         * the map can be requested.
         */
        private ViewModelCImpl(SingletonComponent singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle handleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


            initialize(handleParam);

        }

        private void initialize(final SavedStateHandle handleParam) {
            // These providers are not wrapped in DoubleCheck, so every get() creates and injects a
            // new view model. Each id must equal the matching case in SwitchingProvider.get(), and
            // the provider must be stored under that view model's key in getHiltViewModelMap(). A
            // shifted id would hand out a different view model type under the key.
            this.addVehicleViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.analyticsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.announcementViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.driverViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.enquiryViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.fuelSummaryViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.fuelViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.geofenceViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.lannoLixViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.lockViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            // Example: looking up the LoginViewModel key in getHiltViewModelMap() returns this
            // provider. Its id 10 selects case 10, which creates the instance with
            // LoginViewModelFactory.newInstance() and finishes it in injectLoginViewModel().
            this.loginViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.maintenanceViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.notificationViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.paymentViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.profileViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            this.reportViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            this.routeViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            this.settingsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            this.simTackingReportViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            this.simTrackViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
            this.stoppageViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
            this.subscriptionViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
            this.supportViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            this.technicianViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
            this.travelSummaryViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
            this.tripSummaryViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
            this.vaultViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
            // Id 27 is the last one, so ids 0 through 27 give 28 providers, matching the size
            // passed to MapBuilder.
            this.vehicleViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
        }

        /**
         * Builds a new map on every call, but the values are the same provider objects set in
         * initialize(), so any copy of the map creates view models the same way.
         */
        @Override
        public Map getHiltViewModelMap() {
            // Keys are fully qualified class names written as plain strings, so the compiler does
            // not check them. Each key must match its view model's class name exactly, including
            // the doubled "com.renlavel.gps.tracker.com.renlavel.gps.tracker" prefix for classes
            // in such packages. The 28 is the expected size and equals the number of put calls.
            // When a view model is added or removed, keep this map, the ids in initialize(), the
            // cases in SwitchingProvider.get() and the set in buildInjectionMap() in step. Values
            // are providers, so no view model is created until one is looked up.
            return MapBuilder.newMapBuilder(28).put("com.renlavel.gps.tracker.newVehicle.AddVehicleViewModel", addVehicleViewModelProvider)
                    .put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel", analyticsViewModelProvider)
                    .put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel", announcementViewModelProvider)
                    .put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel", driverViewModelProvider)
                    .put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel", enquiryViewModelProvider)
                    .put("com.renlavel.gps.tracker.fuelsummary.FuelSummaryViewModel", fuelSummaryViewModelProvider)
                    .put("com.renlavel.gps.tracker.fuel.FuelViewModel", fuelViewModelProvider)
                    .put("com.renlavel.gps.tracker.geofence.GeofenceViewModel", geofenceViewModelProvider)
                    .put("com.renlavel.gps.tracker.lannoLix.LannoLixViewModel", lannoLixViewModelProvider)
                    .put("com.renlavel.gps.tracker.lock.LockViewModel", lockViewModelProvider)
                    .put("com.renlavel.gps.tracker.login.LoginViewModel", loginViewModelProvider)
                    .put("com.renlavel.gps.tracker.maintenance.MaintenanceViewModel", maintenanceViewModelProvider)
                    .put("com.renlavel.gps.tracker.notifications.NotificationViewModel", notificationViewModelProvider)
                    .put("com.renlavel.gps.tracker.payment.PaymentViewModel", paymentViewModelProvider)
                    .put("com.renlavel.gps.tracker.profile.ProfileViewModel", profileViewModelProvider)
                    .put("com.renlavel.gps.tracker.report.ReportViewModel", reportViewModelProvider)
                    .put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel", routeViewModelProvider)
                    .put("com.renlavel.gps.tracker.settings.SettingsViewModel", settingsViewModelProvider)
                    .put("com.renlavel.gps.tracker.simtrackingreport.SimTackingReportViewModel", simTackingReportViewModelProvider)
                    .put("com.renlavel.gps.tracker.simtrack.SimTrackViewModel", simTrackViewModelProvider)
                    .put("com.renlavel.gps.tracker.stoppageSummary.StoppageViewModel", stoppageViewModelProvider)
                    .put("com.renlavel.gps.tracker.subscription.SubscriptionViewModel", subscriptionViewModelProvider)
                    .put("com.renlavel.gps.tracker.support.SupportViewModel", supportViewModelProvider)
                    .put("com.renlavel.gps.tracker.technician.TechnicianViewModel", technicianViewModelProvider)
                    .put("com.renlavel.gps.tracker.TravelSummary.TravelSummaryViewModel", travelSummaryViewModelProvider)
                    .put("com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel", tripSummaryViewModelProvider)
                    .put("com.renlavel.gps.tracker.vault.VaultViewModel", vaultViewModelProvider)
                    .put("com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel", vehicleViewModelProvider).build();
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // No view model here takes assisted arguments.
            return Collections.emptyMap();
        }

        /**
         * Finishes a newly created view model in two steps and returns the same instance. First
         * the root's Retrofit.Builder goes to ViewModelInjectors.injectDispatcher, and that get()
         * creates the builder if nothing under this root has used it yet. Then
         * buildFirstDependency() supplies a new ApiRepository, creating the TrackerApi on first
         * use. Reached only from case 0, after
         * AddVehicleViewModelModule.provideAddVehicleViewModel().
         */
        private AddVehicleViewModel injectAddVehicleViewModel(AddVehicleViewModel instance) {
            // Whichever of these two lines first touches the root creates the Retrofit.Builder.
            // Case 1 reads the same provider, so the dispatcher argument and the builder behind
            // the TrackerApi are always one object.
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Same two injections as injectAddVehicleViewModel. Reached only from case 1, with an
         * instance from AnalyticsViewModelFactory.newInstance().
         */
        private AnalyticsViewModel injectAnalyticsViewModel(AnalyticsViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 2. Like every inject method here, it gives the view model its own
         * ApiRepository while the Retrofit.Builder is shared.
         */
        private AnnouncementViewModel injectAnnouncementViewModel(AnnouncementViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 3, whose instance comes from
         * DriverViewModelProvider.createDriverViewModel() rather than a newInstance() factory.
         */
        private DriverViewModel injectDriverViewModel(DriverViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private EnquiryViewModel injectEnquiryViewModel(EnquiryViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private FuelSummaryViewModel injectFuelSummaryViewModel(FuelSummaryViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 6, with an instance from FuelViewModelModule.createViewModel().
         */
        private FuelViewModel injectFuelViewModel(FuelViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private GeofenceViewModel injectGeofenceViewModel(GeofenceViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 8, with an instance from LannoLixViewModelFactory.create().
         */
        private LannoLixViewModel injectLannoLixViewModel(LannoLixViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private LockViewModel injectLockViewModel(LockViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 11, with an instance from
         * MaintenanceViewModelProvider.createMaintenanceViewModel().
         */
        private MaintenanceViewModel injectMaintenanceViewModel(MaintenanceViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private NotificationViewModel injectNotificationViewModel(NotificationViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private PaymentViewModel injectPaymentViewModel(PaymentViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 15. Two ReportViewModel instances made through separate get()
         * calls receive separate repositories but the same Retrofit.Builder.
         */
        private ReportViewModel injectReportViewModel(ReportViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private RouteViewModel injectRouteViewModel(RouteViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 17, with an instance from SettingsViewModelFactory.create().
         */
        private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 18. The map key for this class, ending in
         * simtrackingreport.SimTackingReportViewModel, must be spelled exactly this way for
         * lookups to land on case 18.
         */
        private SimTackingReportViewModel injectSimTackingReportViewModel(
                SimTackingReportViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private SimTrackViewModel injectSimTrackViewModel(SimTrackViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private StoppageViewModel injectStoppageViewModel(StoppageViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private SubscriptionViewModel injectSubscriptionViewModel(SubscriptionViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private SupportViewModel injectSupportViewModel(SupportViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 23, with an instance from
         * TechnicianViewModelFactory.createViewModel().
         */
        private TechnicianViewModel injectTechnicianViewModel(TechnicianViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private TravelSummaryViewModel injectTravelSummaryViewModel(TravelSummaryViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private TripSummaryViewModel injectTripSummaryViewModel(TripSummaryViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        private VaultViewModel injectVaultViewModel(VaultViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        /**
         * Reached only from case 27, the last id. Its map key carries the doubled package prefix.
         */
        private VehicleViewModel injectVehicleViewModel(VehicleViewModel instance) {
            ViewModelInjectors.injectDispatcher(instance, (Retrofit.Builder) singletonCImpl.firstProvider.get());
            ViewModelInjectors.injectHelper(instance, singletonCImpl.buildFirstDependency());
            return instance;
        }

        // Creates and injects the view model selected by id.
        private static final class SwitchingProvider implements Provider {
            private final SingletonComponent singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            /**
             * Owner of the inject methods that each case calls. The root and retained references
             * are stored alongside it.
             */
            private final ViewModelCImpl viewModelCImpl;

            /**
             * Ranges from 0 to 27, is fixed at construction in ViewModelCImpl.initialize() and
             * picks the case in get().
             */
            private final int id;

            /**
             * Only copies its arguments. Because initialize() does not wrap these providers in
             * DoubleCheck, each get() builds a fresh view model.
             */
            SwitchingProvider(SingletonComponent singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            /**
             * Each case creates an instance and then passes it through the matching inject method,
             * so what get() returns is already fully injected. Nothing is cached, so two get()
             * calls with the same id give two objects.
             */
            @Override
            public Object get() {
                switch (id) {
                    // Id 0 creates its instance through a module method,
                    // AddVehicleViewModelModule.provideAddVehicleViewModel(), while most cases
                    // call a factory's newInstance().
                    case 0:
                        return viewModelCImpl.injectAddVehicleViewModel(AddVehicleViewModelModule.provideAddVehicleViewModel());

                    case 1:
                        return viewModelCImpl.injectAnalyticsViewModel(AnalyticsViewModelFactory.newInstance());

                    case 2:
                        return viewModelCImpl.injectAnnouncementViewModel(AnnouncementViewModelFactory.newInstance());

                    case 3:
                        return viewModelCImpl.injectDriverViewModel(DriverViewModelProvider.createDriverViewModel());

                    case 4:
                        return viewModelCImpl.injectEnquiryViewModel(EnquiryViewModelFactory.newInstance());

                    case 5:
                        return viewModelCImpl.injectFuelSummaryViewModel(FuelSummaryViewModelFactory.newInstance());

                    case 6:
                        return viewModelCImpl.injectFuelViewModel(FuelViewModelModule.createViewModel());

                    case 7:
                        return viewModelCImpl.injectGeofenceViewModel(GeofenceViewModelFactory.newInstance());

                    case 8:
                        return viewModelCImpl.injectLannoLixViewModel(LannoLixViewModelFactory.create());

                    case 9:
                        return viewModelCImpl.injectLockViewModel(LockViewModelFactory.newInstance());

                    case 10:
                        return viewModelCImpl.injectLoginViewModel(LoginViewModelFactory.newInstance());

                    case 11:
                        return viewModelCImpl.injectMaintenanceViewModel(MaintenanceViewModelProvider.createMaintenanceViewModel());

                    case 12:
                        return viewModelCImpl.injectNotificationViewModel(NotificationViewModelFactory.newInstance());

                    case 13:
                        return viewModelCImpl.injectPaymentViewModel(PaymentViewModelFactory.newInstance());

                    case 14:
                        return viewModelCImpl.injectProfileViewModel(ProfileViewModelFactory.newInstance());

                    case 15:
                        return viewModelCImpl.injectReportViewModel(ReportViewModelFactory.newInstance());

                    case 16:
                        return viewModelCImpl.injectRouteViewModel(RouteViewModelFactory.newInstance());

                    case 17:
                        return viewModelCImpl.injectSettingsViewModel(SettingsViewModelFactory.create());

                    case 18:
                        return viewModelCImpl.injectSimTackingReportViewModel(SimTackingReportViewModelFactory.newInstance());

                    case 19:
                        return viewModelCImpl.injectSimTrackViewModel(SimTrackViewModelFactory.newInstance());

                    case 20:
                        return viewModelCImpl.injectStoppageViewModel(StoppageViewModelFactory.newInstance());

                    case 21:
                        return viewModelCImpl.injectSubscriptionViewModel(SubscriptionViewModelFactory.newInstance());

                    case 22:
                        return viewModelCImpl.injectSupportViewModel(SupportViewModelFactory.newInstance());

                    case 23:
                        return viewModelCImpl.injectTechnicianViewModel(TechnicianViewModelFactory.createViewModel());

                    case 24:
                        return viewModelCImpl.injectTravelSummaryViewModel(TravelSummaryViewModelFactory.newInstance());

                    case 25:
                        return viewModelCImpl.injectTripSummaryViewModel(TripSummaryViewModelFactory.newInstance());

                    case 26:
                        return viewModelCImpl.injectVaultViewModel(VaultViewModelFactory.newInstance());

                    case 27:
                        return viewModelCImpl.injectVehicleViewModel(VehicleViewModelFactory.newInstance());

                    // Reached only if an id outside 0 to 27 is passed to the constructor. It fails
                    // fast with an AssertionError carrying that id.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Builder for the per-activity component, made by
     * ActivityRetainedCImpl.activityComponentBuilder(). It requires an Activity.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final SingletonComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Null until activity() is called, and build() checks it.
         */
        private Activity activity;

        private ActivityCBuilder(SingletonComponent singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Null fails with NullPointerException, and a later call replaces the activity. Returns
         * this for chaining.
         */
        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Throws IllegalStateException naming Activity if activity() was never called. Otherwise
         * it builds a new ActivityCImpl each time.
         */
        @Override
        public ComponentBaseActivity build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Per-activity component. Its work is in two methods. getHiltInternalFactoryFactory() pairs
     * the view-model key set with a ViewModelCBuilder bound to this activity's retained component.
     * fragmentComponentBuilder() hands this component to fragment components.
     */
    private static final class ActivityCImpl extends ComponentBaseActivity {
        private final SingletonComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Self-reference passed to fragment builders so that fragments can delegate back here.
         */
        private final ActivityCImpl activityCImpl = this;

        /**
         * Stores the root and retained parents, which both the fragment builders and the
         * view-model builder need.
         */
        private ActivityCImpl(SingletonComponent singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        @Override
        public void injectLiveMapActivity(LiveMapActivity liveMapActivity) {
        }

        @Override
        public void injectTravelSummaryActivity(TravelSummaryActivity travelSummaryActivity) {

        }

        @Override
        public void injectExpiringCoinReportActivity(ExpiringCoinReportActivity expiringCoinReportActivity) {

        }

        @Override
        public void injectSimDetailAddActivity(SimDetailAddActivity simDetailAddActivity) {

        }

        @Override
        public void injectDriverListActivity(DriverListActivity driverListActivity) {

        }

        @Override
        public void injectNewVehicleActivity(NewVehicleActivity newVehicleActivity) {

        }

        @Override
        public void injectDrivingBehaviourActivity(DrivingBehaviourActivity drivingBehaviourActivity) {

        }

        @Override
        public void injectSimTrackingReportActivity(SimTrackingReportActivity simTrackingReportActivity) {

        }

        @Override
        public void injectRaisedAnsweredTicketsActivity(RaisedAnsweredTicketsActivity raisedAnsweredTicketsActivity) {

        }

        @Override
        public void injectGroupSummaryKMActivity(GroupSummaryKMActivity groupSummaryKMActivity) {

        }

        @Override
        public void injectGeofenceReportActivity(GeofenceReportActivity geofenceReportActivity) {

        }

        @Override
        public void injectAnalyticsDashboardActivity(AnalyticsDashboardActivity analyticsDashboardActivity) {

        }

        @Override
        public void injectLockHistoryActivity(LockHistoryActivity lockHistoryActivity) {

        }

        @Override
        public void injectDMSReportActivity(DMSReportActivity dmsReportActivity) {

        }

        @Override
        public void injectHomeActivity(HomeActivity homeActivity) {

        }

        @Override
        public void injectAdasReportActivity(AdasReportActivity adasReportActivity) {

        }

        @Override
        public void injectFuelChartReportActivity(FuelChartReportActivity fuelChartReportActivity) {

        }

        @Override
        public void injectVaultActivity(VaultActivity vaultActivity) {

        }

        @Override
        public void injectCoinDistributionReportActivity(CoinDistributionReportActivity coinDistributionReportActivity) {

        }

        @Override
        public void injectDayWiseKmActivity(DayWiseKmActivity dayWiseKmActivity) {

        }

        @Override
        public void injectSensorReportActivity(SensorReportActivity sensorReportActivity) {

        }

        @Override
        public void injectCoinAttachmentReportActivity(CoinAttachmentReportActivity coinAttachmentReportActivity) {

        }

        @Override
        public void injectVehicleLogReportActivity(VehicleLogReportActivity vehicleLogReportActivity) {

        }

        @Override
        public void injectFuelConsumedReportActivity(FuelConsumedReportActivity fuelConsumedReportActivity) {

        }

        @Override
        public void injectFuelSummaryActivity(FuelSummaryActivity fuelSummaryActivity) {

        }

        @Override
        public void injectTripSummaryActivity(TripSummaryActivity tripSummaryActivity) {

        }

        @Override
        public void injectTicketChatActivity(TicketChatActivity ticketChatActivity) {

        }

        @Override
        public void injectSimTrackScheduleActivity(SimTrackScheduleActivity simTrackScheduleActivity) {

        }

        @Override
        public void injectPaymentActivity(PaymentActivity paymentActivity) {

        }

        @Override
        public void injectLockActivity(LockActivity lockActivity) {

        }

        @Override
        public void injectHistoryLocationActivity(HistoryLocationActivity historyLocationActivity) {

        }

        @Override
        public void injectVaultImageUploadActivity(VaultImageUploadActivity vaultImageUploadActivity) {

        }

        @Override
        public void injectVehicleProfileActivity(VehicleProfileActivity vehicleProfileActivity) {

        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {

        }

        @Override
        public void injectDriverDetailActivity(DriverDetailActivity driverDetailActivity) {

        }

        @Override
        public void injectRouteActivity(RouteActivity routeActivity) {

        }

        @Override
        public void injectDayWiseFuelSummaryReportActivity(DayWiseFuelSummaryReportActivity dayWiseFuelSummaryReportActivity) {

        }

        @Override
        public void injectELockReportActivity(ELockReportActivity eLockReportActivity) {

        }

        @Override
        public void injectSpeedVsDistanceReportActivity(SpeedVsDistanceReportActivity speedVsDistanceReportActivity) {

        }

        @Override
        public void injectMaintenanceAlertActivity(MaintenanceAlertActivity maintenanceAlertActivity) {

        }

        @Override
        public void injectNotificationsActivity(NotificationsActivity notificationsActivity) {

        }

        @Override
        public void injectTechnicianJobSheetActivity(TechnicianJobSheetActivity technicianJobSheetActivity) {

        }

        @Override
        public void injectGeofenceNameListActivity(GeofenceNameListActivity geofenceNameListActivity) {

        }

        @Override
        public void injectFillAndEjectReportActivity(FillAndEjectReportActivity fillAndEjectReportActivity) {

        }

        @Override
        public void injectParkingVoilationActivity(ParkingVoilationActivity parkingVoilationActivity) {

        }

        @Override
        public void injectStatusReportActivity(StatusReportActivity statusReportActivity) {

        }

        @Override
        public void injectSubscriptionExpiredReport(SubscriptionExpiredReport subscriptionExpiredReport) {

        }

        @Override
        public void injectSubscriptionChangedReport(SubscriptionChangedReport subscriptionChangedReport) {

        }

        @Override
        public void injectProfileActivity(ProfileActivity profileActivity) {

        }

        @Override
        public void injectDriverAssignmentReport(DriverAssignmentReport driverAssignmentReport) {

        }

        @Override
        public void injectCanDataActivity(CanDataActivity canDataActivity) {

        }

        @Override
        public void injectGeofenceActivity(GeofenceActivity geofenceActivity) {

        }

        @Override
        public void injectLogin2Activity(Login2Activity login2Activity) {

        }

        @Override
        public void injectFuelPriceActivity(FuelPriceActivity fuelPriceActivity) {

        }

        // Keys of all view models that Hilt can create.
        public Set buildInjectionMap() {
            // Builds a new set on every call. It must list the same 28 view models as
            // ViewModelCImpl.getHiltViewModelMap(), in any order. The 28 is the expected size.
            return SetBuilder.newSetBuilder(28).add(ViewModelKeyModule.provideViewModelKey()).add(AnalyticsViewModelKeyFactory.provide())
                    .add(AnnouncementViewModelKeyFactory.provide()).add(DriverViewModelLookup.resolveDriverViewModelClassName())
                    .add(EnquiryViewModelKeyFactory.provide()).add(FuelSummaryViewModelKeyFactory.provide())
                    .add(FuelViewModelResolver.resolveViewModelClassName()).add(GeofenceViewModelKeyFactory.provide())
                    .add(ViewModelResolver.resolve()).add(LockViewModelKeyFactory.provide())
                    .add(LoginViewModelKeyFactory.provide()).add(MaintenanceViewModelLookup.resolveMaintenanceViewModelClassName())
                    .add(NotificationViewModelKeyFactory.provide()).add(PaymentViewModelKeyFactory.provide())
                    .add(ProfileViewModelKeyFactory.provide()).add(ReportViewModelNameHolder.getClassName())
                    .add(RouteViewModelKeyFactory.provide()).add(SettingsViewModelKey.getViewModelKey())
                    .add(SimTackingReportViewModelKeyFactory.provide()).add(SimTrackViewModelKeyFactory.provide())
                    .add(StoppageViewModelKeyFactory.provide()).add(SubscriptionViewModelKeyFactory.provide())
                    .add(SupportViewModelKeyFactory.provide()).add(TechnicianViewModelLookup.resolveViewModelClassName())
                    .add(TravelSummaryViewModelKeyFactory.provide()).add(TripSummaryViewModelKeyFactory.provide())
                    .add(VaultViewModelKeyFactory.provide()).add(VehicleViewModelKeyFactory.provide()).build();
        }

        @Override
        public void injectStopppageSummaryActivity(StopppageSummaryActivity stopppageSummaryActivity) {

        }

        @Override
        public void injectTemperatureReportActivity(TemperatureReportActivity temperatureReportActivity) {

        }

        @Override
        public void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity) {

        }

        /**
         * Returns a new builder on each call and passes this component as activityCImpl. Every
         * fragment hosted by the activity therefore delegates view-model factory requests back
         * here.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Builds new objects on every call: the 28-entry key set from buildInjectionMap() and a
         * ViewModelCBuilder tied to this activity's root and retained component. The set tells
         * Hilt's factory which class names this component serves. The builder yields the
         * ViewModelCImpl whose map supplies their providers, so a name in the set but absent from
         * the map finds no provider.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    buildInjectionMap(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }
    }

    /**
     * One instance per FragmentCBuilder.build(). It keeps its activity component so it can
     * delegate getHiltInternalFactoryFactory() to it.
     */
    private static final class FragmentCImpl extends ComponentBaseService {
        private final SingletonComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Read only by getHiltInternalFactoryFactory(), to delegate to the host activity's
         * component.
         */
        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        /**
         * Stores the three ancestor components passed in by FragmentCBuilder.build().
         */
        private FragmentCImpl(SingletonComponent singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        /**
         * Every fragment inject method in this class has an empty body, so the fragment, dialog or
         * callback passed in is left unchanged.
         */
        @Override
        public void injectAddDeviceFragment(AddDeviceFragment addDeviceFragment) {

        }

        @Override
        public void injectTransporterAccessFragment(TransporterAccessFragment transporterAccessFragment) {

        }


        @Override
        public void injectResultListener(ResultListener resultListener) {

        }

        @Override
        public void injectVehicleDetailFragment(VehicleDetailFragment vehicleDetailFragment) {

        }

        @Override
        public void injectAccessSaveCallback(AccessSaveCallback accessSaveCallback) {

        }

        @Override
        public void injectMaintenanceAlertDialog(MaintenanceAlertDialog maintenanceAlertDialog) {

        }

        @Override
        public void injectPaymentDetailFragment(PaymentDetailFragment paymentDetailFragment) {

        }


        @Override
        public void injectVehicleMenuFragment(VehicleMenuFragment vehicleMenuFragment) {

        }


        @Override
        public void injectSelectionDialog(SelectionDialog selectionDialog) {

        }

        @Override
        public void injectCustomFieldFragment(CustomFieldFragment customFieldFragment) {

        }


        @Override
        public void injectRaiseTicketFragment(RaiseTicketFragment raiseTicketFragment) {

        }

        @Override
        public void injectAnalyticsFilterFragment(AnalyticsFilterFragment analyticsFilterFragment) {

        }


        @Override
        public void injectAddVehicleFragment(AddVehicleFragment addVehicleFragment) {

        }


        @Override
        public void injectTransporterAddFragment(TransporterAddFragment transporterAddFragment) {

        }


        @Override
        public void injectAbstractNewVehicleFragment(AbstractNewVehicleFragment abstractNewVehicleFragment) {

        }

        @Override
        public void injectTechJobSheetDialog(TechJobSheetDialog techJobSheetDialog) {

        }

        @Override
        public void injectDashboardFragment(DashboardFragment dashboardFragment) {

        }

        @Override
        public void injectJobDetailsDialog(JobDetailsDialog jobDetailsDialog) {

        }

        @Override
        public void injectCityFuelPriceFragment(CityFuelPriceFragment cityFuelPriceFragment) {

        }

        @Override
        public void injectCoinFilterDialog(CoinFilterDialog coinFilterDialog) {

        }

        /**
         * Delegates to the host activity's component. A fragment's factory therefore has the same
         * key set contents as its activity's and a ViewModelCBuilder bound to the same retained
         * component. Each call still builds a new factory, set and builder.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectTechJobSheetFragment(TechnicianJobSheetFragment techJobSheetFragment) {

        }
    }
}
