// Stand-in for MonthPicker's MonthPickerDialog: a dialog with a month wheel and a year wheel,
// built by its Builder. OK calls the OnDateSetListener with the chosen month (0-11) and year;
// turning a wheel calls the month or year listener.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private MonthPickerDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // Month and year are chosen on two NumberPicker wheels here, unlike the library, which
        // shows a grid of months and a separate year list.
        final NumberPicker monthPicker = new NumberPicker(context);
        final NumberPicker yearPicker = new NumberPicker(context);
        String[] months = new DateFormatSymbols().getShortMonths();
        monthPicker.setMinValue(builder.minMonth);
        monthPicker.setMaxValue(builder.maxMonth);
        monthPicker.setDisplayedValues(Arrays.copyOfRange(months, builder.minMonth, builder.maxMonth + 1));
        monthPicker.setValue(Math.max(builder.minMonth, Math.min(builder.maxMonth, builder.activatedMonth)));
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (builder.onMonthChanged != null) {
                builder.onMonthChanged.onMonthChanged(newVal);
            }
        });
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(Math.max(builder.minYear, Math.min(builder.maxYear, builder.activatedYear)));
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (builder.onYearChanged != null) {
                builder.onYearChanged.onYearChanged(newVal);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);
        setView(layout);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (builder.callBack != null) {
                builder.callBack.onDateSet(monthPicker.getValue(), yearPicker.getValue());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener callBack;
        private int activatedMonth;
        private int activatedYear;
        private int minMonth = Calendar.JANUARY;
        private int maxMonth = Calendar.DECEMBER;
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private String title;
        private OnMonthChangedListener onMonthChanged;
        private OnYearChangedListener onYearChanged;

        /** monthOfYear is 0-11; the dialog opens at this year and month. */
        public Builder(Context context, OnDateSetListener callBack, int year, int monthOfYear) {
            this.context = context;
            this.callBack = callBack;
            this.activatedYear = year;
            this.activatedMonth = monthOfYear;
        }

        public Builder setActivatedMonth(int activatedMonth) {
            this.activatedMonth = activatedMonth;
            return this;
        }

        public Builder setActivatedYear(int activatedYear) {
            this.activatedYear = activatedYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMonthRange(int minMonth, int maxMonth) {
            this.minMonth = minMonth;
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
            this.onMonthChanged = onMonthChangedListener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener onYearChangedListener) {
            this.onYearChanged = onYearChangedListener;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
