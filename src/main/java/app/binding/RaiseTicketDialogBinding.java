/*
 * Finds the eight child views of the raise ticket dialog under a LinearLayout root: two labels,
 * four spinners, a description input and a submit button. bind looks them up in a fixed order and
 * builds the binding only when every one exists; otherwise it throws a NullPointerException naming
 * the first missing id. The fields are final, so a binding keeps the views found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for raise ticket dialog layout.
 */
public final class RaiseTicketDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientLabel;

  @NonNull
  public final Spinner clientSpinner;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final Spinner keySpinner;

  @NonNull
  public final TextView regionLabel;

  @NonNull
  public final Spinner regionSpinner;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Spinner ticketTypeSpinner;

  /**
   * Four parameters are Spinner and two are TextView; a swapped pair still compiles but gives each
   * field the other's view, so the call in bind must follow this order.
   */
  private RaiseTicketDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView clientLabel, @NonNull Spinner clientSpinner, @NonNull EditText descriptionInput, @NonNull Spinner keySpinner, @NonNull TextView regionLabel, @NonNull Spinner regionSpinner, @NonNull Button submitButton, @NonNull Spinner ticketTypeSpinner) {
    this.rootView = rootView;
    this.clientLabel = clientLabel;
    this.clientSpinner = clientSpinner;
    this.descriptionInput = descriptionInput;
    this.keySpinner = keySpinner;
    this.regionLabel = regionLabel;
    this.regionSpinner = regionSpinner;
    this.submitButton = submitButton;
    this.ticketTypeSpinner = ticketTypeSpinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaiseTicketDialogBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Example: if key_spinner and submit_button are both missing, the break after the fourth
    // lookup leaves id at key_spinner, and only that name appears in the message.
    missingId: {
      id = R.id.client_label;
      TextView clientLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientLabel == null) {
        break missingId;
      }

      id = R.id.client_spinner;
      Spinner clientSpinner = ViewBindings.findChildViewById(rootView, id);
      if (clientSpinner == null) {
        break missingId;
      }

      id = R.id.description_input;
      // A view with this id that is not an EditText fails with ClassCastException at this
      // assignment, before the null check.
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.key_spinner;
      Spinner keySpinner = ViewBindings.findChildViewById(rootView, id);
      if (keySpinner == null) {
        break missingId;
      }

      id = R.id.region_label;
      TextView regionLabel = ViewBindings.findChildViewById(rootView, id);
      if (regionLabel == null) {
        break missingId;
      }

      id = R.id.region_spinner;
      Spinner regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ticket_type_spinner;
      Spinner ticketTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeSpinner == null) {
        break missingId;
      }

      // Reached only after all eight lookups; the LinearLayout cast is the last check.
      return new RaiseTicketDialogBinding((LinearLayout) rootView, clientLabel, clientSpinner, descriptionInput, keySpinner, regionLabel, regionSpinner, submitButton, ticketTypeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
