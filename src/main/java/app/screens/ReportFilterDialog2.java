/*
 * Shows a report filter where the user picks a from and to date and time and ticks driver event
 * types. On submit it builds a ReportRequestData with a date range string and the chosen event
 * values, then hands it to the report listener. The date and time pickers share the base class's
 * calendar. The hasSelection flag records whether the from or the to field is being edited, and
 * each picker callback writes back into that field. The binding and calendar are set in
 * onCreateView and onViewCreated, which must run before any click. Every dismissal posts to the
 * dismissed LiveData.
 */
package app.screens;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import app.binding.FragmentFilterBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.DmsEventType;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ReportFilterDialog2 extends ReportFilterFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; reading it earlier through getBinding throws.
     */
    public FragmentFilterBinding binding;
    /**
     * Receives Boolean.FALSE on every dismissal, whether from cancel, submit or a restore-time
     * close.
     */
    private MutableLiveData dismissed;
    private String dateRangeText;
    /**
     * When false, cancel also finishes the host activity; submit does not.
     */
    private boolean embedded;

    public ReportFilterDialog2(MutableLiveData mIsDismissed, String dateText, boolean isEmbedded) {
        this.dismissed = mIsDismissed;
        dateRangeText = dateText;
        embedded = isEmbedded;
    }

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    public ReportFilterDialog2() {
        // A null title and embedded true mean a cancel on this copy will not finish the activity.
        this(new MutableLiveData(), null, true);
    }

    /**
     * Truncates to whole days by integer division by 86,400,000 ms, so 30 days 23 hours gives 30;
     * the result is negative if to is before from.
     */
    private long daysBetween(Date from, Date to) {
        long diff = to.getTime() - from.getTime();
        return diff / (1000 * 60 * 60 * 24);
    }

    private Date currentDate() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Only propagates from the select-all box to all seven event boxes; buttonView is ignored.
     */
    private static final void setAllTypeChecks(ReportFilterDialog2 this$0, CompoundButton buttonView, boolean isChecked) {
        this$0.getBinding().cbDrowsiness.setChecked(isChecked);
        this$0.getBinding().cbDistraction.setChecked(isChecked);
        this$0.getBinding().cbYawning.setChecked(isChecked);
        this$0.getBinding().cbPhone.setChecked(isChecked);
        this$0.getBinding().cbSmoking.setChecked(isChecked);
        this$0.getBinding().cbDriverAbsence.setChecked(isChecked);
        this$0.getBinding().cbCameraBlocking.setChecked(isChecked);
    }

    /**
     * Writes the picked day into the shared calendar, keeping its time of day. It then passes a
     * separate date of the picked day plus 30 days, capped at now, to updateDateFields. Example:
     * picking the 1st when today is the 15th gives 31 days later, which is capped to today.
     */
    private static final void onDatePicked(ReportFilterDialog2 this$0, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this$0.getMyCalendar().set(Calendar.YEAR, year);
        this$0.getMyCalendar().set(Calendar.MONTH, monthOfYear);
        this$0.getMyCalendar().set(Calendar.DAY_OF_MONTH, dayOfMonth);
        
        // Create calendar with selected date
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(year, monthOfYear, dayOfMonth);
        
        // Add 30 days to the selected date
        selectedCalendar.add(Calendar.DAY_OF_MONTH, 30);
        
        // Get current date
        Calendar currentCalendar = Calendar.getInstance();
        
        // If the result is after today's date, set it to today's date
        if (selectedCalendar.after(currentCalendar)) {
            selectedCalendar.setTime(currentCalendar.getTime());
        }
        
        this$0.updateDateFields(false, selectedCalendar);
    }

    /**
     * Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE; the date part of the shared
     * calendar is left as it was.
     */
    private static final void onTimePicked(ReportFilterDialog2 this$0, TimePicker view, int hourOfDay, int minute) {
        this$0.getMyCalendar().set(11, hourOfDay);
        this$0.getMyCalendar().set(12, minute);
        this$0.updateTimeField();
    }

    private void showDatePicker(boolean onlyFuture) {
        // The upper bound is one second before now. In the to branch it may be replaced by the
        // from date plus 30 days.
        long currentTime = System.currentTimeMillis() - 1000;
        DatePickerDialog dialog = new DatePickerDialog(
                requireActivity(),
                getDateSetListener(),
                getMyCalendar().get(1),
                getMyCalendar().get(2),
                getMyCalendar().get(5)
        );
        DatePicker datePicker = dialog.getDatePicker();
        // The picker opens on the date text of the field being edited (from when hasSelection is
        // true, otherwise to). That date overrides the calendar values passed to the constructor.
        String dateString = getHasSelection() ? getBinding().tvFrom.getText().toString() : getBinding().tvTo.getText().toString();
        Date parsedDate = DateTimeUtils.INSTANCE.parseDate(dateString);
        getMyCalendar().setTime(parsedDate);
        datePicker.updateDate(getMyCalendar().get(1), getMyCalendar().get(2), getMyCalendar().get(5));
        datePicker.setMaxDate(currentTime);
        if (onlyFuture) {
            String fromDateStr = getBinding().tvFrom.getText().toString();
            Date fromDate = DateTimeUtils.INSTANCE.parseDate(fromDateStr);
            // This leaves the shared calendar on the from date, or on the from date plus 30 days,
            // until onDatePicked overwrites its year, month and day.
            getMyCalendar().setTime(fromDate);
            datePicker.setMinDate(fromDate.getTime());
            // The range may span at most 30 days from the start date
            if (daysBetween(fromDate, currentDate()) > 30L) {
                getMyCalendar().add(5, 30);
                currentTime = getMyCalendar().getTimeInMillis();
            }
            datePicker.setMaxDate(currentTime);
        } else {
            // A from date may go back to the epoch.
            datePicker.setMinDate(0L);
        }
        dialog.show();
    }

    private void showTimePicker() {
        String timeString = getHasSelection() ? getBinding().filterDateFromTime.getText().toString() : getBinding().filterDateToTime.getText().toString();
        Date parsedTime = DateTimeUtils.INSTANCE.parseTime(timeString);
        // An unparseable time leaves the shared calendar's hour and minute as they were, so the
        // picker opens on those.
        if (parsedTime != null) {
            getMyCalendar().setTime(parsedTime);
        }
        boolean is24Hour = !PrefUtils.Companion.isTweleveHourTimeFormat();
        TimePickerDialog dialog = new TimePickerDialog(
                getActivity(),
                getTimeSetListener(),
                getMyCalendar().get(11),
                getMyCalendar().get(12),
                is24Hour
        );
        dialog.show();
    }

    /**
     * currentDate is the shared calendar's date, which is the day just picked. pickedDate is the
     * capped plus-30-days date, used only in the first two non-initial branches.
     */
    private void updateDateFields(boolean isInitialSetup, Calendar selectedDate) {
        String currentDate = DateTimeUtils.INSTANCE.getDateFormat().format(getMyCalendar().getTime());
        String pickedDate = DateTimeUtils.INSTANCE.getDateFormat().format(selectedDate.getTime());

        // Both fields start on today, and allVehicles marks that no date has been picked yet.
        if (isInitialSetup) {
            getBinding().tvTo.setText(currentDate);
            getBinding().tvFrom.setText(currentDate);
            setAllVehicles(true);
        } else if (getAllVehicles()) {
            getBinding().tvFrom.setText(currentDate);
            getBinding().tvTo.setText(pickedDate);
            setAllVehicles(false);
        } else if (getHasSelection()) {
            getBinding().tvFrom.setText(currentDate);
            getBinding().tvTo.setText(pickedDate);
        } else {
            getBinding().tvTo.setText(currentDate);
        }
    }

    private void updateTimeField() {
        // Uses the same 12 or 24 hour choice as the picker, so submit reads the text back in that
        // format.
        DateFormat timeFormat = PrefUtils.Companion.isTweleveHourTimeFormat()
                ? DateTimeUtils.INSTANCE.getTwelveHourTimeFormat()
                : DateTimeUtils.INSTANCE.getTimeFormat();
        String formattedTime = timeFormat.format(getMyCalendar().getTime());

        if (getHasSelection()) {
            getBinding().filterDateFromTime.setText(formattedTime);
        } else {
            getBinding().filterDateToTime.setText(formattedTime);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the framework restored this instance; it is closed at once.
        if (bundle != null) dismiss();
        Context context = getContext();
        setContext(context);
        // Starts the event list empty for this instance; submit appends to it.
        setLists(new ArrayList<String>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dms_report_filter_view, container, false);
        FragmentFilterBinding bind = FragmentFilterBinding.bind(view);
        setBinding(bind);

        // In 12-hour mode the time fields get these defaults; otherwise the layout's own texts
        // stay.
        if (com.renlavel.gps.tracker.util.PrefUtils.Companion.isTweleveHourTimeFormat()) {
            getBinding().filterDateToTime.setText("11:59 PM");
            getBinding().filterDateFromTime.setText("00:00 ");
        }

        // The dialog may be absent, hence both null checks; colour 0 is fully transparent, so only
        // the layout's own background shows.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        RelativeLayout root = getBinding().getRoot();
        return root;
    }

    public final FragmentFilterBinding getBinding() {
        FragmentFilterBinding fragmentFilterBinding = binding;
        if (fragmentFilterBinding != null) {
            return fragmentFilterBinding;
        }
        // Throws, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(FragmentFilterBinding fragmentFilterBinding) {
        binding = fragmentFilterBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().cbSelectAll.setOnCheckedChangeListener((v, c) -> setAllTypeChecks(this, v, c));
        getBinding().tvTitle.setText(dateRangeText);
        getBinding().tvTo.setOnClickListener(this);
        getBinding().tvFrom.setOnClickListener(this);
        getBinding().filterDateFromTime.setOnClickListener(this);
        getBinding().filterDateToTime.setOnClickListener(this);
        getBinding().filterReportCancel.setOnClickListener(this);
        getBinding().submit.setOnClickListener(this);

        // The calendar must be set before updateDateFields, which formats it.
        Calendar myCalendar = Calendar.getInstance();
        setMyCalendar(myCalendar);

        // With isInitialSetup true, the passed calendar is ignored; both date fields show today.
        updateDateFields(true, Calendar.getInstance());

        // The pickers take these listeners from the base class, so each picked value reaches
        // onDatePicked or onTimePicked.
        setDateSetListener((viewDate, year, month, day) -> onDatePicked(this, viewDate, year, month, day));
        setTimeSetListener((viewTime, hour, minute) -> onTimePicked(this, viewTime, hour, minute));
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, and no branch matches it except the negated one at the
        // from-time check, which then opens the time picker.
        Integer vid = view != null ? view.getId() : null;
        FilterReportListener listener = null;
        if (vid != null && vid == R.id.tv_from) {
            setHasSelection(true);
            showDatePicker(false);
        } else if (vid != null && vid == R.id.tv_to) {
            // hasSelection false makes the picker and callbacks target the to field; onlyFuture
            // bounds it between the from date and at most 30 days after it.
            setHasSelection(false);
            showDatePicker(true);
        } else if (!(vid != null && vid == R.id.filter_date_from_time)) {
            if (vid != null && vid == R.id.filter_date_to_time) {
                setHasSelection(false);
                showTimePicker();
            } else if (vid != null && vid == R.id.filter_report_cancel) {
                dismiss();
                if (!embedded) {
                    Activity act = getActivity();
                    if (act != null) {
                        act.finish();
                    }
                }
            } else if (vid != null && vid == R.id.submit) {
                String from12;
                String to12;
                // In 12-hour mode both times pass through normalizeTime before going into the
                // range string; otherwise the field text is used as shown.
                if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
                    to12 = DateTimeUtils.INSTANCE.normalizeTime(getBinding().filterDateToTime.getText().toString());
                    from12 = DateTimeUtils.INSTANCE.normalizeTime(getBinding().filterDateFromTime.getText().toString());
                } else {
                    to12 = getBinding().filterDateToTime.getText().toString();
                    from12 = getBinding().filterDateFromTime.getText().toString();
                }

                setReportRequestData(new ReportRequestData());
                String formattedFromDate = getBinding().tvFrom.getText().toString();
                String formattedToDate = getBinding().tvTo.getText().toString();
                
                // Format: FROM_DATE FROM_TIME - TO_DATE TO_TIME
                getReportRequestData().setDateRange(formattedFromDate + " " + from12 + " - " + formattedToDate + " " + to12);

                // Each ticked box appends its event type's UI value as a string, in this fixed
                // order.
                if (getBinding().cbDrowsiness.isChecked()) {
                    getLists().add(String.valueOf(DmsEventType.Drowsiness.getUiValue()));
                }
                if (getBinding().cbDistraction.isChecked()) {
                    getLists().add(String.valueOf(DmsEventType.Distraction.getUiValue()));
                }
                if (getBinding().cbYawning.isChecked()) {
                    getLists().add(String.valueOf(DmsEventType.Yawning.getUiValue()));
                }
                if (getBinding().cbPhone.isChecked()) {
                    getLists().add(String.valueOf(DmsEventType.Phone.getUiValue()));
                }
                if (getBinding().cbSmoking.isChecked()) {
                    getLists().add(String.valueOf(DmsEventType.Smoking.getUiValue()));
                }
                if (getBinding().cbDriverAbsence.isChecked()) {
                    getLists().add(String.valueOf(DmsEventType.Driver_Absence.getUiValue()));
                }
                if (getBinding().cbCameraBlocking.isChecked()) {
                    getLists().add(String.valueOf(DmsEventType.CAMERA_BLOCKING.getUiValue()));
                }

                getReportRequestData().setReportTypes(getLists());
                listener = getReportListener();
                // With no listener the filter is dropped, but the dialog still closes.
                if (listener != null) {
                    listener.onReportFilterReady(getReportRequestData());
                }
                dismiss();
            }
        } else {
            setHasSelection(true);
            showTimePicker();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // LiveData.setValue must run on the main thread, where dismiss callbacks run.
        dismissed.setValue(Boolean.FALSE);
    }
}
