/*
 * View binding for a subscription card: bind finds four required TextViews under a CardView root
 * and returns them as fields for the caller to fill.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import co.tbtrack.gps.R;

public final class SubscriptionCardBinding {
    @NonNull
    private final CardView cardView;

    @NonNull
    public final TextView subsDue;

    @NonNull
    public final TextView subsStart;

    @NonNull
    public final TextView transporter;

    @NonNull
    public final TextView vehicleNo;

    private SubscriptionCardBinding(@NonNull CardView cardView, @NonNull TextView subsDue,
            @NonNull TextView subsStart, @NonNull TextView transporter, @NonNull TextView vehicleNo) {
        this.cardView = cardView;
        this.subsDue = subsDue;
        this.subsStart = subsStart;
        this.transporter = transporter;
        this.vehicleNo = vehicleNo;
    }

    @NonNull
    public static SubscriptionCardBinding bind(@NonNull View rootView) {
        // Tracks the view being searched so the failure path can name it; the checks run due date,
        // start date, transporter, vehicle number and stop at the first one missing.
        int id;
        missingId: {
            id = R.id.tv_subs_due;
            TextView subsDue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subsDue == null) {
                break missingId;
            }

            id = R.id.tv_subs_start;
            TextView subsStart = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subsStart == null) {
                break missingId;
            }

            id = R.id.tv_transporter;
            TextView transporter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transporter == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_no;
            TextView vehicleNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vehicleNo == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so this works only when the card layout's
            // top element is a CardView.
            return new SubscriptionCardBinding((CardView) rootView, subsDue, subsStart, transporter,
                    vehicleNo);
        }
        // Reached only when a lookup returned null; for example, a layout without tv_transporter
        // throws with that id's resource name after both date views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
