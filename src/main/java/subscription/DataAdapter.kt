/*
 * Shows the subscription changes as a list. `setItems` replaces the whole list and redraws it, and
 * each row binds one `SubscriptionChangedDTO` to a `subscription_changed_item` layout through data
 * binding.
 */
package subscription

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SubscriptionChangedBinding
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.SubscriptionChangedDTO

/**
 * Data rows of the subscription changed report, one bound subscription_changed_item per change.
 */
class DataAdapter(private val context: Context) : RecyclerView.Adapter<DataAdapter.DataViewHolder>() {

    private var items: List<SubscriptionChangedDTO> = ArrayList()

    class DataViewHolder(val binding: SubscriptionChangedBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: List<SubscriptionChangedDTO>?) {
        // A null list becomes empty, so `getItemCount` returns 0 rather than failing.
        this.items = items ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // Inflated against the parent for its layout params but not attached; `RecyclerView`
        // attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.subscription_changed_item, parent, false)
        return DataViewHolder(SubscriptionChangedBinding.bind(view))
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.binding.setSubscriptionChanged(items[position])
        // Applies the new DTO to the views at once, so a recycled row never shows its previous
        // item until the next frame.
        holder.binding.executePendingBindings()
    }
}
