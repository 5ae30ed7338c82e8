/*
 * Binds the report filter view: a cancel icon and seventeen text rows, each found by id under the
 * given root and kept in final fields. bind tries the ids in a fixed order and stops at the first
 * one absent, throwing with that id's resource name. Only when all eighteen are present does it
 * build the binding. The caller inflates the layout itself and passes its root, then reaches each
 * row through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;


import co.tbtrack.gps.R;

/**
 * Binding for report filter view.
 */
public final class ReportFilterViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView. Every other child is typed as TextView, so a row moved to another widget
   * type would fail its typed lookup in bind.
   */
  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView tvAdasReport;

  @NonNull
  public final TextView tvChartReport;

  @NonNull
  public final TextView tvDmsReport;

  @NonNull
  public final TextView tvDriverAssignReport;

  @NonNull
  public final TextView tvDrivingBehaviour;

  @NonNull
  public final TextView tvELockReport;

  @NonNull
  public final TextView tvFillEjectReport;

  @NonNull
  public final TextView tvFuelConsumedReport;

  @NonNull
  public final TextView tvGeoFenceReport;

  /**
   * Filled from R.id.tv_km_summary_report. The field's name and the id do not match, so trace this
   * row by the id when following its clicks.
   */
  @NonNull
  public final TextView tvLannoLixReport;

  @NonNull
  public final TextView tvLocateReport;

  @NonNull
  public final TextView tvOtherReport;

  @NonNull
  public final TextView tvSensorReport;

  @NonNull
  public final TextView tvSpeedVsDistanceReport;

  @NonNull
  public final TextView tvStatusReport;

  @NonNull
  public final TextView tvTempReport;

  @NonNull
  public final TextView tvTravelSummaryReport;

  /**
   * Parameter order matches the field order and the lookup order in bind. With nineteen arguments,
   * mostly of one type, a swapped pair would still compile, so keep the call in bind aligned when
   * adding a row.
   */
  private ReportFilterViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIcon, @NonNull TextView tvAdasReport, @NonNull TextView tvChartReport, @NonNull TextView tvDmsReport, @NonNull TextView tvDriverAssignReport, @NonNull TextView tvDrivingBehaviour, @NonNull TextView tvELockReport, @NonNull TextView tvFillEjectReport, @NonNull TextView tvFuelConsumedReport, @NonNull TextView tvGeoFenceReport, @NonNull TextView tvLannoLixReport, @NonNull TextView tvLocateReport, @NonNull TextView tvOtherReport, @NonNull TextView tvSensorReport, @NonNull TextView tvSpeedVsDistanceReport, @NonNull TextView tvStatusReport, @NonNull TextView tvTempReport, @NonNull TextView tvTravelSummaryReport) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.tvAdasReport = tvAdasReport;
    this.tvChartReport = tvChartReport;
    this.tvDmsReport = tvDmsReport;
    this.tvDriverAssignReport = tvDriverAssignReport;
    this.tvDrivingBehaviour = tvDrivingBehaviour;
    this.tvELockReport = tvELockReport;
    this.tvFillEjectReport = tvFillEjectReport;
    this.tvFuelConsumedReport = tvFuelConsumedReport;
    this.tvGeoFenceReport = tvGeoFenceReport;
    this.tvLannoLixReport = tvLannoLixReport;
    this.tvLocateReport = tvLocateReport;
    this.tvOtherReport = tvOtherReport;
    this.tvSensorReport = tvSensorReport;
    this.tvSpeedVsDistanceReport = tvSpeedVsDistanceReport;
    this.tvStatusReport = tvStatusReport;
    this.tvTempReport = tvTempReport;
    this.tvTravelSummaryReport = tvTravelSummaryReport;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Eighteen lookups sit in one labeled block. Each null result breaks out, so the code after the
   * block runs only on failure, and the return inside it only on success.
   */
  @NonNull
  public static ReportFilterViewBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.cancel_icon;
      // If the view under cancel_icon is not an ImageView, this assignment throws
      // ClassCastException, because findChildViewById returns its generic type.
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_adas_report;
      TextView tvAdasReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAdasReport == null) {
        break missingId;
      }

      id = R.id.tv_chart_report;
      TextView tvChartReport = ViewBindings.findChildViewById(rootView, id);
      if (tvChartReport == null) {
        break missingId;
      }

      id = R.id.tv_dms_report;
      TextView tvDmsReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDmsReport == null) {
        break missingId;
      }

      id = R.id.tv_driver_assign_report;
      TextView tvDriverAssignReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverAssignReport == null) {
        break missingId;
      }

      id = R.id.tv_driving_behaviour;
      TextView tvDrivingBehaviour = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingBehaviour == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so the mixed case in tv_eLock_report, and later
      // tv_Speed_vs_Distance_report, must match the layout exactly.
      id = R.id.tv_eLock_report;
      TextView tvELockReport = ViewBindings.findChildViewById(rootView, id);
      if (tvELockReport == null) {
        break missingId;
      }

      id = R.id.tv_fill_eject_report;
      TextView tvFillEjectReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFillEjectReport == null) {
        break missingId;
      }

      id = R.id.tv_fuel_consumed_report;
      TextView tvFuelConsumedReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumedReport == null) {
        break missingId;
      }

      id = R.id.tv_geo_fence_report;
      TextView tvGeoFenceReport = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoFenceReport == null) {
        break missingId;
      }

      // The km summary row: the report menu's click handler compares against this id.
      id = R.id.tv_km_summary_report;
      TextView tvLannoLixReport = ViewBindings.findChildViewById(rootView, id);
      if (tvLannoLixReport == null) {
        break missingId;
      }

      id = R.id.tv_locate_report;
      TextView tvLocateReport = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateReport == null) {
        break missingId;
      }

      id = R.id.tv_other_report;
      TextView tvOtherReport = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherReport == null) {
        break missingId;
      }

      id = R.id.tv_sensor_report;
      TextView tvSensorReport = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorReport == null) {
        break missingId;
      }

      id = R.id.tv_Speed_vs_Distance_report;
      TextView tvSpeedVsDistanceReport = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedVsDistanceReport == null) {
        break missingId;
      }

      id = R.id.tv_status_report;
      TextView tvStatusReport = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReport == null) {
        break missingId;
      }

      id = R.id.tv_temp_report;
      TextView tvTempReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTempReport == null) {
        break missingId;
      }

      id = R.id.tv_travel_summary_report;
      TextView tvTravelSummaryReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelSummaryReport == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A layout whose root is another type fails here, after all
      // eighteen children were found.
      return new ReportFilterViewBinding((LinearLayout) rootView, cancelIcon, tvAdasReport, tvChartReport, tvDmsReport, tvDriverAssignReport, tvDrivingBehaviour, tvELockReport, tvFillEjectReport, tvFuelConsumedReport, tvGeoFenceReport, tvLannoLixReport, tvLocateReport, tvOtherReport, tvSensorReport, tvSpeedVsDistanceReport, tvStatusReport, tvTempReport, tvTravelSummaryReport);
    }
    // If tv_status_report and tv_temp_report are both absent, bind stops at tv_status_report, so
    // the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
