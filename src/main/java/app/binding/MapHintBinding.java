/*
 * Wraps an inflated hint overlay whose root is a LinearLayout and exposes its arrow image, hint
 * text and panel layout. bind looks the three ids up in order. It returns a binding only when all
 * three are found, and otherwise throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the map hint overlay. The panel holds the arrow and slides in under the hint text.
 */
public final class MapHintBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hintArrow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout panel;

  private MapHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView hintArrow, @NonNull TextView hintText, @NonNull LinearLayout panel) {
    this.rootView = rootView;
    this.hintArrow = hintArrow;
    this.hintText = hintText;
    this.panel = panel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search below rootView only, so panel is a child view, not the root, even though both
   * are LinearLayouts. A view of an incompatible class throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static MapHintBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.hint_arrow;
      ImageView hintArrow = ViewBindings.findChildViewById(rootView, id);
      if (hintArrow == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      return new MapHintBinding((LinearLayout) rootView, hintArrow, hintText, panel);
    }
    // Example: with hint_arrow present and hint_text missing, id still holds R.id.hint_text here
    // and panel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
