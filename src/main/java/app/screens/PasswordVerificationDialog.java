/*
 * Asks for a password in a dialog and hands the typed text to the host activity, which must
 * implement PasswordVerificationListener. Every click the dialog handles closes it, and only the
 * btn_password_ok id reports the text.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import co.tbtrack.gps.R;

import app.binding.PasswordDialogBinding;

public final class PasswordVerificationDialog extends DialogFragment implements View.OnClickListener {
    public static final Factory factory = new Factory(null);
    /**
     * Set in onAttach from the host activity.
     */
    private PasswordVerificationListener listener;
    public PasswordDialogBinding binding;

    public interface PasswordVerificationListener {
        void onPasswordEntered(String str);
    }

    public static final class Factory {
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PasswordVerificationDialog createInstance() {
            return new PasswordVerificationDialog();
        }

        private Factory() {
        }
    }

    public final PasswordDialogBinding getBinding() {
        PasswordDialogBinding passwordDialogBinding = this.binding;
        if (passwordDialogBinding != null) {
            return passwordDialogBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host must implement PasswordVerificationListener, or this cast throws
        // ClassCastException.
        this.listener = (PasswordVerificationListener) context;
    }

    @Override
    public void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        // Only a view with id btn_password_ok sends the text; any other wired button, such as
        // cancel, just falls through to dismiss.
        if (view.getId() == R.id.btn_password_ok) {
            PasswordVerificationListener passwordVerificationListener = this.listener;
            if (passwordVerificationListener != null) {
                // The text is sent as typed, empty included.
                passwordVerificationListener.onPasswordEntered(getBinding().passwordField.getText().toString());
            }
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        PasswordDialogBinding bind = PasswordDialogBinding.bind(layoutInflater.inflate(R.layout.password_verification_layout, viewGroup, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        setBinding(bind);
        RelativeLayout root = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Both buttons share this listener; onClick tells them apart by id.
        getBinding().cancelButton.setOnClickListener(this);
        getBinding().okButton.setOnClickListener(this);
    }

    public final void setBinding(PasswordDialogBinding passwordDialogBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passwordDialogBinding, "<set-?>");
        this.binding = passwordDialogBinding;
    }
}
