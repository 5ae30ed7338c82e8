/*
 * Wraps an inflated options view whose root is a LinearLayout and exposes four required check
 * boxes, for overspeed, stoppage, traffic and unreachable. bind looks them up in that order. It
 * either returns a binding holding all four or throws a NullPointerException naming the first
 * missing id. It only finds the views and sets no listeners or checked state.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the map option check boxes.
 */
public final class MapOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox overspeedCheckBox;

  @NonNull
  public final CheckBox stoppageCheckBox;

  @NonNull
  public final CheckBox trafficCheckBox;

  @NonNull
  public final CheckBox unreachableCheckBox;

  /**
   * All four parameters are CheckBoxes, so their order must match the fields and the call in bind;
   * swapped arguments would still compile.
   */
  private MapOptionsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox overspeedCheckBox, @NonNull CheckBox stoppageCheckBox, @NonNull CheckBox trafficCheckBox, @NonNull CheckBox unreachableCheckBox) {
    this.rootView = rootView;
    this.overspeedCheckBox = overspeedCheckBox;
    this.stoppageCheckBox = stoppageCheckBox;
    this.trafficCheckBox = trafficCheckBox;
    this.unreachableCheckBox = unreachableCheckBox;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapOptionsBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.overspeed_check_box;
      CheckBox overspeedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (overspeedCheckBox == null) {
        break missingId;
      }

      id = R.id.stoppage_check_box;
      CheckBox stoppageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (stoppageCheckBox == null) {
        break missingId;
      }

      id = R.id.traffic_check_box;
      CheckBox trafficCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trafficCheckBox == null) {
        break missingId;
      }

      // Example: if the first three boxes are found but unreachable_check_box is not, id holds
      // that id when the break runs and the message names it.
      id = R.id.unreachable_check_box;
      CheckBox unreachableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (unreachableCheckBox == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root of another class throws ClassCastException
      // here.
      return new MapOptionsBinding((LinearLayout) rootView, overspeedCheckBox, stoppageCheckBox, trafficCheckBox, unreachableCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
