/*
 * Wraps a list row whose root is a LinearLayout holding an icon and a name text. bind finds the
 * two children by id and throws NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

public final class UserItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final ImageView currentUserIcon;

  @NonNull
  public final TextView userName;

  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout userLayout,
      @NonNull ImageView currentUserIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userLayout = userLayout;
    this.currentUserIcon = currentUserIcon;
    this.userName = userName;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // id of the view being looked up; named in the error when it is missing
    int id;
    missingId: {
      // userLayout is the root itself, because findChildViewById searches only the root's
      // descendants. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout userLayout = (LinearLayout) rootView;

      id = R.id.iv_current_user;
      ImageView currentUserIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currentUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and userLayout are the same view.
      return new UserItemBinding((LinearLayout) rootView, userLayout, currentUserIcon, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
