/*
 * Lists expired subscription records as cards and lets the user narrow them by vehicle number.
 * setAllItems sets both the full list and the shown list to the same reference and refreshes the
 * view. The filter builds a new list from allItems. Publishing that list swaps filteredItems,
 * which every bind and count reads, and reports to the view model whether any items are left.
 */
package app.subscription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import app.binding.SubscriptionCardBinding
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData
import com.renlavel.gps.tracker.subscription.SubscriptionViewModel
import java.util.ArrayList
import java.util.Locale

class SubscriptionExpiredAdapter (private var context: Context, private val viewModel: SubscriptionViewModel) :
    RecyclerView.Adapter<SubscriptionExpiredAdapter.ItemViewHolder?>(), Filterable {
    /**
     * allItems is only read by the filter, so clearing the query restores every item given to
     * setAllItems.
     */
    private var allItems: MutableList<SubscriptionExpiredReportData>? = ArrayList<SubscriptionExpiredReportData>()
    var filteredItems: MutableList<SubscriptionExpiredReportData>? = ArrayList<SubscriptionExpiredReportData>()

    // ViewHolder class using ViewBinding
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: SubscriptionCardBinding
        init {
            binding = SubscriptionCardBinding.bind(itemView)
        }
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        // position indexes filteredItems, the same list getItemCount measures.
        val item = filteredItems?.get(position)
        holder.binding.transporter.text =item?.transporter
        holder.binding.vehicleNo.text =item?.vehicleNo
        holder.binding.subsStart.text =item?.subscriptionStart
        holder.binding.subsDue.text =item?.subscriptionDue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.subscription_expired_item, parent, false)
        return ItemViewHolder(view!!)
    }

    fun setAllItems(items: MutableList<SubscriptionExpiredReportData>?) {
        allItems = items
        filteredItems = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return if (filteredItems != null) filteredItems!!.size else 0
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread under the Filter contract; an empty query copies every item.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charSequence = constraint.toString()
                val filtered = ArrayList<SubscriptionExpiredReportData?>()
                if (charSequence.isEmpty()) {
                    if (allItems != null) {
                        filtered.addAll(allItems!!)
                    }
                } else {
                    if (allItems != null) {
                        for (item in allItems!!) {
                            // An item matches when its vehicle number, lowercased with the default
                            // locale, contains the query; items without a vehicle number never
                            // match a non-empty query.
                            item.vehicleNo?.let { vehicleNo ->
                                if (vehicleNo.lowercase(Locale.getDefault())
                                        .contains(charSequence)
                                ) {
                                    filtered.add(item)
                                }
                            }
                        }
                    }
                }
                val results = FilterResults()
                results.values = filtered
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // publishResults runs on the main thread, so the list swap and the refresh happen
                // there.
                filteredItems = results?.values as ArrayList<SubscriptionExpiredReportData>
                // postValue tells observers whether at least one row remains; a query that matches
                // nothing posts false.
                viewModel.liveData.postValue((filteredItems?.size ?: 0) > 0)
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
