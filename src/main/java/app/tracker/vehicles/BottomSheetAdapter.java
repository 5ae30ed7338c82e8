package app.tracker.vehicles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.map.MenuItem;
import com.renlavel.gps.tracker.model.UserClientData;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.ItemBottomSheetBinding;

import java.util.List;

/**
 * Lists the actions for one selected vehicle. The lock entry is adjusted to that vehicle's lock
 * state when it is bound.
 */
public final class BottomSheetAdapter extends RecyclerView.Adapter {
    private final VehicleData selectedVehicle;
    private List<MenuItem> items;
    private Context context;
    private UserClientData userClientData;

    private OnItemClickListener listener;

    public BottomSheetAdapter(VehicleData mSelectedVehicle, List<MenuItem> mItems, Context mContext, OnItemClickListener mListener) {
        selectedVehicle = mSelectedVehicle;
        items = mItems;
        context = mContext;
        listener = mListener;
        String clientDetails = PrefUtils.Companion.getClientDetail();
        // Client details are parsed once per adapter, so details saved later are not seen by this
        // instance.
        this.userClientData = (UserClientData) new Gson().fromJson(clientDetails, UserClientData.class);
    }

    public final Context getContext() {
        return context;
    }

    public final VehicleData getSelectedVehicle() {
        return selectedVehicle;
    }

    // Binds the item at the given position to the holder
    public void bindItem(final BottomSheetViewHolder viewHolder, final int i) {
        final MenuItem item = (MenuItem) items.get(i);
        viewHolder.bind(item, i);
    }

    // Inflate with this bottom_sheet_adapter layout and initialize the BottomSheetViewHolder
    @Override
    public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_adapter, parent, false);
        return new BottomSheetViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BottomSheetViewHolder) holder, position);
    }

    // Class for inflating the screen from bottom_sheet_adapter
    // Implement a View.OnClickListener interface to handle onClick() event
    public final class BottomSheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MenuItem item;
        private ItemBottomSheetBinding binding;

        public BottomSheetViewHolder(View itemView) {
            super(itemView);
            // The holder handles its own clicks and reports the item that was last bound to it.
            itemView.setOnClickListener(this);
            ItemBottomSheetBinding bind = ItemBottomSheetBinding.bind(itemView);
            binding = bind;
        }

        // Initialize the item and set the bottom_sheet_adapter icon and title to the textView
        public final void bind(MenuItem item, int pos) {
            this.item = item;
            binding.itemLayout.setVisibility(View.VISIBLE);
            String strLock = context.getResources().getString(R.string.lock_device);
            // Entries for which kotlin.text.StringsKt.equals accepts the title and the localized lock_device text go
            // through the lock-state branch. All other entries fall through to their own icon and
            // title.
            if (kotlin.text.StringsKt.equals(item.getTitle(), strLock, true)) {
                // If the vehicle is not having an Elock, hide the option
                if (!selectedVehicle.isLockEnable()) {
                    // The row is hidden rather than removed, so it still counts in getItemCount.
                    binding.itemLayout.setVisibility(View.GONE);
                    return;
                }
                // Check the lock status
                boolean isLock = false;
                // If the API provides the lock status
                if (selectedVehicle.isLockFromApi()) {
                    // When the API supplies lock status, e-lock devices read it from the terminal
                    // packet, and a missing packet counts as unlocked. Other device types use the
                    // vehicle's own lock flag.
                    if (DeviceTypes.Companion.isELockType(selectedVehicle.getDeviceType())) {
                        VehicleData.TerminalPacketMeta terminalPacket = selectedVehicle.getTerminalPacketMeta();
                        if (terminalPacket != null && terminalPacket.isELock()) {
                            isLock = true;
                        }
                    } else {
                        isLock = selectedVehicle.isLock();
                    }
                } else {
                    // Get lock status from preferences
                    PrefUtils.Companion companion = PrefUtils.Companion;
                    String vId = String.valueOf(selectedVehicle.getVehicleId());
                    // Otherwise the locally stored lock state decides, keyed by the vehicle id as
                    // a string.
                    isLock = companion.isLockEnabled(vId);
                }
                // A locked vehicle offers unlock instead. The icon and title are swapped, and the
                // item's own values are not applied.
                if (isLock) {
                    binding.ivIcon.setImageResource(R.drawable.unlock_btn);
                    binding.tvTitle.setText(context.getResources().getString(R.string.unlock_device));
                    return;
                }
            }
            binding.ivIcon.setImageResource(item.getIcon());
            binding.tvTitle.setText(item.getTitle());
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored when no listener was supplied.
            if(listener!=null){
                listener.onItemClick(item);

            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem item);
    }

}
