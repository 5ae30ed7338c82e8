/*
 * View-binding holder built only by bind, which looks up the Toolbar under a LinearLayout root and
 * throws when it is absent; an instance never changes after construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the included toolbar layout. The screens name its one Toolbar myToolbar, toolbar or
 * toolbarView; all three hold the same view.
 */
public final class ToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarView;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar myToolbar) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.toolbar = myToolbar;
    this.toolbarView = myToolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id = R.id.my_toolbar;
    Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
    // Null means no view with this id sits under rootView; the exception names it by its full
    // package:type/entry resource name.
    if (myToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ToolbarBinding((LinearLayout) rootView, myToolbar);
  }
}
