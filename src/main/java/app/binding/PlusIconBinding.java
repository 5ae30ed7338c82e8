/*
 * View binding for a FrameLayout whose only required child is the iv_plus image, exposed as
 * plusIcon.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class PlusIconBinding  {
  // views
  @NonNull
  public final android.widget.ImageView plusIcon;
  private final android.widget.FrameLayout rootView;

  private PlusIconBinding(android.widget.FrameLayout rootView, android.widget.ImageView plusIcon){
    this.rootView = rootView;
    this.plusIcon = plusIcon;
  }

  public static PlusIconBinding bind(View root) {
          int id;
          missingId: {
              android.widget.ImageView plusIcon = ViewBindings.findChildViewById(root, R.id.iv_plus);
              if (plusIcon == null) {
                  id = R.id.iv_plus;
                  break missingId;
              }
              // The root must be a FrameLayout; the cast throws otherwise.
              return new PlusIconBinding(((FrameLayout) root), plusIcon);
          }

          // Reached only when iv_plus is absent; the message carries its resource name.
          String missingId = root.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
