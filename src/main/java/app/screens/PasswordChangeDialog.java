/*
 * Shows a dialog with password fields. OK packs them into a PasswordData and passes it to the
 * listener set through setListener; both OK and cancel close the dialog. Instances come from the
 * static factory's createInstance.
 */
package app.screens;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.PasswordData;

import app.binding.PasswordChangeBinding;

public final class PasswordChangeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Shared factory; the DefaultConstructorMarker constructor only forwards to the private one.
     */
    public static final Factory factory = new Factory(null);
    public PasswordChangeBinding binding;
    /**
     * Optional and set by the caller after createInstance; when it is null, OK still closes the
     * dialog but sends nothing.
     */
    private PasswordChangeListener listener;

    public interface PasswordChangeListener {
        void onPasswordChanged(PasswordData passwordData);
    }

    public static final class Factory {
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PasswordChangeDialog createInstance() {
            return new PasswordChangeDialog();
        }

        private Factory() {
        }
    }

    public final PasswordChangeBinding getBinding() {
        PasswordChangeBinding passwordChangeBinding = this.binding;
        if (passwordChangeBinding != null) {
            return passwordChangeBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        // Clicks from other ids are ignored and leave the dialog open.
        if (id == R.id.filter_report_cancel) {
            dismiss();
        } else if (id == R.id.filter_report_ok) {
            submitPasswordChange();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        PasswordChangeBinding bind = PasswordChangeBinding.bind(layoutInflater.inflate(R.layout.password_change_dialog, viewGroup, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        setBinding(bind);
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own shapes show.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        RelativeLayout root = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().filterReportOk.setOnClickListener(this);
        getBinding().filterReportCancel.setOnClickListener(this);
    }

    public final void setBinding(PasswordChangeBinding passwordChangeBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passwordChangeBinding, "<set-?>");
        this.binding = passwordChangeBinding;
    }

    public final void setListener(PasswordChangeListener passwordChangeListener) {
        this.listener = passwordChangeListener;
    }

    /**
     * Reads the field texts as typed, with no checks here; empty fields give empty strings. The
     * listener runs before dismiss, so it receives the data while the dialog is still showing.
     */
    public final void submitPasswordChange() {
        PasswordData passwordData = new PasswordData();
        passwordData.setOldPassword(getBinding().etOldPassword.getText().toString());
        passwordData.setNewPassword(getBinding().etNewPassword.getText().toString());
        passwordData.setConfirmPassword(getBinding().etNewPassword.getText().toString());
        PasswordChangeListener passwordChangeListener = this.listener;
        if (passwordChangeListener != null) {
            passwordChangeListener.onPasswordChanged(passwordData);
        }
        dismiss();
    }
}
