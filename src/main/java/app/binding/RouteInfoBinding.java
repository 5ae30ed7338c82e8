/*
 * Typed view holder for a route information layout: a RelativeLayout root with two LinearLayout
 * rows and five text views. bind checks the seven children in a fixed order and throws for the
 * first one missing. Otherwise all references are set, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

public final class RouteInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final TextView routeInfoAddress;

  @NonNull
  public final TextView routeInfoDistance;

  @NonNull
  public final TextView routeInfoDuration;

  @NonNull
  public final TextView routeInfoSpeed;

  @NonNull
  public final TextView routeInfoTime;

  private RouteInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull LinearLayout line2, @NonNull LinearLayout line3, @NonNull TextView routeInfoAddress,
      @NonNull TextView routeInfoDistance, @NonNull TextView routeInfoDuration,
      @NonNull TextView routeInfoSpeed, @NonNull TextView routeInfoTime) {
    this.rootView = rootView;
    this.root = root;
    this.line2 = line2;
    this.line3 = line3;
    this.routeInfoAddress = routeInfoAddress;
    this.routeInfoDistance = routeInfoDistance;
    this.routeInfoDuration = routeInfoDuration;
    this.routeInfoSpeed = routeInfoSpeed;
    this.routeInfoTime = routeInfoTime;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteInfoBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout throws ClassCastException here, before any child lookup.
    RelativeLayout root = (RelativeLayout) rootView;

    // id is reassigned before each lookup so the error path names the view that was missing.
    int id;
    missingId: {
      id = R.id.line_2;
      LinearLayout line2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      LinearLayout line3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.route_info_address;
      TextView routeInfoAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (routeInfoAddress == null) {
        break missingId;
      }

      id = R.id.route_info_distance;
      TextView routeInfoDistance = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (routeInfoDistance == null) {
        break missingId;
      }

      id = R.id.route_info_duration;
      TextView routeInfoDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (routeInfoDuration == null) {
        break missingId;
      }

      id = R.id.route_info_speed;
      TextView routeInfoSpeed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (routeInfoSpeed == null) {
        break missingId;
      }

      id = R.id.route_info_time;
      TextView routeInfoTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (routeInfoTime == null) {
        break missingId;
      }

      return new RouteInfoBinding((RelativeLayout) rootView, root, line2, line3, routeInfoAddress,
          routeInfoDistance, routeInfoDuration, routeInfoSpeed, routeInfoTime);
    }
    // For example, if route_info_speed is absent, the four earlier lookups succeed and the message
    // names route_info_speed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
