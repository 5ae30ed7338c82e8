/*
 * Resolves the four views of a password dialog layout from a root that is already inflated: cancel
 * and OK buttons that are text views, a password field and its label. bind looks each one up by id
 * and throws, naming the first missing one. No inflate method is declared, so the caller must
 * inflate the layout itself.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class PasswordDialogBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final EditText passwordField;

    @NonNull
    public final TextView passwordLabel;

    private PasswordDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton, @NonNull TextView okButton, @NonNull EditText passwordField, @NonNull TextView passwordLabel) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.passwordField = passwordField;
        this.passwordLabel = passwordLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still set to that view's id, which the error path
        // below reports; the checks run cancel, OK, field, label, so the earliest missing one
        // wins.
        missingId: {
            id = R.id.btn_password_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_password_ok;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
            if (passwordLabel == null) {
                break missingId;
            }

            // The cast requires the dialog root to be a RelativeLayout, or it throws a
            // ClassCastException.
            return new PasswordDialogBinding((RelativeLayout) rootView, cancelButton, okButton,
                    passwordField, passwordLabel);
        }
        // The numeric id becomes its package:type/name resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
