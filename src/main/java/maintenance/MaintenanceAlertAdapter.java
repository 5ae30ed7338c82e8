/*
 * RecyclerView adapter that shows maintenance alerts in swipeable rows backed by a list it shares
 * with its caller. replaceItems, removeItem and insertItem change that list and then send the
 * matching change notice, so the list and the rows stay in step. On binding, custom-service alerts
 * show their service name and are clickable. Every other alert shows a localized type title and a
 * label-plus-date line, with a status icon when its due date has passed.
 */
package maintenance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwipeItemBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.MaintenanceType;
import com.renlavel.gps.tracker.enums.ServiceType;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class MaintenanceAlertAdapter extends RecyclerView.Adapter {

    private final Context          context;
    private final OnMaintenanceAlertClickListener listener;

    /**
     * Held by reference, not copied. If null, getItemCount() reports zero items and list edits are skipped.
     */
    private final ArrayList maintenanceAlertArrayList;
    public MaintenanceAlertAdapter( Context context, ArrayList maintenanceAlertArrayList1, OnMaintenanceAlertClickListener clickListener)
    {
        super();

        this.context = context;
        this.maintenanceAlertArrayList = maintenanceAlertArrayList1;
        this.listener = clickListener;
    }

    /**
     * Clears and refills the shared list in place, then redraws every row; with a null list
     * nothing is stored, but the refresh still runs.
     */
    public final void replaceItems(List maintenanceAlertDataList)
    {
        ArrayList arrayList = this.maintenanceAlertArrayList;
        if (arrayList != null) arrayList.clear();

        ArrayList arrayList2 = this.maintenanceAlertArrayList;
        if (arrayList2 != null) arrayList2.addAll((Collection)maintenanceAlertDataList);

        notifyDataSetChanged();
    }

    /**
     * Each row stores its alert as the foreground view's tag, so the click handler reads the item
     * back from the clicked view rather than capturing a position that can shift after inserts or
     * removals.
     */
    public void bindViewHolder( MaintenanceAlertViewHolder holder, int position)
    {
        ArrayList arrayList = this.maintenanceAlertArrayList;
        MaintenanceAlertData maintenanceAlertData = arrayList!=null?(MaintenanceAlertData)arrayList.get(position):null;
        holder.getBinding().viewForeground.setTag(maintenanceAlertData);

        // Objects.equals tolerates a null uiValue, so only alerts whose uiValue matches
        // ADD_CUSTOM's take this branch.
        if (Objects.equals(maintenanceAlertData!=null?maintenanceAlertData.getUiValue():null, ServiceType.ADD_CUSTOM.getUiValue()))
        {
            holder.getBinding().type.setText(maintenanceAlertData.getServiceName());
            holder.getBinding().date.setVisibility(View.GONE);
            holder.getBinding().ivStatus.setVisibility(View.GONE);
            holder.getBinding().viewForeground.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public void onClick(View it)
                {
                     this.invoke(it);
                }

                public final void invoke(View it)
                {
                     MaintenanceAlertData tag = (MaintenanceAlertData)(it!=null? it.getTag():null);
                      // The listener is called with no null check, so an adapter showing custom
                      // rows needs a non-null listener.
                      listener.onMaintenanceAlertClicked(tag);
                }
            }));
        } else {
            holder.getBinding().type.setText(MaintenanceType.Companion.getByEnglishText(this.context, maintenanceAlertData!=null?maintenanceAlertData.getUiValue():null));
            StringBuilder strBuilder;
            MaintenanceType maintenanceType = maintenanceAlertData!=null?MaintenanceType.Companion.getByCode(maintenanceAlertData.getCode()):null;
            String dueDateStr;
            String lastServiceDateStr;
            // Service alerts show when they were last done, so they never get the expired icon;
            // other types compare their due date with now.
            if (maintenanceType == MaintenanceType.SERVICE) {
                 dueDateStr = this.context.getString(R.string.Last_service_on);
                holder.getBinding().ivStatus.setVisibility(View.GONE);
            } else {
                Date date = DateTimeUtils.instance.parseDate(maintenanceAlertData!=null?maintenanceAlertData.getDueDate():null);
                // A negative compareTo means the due date is strictly before the current time; a
                // date due yesterday gives Expired_on and shows the icon, while one due later
                // gives Renewal_on.
                if (date.compareTo(new Date()) < 0) {
                    dueDateStr = this.context.getString(R.string.Expired_on);
                    holder.getBinding().ivStatus.setVisibility(View.VISIBLE);
                } else {
                    dueDateStr = this.context.getString(R.string.Renewal_on);
                    holder.getBinding().ivStatus.setVisibility(View.GONE);
                }
            }

            // Appends the date to the label with no separator: SERVICE uses the last service date,
            // the listed document types use the due date, and any other type keeps the bare label.
            if(maintenanceType!=null) {
            switch (maintenanceType) {
                case SERVICE:
                    strBuilder = new StringBuilder();
                    strBuilder.append(dueDateStr);
                  lastServiceDateStr=  maintenanceAlertData.getLastServiceDate();
                    strBuilder.append(lastServiceDateStr);
                    dueDateStr=strBuilder.toString();
                    break;

                case INSURANCE:
                case POLLUTION:
                case ROAD_TAX:
                case FITNESS_PERMIT:
                case All_INDIA_PERMIT:
                case LOCAL_PERMIT:
                    strBuilder = new StringBuilder();
                    strBuilder.append(dueDateStr);
                   dueDateStr=maintenanceAlertData.getDueDate();
                   strBuilder.append(dueDateStr);
                   dueDateStr=strBuilder.toString();
                   break;
                default:
                    break;
            }
            }
            holder.getBinding().date.setText(dueDateStr);
            holder.getBinding().date.setVisibility(View.VISIBLE);
            // Views are recycled, so this drops any listener left from a custom row previously
            // bound to this holder.
            holder.getBinding().viewForeground.setOnClickListener(null);
        }
    }

    @Override
    public MaintenanceAlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_alert_row, parent, false);
        return new MaintenanceAlertViewHolder(view);
    }

    /**
     * Removes the item and discards it; the position must be within 0..size-1 or ArrayList.remove
     * throws.
     */
    public final void removeItem(int position)
    {
        ArrayList arrayList = this.maintenanceAlertArrayList;
        MaintenanceAlertData maintenanceAlertData = arrayList!=null? (MaintenanceAlertData)arrayList.remove(position):null;
        notifyItemRemoved(position);
    }

    /**
     * Shifts later items down by one; the position may range from 0 to size, where size appends.
     */
    public final void insertItem(MaintenanceAlertData item, int position)
    {
        ArrayList arrayList = this.maintenanceAlertArrayList;
        if (arrayList != null) {
            arrayList.add(position, item);
        }

        notifyItemInserted(position);
    }

    @Override
    public int getItemCount()
    {
        ArrayList arrayList = this.maintenanceAlertArrayList;
        return (int)(arrayList != null? (arrayList.size()):0);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position)
    {
        // This cast holds because onCreateViewHolder() only creates MaintenanceAlertViewHolder instances.
        MaintenanceAlertViewHolder maintenanceAlertViewHolder = (MaintenanceAlertViewHolder)holder;
        this.bindViewHolder(maintenanceAlertViewHolder, position);
    }

    /**
     * Binds the row layout once at construction, so each bind reuses the same view references.
     */
    public static final class MaintenanceAlertViewHolder extends RecyclerView.ViewHolder
    {
        private SwipeItemBinding binding;
        public final SwipeItemBinding getBinding() {return this.binding;}

        public MaintenanceAlertViewHolder( View itemView)
        {
            super(itemView);
            SwipeItemBinding swipeItemBinding = SwipeItemBinding.bind(itemView);
            this.binding = swipeItemBinding;
        }
    }

    /**
     * Receives the alert taken from the clicked row's tag; only custom-service rows fire it.
     */
    public interface OnMaintenanceAlertClickListener
    {
        void onMaintenanceAlertClicked(MaintenanceAlertData alertData);
    }
}
