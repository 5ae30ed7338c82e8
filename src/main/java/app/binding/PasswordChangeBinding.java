/*
 * Finds the old and new password fields and two action views of the password change dialog under a
 * RelativeLayout root. bind returns a binding holding all four or throws a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for password change dialog.
 */
public final class PasswordChangeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  /**
   * Typed as plain View, so the cancel and ok entries can be any view class without a cast
   * failure.
   */
  @NonNull
  public final View filterReportCancel;

  @NonNull
  public final View filterReportOk;

  /**
   * The two EditText arguments are adjacent and of the same type; swapping them in bind would
   * still compile but would give each field the other's view.
   */
  private PasswordChangeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etNewPassword, @NonNull EditText etOldPassword, @NonNull View filterReportCancel, @NonNull View filterReportOk) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.filterReportCancel = filterReportCancel;
    this.filterReportOk = filterReportOk;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordChangeBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, new password before old; if both are absent, the
      // message names et_new_password.
      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.filter_report_cancel;
      View filterReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterReportCancel == null) {
        break missingId;
      }

      id = R.id.filter_report_ok;
      View filterReportOk = ViewBindings.findChildViewById(rootView, id);
      if (filterReportOk == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups have succeeded.
      return new PasswordChangeBinding((RelativeLayout) rootView, etNewPassword, etOldPassword, filterReportCancel, filterReportOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
