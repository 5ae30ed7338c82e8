/*
 * Looks up the report screen's views below a LinearLayout root by id and keeps them in final
 * fields, with three included layouts wrapped in their own bindings. inflate builds the layout
 * without a parent and passes it to bind, which either returns a complete binding or throws when
 * any required view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for activity report.
 */
public final class ActivityReportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView bodyScroll;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final View headerRow;

  @NonNull
  public final HorizontalScrollView headerScroll;

  @NonNull
  public final EmptyStateBinding pagination;

  @NonNull
  public final LinearLayout snoColumn;

  @NonNull
  public final LinearLayout table;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /** The toolbar again, under the name the e-lock report reads. */
  @NonNull
  public final ToolbarBinding tl;

  @NonNull
  public final Button filterButton;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull HorizontalScrollView bodyScroll, @NonNull EmptyStateBinding emptyState, @NonNull View headerRow, @NonNull HorizontalScrollView headerScroll, @NonNull EmptyStateBinding pagination, @NonNull LinearLayout snoColumn, @NonNull LinearLayout table, @NonNull ToolbarBinding toolbarLayout, @NonNull Button filterButton) {
    this.rootView = rootView;
    this.bodyScroll = bodyScroll;
    this.emptyState = emptyState;
    this.headerRow = headerRow;
    this.headerScroll = headerScroll;
    this.pagination = pagination;
    this.snoColumn = snoColumn;
    this.table = table;
    this.toolbarLayout = toolbarLayout;
    // tl and toolbarLayout are the same object, so a change made through one is seen through the
    // other.
    this.tl = toolbarLayout;
    this.filterButton = filterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root detached from any container, and
    // layout parameters declared on the root are not applied.
    View root = inflater.inflate(R.layout.activity_report, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Each lookup stores its id first and breaks out of the block on a null result, so reaching
    // the end of the block means all nine views were found.
    missingId: {
      id = R.id.body_scroll;
      // findChildViewById searches the views below rootView, not rootView itself.
      HorizontalScrollView bodyScroll = ViewBindings.findChildViewById(rootView, id);
      if (bodyScroll == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // empty_state and pagination are both bound through EmptyStateBinding, so each exposes the
      // same set of fields.
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.header_row;
      View headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.header_scroll;
      HorizontalScrollView headerScroll = ViewBindings.findChildViewById(rootView, id);
      if (headerScroll == null) {
        break missingId;
      }

      id = R.id.pagination;
      View paginationView = ViewBindings.findChildViewById(rootView, id);
      if (paginationView == null) {
        break missingId;
      }
      EmptyStateBinding pagination = EmptyStateBinding.bind(paginationView);

      id = R.id.sno_column;
      LinearLayout snoColumn = ViewBindings.findChildViewById(rootView, id);
      if (snoColumn == null) {
        break missingId;
      }

      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new ActivityReportBinding((LinearLayout) rootView, bodyScroll, emptyState, headerRow, headerScroll, pagination, snoColumn, table, toolbarLayout, filterButton);
    }
    // If R.id.table is missing, for example, id still holds it here, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
