/*
 * Binds one violation row into fields: seven label text views, seven value text views and the
 * row's RelativeLayout. Only bind is offered, so the caller inflates the row itself and passes its
 * root. bind looks up the fourteen text views by id in a fixed order and throws, naming the first
 * missing one. The root is stored twice, as the private rootView and as the public rootContainer,
 * and there is no getRoot accessor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Type-safe binding for a violation row.
 *
 * <p>The bound root is the row's {@code RelativeLayout} itself, which is also exposed
 * as {@code rootContainer}.
 */
public final class ViolationRowBinding {
    /**
     * Holds the same RelativeLayout as rootContainer, since bind passes the root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull public final TextView added;
    @NonNull public final TextView address;
    /**
     * Not looked up by id: it is the bound root itself, cast to RelativeLayout.
     */
    @NonNull public final RelativeLayout rootContainer;
    @NonNull public final TextView dvName;
    @NonNull public final TextView lblAdded;
    @NonNull public final TextView lblAddress;
    @NonNull public final TextView lblDvName;
    @NonNull public final TextView lblLocation;
    @NonNull public final TextView lblRemark;
    @NonNull public final TextView lblVNo;
    @NonNull public final TextView lblViolationType;
    @NonNull public final TextView location;
    @NonNull public final TextView remark;
    @NonNull public final TextView vNo;
    @NonNull public final TextView violationType;

    private ViolationRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView added,
            @NonNull TextView address,
            @NonNull RelativeLayout rootContainer,
            @NonNull TextView dvName,
            @NonNull TextView lblAdded,
            @NonNull TextView lblAddress,
            @NonNull TextView lblDvName,
            @NonNull TextView lblLocation,
            @NonNull TextView lblRemark,
            @NonNull TextView lblVNo,
            @NonNull TextView lblViolationType,
            @NonNull TextView location,
            @NonNull TextView remark,
            @NonNull TextView vNo,
            @NonNull TextView violationType) {
        this.rootView = rootView;
        this.added = added;
        this.address = address;
        this.rootContainer = rootContainer;
        this.dvName = dvName;
        this.lblAdded = lblAdded;
        this.lblAddress = lblAddress;
        this.lblDvName = lblDvName;
        this.lblLocation = lblLocation;
        this.lblRemark = lblRemark;
        this.lblVNo = lblVNo;
        this.lblViolationType = lblViolationType;
        this.location = location;
        this.remark = remark;
        this.vNo = vNo;
        this.violationType = violationType;
    }

    @NonNull
    public static ViolationRowBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. After any failed lookup, control jumps past the return
        // to the throw, which names that id.
        int id;
        missingId: {
        id = R.id.added;
        TextView added = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (added == null) {
            break missingId;
        }

        id = R.id.address;
        TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (address == null) {
            break missingId;
        }

        // The cast runs after the first two lookups, so a root that is not a RelativeLayout fails
        // with ClassCastException only when added and address are present. id is not changed here,
        // so the root can never be reported as missing.
        RelativeLayout rootContainer = (RelativeLayout) rootView;

        id = R.id.dvName;
        TextView dvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dvName == null) {
            break missingId;
        }

        id = R.id.lbl_added;
        TextView lblAdded = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lblAdded == null) {
            break missingId;
        }

        id = R.id.lbl_address;
        TextView lblAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lblAddress == null) {
            break missingId;
        }

        id = R.id.lbl_dvName;
        TextView lblDvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lblDvName == null) {
            break missingId;
        }

        id = R.id.lbl_location;
        TextView lblLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lblLocation == null) {
            break missingId;
        }

        id = R.id.lbl_remark;
        TextView lblRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lblRemark == null) {
            break missingId;
        }

        id = R.id.lbl_vNo;
        TextView lblVNo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lblVNo == null) {
            break missingId;
        }

        id = R.id.lbl_violationType;
        TextView lblViolationType = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lblViolationType == null) {
            break missingId;
        }

        id = R.id.location;
        TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (location == null) {
            break missingId;
        }

        id = R.id.remark;
        TextView remark = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (remark == null) {
            break missingId;
        }

        id = R.id.vNo;
        TextView vNo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (vNo == null) {
            break missingId;
        }

        id = R.id.violationType;
        TextView violationType = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (violationType == null) {
            break missingId;
        }

        // rootContainer fills both the root slot and its own field, so the two fields refer to the
        // same view.
        return new ViolationRowBinding(rootContainer, added, address, rootContainer, dvName, lblAdded, lblAddress, lblDvName, lblLocation, lblRemark, lblVNo, lblViolationType, location, remark, vNo, violationType);
        }
        // Example: a row layout lacking lbl_remark passes the first seven lookups, breaks with id
        // equal to R.id.lbl_remark, and the message ends with that id's full resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
