package com.renlavel.gps.tracker.fuelsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlavel.gps.tracker.model.FuelSummaryData

/**
 * Rows of the fuel summary: the vehicle number (or, for a day row, its date) over the distance,
 * speeds and fuel at the start and end. A tap hands the row to onRowClick.
 */
class FuelSummaryAdapter(private val onRowClick: (FuelSummaryData) -> Unit) :
    RecyclerView.Adapter<FuelSummaryAdapter.FuelSummaryViewHolder>() {

    private var items: List<FuelSummaryData> = ArrayList()

    class FuelSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<TextView>(android.R.id.text1)!!
        val detail: TextView = itemView.findViewById<TextView>(android.R.id.text2)!!
    }

    fun setItems(list: List<FuelSummaryData>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuelSummaryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        return FuelSummaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: FuelSummaryViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.vehicleNo ?: item.date
        holder.detail.text = "Distance ${item.distance} km, Avg ${item.avgSpeed} km/h, Max ${item.maxSpeed} km/h, " +
                "Fuel ${item.initialVolume} -> ${item.finalVolume} L"
        holder.itemView.setOnClickListener { onRowClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
