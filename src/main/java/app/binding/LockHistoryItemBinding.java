/*
 * View binding for one lock history list item. bind looks up six required child views of an
 * already inflated item by id and, when all are present, returns an object that exposes them as
 * final fields. The item root must be a LinearLayout, and the lookups run in a fixed order that
 * stops at the first missing view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import co.tbtrack.gps.R;

public final class LockHistoryItemBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView lockAddress;

    @NonNull
    public final TextView lockDate;

    @NonNull
    public final CardView lockHistoryCard;

    @NonNull
    public final TextView lockStateCondition;

    @NonNull
    public final ImageView lockStateIcon;

    @NonNull
    public final TextView lockVehicleNo;

    private LockHistoryItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView lockAddress,
            @NonNull TextView lockDate, @NonNull CardView lockHistoryCard,
            @NonNull TextView lockStateCondition, @NonNull ImageView lockStateIcon,
            @NonNull TextView lockVehicleNo) {
        this.rootLayout = rootLayout;
        this.lockAddress = lockAddress;
        this.lockDate = lockDate;
        this.lockHistoryCard = lockHistoryCard;
        this.lockStateCondition = lockStateCondition;
        this.lockStateIcon = lockStateIcon;
        this.lockVehicleNo = lockVehicleNo;
    }

    @NonNull
    public static LockHistoryItemBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so that after a failed lookup the code below the labeled
        // block knows which view was missing.
        int id;
        missingId: {
            id = R.id.lock_address;
            TextView lockAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lockAddress == null) {
                // Leaving the labeled block skips the constructor call and falls through to the
                // error path with id still set to lock_address.
                break missingId;
            }

            id = R.id.lock_date;
            TextView lockDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lockDate == null) {
                break missingId;
            }

            id = R.id.lock_history_card_view;
            CardView lockHistoryCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lockHistoryCard == null) {
                break missingId;
            }

            id = R.id.lock_state_condition;
            TextView lockStateCondition = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lockStateCondition == null) {
                break missingId;
            }

            id = R.id.lock_state_icon;
            ImageView lockStateIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lockStateIcon == null) {
                break missingId;
            }

            id = R.id.lock_vehicle_no;
            TextView lockVehicleNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lockVehicleNo == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so an item layout whose root is not a
            // LinearLayout throws ClassCastException here even when all children are found.
            return new LockHistoryItemBinding((LinearLayout) rootView, lockAddress, lockDate,
                    lockHistoryCard, lockStateCondition, lockStateIcon, lockVehicleNo);
        }
        // Reached only through a break; the message carries the resource name of the missing id,
        // for example the lock_date entry when the date view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
