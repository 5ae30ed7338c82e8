/*
 * Shows a dialog for one date and one time, then hands the host activity "date time" as a single
 * string through LocationSelectedListener. One calendar, made in onCreate, holds both picks. The
 * date callback sets its day and shows it; the time callback sets its hour and minute and shows
 * them in 12- or 24-hour form, per the user preference. The date picker is built once in
 * onViewCreated and reused on each tap, while each tap builds a new time picker from the
 * calendar's current hour and minute. Every dismiss posts FALSE to the host's LiveData.
 */
package app.screens;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.HistoryLocationFilterBinding;

import java.util.Calendar;

public final class HistoryLocationFilterDialog extends DialogFragment implements View.OnClickListener {
    public HistoryLocationFilterBinding binding;
    /**
     * Holds the picked date and time; starts at the moment onCreate runs.
     */
    public Calendar myCalendar;
    /**
     * The host activity, cast in onAttach.
     */
    private LocationSelectedListener listener;
    private  MutableLiveData dismissCallback;
    private String title;
    /**
     * When true, cancel leaves the host activity open; when false, cancel finishes it.
     */
    private boolean closeActivityOnCancel;
    /**
     * Null until onViewCreated; the tv_date click checks for that.
     */
    private DatePickerDialog datePickerDialog;

    private DatePickerDialog.OnDateSetListener onDateSetListener;
    private TimePickerDialog.OnTimeSetListener onTimeSetListener;

    public HistoryLocationFilterDialog(MutableLiveData dismissCallback, String str, boolean z) {
        super();
        this.dismissCallback = dismissCallback;
        this.title = str;
        this.closeActivityOnCancel = z;
    }

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    public HistoryLocationFilterDialog() {
        this(new MutableLiveData(), null, true);
    }

    /**
     * Picker months are zero-based like Calendar.MONTH, so the values go straight into YEAR, MONTH
     * and DAY_OF_MONTH; the hour and minute stay as they were.
     */
    private static final void onDateSet(HistoryLocationFilterDialog historyLocationFilterDialog, DatePicker datePicker, int i, int i2, int i3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historyLocationFilterDialog, "this$0");
        historyLocationFilterDialog.getMyCalendar().set(1, i);
        historyLocationFilterDialog.getMyCalendar().set(2, i2);
        historyLocationFilterDialog.getMyCalendar().set(5, i3);
        historyLocationFilterDialog.getBinding().tvDate.setText(DateTimeUtils.instance.getDateFormat().format(historyLocationFilterDialog.getMyCalendar().getTime()));
    }

    /**
     * Stores the 0 to 23 hour and the minute, then shows them in 12-hour form if the preference
     * asks for it, else in 24-hour form.
     */
    private static final void onTimeSet(HistoryLocationFilterDialog historyLocationFilterDialog, TimePicker timePicker, int i, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historyLocationFilterDialog, "this$0");
        historyLocationFilterDialog.getMyCalendar().set(11, i);
        historyLocationFilterDialog.getMyCalendar().set(12, i2);
        String format = (PrefUtils.Companion.isTweleveHourTimeFormat() ? DateTimeUtils.instance.getTwelveHourTimeFormat() : DateTimeUtils.instance.getTimeFormat()).format(historyLocationFilterDialog.getMyCalendar().getTime());
        historyLocationFilterDialog.getBinding().tvTime.setText(format);
    }

    /**
     * The last argument is the picker's 24-hour flag, so the dial matches the preference used for
     * the shown text.
     */
    private final void showTimePicker() {
        TimePickerDialog timePickerDialog;
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            timePickerDialog = new TimePickerDialog(getActivity(), this.onTimeSetListener, getMyCalendar().get(11), getMyCalendar().get(12), false);
        } else {
            timePickerDialog = new TimePickerDialog(getActivity(), this.onTimeSetListener, getMyCalendar().get(11), getMyCalendar().get(12), true);
        }
        timePickerDialog.show();
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreateView; the null return is never
     * reached.
     */
    public final HistoryLocationFilterBinding getBinding() {
        HistoryLocationFilterBinding historyLocationFilterBinding = this.binding;
        if (historyLocationFilterBinding != null) {
            return historyLocationFilterBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreate sets the calendar; the null
     * return is never reached.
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
        // The host must implement LocationSelectedListener; any other activity makes this cast
        // throw ClassCastException.
        this.listener = (LocationSelectedListener) context;
    }

    @Override
    public void onClick(View view) {
        String obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Clicks on ids other than these four do nothing.
        switch (view.getId()) {
            case R.id.filter_location_cancel:
                dismiss();
                // The dialog closes first. The host is finished only when closeActivityOnCancel is
                // false and the fragment is still attached.
                if (this.closeActivityOnCancel) {
                    return;
                }
                Activity appCompatActivity = getActivity();
                if (appCompatActivity != null) {
                    appCompatActivity.finish();
                    return;
                }
                return;
            case R.id.filter_location_ok:
                // In 12-hour mode the picked time is sent in the 24-hour format, so no AM/PM is
                // lost.
                if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
                    String obj2 = getBinding().tvTime.getText().toString();
                    // An empty time field stays empty, so a date with no time picked is sent as
                    // the date text followed by a single space.
                    obj = obj2.isEmpty() ? obj2 : DateTimeUtils.instance.getTimeFormat().format(getMyCalendar().getTime());
                } else {
                    // In 24-hour mode the shown text is already in the form that is sent.
                    obj = getBinding().tvTime.getText().toString();
                }
                LocationSelectedListener locationSelectedListener = this.listener;
                if (locationSelectedListener != null) {
                    locationSelectedListener.onComplete(((Object) getBinding().tvDate.getText()) + " " + obj);
                }
                dismiss();
                return;
            case R.id.tv_date:
                // Show the DatePickerDialog
                if (this.datePickerDialog != null) {
                    this.datePickerDialog.show();
                }
                return;
            case R.id.tv_time:
                showTimePicker();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) dismiss();
        // The calendar must exist before onViewCreated, which reads it for the date text and for
        // the picker's start date.
        Calendar instance = Calendar.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        setMyCalendar(instance);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        HistoryLocationFilterBinding bind = HistoryLocationFilterBinding.bind(layoutInflater.inflate(R.layout.history_location_filter_view, viewGroup, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        setBinding(bind);
        RelativeLayout root = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // setValue runs on the main thread; the host sees FALSE after any close, OK included.
        this.dismissCallback.setValue(Boolean.FALSE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().tvTitle.setText(this.title);
        getBinding().tvDate.setOnClickListener(this);
        getBinding().tvTime.setOnClickListener(this);
        getBinding().filterLocationOk.setOnClickListener(this);
        getBinding().filterLocationCancel.setOnClickListener(this);
        // tvDate starts on today. tvTime is not set here, so it keeps the layout's text until a
        // time is picked.
        getBinding().tvDate.setText(DateTimeUtils.instance.getDateFormat().format(getMyCalendar().getTime()));
        this.onDateSetListener = (view1, year, monthOfYear, dayOfMonth) ->
                HistoryLocationFilterDialog.onDateSet(this, view1, year, monthOfYear, dayOfMonth);
        // Built once on the calendar's date at this moment and reused on each tap, so it reopens
        // on the last day set in it.
        this.datePickerDialog = new DatePickerDialog(
                requireActivity(),
                this.onDateSetListener,
                getMyCalendar().get(Calendar.YEAR),
                getMyCalendar().get(Calendar.MONTH),
                getMyCalendar().get(Calendar.DAY_OF_MONTH)
        );

        this.onTimeSetListener = (view1, hourOfDay, minuteOfHour) ->
                HistoryLocationFilterDialog.onTimeSet(this, view1, hourOfDay, minuteOfHour);
    }

    public final void setBinding(HistoryLocationFilterBinding historyLocationFilterBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historyLocationFilterBinding, "<set-?>");
        this.binding = historyLocationFilterBinding;
    }

    public final void setMyCalendar(Calendar calendar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.myCalendar = calendar;
    }

    /**
     * Implemented by the host activity; receives the date text, a space and the time text.
     */
    public interface LocationSelectedListener {
        void onComplete(String dateTime);
    }
}
