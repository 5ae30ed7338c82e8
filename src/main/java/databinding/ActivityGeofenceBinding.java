/*
 * Binds the geofence screen's layout: the search field and button, the radius bar, the toolbar and
 * the included form sheet. bind looks each child up by id and wraps the included form and toolbar
 * in their own bindings. It then builds the binding on the CoordinatorLayout root, and a missing
 * id ends in an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;

import co.tbtrack.gps.R;

/**
 * Binding for the geofence screen: search, map, radius bar and the form sheet.
 */
public final class ActivityGeofenceBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final GeofenceInfoBinding infoLayout;

  @NonNull
  public final LinearLayout layoutRadius;

  @NonNull
  public final SeekBar radiusSeekBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Not a separate view: the constructor sets it to the same GeofenceInfoBinding as infoLayout, so
   * both names reach one form.
   */
  @NonNull
  public final GeofenceInfoBinding layoutForm;

  private ActivityGeofenceBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnSearch, @NonNull EditText etSearch, @NonNull GeofenceInfoBinding infoLayout, @NonNull LinearLayout layoutRadius, @NonNull SeekBar radiusSeekBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.infoLayout = infoLayout;
    this.layoutRadius = layoutRadius;
    this.radiusSeekBar = radiusSeekBar;
    this.toolbarLayout = toolbarLayout;
    this.layoutForm = infoLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, the root stays detached until the caller puts it on screen.
    View root = inflater.inflate(R.layout.activity_geofence, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The form's own bind runs as soon as info_layout is found. A view missing inside the form
      // therefore throws from there, naming the form's id, before layout_radius or any later id is
      // checked.
      id = R.id.info_layout;
      View infoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutView == null) {
        break missingId;
      }
      // The view with id info_layout must be a CoordinatorLayout, since GeofenceInfoBinding casts
      // its root to one.
      GeofenceInfoBinding infoLayout = GeofenceInfoBinding.bind(infoLayoutView);

      id = R.id.layout_radius;
      LinearLayout layoutRadius = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadius == null) {
        break missingId;
      }

      id = R.id.radius_seek_bar;
      SeekBar radiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radiusSeekBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      // Six lookups feed the constructor; layoutForm is filled from infoLayout, not from a lookup
      // of its own.
      return new ActivityGeofenceBinding((CoordinatorLayout) rootView, btnSearch, etSearch, infoLayout, layoutRadius, radiusSeekBar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
