/*
 * View-binding holder for a RelativeLayout root with two ImageViews and three TextViews. bind
 * fetches the five children by id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it; only when all five are found does it build the immutable
 * holder.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for dialog client transpoter filter.
 */
public final class TransporterFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final TextView clientLabel;

  @NonNull
  public final TextView spnrClient;

  @NonNull
  public final TextView spnrTransporters;

  /**
   * Private, so every instance comes from bind and every field is non-null.
   */
  private TransporterFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel, @NonNull ImageView btnOk, @NonNull TextView clientLabel, @NonNull TextView spnrClient, @NonNull TextView spnrTransporters) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.clientLabel = clientLabel;
    this.spnrClient = spnrClient;
    this.spnrTransporters = spnrTransporters;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransporterFilterBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Worked case: if btn_cancel exists but btn_ok does not, the block breaks with id still equal
    // to R.id.btn_ok, and client_label, spnr_client and spnr_transporters are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.client_label;
      TextView clientLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientLabel == null) {
        break missingId;
      }

      id = R.id.spnr_client;
      TextView spnrClient = ViewBindings.findChildViewById(rootView, id);
      if (spnrClient == null) {
        break missingId;
      }

      id = R.id.spnr_transporters;
      TextView spnrTransporters = ViewBindings.findChildViewById(rootView, id);
      if (spnrTransporters == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a root of another class
      // fails with ClassCastException rather than the missing-view message.
      return new TransporterFilterBinding((RelativeLayout) rootView, btnCancel, btnOk, clientLabel, spnrClient, spnrTransporters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
