/*
 * Holds typed references to the panic_button layout's root LinearLayout, stop button, title text
 * and toolbar. inflate builds the layout unattached and calls bind, which checks stop_button,
 * title_text and toolbar in that order. bind throws, naming the first id it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for panic button.
 */
public final class PanicButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private PanicButtonBinding(@NonNull LinearLayout rootView, @NonNull Button stopButton, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.stopButton = stopButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.panic_button, null, false);
    return bind(root);
  }

  @NonNull
  public static PanicButtonBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // stop_button and toolbar are also used by BtryDisconnectedVoilationBinding; each binding
      // searches only under its own root, so the shared ids do not clash.
      id = R.id.stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException rather than the
      // missing-view message.
      return new PanicButtonBinding((LinearLayout) rootView, stopButton, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
