/*
 * Adapts the home dashboard: extends HomeActivity and sends the reports action to the fuel summary
 * screen. Thirteen MenuItem fields each carry an annotation pairing a menu or navigation id with
 * Authorities values. This class never assigns or reads those fields; all their data lives in the
 * MenuAuthorities and ViewAuthorities annotations.
 */
package com.renlavel.gps.tracker.dashboard;

import android.content.Intent;
import android.view.MenuItem;

import co.tbtrack.gps.R;

import app.visibility.MenuAuthorities;
import app.visibility.ViewAuthorities;

import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity;
import com.renlavel.gps.tracker.home.HomeActivity;

public final class TBHomeActivity extends HomeActivity {

    /**
     * Five menu items use BASIC_CLIENT_REPORTS_AUTHORITY: the coin attachment, coin distribution,
     * coin expiry, subscription expired and subscription changed reports.
     */
    @MenuAuthorities(
            authorities = {
                    Authorities.BASIC_CLIENT_REPORTS_AUTHORITY
            },
            id = R.id.coin_attachment_report
    )
    private MenuItem coinAttachmentReport;

    @MenuAuthorities(
            authorities = {
                    Authorities.BASIC_CLIENT_REPORTS_AUTHORITY
            },
            id = R.id.coin_distribution_report
    )
    private MenuItem coindistributionReport;

    /**
     * Each ViewAuthorities entry lists a *_NO_ACCESS value; all of them except settings pair it
     * with ROLE_CLIENT.
     */
    @ViewAuthorities(authorities = {
            Authorities.DRIVER_NO_ACCESS, Authorities.ROLE_CLIENT
    }, id = R.id.nav_driver_list)
    private MenuItem driverList;

    @MenuAuthorities(
            authorities = {
                    Authorities.ROLE_CLIENT
            },
            id = R.id.vehicle_log_report
    )
    private MenuItem vehicleLog;

    @ViewAuthorities(authorities = {
            Authorities.SETTING_NO_ACCESS
    }, id = R.id.nav_settings)
    private MenuItem settings;

    @MenuAuthorities(
            authorities = {
                    Authorities.TICKET_RAISE_AUTHORITY
            },
            id = R.id.nav_raise_ticket
    )
    private MenuItem raiseTicket;

    @MenuAuthorities(
            authorities = {
                    Authorities.ROLE_CLIENT
            },
            id = R.id.nav_ans_ticket
    )
    private MenuItem ansTicket;

    @ViewAuthorities(
            authorities = {
                    Authorities.REPORTS_NO_ACCESS,
                    Authorities.ROLE_CLIENT
            },
            id = R.id.travel_summary_report
    )
    private MenuItem menuItemTravelSummary;

    /**
     * menuItemLannoLixRT is bound to the distance summary report id and carries the same two
     * authorities as the travel summary item.
     */
    @ViewAuthorities(authorities = {
            Authorities.REPORTS_NO_ACCESS,
            Authorities.ROLE_CLIENT
    }, id = R.id.distance_summary_report)
    private MenuItem menuItemLannoLixRT;

    /**
     * The only item here tied to ROLE_TRANSPORTER.
     */
    @MenuAuthorities(
            authorities = {
                    Authorities.ROLE_TRANSPORTER
            },
            id = R.id.nav_subscription_due_date
    )
    private MenuItem subscriptionDueDate;

    @MenuAuthorities(
            authorities = {
                    Authorities.BASIC_CLIENT_REPORTS_AUTHORITY
            },
            id = R.id.coin_expiry_report
    )
    private MenuItem expiringCoinReport;

    @MenuAuthorities(
            authorities = {
                    Authorities.BASIC_CLIENT_REPORTS_AUTHORITY
            },
            id = R.id.subscription_expired_report
    )
    private MenuItem subscriptionExpiredReport;

    @MenuAuthorities(
            authorities = {
                    Authorities.BASIC_CLIENT_REPORTS_AUTHORITY
            },
            id = R.id.subscription_changed_report
    )
    private MenuItem subscriptionChangedReport;

    /**
     * Overrides HomeActivity's reports hook, so the reports action opens FuelSummaryActivity with
     * no extras.
     */
    @Override
    public Intent createReportsIntent() {
        return new Intent(this, FuelSummaryActivity.class);
    }

}
