/*
 * Filter dialog for a driving-behaviour report. The user picks from and to dates and times and
 * ticks violation types, and Submit sends them to the report listener as a ReportRequestData. The
 * inherited calendar is scratch space shared by both pickers. The inherited hasSelection flag
 * records which end is being edited: onClick sets it before opening a picker, and the picker
 * callbacks read it to choose which field to update. The date and time texts shown on screen are
 * the only store of the chosen range; they are parsed again each time a picker opens. Every
 * dismissal, whether by cancel, submit or re-creation, posts false to dismissResult.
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
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import app.binding.FilterReportBinding3;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.DrivingViolationTypes;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ReportFilterDialog extends ReportFilterFragment implements View.OnClickListener {
  private final MutableLiveData dismissResult;
  private final String title;
  private final boolean keepActivityOnCancel;
  public FilterReportBinding3 binding;

  public final FilterReportBinding3 getBinding() {
    return this.binding;
  }

  public final void setBinding(FilterReportBinding3 binding) {
    this.binding = binding;
  }

  /**
   * mIsDismissed receives false on each dismissal. title is shown in the header.
   * keepActivityOnCancel set to false makes Cancel also finish the host activity.
   */
  public ReportFilterDialog(MutableLiveData mIsDismissed, String title, boolean keepActivityOnCancel) {
    super();
    this.dismissResult = mIsDismissed;
    this.title = title;
    this.keepActivityOnCancel = keepActivityOnCancel;
  }

  /**
   * The framework re-creates a shown dialog through this after a rotation or a process
   * restore. That copy has lost its host's callbacks, so onCreate closes it.
   */
  public ReportFilterDialog() {
    this(new MutableLiveData(), null, true);
  }

  private long daysBetween(Date date1, Date date2) {
    // Whole days between the two dates: 86400000 ms is one day and integer division drops the
    // rest. For example, 36 hours apart gives 1. The result is negative when date2 comes first.
    return (date2.getTime() - date1.getTime()) / (long) 86400000;
  }

  private Date now() {
    Date time = Calendar.getInstance().getTime();
    return time;
  }

  private void showDatePicker(boolean includeEndToDate) {
    // One second before now, so no future date can be picked.
    long endDate = System.currentTimeMillis() - (long) 1000;
    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. These first values are replaced
    // by updateDate below.
    DatePickerDialog dialog = new DatePickerDialog(this.requireActivity(), this.getDateSetListener(),
        this.getMyCalendar().get(1),
        this.getMyCalendar().get(2),
        this.getMyCalendar().get(5));
    DatePicker dp = dialog.getDatePicker();
    // hasSelection true means the from field; onClick sets it before calling this method.
    TextView selectedItem = this.getHasSelection() ? this.getBinding().fromDateText : this.getBinding().toDateText;
    DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
    Date selectedDate = dateTimeUtils.parseDate(selectedItem.getText().toString());
    this.getMyCalendar().setTime(selectedDate);
    dp.updateDate(this.getMyCalendar().get(1), this.getMyCalendar().get(2), this.getMyCalendar().get(5));
    dp.setMaxDate(endDate);
    if (includeEndToDate) {
      // The end date may not lie before the start date or more than 30 days after it.
      Date fromDate = dateTimeUtils.parseDate(this.getBinding().fromDateText.getText().toString());
      // The calendar is left at the from date, so the add below measures 30 days from it.
      this.getMyCalendar().setTime(fromDate);
      dp.setMinDate(fromDate.getTime());
      // Example: a from date 60 days back gives more than 30 days, so the max becomes from plus 30
      // days. A from date 10 days back keeps the max at one second before now.
      if (this.daysBetween(fromDate, this.now()) > 30L) {
        this.getMyCalendar().add(5, 30);
        endDate = this.getMyCalendar().getTimeInMillis();
      }

      dp.setMaxDate(endDate);
    } else {
      // The from picker has no lower bound.
      dp.setMinDate(0L);
    }

    dialog.show();
  }

  private void showTimePicker() {
    TextView textview = this.getHasSelection() ? this.getBinding().fromTimeText : this.getBinding().toTimeText;
    Date date = DateTimeUtils.instance.parseTime(textview.getText().toString());
    // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, read from the parsed time.
    this.getMyCalendar().setTime(date);
    // Uses a 24-hour clock unless the preference asks for 12-hour time.
    boolean is24Hour = !PrefUtils.Companion.isTweleveHourTimeFormat();
    (new TimePickerDialog(this.getActivity(), this.getTimeSetListener(), this.getMyCalendar().get(11), this.getMyCalendar().get(12), is24Hour)).show();
  }

  private void updateDateFields(boolean includeEndToDate, Calendar cal) {
    // The calendar holds the picked date, formatted here as now. cal holds the suggested end date.
    String now = DateTimeUtils.instance.getDateFormat().format(this.getMyCalendar().getTime());
    String endDate = DateTimeUtils.instance.getDateFormat().format(cal.getTime());
    // true is passed only from onViewCreated, to put today in both fields and raise the
    // allVehicles flag. The first later pick sees that flag and writes from as the picked date and
    // to as the suggested end, whichever field was tapped, then clears the flag. After that, a
    // from pick sets both fields and a to pick sets only the to field.
    if (includeEndToDate) {
      this.getBinding().toDateText.setText((CharSequence) now);
      this.getBinding().fromDateText.setText((CharSequence) now);
      this.setAllVehicles(true);
    } else if (!this.getAllVehicles()) {
      if (this.getHasSelection()) {
        this.getBinding().fromDateText.setText((CharSequence) now);
        this.getBinding().toDateText.setText((CharSequence) endDate);
      } else {
        this.getBinding().toDateText.setText((CharSequence) now);
      }
    } else {
      this.getBinding().fromDateText.setText((CharSequence) now);
      this.getBinding().toDateText.setText((CharSequence) endDate);
      this.setAllVehicles(false);
    }
  }

  private void updateTimeField() {
    // Formats with the 12-hour or 24-hour pattern to match the preference, so showTimePicker can
    // parse the text again.
    String dateString = (PrefUtils.Companion.isTweleveHourTimeFormat()
        ? DateTimeUtils.instance.getTwelveHourTimeFormat()
        : DateTimeUtils.instance.getTimeFormat()).format(this.getMyCalendar().getTime());
    TextView selectedView = this.getHasSelection() ? this.getBinding().fromTimeText : this.getBinding().toTimeText;
    selectedView.setText((CharSequence) dateString);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Dismissing here does not stop the rest of onCreate, so the fields below are still set.
    if (savedInstanceState != null) dismiss();
    this.setContext(this.getContext());
    // A fresh empty list per creation; Submit appends the ticked types to it.
    this.setLists(new ArrayList<>());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FilterReportBinding3 view = FilterReportBinding3.bind(inflater.inflate(R.layout.driving_behaviour_report_filter, container, false));
    this.setBinding(view);
    // With the 12-hour preference the times are preset here; otherwise the layout's own texts
    // stay.
    if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
      this.getBinding().toTimeText.setText((CharSequence) "11:59 PM");
      this.getBinding().fromTimeText.setText((CharSequence) "00:00 AM");
    }

    this.getBinding().titleText.setText((CharSequence) this.title);
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // Color 0 is transparent, so the dialog frame does not paint behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
    }

    RelativeLayout root = this.getBinding().getRoot();
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.getBinding().toDateText.setOnClickListener(this);
    this.getBinding().fromDateText.setOnClickListener(this);
    this.getBinding().fromTimeText.setOnClickListener(this);
    this.getBinding().toTimeText.setOnClickListener(this);
    this.getBinding().filterReportCancel.setOnClickListener(this);
    this.getBinding().submit.setOnClickListener(this);
    Calendar calendarNow = Calendar.getInstance();
    // The calendar must hold now before updateDateFields(true, ...) runs, because that call writes
    // the calendar's date into both fields.
    this.setMyCalendar(calendarNow);
    this.updateDateFields(true, Calendar.getInstance());
    this.setDateSetListener(new DatePickerDialog.OnDateSetListener() {
      @Override
      public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; updateDateFields formats this
        // calendar as the picked date.
        ReportFilterDialog.this.getMyCalendar().set(1, year);
        ReportFilterDialog.this.getMyCalendar().set(2, month);
        ReportFilterDialog.this.getMyCalendar().set(5, dayOfMonth);
        // Suggested end date: 30 days after the picked date, but not in the future.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        // Example: picking a date 10 days back gives a date 20 days ahead, which is clamped to
        // now. Picking a date 60 days back gives a date 30 days back.
        calendar.add(5, 30);
        Calendar nowCal = Calendar.getInstance();
        if (calendar.after(nowCal)) {
          calendar.setTime(nowCal.getTime());
        }

        ReportFilterDialog.this.updateDateFields(false, calendar);
      }
    });
    this.setTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
      @Override
      public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE; updateTimeField writes them into the field
        // chosen by hasSelection.
        ReportFilterDialog.this.getMyCalendar().set(11, hourOfDay);
        ReportFilterDialog.this.getMyCalendar().set(12, minute);
        ReportFilterDialog.this.updateTimeField();
      }
    });
  }

  @Override
  public void onClick(View v) {
    // The two time ids only set hasSelection and break, so control reaches showTimePicker at the
    // end. Every other case returns.
    switch (v.getId()) {
      case R.id.filter_date_from_time:
        this.setHasSelection(true);
        break;
      case R.id.filter_date_to_time:
        this.setHasSelection(false);
        break;
      case R.id.filter_report_cancel:
        this.dismiss();
        if (this.keepActivityOnCancel) {
          return;
        }

        Activity activity = this.getActivity();
        if (activity != null) {
          activity.finish();
        }

        return;
      case R.id.submit:
        String toTime1;
        String fromTime;
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
          DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
          // In 12-hour mode the shown texts pass through normalizeTime; 24-hour texts are used as
          // shown.
          toTime1 = dateTimeUtils.normalizeTime(this.getBinding().toTimeText.getText().toString());
          fromTime = dateTimeUtils.normalizeTime(this.getBinding().fromTimeText.getText().toString());
        } else {
          toTime1 = this.getBinding().toTimeText.getText().toString();
          fromTime = this.getBinding().fromTimeText.getText().toString();
        }

        this.setReportRequestData(new ReportRequestData());
        // The range is the from date, a space, the from time, " - ", the to date, a space and the
        // to time.
        this.getReportRequestData().setDateRange(this.getBinding().fromDateText.getText() + " " + fromTime + " - " + this.getBinding().toDateText.getText() + " " + toTime1);

        // Types are added in the order of these four checks; with none ticked the list stays
        // empty.
        if (this.getBinding().harshAccelerationCheck.isChecked()) {
          this.getLists().add(DrivingViolationTypes.HARSH_ACCELERATION.getUiValue());
        }
        if (this.getBinding().harshBrakingCheck.isChecked()) {
          this.getLists().add(DrivingViolationTypes.HARSH_BRAKING.getUiValue());
        }
        if (this.getBinding().harshCorneringCheck.isChecked()) {
          this.getLists().add(DrivingViolationTypes.HARSH_CORNERING.getUiValue());
        }
        if (this.getBinding().overSpeedCheck.isChecked()) {
          this.getLists().add(DrivingViolationTypes.OVER_SPEED.getUiValue());
        }
        this.getReportRequestData().setReportTypes(this.getLists());
        // With no listener set, nothing is sent, but the dialog still dismisses.
        FilterReportListener mReportEmitter = this.getReportListener();
        if (mReportEmitter != null) {
          mReportEmitter.onReportFilterReady(this.getReportRequestData());
        }

        this.dismiss();
        return;
      case R.id.tv_from:
        // hasSelection must be set before showDatePicker, which reads it to choose the field and
        // the bounds.
        this.setHasSelection(true);
        this.showDatePicker(false);
        return;
      case R.id.tv_to:
        this.setHasSelection(false);
        // true adds the to-date bounds: not before the from date and at most 30 days after it.
        this.showDatePicker(true);
        return;
      default:
        return;
    }
    this.showTimePicker();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // LiveData.setValue must run on the main thread, which is where dismiss callbacks arrive.
    this.dismissResult.setValue(Boolean.valueOf(false));
  }
}
