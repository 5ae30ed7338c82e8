/*
 * Wraps the route filter panel: four switches, a range input, a search input, and view and close
 * buttons under a LinearLayout root. bind runs eight lookups in a fixed order and either returns a
 * binding holding every view or throws, naming the first one missing. RoutePlaybackBinding.bind
 * binds the panel from its filter_panel view, so that view must be a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the route filter panel.
 */
public final class RouteFilterPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The switches and inputs are handed over directly, so their checked state and text are read
   * live from the views.
   */
  @NonNull
  public final SwitchCompat areaSwitch;

  @NonNull
  public final EditText rangeInput;

  @NonNull
  public final SwitchCompat scaleSwitch;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SwitchCompat stoppageSwitch;

  @NonNull
  public final SwitchCompat unreachableSwitch;

  /**
   * Field names differ from their ids: viewButton comes from btn_view and closeButton from
   * btn_close.
   */
  @NonNull
  public final Button viewButton;

  @NonNull
  public final Button closeButton;

  private RouteFilterPanelBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat areaSwitch, @NonNull EditText rangeInput, @NonNull SwitchCompat scaleSwitch, @NonNull EditText searchInput, @NonNull SwitchCompat stoppageSwitch, @NonNull SwitchCompat unreachableSwitch, @NonNull Button viewButton, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.areaSwitch = areaSwitch;
    this.rangeInput = rangeInput;
    this.scaleSwitch = scaleSwitch;
    this.searchInput = searchInput;
    this.stoppageSwitch = stoppageSwitch;
    this.unreachableSwitch = unreachableSwitch;
    this.viewButton = viewButton;
    this.closeButton = closeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteFilterPanelBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // Lookup order is area, range, scale, search, stoppage, unreachable, view, close. With
      // area_switch present and range_input missing, id is R.id.range_input at the break and
      // nothing after it is searched.
      id = R.id.area_switch;
      SwitchCompat areaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (areaSwitch == null) {
        break missingId;
      }

      id = R.id.range_input;
      EditText rangeInput = ViewBindings.findChildViewById(rootView, id);
      if (rangeInput == null) {
        break missingId;
      }

      id = R.id.scale_switch;
      SwitchCompat scaleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scaleSwitch == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.stoppage_switch;
      SwitchCompat stoppageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stoppageSwitch == null) {
        break missingId;
      }

      id = R.id.unreachable_switch;
      SwitchCompat unreachableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreachableSwitch == null) {
        break missingId;
      }

      id = R.id.btn_view;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new RouteFilterPanelBinding((LinearLayout) rootView, areaSwitch, rangeInput, scaleSwitch, searchInput, stoppageSwitch, unreachableSwitch, viewButton, closeButton);
    }
    // Turns the id still held in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
