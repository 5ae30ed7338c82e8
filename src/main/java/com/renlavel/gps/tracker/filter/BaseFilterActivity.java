package com.renlavel.gps.tracker.filter;

import androidx.fragment.app.FragmentManager;

import java.util.HashSet;
import java.util.Set;

import app.home.BaseActivity;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.PrefUtils;

/**
 * Base of the filter screen: keeps its two fragments and the list being chosen from, and stores
 * the choice when the user applies it. From the home screen ("dashboard") a client chooses clients
 * or transporters, which narrows the vehicle list; from a report it chooses vehicles.
 */
public abstract class BaseFilterActivity extends BaseActivity implements SelectableFilterFragment.OnFilterValueListener {
    private String activityName;
    private VehicleFilterFragment vehicleFragment;
    private UserInfoFilterFragment userInfoFragment;
    private String filterValue;

    public abstract void setFragmentManager(FragmentManager fragmentManager);

    public abstract FragmentManager getFilterFragmentManager();

    public abstract Set getSelectedItems();

    public abstract boolean isSelectAllChecked();

    public abstract void onUserSelected(String str);

    public final String getActivityName() {
        return activityName;
    }

    public final void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public final VehicleFilterFragment getVehicleFragment() {
        return vehicleFragment;
    }

    public final void setVehicleFragment(VehicleFilterFragment vehicleFragment) {
        this.vehicleFragment = vehicleFragment;
    }

    public final void setUserInfoFragment(UserInfoFilterFragment userInfoFragment) {
        this.userInfoFragment = userInfoFragment;
    }

    public final TransporterFilterFragment getTransporterFragment() {
        return userInfoFragment;
    }

    /**
     * The list picked on the left (client, transporter or vehicles) is remembered, then shown.
     */
    @Override
    public void onFilterValueChanged(String str) {
        filterValue = str;
        onUserSelected(str);
    }

    /**
     * Applies the choice and closes with RESULT_OK, so the home screen rebuilds its list. Clients
     * chosen bring all their transporters with them.
     */
    public final void showGroupReportMenu() {
        Set<String> selected = getSelectedItems();
        if (selected == null) {
            selected = new HashSet<>();
        }
        boolean allSelected = isSelectAllChecked();
        if ("vehicles".equals(filterValue)) {
            PrefUtils.Companion.setSelectedOuidsForFilterReport(selected);
        } else if (getString(R.string.filter_Client).equals(filterValue)) {
            PrefUtils.Companion.setSelectedClientSet(selected);
            PrefUtils.Companion.setAllClientSelected(allSelected);
            TransporterFilterFragment transporterFragment = getTransporterFragment();
            if (transporterFragment != null) {
                PrefUtils.Companion.setSelectedTransporterKey(transporterFragment.expandToTransporters(selected));
            }
            PrefUtils.Companion.setAllTransporterSelected(allSelected);
        } else if (getString(R.string.filter_transpoter).equals(filterValue)) {
            PrefUtils.Companion.setSelectedTransporterKey(selected);
            PrefUtils.Companion.setAllTransporterSelected(allSelected);
        }
        setResult(RESULT_OK);
        finish();
    }
}
