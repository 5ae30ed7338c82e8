/*
 * Looks up the four enquiry controls (cancel and OK buttons, a comment field and a type spinner)
 * and wraps them with the root LinearLayout. bind fails fast with a NullPointerException naming
 * the first control it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for enquiry view layout.
 */
public final class EnquiryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final Spinner enquiryTypeSpinner;

  private EnquiryBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull EditText commentInput, @NonNull Spinner enquiryTypeSpinner) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.commentInput = commentInput;
    this.enquiryTypeSpinner = enquiryTypeSpinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnquiryBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Each null lookup breaks out of this labelled block and skips the return, so only a complete
    // set reaches the constructor. Example: if btn_ok is absent, id still holds R.id.btn_ok and
    // the message ends with its resource name.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.enquiry_type_spinner;
      Spinner enquiryTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (enquiryTypeSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new EnquiryBinding((LinearLayout) rootView, btnCancel, btnOk, commentInput, enquiryTypeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
