/*
 * Maps the app's Android layout resource ids to data binding classes, so the AndroidX data binding
 * library can attach a binding object to a view that was already inflated. A static table turns
 * each R.layout id into a local id from 1 to 51. getDataBinder looks that id up and requires a
 * non-null view tag. It then splits local ids into blocks of 50, sending block 0 to createBinding
 * and block 1 to createRecyclerBinding. Both switches compare the tag with the expected layout
 * string before they construct a binding. The table is filled once when the class loads and is
 * only read after that.
 */
package com.renlavel.gps.tracker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import app.binding.ActivityMapsBinding;
import app.binding.LayoutTableReportBinding;
import app.binding.FuelPilferageBinding;
import app.binding.LocationBinding;
import app.binding.ReportBinding;
import app.binding.ExpiryCoinReportLayoutBinding;
import app.binding.SubscriptionChangedBinding2;
import app.binding.FilterDialogBinding;
import app.binding.FuelReportBinding;
import app.binding.VehicleEventSummaryBinding;
import app.binding.ImageItemBinding;
import app.binding.FuelAnalyticsBinding2;
import app.binding.ActivityDmsReportBinding;
import app.binding.ActivityReportTableLayoutBinding;
import app.binding.AnalyticListBinding;
import app.binding.ViewSnoDataRecyclerBinding;
import app.binding.VideoAnalysisItemBinding;
import app.binding.TechnicianItemBinding;
import app.binding.SnoScreenBindingImpl;
import app.binding.FilterFragmentBinding;
import app.binding.SnoBinding;
import app.binding.RootLayoutBinding;
import app.binding.SelectionBinding;
import app.binding.DistanceCardBinding;
import app.binding.VehicleItemBinding;
import app.binding.DriverAssignmentHeaderLayoutBinding;
import app.binding.MultiSelectionItemLayoutBinding;
import app.binding.TempReportLayoutBinding;
import app.binding.TechnicianJobBinding;
import app.binding.FuelTableBinding;
import app.binding.DriverAssignmentReportLayoutBinding;
import app.binding.SensorReportHeaderLayoutBinding;
import app.binding.CanItemBinding;
import app.binding.DriverLayoutBinding;
import app.binding.SensorReportLayoutBinding;
import app.binding.TransporterAccessManageItemBinding;
import app.binding.VehicleCoinAttachBinding;
import app.binding.SingleSelectionItemLayoutBinding;
import app.binding.CoinDistributionReportLayoutBinding;
import app.binding.DurationBinding;
import app.binding.FuelReportBinding3;
import app.binding.StatusBinding;
import app.binding.FilterDialogBindingImpl;
import app.binding.ElockTableHeaderBindingImpl;
import app.binding.FuelChartSummaryLayoutBinding;
import app.binding.CoinReportLayoutBinding;
import app.binding.ElockTableLayoutBinding;
import app.binding.FuelConsumeLayoutBinding;
import app.binding.ProgressAlertBinding2;
import app.binding.SnoDataReportBinding;
import app.binding.TechnicianFormBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The AndroidX DataBinderMapper subclass for this app's layouts. The pairing between a layout and
 * its binding class exists only in the switch cases below. Several binding class names do not echo
 * their layout's name, so look up the switch case rather than guessing from the names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids start at 1 and run without gaps to 51, in the same order as the table entries
   * below. Zero is never used, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this mapper". If a layout is added, give it the next
   * free number and add both a table entry and a switch case.
   */
  private static final int LAYOUT_ACTIVITYANALYTICSDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYCANDATA = 2;

  private static final int LAYOUT_ACTIVITYDMSREPORT = 3;

  private static final int LAYOUT_ACTIVITYDRIVERASSIGNMENTREPORT = 4;

  private static final int LAYOUT_ACTIVITYMAPS = 5;

  private static final int LAYOUT_ACTIVITYREPORTTABLELAYOUT = 6;

  private static final int LAYOUT_ACTIVITYSENSORREPORT = 7;

  private static final int LAYOUT_ADASDMSLAYOUT = 8;

  private static final int LAYOUT_ANALYTICLIST = 9;

  private static final int LAYOUT_ANLYTICSFILTERDIALOGLAYOUT = 10;

  private static final int LAYOUT_CANDATALAYOUT = 11;

  private static final int LAYOUT_COINATTACHMENTREPORTLAYOUT = 12;

  private static final int LAYOUT_COINDISTRIBUTIONREPORTLAYOUT = 13;

  private static final int LAYOUT_COINFILTERDIALOGLAYOUT = 14;

  private static final int LAYOUT_COINREPORTLAYOUT = 15;

  private static final int LAYOUT_DIALOGCLIENTTRANSPOTERFILTER = 16;

  private static final int LAYOUT_DMSREPORTLAYOUT = 17;

  private static final int LAYOUT_DMSREPORTTABLEHEADER = 18;

  private static final int LAYOUT_DRIVERASSIGNMENTHEADERLAYOUT = 19;

  private static final int LAYOUT_DRIVERASSIGNMENTREPORTLAYOUT = 20;

  private static final int LAYOUT_DRIVERLAYOUT = 21;

  private static final int LAYOUT_DURATIONLAYOUT = 22;

  private static final int LAYOUT_ELOCKTABLEHEADERLAYOUT = 23;

  private static final int LAYOUT_ELOCKTABLELAYOUT = 24;

  private static final int LAYOUT_EXPIRYCOINREPORTLAYOUT = 25;

  /**
   * This id pairs with ImageItemBinding in createBinding. Its block is (26 - 1) / 50 = 0, so
   * getDataBinder routes it to createBinding.
   */
  private static final int LAYOUT_FILELIST = 26;

  private static final int LAYOUT_FRAGMENTSELECTION = 27;

  private static final int LAYOUT_FRAGMENTTECHNICIANDETAILDIALOG = 28;

  private static final int LAYOUT_FUELCHARTREPORTLAYOUT = 29;

  private static final int LAYOUT_FUELCHARTSUMMARYLAYOUT = 30;

  private static final int LAYOUT_FUELCONSUMELAYOUT = 31;

  private static final int LAYOUT_FUELEJECTLAYOUT = 32;

  private static final int LAYOUT_FUELFILLEJECTREPORTLAYOUT = 33;

  private static final int LAYOUT_FUELFILLLAYOUT = 34;

  private static final int LAYOUT_FUELSUMMARYTABLE = 35;

  private static final int LAYOUT_JOBDONELAYOUT = 36;

  private static final int LAYOUT_LAYOUTTABLEREPORT = 37;

  private static final int LAYOUT_MILEAGELAYOUT = 38;

  private static final int LAYOUT_MULTISELECTIONITEMLAYOUT = 39;

  private static final int LAYOUT_PROGRESSALERT = 40;

  private static final int LAYOUT_SENSORREPORTHEADERLAYOUT = 41;

  private static final int LAYOUT_SENSORREPORTLAYOUT = 42;

  private static final int LAYOUT_SINGLESELECTIONITEMLAYOUT = 43;

  private static final int LAYOUT_SNOTEXTVIEW = 44;

  private static final int LAYOUT_SUBSCRIPTIONCHANGEDITEM = 45;

  private static final int LAYOUT_TECHNICIANJOBSHEETLISTITEM = 46;

  private static final int LAYOUT_TECHNICIANLISTITEM = 47;

  private static final int LAYOUT_TEMPREPORTLAYOUT = 48;

  private static final int LAYOUT_TRANSPORTERACCESSMANAGEITEM = 49;

  /**
   * Id 50 is the last one that still falls in block 0: (50 - 1) / 50 = 0. It is the highest case
   * createBinding handles.
   */
  private static final int LAYOUT_VEHICLELOGREPORTLAYOUT = 50;

  /**
   * Id 51 is the first id in block 1: (51 - 1) / 50 = 1. For that reason it is handled by
   * createRecyclerBinding, not createBinding.
   */
  private static final int LAYOUT_VIEWSNODATARECYCLER = 51;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The initial capacity of 51
   * equals the number of put calls in the static block, so filling the table does not grow the
   * array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Runs once, when the class is initialised, before any getDataBinder call can read the table.
    // Each put links one layout resource to one local id. If the same resource id were put twice,
    // the later value would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analytics_dashboard, LAYOUT_ACTIVITYANALYTICSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_can_data, LAYOUT_ACTIVITYCANDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dms_report, LAYOUT_ACTIVITYDMSREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_assignment_report, LAYOUT_ACTIVITYDRIVERASSIGNMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_table_layout, LAYOUT_ACTIVITYREPORTTABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensor_report, LAYOUT_ACTIVITYSENSORREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adas_dms_layout, LAYOUT_ADASDMSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.analytic_list, LAYOUT_ANALYTICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlytics_filter_dialog_layout, LAYOUT_ANLYTICSFILTERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.can_data_layout, LAYOUT_CANDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_attachment_report_layout, LAYOUT_COINATTACHMENTREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_distribution_report_layout, LAYOUT_COINDISTRIBUTIONREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_filter_dialog_layout, LAYOUT_COINFILTERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_report_layout, LAYOUT_COINREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_client_transpoter_filter, LAYOUT_DIALOGCLIENTTRANSPOTERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dms_report_layout, LAYOUT_DMSREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dms_report_table_header, LAYOUT_DMSREPORTTABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_assignment_header_layout, LAYOUT_DRIVERASSIGNMENTHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_assignment_report_layout, LAYOUT_DRIVERASSIGNMENTREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_layout, LAYOUT_DRIVERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duration_layout, LAYOUT_DURATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elock_table_header_layout, LAYOUT_ELOCKTABLEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elock_table_layout, LAYOUT_ELOCKTABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expiry_coin_report_layout, LAYOUT_EXPIRYCOINREPORTLAYOUT);
    // The file_list layout maps to local id 26, and its binding is ImageItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_list, LAYOUT_FILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selection, LAYOUT_FRAGMENTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_technician_detail_dialog, LAYOUT_FRAGMENTTECHNICIANDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_chart_report_layout, LAYOUT_FUELCHARTREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_chart_summary_layout, LAYOUT_FUELCHARTSUMMARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_consume_layout, LAYOUT_FUELCONSUMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_eject_layout, LAYOUT_FUELEJECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_fill_eject_report_layout, LAYOUT_FUELFILLEJECTREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_fill_layout, LAYOUT_FUELFILLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_summary_table, LAYOUT_FUELSUMMARYTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_done_layout, LAYOUT_JOBDONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_table_report, LAYOUT_LAYOUTTABLEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mileage_layout, LAYOUT_MILEAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_selection_item_layout, LAYOUT_MULTISELECTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_alert, LAYOUT_PROGRESSALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensor_report_header_layout, LAYOUT_SENSORREPORTHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensor_report_layout, LAYOUT_SENSORREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_selection_item_layout, LAYOUT_SINGLESELECTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sno_textview, LAYOUT_SNOTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_changed_item, LAYOUT_SUBSCRIPTIONCHANGEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.technician_jobsheet_list_item, LAYOUT_TECHNICIANJOBSHEETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.technician_list_item, LAYOUT_TECHNICIANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.temp_report_layout, LAYOUT_TEMPREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transporter_access_manage_item, LAYOUT_TRANSPORTERACCESSMANAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_log_report_layout, LAYOUT_VEHICLELOGREPORTLAYOUT);
    // This is the only entry whose local id, 51, sends getDataBinder to createRecyclerBinding
    // instead of createBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sno_data_recycler, LAYOUT_VIEWSNODATARECYCLER);
  }

  /**
   * Handles local ids 1 to 50. Each case accepts the view only when its tag equals the string
   * layout/ plus the layout name plus _0. On a match it builds the paired binding from the
   * component and view. Any other tag, including a variant with a different suffix, throws
   * IllegalArgumentException, and the message contains the tag that was received. An id with no
   * case falls through and returns null.
   */
  private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYANALYTICSDASHBOARD: {
        // equals is called on the string literal, so a tag that is not a String simply fails the
        // comparison and reaches the throw, with no ClassCastException. getDataBinder has already
        // rejected a null tag before this point.
        if ("layout/activity_analytics_dashboard_0".equals(tag)) {
          return new ReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_analytics_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANDATA: {
        if ("layout/activity_can_data_0".equals(tag)) {
          return new SnoDataReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_can_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDMSREPORT: {
        if ("layout/activity_dms_report_0".equals(tag)) {
          return new ActivityDmsReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dms_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVERASSIGNMENTREPORT: {
        if ("layout/activity_driver_assignment_report_0".equals(tag)) {
          // The activity_driver_assignment_report layout is bound by SnoScreenBindingImpl. The
          // class is chosen only by this case, not by the layout's name.
          return new SnoScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_driver_assignment_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPS: {
        if ("layout/activity_maps_0".equals(tag)) {
          return new ActivityMapsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTTABLELAYOUT: {
        if ("layout/activity_report_table_layout_0".equals(tag)) {
          return new ActivityReportTableLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_table_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENSORREPORT: {
        if ("layout/activity_sensor_report_0".equals(tag)) {
          return new SnoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sensor_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ADASDMSLAYOUT: {
        if ("layout/adas_dms_layout_0".equals(tag)) {
          return new VehicleEventSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adas_dms_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ANALYTICLIST: {
        if ("layout/analytic_list_0".equals(tag)) {
          return new AnalyticListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for analytic_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ANLYTICSFILTERDIALOGLAYOUT: {
        if ("layout/anlytics_filter_dialog_layout_0".equals(tag)) {
          // The layout name is spelled anlytics here and in the resource name. The tag literal
          // must use that exact spelling, or every inflation of this layout throws.
          return new FilterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for anlytics_filter_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CANDATALAYOUT: {
        if ("layout/can_data_layout_0".equals(tag)) {
          return new CanItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for can_data_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COINATTACHMENTREPORTLAYOUT: {
        if ("layout/coin_attachment_report_layout_0".equals(tag)) {
          return new VehicleCoinAttachBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coin_attachment_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COINDISTRIBUTIONREPORTLAYOUT: {
        if ("layout/coin_distribution_report_layout_0".equals(tag)) {
          return new CoinDistributionReportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coin_distribution_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COINFILTERDIALOGLAYOUT: {
        if ("layout/coin_filter_dialog_layout_0".equals(tag)) {
          // Two filter dialog layouts use different binding classes. coin_filter_dialog_layout
          // gets FilterDialogBindingImpl, while dialog_client_transpoter_filter below gets
          // FilterDialogBinding.
          return new FilterDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coin_filter_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COINREPORTLAYOUT: {
        if ("layout/coin_report_layout_0".equals(tag)) {
          return new CoinReportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coin_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLIENTTRANSPOTERFILTER: {
        if ("layout/dialog_client_transpoter_filter_0".equals(tag)) {
          return new FilterDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_client_transpoter_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DMSREPORTLAYOUT: {
        if ("layout/dms_report_layout_0".equals(tag)) {
          return new VideoAnalysisItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dms_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DMSREPORTTABLEHEADER: {
        if ("layout/dms_report_table_header_0".equals(tag)) {
          return new RootLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dms_report_table_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DRIVERASSIGNMENTHEADERLAYOUT: {
        if ("layout/driver_assignment_header_layout_0".equals(tag)) {
          return new DriverAssignmentHeaderLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for driver_assignment_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRIVERASSIGNMENTREPORTLAYOUT: {
        if ("layout/driver_assignment_report_layout_0".equals(tag)) {
          return new DriverAssignmentReportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for driver_assignment_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRIVERLAYOUT: {
        if ("layout/driver_layout_0".equals(tag)) {
          return new DriverLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for driver_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DURATIONLAYOUT: {
        if ("layout/duration_layout_0".equals(tag)) {
          return new DurationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for duration_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ELOCKTABLEHEADERLAYOUT: {
        if ("layout/elock_table_header_layout_0".equals(tag)) {
          return new ElockTableHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for elock_table_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ELOCKTABLELAYOUT: {
        if ("layout/elock_table_layout_0".equals(tag)) {
          return new ElockTableLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for elock_table_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPIRYCOINREPORTLAYOUT: {
        if ("layout/expiry_coin_report_layout_0".equals(tag)) {
          return new ExpiryCoinReportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expiry_coin_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILELIST: {
        if ("layout/file_list_0".equals(tag)) {
          return new ImageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for file_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTION: {
        if ("layout/fragment_selection_0".equals(tag)) {
          return new SelectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTECHNICIANDETAILDIALOG: {
        if ("layout/fragment_technician_detail_dialog_0".equals(tag)) {
          return new TechnicianJobBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_technician_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELCHARTREPORTLAYOUT: {
        if ("layout/fuel_chart_report_layout_0".equals(tag)) {
          // Three fuel layouts use numbered or differently named classes: fuel_chart_report_layout
          // gets FuelReportBinding3, fuel_fill_eject_report_layout gets FuelReportBinding, and
          // fuel_fill_layout gets FuelAnalyticsBinding2. Match each one by its case, not by name.
          return new FuelReportBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fuel_chart_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELCHARTSUMMARYLAYOUT: {
        if ("layout/fuel_chart_summary_layout_0".equals(tag)) {
          return new FuelChartSummaryLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fuel_chart_summary_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELCONSUMELAYOUT: {
        if ("layout/fuel_consume_layout_0".equals(tag)) {
          return new FuelConsumeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fuel_consume_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELEJECTLAYOUT: {
        if ("layout/fuel_eject_layout_0".equals(tag)) {
          return new FuelPilferageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fuel_eject_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELFILLEJECTREPORTLAYOUT: {
        if ("layout/fuel_fill_eject_report_layout_0".equals(tag)) {
          return new FuelReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fuel_fill_eject_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELFILLLAYOUT: {
        if ("layout/fuel_fill_layout_0".equals(tag)) {
          return new FuelAnalyticsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fuel_fill_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELSUMMARYTABLE: {
        if ("layout/fuel_summary_table_0".equals(tag)) {
          return new FuelTableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fuel_summary_table is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBDONELAYOUT: {
        if ("layout/job_done_layout_0".equals(tag)) {
          return new TechnicianFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_done_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABLEREPORT: {
        if ("layout/layout_table_report_0".equals(tag)) {
          return new LayoutTableReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_table_report is invalid. Received: " + tag);
      }
      case  LAYOUT_MILEAGELAYOUT: {
        if ("layout/mileage_layout_0".equals(tag)) {
          return new DistanceCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mileage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTISELECTIONITEMLAYOUT: {
        if ("layout/multi_selection_item_layout_0".equals(tag)) {
          return new MultiSelectionItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multi_selection_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSALERT: {
        if ("layout/progress_alert_0".equals(tag)) {
          return new ProgressAlertBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for progress_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_SENSORREPORTHEADERLAYOUT: {
        if ("layout/sensor_report_header_layout_0".equals(tag)) {
          return new SensorReportHeaderLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sensor_report_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SENSORREPORTLAYOUT: {
        if ("layout/sensor_report_layout_0".equals(tag)) {
          return new SensorReportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sensor_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLESELECTIONITEMLAYOUT: {
        if ("layout/single_selection_item_layout_0".equals(tag)) {
          return new SingleSelectionItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for single_selection_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SNOTEXTVIEW: {
        if ("layout/sno_textview_0".equals(tag)) {
          return new StatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sno_textview is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONCHANGEDITEM: {
        if ("layout/subscription_changed_item_0".equals(tag)) {
          return new SubscriptionChangedBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subscription_changed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TECHNICIANJOBSHEETLISTITEM: {
        if ("layout/technician_jobsheet_list_item_0".equals(tag)) {
          return new TechnicianItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for technician_jobsheet_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TECHNICIANLISTITEM: {
        if ("layout/technician_list_item_0".equals(tag)) {
          // The technician_list_item layout is bound by VehicleItemBinding, and
          // technician_jobsheet_list_item just above is bound by TechnicianItemBinding.
          return new VehicleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for technician_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEMPREPORTLAYOUT: {
        if ("layout/temp_report_layout_0".equals(tag)) {
          return new TempReportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for temp_report_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSPORTERACCESSMANAGEITEM: {
        if ("layout/transporter_access_manage_item_0".equals(tag)) {
          return new TransporterAccessManageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for transporter_access_manage_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VEHICLELOGREPORTLAYOUT: {
        if ("layout/vehicle_log_report_layout_0".equals(tag)) {
          return new LocationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_log_report_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id with no case in this switch. For example, 51 would land here if
    // it were passed directly, because getDataBinder never routes it to this method.
    return null;
  }

  /**
   * Handles the second block of local ids, from 51 upward. It has one case,
   * view_sno_data_recycler. It uses the same tag rule as createBinding: an exact string match
   * builds the binding, and a mismatch throws IllegalArgumentException.
   */
  private final ViewDataBinding createRecyclerBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWSNODATARECYCLER: {
        if ("layout/view_sno_data_recycler_0".equals(tag)) {
          return new ViewSnoDataRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sno_data_recycler is invalid. Received: " + tag);
      }
    }
    // Any local id other than 51 gives null.
    return null;
  }

  /**
   * Returns a new list holding a new base-adapters mapper from the AndroidX data binding library
   * as the only dependency. The list capacity of 1 matches that single entry. Each call allocates
   * fresh instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for binding one root view. The order of steps matters. The table lookup comes
   * first, so a layout this mapper doesn't know returns null without the tag being read. The tag
   * check comes next, so a missing tag fails with RuntimeException before any switch runs.
   * Dispatch by block comes last.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id missing from the table comes back as 0, which the check below treats as "not
    // ours". A caller passing another module's layout therefore gets null rather than an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws RuntimeException. A tag that is present but does not match throws
      // IllegalArgumentException inside the switch, so callers can tell the two cases apart by
      // exception type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 ids
      int block = (localizedLayoutId - 1) / 50;
      // Worked example: local id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0, so ids 1 to
      // 50 go to createBinding. Integer division drops the remainder.
      if(block == 0) {
        return createBinding(bindingComponent, view, localizedLayoutId, tag);
      }
      // Id 51 gives 50 / 50 = 1 and goes to createRecyclerBinding. An id of 101 or more would give
      // block 2 and fall past both branches. No entry in the table reaches that value.
      if(block == 1) {
        return createRecyclerBinding(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Returned for an unknown layout id, or when a creator method finds no case for the id.
    return null;
  }

  /**
   * Variant for a layout whose content has several root views. An empty or null array returns null
   * straight away, before the table is consulted, so views[0] is only read when at least one view
   * exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown lookup as the single-view method. Unknown layouts return null
    // without touching the views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null tag throws RuntimeException, just as in the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No branch here builds a binding from several views. Whenever no exception is thrown, the
    // result is null, whatever the layout id.
    return null;
  }

  /**
   * Returns a constant, so the tag argument is never read. A null, empty or unknown tag all give
   * the same result.
   */
  @Override
  public int getLayoutId(String tag) {
    // No screen binds a view by its tag alone (DataBindingUtil.bind(View)), so tags are not
    // mapped back to layout ids: 0 means "not a layout of this mapper".
    return 0;
  }

  /**
   * Ignores localId entirely. Zero, negative and positive ids all produce null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The app has no BR ids.
    return null;
  }
}
