/*
 * Shows a technician dashboard with vehicle counts by status above a filterable vehicle list.
 * onCreateView inflates and stores the binding. onViewCreated passes the recycler view and refresh
 * layout to the inherited setters and wires the eight status tiles to onClick. Each list passed to
 * showVehicles is counted and written to the tiles, and tapping a tile sets a status filter on the
 * adapter that setListEnabled installed most recently.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.binding.DashboardBinding;
import app.screens.SwipeToDeleteCallback;
import app.tracker.vehicles.VehicleListAdapter;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.view.EmptyRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class DashboardFragment extends HiltNavFragment  {
    /**
     * Stays null until onCreateView calls setBinding, and reading it through getBinding before
     * then throws.
     */
    public DashboardBinding binding;

    /**
     * Call only after getVehicleStatusCount() has counted the current list. The counts are turned into
     * strings first because TextView.setText(int) treats an int as a string resource id.
     */
    public final void updateCounts() {
        DashboardBinding binding = getBinding();
        binding.tvTotal.setText("" + getVehicleStatusCount().getTotal());
        binding.tvOverspeed.setText("" + getVehicleStatusCount().getOverspeed());
        binding.tvRunning.setText("" + getVehicleStatusCount().getRunning());
        binding.tvIdle.setText("" + getVehicleStatusCount().getIdle());
        binding.tvStop.setText("" + getVehicleStatusCount().getStop());
        binding.tvUnr.setText("" + getVehicleStatusCount().getUnr());
        binding.tvNoData.setText("" + getVehicleStatusCount().getNoData());
        binding.tvInactive.setText("" + getVehicleStatusCount().getInactive());

    }



    @Override
    public void setListEnabled(boolean z) {
        // requireActivity throws if the fragment is not attached, so this must run while attached.
        FragmentActivity activityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activityRequireActivity, "requireActivity()");
        TextView noRecordFound = getBinding().noRecordFound.getRoot();
        Intrinsics.checkNotNullExpressionValue(noRecordFound, "binding.noRecordFound.root");
        // Each call replaces the adapter with a new one that receives z as its list-enabled flag.
        // Building it needs the binding's noRecordFound view, so the binding must already be set.
        setVehicleListAdapter(new VehicleAdapter(activityRequireActivity, z, noRecordFound));
        if (StringsKt.equals("tbtrackco", "nbtrak", true)){
            // The callback gets this fragment and the adapter just installed, and the helper
            // attaches to the recycler view registered in onViewCreated.
            VehicleListAdapter vehiclesListAdapter = getVehicleListAdapter();
            SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this, vehiclesListAdapter);
            new ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(getRecyclerView());

        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        DashboardBinding dashboardBindingInflate = DashboardBinding.bind(inflater.inflate(R.layout.fragment_technician_dashboard, container, false));
        Intrinsics.checkNotNullExpressionValue(dashboardBindingInflate, "bind(view)");
        // Stored before anything else calls getBinding, which would otherwise throw.
        setBinding(dashboardBindingInflate);

        CoordinatorLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void showVehicles(List list) {
        super.showVehicles(list);
        // Counts the same list the parent just received. The cast requires callers to pass an
        // ArrayList, or it throws ClassCastException.
        getVehicleStatusCount().doStateCount((ArrayList<VehicleData>) list);
        updateCounts();
    }

    @Override
    public void onAction() {
        // Acts on whichever adapter setListEnabled installed last.
        getVehicleListAdapter().resetFilter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getBinding works here because onCreateView runs before onViewCreated. The recycler view,
        // refresh layout and click listeners are all set before super.onViewCreated runs.
        EmptyRecyclerView emptyRecyclerView = getBinding().rvVehicleList;
        Intrinsics.checkNotNullExpressionValue(emptyRecyclerView, "binding.rvVehicleList");
        setRecyclerView(emptyRecyclerView);
        setSwipeRefreshLayout(getBinding().refreshLayout);
        setClickListeners();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismissed(boolean isEnabled) {
        handleDismissed(isEnabled);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The All tile unfreezes the snapshot and clears the status filter. Every other tile
        // freezes the snapshot and filters on one status, with the No Data tile using
        // VehicleStatus.NEW. Each case sets both values before applyFilter, and clicks from other
        // views reach default and do nothing.
        switch (v.getId()) {
            case R.id.fl_all:
                getVehicleListAdapter().setFreezeSnapshot(false);
                getVehicleListAdapter().setStatusFilter(null);
                getVehicleListAdapter().applyFilter();
                return;
            case R.id.fl_idle:
                getVehicleListAdapter().setFreezeSnapshot(true);
                getVehicleListAdapter().setStatusFilter(VehicleStatus.IDLE);
                getVehicleListAdapter().applyFilter();
                return;
            case R.id.fl_inactive:
                getVehicleListAdapter().setFreezeSnapshot(true);
                getVehicleListAdapter().setStatusFilter(VehicleStatus.INACTIVE);
                getVehicleListAdapter().applyFilter();
                return;
            case R.id.fl_nodata:
                getVehicleListAdapter().setFreezeSnapshot(true);
                getVehicleListAdapter().setStatusFilter(VehicleStatus.NEW);
                getVehicleListAdapter().applyFilter();
                return;
            case R.id.fl_overspeed:
                getVehicleListAdapter().setFreezeSnapshot(true);
                getVehicleListAdapter().setStatusFilter(VehicleStatus.OVERSPEED);
                getVehicleListAdapter().applyFilter();
                return;
            case R.id.fl_running:
                getVehicleListAdapter().setFreezeSnapshot(true);
                getVehicleListAdapter().setStatusFilter(VehicleStatus.RUNNING);
                getVehicleListAdapter().applyFilter();
                return;
            case R.id.fl_stop:
                getVehicleListAdapter().setFreezeSnapshot(true);
                getVehicleListAdapter().setStatusFilter(VehicleStatus.STOPPED);
                getVehicleListAdapter().applyFilter();
                return;
            case R.id.fl_unr:
                getVehicleListAdapter().setFreezeSnapshot(true);
                getVehicleListAdapter().setStatusFilter(VehicleStatus.UNREACHABLE);
                getVehicleListAdapter().applyFilter();
                return;
            default:
                return;
        }
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException if setBinding has not
     * run yet.
     */
    public final DashboardBinding getBinding() {
        DashboardBinding dashboardBinding = this.binding;
        if (dashboardBinding != null) {
            return dashboardBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * This fragment is the single listener for all eight tiles, and onClick tells them apart by
     * view id. It needs the binding, so onViewCreated calls it.
     */
    public final void setClickListeners() {
        DashboardBinding binding = getBinding();
        binding.flAll.setOnClickListener(this);
        binding.flOverspeed.setOnClickListener(this);
        binding.flRunning.setOnClickListener(this);
        binding.flIdle.setOnClickListener(this);
        binding.flStop.setOnClickListener(this);
        binding.flUnr.setOnClickListener(this);
        binding.flNodata.setOnClickListener(this);
        binding.flInactive.setOnClickListener(this);
    }


    /**
     * Rejects null, so the binding can only change from unset to a real value.
     */
    public final void setBinding(DashboardBinding dashboardBinding) {
        Intrinsics.checkNotNullParameter(dashboardBinding, "<set-?>");
        this.binding = dashboardBinding;
    }



}
