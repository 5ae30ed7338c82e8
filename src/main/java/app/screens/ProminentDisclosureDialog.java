/*
 * Shows a disclosure dialog for one permission type before the app goes on with that permission.
 * The factory stores the permission string in the arguments, and onCreate reads it back.
 * onViewCreated binds the inflated layout, wires both buttons, clears the window background and
 * fills the texts through updateViews. Pressing OK hands the resolved PermissionTypes to the
 * callback, if one is set. Both buttons then dismiss the dialog.
 */
package app.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.binding.ProminentDisclosureBinding;
import app.permissions.PermissionCallback;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.PermissionTypes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProminentDisclosureDialog extends DialogFragment implements View.OnClickListener  {

    public static final ProminentDisclosureFactory Companion = new ProminentDisclosureFactory((DefaultConstructorMarker)null);

    /**
     * Assigned in onViewCreated; getBinding throws until then, so any view access must wait until
     * the view exists.
     */
    public ProminentDisclosureBinding binding;

    private java.lang.String permissionArg;
    private PermissionTypes selectedPermission;
    /**
     * Set by the host after the dialog is created and not kept in the arguments, so a dialog the
     * framework rebuilds has no callback until it is set again; OK then only dismisses.
     */
    private PermissionCallback  callback;

    public final ProminentDisclosureBinding getBinding() {
        ProminentDisclosureBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding;
    }

    public final void setBinding(ProminentDisclosureBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Resolves the type from the string and stores it, because onClick reports it later. Only
     * LOCATION swaps in the location message, button label and image; any other type keeps what
     * the layout defines.
     */
    private final void updateViews(String pSt) {
         selectedPermission = PermissionTypes.Companion.getTypeBySt(pSt);

        if (this.selectedPermission == PermissionTypes.LOCATION) {
            this.getBinding().description.setText(this.requireActivity().getResources().getString(R.string.location_prominent_disclosure_msg));
            this.getBinding().enableAccess.setText(this.requireActivity().getResources().getString(R.string.enable_location_access));
            this.getBinding().permissionImage.setBackgroundResource(R.drawable.location_permission);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so the dialog has to be built
        // through the factory's create.
        this.permissionArg = this.requireArguments().getString("permissionSt", (String)null);
    }

    @Override
    public @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.prominent_disclosure_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ProminentDisclosureBinding mBinding = ProminentDisclosureBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(mBinding, "bind(view)");
        this.setBinding(mBinding);

        this.bindClickListeners();

        // The window is reached through the dialog; when either is absent the background step is
        // skipped.
        Dialog dialog = this.getDialog();
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Must run after setBinding, since updateViews writes through getBinding.
        this.updateViews(this.permissionArg);
    }
    public final void bindClickListeners() {
        this.getBinding().cancelButton.setOnClickListener(this);
        this.getBinding().okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_ok:
                if (callback != null) {
                    callback.onPermissionSelected(selectedPermission);
                }
                break;
            // Clicks from any other view return here without dismissing.
            default:
                return;
        }

        dismiss();
    }

    public static final class ProminentDisclosureFactory {
        public ProminentDisclosureFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private ProminentDisclosureFactory() {
        }

        public final ProminentDisclosureDialog create(String permissionSt) {
            Bundle bundle = new Bundle();
            // This key must match the one onCreate reads.
            bundle.putString("permissionSt", permissionSt);

            ProminentDisclosureDialog dialog = new ProminentDisclosureDialog();
            dialog.setArguments(bundle);

            return dialog;
        }
    }
}
