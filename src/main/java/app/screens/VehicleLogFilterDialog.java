/*
 * Dialog for choosing a vehicle log report type and a month, returned to the host activity.
 * onAttach casts the host to OnFilterSelectedListener, onCreateView inflates and binds the layout,
 * and onViewCreated fills the date label with the current month and the spinner with every
 * VehicleLogReport UI value. Tapping the label opens a month picker that rewrites it; OK sends the
 * spinner item and label text to the listener; Cancel dismisses and may finish the activity. Each
 * dismissal writes false to the caller's LiveData.
 */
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

import androidx.lifecycle.MutableLiveData;

import app.binding.ReportFilterBinding;
import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.VehicleLogReport;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public final class VehicleLogFilterDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * Taken at construction and never advanced by a pick, so the picker always reopens on the
     * current month while the label may show another.
     */
    private final Calendar calendar;
    /**
     * Owned by the caller; onDismiss writes false to it.
     */
    private final MutableLiveData dismissedState;
    public ReportFilterBinding binding;
    private OnFilterSelectedListener listener;
    /**
     * When false, Cancel also finishes the host activity.
     */
    private final boolean keepActivityOnCancel;

    /**
     * Callback interface for filter application.
     * (Host activity should implement this.)
     */
    public interface OnFilterSelectedListener {
        void onFilterApplied(String reportName, String monthYear);
    }

    public VehicleLogFilterDialog(MutableLiveData dismissedState, boolean keepActivityOnCancel) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissedState, "mIsDismissed");
        this.dismissedState = dismissedState;
        this.keepActivityOnCancel = keepActivityOnCancel;
        this.calendar = Calendar.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // The host context must implement OnFilterSelectedListener; otherwise attach fails
            // with a ClassCastException naming the context.
            listener = (OnFilterSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnCompleteListener");
        }
    }

    public final ReportFilterBinding getBinding() {
        ReportFilterBinding reportFilterBinding = binding;
        if (reportFilterBinding != null) {
            return reportFilterBinding;
        }
        // This call throws, so the null return is never reached; binding exists only after
        // onCreateView.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ReportFilterBinding reportFilterBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportFilterBinding, "<set-?>");
        binding = reportFilterBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View dialogView = inflater.inflate(R.layout.vehicle_log_report_filter_dialog, container, false);
        ReportFilterBinding bind = ReportFilterBinding.bind(dialogView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        setBinding(bind);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        RelativeLayout root = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Initialize month/year text
        TextView textView = getBinding().dateMonthYearText;
        kotlin.jvm.internal.StringCompanionObject plainTextBox = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        Locale locale = Locale.US;
        String format = "%02d/%d";
        Object[] args = new Object[2];
        // Calendar field 2 is MONTH, zero-based, hence +1; field 1 is YEAR. Month index 0 with
        // format %02d/%d becomes 01 followed by a slash and the year.
        args[0] = Integer.valueOf(calendar.get(2) + 1);
        args[1] = Integer.valueOf(calendar.get(1));
        String dateText = String.format(locale, format, Arrays.copyOf(args, 2));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateText, "format(locale, format, *args)");
        textView.setText(dateText);

        // Setup spinner entries from enum
        VehicleLogReport[] reports = VehicleLogReport.values();
        // Entries keep enum declaration order, so the first constant starts selected.
        ArrayList names = new ArrayList(reports.length);
        for (VehicleLogReport report : reports) {
            names.add(report.getUiValue());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(
                requireContext(),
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
        // A null view gives null and matches no branch, so the click is ignored.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.filter_date_month_year) {
            showMonthPicker();
        } else if (viewId != null && viewId.intValue() == R.id.filter_report_cancel) {
            dismiss();
            // Cancel always dismisses; closing the host activity depends on keepActivityOnCancel.
            if (!keepActivityOnCancel) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (viewId != null && viewId.intValue() == R.id.filter_report_ok) {
            // Sends the label exactly as shown (MM/yyyy) plus the spinner's selected item as text;
            // the listener is skipped if unset but the dialog still dismisses.
            String dateText = getBinding().dateMonthYearText.getText().toString();
            OnFilterSelectedListener selectedListener = listener;
            if (selectedListener != null) {
                selectedListener.onFilterApplied(getBinding().typeSpinner.getSelectedItem().toString(), dateText);
            }
            dismiss();
        }
    }

    private final void showMonthPicker() {
        // The builder takes year then month; both come from the fixed calendar, so the picker
        // opens on the current month.
        MonthPickerDialog.Builder pickerDialog = new MonthPickerDialog.Builder(
                requireContext(),
                (month, year) -> updateMonthLabel(VehicleLogFilterDialog.this, month, year),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)
        );

        pickerDialog
                .setActivatedMonth(calendar.get(Calendar.MONTH))
                .setMinYear(1990)
                .setActivatedYear(calendar.get(Calendar.YEAR))
                .setMaxYear(calendar.get(Calendar.YEAR))
                .setMinMonth(0)
                .setTitle("Select Month")
                .setMonthRange(0, 11)
                .setOnMonthChangedListener((VehicleLogFilterDialog::ignoreYearChange))
                .setOnYearChangedListener((VehicleLogFilterDialog::ignoreMonthChange))
                .build()
                .show();
    }

    /**
     * Gets a zero-based month, matching setMonthRange(0, 11), and writes the same MM/yyyy form as
     * start-up: month 11 becomes 12.
     */
    private static final void updateMonthLabel(VehicleLogFilterDialog fragment, int month, int year) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        TextView textView = fragment.getBinding().dateMonthYearText;
        kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        Locale locale = Locale.US;
        String format = "%02d/%d";
        Object[] args = new Object[2];
        args[0] = Integer.valueOf(month + 1);
        args[1] = Integer.valueOf(year);
        String displayDate = String.format(locale, format, Arrays.copyOf(args, 2));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(displayDate, "format(locale, format, *args)");
        textView.setText(displayDate);
    }

    private static final void ignoreYearChange(int selectedYear) {
    }

    private static final void ignoreMonthChange(int selectedMonth) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Every dismissal, by OK, Cancel or otherwise, reaches here and writes false.
        dismissedState.setValue(Boolean.FALSE);
    }
}
