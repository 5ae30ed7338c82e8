/*
 * Holds typed references to a grid item: its root LinearLayout, an image, an inner item container
 * and a title. It has no inflate method, so the caller inflates the item view and passes it to
 * bind. bind looks up image_view, item_container and title_view in that order and throws, naming
 * the first one absent.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for grid item layout.
 */
public final class GridItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView titleView;

  private GridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull LinearLayout itemContainer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemContainer = itemContainer;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // itemContainer is a LinearLayout inside the root, not the root itself. The cast still
      // expects the root to be a LinearLayout.
      return new GridItemBinding((LinearLayout) rootView, imageView, itemContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
