/*
 * Binds the trip_summary layout: a RecyclerView and an included toolbar. inflate builds the layout
 * detached and passes it to bind. bind finds both views, wraps the toolbar include in
 * ToolbarBinding, and throws with the id name of whichever is absent first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;

import co.tbtrack.gps.R;

/**
 * Binding for trip summary.
 */
public final class TripSummaryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private TripSummaryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.trip_summary, null, false);
    return bind(root);
  }

  @NonNull
  public static TripSummaryBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // The one camelCase id here. It must match the layout's id exactly, or the lookup returns
      // null and bind throws.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Runs only after the null check, and on the include's own view rather than on this layout's
      // root.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      // Throws ClassCastException if trip_summary's root is not a LinearLayout.
      return new TripSummaryBinding((LinearLayout) rootView, recyclerView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
