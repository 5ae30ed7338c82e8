/*
 * Wraps an already inflated vehicle status row. bind finds six TextViews (address, last update,
 * since, speed, status and vehicle number) by id and stores them with the root, which also fills
 * the content field. getRoot and content therefore return the same RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class VehicleStatusBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout content;

  public final TextView address;

  /**
   * Found under R.id.tv_lu.
   */
  public final TextView lastUpdate;

  public final TextView since;

  public final TextView speed;

  public final TextView status;

  public final TextView vehicleNo;

  private VehicleStatusBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull TextView address, @NonNull TextView lastUpdate, @NonNull TextView since,
      @NonNull TextView speed, @NonNull TextView status, @NonNull TextView vehicleNo) {
    this.rootView = rootView;
    this.content = content;
    this.address = address;
    this.lastUpdate = lastUpdate;
    this.since = since;
    this.speed = speed;
    this.status = status;
    this.vehicleNo = vehicleNo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException even when every child id is present.
      RelativeLayout content = (RelativeLayout) rootView;

      // Lookups run in field order and the first absent id breaks out. If tv_address and tv_speed
      // are both missing, only tv_address is named.
      id = R.id.tv_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_lu;
      TextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView since = ViewBindings.findChildViewById(rootView, id);
      if (since == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no;
      TextView vehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNo == null) {
        break missingId;
      }

      return new VehicleStatusBinding((RelativeLayout) rootView, content, address, lastUpdate,
          since, speed, status, vehicleNo);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry;
    // otherwise the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
