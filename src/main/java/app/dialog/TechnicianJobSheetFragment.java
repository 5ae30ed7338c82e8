/*
 * Shows the technician list for one job-sheet page. It asks the host TechnicianJobSheetActivity
 * for technicians filtered by this page's status and pushes the result into a TechnicianAdapter.
 * The list reloads whenever the shared TechnicianViewModel reports a SUCCESS response and whenever
 * setStatus changes the filter. Tapping a row opens a JobDetailsDialog that is handed this
 * fragment, and onJobCompleted asks the view model to fetch technicians again.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.TechnicianJobSheetBinding;
import app.listener.JobCompletionListener;

import kotlin.collections.CollectionsKt;

import com.renlavel.gps.tracker.enums.TechnicianJobSheetStatus;
import com.renlavel.gps.tracker.model.TechnicianData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.technician.TechnicianJobSheetActivity;
import com.renlavel.gps.tracker.technician.TechnicianViewModel;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TechnicianJobSheetFragment extends HiltListFragment implements JobCompletionListener {

    private final TechnicianViewModel viewModel;
    private TechnicianAdapter adapter;
    public TechnicianJobSheetBinding binding;
    /**
     * The status filter passed to filterTechnicians; it starts at ALL.
     */
    private TechnicianJobSheetStatus status;

    public TechnicianJobSheetFragment(TechnicianViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        status = TechnicianJobSheetStatus.ALL;
    }

    /**
     * Static entry point that the response handler uses to reload a given fragment's list.
     */
    public static void refresh(TechnicianJobSheetFragment this$0) {
        this$0.loadTechnicians();
    }

    private void loadTechnicians() {
        FragmentActivity host = getActivity();
        // If getActivity is null or is not a TechnicianJobSheetActivity, no filtering happens and
        // the list is set to empty.
        final TechnicianJobSheetActivity activity = (host instanceof TechnicianJobSheetActivity) ? (TechnicianJobSheetActivity) host : null;
        // Always filters with an empty search string, so only status narrows the list.
        List<TechnicianData> filteredList =
                (activity != null) ? activity.filterTechnicians("", status) : null;

        // No activity or no result: show an empty list.
        if (filteredList == null) filteredList = CollectionsKt.emptyList();
        updateAdapter(filteredList, "");
    }


    /**
     * Must run after onCreateView, since getViewLifecycleOwner throws while no view exists; tying
     * the observer to the view's lifecycle stops delivery once the view is destroyed.
     */
    private void observeViewModel() {
        LiveData technicianResponses = viewModel.getTechnicianResponses();
        LifecycleOwner owner = getViewLifecycleOwner();

        final class ResponseHandler extends Lambda implements Function1 {
            ResponseHandler() {
                super(1);
            }

            public final void handleResponse(ViewModelsResponse response) {
                // Only SUCCESS triggers a reload; every other state is ignored and leaves the
                // current rows on screen.
                switch (response.getState()) {
                    case SUCCESS: {
                        refresh(TechnicianJobSheetFragment.this);
                        break;
                    }
                    default: {
                        break;
                    }

                }
            }

            @Override
            public Object invoke(Object o) {
                // Kotlin function entry point; the cast expects the LiveData to carry
                // ViewModelsResponse values.
                handleResponse((ViewModelsResponse) o);
                return Unit.INSTANCE;
            }
        }

        ResponseHandler responseHandler = new ResponseHandler();
        // FunctionObserver lets this Kotlin-style function serve as the LiveData observer.
        technicianResponses.observe(owner, new FunctionObserver(responseHandler));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        View inflate = inflater.inflate(co.tbtrack.gps.R.layout.fragment_job_sheet, container, false);
        TechnicianJobSheetBinding binding = TechnicianJobSheetBinding.bind(inflate);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        // Must be stored before getBinding is used, because getBinding throws until this runs.
        setBinding(binding);
        RelativeLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        final class TechnicianClickHandler extends Lambda implements Function1 {
            TechnicianClickHandler() {
                super(1);
            }

            public final void handleTechnicianSelected(TechnicianData technicianData) {
                Intrinsics.checkNotNullParameter(technicianData, "technicianData");
                // Shown on the parent fragment manager under a fixed tag, with this fragment
                // passed in as the JobCompletionListener it implements.
                new JobDetailsDialog(technicianData, TechnicianJobSheetFragment.this).show(TechnicianJobSheetFragment.this.getParentFragmentManager(), "TechnicianDetailsDialog");
            }

            @Override
            public Object invoke(Object o) {
                handleTechnicianSelected((TechnicianData) o);
                return Unit.INSTANCE;
            }
        }

        TechnicianClickHandler clickHandler = new TechnicianClickHandler();
        // The adapter exists only from here on, so updateAdapter calls made before onViewCreated
        // are dropped.
        adapter = new TechnicianAdapter(clickHandler);
        // Registered after the adapter is created, so any reload the observer triggers has an
        // adapter to fill.
        observeViewModel();

        // getContext here returns the wrapped context set up by HiltListFragment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onJobCompleted() {
        // Only asks the view model to refetch; the rows change only if technicianResponses later
        // reports SUCCESS.
        viewModel.fetchTechnicians();
    }

    public final TechnicianJobSheetBinding getBinding() {
        TechnicianJobSheetBinding technicianJobSheetBinding = binding;
        if (technicianJobSheetBinding != null) {
            return technicianJobSheetBinding;
        }
        // Throws Kotlin's UninitializedPropertyAccessException when called before onCreateView, so
        // the return null that follows is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(TechnicianJobSheetBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void updateAdapter(List data, String searchedString) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(searchedString, "searchedString");

        // Before onViewCreated the adapter is null and this data is not kept; for example, a
        // setStatus call made before the view exists filters the list but shows nothing.
        if (adapter != null) {
            adapter.updateData(data, searchedString);
        }
    }

    /**
     * Changes the filter and reloads at once; switching from ALL to another status refilters
     * through the host activity with an empty search.
     */
    public final void setStatus(TechnicianJobSheetStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        loadTechnicians();
    }
}
