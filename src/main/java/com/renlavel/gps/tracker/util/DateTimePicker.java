/*
 * Drives a pair of date fields, start and end, each edited in a date dialog whose selectable range
 * depends on which field is open. showStartPicker or showEndPicker records the target in
 * startSelected. showPicker then loads that field's current text into the shared calendar and
 * opens a dialog bounded by today. The date listener writes the picked date back and computes a
 * suggested end date, and updateTexts decides which TextViews change, calling OnChangeListener
 * only after an end-date pick. The calendar, startSelected and suppressNextUpdate are shared by
 * all these steps, so their order matters.
 */
package com.renlavel.gps.tracker.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public final class DateTimePicker {

    public interface OnChangeListener {
        void onChanged();
    }

    private Context context;

    private final OnChangeListener listener;

    public final void showStartPicker() {
        // Must be set before showPicker, which, like the date listener and updateTexts, reads it
        // to choose which field to parse and which to overwrite.
        startSelected = true;
        showPicker(false);
    }

    public final void showEndPicker() {
        startSelected = false;
        showPicker(true);
    }

    private Calendar calendar;
    private TextView startView;
    private TextView endView;
    private TextView startTimeView;
    private TextView endTimeView;
    private boolean startSelected;
    /**
     * True only between construction and the first date pick, so that first pick fills both
     * fields.
     */
    private boolean suppressNextUpdate = false;

    private final DatePickerDialog datePickerDialog;

    private DatePickerDialog.OnDateSetListener dateListener;

    private TimePickerDialog.OnTimeSetListener timeListener;

    /**
     * Whole days by integer division of the millisecond gap, truncated: a gap of 30 days and 23
     * hours gives 30.
     */
    private final long daysBetween(Date d1, Date d2) {
        return (d2.getTime() - d1.getTime()) / 86400000L;
    }

    private  final Date now() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        return calendar.getTime();
    }

    private final void showPicker(boolean isEndCall) {
        // One second before the current moment, used as the latest selectable date.
        long todayMillis = System.currentTimeMillis() - 1000L;
        DatePickerDialog datePicker = new DatePickerDialog(context, dateListener,
                calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.MONTH),
                calendar.get(java.util.Calendar.DAY_OF_MONTH)
        );

        android.widget.DatePicker picker = datePicker.getDatePicker();

        // Loads the date already shown in the edited field into the shared calendar, so the dialog
        // opens on it. The listener later replaces only the year, month and day, keeping this
        // parsed time of day.
        Date selected = DateFormatter.instance.parseDate(String.valueOf(startSelected ? (startView != null ? startView.getText() : null) : (endView != null ? endView.getText() : null)));
        calendar.setTime(selected);
        picker.updateDate(
                calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.MONTH),
                calendar.get(java.util.Calendar.DAY_OF_MONTH)
        );
        picker.setMaxDate(todayMillis);
        // The end dialog never allows a date before the start date. Its upper bound is 30 days
        // after the start when the start is more than 30 days back, otherwise today. Example: a
        // start of 1 Jan with today 10 Mar gives 68 days, so the limit is 31 Jan; a start of 1 Mar
        // gives 9 days, so the limit is today.
        if (isEndCall == true) {
            Date startDate = DateFormatter.instance.parseDate(String.valueOf(startView != null ? startView.getText() : null));
            if (daysBetween(startDate, now()) > 30L){
                calendar.setTime(startDate);
                calendar.add(java.util.Calendar.DAY_OF_MONTH, 30);
                picker.setMaxDate(calendar.getTimeInMillis());
                picker.setMinDate(startDate.getTime());
            } else {
                picker.setMinDate(startDate.getTime());
                picker.setMaxDate(todayMillis);
            }
        } else {
            picker.setMaxDate(todayMillis);
        }
        datePicker.show();
    }

    private final void updateTexts(boolean isEndCall, Calendar calendar) {
        String start = DateFormatter.instance.getDateFormat().format(this.calendar.getTime());
        String end = DateFormatter.instance.getDateFormat().format(calendar.getTime());

        // Only the constructor passes false. Both fields then show the calendar's date (today),
        // and the first-pick flag is raised.
        if (!isEndCall) {
            if (endView != null) {
                endView.setText(start);
            }
            if (startView != null) {
                startView.setText(start);
            }
            suppressNextUpdate = true;
        } else {
            // After the first pick, start takes the picked date and end takes the suggested end
            // date. When the pick came from the end field, the end field is overwritten again
            // below.
            if (suppressNextUpdate) {
                if (startView != null) {
                    startView.setText(start);
                }
                if (endView != null) {
                    endView.setText(end);
                }
                suppressNextUpdate = false;
            } else if (startSelected) {
                if (startView != null) {
                    startView.setText(start);
                }
                if (endView != null) {
                    endView.setText(end);
                }
            } else {
                if (endView != null) {
                    endView.setText(start);
                }
            }
            String calstring = DateFormatter.instance.getDateFormat().format(this.calendar.getTime());
            if (!isEndCall) {
                if (endView != null) {
                    endView.setText(calstring);
                }
                if (startView != null) {
                    startView.setText(calstring);
                }
            } else {
                // An end-field pick always finishes here: the end field shows the picked date and
                // the listener is notified. A start-field pick never reaches the listener.
                if (!startSelected) {
                    if (endView != null) {
                        endView.setText(calstring);
                    }
                    OnChangeListener lst = listener;
                    if (lst != null) {
                        lst.onChanged();
                    }
                    return;
                }
                if (startView != null) {
                    startView.setText(calstring);
                }

            }
        }
    }

    private final void updateTimeText() {
        String timeStr = DateFormatter.instance.getTimeFormat().format(calendar.getTime());
        if (startSelected) {
            if (startTimeView != null) {
                startTimeView.setText(timeStr);
            }
        } else {
            if (endTimeView != null) {
                endTimeView.setText(timeStr);
            }
        }
    }

    public DateTimePicker(Context context, OnChangeListener listener, TextView startView, TextView endView, TextView startTimeView, TextView endTimeView) {
        this.context = context;
        this.listener = listener;
        this.startView = startView;
        this.endView = endView;
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;

        this.calendar = java.util.Calendar.getInstance();

        // Runs before the listeners exist. It only writes today's date into both fields and sets
        // suppressNextUpdate.
        updateTexts(false, java.util.Calendar.getInstance());
        dateListener = (view, year, month, dayOfMonth) -> {
            calendar.set(java.util.Calendar.YEAR, year);
            calendar.set(java.util.Calendar.MONTH, month);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
            // The suggested end is the picked day plus 30 days, capped at the current moment. A
            // pick of 1 Mar when today is 10 Mar gives 10 Mar; a pick of 1 Jan gives 31 Jan.
            java.util.Calendar tempEnd = java.util.Calendar.getInstance();
            tempEnd.set(year, month, dayOfMonth);
            tempEnd.add(java.util.Calendar.DATE, 30);
            java.util.Calendar tommorawDate = java.util.Calendar.getInstance();
            if (tempEnd.after(tommorawDate)) {
                tempEnd.setTime(tommorawDate.getTime());
            }
            updateTexts(true, tempEnd);
        };

        // Writes the hour and minute into the shared calendar and shows them in the time field of
        // whichever side startSelected names.
        this.timeListener = (view, hourOfDay, minute) -> {
            calendar.set(java.util.Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(java.util.Calendar.MINUTE, minute);
            updateTimeText();
        };

        datePickerDialog = new DatePickerDialog(this.context, dateListener,
                calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.MONTH),
                calendar.get(java.util.Calendar.DAY_OF_MONTH)
        );
    }
}
