/*
 * Binds the fill and eject report screen's layout to typed fields. inflate builds the layout and
 * passes it to bind. bind looks up each required child by id in a fixed order and wraps the
 * included empty-state and toolbar views in their own bindings; if a child is absent, it throws
 * naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.binding.EmptyStateBinding;
import app.binding.ToolbarBinding;

import co.tbtrack.gps.R;

/**
 * Binding for activity fill eject report.
 */
public final class ActivityFillEjectReportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSheet;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final EmptyStateBinding noDataView;

  @NonNull
  public final ToolbarBinding tl;

  private ActivityFillEjectReportBinding(@NonNull LinearLayout rootView, @NonNull View bottomSheet, @NonNull Button filterButton, @NonNull EmptyStateBinding noDataView, @NonNull ToolbarBinding tl) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.filterButton = filterButton;
    this.noDataView = noDataView;
    this.tl = tl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillEjectReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached, and the caller must put
    // getRoot() on screen itself.
    View root = inflater.inflate(R.layout.activity_fill_eject_report, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityFillEjectReportBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // A missing view leaves this labelled block early, which skips the constructor and reaches the
    // throw below.
    missingId: {
      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      View noDataViewView = ViewBindings.findChildViewById(rootView, id);
      if (noDataViewView == null) {
        break missingId;
      }
      EmptyStateBinding noDataView = EmptyStateBinding.bind(noDataViewView);

      id = R.id.tl;
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      // The root must itself be a LinearLayout, or this cast fails.
      return new ActivityFillEjectReportBinding((LinearLayout) rootView, bottomSheet, filterButton, noDataView, tl);
    }
    // If filter_button is absent, id still holds R.id.filter_button, and the message ends with a
    // name of the form package:id/filter_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
