/*
 * Collects a report filter, a from/to date and time range plus a sensor type, and hands it to the
 * hosting activity. onAttach requires that activity to be a FilterListener; onViewCreated fills
 * the type spinner from SensorType, sets both date views to today and creates the time picker
 * callback. Clicks on the date and time views set isFromSelected and open pickers whose results
 * are written back into those views, and the text views hold the chosen values until OK reads them
 * into a ReportFilterObject for the listener. The myCalendar field carries the time picker's
 * state, and every dismissal posts false to the LiveData the host passed in.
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
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import app.binding.SensorReportFilterDialogBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.SensorType;
import com.renlavel.gps.tracker.model.ReportFilterObject;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ReportFilterDialogFragment extends DialogFragment implements View.OnClickListener {
    private FilterListener filterListener;
    /**
     * Owned by the host; onDismiss writes false to it on every close.
     */
    private final MutableLiveData isDismissed;
    /**
     * When false, Cancel also finishes the hosting activity; the no-argument constructor sets it
     * true.
     */
    private final boolean standalone;
    /**
     * Shown as the dialog heading in onCreateView; null when built through the no-argument
     * constructor.
     */
    private String title;

    public interface FilterListener {
        void onFilterApplied(ReportFilterObject reportFilterObject);
    }

    public ReportFilterDialogFragment(MutableLiveData mIsDismissed, String title, boolean standalone) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mIsDismissed, "mIsDismissed");
        this.isDismissed = mIsDismissed;
        this.title = title;
        this.standalone = standalone;
    }

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    public ReportFilterDialogFragment() {
        this(new MutableLiveData(), null, true);
    }

    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;

    /**
     * Chooses which side, from or to, the pickers read and write; onClick sets it before opening a
     * picker.
     */
    private boolean isFromSelected;

    /**
     * Whole days between the dates by millisecond difference, truncated: 30 days and 23 hours
     * gives 30, and a second date before the first gives zero or less.
     */
    private final long daysBetween(Date date, Date date2) {
        return (date2.getTime() - date.getTime()) / ((long) 86400000);
    }

    // Writes the picked date, and into the second view a date 30 days later, capped at today.
    private static final void updateDateViews(Calendar calendar, TextView textView, TextView textView2, DatePicker datePicker, int year, int month, int dayOfMonth) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$dateTextView");
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        // Starts from the current moment with the picked date set, so it keeps today's time of day
        // when compared with now. Example: a date 40 days back puts 10 days back in the second
        // view; a date 5 days back puts today there.
        Calendar instance = Calendar.getInstance();
        instance.set(year, month, dayOfMonth);
        instance.add(5, 30);
        Calendar instance2 = Calendar.getInstance();
        if (instance.getTimeInMillis() >= instance2.getTimeInMillis()) {
            instance2.add(5, 0);
            instance.setTime(instance2.getTime());
        }
        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
        textView.setText(dateTimeUtils.getDateFormat().format(calendar.getTime()));
        // Only the start-date click passes a second view, so picking a start date also overwrites
        // the end date; the end-date click passes null.
        if (textView2 != null) {
            textView2.setText(dateTimeUtils.getDateFormat().format(instance.getTime()));
        }
    }

    /**
     * Copies the picked date into the shared calendar and writes it into the from or to date view
     * according to isFromSelected.
     */
    private static final void applyDate(ReportFilterDialogFragment reportFilterDialogFragment, DatePicker datePicker, int year, int month, int dayOfMonth) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportFilterDialogFragment, "this$0");
        reportFilterDialogFragment.getMyCalendar().set(1, year);
        reportFilterDialogFragment.getMyCalendar().set(2, month);
        reportFilterDialogFragment.getMyCalendar().set(5, dayOfMonth);
        reportFilterDialogFragment.updateDateText(false);
    }

    private final void showTimePicker() {
        // The picker starts from the time shown in the selected view; if that text does not parse,
        // the calendar keeps its previous value.
        String timeText = (isFromSelected ? getBinding().filterDateFromTime : getBinding().filterDateToTime).getText().toString();
        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
        Date parseTime = dateTimeUtils.parseTime(timeText);
        if (parseTime != null) {
            // setTime replaces the whole calendar value, not only its hour and minute.
            getMyCalendar().setTime(parseTime);
        }
        // Opens in 24-hour mode at the calendar's hour and minute; the chosen time returns through
        // timeSetListener to applyTime.
        new TimePickerDialog(getActivity(), timeSetListener, getMyCalendar().get(11), getMyCalendar().get(12), true).show();
    }

    /**
     * Writes the picked hour and minute into the shared calendar, then formats it into the
     * selected time view.
     */
    private static final void applyTime(ReportFilterDialogFragment reportFilterDialogFragment, TimePicker timePicker, int hourOfDay, int minute) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportFilterDialogFragment, "this$0");
        reportFilterDialogFragment.getMyCalendar().set(11, hourOfDay);
        reportFilterDialogFragment.getMyCalendar().set(12, minute);
        reportFilterDialogFragment.updateTimeText();
    }

    /**
     * Created in onCreate for each new fragment instance; OK fills and sends it.
     */
    private ReportFilterObject filterObject;

    /**
     * With initial true both date views get the calendar's date, as onViewCreated does with today;
     * otherwise only the selected side changes.
     */
    private final void updateDateText(boolean initial) {
        String format = DateTimeUtils.instance.getDateFormat().format(getMyCalendar().getTime());
        if (initial) {
            getBinding().filterDateToDate.setText(format);
            getBinding().filterDateFromDate.setText(format);
        } else if (isFromSelected) {
            getBinding().filterDateFromDate.setText(format);
        } else {
            getBinding().filterDateToDate.setText(format);
        }
    }

    private final void updateTimeText() {
        (isFromSelected ? getBinding().filterDateFromTime : getBinding().filterDateToTime).setText(DateTimeUtils.instance.getTimeFormat().format(getMyCalendar().getTime()));
    }

    public SensorReportFilterDialogBinding binding;
    public Calendar myCalendar;

    public final SensorReportFilterDialogBinding getBinding() {
        SensorReportFilterDialogBinding sensorReportFilterDialogBinding = this.binding;
        if (sensorReportFilterDialogBinding != null) {
            return sensorReportFilterDialogBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Throws until onViewCreated sets the calendar, so the time picker must not be used before
     * then.
     */
    public final Calendar getMyCalendar() {
        Calendar calendar = this.myCalendar;
        if (calendar != null) {
            return calendar;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myCalendar");
        return null;
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // The host activity must implement FilterListener; a failed cast is re-thrown with the
            // context in the message. OK notifies this reference.
            this.filterListener = (FilterListener) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException(context + " must implement OnCompleteListener");
        }
    }

    public final void setBinding(SensorReportFilterDialogBinding sensorReportFilterDialogBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sensorReportFilterDialogBinding, "<set-?>");
        this.binding = sensorReportFilterDialogBinding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The rest of onCreate still runs after this dismiss, so filterObject is set even for the
        // closed copy.
        if (bundle != null) dismiss();
        this.filterObject = new ReportFilterObject();
    }

    public final void setMyCalendar(Calendar calendar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.myCalendar = calendar;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        SensorReportFilterDialogBinding viewBinding = SensorReportFilterDialogBinding.bind(layoutInflater.inflate(R.layout.sensor_report_filter_dialog, viewGroup, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(view)");
        setBinding(viewBinding);
        // A null title shows as empty text.
        getBinding().filterTitle.setText(this.title);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        RelativeLayout root = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Spinner entries follow SensorType's declaration order; OK maps the selected label back
        // to its database value.
        SensorType[] values = SensorType.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (SensorType uiValue : values) {
            arrayList.add(uiValue.getUiValue());
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, arrayList);
        getBinding().reportTypeSpinner.setAdapter(arrayAdapter);
        getBinding().filterDateToDate.setOnClickListener(this);
        getBinding().filterDateFromDate.setOnClickListener(this);
        getBinding().filterDateFromTime.setOnClickListener(this);
        getBinding().filterDateToTime.setOnClickListener(this);
        getBinding().filterReportCancel.setOnClickListener(this);
        getBinding().filterReportOk.setOnClickListener(this);
        // Each view creation resets the shared calendar to now, and both date views then show
        // today's date.
        Calendar instance = Calendar.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        setMyCalendar(instance);
        updateDateText(true);
        this.dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                ReportFilterDialogFragment.applyDate(ReportFilterDialogFragment.this, datePicker, year, month, dayOfMonth);
            }
        };
        // showTimePicker hands this listener to its dialog, so picked times flow through
        // applyTime.
        this.timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                ReportFilterDialogFragment.applyTime(ReportFilterDialogFragment.this, timePicker, hourOfDay, minute);
            }
        };
    }

    @Override
    public void onClick(View view) {
        Integer num = view != null ? Integer.valueOf(view.getId()) : null;
        if (num != null && num.intValue() == R.id.filter_date_from_date) {
            this.isFromSelected = true;
            TextView textView = getBinding().filterDateFromDate;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.filterDateFromDate");
            // Passing the end-date view as second target lets a new start date set the end to
            // start plus 30 days, capped at today.
            showDatePicker(textView, getBinding().filterDateToDate);
        } else if (num != null && num.intValue() == R.id.filter_date_to_date) {
            this.isFromSelected = false;
            TextView textView2 = getBinding().filterDateToDate;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "binding.filterDateToDate");
            showDatePicker(textView2, null);
        } else if (num != null && num.intValue() == R.id.filter_date_from_time) {
            this.isFromSelected = true;
            showTimePicker();
        } else if (num != null && num.intValue() == R.id.filter_date_to_time) {
            this.isFromSelected = false;
            showTimePicker();
        }
        // Runs after the picker branches, so picker clicks also reach here and end at the return
        // below; only OK and Cancel act.
        if (num == null || num.intValue() != R.id.filter_report_cancel) {
            if (num != null && num.intValue() == R.id.filter_report_ok) {
                ReportFilterObject reportFilterObject = this.filterObject;
                if (reportFilterObject != null) {
                    // Shape: "<from date> <from time> - <to date> <to time>", taken exactly as the
                    // views display them.
                    reportFilterObject.setDateRange(((Object) getBinding().filterDateFromDate.getText()) + " " + ((Object) getBinding().filterDateFromTime.getText()) + " - " + ((Object) getBinding().filterDateToDate.getText()) + " " + ((Object) getBinding().filterDateToTime.getText()));
                }
                // Maps the spinner's label back to SensorType's database value and stores it as
                // text.
                int dbValueByUiValue = SensorType.Companion.getDbValueByUiValue(getBinding().reportTypeSpinner.getSelectedItem().toString());
                ReportFilterObject reportFilterObject2 = this.filterObject;
                if (reportFilterObject2 != null) {
                    reportFilterObject2.setReportTypes(String.valueOf(dbValueByUiValue));
                }
                FilterListener filterListener2 = this.filterListener;
                if (filterListener2 != null) {
                    // The listener hears of the filter before dismiss(), and onDismiss then posts
                    // false to isDismissed.
                    filterListener2.onFilterApplied(this.filterObject);
                }
                dismiss();
                return;
            }
            return;
        }
        dismiss();
        // Cancelling also closes the hosting activity unless the dialog runs on its own.
        if (!this.standalone) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Any close, whether by OK, Cancel or the re-creation path in onCreate, posts false here.
        this.isDismissed.setValue(Boolean.FALSE);
    }

    private final void showDatePicker(TextView textView, TextView textView2) {
        long now = System.currentTimeMillis();
        // Upper limit for the picker: one second before now, so today stays selectable and no
        // later day does.
        long todayEndOneSecond = (now - 1_000L);

        // Local calendar, separate from the myCalendar field, so date picks never change the
        // calendar the time picker uses.
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.add(Calendar.DAY_OF_MONTH, -1);

        DatePickerDialog dialog = new DatePickerDialog(
                requireActivity(),
                (view, year, month, day) -> updateDateViews(myCalendar, textView, textView2, view, year, month, day),
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
        );

        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
        Date fDate = dateTimeUtils.parseDate(getBinding().filterDateFromDate.getText().toString());
        // The picker opens on the selected side's current date; fDate, the shown start date,
        // bounds the end-date picker below.
        String tDate = (isFromSelected ? getBinding().filterDateFromDate : getBinding().filterDateToDate).getText().toString();
        Date tdate = dateTimeUtils.parseDate(tDate);

        DatePicker datePickerTo = dialog.getDatePicker();
        myCalendar.setTime(tdate);
        datePickerTo.updateDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerTo.setMaxDate(todayEndOneSecond);

        // The start-date picker is capped at now only and has no lower bound.
        if (kotlin.jvm.internal.Intrinsics.areEqual(getBinding().filterDateFromDate, textView)) {
            datePickerTo.setMaxDate(todayEndOneSecond);
        } else {
            // The end date may lie at most 30 days after the start date, and not after yesterday
            // unless the start date is later.
            Date today = Calendar.getInstance().getTime();
            long maxDate;
            // Example: a start 40 days ago gives an end limit of start plus 30 days, i.e. 10 days
            // ago; a start 10 days ago gives yesterday, the later of the two.
            if (daysBetween(fDate, today) > 30) {
                myCalendar.setTime(fDate);
                myCalendar.add(Calendar.DAY_OF_MONTH, 30);
                maxDate = myCalendar.getTimeInMillis();
            } else {
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DAY_OF_MONTH, -1);
                maxDate = Math.max(yesterday.getTimeInMillis(), fDate.getTime());
            }
            datePickerTo.setMaxDate(maxDate);
            // The end date can never be set before the start date.
            datePickerTo.setMinDate(fDate.getTime());
        }
        dialog.show();
    }
}
