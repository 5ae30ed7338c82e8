/*
 * Gives typed access to the report screen: a LinearLayout root holding a chart container with a
 * PieChart, filter and search buttons, a content layout, three SnoDataRecyclerView tables and
 * three views wrapped in their own bindings. inflate builds the view tree and hands it to bind.
 * bind finds each child by id, wraps the three views, and returns a binding only when all eleven
 * ids resolve; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.view.SnoDataRecyclerView;

import co.tbtrack.gps.R;

/**
 * Binding for report activity.
 */
public final class ReportActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final PieChart dmsPieChart;

  @NonNull
  public final Button filterButton;

  /**
   * noDataLayout and noDataView are separate EmptyStateBinding objects over two different views.
   */
  @NonNull
  public final EmptyStateBinding noDataLayout;

  @NonNull
  public final EmptyStateBinding noDataView;

  @NonNull
  public final LinearLayout reportContentLayout;

  /**
   * reportTable, snoDataRecyclerView and tableView share one type; bind must pass them in this
   * order, or the fields swap silently.
   */
  @NonNull
  public final SnoDataRecyclerView reportTable;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final SnoDataRecyclerView snoDataRecyclerView;

  @NonNull
  public final SnoDataRecyclerView tableView;

  @NonNull
  public final ToolbarBinding tl;

  private ReportActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chartContainer, @NonNull PieChart dmsPieChart, @NonNull Button filterButton, @NonNull EmptyStateBinding noDataLayout, @NonNull EmptyStateBinding noDataView, @NonNull LinearLayout reportContentLayout, @NonNull SnoDataRecyclerView reportTable, @NonNull Button searchButton, @NonNull SnoDataRecyclerView snoDataRecyclerView, @NonNull SnoDataRecyclerView tableView, @NonNull ToolbarBinding tl) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.dmsPieChart = dmsPieChart;
    this.filterButton = filterButton;
    this.noDataLayout = noDataLayout;
    this.noDataView = noDataView;
    this.reportContentLayout = reportContentLayout;
    this.reportTable = reportTable;
    this.searchButton = searchButton;
    this.snoDataRecyclerView = snoDataRecyclerView;
    this.tableView = tableView;
    this.tl = tl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached and its XML layout
    // parameters are not applied; the caller must attach getRoot() itself.
    View root = inflater.inflate(R.layout.report_activity, null, false);
    return bind(root);
  }

  @NonNull
  public static ReportActivityBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.chart_container;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.dms_pie_chart;
      PieChart dmsPieChart = ViewBindings.findChildViewById(rootView, id);
      if (dmsPieChart == null) {
        break missingId;
      }

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Found as a plain View and passed to EmptyStateBinding.bind only after the null check, so a
      // missing container is reported by its own id.
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      EmptyStateBinding noDataLayout = EmptyStateBinding.bind(noDataLayoutView);

      id = R.id.no_data_view;
      View noDataViewView = ViewBindings.findChildViewById(rootView, id);
      if (noDataViewView == null) {
        break missingId;
      }
      EmptyStateBinding noDataView = EmptyStateBinding.bind(noDataViewView);

      id = R.id.report_content_layout;
      LinearLayout reportContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportContentLayout == null) {
        break missingId;
      }

      id = R.id.report_table;
      SnoDataRecyclerView reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.snoDataRecyclerView;
      SnoDataRecyclerView snoDataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (snoDataRecyclerView == null) {
        break missingId;
      }

      id = R.id.table_view;
      SnoDataRecyclerView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tl;
      // The view with id tl is likewise found as a plain View and handed to ToolbarBinding.bind,
      // whose result is stored in the field tl.
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      // All eleven lookups and the three nested bind calls have passed when this line runs; the
      // LinearLayout cast is the final check.
      return new ReportActivityBinding((LinearLayout) rootView, chartContainer, dmsPieChart, filterButton, noDataLayout, noDataView, reportContentLayout, reportTable, searchButton, snoDataRecyclerView, tableView, tl);
    }
    // Example: if table_view is missing, id was last set to that value, so the message ends with
    // id/table_view even if tl is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
