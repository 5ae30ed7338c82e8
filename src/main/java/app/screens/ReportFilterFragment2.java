/*
 * A dialog listing report types for one vehicle. Its arguments supply the vehicle number, type, id
 * and mileage, read once in onCreate. Each tap on a report entry picks an Intent, either for a
 * fixed report activity or from one of four factory methods a subclass must supply. A shared tail
 * in onClick then adds the vehicle number and id, starts the report if one was picked, and always
 * dismisses the dialog. Cancel instead notifies the filter listener and the dialog callback before
 * closing.
 */
package app.screens;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.report.AdasReportActivity;
import com.renlavel.gps.tracker.report.DMSReportActivity;
import com.renlavel.gps.tracker.report.DriverAssignmentReport;
import com.renlavel.gps.tracker.report.ELockReportActivity;
import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;
import com.renlavel.gps.tracker.report.FuelConsumedReportActivity;
import com.renlavel.gps.tracker.report.GeofenceReportActivity;
import com.renlavel.gps.tracker.report.SensorReportActivity;
import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;
import com.renlavel.gps.tracker.util.Constants;

import databinding.ReportFilterViewBinding;

import app.visibility.AuthVisibility;

import app.callbacks.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReportFilterFragment2 extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; getBinding throws an uninitialized-property exception if it is read
     * before then.
     */
    public ReportFilterViewBinding binding;
    /**
     * Optional; cancel is the only path here that calls it.
     */
    private ReportFilterListener filterListener;
    /**
     * Holds the intent picked by the latest matching click. It is not cleared between clicks, only
     * replaced.
     */
    private Intent reportIntent;
    private ActionCallback dialogListener;
    /**
     * Taken from the "mileage" argument, or 0.0 with no arguments. Only the status report receives
     * it.
     */
    private double mileage;
    private String vehicleNo, vehicleType, vehicleId;
    private boolean analog;

    public final ReportFilterViewBinding getBinding() {
        ReportFilterViewBinding reportFilterViewBinding = this.binding;
        if (reportFilterViewBinding != null) {
            return reportFilterViewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ReportFilterViewBinding reportFilterViewBinding) {
        this.binding = reportFilterViewBinding;
    }

    /**
     * Subclass factories for reports whose activity this class does not name. A null result means
     * nothing is launched, but the dialog still closes.
     */
    public abstract Intent createDrivingBehaviourIntent();

    public abstract Intent createLannoLixIntent();

    public abstract Intent createStatusReportIntent();

    public abstract Intent createTravelSummaryIntent();

    public final void setDialogListener(ActionCallback actionCallback) {
        this.dialogListener = actionCallback;
    }

    public final void setFilterListener(ReportFilterListener reportFilterListener) {
        this.filterListener = reportFilterListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // With no arguments bundle, the strings stay null, the flag false and mileage 0.0. A
        // missing key inside a bundle gives the same defaults, since getBoolean and getDouble
        // default to false and 0.0.
        super.onCreate(bundle);
        Bundle noArgs = getArguments();
        this.vehicleNo = noArgs == null ? null : noArgs.getString(Constants.vehicleNoKey);
        Bundle typeArgs = getArguments();
        this.vehicleType = typeArgs == null ? null : typeArgs.getString(Constants.vehicleTypeKey);
        Bundle idArgs = getArguments();
        this.vehicleId = idArgs == null ? null : idArgs.getString(Constants.vehicleIdKey);
        Bundle analogArgs = getArguments();
        this.analog = analogArgs != null && analogArgs.getBoolean("analog");
        Bundle mileageArgs = getArguments();
        this.mileage = mileageArgs != null ? mileageArgs.getDouble("mileage") : 0.0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReportFilterViewBinding reportFilterViewBinding = ReportFilterViewBinding.bind(layoutInflater.inflate(R.layout.report_filter_view, viewGroup, false));
        setBinding(reportFilterViewBinding);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AuthVisibility.instance.apply(this, view);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background means only the inflated layout is drawn.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        getBinding().tvStatusReport.setOnClickListener(this);
        getBinding().cancelIcon.setOnClickListener(this);
        getBinding().tvLocateReport.setOnClickListener(this);
        getBinding().tvLannoLixReport.setOnClickListener(this);
        getBinding().tvSpeedVsDistanceReport.setOnClickListener(this);
        getBinding().tvOtherReport.setOnClickListener(this);
        getBinding().tvDrivingBehaviour.setOnClickListener(this);
        getBinding().tvTravelSummaryReport.setOnClickListener(this);
        getBinding().tvChartReport.setOnClickListener(this);
        getBinding().tvFuelConsumedReport.setOnClickListener(this);
        getBinding().tvTempReport.setOnClickListener(this);
        getBinding().tvAdasReport.setOnClickListener(this);
        getBinding().tvDmsReport.setOnClickListener(this);
        getBinding().tvGeoFenceReport.setOnClickListener(this);
        getBinding().tvELockReport.setOnClickListener(this);
        getBinding().tvSensorReport.setOnClickListener(this);
        getBinding().tvDriverAssignReport.setOnClickListener(this);
        getBinding().tvFillEjectReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view matches no branch but still reaches the shared tail, which dismisses the
        // dialog.
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == R.id.tv_status_report) {
            Intent statusIntent = createStatusReportIntent();
            this.reportIntent = statusIntent;
            // The factory may return null, so the extras are added only when it gives an intent.
            if (statusIntent != null) {
                statusIntent.putExtra(Constants.vehicleTypeKey, this.vehicleType);
            }
            Intent intent = this.reportIntent;
            if (intent != null) {
                intent.putExtra("mileage", this.mileage);
            }
        } else if (num != null && num.intValue() == R.id.tv_locate_report) {
            Intent intent2 = new Intent(getActivity(), HistoryLocationActivity.class);
            this.reportIntent = intent2;
            // The locate report is HistoryLocationActivity given the behaviour value "locate"
            // together with the vehicle type.
            intent2.putExtra(Constants.vehicleTypeKey, this.vehicleType);
            Intent intent3 = this.reportIntent;
            if (intent3 != null) {
                intent3.putExtra(Constants.behaviourKey, "locate");
            }
        } else if (num != null && num.intValue() == R.id.tv_Speed_vs_Distance_report) {
            Intent intent4 = new Intent(getActivity(), SpeedVsDistanceReportActivity.class);
            this.reportIntent = intent4;
        } else if (num != null && num.intValue() == R.id.tv_km_summary_report) {
            Intent lannoLixIntent = createLannoLixIntent();
            this.reportIntent = lannoLixIntent;
        } else if (num != null && num.intValue() == R.id.tv_travel_summary_report) {
            Intent travelSummaryIntent = createTravelSummaryIntent();
            this.reportIntent = travelSummaryIntent;
        } else if (num != null && num.intValue() == R.id.tv_geo_fence_report) {
            Intent intent5 = new Intent(getActivity(), GeofenceReportActivity.class);
            this.reportIntent = intent5;
        } else if (num != null && num.intValue() == R.id.tv_chart_report) {
            Intent intent6 = new Intent(getActivity(), FuelChartReportActivity.class);
            this.reportIntent = intent6;
            // Chart and temperature reports both carry isTemp, false here and true below.
            intent6.putExtra("isTemp", false);
        } else if (num != null && num.intValue() == R.id.tv_temp_report) {
            Intent intent7 = new Intent(getActivity(), TemperatureReportActivity.class);
            this.reportIntent = intent7;
            intent7.putExtra("isTemp", true);
        } else if (num != null && num.intValue() == R.id.tv_fill_eject_report) {
            Intent intent8 = new Intent(getActivity(), FillAndEjectReportActivity.class);
            this.reportIntent = intent8;
        } else if (num != null && num.intValue() == R.id.tv_driving_behaviour) {
            Intent drivingBehaviourIntent = createDrivingBehaviourIntent();
            this.reportIntent = drivingBehaviourIntent;
        } else if (num != null && num.intValue() == R.id.tv_dms_report) {
            this.reportIntent = new Intent(getActivity(), DMSReportActivity.class);
        } else if (num != null && num.intValue() == R.id.tv_adas_report) {
            this.reportIntent = new Intent(getActivity(), AdasReportActivity.class);
        } else if (num != null && num.intValue() == R.id.tv_fuel_consumed_report) {
            Intent intent9 = new Intent(getActivity(), FuelConsumedReportActivity.class);
            this.reportIntent = intent9;
        } else if (num != null && num.intValue() == R.id.tv_eLock_report) {
            Intent intent10 = new Intent(getActivity(), ELockReportActivity.class);
            this.reportIntent = intent10;
        } else if (num != null && num.intValue() == R.id.tv_sensor_report) {
            this.reportIntent = new Intent(getActivity(), SensorReportActivity.class);
        } else if (num != null && num.intValue() == R.id.tv_driver_assign_report) {
            this.reportIntent = new Intent(getActivity(), DriverAssignmentReport.class);
        } else if (num != null && num.intValue() == R.id.cancel_icon) {
            // The listener is told false and the callback's onDismiss runs before dismiss. The
            // branch does not return, so the shared tail below still runs afterwards.
            ReportFilterListener reportFilterListener = this.filterListener;
            if (reportFilterListener != null) {
                reportFilterListener.onDismissed(false);
            }
            ActionCallback actionCallback = this.dialogListener;
            if (actionCallback != null) {
                actionCallback.onDismiss();
            }
            dismiss();
        }
        // Every launched report gets the vehicle number and id, on top of any extras its branch
        // added.
        Intent intent11 = this.reportIntent;
        if (intent11 != null) {
            intent11.putExtra(Constants.vehicleNoKey, this.vehicleNo);
        }
        Intent intent12 = this.reportIntent;
        if (intent12 != null) {
            intent12.putExtra(Constants.vehicleIdKey, this.vehicleId);
        }
        if (this.reportIntent != null) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when this runs.
            requireContext().startActivity(this.reportIntent);
        }
        // Every click that reaches here closes the dialog, whether or not a report was started.
        dismiss();
    }

    /**
     * Cancel in this class always passes false.
     */
    public interface ReportFilterListener {
        void onDismissed(boolean state);
    }
}
