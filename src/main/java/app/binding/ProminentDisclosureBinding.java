/*
 * Finds the cancel and ok buttons, the description and enable-access texts and the permission
 * image of the prominent disclosure view under a LinearLayout root. bind looks them up one by one
 * and returns a binding only when all five exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for prominent disclosure view.
 */
public final class ProminentDisclosureBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView enableAccess;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView permissionImage;

  /**
   * description and enableAccess share the type TextView, as do the two Button arguments, so their
   * order in bind must match this list; a swap would still compile.
   */
  private ProminentDisclosureBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull TextView description, @NonNull TextView enableAccess, @NonNull Button okButton, @NonNull ImageView permissionImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.description = description;
    this.enableAccess = enableAccess;
    this.okButton = okButton;
    this.permissionImage = permissionImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProminentDisclosureBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // cancelButton is the one camel-case id. The lookups run cancelButton, description,
      // enable_access, ok_button, permission_image, and a missing earlier id hides any later one
      // from the message.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.enable_access;
      TextView enableAccess = ViewBindings.findChildViewById(rootView, id);
      if (enableAccess == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.permission_image;
      ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only once every lookup has succeeded.
      return new ProminentDisclosureBinding((LinearLayout) rootView, cancelButton, description, enableAccess, okButton, permissionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
