/*
 * Holds typed references to the btry_disconnected_voilation layout's root LinearLayout, stop
 * button and toolbar. inflate builds the layout and passes it to bind, which looks up stop_button
 * and then toolbar and builds the binding only when both are found; otherwise it throws, naming
 * the id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for btry disconnected voilation.
 */
public final class BtryDisconnectedVoilationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final Toolbar toolbar;

  private BtryDisconnectedVoilationBinding(@NonNull LinearLayout rootView, @NonNull Button stopButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.stopButton = stopButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtryDisconnectedVoilationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false the root comes back unattached, so the caller must
    // add getRoot() to a hierarchy or set it as content itself.
    View root = inflater.inflate(R.layout.btry_disconnected_voilation, null, false);
    return bind(root);
  }

  @NonNull
  public static BtryDisconnectedVoilationBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException, not the missing-view message.
      return new BtryDisconnectedVoilationBinding((LinearLayout) rootView, stopButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
