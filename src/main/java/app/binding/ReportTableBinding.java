/*
 * Binds the report table screen, whose only required child is an included toolbar. inflate builds
 * the layout without a parent and hands its root to bind, which finds the toolbar and wraps it in
 * its own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for report table.
 */
public final class ReportTableBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ReportTableBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the inflated root is returned, so the caller must
    // add getRoot() to a window or parent itself.
    View root = inflater.inflate(R.layout.report_table, null, false);
    return bind(root);
  }

  @NonNull
  public static ReportTableBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar is bound by calling ToolbarBinding.bind on the found view, so its own checks
      // run before this binding is built.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      return new ReportTableBinding((LinearLayout) rootView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
