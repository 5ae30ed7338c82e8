/*
 * Binds a LinearLayout root that holds two includes, a toolbar and an empty-state layout, each
 * wrapped in its own binding; bind throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the home screen's app bar: the toolbar over the fragment container.
 */
public final class AppBarMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final EmptyStateBinding noRecordFound;

  private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarInclude, @NonNull EmptyStateBinding noRecordFound) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.noRecordFound = noRecordFound;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no inflate counterpart, so the root must already exist and be a LinearLayout.
   */
  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.toolbar_include;
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      // Wrapped before the next lookup runs, so a missing no_record_found still throws after the
      // toolbar binding was built.
      ToolbarBinding toolbarInclude = ToolbarBinding.bind(toolbarIncludeView);

      id = R.id.no_record_found;
      View noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }
      EmptyStateBinding noRecordFound = EmptyStateBinding.bind(noRecordFoundView);

      // Reached only when both includes were found.
      return new AppBarMainBinding((LinearLayout) rootView, toolbarInclude, noRecordFound);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
