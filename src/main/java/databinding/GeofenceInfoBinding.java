/*
 * Binds the geofence form sheet: the name field, the geofence, place and assignee type spinners,
 * the assignee picker with its button and text, and the focus container. Only bind is offered, and
 * ActivityGeofenceBinding calls it on its info_layout view. bind looks up nine children in a fixed
 * order and throws naming the first missing id. Otherwise it returns the binding on a
 * CoordinatorLayout root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the geofence form bottom sheet.
 */
public final class GeofenceInfoBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout assigneeSelector;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final Button btnSelectAssignees;

  @NonNull
  public final EditText etGeofenceName;

  @NonNull
  public final LinearLayout focusContainer;

  @NonNull
  public final Spinner spinnerAssigneeType;

  @NonNull
  public final Spinner spinnerGeoType;

  @NonNull
  public final Spinner spinnerPlaceType;

  @NonNull
  public final TextView tvAssignees;

  /**
   * Not found by an id of its own: the constructor copies spinnerGeoType into it, so both fields
   * hold the same spinner.
   */
  @NonNull
  public final Spinner spinnerGeometry;

  /**
   * Takes ten views, the root and nine children; spinnerGeometry has no parameter of its own.
   */
  private GeofenceInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout assigneeSelector, @NonNull LinearLayout bottomSheetLayout, @NonNull Button btnSelectAssignees, @NonNull EditText etGeofenceName, @NonNull LinearLayout focusContainer, @NonNull Spinner spinnerAssigneeType, @NonNull Spinner spinnerGeoType, @NonNull Spinner spinnerPlaceType, @NonNull TextView tvAssignees) {
    this.rootView = rootView;
    this.assigneeSelector = assigneeSelector;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnSelectAssignees = btnSelectAssignees;
    this.etGeofenceName = etGeofenceName;
    this.focusContainer = focusContainer;
    this.spinnerAssigneeType = spinnerAssigneeType;
    this.spinnerGeoType = spinnerGeoType;
    this.spinnerPlaceType = spinnerPlaceType;
    this.tvAssignees = tvAssignees;
    this.spinnerGeometry = spinnerGeoType;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceInfoBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // A failed lookup breaks out of this block, so the constructor runs only once all nine views
    // are found.
    missingId: {
      id = R.id.assignee_selector;
      LinearLayout assigneeSelector = ViewBindings.findChildViewById(rootView, id);
      if (assigneeSelector == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.btn_select_assignees;
      Button btnSelectAssignees = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAssignees == null) {
        break missingId;
      }

      id = R.id.et_geofence_name;
      EditText etGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (etGeofenceName == null) {
        break missingId;
      }

      id = R.id.focus_container;
      LinearLayout focusContainer = ViewBindings.findChildViewById(rootView, id);
      if (focusContainer == null) {
        break missingId;
      }

      id = R.id.spinner_assignee_type;
      Spinner spinnerAssigneeType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAssigneeType == null) {
        break missingId;
      }

      // This one spinner fills both spinnerGeoType and spinnerGeometry.
      id = R.id.spinner_geo_type;
      Spinner spinnerGeoType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGeoType == null) {
        break missingId;
      }

      id = R.id.spinner_place_type;
      Spinner spinnerPlaceType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlaceType == null) {
        break missingId;
      }

      id = R.id.tv_assignees;
      TextView tvAssignees = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignees == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast fails; through ActivityGeofenceBinding,
      // this means the view with id info_layout must be one too.
      return new GeofenceInfoBinding((CoordinatorLayout) rootView, assigneeSelector, bottomSheetLayout, btnSelectAssignees, etGeofenceName, focusContainer, spinnerAssigneeType, spinnerGeoType, spinnerPlaceType, tvAssignees);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With spinner_place_type absent, id holds R.id.spinner_place_type, and the message ends in a
    // name of the form package:id/spinner_place_type. tv_assignees is then never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
