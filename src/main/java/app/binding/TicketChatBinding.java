/*
 * Resolves the views of the ticket chat screen layout: a microphone button, the chat message list,
 * a message input, a send text view and the included toolbar as a nested ToolbarBinding. inflate
 * creates the layout and hands its root to bind, which finds each required child by id in a fixed
 * order. It throws, naming the first missing child, if any lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class TicketChatBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView micButton;

    @NonNull
    public final RecyclerView chatRecyclerView;

    @NonNull
    public final EditText messageField;

    /**
     * The included toolbar is held as its own binding, so its inner views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView sendText;

    private TicketChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView micButton,
            @NonNull RecyclerView chatRecyclerView, @NonNull EditText messageField,
            @NonNull ToolbarBinding toolbar, @NonNull TextView sendText) {
        this.rootView = rootView;
        this.micButton = micButton;
        this.chatRecyclerView = chatRecyclerView;
        this.messageField = messageField;
        this.toolbar = toolbar;
        this.sendText = sendText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent no container layout params apply and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when asked, the root is added to the parent by hand, so
        // bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_ticket_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketChatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out with id holding the failing id, so the error path can name
        // it; only the first missing view in lookup order is reported.
        missingId: {
            id = R.id.btn_mic;
            ImageView micButton = ViewBindings.findChildViewById(rootView, id);
            if (micButton == null) {
                break missingId;
            }

            id = R.id.chat_recycler_view;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.et_msg;
            EditText messageField = ViewBindings.findChildViewById(rootView, id);
            if (messageField == null) {
                break missingId;
            }

            id = R.id.tl;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is wrapped before sendText is looked up, so that work is already done
            // when a missing send view then causes the throw.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_btn_send;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root throws a
            // ClassCastException.
            return new TicketChatBinding((RelativeLayout) rootView, micButton, chatRecyclerView,
                    messageField, binding_toolbar, sendText);
        }
        // The numeric id is turned into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
