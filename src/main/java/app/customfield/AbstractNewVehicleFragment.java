/*
 * Abstract base fragment that inflates a fixed layout and fetches the add-vehicle view model once
 * its view exists. It holds UI references and helpers that subclasses set and read through plain
 * getters and setters: a list, an empty-state view, a search box, a text view, a date listener, a
 * calendar and a tooltip manager. Nothing in this class fills them. The view model is set in
 * onViewCreated, so getViewModel must not be called before that callback or it throws.
 */
package app.customfield;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.newVehicle.AddVehicleViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

import com.tomergoldst.tooltips.ToolTipsManager;

public abstract class AbstractNewVehicleFragment extends BaseHiltFragment implements View.OnClickListener {
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener dateListener;
    private ListView listView;
    private View noRecordFound;
    private ToolTipsManager sheet;
    private SearchView searchView;
    private TextView textView;
    /**
     * Public but null until onViewCreated runs; read it through getViewModel, which throws rather
     * than returning null.
     */
    public AddVehicleViewModel viewModel;

    public final ListView getListView() {
        return this.listView;
    }

    public final void setListView(ListView listView) {
        this.listView = listView;
    }

    public final View getNoRecordFound() {
        return this.noRecordFound;
    }

    public final void setNoRecordFound(View noRecordFound) {
        this.noRecordFound = noRecordFound;
    }

    public final DatePickerDialog.OnDateSetListener getDateListener() {
        return this.dateListener;
    }

    public final void setDateListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.dateListener = onDateSetListener;
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    public final void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public final ToolTipsManager getSheet() {
        return this.sheet;
    }

    public final void setSheet(ToolTipsManager infoDialogFragment) {
        this.sheet = infoDialogFragment;
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    public final SearchView getSearchView() {
        return this.searchView;
    }

    public final void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_abstract_new_vehicle, viewGroup, false);
    }

    public final AddVehicleViewModel getViewModel() {
        AddVehicleViewModel addVehicleViewModel = this.viewModel;
        if (addVehicleViewModel != null) {
            return addVehicleViewModel;
        }
        // Throws Kotlin's uninitialized-property exception naming viewModel, so the return below
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(AddVehicleViewModel viewModel) {
        // Null is rejected here, so once set the field stays non-null.
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A provider scoped to this fragment returns the same instance on later calls while the
        // fragment's store lives, for example across configuration changes. It builds the instance
        // with the default factory that BaseHiltFragment overrides.
        setViewModel((AddVehicleViewModel) new ViewModelProvider(this).get(AddVehicleViewModel.class));
    }
}
