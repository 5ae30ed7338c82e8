/*
 * Wraps an already inflated ticket row: bind looks up an icon, two LinearLayouts and three
 * TextViews by id under the root and stores them in final fields. The root view is also stored as
 * content, so both fields name the same RelativeLayout. A missing id stops bind with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class TicketItemBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root and stores it in both fields.
   */
  public final RelativeLayout content;

  public final ImageView contextIcon;

  public final LinearLayout statusLayout;

  public final LinearLayout ticketIdLayout;

  /**
   * Field names differ from their ids: statusText is R.id.tv_status, ticketIdText is tv_ticket_id,
   * ticketTypeText is tv_ticket_type and contextIcon is iv_context.
   */
  public final TextView statusText;

  public final TextView ticketIdText;

  public final TextView ticketTypeText;

  private TicketItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull ImageView contextIcon, @NonNull LinearLayout statusLayout,
      @NonNull LinearLayout ticketIdLayout, @NonNull TextView statusText,
      @NonNull TextView ticketIdText, @NonNull TextView ticketTypeText) {
    this.rootView = rootView;
    this.content = content;
    this.contextIcon = contextIcon;
    this.statusLayout = statusLayout;
    this.ticketIdLayout = ticketIdLayout;
    this.statusText = statusText;
    this.ticketIdText = ticketIdText;
    this.ticketTypeText = ticketTypeText;
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException rather than with the missing-view message.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.iv_context;
      ImageView contextIcon = ViewBindings.findChildViewById(rootView, id);
      if (contextIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.ticket_id_layout;
      LinearLayout ticketIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_ticket_id;
      TextView ticketIdText = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdText == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView ticketTypeText = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeText == null) {
        break missingId;
      }

      return new TicketItemBinding((RelativeLayout) rootView, content, contextIcon, statusLayout,
          ticketIdLayout, statusText, ticketIdText, ticketTypeText);
    }
    // id still holds the lookup that failed, for example R.id.tv_status when only that TextView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
