/*
 * Gives typed access to the views of the group_summary_km layout. inflate builds the layout with
 * no parent and hands its root to bind. bind looks up nine children by id, wraps the two included
 * layouts in their own bindings and stores everything in final fields. The caller shows getRoot
 * and reaches each view through the public fields. Views are found once, at bind time, so each
 * field keeps pointing at that same view instance for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.binding.EmptyStateBinding;
import app.binding.ToolbarBinding;
import com.evrencoskun.tableview.TableView;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import co.tbtrack.gps.R;

/**
 * Binding for group summary km.
 */
public final class GroupSummaryKmBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four period actions are held as plain View. bind fixes no widget type for them, so callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View groupSummaryActionCustom;

  @NonNull
  public final View groupSummaryActionToday;

  @NonNull
  public final View groupSummaryActionWeek;

  @NonNull
  public final View groupSummaryActionYesterday;

  @NonNull
  public final HorizontalBarChart hzntlBarChartView;

  /**
   * A nested binding built from the child found under R.id.no_data_layout, not the raw view
   * itself.
   */
  @NonNull
  public final EmptyStateBinding noDataLayout;

  @NonNull
  public final TableView summaryTable;

  @NonNull
  public final ToolbarBinding tl;

  @NonNull
  public final TextView tvDateRange;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private GroupSummaryKmBinding(@NonNull LinearLayout rootView, @NonNull View groupSummaryActionCustom, @NonNull View groupSummaryActionToday, @NonNull View groupSummaryActionWeek, @NonNull View groupSummaryActionYesterday, @NonNull HorizontalBarChart hzntlBarChartView, @NonNull EmptyStateBinding noDataLayout, @NonNull TableView summaryTable, @NonNull ToolbarBinding tl, @NonNull TextView tvDateRange) {
    this.rootView = rootView;
    this.groupSummaryActionCustom = groupSummaryActionCustom;
    this.groupSummaryActionToday = groupSummaryActionToday;
    this.groupSummaryActionWeek = groupSummaryActionWeek;
    this.groupSummaryActionYesterday = groupSummaryActionYesterday;
    this.hzntlBarChartView = hzntlBarChartView;
    this.noDataLayout = noDataLayout;
    this.summaryTable = summaryTable;
    this.tl = tl;
    this.tvDateRange = tvDateRange;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSummaryKmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root detached. Its layout_
    // attributes are not applied against any parent, so the caller must attach getRoot itself.
    View root = inflater.inflate(R.layout.group_summary_km, null, false);
    return bind(root);
  }

  @NonNull
  public static GroupSummaryKmBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.group_summary_action_custom;
      View groupSummaryActionCustom = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryActionCustom == null) {
        break missingId;
      }

      id = R.id.group_summary_action_today;
      View groupSummaryActionToday = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryActionToday == null) {
        break missingId;
      }

      id = R.id.group_summary_action_week;
      View groupSummaryActionWeek = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryActionWeek == null) {
        break missingId;
      }

      id = R.id.group_summary_action_yesterday;
      View groupSummaryActionYesterday = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryActionYesterday == null) {
        break missingId;
      }

      id = R.id.hzntl_bar_chart_view;
      // findChildViewById is generic, so if the view under this id is not a HorizontalBarChart,
      // this assignment throws ClassCastException rather than yielding null.
      HorizontalBarChart hzntlBarChartView = ViewBindings.findChildViewById(rootView, id);
      if (hzntlBarChartView == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      // Reached only after the null check, so EmptyStateBinding.bind never receives a null view.
      EmptyStateBinding noDataLayout = EmptyStateBinding.bind(noDataLayoutView);

      id = R.id.summary_table;
      TableView summaryTable = ViewBindings.findChildViewById(rootView, id);
      if (summaryTable == null) {
        break missingId;
      }

      id = R.id.tl;
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      // The nested binding is built on the included view, not on this layout's root.
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new GroupSummaryKmBinding((LinearLayout) rootView, groupSummaryActionCustom, groupSummaryActionToday, groupSummaryActionWeek, groupSummaryActionYesterday, hzntlBarChartView, noDataLayout, summaryTable, tl, tvDateRange);
    }
    // Reached only through break. If only tv_date_range is absent, all eight earlier lookups
    // succeed and the message ends with the full resource name, package:id/tv_date_range.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
