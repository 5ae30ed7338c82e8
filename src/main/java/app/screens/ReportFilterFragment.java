/*
 * Holds report filter state for a dialog: target lists, a calendar, the ReportRequestData being
 * built, an all-vehicles flag, a selection flag and date and time picker listeners. Each is
 * exposed through a getter and setter pair. The class builds no view, and its methods only store
 * and return these values. onAttach captures the host as the receiver for both general and fuel
 * report filters. The getters for lists, myCalendar and reportRequestData throw while the field is
 * unset, so callers must set these first.
 */
package app.screens;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.model.ReportRequestData;

import java.util.Calendar;
import java.util.List;

public class ReportFilterFragment extends DialogFragment
{
    private boolean allVehicles;
    public List     lists;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;
    /**
     * Public, but getMyCalendar throws while it is null.
     */
    public  Calendar myCalendar;
    public  ReportRequestData reportRequestData;
    /**
     * Stored only by setContext and separate from the context passed to onAttach.
     */
    private            Context               appContext;
    private FilterReportListener reportListener;
    private FuelFilterListener   fuelListener;
    private boolean hasSelection;

    public final DatePickerDialog.OnDateSetListener getDateSetListener() {
        return this.dateSetListener;
    }

    /**
     * Null before onAttach; after a successful attach it is the same host object that
     * getReportListener returns.
     */
    public final FuelFilterListener getFuelListener() {
        return this.fuelListener;
    }

    /**
     * Returns the field when it is set. The unset branch passes the field name to kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException before
     * returning null. getMyCalendar and getReportRequestData follow the same pattern.
     */
    public final List getLists() {
        List list = this.lists;
        if (list != null) {
            return list;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lists");
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // The host must implement both FilterReportListener and FuelFilterListener. If only the
        // first cast succeeds, reportListener stays set while the rethrown ClassCastException
        // fails the attach.
        try {
            this.reportListener = (FilterReportListener)(context);
            this.fuelListener = (FuelFilterListener)(context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnCompleteListener");
        }
    }


    /**
     * Null until onAttach has run.
     */
    public final FilterReportListener getReportListener() {
        return this.reportListener;
    }

    public final Calendar getMyCalendar() {
        Calendar calendar = this.myCalendar;
        if (calendar != null) {
            return calendar;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myCalendar");
            return null;
        }
    }

    public final boolean getAllVehicles() {
        return this.allVehicles;
    }

    public final ReportRequestData getReportRequestData() {
        ReportRequestData data = this.reportRequestData;
        if (data != null) {
            return data;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("reportRequestData");
            return null;
        }
    }

    public final TimePickerDialog.OnTimeSetListener getTimeSetListener() {
        return this.timeSetListener;
    }

    public final boolean getHasSelection() {
        return this.hasSelection;
    }

    /**
     * The listener setters store any value, including null, without a check.
     */
    public final void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.dateSetListener = listener;
    }

    public final void setHasSelection(boolean hasSelection) {
        this. hasSelection = hasSelection;
    }

    public final void setAllVehicles(boolean allVehicles) {
        this. allVehicles = allVehicles;
    }

    /**
     * Unlike the listener setters, this setter and the myCalendar and reportRequestData setters
     * pass their argument through kotlin.jvm.internal.Intrinsics.checkNotNullParameter before storing it.
     */
    public final void setLists(List lists) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lists, "<set-?>");
        this.lists = lists;
    }

    public final void setContext(Context context) {
        this.appContext = context;
    }

    public final void setMyCalendar(Calendar calendar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this. myCalendar = calendar;
    }

    public final void setReportRequestData(ReportRequestData data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "<set-?>");
        this. reportRequestData = data;
    }

    public final void setTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        this. timeSetListener = listener;
    }

    /**
     * Callback for a finished ReportRequestData; the host implements it, as onAttach checks.
     */
    public interface FilterReportListener {
        void onReportFilterReady(ReportRequestData filterReportObj);
    }

    /**
     * Callback for a FuelReportRequestData, which onAttach also requires the host to implement.
     */
    public interface FuelFilterListener {
        void onFuelFilterReady(FuelReportRequestData filterReportObj);
    }
}
