/*
 * A RecyclerView adapter whose row cells are built in code. setItems replaces the event list, and
 * onBindViewHolder turns each event into five strings in column order. RowHolder then rebuilds one
 * TextView per string.
 */
package app.report

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO

/**
 * The DMS and ADAS report rows: event, location, speed, address and time of each camera event,
 * one cell per column of the report table.
 */
class LocationRequestFactory(private val context: Context) : RecyclerView.Adapter<LocationRequestFactory.RowHolder>() {

    private var items: List<VideoAnalysisDataDTO> = emptyList()

    fun setItems(items: List<VideoAnalysisDataDTO>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.vehicle_log_report_layout, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // The ADAS event falls back to the DMS event, and the location falls back to getLoc() when
        // getLocation() is empty. A null speed stays null and is shown as "--".
        holder.bind(
            listOf(
                item.adasEvent ?: item.dmsEvent, item.getLocation().ifEmpty { item.getLoc() },
                item.speed?.toString(), item.address, item.added
            )
        )
    }

    /**
     * Converts dp to pixels using the display density and truncates the result. For example, 8dp
     * at density 2.0 gives 16px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    inner class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(cells: List<String?>) {
            // The layout's root is cast to ViewGroup. Clearing it is needed because a recycled
            // holder still holds the previous event's cells.
            val row = itemView as ViewGroup
            row.removeAllViews()
            val padding = dp(8f)
            cells.forEach { text ->
                row.addView(TextView(context).apply {
                    // Each cell is 170dp wide and as tall as the row, so five cells span 850dp.
                    layoutParams = LinearLayout.LayoutParams(
                        dp(170f), LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    // Both null and empty strings show as "--".
                    this.text = if (text.isNullOrEmpty()) "--" else text
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.elock_view_border)
                })
            }
        }
    }
}
