/*
 * Holds typed references to the contact_us layout: an included toolbar, two attendant number
 * texts, the layout around the second number, a call button and an email text. bind resolves the
 * ids in field order and throws, naming the first id that is absent. inflate creates the layout
 * unattached and hands it to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;

import co.tbtrack.gps.R;

/**
 * Binding for contact us.
 */
public final class ContactUsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final TextView attendantNo1;

  @NonNull
  public final TextView attendantNo2;

  @NonNull
  public final LinearLayout attendantNo2Layout;

  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView emailText;

  private ContactUsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appBar, @NonNull TextView attendantNo1, @NonNull TextView attendantNo2, @NonNull LinearLayout attendantNo2Layout, @NonNull Button callButton, @NonNull TextView emailText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.attendantNo1 = attendantNo1;
    this.attendantNo2 = attendantNo2;
    this.attendantNo2Layout = attendantNo2Layout;
    this.callButton = callButton;
    this.emailText = emailText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false the root stays detached, so the caller places
    // getRoot() in its own hierarchy.
    View root = inflater.inflate(R.layout.contact_us, null, false);
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The app bar is an included layout: only its root is found here, and its own children are
      // resolved by ToolbarBinding.bind instead of this method.
      ToolbarBinding appBar = ToolbarBinding.bind(appBarView);

      id = R.id.contact_attendent_no1;
      TextView attendantNo1 = ViewBindings.findChildViewById(rootView, id);
      if (attendantNo1 == null) {
        break missingId;
      }

      id = R.id.contact_attendent_no2;
      TextView attendantNo2 = ViewBindings.findChildViewById(rootView, id);
      if (attendantNo2 == null) {
        break missingId;
      }

      // The container of the second number is required like every other view, so bind fails if the
      // layout drops it, even when the second number's text was found.
      id = R.id.attendant_no2_layout;
      LinearLayout attendantNo2Layout = ViewBindings.findChildViewById(rootView, id);
      if (attendantNo2Layout == null) {
        break missingId;
      }

      id = R.id.contact_call_btn;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root fails with a
      // ClassCastException, not the missing-view message.
      return new ContactUsBinding((LinearLayout) rootView, appBar, attendantNo1, attendantNo2, attendantNo2Layout, callButton, emailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
