/*
 * Screen for scheduling tracking of a mobile vehicle over a time window. onCreate creates the view
 * model, an empty vehicle map and a calendar set to now, and fills the spinner. It then loads the
 * user's vehicles and refills the spinner when they arrive, and sets both date fields to today.
 * Each date or time field opens a picker; the pickers share one calendar, and startSelected tells
 * their listeners which field to write. The schedule button builds a SimTrackData from the chosen
 * vehicle's id, the two date-time strings and a frequency, and an observer reports the schedule
 * response.
 */
package com.renlavel.gps.tracker.simtrack;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import androidx.lifecycle.ViewModelProvider;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.SimTrackData;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import databinding.SimTrackScheduleBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimTrackScheduleActivity extends SimTrackScheduleActivityBase implements View.OnClickListener {
    public SimTrackScheduleBinding binding;
    /**
     * This holds the last successfully loaded vehicle list and stays null until a load succeeds.
     */
    private List<VehicleData> vehicles;
    /**
     * Maps each mobile vehicle number to its vehicle id. The spinner shows the keys, and
     * submitSchedule turns the selected key back into the id.
     */
    private Map<String, String> vehicleIds;
    /**
     * True while a From field is being edited and false for a To field. onClick sets it before a
     * picker opens, and the picker callbacks read it when the user confirms.
     */
    private boolean startSelected;
    /**
     * One calendar is shared by both pickers and all four fields, so each picker opens at whatever
     * the last parse or selection left in it.
     */
    public Calendar myCalendar;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;
    private DatePickerDialog datePickerDialog;
    public SimTrackViewModel viewModel;

    // Lists the mobile devices by vehicle number, keeping their vehicle ids.
    private final void populateVehicles() {
        // Keeps only entries whose device type is exactly MOBILE and skips null entries. The map
        // is never cleared, so earlier vehicles stay. When two vehicles share a number, the later
        // id wins: A1 with id 5 and then A1 with id 9 show A1 once, mapped to 9.
        List<VehicleData> list = this.vehicles;
        if (list != null) {
            for (VehicleData vehicleData : list) {
                if (Intrinsics.areEqual(vehicleData != null ? vehicleData.getDeviceType() : null, "MOBILE")) {
                    Map<String, String> map = this.vehicleIds;
                    if (map != null) {
                        map.put(vehicleData.getVehicleNo(), vehicleData.getVehicleId());
                    }
                }
            }
        }
        // The spinner follows the HashMap's key order, not the order of the loaded list.
        ArrayList arrayList = new ArrayList();
        Map<String, String> map2 = this.vehicleIds;
        Set<String> keySet = map2 != null ? map2.keySet() : null;
        if (keySet != null) {
            arrayList.addAll(keySet);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayList);
        getBinding().vehicleSpinner.setAdapter(arrayAdapter);
    }

    private final void setupDatePickers() {
        getBinding().filterDateFromDate.setOnClickListener(this);
        getBinding().filterDateToDate.setOnClickListener(this);
        getBinding().filterDateFromTime.setOnClickListener(this);
        getBinding().filterDateToTime.setOnClickListener(this);
        getBinding().btnSchedule.setOnClickListener(this);
        this.dateSetListener = (datePicker, year, month, dayOfMonth) -> onDateSelected(this, datePicker, year, month, dayOfMonth);
        this.timeSetListener = (timePicker, hourOfDay, minute) -> onTimeSelected(this, timePicker, hourOfDay, minute);
        // The values 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the dialog starts at
        // the calendar's date. This single dialog is reused for both date fields.
        this.datePickerDialog = new DatePickerDialog(this, this.dateSetListener, getMyCalendar().get(1), getMyCalendar().get(2), getMyCalendar().get(5));
    }

    private static final void onDateSelected(SimTrackScheduleActivity simTrackScheduleActivity, DatePicker datePicker, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(simTrackScheduleActivity, "this$0");
        // Writes the picked date into the shared calendar, leaving its time unchanged, then shows
        // it in the field that startSelected points to.
        simTrackScheduleActivity.getMyCalendar().set(1, year);
        simTrackScheduleActivity.getMyCalendar().set(2, month);
        simTrackScheduleActivity.getMyCalendar().set(5, dayOfMonth);
        simTrackScheduleActivity.updateDateText(false);
    }

    private static final void onTimeSelected(SimTrackScheduleActivity simTrackScheduleActivity, TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(simTrackScheduleActivity, "this$0");
        // The values 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE; the calendar's date part is
        // left as it was.
        simTrackScheduleActivity.getMyCalendar().set(11, hourOfDay);
        simTrackScheduleActivity.getMyCalendar().set(12, minute);
        simTrackScheduleActivity.updateTimeText();
    }

    private final void observeViewModel() {
        final class ResponseHandler extends Lambda implements Function1 {
            ResponseHandler() {
                super(1);
            }

            /**
             * LOADING shows the animation, and SUCCESS hides it and shows the schedule toast.
             * ERROR hides it and passes the exception, or null when there is no error model, to
             * handleApiException.
             */
            public final void onResponse(ViewModelsResponse response) {
                State state = response.getState();
                switch (state) {
                    case LOADING:
                        SimTrackScheduleActivity.this.getLoadingAnimation().show();
                        break;
                    case SUCCESS: {
                        SimTrackScheduleActivity.this.getLoadingAnimation().hide();
                        Toast.makeText(SimTrackScheduleActivity.this, SimTrackScheduleActivity.this.getResources().getString(R.string.schedule), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case ERROR: {
                        SimTrackScheduleActivity.this.getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        SimTrackScheduleActivity.this.handleApiException(apiErrorModel != null ? apiErrorModel.getException() : null);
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
        getViewModel().getScheduleResponse().observe(this, new SimTrackFunctionObserver(new ResponseHandler()));
    }

    private final void submitSchedule() {
        String str;
        int i;
        // Each bound is the date text, a space and the time text exactly as shown. For example,
        // date D with time 09:30 gives "D 09:30", and an empty time field leaves a trailing space.
        String obj = getBinding().filterDateFromDate.getText() + " " + getBinding().filterDateFromTime.getText();
        String obj2 = getBinding().filterDateToDate.getText() + " " + getBinding().filterDateToTime.getText();
        Map<String, String> map = this.vehicleIds;
        if (map != null) {
            // Needs at least one vehicle in the spinner. With none, getSelectedItem() returns
            // null and nothing is sent.
            Object selectedItem = getBinding().vehicleSpinner.getSelectedItem();
            if (selectedItem == null) {
                return;
            }
            // Looks up the vehicle id for the shown number. vehicleIds is assigned in onCreate, so
            // the null branch only covers a call made before that.
            str = map.get(selectedItem.toString());
        } else {
            str = null;
        }
        SimTrackData simTrackData = new SimTrackData();
        simTrackData.setOuid(str);
        simTrackData.setStart(obj);
        simTrackData.setEnd(obj2);
        // Any parse failure, such as an empty field, letters or a value outside int range, shows
        // the number-format toast and sends nothing.
        try {
            i = Integer.parseInt(getBinding().frequencyInput.getText().toString());
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.enter_in_number_format), Toast.LENGTH_SHORT).show();
            return;
        }
        // The frequency must be a multiple of 30.
        if (i % 30 == 0) {
            simTrackData.setFrequency(i);
            getLoadingAnimation().show();
            getViewModel().scheduleTracking(simTrackData);
            return;
        }
        // Reached for values such as 45 or 100, which leave a remainder; 0 and 60 would have been
        // sent.
        Toast.makeText(this, getResources().getString(R.string.frequency_in_multiple), Toast.LENGTH_SHORT).show();
    }

    private final void showDatePicker(boolean isToDate) {
        // The picker's minimum is set to one second before now.
        long currentTimeMillis = System.currentTimeMillis() - 1000;
        DatePickerDialog datePickerDialog2 = this.datePickerDialog;
        DatePicker datePicker;
        if (datePickerDialog2 != null) {
            datePicker = datePickerDialog2.getDatePicker();
        } else {
            datePicker = null;
        }
        TextView textView;
        if (this.startSelected) {
            textView = getBinding().filterDateFromDate;
        } else {
            textView = getBinding().filterDateToDate;
        }
        // If the selected field's text parses as a date, the calendar and dialog reopen at that
        // date; otherwise they keep the calendar's current value.
        Date parseDate = DateTimeUtils.instance.parseDate(textView.getText().toString());
        if (parseDate != null) {
            getMyCalendar().setTime(parseDate);
        }
        if (datePicker != null) {
            datePicker.updateDate(getMyCalendar().get(1), getMyCalendar().get(2), getMyCalendar().get(5));
        }
        // Past dates cannot be picked.
        if (datePicker != null) {
            datePicker.setMinDate(currentTimeMillis);
        }
        Dialog dialog = this.datePickerDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    private final void showTimePicker() {
        TextView textView;
        if (this.startSelected) {
            textView = getBinding().filterDateFromTime;
        } else {
            textView = getBinding().filterDateToTime;
        }
        // A parsed time replaces the calendar's whole value. A fresh 24-hour dialog then opens at
        // its hour and minute.
        Date parseTime = DateTimeUtils.instance.parseTime(textView.getText().toString());
        if (parseTime != null) {
            getMyCalendar().setTime(parseTime);
        }
        new TimePickerDialog(this, this.timeSetListener, getMyCalendar().get(11), getMyCalendar().get(12), true).show();
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.schedule_device));
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbar.setNavigationIcon((int) R.drawable.back_action);
        getBinding().toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
    }

    private static final void onNavigationClick(SimTrackScheduleActivity simTrackScheduleActivity, View view) {
        Intrinsics.checkNotNullParameter(simTrackScheduleActivity, "this$0");
        simTrackScheduleActivity.finish();
    }

    /**
     * With updateBoth, both date fields get the same text; this is used once in onCreate to show
     * today. Otherwise only the field chosen by startSelected changes.
     */
    private final void updateDateText(boolean updateBoth) {
        String format = DateTimeUtils.instance.getDateFormat().format(getMyCalendar().getTime());
        if (updateBoth) {
            getBinding().filterDateToDate.setText(format);
            getBinding().filterDateFromDate.setText(format);
        } else if (!this.startSelected) {
            getBinding().filterDateToDate.setText(format);
        } else {
            getBinding().filterDateFromDate.setText(format);
        }
    }

    private final void updateTimeText() {
        // Formats the calendar's time and writes it to the From or To time field, depending on
        // startSelected.
        String format = DateTimeUtils.instance.getTimeFormat().format(getMyCalendar().getTime());
        (this.startSelected ? getBinding().filterDateFromTime : getBinding().filterDateToTime).setText(format);
    }

    public final SimTrackScheduleBinding getBinding() {
        SimTrackScheduleBinding simTrackScheduleBinding = this.binding;
        if (simTrackScheduleBinding != null) {
            return simTrackScheduleBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final Calendar getMyCalendar() {
        Calendar calendar = this.myCalendar;
        if (calendar != null) {
            return calendar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myCalendar");
        return null;
    }

    public final SimTrackViewModel getViewModel() {
        SimTrackViewModel simTrackViewModel = this.viewModel;
        if (simTrackViewModel != null) {
            return simTrackViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setBinding(SimTrackScheduleBinding simTrackScheduleBinding) {
        Intrinsics.checkNotNullParameter(simTrackScheduleBinding, "<set-?>");
        this.binding = simTrackScheduleBinding;
    }

    public final void setMyCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.myCalendar = calendar;
    }

    public final void setViewModel(SimTrackViewModel simTrackViewModel) {
        Intrinsics.checkNotNullParameter(simTrackViewModel, "<set-?>");
        this.viewModel = simTrackViewModel;
    }

    @Override
    public void onClick(View view) {
        // A null view gets id -1, which matches no button. The From fields set startSelected to
        // true and the To fields set it to false before their picker opens. The schedule button
        // submits, and any other id does nothing.
        int id = view != null ? view.getId() : -1;
        if (id != R.id.filter_date_from_date) {
            if (id != R.id.filter_date_to_date) {
                if (id != R.id.filter_date_from_time) {
                    if (id != R.id.filter_date_to_time) {
                        if (id == R.id.btn_schedule) {
                            submitSchedule();
                            return;
                        }
                        return;
                    }
                    this.startSelected = false;
                } else {
                    this.startSelected = true;
                }
                showTimePicker();
                return;
            }
            this.startSelected = false;
            showDatePicker(true);
            return;
        }
        this.startSelected = true;
        showDatePicker(false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SimTrackScheduleBinding inflated = SimTrackScheduleBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        setupToolbar();
        setViewModel((SimTrackViewModel) new ViewModelProvider(this).get(SimTrackViewModel.class));
        // The map and calendar must exist before populateVehicles and setupDatePickers read them.
        // This first populate call leaves the spinner empty until vehicles load.
        this.vehicleIds = new HashMap<>();
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        setMyCalendar(instance);
        populateVehicles();
        // The signed-in user's vehicles, loaded as the home list loads them, fill the spinner.
        VehicleViewModel vehicleViewModel = new ViewModelProvider(this).get(VehicleViewModel.class);
        // Only SUCCESS responses replace the list and refill the spinner; other states leave it
        // unchanged.
        vehicleViewModel.getVehicleListData().observe(this, response -> { if (response.getState() == State.SUCCESS) { this.vehicles = response.getApiResponseModel().getVehicleDataList(); populateVehicles(); } });
        vehicleViewModel.loadVehicles();
        setupDatePickers();
        observeViewModel();
        // Both date fields start at today's date from the fresh calendar. The time fields keep
        // whatever text the layout gives them.
        updateDateText(true);
    }
}
