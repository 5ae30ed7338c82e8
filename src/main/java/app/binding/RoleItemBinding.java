/*
 * Binds one row of the transporter access list: a role name text and a checkbox toggle under a
 * LinearLayout root. The row is created by inflate, or bind wraps an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for transporter access manage item.
 */
public final class RoleItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final CheckBox roleToggle;

  private RoleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView roleName, @NonNull CheckBox roleToggle) {
    this.rootView = rootView;
    this.roleName = roleName;
    this.roleToggle = roleToggle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it. Attach is false so the
    // returned view is the row itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.transporter_access_manage_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; the row is added after inflation
      // with its layout params already built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleItemBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      // If role_name is missing, the toggle is never looked up and the message names role_name.
      id = R.id.role_toggle;
      CheckBox roleToggle = ViewBindings.findChildViewById(rootView, id);
      if (roleToggle == null) {
        break missingId;
      }

      return new RoleItemBinding((LinearLayout) rootView, roleName, roleToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
