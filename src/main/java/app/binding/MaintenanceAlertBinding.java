/*
 * Inflates or wraps the maintenance alert screen layout and exposes its views as typed fields.
 * Both inflate overloads create the view tree without attaching it, optionally add it to a parent,
 * then go through bind. bind looks up each required child by id and, on failure, throws with the
 * resource name of the first missing id. The included toolbar is wrapped in its own
 * ToolbarBinding, so its views are reached through toolbarInclude.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class MaintenanceAlertBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView under a second name; bind obtains it by casting the root, not by
   * an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final RecyclerView maintenanceAlertRecyclerView;

  @NonNull
  public final FloatingActionButton maintenanceFab;

  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * A nested binding built from the view found under id tl, rather than the raw included view.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  private MaintenanceAlertBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView progressIcon,
      @NonNull RecyclerView maintenanceAlertRecyclerView,
      @NonNull FloatingActionButton maintenanceFab, @NonNull RelativeLayout progressLayout,
      @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.progressIcon = progressIcon;
    this.maintenanceAlertRecyclerView = maintenanceAlertRecyclerView;
    this.maintenanceFab = maintenanceFab;
    this.progressLayout = progressLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the returned view is the layout's own root, which
    // bind needs; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.maintenance_alert_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.iv_progress_icon;
      ImageView progressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.maintenance_alert_recycler_view;
      RecyclerView maintenanceAlertRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceAlertRecyclerView == null) {
        break missingId;
      }

      id = R.id.maintenance_fab;
      FloatingActionButton maintenanceFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceFab == null) {
        break missingId;
      }

      id = R.id.rl_progress_layout;
      RelativeLayout progressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tl;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Only the included root is found here; the toolbar's inner views are resolved by
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      return new MaintenanceAlertBinding((CoordinatorLayout) rootView, coordinatorLayout,
          progressIcon, maintenanceAlertRecyclerView, maintenanceFab, progressLayout,
          binding_toolbarInclude);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
