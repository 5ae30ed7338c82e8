package app.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.s_2;

import app.binding.ReportFilterBinding;
import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.VehicleLogReport;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month and report-type filter dialog; its host context must implement OnFilterSelectedListener.
 */
public final class VehicleLogFilterDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private final Calendar calendar;
    private final s_2 dismissedState;
    public ReportFilterBinding binding;
    private OnFilterSelectedListener listener;
    private final boolean keepActivityOnCancel;

    /**
     * Callback interface for filter application.
     * (Host activity should implement this.)
     */
    public interface OnFilterSelectedListener {
        void onFilterApplied(String reportName, String monthYear);
    }

    public VehicleLogFilterDialog(s_2 dismissedState, boolean keepActivityOnCancel) {
        super();
        eg.m.i(dismissedState, "mIsDismissed");
        this.dismissedState = dismissedState;
        this.keepActivityOnCancel = keepActivityOnCancel;
        // Captured once here, so the initial label and the picker's starting month and year
        // reflect construction time; nothing changes it later.
        this.calendar = Calendar.getInstance();
    }

    @Override
    public void J0(Context context) {
        eg.m.i(context, "context");
        super.J0(context);
        try {
            // A host that does not implement the interface makes attach throw ClassCastException.
            listener = (OnFilterSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnCompleteListener");
        }
    }

    /**
     * Only usable after Q0 has set the binding.
     */
    public final ReportFilterBinding getBinding() {
        ReportFilterBinding reportFilterBinding = binding;
        if (reportFilterBinding != null) {
            return reportFilterBinding;
        }
        eg.m.w("binding");
        return null;
    }

    public final void setBinding(ReportFilterBinding reportFilterBinding) {
        eg.m.i(reportFilterBinding, "<set-?>");
        binding = reportFilterBinding;
    }

    @Override
    public View Q0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        eg.m.i(inflater, "inflater");
        View dialogView = inflater.inflate(R.layout.vehicle_log_report_filter_dialog, container, false);
        ReportFilterBinding bind = ReportFilterBinding.bind(dialogView);
        eg.m.h(bind, "bind(view)");
        setBinding(bind);
        Dialog dialog = q2();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        RelativeLayout root = getBinding().getRoot();
        eg.m.h(root, "binding.root");
        return root;
    }

    @Override
    public void l1(View view, Bundle savedInstanceState) {
        eg.m.i(view, "view");
        super.l1(view, savedInstanceState);

        // Initialize month/year text
        TextView textView = getBinding().dateMonthYearText;
        eg.c0_2 plainTextBox = eg.c0_2.a;
        Locale locale = Locale.US;
        String format = "%02d/%d";
        Object[] args = new Object[2];
        // Field 2 is Calendar.MONTH, which is zero-based, so index 2 prints as "03"; field 1 is
        // the year, unpadded.
        args[0] = Integer.valueOf(calendar.get(2) + 1);
        args[1] = Integer.valueOf(calendar.get(1));
        String dateText = String.format(locale, format, Arrays.copyOf(args, 2));
        eg.m.h(dateText, "format(locale, format, *args)");
        textView.setText(dateText);

        // Setup spinner entries from enum
        VehicleLogReport[] reports = VehicleLogReport.values();
        // Spinner order follows enum declaration order. The entries are UI strings, so the
        // listener later gets that text, not the enum constant.
        ArrayList names = new ArrayList(reports.length);
        for (VehicleLogReport report : reports) {
            names.add(report.getUiValue());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(
                Q1(),
                android.R.layout.simple_list_item_1,
                names
        );
        getBinding().typeSpinner.setAdapter(adapter);

        getBinding().dateMonthYearText.setOnClickListener(this);
        getBinding().okButton.setOnClickListener(this);
        getBinding().cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view matches no branch and is ignored.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.filter_date_month_year) {
            showMonthPicker();
        } else if (viewId != null && viewId.intValue() == R.id.filter_report_cancel) {
            // Dismisses first; the host activity is finished too unless keepActivityOnCancel is
            // set.
            n2();
            if (!keepActivityOnCancel) {
                Activity activity = D();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (viewId != null && viewId.intValue() == R.id.filter_report_ok) {
            // The "%02d/%d" label text is passed as-is; with no listener the dialog just
            // dismisses.
            String dateText = getBinding().dateMonthYearText.getText().toString();
            OnFilterSelectedListener selectedListener = listener;
            if (selectedListener != null) {
                selectedListener.onFilterApplied(getBinding().typeSpinner.getSelectedItem().toString(), dateText);
            }
            n2();
        }
    }

    private final void showMonthPicker() {
        // Opens at the constructed calendar's year and month. A pick only rewrites the label, so
        // reopening starts there again.
        MonthPickerDialog.Builder pickerDialog = new MonthPickerDialog.Builder(
                Q1(),
                (month, year) -> updateMonthLabel(VehicleLogFilterDialog.this, month, year),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)
        );

        pickerDialog
                .b(calendar.get(Calendar.MONTH))
                .f(1990)
                .c(calendar.get(Calendar.YEAR))
                .d(calendar.get(Calendar.YEAR))
                .e(0)
                .j("Select Month")
                .g(0, 11)
                .h((VehicleLogFilterDialog::ignoreYearChange))
                .i((VehicleLogFilterDialog::ignoreMonthChange))
                .a()
                .show();
    }

    private static final void updateMonthLabel(VehicleLogFilterDialog fragment, int month, int year) {
        eg.m.i(fragment, "this$0");
        TextView textView = fragment.getBinding().dateMonthYearText;
        eg.c0_2 stringCompanion = eg.c0_2.a;
        Locale locale = Locale.US;
        String format = "%02d/%d";
        Object[] args = new Object[2];
        // Uses the same +1 and "%02d/%d" format as the initial label, so both produce matching
        // text.
        args[0] = Integer.valueOf(month + 1);
        args[1] = Integer.valueOf(year);
        String displayDate = String.format(locale, format, Arrays.copyOf(args, 2));
        eg.m.h(displayDate, "format(locale, format, *args)");
        textView.setText(displayDate);
    }

    /**
     * Empty, so in-picker year and month changes do not affect this dialog.
     */
    private static final void ignoreYearChange(int selectedYear) {
    }

    private static final void ignoreMonthChange(int selectedMonth) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        eg.m.i(dialog, "dialog");
        super.onDismiss(dialog);
        // Runs after every dismissal, whether by OK, cancel or otherwise.
        dismissedState.n(Boolean.FALSE);
    }
}
