/*
 * Shows lock history entries in a RecyclerView list: each row is inflated from lock_history_item
 * and bound through its view binding, and DIFF compares submitted lists so that only changed rows
 * are redrawn.
 */
package lock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LockHistoryItemBinding
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.LockHistoryDTO

/**
 * Lock history rows: vehicle, locked or unlocked with its icon, when, by which medium, and where.
 */
class SpreadsheetRow : ListAdapter<LockHistoryDTO, SpreadsheetRow.RowHolder>(DIFF) {

    /**
     * The holder keeps the binding, so binding a row needs no view lookups.
     */
    class RowHolder(view: View, val binding: LockHistoryItemBinding) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lock_history_item, parent, false)
        return RowHolder(view, LockHistoryItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        with(holder.binding) {
            lockVehicleNo.text = item.vehicleNo
            // The label is the lock or unlock string followed by the medium in brackets when one
            // is set; a locked row with medium "SMS" reads the lock text plus " (SMS)", and with
            // no medium just the lock text.
            lockStateCondition.text = context.getString(if (item.lock) R.string.lock_device else R.string.unlock_device) +
                (item.medium?.let { " ($it)" } ?: "")
            lockStateIcon.setImageResource(if (item.lock) R.drawable.lock_icon else R.drawable.unlock_icon)
            lockDate.text = item.added
            lockAddress.text = item.address
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LockHistoryDTO>() {
            // An entry is identified by vehicle id and time added together, so two events of one
            // vehicle stay separate rows.
            override fun areItemsTheSame(oldItem: LockHistoryDTO, newItem: LockHistoryDTO): Boolean =
                oldItem.ouid == newItem.ouid && oldItem.added == newItem.added

            override fun areContentsTheSame(oldItem: LockHistoryDTO, newItem: LockHistoryDTO): Boolean =
                areItemsTheSame(oldItem, newItem) && oldItem.lock == newItem.lock && oldItem.address == newItem.address
        }
    }
}
