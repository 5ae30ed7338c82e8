/*
 * Shows a driver assignment report as two side-by-side RecyclerViews, a serial-number column and
 * the report body, both filled from the same list delivered by a ReportViewModel. onCreate
 * inflates the binding, wires both adapters, registers LiveData observers, requests data and then
 * links the two lists' scrolling. Each SUCCESS response hands one list to the activity and to both
 * adapters, so row positions in the two columns match. The two scrolling flags are shared by the
 * pair of scroll listeners. getBinding and getSerialNumberAdapter throw if they are read before
 * onCreate has set their fields.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SnoScreenBindingBase;
import app.report.DriverAssignmentAdapter;
import app.report.DriverReportAdapter;
import app.report.ReportBaseActivity;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class DriverAssignmentReport extends DriverAssignmentReportBase {
    /**
     * Set once in onCreate. It is read through getBinding, which throws while this is still null.
     */
    public SnoScreenBindingBase binding;
    /**
     * Adapter for the left serial-number column. It always receives the same list as
     * reportAdapter, so row n in one column lines up with row n in the other.
     */
    public DriverAssignmentAdapter serialNumberAdapter;

    /**
     * Null until onCreate runs, which is why every use goes through a null check on
     * getReportAdapter.
     */
    private DriverReportAdapter reportAdapter;

    /**
     * Set by the report list's listener just before it mirrors a scroll onto the serial list. The
     * serial list's listener sees it, does not mirror back, and clears it.
     */
    private boolean scrollingA = false;
    /**
     * The same handshake in the opposite direction: set by the serial list's listener and cleared
     * by the report list's listener.
     */
    private boolean scrollingB = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored before setContentView and before any getBinding call;
        // otherwise getBinding throws.
        setBinding(SnoScreenBindingBase.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        getBinding().reportRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reportAdapter = new DriverReportAdapter(this, getVehicleNumber());
        setSerialNumberAdapter(new DriverAssignmentAdapter(this));
        getBinding().serialNumberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().reportRecyclerView.setAdapter(reportAdapter);
        getBinding().serialNumberRecyclerView.setAdapter(getSerialNumberAdapter());
        // The view model must exist before observeViewModel, which reads it through getViewModel.
        setViewModel(new ViewModelProvider(this).get(ReportViewModel.class));
        setUpActionBar(getBinding().tl.myToolbar, getString(R.string.driver_assignment_report));
        // Observers are registered before the first load, and the results of loadData are handled
        // through them.
        observeViewModel();
        loadData(false);
        // A tap on the filter button repeats the same loadData(false) call used at startup.
        getBinding().filterButton.setOnClickListener(view -> onFilterClick(view));
        attachScrollSync();
    }

    private void onFilterClick(View view) {
        loadData(false);

    }

    // Keeps both lists scrolled together; the flags stop a mirrored scroll from echoing back.
    private void attachScrollSync() {
        getBinding().reportRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // Example: the user drags the report list by dy=30. scrollingB is false, so
                // scrollingA is set and the serial list scrolls by 30. The serial list's callback
                // for that mirrored scroll sees scrollingA, skips scrolling back, and resets
                // scrollingA.
                if (!scrollingB) {
                    scrollingA = true;
                    getBinding().serialNumberRecyclerView.scrollBy(dx, dy);
                }
                scrollingB = false;
            }
        });


        getBinding().serialNumberRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // Mirror of the report list's logic. A scroll started on the serial column is
                // copied to the report list unless it is itself the echo of a mirrored scroll.
                if (!scrollingA) {
                    scrollingB = true;
                    getBinding().reportRecyclerView.scrollBy(dx, dy);
                }
                scrollingA = false;
            }
        });
    }


    private void observeViewModel() {

        // ScrollSyncObserver adapts this Function1 to a LiveData Observer, so each emitted
        // ViewModelsResponse reaches onResponse.
        getViewModel().getSearchResultData().observe(this, new ScrollSyncObserver(new Function1<ViewModelsResponse, Unit>() {
            @Override
            public Unit invoke(ViewModelsResponse response) {
                onResponse(response);
                return Unit.INSTANCE;
            }

            public final void onResponse(ViewModelsResponse response) {
                // Only LOADING, SUCCESS and ERROR are handled; any other state leaves the screen
                // unchanged.
                switch (response.getState()) {
                    case LOADING:
                        getLoadingAnimation().show();

                        break;

                    case SUCCESS:
                        getBinding().tl.myToolbar.setSubtitle(getVehicleNumber());
                        getLoadingAnimation().hide();

                        // Stays null when the response has no ApiResponseModel or its data is
                        // null. Both cases fall into the empty branch below.
                        List data = null;
                        ApiResponseModel snoResponseModel = response.getApiResponseModel();
                        if (snoResponseModel != null) {
                            data = (List) snoResponseModel.getData();
                        }

                        // Null and empty data are treated alike. The header and totals are hidden,
                        // the empty-state view is shown, and the activity list and both adapters
                        // each get a fresh empty list.
                        if (data == null || data.isEmpty()) {
                            getBinding().tableHeaderBinding.getRoot().setVisibility(View.GONE);
                            getBinding().emptyStateBinding.getRoot().setVisibility(View.VISIBLE);
                            getBinding().totalsLayout.setVisibility(View.GONE);
                            setDriverList(new ArrayList<>());
                            DriverReportAdapter snoReportAdapter = getReportAdapter();
                            if (snoReportAdapter != null) {
                                snoReportAdapter.setDriverList(new ArrayList<>());
                            }
                            getSerialNumberAdapter().setDriverList(new ArrayList<>());
                        } else {
                            getBinding().tableHeaderBinding.getRoot().setVisibility(View.VISIBLE);
                            getBinding().emptyStateBinding.getRoot().setVisibility(View.GONE);
                            getBinding().totalsLayout.setVisibility(View.VISIBLE);
                            setDriverList(data);
                            // Both columns jump to the top together. Resetting only one of them
                            // would leave rows misaligned until the user scrolls.
                            getBinding().reportRecyclerView.scrollToPosition(0);
                            getBinding().serialNumberRecyclerView.scrollToPosition(0);
                            DriverReportAdapter snoReportAdapter = getReportAdapter();
                            if (snoReportAdapter != null) {
                                snoReportAdapter.setDriverList(data);
                            }
                            // The same data instance is shared by the activity and both adapters.
                            getSerialNumberAdapter().setDriverList(data);
                        }

                        // Both adapters are refreshed after either branch, so the empty and
                        // non-empty cases redraw the same way.
                        DriverReportAdapter snoReportAdapter = getReportAdapter();
                        if (snoReportAdapter != null) {
                            snoReportAdapter.notifyDataSetChanged();
                        }
                        getSerialNumberAdapter().notifyDataSetChanged();
                        break;

                    case ERROR:
                        getLoadingAnimation().hide();
                        // Passes the exception from the error model, or null when the response
                        // carries no error model.
                        handleApiError(response.getApiErrorModel() != null ? response.getApiErrorModel().getException() : null);
                        break;
                }
            }
        }));
        // Each change in the filter-open state is forwarded unchanged to setFilterOpen.
        getFilterOpenData().observe(this, new ScrollSyncObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean open) {
                onFilterOpenChanged(open);
                return Unit.INSTANCE;
            }

            public final void onFilterOpenChanged(Boolean open) {
                setFilterOpen(open);
            }
        }));
    }

    /**
     * Works like a Kotlin lateinit property: reading it before setBinding throws
     * UninitializedPropertyAccessException naming "binding".
     */
    public final SnoScreenBindingBase getBinding() {
        SnoScreenBindingBase value = this.binding;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return value;
    }

    public final DriverReportAdapter getReportAdapter() {
        return this.reportAdapter;
    }

    /**
     * Throws UninitializedPropertyAccessException naming "snAdapter" if read before
     * setSerialNumberAdapter.
     */
    public final DriverAssignmentAdapter getSerialNumberAdapter() {
        DriverAssignmentAdapter value = this.serialNumberAdapter;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snAdapter");
        }
        return value;
    }

    /**
     * Rejects null through checkNotNullParameter, so the field is never reset to null through this
     * setter.
     */
    public final void setBinding(SnoScreenBindingBase binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setSerialNumberAdapter(DriverAssignmentAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.serialNumberAdapter = adapter;
    }
}
