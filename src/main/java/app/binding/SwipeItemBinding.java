/*
 * Binds a list row whose FrameLayout root holds a background and a foreground RelativeLayout, a
 * date text, a type text, a status image and a delete icon. bind looks up the six required
 * children in a fixed order. It throws a NullPointerException naming the first missing ID, so an
 * instance never holds a null view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

/**
 * The FrameLayout root stays private, while the two RelativeLayout layers are public fields that
 * callers reach directly.
 */
public final class SwipeItemBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView type;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Private and reached only from bind, once all six lookups have returned non-null views.
   */
  private SwipeItemBinding(@NonNull FrameLayout rootLayout, @NonNull TextView date,
      @NonNull ImageView deleteIcon, @NonNull ImageView ivStatus, @NonNull TextView type,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootLayout = rootLayout;
    this.date = date;
    this.deleteIcon = deleteIcon;
    this.ivStatus = ivStatus;
    this.type = type;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  /**
   * Precondition: rootView is the row's FrameLayout root. A root of another type passes every
   * lookup and then fails on the cast at the return.
   */
  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break jumps past the return to the error path, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.date;
      TextView date = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.delete_icon);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_status);
      if (ivStatus == null) {
        break missingId;
      }

      // R.id.type is looked up like the rest; a view with this ID outside rootView is not found.
      id = R.id.type;
      TextView type = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.type);
      if (type == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_background);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_foreground);
      if (viewForeground == null) {
        break missingId;
      }

      return new SwipeItemBinding((FrameLayout) rootView, date, deleteIcon, ivStatus, type,
          viewBackground, viewForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
