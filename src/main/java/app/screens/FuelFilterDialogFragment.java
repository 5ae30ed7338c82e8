/*
 * A dialog for choosing a fuel fill and eject report: it collects a from and to date, a from and
 * to time, and which of the two report kinds to include. Tapping a date or time field sets the
 * inherited hasSelection flag to say which end is being edited. It then opens a picker seeded from
 * that field's text. The picker callbacks write into the shared inherited calendar, and
 * updateDateFields or updateTimeField copy it back into the text. On submit the field texts are
 * joined into a FuelReportRequestData handed to the inherited fuel listener. Every dismiss also
 * posts FALSE to the host's LiveData.
 */
package app.screens;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.DownloadReportType;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import databinding.FuelFillEjectReportFilterBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class FuelFilterDialogFragment extends ReportFilterFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; getBinding throws an uninitialized-property exception if it is
     * read before then.
     */
    public FuelFillEjectReportFilterBinding binding;
    /**
     * Owned by the host. onDismiss posts FALSE into it whether the dialog closed by cancel, by
     * submit or by the restore path in onCreate.
     */
    private final MutableLiveData mIsDismissed;
    private final String title;
    /**
     * When false, cancel also finishes the host activity, not just this dialog.
     */
    private final boolean isSelectionDialog;
    /**
     * Widest span, in days, that the to-date picker allows after the from date. onDateSelected
     * uses a fixed 6 of its own rather than this field.
     */
    private int daysGap;
    /**
     * Rebuilt from scratch on every submit, so nothing carries over from an earlier submit.
     */
    private FuelReportRequestData fuelReportRequestData;

    public FuelFilterDialogFragment(MutableLiveData mIsDismissed, String title, boolean isSelectionDialog) {
        this.mIsDismissed = mIsDismissed;
        this.title = title;
        this.isSelectionDialog = isSelectionDialog;
        this.daysGap = 6;
    }

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    public FuelFilterDialogFragment() {
        this(new MutableLiveData(), null, true);
    }

    /**
     * Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The picked day goes into the
     * shared calendar, and a suggested end day is built six days later but never past now. Picking
     * a day ten days back gives an end four days back. Picking two days back would give four days
     * ahead, so the end becomes now.
     */
    private static void onDateSelected(FuelFilterDialogFragment fuelFilterDialogFragment, DatePicker datePicker, int year, int month, int dayOfMonth) {
        fuelFilterDialogFragment.getMyCalendar().set(1, year);
        fuelFilterDialogFragment.getMyCalendar().set(2, month);
        fuelFilterDialogFragment.getMyCalendar().set(5, dayOfMonth);
        Calendar instance = Calendar.getInstance();
        instance.set(year, month, dayOfMonth);
        instance.add(5, 6);
        Calendar instance2 = Calendar.getInstance();
        if (instance.after(instance2)) {
            instance.setTime(instance2.getTime());
        }
        // Passing false sends this through the non-initial branches of updateDateFields. Depending
        // on the flags, that fills both fields or only the to field.
        fuelFilterDialogFragment.updateDateFields(false, instance);
    }

    /**
     * Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. The date part of the shared calendar
     * is left as showTimePicker set it.
     */
    private static void onTimeSelected(FuelFilterDialogFragment fuelFilterDialogFragment, TimePicker timePicker, int hourOfDay, int minute) {
        fuelFilterDialogFragment.getMyCalendar().set(11, hourOfDay);
        fuelFilterDialogFragment.getMyCalendar().set(12, minute);
        fuelFilterDialogFragment.updateTimeField();
    }

    /**
     * Whole days from the first date to the second, truncated by integer division. Six days and 23
     * hours is 601,200,000 ms, and dividing by 86,400,000 gives 6.
     */
    private final long getDiffDays(Date date, Date date2) {
        return (date2.getTime() - date.getTime()) / 86400000;
    }

    private final Date getToday() {
        Date time = Calendar.getInstance().getTime();
        return time;
    }

    public final FuelFillEjectReportFilterBinding getBinding() {
        FuelFillEjectReportFilterBinding fuelFillEjectReportFilterBinding = this.binding;
        if (fuelFillEjectReportFilterBinding != null) {
            return fuelFillEjectReportFilterBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(FuelFillEjectReportFilterBinding fuelFillEjectReportFilterBinding) {
        this.binding = fuelFillEjectReportFilterBinding;
    }

    private final void showDatePicker(boolean isToDate) {
        // The upper bound used whenever no tighter one applies is one second before the current
        // moment.
        long currentTimeMillis = System.currentTimeMillis() - 1000;
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), getDateSetListener(), getMyCalendar().get(1), getMyCalendar().get(2), getMyCalendar().get(5));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The dialog was created from the calendar's old value, so the picker is moved to the date
        // already shown in the field being edited.
        Date parseDate = DateTimeUtils.instance.parseDate((getHasSelection() ? getBinding().tvFrom : getBinding().tvTo).getText().toString());
        getMyCalendar().setTime(parseDate);
        datePicker.updateDate(getMyCalendar().get(1), getMyCalendar().get(2), getMyCalendar().get(5));
        // tv_to clears hasSelection, so this branch is the to-date case. The later isToDate block
        // also runs for it, and the two are always paired as onClick sets them.
        if (!getHasSelection()) {
            parseDate = DateTimeUtils.instance.parseDate(getBinding().tvFrom.getText().toString());
            // The end date may lie at most daysGap days after the start date
            if (getDiffDays(parseDate, getToday()) > ((long) this.daysGap)) {
                // Trace with daysGap 6 and from ten days back: the gap of 10 exceeds 6, so the max
                // becomes from plus six days. The min set here is then replaced at the end of the
                // method by the from date, leaving a range from the from date to six days after
                // it.
                getMyCalendar().setTime(parseDate);
                getMyCalendar().add(5, this.daysGap);
                datePicker.setMaxDate(getMyCalendar().getTimeInMillis());
                datePicker.setMinDate(getMyCalendar().getTimeInMillis());
            } else {
                datePicker.setMaxDate(currentTimeMillis);
            }
        } else {
            datePicker.setMaxDate(currentTimeMillis);
        }
        long timeInMillis;
        // The to date cannot fall before the from date. For the from date the min is 0, the epoch,
        // so only the upper bound applies.
        if (isToDate) {
            parseDate = DateTimeUtils.instance.parseDate(getBinding().tvFrom.getText().toString());
            getMyCalendar().setTime(parseDate);
            timeInMillis = parseDate.getTime();
        } else {
            timeInMillis = 0L;
        }
        datePicker.setMinDate(timeInMillis);
        datePickerDialog.show();
    }

    private final void showTimePicker() {
        // Seeds the picker from the time text of the end being edited, through the shared
        // calendar.
        Date parseTime = DateTimeUtils.instance.parseTime((getHasSelection() ? getBinding().filterDateFromTime : getBinding().filterDateToTime).getText().toString());
        getMyCalendar().setTime(parseTime);
        // The last argument is is24HourView, so it is the inverse of the 12-hour preference.
        new TimePickerDialog(getActivity(), getTimeSetListener(), getMyCalendar().get(11), getMyCalendar().get(12), !PrefUtils.Companion.isTweleveHourTimeFormat()).show();
    }

    /**
     * isInitial writes the shared calendar's date into both fields and sets allVehicles to true.
     * The next non-initial call sees that flag, sets from to the shared calendar and to to the
     * given calendar, then clears the flag. After that, editing the from side again sets both
     * fields, and editing the to side sets only the to field from the shared calendar.
     */
    private final void updateDateFields(boolean isInitial, Calendar calendar) {
        boolean allVehicles;
        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
        String format = dateTimeUtils.getDateFormat().format(getMyCalendar().getTime());
        String format2 = dateTimeUtils.getDateFormat().format(calendar.getTime());
        if (isInitial) {
            getBinding().tvTo.setText(format);
            getBinding().tvFrom.setText(format);
            allVehicles = true;
        } else if (getAllVehicles()) {
            getBinding().tvFrom.setText(format);
            getBinding().tvTo.setText(format2);
            allVehicles = false;
        } else if (getHasSelection()) {
            getBinding().tvFrom.setText(format);
            getBinding().tvTo.setText(format2);
            return;
        } else {
            getBinding().tvTo.setText(format);
            return;
        }
        setAllVehicles(allVehicles);
    }

    private final void updateTimeField() {
        // Uses the same 12-hour or 24-hour choice as the picker, so the text stays parseable by
        // parseTime on the next tap.
        String format = (PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.instance.getTwelveHourTimeFormat() : DateTimeUtils.instance.getTimeFormat()).format(getMyCalendar().getTime());
        (getHasSelection() ? getBinding().filterDateFromTime : getBinding().filterDateToTime).setText(format);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) dismiss();
        // Each creation starts with an empty report list, which submit fills.
        setContext(getContext());
        setLists(new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FuelFillEjectReportFilterBinding fuelFillEjectReportFilterBinding = FuelFillEjectReportFilterBinding.bind(layoutInflater.inflate(R.layout.fuel_fill_eject_report_filter, viewGroup, false));
        setBinding(fuelFillEjectReportFilterBinding);
        // The layout's own default times are replaced with 12-hour text when that preference is
        // on.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            getBinding().filterDateToTime.setText("11:59 PM");
            getBinding().filterDateFromTime.setText("00:00 AM");
        }
        getBinding().filterTitle.setText(this.title);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        RelativeLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().tvTo.setOnClickListener(this);
        getBinding().tvFrom.setOnClickListener(this);
        getBinding().filterDateFromTime.setOnClickListener(this);
        getBinding().filterDateToTime.setOnClickListener(this);
        getBinding().filterReportCancel.setOnClickListener(this);
        getBinding().submit.setOnClickListener(this);
        Calendar instance = Calendar.getInstance();
        // The shared calendar starts at now, so the initial updateDateFields call shows today in
        // both date fields.
        setMyCalendar(instance);
        Calendar instance2 = Calendar.getInstance();
        updateDateFields(true, instance2);
        // The listeners are stored on the parent class before any picker can open, since pickers
        // only open from clicks on these views.
        setDateSetListener(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                FuelFilterDialogFragment.onDateSelected(FuelFilterDialogFragment.this, datePicker, year, month, dayOfMonth);
            }
        });
        setTimeSetListener(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                FuelFilterDialogFragment.onTimeSelected(FuelFilterDialogFragment.this, timePicker, hourOfDay, minute);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_report_cancel:
                dismiss();
                // A selection dialog closes only itself; otherwise the activity that hosts it
                // finishes too.
                if (this.isSelectionDialog) {
                    return;
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case R.id.filter_date_from_time:
                setHasSelection(true);
                showTimePicker();
                return;
            case R.id.filter_date_to_time:
                setHasSelection(false);
                showTimePicker();
                return;
            case R.id.submit:
                // In 12-hour mode both times are passed through normalizeTime before being sent;
                // in 24-hour mode the text is used as shown.
                String endTime = PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.instance.normalizeTime(getBinding().filterDateToTime.getText().toString()) : getBinding().filterDateToTime.getText().toString();
                String startTime = PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.instance.normalizeTime(getBinding().filterDateFromTime.getText().toString()) : getBinding().filterDateFromTime.getText().toString();
                this.fuelReportRequestData = new FuelReportRequestData();
                // The range reads as the from date, space, start time, " - ", the to date, space,
                // end time.
                this.fuelReportRequestData.setDateRange(getBinding().tvFrom.getText() + " " + startTime + " - " + getBinding().tvTo.getText() + " " + endTime);
                // If neither box is checked, the report types list sent is empty.
                if (getBinding().cbFuelFill.isChecked()) {
                    getLists().add(DownloadReportType.FUEL_FILL.getReport());
                }
                if (getBinding().cbFuelEject.isChecked()) {
                    getLists().add(DownloadReportType.FUEL_EJECT.getReport());
                }
                FuelReportRequestData fuelReportRequestData3 = this.fuelReportRequestData;
                if (fuelReportRequestData3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fuelReportRequestData");
                    fuelReportRequestData3 = null;
                }
                // The accumulated list is copied into a new list before it is stored on the
                // request.
                fuelReportRequestData3.setReportTypes(kotlin.collections.CollectionsKt.toList((Iterable) getLists()));
                // With no listener set, the request is built and then dropped, and the dialog
                // still closes.
                ReportFilterFragment.FuelFilterListener fuelListener = getFuelListener();
                if (fuelListener != null) {
                    FuelReportRequestData fuelReportRequestData4 = this.fuelReportRequestData;
                    if (fuelReportRequestData4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fuelReportRequestData");
                        fuelReportRequestData4 = null;
                    }
                    fuelListener.onFuelFilterReady(fuelReportRequestData4);
                }
                dismiss();
                return;
            case R.id.tv_from:
                // The from date uses hasSelection true and isToDate false; the to date reverses
                // both.
                setHasSelection(true);
                showDatePicker(false);
                return;
            case R.id.tv_to:
                setHasSelection(false);
                showDatePicker(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // This fires for every dismiss path, so observers cannot tell cancel from submit by this
        // value.
        this.mIsDismissed.setValue(Boolean.FALSE);
    }
}
