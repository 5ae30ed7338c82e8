/*
 * Shows a report filter dialog where the user picks a From and To date and time and ticks vehicle
 * status boxes, then hands a ReportRequestData to the host. onViewCreated seeds myCalendar with
 * the current time, fills both date fields with today and wires the clicks. onClick opens the date
 * or time picker for the tapped field and records which field in isFromField; the picker callbacks
 * write the choice into myCalendar and from there into the text fields. The status boxes form a
 * running group and an AC/unreachable group, and runningMode tracks which group is live, so only
 * that group's boxes are reported. OK sends the filter to the host's FilterListener, and every
 * dismissal posts false to the shared dismissed LiveData.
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
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.ReportFilterDialogBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host Activity must implement FilterListener, as onAttach checks. The 12- or 24-hour
 * preference is read from PrefUtils again at each display, parse and submit step.
 */
public final class FilterDialogFragment extends BaseFragment implements View.OnClickListener {
    private final String title;
    /**
     * When false, Cancel also finishes the hosting Activity after dismissing the dialog.
     */
    private final boolean closeOnCancel;
    /**
     * Shared with the caller; onDismiss sets it to false whenever the dialog closes, for any
     * reason.
     */
    private final MutableLiveData dismissed;
    public ReportFilterDialogBinding binding;
    private FilterListener listener;
    /**
     * Opens a TimePickerDialog primed with the time shown in the field that isFromField selects.
     * If that text does not parse, the null from parseTime leaves myCalendar's current hour and
     * minute as the starting point. The chosen time reaches onTimeChanged through timeListener,
     * which only exists once onViewCreated has run.
     */
    private void showTimePicker() {
        TextView displayText = this.isFromField ? this.binding.filterDateFromTime : this.binding.filterDateToTime;
        String timeText = displayText.getText().toString();
        Date time = DateTimeUtils.instance.parseTime(timeText);
        if (time != null) {
            this.getMyCalendar().setTime(time);
        }

        boolean is24HourView = !PrefUtils.Companion.isTweleveHourTimeFormat();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, which match TimePickerDialog's
        // hourOfDay and minute parameters.
        TimePickerDialog mTimePicker = new TimePickerDialog(this.getActivity(), this.timeListener, this.getMyCalendar().get(11), this.getMyCalendar().get(12), is24HourView);
        mTimePicker.show();
    }

    /**
     * Formats myCalendar's time in the current 12- or 24-hour form and writes it into the From or
     * To time field that isFromField selects, so it has to run after onTimeChanged has set the
     * hour and minute.
     */
    private void updateTimeField() {
        String time = (PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.instance.getTime12Format() : DateTimeUtils.instance.getTime24Format())
                .format(this.getMyCalendar().getTime());

        TextView displayText = this.isFromField ? this.binding.filterDateFromTime : this.binding.filterDateToTime;
        displayText.setText(time);
    }

    public FilterDialogFragment(MutableLiveData dismissed, String title, boolean closeOnCancel) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissed, "mIsDismissed");
        this.dismissed = dismissed;
        this.title = title;
        this. closeOnCancel = closeOnCancel;
        // Starts in running mode, so the running group of boxes is the one reported until an AC or
        // unreachable box is tapped.
        this.runningMode = true;
    }

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    public FilterDialogFragment() {
        this(new MutableLiveData(), null, true);
    }

    /**
     * Unticks the running group when the user switches to the AC/unreachable group, so boxes in
     * the inactive group do not stay shown as ticked.
     */
    private void clearRunningStates() {
        this.binding.cbOn.setChecked(false);
        this.binding.cbOff.setChecked(false);
        this.binding.cbOverspeed.setChecked(false);
        this.binding.cbIdle.setChecked(false);
    }

    private  void clearAcStates() {
        this.binding.cbAc.setChecked(false);
        this.binding.cbUnr.setChecked(false);
    }

    /**
     * True while the running group (on, off, overspeed, idle) is active; false while the AC and
     * unreachable group is.
     */
    private boolean runningMode;
    /**
     * Set by onClick just before a picker opens; the shared picker callbacks read it to know which
     * text field to update.
     */
    private boolean isFromField;
    /**
     * Scratch calendar shared by both pickers: each picker is seeded from it, and each callback
     * writes into it before a field is formatted from it.
     */
    public Calendar myCalendar;
    private DatePickerDialog.OnDateSetListener dateListener;
    private TimePickerDialog.OnTimeSetListener  timeListener;
    /**
     * Set when both date fields are reset together; the next date pick then rewrites both fields
     * and clears it.
     */
    private boolean swapDates;
    private Context asd;
    private ReportRequestData filterObject;

    /**
     * Returns the whole days from which to from, truncated by integer division. For example, 30
     * days and 23 hours gives 30, and a which later than from gives a negative count.
     */
    private long daysBetween(Date which, Date from) {
        return (from.getTime() - which.getTime()) / TimeUnit.DAYS.toMillis(1L);
    }

    private Date now() {
        Date time = Calendar.getInstance().getTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "getInstance().time");
        return time;
    }

    /**
     * Date picker callback. It stores the picked day in myCalendar (Calendar fields 1, 2 and 5 are
     * YEAR, MONTH and DAY_OF_MONTH). It then builds a companion date 30 days later, capped at the
     * current moment, and passes it to updateDateFields. For a pick 10 days ago the companion is
     * now; for a pick 40 days ago it is 10 days ago.
     */
    private static final void onDateChanged(FilterDialogFragment filterDialogFragment, DatePicker picker, int year, int month, int dayOfMonth) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterDialogFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(picker, "<anonymous parameter 0>");
        filterDialogFragment.getMyCalendar().set(1, year);
        filterDialogFragment.getMyCalendar().set(2, month);
        filterDialogFragment.getMyCalendar().set(5, dayOfMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        calendar.add(5, 30);
        Calendar calendar2 = Calendar.getInstance();
        // Keeps the companion date from going past the present.
        if (calendar.after(calendar2)) {
            calendar.setTime(calendar2.getTime());
        }

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        filterDialogFragment.updateDateFields(false, calendar);
    }

    /**
     * Time picker callback: stores the hour and minute in myCalendar and then redisplays the
     * selected time field from it.
     */
    private static final void onTimeChanged(FilterDialogFragment filterDialogFragment, TimePicker picker, int hourOfDay, int minute) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterDialogFragment, "this$0");
        filterDialogFragment.getMyCalendar().set(11, hourOfDay);
        filterDialogFragment.getMyCalendar().set(12, minute);
        filterDialogFragment.updateTimeField();
    }

    /**
     * Opens a DatePickerDialog on the date shown in the field that isFromField selects, with every
     * day up to one second before now selectable. For the To field, the earliest day is the From
     * date. The latest day is capped at From plus 30 days when From lies more than 30 whole days
     * back.
     */
    private void showDatePicker(boolean selectingEndDate) {
        long maxDate = System.currentTimeMillis() - (long)1000;
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.requireActivity(), this.dateListener,
                this.getMyCalendar().get(1), this.getMyCalendar().get(2), this.getMyCalendar().get(5));

        DatePicker picker = datePickerDialog.getDatePicker();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(picker, "datePickerDialog.datePicker");

        TextView displayText = this.isFromField ? this.binding.filterDateFromDate : this.binding.filterDateToDate;
        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;

        String dateText = displayText.getText().toString();
        Date date = dateTimeUtils.parseDate(dateText);

        // myCalendar now holds the displayed date, so the picker opens on that field's date rather
        // than on the last value picked.
        this.getMyCalendar().setTime(date);
        picker.updateDate( this.getMyCalendar().get(1), this.getMyCalendar().get(2), this.getMyCalendar().get(5));
        picker.setMaxDate(maxDate);
        if (selectingEndDate) {
            TextView fromDateText =this.binding.filterDateFromDate;
            Date startDate = dateTimeUtils.parseDate(fromDateText.getText().toString());

            long daysBetween = daysBetween(startDate, this.now());

            // For example, a From date 40 days ago gives 40 > 30, so To ranges from From to From
            // plus 30 days, which ends 10 days ago. A From date 10 days ago keeps now as the
            // limit. myCalendar is moved here only to compute the limit; the picker already holds
            // its starting date.
            if (daysBetween > (long)30) {
                this.getMyCalendar().setTime(startDate);
                this.getMyCalendar().add(5, 30);
                picker.setMaxDate( this.getMyCalendar().getTimeInMillis());
                picker.setMinDate(startDate.getTime());
            } else {
                picker.setMinDate(startDate.getTime());
                picker.setMaxDate(maxDate);
            }
        } else {
            picker.setMaxDate(maxDate);
        }

        datePickerDialog.show();
    }

    /**
     * With updateBothFields, both fields get myCalendar's date and swapDates is set. Otherwise,
     * while swapDates is set, either pick writes myCalendar's date to From and the companion to
     * To, then clears the flag. After that, a From pick sets From and the companion To, and a To
     * pick sets only To.
     */
    private void updateDateFields(boolean updateBothFields, Calendar selectedDate) {
        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
        String currentDate = dateTimeUtils.getDateFormat().format(this.getMyCalendar().getTime());
        String newDate = dateTimeUtils.getDateFormat().format(selectedDate.getTime());

        if (updateBothFields) {
            this.binding.filterDateToDate.setText(currentDate);
            this.binding.filterDateFromDate.setText(currentDate);

            this.swapDates = true;
         } else {
            if(!this.swapDates) {
                if (this.isFromField) {
                    this.binding.filterDateFromDate.setText(currentDate);
                    this.binding.filterDateToDate.setText(newDate);
                } else {
                    this.binding.filterDateToDate.setText(currentDate);
                }
            }else {
                this.binding.filterDateFromDate.setText(currentDate);
                this.binding.filterDateToDate.setText(newDate);
                this.swapDates = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must be stored before anything else here, since every later step and
        // getBinding read this.binding.
        ReportFilterDialogBinding newBinding = ReportFilterDialogBinding.bind(inflater.inflate(R.layout.report_filter_dialog, container, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newBinding, "bind(view)");
        this.setBinding(newBinding);
        // In 12-hour mode the default From and To times are replaced with 12-hour text spanning
        // the whole day.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            this.binding.filterDateToTime.setText("11:59 PM");
            this.binding.filterDateFromTime.setText("00:00 AM");
        }

        this.binding.cbOn.setOnClickListener(this);
        this.binding.cbOff.setOnClickListener(this);
        this.binding.cbOverspeed.setOnClickListener(this);
        this.binding.cbIdle.setOnClickListener(this);
        this.binding.cbAc.setOnClickListener(this);
        this.binding.cbUnr.setOnClickListener(this);
        this.binding.filterTitle.setText(this.title);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout is
                // visible as the dialog.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        RelativeLayout root = this.binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // All field and button clicks route to onClick.
        this.binding.filterDateToDate.setOnClickListener(this);
        this.binding.filterDateFromDate.setOnClickListener(this);
        this.binding.filterDateFromTime.setOnClickListener(this);
        this.binding.filterDateToTime.setOnClickListener(this);
        this.binding.filterReportCancel.setOnClickListener(this);
        this.binding.filterReportOk.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        // myCalendar must be set before updateDateFields or either picker uses it, because
        // getMyCalendar throws while it is unset.
        this.setMyCalendar(calendar);
        // Fills both date fields with today and sets swapDates, so the user's first date pick
        // rewrites both fields.
        this.updateDateFields(true, Calendar.getInstance());
        // Both callbacks capture this fragment and forward to the static handlers, with the picker
        // widget as the first argument.
        this.dateListener = (datePicker, yearof, monthOfYear, dayOfMonth) ->
                onDateChanged(this, datePicker, yearof, monthOfYear, dayOfMonth);
        timeListener  = (timePicker, hours, minutes) ->
                onTimeChanged(this, timePicker, hours, minutes);
    }

    /**
     * Throws UninitializedPropertyAccessException through the Kotlin intrinsic when myCalendar is
     * unset; the return null after it is not reached.
     */
    public final Calendar getMyCalendar() {
        Calendar calendar = this.myCalendar;
        if (calendar != null) {
            return calendar;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myCalendar");
            return null;
        }
    }

    public final void setMyCalendar(Calendar calendar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this. myCalendar = calendar;
    }

    /**
     * Collects the database values of the ticked boxes from the active group only; ticked boxes in
     * the other group are ignored. For example, running mode with On and Idle ticked gives the
     * RUNNING and IDLE values, in that order. No ticks give an empty list.
     */
    public final List getSelectedStatuses() {
        ArrayList selectedStatuses = new ArrayList();
        VehicleStatus statusToAdd;
        if (this.runningMode) {
            if (this.binding.cbOn.isChecked()) {
                String runningStatus = VehicleStatus.RUNNING.getDbValue();
                // checkNotNull throws if the status has no database value, so a null is never
                // added to the list.
                kotlin.jvm.internal.Intrinsics.checkNotNull(runningStatus);
                selectedStatuses.add(runningStatus);
            }

            if (this.binding.cbOff.isChecked()) {
                String stoppedStatus = VehicleStatus.STOPPED.getDbValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(stoppedStatus);
                selectedStatuses.add(stoppedStatus);
            }

            if (this.binding.cbOverspeed.isChecked()) {
                String overspeedStatus = VehicleStatus.OVERSPEED.getDbValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(overspeedStatus);
                selectedStatuses.add(overspeedStatus);
            }

            if (this.binding.cbIdle.isChecked()) {
                statusToAdd = VehicleStatus.IDLE;
                String idleStatus = statusToAdd.getDbValue();
                 kotlin.jvm.internal.Intrinsics.checkNotNull(idleStatus);
                selectedStatuses.add(idleStatus);
             }

           } else {
            if (this.binding.cbAc.isChecked()) {
                String acOn = VehicleStatus.AC_ON.getDbValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(acOn);
                selectedStatuses.add(acOn);
            }

            if (this.binding.cbUnr.isChecked()) {
                statusToAdd = VehicleStatus.UNREACHABLE;
                String unreachableStatus = statusToAdd.getDbValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(unreachableStatus);
                selectedStatuses.add(unreachableStatus);
            }
        }

        return (List)selectedStatuses;
    }

    public final ReportFilterDialogBinding getBinding() {
        ReportFilterDialogBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        try {
            // The host context must implement FilterListener; otherwise a ClassCastException
            // naming the context is thrown and the attach fails.
            this.listener = (FilterListener)(context);

        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnCompleteListener");
        }
    }

    public final void setBinding(ReportFilterDialogBinding binding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismiss();
        Context context = this.getContext();
        this.asd = context;
    }

    @Override
    public void onClick(View view) {
        // actualID keeps the tapped id for the Cancel and OK handling after this chain, because
        // the chain reassigns id.
        Integer actualID = view != null ? Integer.valueOf(view.getId()) : null;
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        boolean click = false;
        // Each branch re-reads the view id and tests one resource id, so at most one picker or
        // mode action runs per click.
        if (id != null && id == R.id.filter_date_from_date) {
            click = true;
        }

        if (click) {
            this.isFromField = true;
            this.showDatePicker(false);

        } else {
            id = view != null ? Integer.valueOf(view.getId()) : null;
            click = false;
            if (id != null && id == R.id.filter_date_to_date) {
                click = true;
            }

            if (click) {
                this.isFromField = false;
                this.showDatePicker(true);

            } else  {
                id = view != null ? Integer.valueOf(view.getId()) : null;
                click = false;
                if (id != null && id == R.id.filter_date_from_time) {
                    click = true;
                }

                if (click) {
                    this.isFromField = true;
                    this.showTimePicker();
                } else {
                    id = view != null ? Integer.valueOf(view.getId()) : null;
                    click = false;
                    if (id != null && id == R.id.filter_date_to_time) {
                        click = true;
                    }

                    if (click) {
                        this.isFromField = false;
                        this.showTimePicker();
                    } else {
                        id = view != null ? Integer.valueOf(view.getId()) : null;
                        click = false;
                        if (id != null) {
                            if (id == R.id.cb_on) {
                                click = true;
                            } else {
                                click = false;
                            }
                        }

                        if (!click) {
                            id = view != null ? Integer.valueOf(view.getId()) : null;
                            click = false;
                            if (id != null) {
                                if (id == R.id.cb_off) {
                                    click = true;
                                } else {
                                    click = false;
                                }
                            }
                        }

                        // Any running-group box switches to running mode and, on a change, unticks
                        // the AC group. A box tapped within the group that is already active
                        // changes nothing.
                        if (click || (id != null && id == R.id.cb_overspeed) || (id != null && id == R.id.cb_idle)) {
                            if (!this.runningMode) {
                                this.runningMode = true;
                                this.clearAcStates();
                            }
                        } else {
                            Integer  whichId = view != null ? Integer.valueOf(view.getId()) : null;
                            click = false;
                            if (whichId != null) {
                                if (whichId == R.id.cb_ac) {
                                    click = true;
                                } else {
                                    click = false;
                                }
                            }

                            if (!click) {
                                whichId = view != null ? Integer.valueOf(view.getId()) : null;
                                click = false;
                                if (whichId != null) {
                                    if (whichId == R.id.cb_unr) {
                                        click = true;
                                    } else {
                                        click = false;
                                    }
                                }
                            }

                            // An AC or unreachable tap leaves running mode and unticks the running
                            // group. Other views, such as OK and Cancel, pass through with no mode
                            // change.
                            if (click && this.runningMode) {
                                this.runningMode = false;
                                this.clearRunningStates();
                            }
                        }
                    }
                }
            }
        }

        // Cancel and OK are handled after the chain; any other id does nothing here.
        if (actualID == null || actualID != R.id.filter_report_cancel) {
            if (actualID != null && actualID == R.id.filter_report_ok) {
                this.filterObject = new ReportRequestData();
                String toTime;
                String fromTime;
                // Times are sent in 24-hour form whatever the display format is.
                if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
                    DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
                    toTime = dateTimeUtils.to24HourTime(this.binding.filterDateToTime.getText().toString());
                    fromTime = dateTimeUtils.to24HourTime(this.binding.filterDateFromTime.getText().toString());
                } else {
                    toTime = this.binding.filterDateToTime.getText().toString();
                    fromTime = this.binding.filterDateFromTime.getText().toString();
                }

                ReportRequestData data = this.filterObject;
                if (data == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterObject");
                    data = null;
                }
                // dateRange has the shape "<from date> <from time> - <to date> <to time>", with
                // the dates exactly as displayed.
                String dateRange = this.binding.filterDateFromDate.getText() + " " + fromTime + " - "
                        + this.binding.filterDateToDate.getText() + " " + toTime;
                data.setDateRange(dateRange);

                data = this.filterObject;
                if (data == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterObject");
                    data = null;
                }
                List statuses = this.getSelectedStatuses();
                data.setReportTypes(statuses);

                // If no listener was captured, OK only dismisses.
                FilterListener filterListener = this.listener;
                if (filterListener != null) {
                    ReportRequestData filter = this.filterObject;
                    if (filter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterObject");
                        filter = null;
                    }
                    filterListener.onFilterApplied(filter, this.runningMode);
                }

                this.dismiss();
            }
        } else {
            // Cancel always dismisses; the host Activity is also finished only when closeOnCancel
            // is false.
            this.dismiss();
            if (this. closeOnCancel) {
                return;
            }

            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Signals every close, whether from OK, from Cancel or from the dismissal of a restored
        // instance.
        this.dismissed.setValue(false);
    }

    /**
     * Implemented by the host Activity; it receives the built filter and whether the running group
     * was active.
     */
    public interface FilterListener {
        void onFilterApplied(ReportRequestData filter, boolean runningMode);
    }
}
