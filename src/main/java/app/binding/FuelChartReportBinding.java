/*
 * Builds the holder for the fuel chart report layout. Both inflate overloads inflate the layout
 * resource and pass its root to bind. bind looks up every required child by id in a fixed order
 * and wraps each included layout's root in its own nested binding. Only when every lookup succeeds
 * does it call the private constructor; a missing view instead ends in a NullPointerException that
 * names the first absent resource. The constructor also fills four alias fields with the same view
 * objects as four primary fields, so either name reaches the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.charts.LineChart;
import com.renlavel.gps.tracker.view.SnoDataRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds every view of the fuel chart report screen. Four included layouts are wrapped as nested
 * bindings: the empty state (twice, the second as tableView), the fuel summary and the toolbar.
 * After a successful bind no field is null.
 */
public final class FuelChartReportBinding {
  public final LinearLayout btnView;

  public final LinearLayout filterContainer;

  public final TextView fuelDataButton;

  public final TextView fuelFillEjectButton;

  public final SnoDataRecyclerView fuelFillEjectRecyclerView;

  public final HorizontalScrollView horizontalScrollView;

  public final TextView humidityButton;

  public final TextView fuelValue;

  public final TextView mileageValue;

  public final TextView speedValue;

  public final TextView statusValue;

  public final TextView rawFuelValue;

  public final LineChart lineChart;

  public final TextView noDataText;

  /**
   * Built by EmptyStateBinding.bind from the view with id no_record_found, so its views belong to
   * that include, not to this root directly.
   */
  public final EmptyStateBinding noRecordBinding;

  /**
   * Assigned the same object as filterButton, so a listener set through either name applies to one
   * button.
   */
  public final FloatingActionButton reportFabMenu;

  public final SnoDataRecyclerView snoDataRecyclerView;

  public final TextView summaryButton;

  /**
   * Wraps the root found under summary_layout; its inner views are reached through this nested
   * binding rather than through fields here.
   */
  public final FuelChartSummaryBinding summaryBinding;

  /**
   * A second EmptyStateBinding, built from the table_view root, separate from noRecordBinding even
   * though both use the same binding type.
   */
  public final EmptyStateBinding tableView;

  public final SnoDataRecyclerView tempDataRecyclerView;

  public final LinearLayout tempFilterContainer;

  public final TextView tempButton;

  /**
   * Wraps the view found under the id tl, which is the included toolbar's root.
   */
  public final ToolbarBinding toolbarBinding;

  public final View view2;

  /** The report fab, which opens the date filter. */
  public final FloatingActionButton filterButton;

  /** Holds the fuel tabs and the fuel tables; hidden in the temperature mode. */
  public final LinearLayout fuelChartView;

  /** The fuel data table: the same view as snoDataRecyclerView. */
  public final SnoDataRecyclerView fuelDataBinding;

  /** The fuel fill and eject table: the same view as fuelFillEjectRecyclerView. */
  public final SnoDataRecyclerView hourlyBinding;

  public final ScrollView scrollView;

  /** The line under the tabs: the same view as view2. */
  public final View separatorView;

  public final LinearLayout tabContainer;

  /** The temperature table: the same view as tempDataRecyclerView. */
  public final SnoDataRecyclerView wideBinding;

  /**
   * The view given to bind, cast to RelativeLayout; if the layout's root is another type, that
   * cast in bind throws ClassCastException after all lookups have passed.
   */
  private final RelativeLayout rootView;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps every field
   * non-null. The parameter list has no slots for the four aliases; they are filled from other
   * arguments below.
   */
  private FuelChartReportBinding(RelativeLayout rootView, LinearLayout btnView,
      LinearLayout filterContainer, TextView fuelDataButton, TextView fuelFillEjectButton,
      SnoDataRecyclerView fuelFillEjectRecyclerView, HorizontalScrollView horizontalScrollView,
      TextView humidityButton, TextView fuelValue, TextView mileageValue, TextView speedValue,
      TextView statusValue, TextView rawFuelValue, LineChart lineChart, TextView noDataText,
      EmptyStateBinding noRecordBinding, FloatingActionButton reportFabMenu,
      SnoDataRecyclerView snoDataRecyclerView, TextView summaryButton, FuelChartSummaryBinding summaryBinding,
      EmptyStateBinding tableView, SnoDataRecyclerView tempDataRecyclerView,
      LinearLayout tempFilterContainer, TextView tempButton, ToolbarBinding toolbarBinding,
      View view2, LinearLayout fuelChartView, ScrollView scrollView, LinearLayout tabContainer) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.filterContainer = filterContainer;
    this.fuelDataButton = fuelDataButton;
    this.fuelFillEjectButton = fuelFillEjectButton;
    this.fuelFillEjectRecyclerView = fuelFillEjectRecyclerView;
    this.horizontalScrollView = horizontalScrollView;
    this.humidityButton = humidityButton;
    this.fuelValue = fuelValue;
    this.mileageValue = mileageValue;
    this.speedValue = speedValue;
    this.statusValue = statusValue;
    this.rawFuelValue = rawFuelValue;
    this.lineChart = lineChart;
    this.noDataText = noDataText;
    this.noRecordBinding = noRecordBinding;
    this.reportFabMenu = reportFabMenu;
    this.snoDataRecyclerView = snoDataRecyclerView;
    this.summaryButton = summaryButton;
    this.summaryBinding = summaryBinding;
    this.tableView = tableView;
    this.tempDataRecyclerView = tempDataRecyclerView;
    this.tempFilterContainer = tempFilterContainer;
    this.tempButton = tempButton;
    this.toolbarBinding = toolbarBinding;
    this.view2 = view2;
    // The four alias fields that follow take the very same references as reportFabMenu,
    // snoDataRecyclerView, fuelFillEjectRecyclerView, view2 and tempDataRecyclerView, so no extra
    // lookups are made for them.
    this.filterButton = reportFabMenu;
    this.fuelChartView = fuelChartView;
    this.fuelDataBinding = snoDataRecyclerView;
    this.hourlyBinding = fuelFillEjectRecyclerView;
    this.scrollView = scrollView;
    this.separatorView = view2;
    this.tabContainer = tabContainer;
    this.wideBinding = tempDataRecyclerView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FuelChartReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelChartReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; with true, LayoutInflater would return the parent
    // instead of the layout's root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_fuel_chart_report_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView with ViewBindings.findChildViewById for each id in turn. Each id is
   * stored in id before its lookup, so a break leaves id set to the view that failed. For example,
   * if Humidity_button is found but Temp_button is not, the block exits with id equal to
   * R.id.Temp_button and the later ids are never searched.
   */
  @NonNull
  public static FuelChartReportBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Humidity_button;
      TextView humidityButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityButton == null) {
        break missingId;
      }

      id = R.id.Temp_button;
      TextView tempButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tempButton == null) {
        break missingId;
      }

      id = R.id.btn_view;
      LinearLayout btnView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.fuel_data_btn;
      TextView fuelDataButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fuelDataButton == null) {
        break missingId;
      }

      id = R.id.fuel_fill_eject_btn;
      TextView fuelFillEjectButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fuelFillEjectButton == null) {
        break missingId;
      }

      id = R.id.fuelFillEjectRecyclerView;
      SnoDataRecyclerView fuelFillEjectRecyclerView = (SnoDataRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fuelFillEjectRecyclerView == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.idFuel;
      TextView fuelValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fuelValue == null) {
        break missingId;
      }

      id = R.id.idMileage;
      TextView mileageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mileageValue == null) {
        break missingId;
      }

      id = R.id.idSpeed;
      TextView speedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.idStatus;
      TextView statusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.idrawFuel;
      TextView rawFuelValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rawFuelValue == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.no_data_Tv;
      TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      View noRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFound == null) {
        break missingId;
      }
      // The nested binding is built at once, so its own lookups run before any later id in this
      // method is checked.
      EmptyStateBinding noRecordBinding = EmptyStateBinding.bind(noRecordFound);

      id = R.id.report_fab_menu;
      FloatingActionButton reportFabMenu = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (reportFabMenu == null) {
        break missingId;
      }

      id = R.id.snoDataRecyclerView;
      SnoDataRecyclerView snoDataRecyclerView = (SnoDataRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (snoDataRecyclerView == null) {
        break missingId;
      }

      id = R.id.summary_btn;
      TextView summaryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryButton == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      // summary_layout is handled like the empty-state include and is wrapped in
      // FuelChartSummaryBinding.
      FuelChartSummaryBinding summaryBinding = FuelChartSummaryBinding.bind(summaryLayout);

      id = R.id.table_view;
      View tableViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (tableViewRoot == null) {
        break missingId;
      }
      EmptyStateBinding tableView = EmptyStateBinding.bind(tableViewRoot);

      id = R.id.tempDataRecyclerView;
      SnoDataRecyclerView tempDataRecyclerView = (SnoDataRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tempDataRecyclerView == null) {
        break missingId;
      }

      id = R.id.temp_filter_container;
      LinearLayout tempFilterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tempFilterContainer == null) {
        break missingId;
      }

      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(tl);

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.fuel_chart_view;
      LinearLayout fuelChartView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fuelChartView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast here, not at the start of bind.
      return new FuelChartReportBinding((RelativeLayout) rootView, btnView, filterContainer,
          fuelDataButton, fuelFillEjectButton, fuelFillEjectRecyclerView, horizontalScrollView,
          humidityButton, fuelValue, mileageValue, speedValue, statusValue, rawFuelValue, lineChart,
          noDataText, noRecordBinding, reportFabMenu, snoDataRecyclerView, summaryButton,
          summaryBinding, tableView, tempDataRecyclerView, tempFilterContainer, tempButton,
          toolbarBinding, view2, fuelChartView, scrollView, tabContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
