/*
 * Binds the views of one ticket row layout. bind is the only entry point: it looks up sixteen
 * required children by id in a fixed order, treats the given view itself as the RelativeLayout
 * root, and builds the holder only when every lookup succeeds. A missing child raises a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

import androidx.viewbinding.ViewBindings;

public final class TicketItemBinding2 {
  public final LinearLayout createdUpdatedLayout;

  /**
   * The same object as rootView, the view passed to bind; it is not looked up by id.
   */
  public final RelativeLayout root;

  public final ImageView ivContext;

  public final TextView lblEmail;

  public final TextView lineView;

  public final LinearLayout statusLayout;

  public final LinearLayout ticketIdLayout;

  public final LinearLayout ticketTypeLayout;

  public final TextView tvAdded;

  public final TextView tvEmailId;

  public final TextView tvPhoneNo;

  public final TextView tvRaisedBy;

  public final TextView tvStatus;

  public final TextView tvTicketId;

  public final TextView tvTicketType;

  public final TextView tvUpdated;

  public final LinearLayout userNoLayout;

  /**
   * Holds the same reference as root; the class declares no getter for it.
   */
  private final RelativeLayout rootView;

  /**
   * Private, so bind is the only way to build an instance; every argument is copied unchanged into
   * the field of the same name.
   */
  private TicketItemBinding2(RelativeLayout rootView, LinearLayout createdUpdatedLayout,
      RelativeLayout root, ImageView ivContext, TextView lblEmail, TextView lineView,
      LinearLayout statusLayout, LinearLayout ticketIdLayout, LinearLayout ticketTypeLayout,
      TextView tvAdded, TextView tvEmailId, TextView tvPhoneNo, TextView tvRaisedBy,
      TextView tvStatus, TextView tvTicketId, TextView tvTicketType, TextView tvUpdated,
      LinearLayout userNoLayout) {
    this.rootView = rootView;
    this.createdUpdatedLayout = createdUpdatedLayout;
    this.root = root;
    this.ivContext = ivContext;
    this.lblEmail = lblEmail;
    this.lineView = lineView;
    this.statusLayout = statusLayout;
    this.ticketIdLayout = ticketIdLayout;
    this.ticketTypeLayout = ticketTypeLayout;
    this.tvAdded = tvAdded;
    this.tvEmailId = tvEmailId;
    this.tvPhoneNo = tvPhoneNo;
    this.tvRaisedBy = tvRaisedBy;
    this.tvStatus = tvStatus;
    this.tvTicketId = tvTicketId;
    this.tvTicketType = tvTicketType;
    this.tvUpdated = tvUpdated;
    this.userNoLayout = userNoLayout;
  }

  /**
   * The caller must pass a view that is already inflated, because nothing here inflates a layout.
   * Before each lookup, id receives the resource id being searched for, so a break leaves id
   * naming the first missing view. For example, if created_updated_layout and iv_context exist but
   * lbl_email does not, id ends as R.id.lbl_email.
   */
  public static TicketItemBinding2 bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.created_updated_layout;
      LinearLayout createdUpdatedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (createdUpdatedLayout == null) {
        break missingId;
      }

      // Cast straight from the argument rather than found by id, so it can never be missing. A
      // root that is not a RelativeLayout fails here with ClassCastException, after
      // created_updated_layout was found but before the rest are searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.iv_context;
      ImageView ivContext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContext == null) {
        break missingId;
      }

      id = R.id.lbl_email;
      TextView lblEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.line_view;
      TextView lineView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.ticket_id_layout;
      LinearLayout ticketIdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketIdLayout == null) {
        break missingId;
      }

      id = R.id.ticket_type_layout;
      LinearLayout ticketTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeLayout == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_email_id;
      TextView tvEmailId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailId == null) {
        break missingId;
      }

      id = R.id.tv_phone_no;
      TextView tvPhoneNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNo == null) {
        break missingId;
      }

      id = R.id.tv_raised_by;
      TextView tvRaisedBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRaisedBy == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_ticket_id;
      TextView tvTicketId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView tvTicketType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      id = R.id.tv_updated;
      TextView tvUpdated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      id = R.id.user_no_layout;
      LinearLayout userNoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userNoLayout == null) {
        break missingId;
      }

      // rootView is cast a second time and passed both as the private rootView and as the public
      // root, so the two fields hold one view.
      return new TicketItemBinding2((RelativeLayout) rootView, createdUpdatedLayout, root, ivContext,
          lblEmail, lineView, statusLayout, ticketIdLayout, ticketTypeLayout, tvAdded, tvEmailId,
          tvPhoneNo, tvRaisedBy, tvStatus, tvTicketId, tvTicketType, tvUpdated, userNoLayout);
    }
    // getResourceName gives the readable resource name for the failing id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
