/*
 * Looks up the views of a dashboard screen under a CoordinatorLayout root and keeps them in public
 * final fields for callers to use directly. bind checks each id in a fixed order, wraps the
 * no_record_found child with NoRecordTextBinding.bind and hands everything to the private
 * constructor, which only stores it. If any lookup finds nothing, bind throws a
 * NullPointerException naming that id instead of returning a partly built binding. The fields
 * never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renlavel.gps.tracker.view.EmptyRecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fragment technician dashboard.
 */
public final class DashboardBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot returns it so callers can attach
   * it to a parent or window.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching id. None is null,
   * because bind throws before it reaches the constructor when a lookup fails.
   */
  @NonNull
  public final LinearLayout flAll;

  @NonNull
  public final LinearLayout flIdle;

  @NonNull
  public final LinearLayout flInactive;

  @NonNull
  public final LinearLayout flNodata;

  @NonNull
  public final LinearLayout flOverspeed;

  @NonNull
  public final LinearLayout flRunning;

  @NonNull
  public final LinearLayout flStop;

  @NonNull
  public final LinearLayout flUnr;

  /**
   * A binding for an included layout, built from the child with id no_record_found rather than
   * holding that child view directly.
   */
  @NonNull
  public final NoRecordTextBinding noRecordFound;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final EmptyRecyclerView rvVehicleList;

  @NonNull
  public final TextView tvIdle;

  @NonNull
  public final TextView tvInactive;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvOverspeed;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUnr;

  /**
   * Stores the views exactly as given and does no checks of its own; only bind calls it, after
   * every lookup has succeeded.
   */
  private DashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout flAll, @NonNull LinearLayout flIdle, @NonNull LinearLayout flInactive, @NonNull LinearLayout flNodata, @NonNull LinearLayout flOverspeed, @NonNull LinearLayout flRunning, @NonNull LinearLayout flStop, @NonNull LinearLayout flUnr, @NonNull NoRecordTextBinding noRecordFound, @NonNull SwipeRefreshLayout refreshLayout, @NonNull EmptyRecyclerView rvVehicleList, @NonNull TextView tvIdle, @NonNull TextView tvInactive, @NonNull TextView tvNoData, @NonNull TextView tvOverspeed, @NonNull TextView tvRunning, @NonNull TextView tvStop, @NonNull TextView tvTotal, @NonNull TextView tvUnr) {
    this.rootView = rootView;
    this.flAll = flAll;
    this.flIdle = flIdle;
    this.flInactive = flInactive;
    this.flNodata = flNodata;
    this.flOverspeed = flOverspeed;
    this.flRunning = flRunning;
    this.flStop = flStop;
    this.flUnr = flUnr;
    this.noRecordFound = noRecordFound;
    this.refreshLayout = refreshLayout;
    this.rvVehicleList = rvVehicleList;
    this.tvIdle = tvIdle;
    this.tvInactive = tvInactive;
    this.tvNoData = tvNoData;
    this.tvOverspeed = tvOverspeed;
    this.tvRunning = tvRunning;
    this.tvStop = tvStop;
    this.tvTotal = tvTotal;
    this.tvUnr = tvUnr;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Finds each child with ViewBindings.findChildViewById, which searches below rootView, so the
   * ids must belong to descendants and not to the root itself. The lookup order only decides which
   * id is reported when several are missing.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // A break leaves this labelled block and skips the return, so control falls to the throw with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.fl_all;
      LinearLayout flAll = ViewBindings.findChildViewById(rootView, id);
      if (flAll == null) {
        break missingId;
      }

      id = R.id.fl_idle;
      LinearLayout flIdle = ViewBindings.findChildViewById(rootView, id);
      if (flIdle == null) {
        break missingId;
      }

      // For example, if fl_all and fl_idle are found but fl_inactive is not, the break here leaves
      // id equal to fl_inactive's id, and the exception message ends with its resource name.
      id = R.id.fl_inactive;
      LinearLayout flInactive = ViewBindings.findChildViewById(rootView, id);
      if (flInactive == null) {
        break missingId;
      }

      id = R.id.fl_nodata;
      LinearLayout flNodata = ViewBindings.findChildViewById(rootView, id);
      if (flNodata == null) {
        break missingId;
      }

      id = R.id.fl_overspeed;
      LinearLayout flOverspeed = ViewBindings.findChildViewById(rootView, id);
      if (flOverspeed == null) {
        break missingId;
      }

      id = R.id.fl_running;
      LinearLayout flRunning = ViewBindings.findChildViewById(rootView, id);
      if (flRunning == null) {
        break missingId;
      }

      id = R.id.fl_stop;
      LinearLayout flStop = ViewBindings.findChildViewById(rootView, id);
      if (flStop == null) {
        break missingId;
      }

      id = R.id.fl_unr;
      LinearLayout flUnr = ViewBindings.findChildViewById(rootView, id);
      if (flUnr == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      View noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }
      // This line runs only once the child exists, so NoRecordTextBinding.bind is never handed
      // null from here.
      NoRecordTextBinding noRecordFound = NoRecordTextBinding.bind(noRecordFoundView);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_vehicle_list;
      EmptyRecyclerView rvVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleList == null) {
        break missingId;
      }

      id = R.id.tv_idle;
      TextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tv_inactive;
      TextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_overspeed;
      TextView tvOverspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvOverspeed == null) {
        break missingId;
      }

      id = R.id.tv_running;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_unr;
      TextView tvUnr = ViewBindings.findChildViewById(rootView, id);
      if (tvUnr == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other type makes this cast throw
      // ClassCastException even though every lookup passed.
      return new DashboardBinding((CoordinatorLayout) rootView, flAll, flIdle, flInactive, flNodata, flOverspeed, flRunning, flStop, flUnr, noRecordFound, refreshLayout, rvVehicleList, tvIdle, tvInactive, tvNoData, tvOverspeed, tvRunning, tvStop, tvTotal, tvUnr);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
