/*
 * Inflates or wraps a layout with a horizontal bar chart, a list, a floating action button and
 * three includes for a toolbar, an empty state and totals. bind looks up six children in a fixed
 * order, wraps each include in its own binding, and throws NullPointerException naming the first
 * id it cannot find. The root must be a FrameLayout. The constructor also stores the toolbar, list
 * and totals under a second set of names, so both names reach the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public final class VehicleReportBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalBarChart chart;

  @NonNull
  public final EmptyStateBinding noRecordFound;

  @NonNull
  public final FloatingActionButton reportFabMenu;

  @NonNull
  public final TotalDistanceBinding repotBottomLayout;

  @NonNull
  public final ToolbarBinding topLayout;

  @NonNull
  public final RecyclerView vehicleReportRecyclerView;

  /** The toolbar, list and totals again, under the names the status report reads. */
  @NonNull
  public final ToolbarBinding tl;

  @NonNull
  public final RecyclerView statusRecyclerView;

  @NonNull
  public final TotalDistanceBinding totalsBinding;

  private VehicleReportBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalBarChart chart, @NonNull EmptyStateBinding noRecordFound,
      @NonNull FloatingActionButton reportFabMenu,
      @NonNull TotalDistanceBinding repotBottomLayout, @NonNull ToolbarBinding topLayout,
      @NonNull RecyclerView vehicleReportRecyclerView) {
    this.rootView = rootView;
    this.chart = chart;
    this.noRecordFound = noRecordFound;
    this.reportFabMenu = reportFabMenu;
    this.repotBottomLayout = repotBottomLayout;
    this.topLayout = topLayout;
    this.vehicleReportRecyclerView = vehicleReportRecyclerView;
    this.tl = topLayout;
    this.statusRecyclerView = vehicleReportRecyclerView;
    this.totalsBinding = repotBottomLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind; the attach is then done
    // by hand. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleReportBinding bind(@NonNull View rootView) {
    // id of the view being looked up; named in the error when it is missing
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.chart;
      HorizontalBarChart chart = (HorizontalBarChart) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      // Found as a plain View, because only the include's root is needed to build its binding.
      View noRecordFound = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noRecordFound == null) {
        break missingId;
      }
      EmptyStateBinding binding_noRecordFound = EmptyStateBinding.bind(noRecordFound);

      id = R.id.report_fab_menu;
      FloatingActionButton reportFabMenu = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportFabMenu == null) {
        break missingId;
      }

      id = R.id.repot_bottom_layout;
      View repotBottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (repotBottomLayout == null) {
        break missingId;
      }
      TotalDistanceBinding binding_repotBottomLayout = TotalDistanceBinding.bind(repotBottomLayout);

      id = R.id.tl;
      View tl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      ToolbarBinding binding_tl = ToolbarBinding.bind(tl);

      id = R.id.vehicle_report_recycler_view;
      RecyclerView vehicleReportRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleReportRecyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast, after all six
      // children have been found.
      return new VehicleReportBinding((FrameLayout) rootView, chart, binding_noRecordFound,
          reportFabMenu, binding_repotBottomLayout, binding_tl, vehicleReportRecyclerView);
    }
    // getResourceName returns a full name such as package:id/chart, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
