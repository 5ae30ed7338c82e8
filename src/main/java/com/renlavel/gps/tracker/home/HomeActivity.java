/*
 * Home screen activity that fills the drawer activity's hooks with this app's screens.
 * initHomeViews puts a DashboardFragment (for the TECHNICIAN role) or a VehicleHomeFragment into
 * content_frame under the tag home_fragment. onBackPressed later uses that tag to decide whether
 * back finishes the activity. The create overrides return the Intent or dialog for each hook, and
 * refreshHome sets the toolbar title and navigation icon by authority. setupMenuItems hands the
 * menu and this activity to AuthVisibility, and the MenuItem fields carry annotations pairing
 * authorities with menu ids.
 */
package com.renlavel.gps.tracker.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.DashboardFragment;
import app.subscription.SubscriptionFragmentFactory;
import app.tracker.vehicles.VehicleHomeFragment;
import app.tracker.vehicles.VehicleListFragment;
import app.visibility.AuthVisibility;
import app.visibility.MenuAuthorities;
import app.visibility.ViewAuthorities;

import announcement.dialog.AnnouncementDetailFragment;
import announcement.dialog.AnnouncementDialogFragment;

import app.screens.SubscriptionFragment;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.TravelSummary.TravelSummaryActivity;
import com.renlavel.gps.tracker.driver.DriverListActivity;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity;
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Objects;

public class HomeActivity extends HomeHiltActivity {


    //Menu Authorities
    @MenuAuthorities(authorities = Authorities.TICKET_RAISE_AUTHORITY, id = R.id.nav_raise_ticket)
    private MenuItem raiseTicket;

    /**
     * Nothing in this class assigns or reads these fields. They appear only with their
     * annotations, each pairing one or more Authorities values with a menu id.
     */
    @MenuAuthorities(authorities = Authorities.SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY, id = R.id.nav_check_fuel_price)
    private MenuItem checkFuelPrice;

    @MenuAuthorities(authorities = Authorities.SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY, id = R.id.check_RC)
    private MenuItem checkVehicle;

    @MenuAuthorities(authorities = Authorities.SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY, id = R.id.check_license)
    private MenuItem checkLicense;

    @MenuAuthorities(authorities = Authorities.ROLE_TRANSPORTER, id = R.id.nav_subscription_due_date)
    private MenuItem subscriptionDueDate;

    @MenuAuthorities(authorities = Authorities.ROLE_CLIENT, id = R.id.action_filter)
    private MenuItem menuItemfilter;

    /**
     * Lists two authorities; how several values combine depends on the code that reads the
     * annotation.
     */
    @MenuAuthorities(authorities = {Authorities.TRANSPORTER_SERVICE_ENQUIRY_CREATE_AUTORITY, Authorities.ROLE_TRANSPORTER}, id = R.id.nav_enquiry)
    private MenuItem menuItemEnquiry;

    @MenuAuthorities(authorities = Authorities.GEOFENCE_VIEW_AUTHORITY, id = R.id.nav_geofence)
    private MenuItem geofence;

    @MenuAuthorities(authorities = Authorities.BASIC_CLIENT_REPORTS_AUTHORITY, id = R.id.subscription_changed_report)
    private MenuItem subscriptionChangedReport;

    @MenuAuthorities(authorities = Authorities.BASIC_CLIENT_REPORTS_AUTHORITY, id = R.id.subscription_expired_report)
    private MenuItem subscriptionExpiredReport;

    /**
     * Uses ViewAuthorities instead of MenuAuthorities, as do driverList and the two summary report
     * items below.
     */
    @ViewAuthorities(authorities = Authorities.SETTING_NO_ACCESS, id = R.id.nav_settings)
    private MenuItem settings;

    @ViewAuthorities(authorities = {Authorities.DRIVER_NO_ACCESS, Authorities.ROLE_CLIENT}, id = R.id.nav_driver_list)
    private MenuItem driverList;

    @MenuAuthorities(authorities = Authorities.ROLE_CLIENT, id = R.id.nav_ans_ticket)
    private MenuItem ansTicket;
    @MenuAuthorities(authorities = Authorities.ROLE_CLIENT, id = R.id.vehicle_log_report)
    private MenuItem vehicleLog;

    @ViewAuthorities(authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT}, id = R.id.travel_summary_report)
    private MenuItem menuItemTravelSummary;
    @ViewAuthorities(authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT}, id = R.id.distance_summary_report)
    private MenuItem menuItemLannoLixRT;

    @Override
    public void initHomeViews() {
        // Objects.equals makes a null role pick VehicleHomeFragment instead of throwing. The
        // chosen fragment is stored as the filter controller and read back just below.
        setFilterController(Objects.equals(PrefUtils.Companion.getRole(), "TECHNICIAN") ? new DashboardFragment() : new VehicleHomeFragment());
        FragmentManager fm = getHostFragmentManager();
        // With no fragment manager nothing is replaced or committed; each step below is guarded by
        // its own null check on ft.
        FragmentTransaction ft = fm != null ? fm.beginTransaction() : null;
        VehicleListFragment filter = getFilterController();
        if (filter != null) {
            if (ft != null) {

                // onBackPressed searches for the tag home_fragment, so the tag here must match it.
                ft.replace(R.id.content_frame, filter, "home_fragment");
            }
        }
        if (ft != null) {
            // The transaction is put on the back stack without a name.
            ft.addToBackStack(null);
        }
        if (ft != null) {
            ft.commit();
        }
    }

    @Override
    public AnnouncementDialogFragment createAnnouncementDialog(AnnouncementAllocationDetailData item) {
        return AnnouncementDetailFragment.FACTORY.newInstance(item);
    }

    /**
     * Each intent override builds a new explicit Intent per call and attaches no extras, so the
     * target activity gets no arguments from here.
     */
    @Override
    public Intent createTrackingIntent() {
        return new Intent(this, DriverListActivity.class);
    }

    @Override
    public Intent createReportsIntent() {
        return new Intent(HomeActivity.this, FuelSummaryActivity.class);
    }

    @Override
    public Intent createSettingsIntent() {
        return new Intent(HomeActivity.this, GroupSummaryKMActivity.class);
    }

    @Override
    public Intent createLiveMapIntent() {
        return new Intent(HomeActivity.this, LiveMapActivity.class);
    }

    @Override
    public SubscriptionFragment createMaintenanceDialog(String message) {
        // Delegates to the shared SubscriptionFragmentFactory INSTANCE, passing the message
        // unchanged.
        return SubscriptionFragmentFactory.INSTANCE.create(message);
    }

    @Override
    public Intent createProfileIntent() {
        return new Intent(HomeActivity.this, TravelSummaryActivity.class);
    }

    @Override
    public Intent createVehicleListIntent() {
        // No screen of its own: home's content is the vehicle list, so that default stays on home.
        return null;
    }

    @Override
    public void refreshHome() {

        // The bound toolbar is made the action bar on every refreshHome call, before its title and
        // icon are set.
        setSupportActionBar(getBinding().appBar.toolbarInclude.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.dashboard_titile));
        }

        // Users with ROLE_SCHOOLUSER get a logout icon whose click calls logout(). Everyone else
        // gets the hamburger icon, whose click calls openDrawer(Gravity.START) on the drawer layout.
        if (Authorities.Companion.isAuthorityExist(Authorities.ROLE_SCHOOLUSER.toString())) {
            getBinding().appBar.toolbarInclude.toolbar.setNavigationIcon(R.drawable.logout_icon);
            getBinding().appBar.toolbarInclude.toolbar.setNavigationOnClickListener(view -> navigateBack(HomeActivity.this, view));
        } else {
            getBinding().appBar.toolbarInclude.toolbar.setNavigationIcon(R.drawable.hamburger);
            getBinding().appBar.toolbarInclude.toolbar.setNavigationOnClickListener(view -> closeDrawer(HomeActivity.this, view));
        }

    }

    /**
     * Both helpers are static and take the activity as an explicit parameter; the clicked View is
     * not used.
     */
    private static final void navigateBack(HomeActivity this$0, View v) {
        this$0.logout();
    }

    private static final void closeDrawer(HomeActivity this$0, View v) {
        this$0.getDrawerLayout().openDrawer(Gravity.START);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // Menu visibility is left to the shared AuthVisibility instance, given this activity, a
        // null second argument and the menu.
        AuthVisibility.instance.apply(this, null, menu);
    }

    @Override
    public void onBackPressed() {
        // When isDrawerOpen(Gravity.START) is true on the drawer layout, back only calls closeDrawer(Gravity.START) and
        // goes no further.
        if (getDrawerLayout().isDrawerOpen(Gravity.START)) {
            getDrawerLayout().closeDrawer(Gravity.START);
        } else {
            FragmentManager fragmentManager = getHostFragmentManager();
            // If the fragment manager is null or no fragment carries the "home_fragment" tag, the
            // default back behaviour runs. The activity finishes only when the tagged fragment
            // exists and isVisible() is true.
            Fragment homeTag = fragmentManager != null ? fragmentManager.findFragmentByTag("home_fragment") : null;
            if (homeTag != null && homeTag.isVisible()) {
                // Back from the visible home fragment ends the activity directly instead of
                // running the default handling.
                finish();
            } else {
                super.onBackPressed();
            }
        }

    }
}
