/*
 * Supplies the concrete report screen that ReportFilterFragment2 is built on. The four overridden
 * methods each return an Intent that opens one report activity: travel summary, group KM summary,
 * driving behaviour or status report. The fields carry authority annotations that pair a layout id
 * with the authority values tied to that entry. Instances come from the factory, which puts the
 * vehicle number, type, id, analog flag and mileage into the fragment arguments.
 */
package app.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.visibility.MenuAuthorities;
import app.visibility.ViewAuthorities;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity;
import com.renlavel.gps.tracker.TravelSummary.TravelSummaryActivity;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.report.StatusReportActivity;
import com.renlavel.gps.tracker.util.Constants;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint("NonConstantResourceId")
public final class ReportsFragment extends ReportFilterFragment2 {

    public static final ReportsFragmentFactory Companion = new ReportsFragmentFactory((DefaultConstructorMarker)null);

    /**
     * Each MenuAuthorities annotation names one layout id and a single authority; the field itself
     * is never assigned in this class.
     */
    @MenuAuthorities(
            id = R.id.lnl_driving_behaviour,
            authorities = Authorities.DB_VIOLATION_REPORT_AUTHORITY
    )
    private LinearLayout dbReport;
    /**
     * ViewAuthorities takes several authorities; here both the travel summary and KM summary
     * entries list the no-access and client roles.
     */
    @ViewAuthorities(
            id = R.id.lnl_for_travel_summary,
            authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT}
    )
    private LinearLayout lnlTravelSummary;
    @ViewAuthorities(
            id = R.id.lnl_for_km_summary,
            authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT}
    )
    private LinearLayout lnlnkmsummary;
    @MenuAuthorities(
            id = R.id.lnl_adas,
            authorities = Authorities.ADAS_REPORT_AUTHORITY
    )
    private LinearLayout adasReport;
    @MenuAuthorities(
            id = R.id.lnl_dms,
            authorities = Authorities.DMS_REPORT_AUTHORITY
    )
    private LinearLayout dmsReport;
    /**
     * The three fuel entries share FUEL_VIEW_AUTHORITY, so they all go with the same authority
     * value.
     */
    @MenuAuthorities(
            id = R.id.lnl_fuel_consumed_report,
            authorities = Authorities.FUEL_VIEW_AUTHORITY
    )
    private LinearLayout fillConsumedReport;
    @MenuAuthorities(
            id = R.id.lnl_fill_eject_report,
            authorities = Authorities.FUEL_VIEW_AUTHORITY
    )
    private LinearLayout fillEjectReport;
    @MenuAuthorities(
            id = R.id.lnl_fuel_chart_report,
            authorities = Authorities.FUEL_VIEW_AUTHORITY
    )
    private LinearLayout fuelChartReport;
    @MenuAuthorities(
            id = R.id.lnl_temperature_report,
            authorities = Authorities.TEMPERATURE_VIEW_AUTHORITY
    )
    private LinearLayout tempReport;
    @MenuAuthorities(
            id = R.id.lnl_eLock,
            authorities = Authorities.E_LOCK_AUTHORITY
    )
    private LinearLayout eLockReport;
    @MenuAuthorities(
            id = R.id.lnl_geo_fence,
            authorities = Authorities.GEOFENCE_VIEW_AUTHORITY
    )
    private LinearLayout lnlGeofence;

    /**
     * The context comes from getActivity(), so these intent builders should only be called while
     * the fragment is attached.
     */
    @Override
    public  Intent createTravelSummaryIntent()
    {
        return new Intent(getActivity(), TravelSummaryActivity.class);
    }

    @Override
    public  Intent createLannoLixIntent()
    {
        return new Intent(getActivity(), GroupSummaryKMActivity.class);
    }

    @Override
    public  Intent createDrivingBehaviourIntent()
    {
        return new Intent(getActivity(), DrivingBehaviourActivity.class);
    }

    @Override
    public  Intent createStatusReportIntent()
    {
        return new Intent(getActivity(), StatusReportActivity.class);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static ReportFilterFragment2 create(String vehicleNo, String vehicleType, String vehicleId, boolean analog, double mileage) {
        return Companion.create(vehicleNo, vehicleType, vehicleId, analog, mileage);
    }

    public static final class ReportsFragmentFactory {

        public ReportsFragmentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private ReportsFragmentFactory() {
        }

        /**
         * Readers of the arguments must use these same keys. The first three come from Constants,
         * while "analog" and "mileage" are plain literals.
         */
        public final ReportFilterFragment2 create(String vehicleNo, String vehicleType, String vehicleId, boolean analog, double mileage) {
            ReportFilterFragment2 fragment = new ReportsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.vehicleNoKey, vehicleNo);
            bundle.putString(Constants.vehicleTypeKey, vehicleType);
            bundle.putString(Constants.vehicleIdKey, vehicleId);
            // Stored as a primitive boolean, so a reader that finds no value gets false.
            bundle.putBoolean("analog", analog);
            // Stored as a primitive double; a reader that finds no value gets 0.0.
            bundle.putDouble("mileage", mileage);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
