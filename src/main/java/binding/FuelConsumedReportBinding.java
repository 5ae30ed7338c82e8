/*
 * Holds typed references to the fuel_consumed_report layout: an included empty-state view, a
 * filter button, a state container and an included toolbar under the id tl. bind checks
 * empty_view, filter_button, state_container and tl in that order. It binds the two included
 * layouts with their own binding classes, and any absent id stops the lookup and throws, naming
 * that id.
 */
package binding;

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
 * Binding for fuel consumed report.
 */
public final class FuelConsumedReportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyView;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final ToolbarBinding tl;

  private FuelConsumedReportBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateBinding emptyView, @NonNull Button filterButton, @NonNull LinearLayout stateContainer, @NonNull ToolbarBinding tl) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filterButton = filterButton;
    this.stateContainer = stateContainer;
    this.tl = tl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelConsumedReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so the caller must add getRoot() to
    // a hierarchy.
    View root = inflater.inflate(R.layout.fuel_consumed_report, null, false);
    return bind(root);
  }

  @NonNull
  public static FuelConsumedReportBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      // The empty-state layout is bound before filter_button is checked, so this work is done even
      // when a later id turns out to be missing.
      EmptyStateBinding emptyView = EmptyStateBinding.bind(emptyViewView);

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.state_container;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.tl;
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      // The root must be a LinearLayout for this cast; another root type throws a
      // ClassCastException instead of the missing-view message.
      return new FuelConsumedReportBinding((LinearLayout) rootView, emptyView, filterButton, stateContainer, tl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
