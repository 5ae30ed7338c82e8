/*
 * Binds the daywise_km_activity layout to typed fields. inflate builds the view tree, then bind
 * looks up a horizontal bar chart, a progress icon, a progress layout, a recycler view and an
 * included toolbar by id, and passes them to the private constructor. Every field is final and set
 * once, so callers read the views from the returned object. A layout that lacks any of the five
 * ids fails in bind with a NullPointerException, so a partly filled object is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.HorizontalBarChart;

public final class DaywiseKmBinding {
  /**
   * Root of the inflated layout. bind casts the view it was given to RelativeLayout, so getRoot
   * returns that same object.
   */
  private final RelativeLayout rootView;

  public final HorizontalBarChart horizontalBarChart;

  public final ImageView progressIcon;

  public final RecyclerView kmDateRecyclerView;

  public final RelativeLayout progressLayout;

  /**
   * Wraps the view with id tl through ToolbarBinding, so that view's children are reached through
   * this nested binding.
   */
  public final ToolbarBinding timelineLayout;

  private DaywiseKmBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalBarChart horizontalBarChart, @NonNull ImageView progressIcon,
      @NonNull RecyclerView kmDateRecyclerView, @NonNull RelativeLayout progressLayout,
      @NonNull ToolbarBinding timelineLayout) {
    this.rootView = rootView;
    this.horizontalBarChart = horizontalBarChart;
    this.progressIcon = progressIcon;
    this.kmDateRecyclerView = kmDateRecyclerView;
    this.progressLayout = progressLayout;
    this.timelineLayout = timelineLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaywiseKmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaywiseKmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from the parent
    // while still being the returned view; the real attach happens just below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.daywise_km_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaywiseKmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so on the first miss the break leaves id on that
    // view and the message below names it. For example, with no tl child, four lookups pass and
    // the exception names R.id.tl.
    missingId: {
      id = R.id.hzntl_bar_chart_view;
      HorizontalBarChart horizontalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarChart == null) {
        break missingId;
      }

      id = R.id.iv_progress_icon;
      ImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressIcon == null) {
        break missingId;
      }

      id = R.id.km_date_wise_recycler_view;
      RecyclerView kmDateWiseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (kmDateWiseRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_progress_layout;
      RelativeLayout rlProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      ToolbarBinding binding_timelineLayout = ToolbarBinding.bind(tl);

      return new DaywiseKmBinding((RelativeLayout) rootView, horizontalBarChart, ivProgressIcon,
          kmDateWiseRecyclerView, rlProgressLayout, binding_timelineLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
