/*
 * Shows a dialog where the user picks a start and end day, and hands the result to the host
 * activity, which must implement OnFilterSelectedListener. onViewCreated puts today in both date
 * fields and wires the clicks. Tapping a field opens a date picker that cannot go past today; for
 * the end field it also cannot go before the start or more than 30 days after it. The shared
 * myCalendar and the flags datesLinked and fromDateSelected decide which text fields a pick
 * rewrites. OK packs both fields into a RouteFilterObject and notifies the listener, and every
 * dismissal sets isDismissed to FALSE.
 */
package com.renlavel.gps.tracker.lannoLix;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.RouteFilterObject;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import databinding.KmSummaryFilterDialogBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DateRangeFilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * True from the initial fill until the first date pick; while true, a pick rewrites both
     * fields at once.
     */
    private boolean datesLinked;

    /**
     * Set by onClick before a picker opens; it chooses which field showDatePicker reads and which
     * branch updateDateFields takes.
     */
    private boolean fromDateSelected;

    private OnFilterSelectedListener listener;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;
    public KmSummaryFilterDialogBinding binding;
    /**
     * Shared scratch calendar: showDatePicker loads the tapped field's date into it,
     * dateSetListener writes the picked day into it, and updateDateFields formats it.
     */
    public Calendar myCalendar;
    private RouteFilterObject filterObject;
    /**
     * Receives FALSE from onDismiss, whether the dialog closed through OK, Cancel or otherwise.
     */
    private final MutableLiveData isDismissed;
    private DatePickerDialog datePickerDialog;
    private final String title;
    private final boolean travelSummary;
    /**
     * When false, Cancel also finishes the host activity.
     */
    private final boolean embedded;

    public DateRangeFilterDialog(MutableLiveData isDismissed, boolean embedded, String title, boolean travelSummary) {
        this.isDismissed = isDismissed;
        this.embedded = embedded;
        this.title = title;
        this.travelSummary = travelSummary;
    }

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    public DateRangeFilterDialog() {
        this(new MutableLiveData(), true, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismiss();
    }

    /**
     * Truncates toward zero, so a gap of 30 days and 23 hours counts as 30 and pushes a start in
     * the past past the >30 test only from 31 whole days on.
     */
    private long daysBetween(Date startDate, Date endDate) {
        long differenceInMillis = endDate.getTime() - startDate.getTime();
        long differenceInDays = TimeUnit.MILLISECONDS.toDays(differenceInMillis);
        return differenceInDays;
    }


    private Date getCurrentDate() {
        Date currentDate =Calendar.getInstance().getTime();
        return currentDate;
    }

    public final Calendar getMyCalendar() {
        return myCalendar;
    }

    public final void setMyCalendar(Calendar myCalendar) {
        this.myCalendar = myCalendar;
    }

    public final KmSummaryFilterDialogBinding getBinding() {
        return binding;
    }

    public final void setBinding(KmSummaryFilterDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // Attaching to a host that lacks the listener interface fails right away rather than
            // later on OK.
            this.listener = (OnFilterSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnCompleteListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.km_summary_filter_dialog, container, false);
        binding = KmSummaryFilterDialogBinding.bind(view);
        // A non-empty title wins; otherwise travelSummary picks between the two built-in titles.
        String titleText = !TextUtils.isEmpty(title) ? title : travelSummary? getResources().getString(R.string.travel_summary) : getResources().getString(R.string.group_lannolix_title);
        binding.titleView.setText(titleText);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The transparent window background keeps the platform's default dialog frame from
                // showing behind the inflated layout.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return view;
    }

    private void resetFilter() {
        filterObject = new RouteFilterObject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new filter object each time the view is built, so nothing carries over from an earlier
        // showing.
        resetFilter();
        binding.toDateView.setOnClickListener(this);
        binding.fromDateView.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.okButton.setOnClickListener(this);

        Calendar mCalendar = Calendar.getInstance();
        setMyCalendar(mCalendar);
        // Both fields start at today and datesLinked becomes true.
        updateDateFields(true, mCalendar);


        // The suggested end date is 30 days after the picked date, capped at today
        dateSetListener = (datePicker, year, month, day) -> {
            // myCalendar now holds the picked day, which updateDateFields writes as the picked
            // field; pickedCalendar becomes the suggested end. Picking 45 days ago suggests an end
            // 15 days ago; picking 10 days ago gives today.
            getMyCalendar().set(Calendar.YEAR, year);
            getMyCalendar().set(Calendar.MONTH, month);
            getMyCalendar().set(Calendar.DAY_OF_MONTH, day);
            Calendar pickedCalendar = Calendar.getInstance();
            pickedCalendar.set(year, month, day);
            pickedCalendar.add(Calendar.DATE, 30);
            Calendar current = Calendar.getInstance();
            if (pickedCalendar.after(current)) {
                pickedCalendar.setTime(current.getTime());
            }
            updateDateFields(false, pickedCalendar);
        };

        // Only writes hour and minute into the shared calendar; no field text changes here.
        timeSetListener = (timePicker, dateHours, dateMinutes) -> {
            getMyCalendar().set(Calendar.HOUR_OF_DAY, dateHours);
            getMyCalendar().set(Calendar.MINUTE, dateMinutes);
        };
        datePickerDialog = new DatePickerDialog(requireActivity(), dateSetListener, getMyCalendar().get(Calendar.YEAR), getMyCalendar().get(Calendar.MONTH), getMyCalendar().get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        final int dateId = v.getId();
        // Date fields open a picker here and do not match either case of the switch below.
        if (dateId == R.id.filter_date_from_date) {
            fromDateSelected = true;
            showDatePicker(false);
        } else if (dateId == R.id.filter_date_to_date) {
            fromDateSelected = false;
            showDatePicker(true);
        }
        switch (id) {
            case R.id.filter_report_ok: {
                if (filterObject != null) {
                    // Whole days are covered, e.g. fields A and B give "A 00:00 - B 23:59".
                    filterObject.setDateRange(binding.fromDateView.getText() + " 00:00 - " + binding.toDateView.getText() + " 23:59");
                }
                OnFilterSelectedListener listener1 = listener;
                if (listener1 != null) {
                    listener1.onFilterSelected(filterObject);
                }
                // The listener hears the filter before dismiss triggers onDismiss.
                dismiss();
                break;
            }

            case R.id.filter_report_cancel: {
                dismiss();
                // An embedded dialog only closes itself; otherwise Cancel leaves the screen.
                if (embedded) return;
                Activity activity = getActivity();
                if (activity != null) {
                    getActivity().finish();
                }
                break;
            }
        }
    }

    // The end date may lie at most 30 days after the start date and never in the future
    private void showDatePicker(boolean toDateField) {
        // One second before now serves as the upper bound for every picker.
        long currentTime = System.currentTimeMillis() - 1000;

        DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
                dateSetListener,
                getMyCalendar().get(Calendar.YEAR), getMyCalendar().get(Calendar.MONTH), getMyCalendar().get(Calendar.DAY_OF_MONTH)
        );
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The picker opens on the date currently shown in the tapped field.
        Date date = DateTimeUtils.INSTANCE.parseDate((fromDateSelected ? binding.fromDateView : binding.toDateView).getText().toString());

        getMyCalendar().setTime(date);
        datePicker.updateDate(getMyCalendar().get(Calendar.YEAR), getMyCalendar().get(Calendar.MONTH), getMyCalendar().get(Calendar.DAY_OF_MONTH));
        datePicker.setMaxDate(currentTime);
        if (toDateField) {
            Date dateOfCheckInStr = DateTimeUtils.INSTANCE.parseDate(binding.fromDateView.getText().toString());
            Date currentDate = getCurrentDate();
            // Start 40 days ago: the range is start to start plus 30. Start 10 days ago: start to
            // now.
            long differenceInDays = daysBetween(dateOfCheckInStr,currentDate);
            if(differenceInDays>30){
                getMyCalendar().setTime(dateOfCheckInStr);
                getMyCalendar().add(Calendar.DATE, 30);
                datePicker.setMaxDate(getMyCalendar().getTimeInMillis());
                datePicker.setMinDate(dateOfCheckInStr.getTime());
            }else{
                datePicker.setMinDate(dateOfCheckInStr.getTime());
                datePicker.setMaxDate(currentTime);
            }
        } else {
            datePicker.setMaxDate(currentTime);
        }
        datePickerDialog.show();
    }

    private void updateDateFields(boolean isToDayInit, Calendar calendar) {
        // dateTo is the picked day from myCalendar and dateFrom is the argument calendar. Init
        // writes the former to both fields; the first pick, or any pick on the start field, writes
        // it to the start and the argument to the end; a pick on the end field touches only the
        // end.
        String dateTo = DateTimeUtils.INSTANCE.getDateFormat().format((getMyCalendar().getTime() != null) ? getMyCalendar().getTime() : 0);
        String dateFrom = DateTimeUtils.INSTANCE.getDateFormat().format((calendar.getTime() != null) ? calendar.getTime() : 0);
        if (isToDayInit) {
            binding.fromDateView.setText(dateTo);
            binding.toDateView.setText(dateTo);
            datesLinked = true;
        } else {
            if (datesLinked) {
                binding.fromDateView.setText(dateTo);
                binding.toDateView.setText(dateFrom);
                datesLinked = false;
            } else if (fromDateSelected) {
                binding.fromDateView.setText(dateTo);
                binding.toDateView.setText(dateFrom);
            } else {
                binding.toDateView.setText(dateTo);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isDismissed.setValue(Boolean.FALSE);
    }

    /**
     * Implemented by the host activity, which onAttach enforces.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(RouteFilterObject reportFilter);
    }
}
