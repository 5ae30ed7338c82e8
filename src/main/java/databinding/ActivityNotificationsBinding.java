/*
 * Binds the notifications screen: a list view and the toolbar under a LinearLayout root. bind
 * finds notifications_list first, then toolbar_layout, and wraps the toolbar in its own binding.
 * If a view is absent, it throws naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;

import co.tbtrack.gps.R;

/**
 * Binding for activity notifications.
 */
public final class ActivityNotificationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView notificationsList;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView, @NonNull ListView notificationsList, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.notificationsList = notificationsList;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it stays detached until the caller attaches it.
    View root = inflater.inflate(R.layout.activity_notifications, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.notifications_list;
      ListView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      // The root passed to bind must be a LinearLayout, or this cast fails.
      return new ActivityNotificationsBinding((LinearLayout) rootView, notificationsList, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both ids are absent, the message names only notifications_list, since the lookup stops at
    // the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
