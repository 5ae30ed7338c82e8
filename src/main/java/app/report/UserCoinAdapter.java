/*
 * Lists per-user coin distribution rows in a RecyclerView using UserCoinItemBinding. The list is
 * null until setItems assigns it, and while it is null getItemCount returns 0. Each bind writes a
 * 1-based serial label and the row's model into the binding, and every setItems call redraws all
 * rows.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.UserCoinDistributionModel;

import kotlin.jvm.internal.Intrinsics;

import app.binding.UserCoinItemBinding;

import java.util.List;

public final class UserCoinAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setItems is called. Reads fall back to an empty count or a null model.
     */
    private List items;

    public final class UserCoinViewHolder extends RecyclerView.ViewHolder {
        private final UserCoinItemBinding binding;

        public UserCoinViewHolder(UserCoinItemBinding userCoinItemBinding) {
            super(userCoinItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(userCoinItemBinding, "binding");
            this.binding = userCoinItemBinding;
        }

        /**
         * serialNumber comes already offset by one from bindItem.
         */
        public final void bind(UserCoinDistributionModel userCoinDistributionModel, int serialNumber) {
            UserCoinItemBinding userCoinItemBinding = this.binding;
            userCoinItemBinding.setLabel(String.valueOf(serialNumber));
            userCoinItemBinding.setUserCoinDistribution(userCoinDistributionModel);
        }
    }

    public UserCoinAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void bindItem(UserCoinViewHolder userCoinViewHolder, int position) {
        Intrinsics.checkNotNullParameter(userCoinViewHolder, "holder");
        List list = this.items;
        // Position 0 shows "1". The null branch is not reached in practice, because a null list
        // gives a count of 0.
        userCoinViewHolder.bind(list != null ? (UserCoinDistributionModel) list.get(position) : null, position + 1);
    }

    @Override
    public UserCoinViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        UserCoinItemBinding inflate = UserCoinItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new UserCoinViewHolder(inflate);
    }

    /**
     * The caller's list is kept by reference, and passing null clears the view.
     */
    public final void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is valid because onCreateViewHolder only produces UserCoinViewHolder instances.
        bindItem((UserCoinViewHolder) viewHolder, position);
    }
}
