/*
 * View binding for the payment screen. inflate creates the layout and passes its root to bind,
 * which looks up seven required child views by id and packs them with the RelativeLayout root into
 * one object. Callers can also call bind on a view they inflated themselves, and getRoot returns
 * that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.tbtrack.gps.R;

public final class PaymentActivityBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View linePayment;

    @NonNull
    public final androidx.appcompat.widget.Toolbar myToolbar;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final ImageView paymentIcon;

    @NonNull
    public final TextView paymentStatus;

    @NonNull
    public final TextView paymentText;

    @NonNull
    public final TextView paymentText2;

    private PaymentActivityBinding(@NonNull RelativeLayout rootView, @NonNull View linePayment,
            @NonNull androidx.appcompat.widget.Toolbar myToolbar, @NonNull TextView orderId,
            @NonNull ImageView paymentIcon, @NonNull TextView paymentStatus,
            @NonNull TextView paymentText, @NonNull TextView paymentText2) {
        this.rootView = rootView;
        this.linePayment = linePayment;
        this.myToolbar = myToolbar;
        this.orderId = orderId;
        this.paymentIcon = paymentIcon;
        this.paymentStatus = paymentStatus;
        this.paymentText = paymentText;
        this.paymentText2 = paymentText2;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for its type, but
        // attachment is always false, so the inflater returns the layout's own root; adding it to
        // the parent is done separately below when asked.
        View root = inflater.inflate(R.layout.activity_payment_layout, parent, false);
        if (attachToParent) {
            // Only this branch touches parent, so a null parent works when attachToParent is
            // false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so a break from any step leaves id naming the
        // first view that was not found; line_payment is checked first and payment_text2 last.
        missingId: {
            id = R.id.line_payment;
            // Kept as a plain View because only its presence is checked, not its type.
            View linePayment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (linePayment == null) {
                break missingId;
            }

            id = R.id.my_toolbar;
            androidx.appcompat.widget.Toolbar myToolbar = (androidx.appcompat.widget.Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.order_id;
            TextView orderId = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.payment_icon;
            ImageView paymentIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (paymentIcon == null) {
                break missingId;
            }

            id = R.id.payment_status;
            TextView paymentStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (paymentStatus == null) {
                break missingId;
            }

            id = R.id.payment_text;
            TextView paymentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (paymentText == null) {
                break missingId;
            }

            id = R.id.payment_text2;
            TextView paymentText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (paymentText2 == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a RelativeLayout, or a
            // ClassCastException is thrown after all lookups succeed.
            return new PaymentActivityBinding((RelativeLayout) rootView, linePayment, myToolbar,
                    orderId, paymentIcon, paymentStatus, paymentText, paymentText2);
        }
        // Builds the error from the resource name of the missing id and reports it as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
