/*
 * RecyclerView adapter that lists user-name strings, marks the one matching the stored current
 * user, and reports taps to a listener. onCreateViewHolder inflates the row layout and wraps it in
 * a view-binding holder. bindUserItem fills in the name, toggles the marker icon and installs a
 * click handler that looks the name up again at tap time. The current user is read once in the
 * constructor, so a later change in PrefUtils shows only in a newly built adapter. setUsers swaps
 * the list and redraws every row.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserItemBinding;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter {
    /**
     * A raw list expected to hold Strings; any other element type fails with ClassCastException
     * when a row is bound or tapped. A null list is treated as empty.
     */
    private List users;
    private OnUserSelectedListener listener;
    private Context context;
    private String currentUser;

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        private UserItemBinding binding;

        public UserViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            UserItemBinding itemBinding = UserItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(itemView)");
            this.binding = itemBinding;
        }

        public final UserItemBinding getBinding() {
            return this.binding;
        }
    }

    public interface OnUserSelectedListener {
        void onUserSelected(String userName);
    }

    /**
     * Reads the list when tapped, not when bound, so it sends whatever name sits at that position
     * in the current list. Without a listener, the tap does nothing.
     */
    private static final void onItemClick(UserListAdapter this$0, int position, View it1) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OnUserSelectedListener onUserSelectedListener = this$0.listener;
        if (onUserSelectedListener != null) {
            List users = this$0.users;
            onUserSelectedListener.onUserSelected(users != null ? (String) users.get(position) : null);
        }
    }

    @Override
    public int getItemCount() {
        return this.users != null ? this.users.size() : 0;
    }

    public void bindUserItem(UserViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List users = this.users;
        // Used only for the current-user comparison; the displayed text is read from the list a
        // second time below.
        String userName = users != null ? (String) users.get(position) : null;

        TextView userNameView = holder.getBinding().userName;
        List currentUsers = this.users;
        userNameView.setText(currentUsers != null ? (String) currentUsers.get(position) : null);

        // Mark the user that is currently logged in
        if (Intrinsics.areEqual(this.currentUser, userName)) {
            ImageView currentUserIcon = holder.getBinding().currentUserIcon;
            currentUserIcon.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep a previous row's icon. INVISIBLE keeps the icon's space so rows stay aligned.
            ImageView currentUserIcon = holder.getBinding().currentUserIcon;
            currentUserIcon.setVisibility(View.INVISIBLE);
        }

        // The lambda captures the position of this bind. Each rebind replaces it with a new
        // listener.
        holder.getBinding().userLayout.setOnClickListener(it -> onItemClick(this, position, it));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UserViewHolder.
        this.bindUserItem((UserViewHolder)holder, position);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        // Inflates with the context passed to the constructor, not the parent view's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.logined_user_item;
        View itemView = inflater.inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        UserViewHolder viewHolder = new UserViewHolder(itemView);
        return viewHolder;
    }

    public final void setListener(OnUserSelectedListener listener) {
        this.listener = listener;
    }

    public final void setUsers(List users) {
        this.users = users;
        // A full refresh with no item-level change events, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    public UserListAdapter(Context context, List users) {
        super();
        this.context = context;
        this.users = users;
        // A snapshot of the logged-in user name, taken once at construction.
        this.currentUser = PrefUtils.Companion.getUserName();
    }
}
