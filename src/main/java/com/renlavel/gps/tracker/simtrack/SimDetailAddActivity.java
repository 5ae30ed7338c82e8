/*
 * Screen for registering a mobile SIM against a vehicle. onCreate inflates the layout, marks the
 * three required labels and gets the view model, then wires the toolbar, operator spinner and save
 * button. Pressing save validates the SIM and vehicle numbers, builds a SimDetail with a nested
 * mobile device, and hands it to the view model. An observer on the add response shows or hides
 * the loading animation and routes errors to handleApiException. Choosing any options menu item
 * leaves for the schedule screen.
 */
package com.renlavel.gps.tracker.simtrack;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import androidx.core.content.ContextCompat;

import androidx.lifecycle.ViewModelProvider;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.SimOperatorTypes;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.SimDetail;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.PrefUtils;

import databinding.SimDetailAddBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimDetailAddActivity extends SimDetailAddActivityBase implements View.OnClickListener {
    public SimDetailAddBinding binding;
    public SimTrackViewModel viewModel;

    private final void setupOperatorSpinner() {
        // The spinner's items are the operator UI values, and submitSimDetail later sends the
        // selected item's text as the operator.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, SimOperatorTypes.Companion.getAllUiValues());
        getBinding().operatorSpinner.setAdapter(adapter);
    }

    private final void observeViewModel() {
        // Handles each add-SIM response. LOADING shows the animation and SUCCESS only hides it,
        // staying on this screen. ERROR hides it and passes the exception to handleApiException,
        // or null when the response has no error model.
        final class ResponseHandler extends Lambda implements Function1 {
            ResponseHandler() {
                super(1);
            }

            public final void onResponse(ViewModelsResponse response) {
                State state = response.getState();
                switch (state) {
                    case LOADING:
                        SimDetailAddActivity.this.getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        SimDetailAddActivity.this.getLoadingAnimation().hide();
                        break;
                    case ERROR: {
                        SimDetailAddActivity.this.getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        SimDetailAddActivity.this.handleApiException(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public Object invoke(Object obj) {
                onResponse((ViewModelsResponse) obj);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getAddSimResponse().observe(this, new SimDetailAddFunctionObserver(new ResponseHandler()));
    }

    /**
     * Checks the SIM number first, then the vehicle number, and stops with one toast at the first
     * empty field. Only zero-length text counts as empty, so a field holding spaces passes.
     */
    private final void submitSimDetail() {
        SimDetail simDetail = new SimDetail();
        String obj = getBinding().simNoInput.getText().toString();
        String obj2 = getBinding().vehicleNoInput.getText().toString();
        if (TextUtils.isEmpty(obj)) {
            Toast.makeText(this, getResources().getString(R.string.enter_sim_no), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(obj2)) {
            Toast.makeText(this, getResources().getString(R.string.vehicle_number), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // These are fixed values for every mobile entry: type Mobile, mileage 10.0 and
            // overspeed 80. The owner comes from the stored user name.
            simDetail.setVehicleNo(obj2);
            simDetail.setType("Mobile");
            simDetail.setTransporterUsername(PrefUtils.Companion.getUserName());
            simDetail.setMileage((double) 10.0f);
            simDetail.setOverspeed(80);
            SimDetail.Device deviceDTO = new SimDetail.Device();
            deviceDTO.setDeviceType("MOBILE");
            deviceDTO.setSimNo(obj);
            deviceDTO.setOperator(getBinding().operatorSpinner.getSelectedItem().toString());
            // The SIM number doubles as the IMEI of a mobile device.
            deviceDTO.setImei(obj);
            simDetail.setDeviceDTO(deviceDTO);
            // The animation is shown here before the request starts; the observer hides it again
            // on SUCCESS or ERROR.
            getLoadingAnimation().show();
            getViewModel().addSimDetail(simDetail);
        }
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.sim_detail));
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbar.setNavigationIcon((int) R.drawable.back_action);
        // The back arrow simply finishes this activity.
        getBinding().toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
    }

    private static final void onNavigationClick(SimDetailAddActivity simDetailAddActivity, View view) {
        Intrinsics.checkNotNullParameter(simDetailAddActivity, "this$0");
        simDetailAddActivity.finish();
    }

    private final void openSchedule() {
        startActivity(new Intent(this, SimTrackScheduleActivity.class));
        finish();
    }

    /**
     * Throws if read before onCreate sets the binding; the return null after the throw is never
     * reached.
     */
    public final SimDetailAddBinding getBinding() {
        SimDetailAddBinding simDetailAddBinding = this.binding;
        if (simDetailAddBinding != null) {
            return simDetailAddBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Like getBinding, this throws until onCreate assigns the view model.
     */
    public final SimTrackViewModel getViewModel() {
        SimTrackViewModel simTrackViewModel = this.viewModel;
        if (simTrackViewModel != null) {
            return simTrackViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setBinding(SimDetailAddBinding simDetailAddBinding) {
        Intrinsics.checkNotNullParameter(simDetailAddBinding, "<set-?>");
        this.binding = simDetailAddBinding;
    }

    public final void setViewModel(SimTrackViewModel simTrackViewModel) {
        Intrinsics.checkNotNullParameter(simTrackViewModel, "<set-?>");
        this.viewModel = simTrackViewModel;
    }

    @Override
    public void onClick(View view) {
        boolean isSaveButton = true;
        // Only the save button submits the form; a null view or any other id is ignored.
        if (view == null || view.getId() != R.id.btn_save) {
            isSaveButton = false;
        }
        if (isSaveButton) {
            submitSimDetail();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SimDetailAddBinding inflated = SimDetailAddBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        // Marks the required fields with a coloured asterisk.
        SpannableString spannableString = new SpannableString(" *");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the accent colour covers exactly the
        // space and asterisk. The same spannable is then appended to all three required labels.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 0, spannableString.length(), 33);
        getBinding().simNoLabel.append(spannableString);
        getBinding().vehicleNoLabel.append(spannableString);
        getBinding().operatorLabel.append(spannableString);
        getBinding().btnSave.setOnClickListener(this);
        // The provider uses the base class's Hilt-aware factory. The view model must be set before
        // observeViewModel registers on its add response.
        setViewModel((SimTrackViewModel) new ViewModelProvider(this).get(SimTrackViewModel.class));
        setupToolbar();
        setupOperatorSpinner();
        observeViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sim_detail_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Every menu item opens the schedule screen and finishes this one, and the default item
        // handling still runs afterwards.
        openSchedule();
        return super.onOptionsItemSelected(menuItem);
    }
}
