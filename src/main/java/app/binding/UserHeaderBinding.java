/*
 * Binds an already inflated header view that holds a change-user button, a client logo and a
 * client name; there is no inflate method, so the caller supplies the root. bind checks the three
 * children in order and throws on the first that is absent, and getRoot returns the LinearLayout
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.tbtrack.gps.R;

public final class UserHeaderBinding {
    public final ImageView btnChangeUser;
    public final ImageView ivClientLogo;
    private final LinearLayout rootView;
    public final TextView tvClientName;

    private UserHeaderBinding(LinearLayout rootView, ImageView btnChangeUser, ImageView ivClientLogo, TextView tvClientName) {
        this.rootView = rootView;
        this.btnChangeUser = btnChangeUser;
        this.ivClientLogo = ivClientLogo;
        this.tvClientName = tvClientName;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }


    public static UserHeaderBinding bind(View rootView) {
        // id names whichever lookup is in progress, so if the logo is missing the message names
        // iv_client_logo.
        int id = R.id.btn_change_user;
        ImageView btnChangeUser = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_change_user);
        if (btnChangeUser != null) {
            id = R.id.iv_client_logo;
            ImageView ivClientLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_client_logo);
            if (ivClientLogo != null) {
                id = R.id.tv_client_name;
                TextView tvClientName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_client_name);
                if (tvClientName != null) {
                    // The cast requires the passed view itself to be a LinearLayout, not merely to
                    // contain one.
                    return new UserHeaderBinding((LinearLayout) rootView, btnChangeUser, ivClientLogo, tvClientName);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
