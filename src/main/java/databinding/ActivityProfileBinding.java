/*
 * Binds the profile screen's layout: the name, email, mobile and address fields, the profile name
 * text, the submit button and the toolbar. inflate builds the layout first and then calls bind.
 * bind looks up the seven children in a fixed order and wraps the toolbar in its own binding; if a
 * child is absent, it throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;

import co.tbtrack.gps.R;

/**
 * Binding for activity profile.
 */
public final class ActivityProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProfileSbmt;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtEmailId;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvProfileName;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnProfileSbmt, @NonNull EditText edtAddress, @NonNull EditText edtEmailId, @NonNull EditText edtMobileNumber, @NonNull EditText edtName, @NonNull ToolbarBinding toolbarLayout, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.btnProfileSbmt = btnProfileSbmt;
    this.edtAddress = edtAddress;
    this.edtEmailId = edtEmailId;
    this.edtMobileNumber = edtMobileNumber;
    this.edtName = edtName;
    this.toolbarLayout = toolbarLayout;
    this.tvProfileName = tvProfileName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // attach it.
    View root = inflater.inflate(R.layout.activity_profile, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Each failed lookup breaks out of this block, so the constructor runs only when all seven
    // views were found.
    missingId: {
      id = R.id.btn_profile_sbmt;
      Button btnProfileSbmt = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSbmt == null) {
        break missingId;
      }

      id = R.id.edt_address;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edt_email_id;
      EditText edtEmailId = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailId == null) {
        break missingId;
      }

      id = R.id.edt_mobile_number;
      EditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNumber == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and handed to ToolbarBinding.bind, which supplies the
      // typed toolbar fields.
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast fails.
      return new ActivityProfileBinding((LinearLayout) rootView, btnProfileSbmt, edtAddress, edtEmailId, edtMobileNumber, edtName, toolbarLayout, tvProfileName);
    }
    // With edt_email_id absent, for example, id still holds R.id.edt_email_id here, and the
    // message ends in a name of the form package:id/edt_email_id. edt_mobile_number and every
    // later id go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
