/*
 * Shows a filter dialog for ADAS event reports. The user picks a from date and a to date, a from
 * time and a to time, and any of nine event-type checkboxes; submit then hands a ReportRequestData
 * to the report listener. A single calendar from the superclass, getMyCalendar(), carries each
 * pick. The hasSelection flag that onClick sets decides whether a date or time pick lands in the
 * from field or the to field. Picking a from date also fills the to date with the from date plus
 * 30 days, capped at now, and the to-date picker is held to that same window. Every dismiss posts
 * FALSE to the host's LiveData.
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.AdasEventType;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import app.binding.FilterReportBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class AdasReportFilterDialog extends ReportFilterFragment implements View.OnClickListener {
    /**
     * View binding, set in onCreateView; getBinding throws if it is read before then.
     */
    public FilterReportBinding binding;
    /**
     * Host-owned LiveData that receives FALSE in onDismiss on every close, whether by submit or
     * cancel.
     */
    private  final MutableLiveData dismissCallback;
    /**
     * Text put in the title view in onViewCreated; null when the dialog is built by the
     * no-argument constructor.
     */
    private String initialTitle;
    /**
     * Read by cancel: when true the host activity stays open, when false cancel also finishes it.
     */
    private boolean closeActivityOnCancel;

    public AdasReportFilterDialog(MutableLiveData mIsDismissed, String str, boolean z) {
        super();
        this.dismissCallback = mIsDismissed;
        this.initialTitle = str;
        this.closeActivityOnCancel = z;
    }

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    public AdasReportFilterDialog() {
        this(new MutableLiveData(), null, true);
    }

    /**
     * Whole days from date to date2, truncated by long division: 36 hours gives 1, 23 hours gives
     * 0, and a date2 before date gives a negative count.
     */
    private final long calculateDaysBetween(Date date, Date date2) {
        long time = date2.getTime() - date.getTime();
        long j = 86400000; // One day in milliseconds
        return time / j;
    }

    private final Date getCurrentDate() {
        Date time = Calendar.getInstance().getTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "getInstance().time");
        return time;
    }

    /**
     * Mirrors the select-all checkbox onto the event checkboxes, so one toggle checks or clears
     * every type that submit reads.
     */
    private static final void onSelectAllChanged(AdasReportFilterDialog adasReportFilterDialog, CompoundButton compoundButton, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adasReportFilterDialog, "this$0");
        adasReportFilterDialog.getBinding().cbCameraBlocking.setChecked(z);
        adasReportFilterDialog.getBinding().cbLdwLeft.setChecked(z);
        adasReportFilterDialog.getBinding().cbLdwRight.setChecked(z);
        adasReportFilterDialog.getBinding().cbSafeDistanceAlarm.setChecked(z);
        adasReportFilterDialog.getBinding().cbForwardProximity.setChecked(z);
        adasReportFilterDialog.getBinding().cbForwardCollision.setChecked(z);
        adasReportFilterDialog.getBinding().cbPedestrianCollision.setChecked(z);
        adasReportFilterDialog.getBinding().cbErrorCode.setChecked(z);
        adasReportFilterDialog.getBinding().cbErrorCode.setChecked(z);
        adasReportFilterDialog.getBinding().cbLowVisibility.setChecked(z);
        adasReportFilterDialog.getBinding().cbLowVisibility.setChecked(z);
    }

    /**
     * Date-set callback. Picker months are zero-based like Calendar.MONTH, so the three values go
     * straight into the shared calendar's YEAR, MONTH and DAY_OF_MONTH, keeping its time of day. A
     * second calendar then holds the picked day plus 30 days, capped at the present, and
     * updateDateFields uses it as the suggested to date.
     */
    private static final void onDatePicked(AdasReportFilterDialog adasReportFilterDialog, DatePicker datePicker, int i, int i2, int i3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adasReportFilterDialog, "this$0");
        adasReportFilterDialog.getMyCalendar().set(1, i);
        adasReportFilterDialog.getMyCalendar().set(2, i2);
        adasReportFilterDialog.getMyCalendar().set(5, i3);
        // set(y, m, d) keeps the current time of day, so the cap compares full instants. Worked: a
        // day picked 59 days ago gives a to date 29 days ago; a day picked 10 days ago would land
        // 20 days ahead, so it is pulled back to now.
        Calendar copyCalendar = Calendar.getInstance();
        copyCalendar.set(i, i2, i3);

        // Add 30 days
        copyCalendar.add(Calendar.DAY_OF_MONTH, 30);
        // Get the current date
        Calendar currentDate = Calendar.getInstance();

        // Check if the new date is after the current date
        if (copyCalendar.after(currentDate)) {

            copyCalendar.setTime(currentDate.getTime());
        }
        Calendar calendar = copyCalendar;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendar, "calendar");

        // With false, the shared calendar supplies the from text and this copy supplies the to
        // text when the from field was picked; updateDateFields covers the to-field case.
        adasReportFilterDialog.updateDateFields(false, calendar);
    }

    /**
     * Time-set callback: stores the 0 to 23 hour and the minute in the shared calendar, keeping
     * its date, then writes the formatted time to the field that hasSelection chooses.
     */
    private static final void onTimePicked(AdasReportFilterDialog adasReportFilterDialog, TimePicker timePicker, int i, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adasReportFilterDialog, "this$0");
        adasReportFilterDialog.getMyCalendar().set(11, i);
        adasReportFilterDialog.getMyCalendar().set(12, i2);
        adasReportFilterDialog.updateTimeField();
    }

    /**
     * Opens a date picker for the from field (z false) or the to field (z true). It uses the
     * listener set in onViewCreated, so it must not run before that. Both pickers stop at now
     * minus one second. The to picker also starts at the from date and, when the from date is more
     * than 30 days old, ends 30 days after it.
     */
    private final void showFromToDatePicker(boolean z) {
        long j = System.currentTimeMillis() - 1000;

        // Built with the calendar's old values; updateDate below moves it to the date parsed from
        // the field.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                requireActivity(),
                getDateSetListener(),
                getMyCalendar().get(Calendar.YEAR),
                getMyCalendar().get(Calendar.MONTH),
                getMyCalendar().get(Calendar.DAY_OF_MONTH)
        );

        DatePicker datePicker = datePickerDialog.getDatePicker();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(datePicker, "dialog.datePicker");

        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;

        // The field read here depends on getHasSelection(): true reads the from field, false reads
        // the to field.
        String dateText = getHasSelection()
                ? getBinding().tvFrom.getText().toString()
                : getBinding().tvTo.getText().toString();
        Date parsedDate = dateTimeUtils.parseDate(dateText);

        // The shared calendar takes the parsed date, so the picker opens on the date already
        // shown.
        getMyCalendar().setTime(parsedDate);

        datePicker.updateDate(
                getMyCalendar().get(Calendar.YEAR),
                getMyCalendar().get(Calendar.MONTH),
                getMyCalendar().get(Calendar.DAY_OF_MONTH)
        );
        datePicker.setMaxDate(j);

        // Picking the end date: not before the start date, at most 30 days after it
        if (z) {
            // Parsing the from field again moves the shared calendar to the start date, which the
            // 30-day limit below is added to.
            Date startDate = dateTimeUtils.parseDate(getBinding().tvFrom.getText().toString());
            getMyCalendar().setTime(startDate);

            datePicker.setMinDate(startDate.getTime());

            // Worked: a from date 59 days ago gives 59 > 30, so the limit becomes from + 30 days.
            // A from date 20 or exactly 30 days ago keeps the limit at now minus one second.
            long diffInDays = calculateDaysBetween(startDate, getCurrentDate());

            if (diffInDays > 30) {
                // Constrain to 30 days
                getMyCalendar().add(Calendar.DAY_OF_MONTH, 30);
                j=getMyCalendar().getTimeInMillis();
            }
            datePicker.setMaxDate(j);
        } else {
            // The from picker has no lower bound beyond the epoch.
            datePicker.setMinDate(0L);
        }

        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour time picker on the time already in the from or to time field, chosen by
     * hasSelection. A null parse result leaves the shared calendar as it was.
     */
    private final void showTimePicker() {
        Date time = DateTimeUtils.instance.parseTime((getHasSelection() ? getBinding().filterDateFromTime : getBinding().filterDateToTime).getText().toString());
        if (time != null) {
            getMyCalendar().setTime(time);
        }
        new TimePickerDialog(getActivity(), getTimeSetListener(), getMyCalendar().get(11), getMyCalendar().get(12), true).show();
    }

    /**
     * Writes the date text fields from the shared calendar (format) and the given calendar
     * (format2). z true is the initial fill from onViewCreated: both fields show today's date and
     * allVehicles is turned on. This class turns allVehicles off only after a from pick, so a to
     * pick made before any from pick sets from to the picked day and to to that day plus 30,
     * capped at now.
     */
    private final void updateDateFields(boolean z, Calendar calendar) {
        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;

        // Format initial date and the provided calendar's date
        String format = dateTimeUtils.getDateFormat().format(getMyCalendar().getTime());
        String format2 = dateTimeUtils.getDateFormat().format(calendar.getTime());

        if (z) {
            // When 'z' is true, set both TextViews to the initial date
            getBinding().tvTo.setText(format);
            getBinding().tvFrom.setText(format);
            setAllVehicles(true);
        } else {
            if (getHasSelection()) {
                // If there is a selection, set the from field to the initial date and the to field to the calendar's date, then reset 'allVehicles'
                getBinding().tvFrom.setText(format);
                getBinding().tvTo.setText(format2);
                setAllVehicles(false);
            } else if (getAllVehicles()) {
                // If 'allVehicles' is true, set the from field to the initial date and the to field to the calendar's date
                getBinding().tvFrom.setText(format);
                getBinding().tvTo.setText(format2);
            } else {
                // Default case: set the to field to the initial date
                getBinding().tvTo.setText(format);
            }
        }
    }

    /**
     * The time is written to the from-time field when getHasSelection() is true, otherwise to the
     * to-time field.
     */
    private final void updateTimeField() {
        String format = DateTimeUtils.instance.getTimeFormat().format(getMyCalendar().getTime());
        (getHasSelection() ? getBinding().filterDateFromTime : getBinding().filterDateToTime).setText(format);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) dismiss();
        setContext(getContext());
        // Submit appends the selected event types to this list.
        setLists(new ArrayList());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates the ADAS layout into the FilterReportBinding type. The root is not attached to
        // the container here, because the dialog attaches it.
        FilterReportBinding bind = FilterReportBinding.bind(layoutInflater.inflate(R.layout.adas_report_filter_view, viewGroup, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        setBinding(bind);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        RelativeLayout root = getBinding().getRootView();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Returns the binding set in onCreateView. Before that, the Kotlin helper throws
     * UninitializedPropertyAccessException, so the null return is never reached.
     */
    public final FilterReportBinding getBinding() {
        FilterReportBinding filterReportBinding = this.binding;
        if (filterReportBinding != null) {
            return filterReportBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(FilterReportBinding filterReportBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterReportBinding, "<set-?>");
        this.binding = filterReportBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        getBinding().cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) ->
                AdasReportFilterDialog.onSelectAllChanged(this, buttonView, isChecked)
        );
        getBinding().tvTitle.setText(this.initialTitle);
        getBinding().tvTo.setOnClickListener(this);
        getBinding().tvFrom.setOnClickListener(this);
        getBinding().filterDateFromTime.setOnClickListener(this);
        getBinding().filterDateToTime.setOnClickListener(this);
        getBinding().filterReportCancel.setOnClickListener(this);
        getBinding().submit.setOnClickListener(this);
        // The shared calendar must exist before updateDateFields(true, ...) reads it. It starts at
        // now, so both date fields open on today.
        Calendar instance = Calendar.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        setMyCalendar(instance);
        updateDateFields(true, Calendar.getInstance());
        // The date and time listeners are stored on the superclass and handed to each picker that
        // the show methods build.
        setDateSetListener((view1, year, monthOfYear, dayOfMonth) ->
                AdasReportFilterDialog.onDatePicked(this, view1, year, monthOfYear, dayOfMonth)
        );
        setTimeSetListener((view1, hourOfDay, minuteOfHour) ->
                AdasReportFilterDialog.onTimePicked(this, view1, hourOfDay, minuteOfHour)
        );
    }

    /**
     * Routes clicks by view id. tv_from sets hasSelection true and opens the unbounded from
     * picker; tv_to sets it false and opens the bounded to picker. The two time fields set the
     * flag the same way and open the time picker. A null view or an unknown id falls through every
     * check to the innermost return.
     */
    @Override
    public void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num == null || num.intValue() != R.id.tv_from) {
            if (num == null || num.intValue() != R.id.tv_to) {
                if (num == null || num.intValue() != R.id.filter_date_from_time) {
                    if (num == null || num.intValue() != R.id.filter_date_to_time) {
                        if (num == null || num.intValue() != R.id.filter_report_cancel) {
                            if (num == null || num.intValue() != R.id.submit){
                                return;
                            }
                            // Submit builds a fresh request whose date range reads "fromDate
                            // fromTime - toDate toTime", using the field texts as shown.
                            setReportRequestData(new ReportRequestData());
                            getReportRequestData().setDateRange(
                                    getBinding().tvFrom.getText() + " " + getBinding().filterDateFromTime.getText() +
                                    " - " + getBinding().tvTo.getText() + " " + getBinding().filterDateToTime.getText());
                            // Each checked box appends its type's UI value as a string, in this
                            // fixed order; with none checked the list stays empty. The list is the
                            // one made in onCreate, so values appended here stay in it.
                            if (getBinding().cbLdwLeft.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.LDW_LEFT.getUiValue()));
                            }

                            if (getBinding().cbLdwRight.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.LDW_RIGHT.getUiValue()));
                            }
                            if (getBinding().cbSafeDistanceAlarm.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.SAFE_DISTANCE_ALARM.getUiValue()));
                            }
                            // Check and add FORWARD_PROXIMITY
                            if (getBinding().cbForwardProximity.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.FORWARD_PROXIMITY.getUiValue()));
                            }
                            if (getBinding().cbForwardCollision.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.FORWARD_COLLISION.getUiValue()));
                            }
                            if (getBinding().cbPedestrianCollision.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.PEDESTRIAN_COLLISION.getUiValue()));
                            }
                            if (getBinding().cbErrorCode.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.ERROR_CODE.getUiValue()));
                            }
                            if (getBinding().cbLowVisibility.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.LOW_VISIBILITY.getUiValue()));
                            }
                            if (getBinding().cbCameraBlocking.isChecked()) {
                                getLists().add(String.valueOf(AdasEventType.CAMERA_BLOCKING.getUiValue()));
                            }
                            getReportRequestData().setReportTypes(getLists());
                            // The listener is optional; with none set the request goes nowhere,
                            // and the dialog closes either way.
                            ReportFilterFragment.FilterReportListener reportFilterListener = getReportListener();
                            if (reportFilterListener != null) {
                                reportFilterListener.onReportFilterReady(getReportRequestData());
                            }
                            dismiss();

                            return;
                        }
                        // Cancel dismisses first. The host activity is then finished only when
                        // closeActivityOnCancel is false and the fragment is still attached.
                        dismiss();
                        if (this.closeActivityOnCancel) {
                            return;
                        }
                        Activity appCompatActivity = getActivity();
                        if (appCompatActivity != null) {
                            appCompatActivity.finish();
                            return;
                        }
                        return;
                    }
                    // The time fields only change hasSelection; showTimePicker chooses its field
                    // by getHasSelection().
                    setHasSelection(false);
                } else {
                    setHasSelection(true);
                }
                showTimePicker();
                return;
            }
            setHasSelection(false);
            showFromToDatePicker(true);
            return;
        }
        setHasSelection(true);
        showFromToDatePicker(false);
    }

    /**
     * setValue runs on the main thread, where dialog callbacks run; the host sees FALSE after any
     * close, submit included.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        this.dismissCallback.setValue(Boolean.FALSE);
    }
}
