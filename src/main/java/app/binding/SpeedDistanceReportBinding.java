/*
 * Builds the holder for the speed versus distance report layout. inflate inflates the layout and
 * passes its root to bind, which finds six required views in order, wraps the toolbar include in a
 * ToolbarBinding and then builds the holder. A missing view ends in a NullPointerException naming
 * its id. The constructor repeats two of the found references under extra field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.charts.PieChart;

import androidx.viewbinding.ViewBindings;

public final class SpeedDistanceReportBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final FloatingActionButton reportFabMenu;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RecyclerView speedDistanceRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * The same ToolbarBinding instance as toolbarBinding and tl; no second toolbar is bound.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /** The toolbar and the chart again, under the names the speed-vs-distance screen reads. */
  @NonNull
  public final ToolbarBinding tl;

  @NonNull
  public final PieChart pieChartView;

  /**
   * Takes one toolbar binding and one pie chart, then copies each into two or three fields, so the
   * alias fields never differ from the originals.
   */
  private SpeedDistanceReportBinding(@NonNull FrameLayout rootView, @NonNull ImageView progressIcon,
      @NonNull PieChart pieChart, @NonNull FloatingActionButton reportFabMenu,
      @NonNull RelativeLayout progressLayout,
      @NonNull RecyclerView speedDistanceRecyclerView, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.progressIcon = progressIcon;
    this.pieChart = pieChart;
    this.reportFabMenu = reportFabMenu;
    this.progressLayout = progressLayout;
    this.speedDistanceRecyclerView = speedDistanceRecyclerView;
    this.toolbarBinding = toolbarBinding;
    this.toolbarLayout = toolbarBinding;
    this.tl = toolbarBinding;
    this.pieChartView = pieChart;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDistanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDistanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's own root, not the parent, reaches
    // bind; it is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_speed_vs_distance_reprot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before every lookup, so a break leaves it pointing at the first view that was not
   * found; later ids are not searched.
   */
  @NonNull
  public static SpeedDistanceReportBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_progress_icon;
      ImageView progressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.pieChart_view;
      PieChart pieChart = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.report_fab_menu;
      FloatingActionButton reportFabMenu = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (reportFabMenu == null) {
        break missingId;
      }

      id = R.id.rl_progress_layout;
      RelativeLayout progressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.speed_distance_report_recyclerview;
      RecyclerView speedDistanceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (speedDistanceRecyclerView == null) {
        break missingId;
      }

      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      // Only the include's root is checked here; its children are resolved inside
      // ToolbarBinding.bind.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(tl);

      return new SpeedDistanceReportBinding((FrameLayout) rootView, progressIcon, pieChart,
          reportFabMenu, progressLayout, speedDistanceRecyclerView, toolbarBinding);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
