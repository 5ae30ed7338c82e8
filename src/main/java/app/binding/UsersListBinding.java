/*
 * Gives typed references to the add-user ImageView and RecyclerView of a layout rooted at a
 * LinearLayout. bind checks the two IDs in that order and returns a binding only when both are
 * found; otherwise it throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class UsersListBinding {
  private final LinearLayout rootView;

  public final ImageView btnAddUser;

  public final RecyclerView usersRecyclerView;

  private UsersListBinding(LinearLayout rootView, ImageView btnAddUser,
      RecyclerView usersRecyclerView) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
    this.usersRecyclerView = usersRecyclerView;
  }

  public static UsersListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_user;
      ImageView btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.users_recycler_view;
      RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      // The root is cast as passed, so a layout with any other root type fails here with
      // ClassCastException.
      return new UsersListBinding((LinearLayout) rootView, btnAddUser, usersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
