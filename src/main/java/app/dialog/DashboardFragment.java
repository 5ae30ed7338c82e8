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

/**
 * Dashboard screen: a vehicle list plus one count tile per status. Tapping a tile filters the list
 * by that status.
 */
public final class DashboardFragment extends HiltNavFragment  {
    public DashboardBinding binding;

    /**
     * Call only after getVehicleStats() has counted the current list. The counts are turned into
     * strings first because TextView.setText(int) treats an int as a string resource id.
     */
    public final void updateCounts() {
        DashboardBinding binding = getBinding();
        binding.tvTotal.setText("" + getVehicleStats().getTotal());
        binding.tvOverspeed.setText("" + getVehicleStats().getOverspeed());
        binding.tvRunning.setText("" + getVehicleStats().getRunning());
        binding.tvIdle.setText("" + getVehicleStats().getIdle());
        binding.tvStop.setText("" + getVehicleStats().getStop());
        binding.tvUnr.setText("" + getVehicleStats().getUnr());
        binding.tvNoData.setText("" + getVehicleStats().getNoData());
        binding.tvInactive.setText("" + getVehicleStats().getInactive());

    }



    /**
     * Each call builds a new adapter, which drops any filter set on the previous one.
     */
    @Override
    public void setListEnabled(boolean z) {
        FragmentActivity activityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activityRequireActivity, "requireActivity()");
        TextView noRecordFound = getBinding().noRecordFound.getRoot();
        Intrinsics.checkNotNullExpressionValue(noRecordFound, "binding.noRecordFound.root");
        setVehicleAdapter(new VehicleAdapter(activityRequireActivity, z, noRecordFound));
        if (StringsKt.equals("tbtrackco", "nbtrak", true)){
            VehicleListAdapter vehiclesListAdapter = getVehicleAdapter();
            SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this, vehiclesListAdapter);
            new ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(getRecyclerView());

        }

    }



    /**
     * The binding is stored before anything reads it. getBinding() throws until this has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DashboardBinding dashboardBindingInflate = DashboardBinding.bind(inflater.inflate(R.layout.fragment_technician_dashboard, container, false));
        Intrinsics.checkNotNullExpressionValue(dashboardBindingInflate, "bind(view)");
        setBinding(dashboardBindingInflate);

        CoordinatorLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * The order matters. The base class shows the list first, then the stats are recounted, then
     * the tiles are refreshed. The list must be an ArrayList, or the cast throws
     * ClassCastException.
     */
    @Override
    public void showVehicles(List list) {
        super.showVehicles(list);
        getVehicleStats().doStateCount((ArrayList<VehicleData>) list);
        updateCounts();
    }

    @Override
    public void onRefresh2() {
        getVehicleAdapter().resetFilter();
    }

    /**
     * The recycler, refresh layout and click listeners are set before super.onViewCreated, so they
     * are already in place when it runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        EmptyRecyclerView emptyRecyclerView = getBinding().rvVehicleList;
        Intrinsics.checkNotNullExpressionValue(emptyRecyclerView, "binding.rvVehicleList");
        setRecyclerView(emptyRecyclerView);
        setRefreshLayout(getBinding().refreshLayout);
        setClickListeners();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismissed(boolean isEnabled) {
        handleDismissed(isEnabled);
    }

    /**
     * "All" clears the status filter and unfreezes the snapshot. Every other tile freezes the
     * snapshot and filters by one status. The "no data" tile maps to VehicleStatus.NEW. Unknown
     * ids are ignored.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            case R.id.fl_all:
                getVehicleAdapter().setFreezeSnapshot(false);
                getVehicleAdapter().setStatusFilter(null);
                getVehicleAdapter().applyFilter();
                return;
            case R.id.fl_idle:
                getVehicleAdapter().setFreezeSnapshot(true);
                getVehicleAdapter().setStatusFilter(VehicleStatus.IDLE);
                getVehicleAdapter().applyFilter();
                return;
            case R.id.fl_inactive:
                getVehicleAdapter().setFreezeSnapshot(true);
                getVehicleAdapter().setStatusFilter(VehicleStatus.INACTIVE);
                getVehicleAdapter().applyFilter();
                return;
            case R.id.fl_nodata:
                getVehicleAdapter().setFreezeSnapshot(true);
                getVehicleAdapter().setStatusFilter(VehicleStatus.NEW);
                getVehicleAdapter().applyFilter();
                return;
            case R.id.fl_overspeed:
                getVehicleAdapter().setFreezeSnapshot(true);
                getVehicleAdapter().setStatusFilter(VehicleStatus.OVERSPEED);
                getVehicleAdapter().applyFilter();
                return;
            case R.id.fl_running:
                getVehicleAdapter().setFreezeSnapshot(true);
                getVehicleAdapter().setStatusFilter(VehicleStatus.RUNNING);
                getVehicleAdapter().applyFilter();
                return;
            case R.id.fl_stop:
                getVehicleAdapter().setFreezeSnapshot(true);
                getVehicleAdapter().setStatusFilter(VehicleStatus.STOPPED);
                getVehicleAdapter().applyFilter();
                return;
            case R.id.fl_unr:
                getVehicleAdapter().setFreezeSnapshot(true);
                getVehicleAdapter().setStatusFilter(VehicleStatus.UNREACHABLE);
                getVehicleAdapter().applyFilter();
                return;
            default:
                return;
        }
    }

    /**
     * Throws if called before onCreateView has set the binding. The final return is never reached.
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
     * This fragment is the listener for all eight tiles. Each tile id must have a matching case in
     * onClick.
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


    public final void setBinding(DashboardBinding dashboardBinding) {
        Intrinsics.checkNotNullParameter(dashboardBinding, "<set-?>");
        this.binding = dashboardBinding;
    }



}
