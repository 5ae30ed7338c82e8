/*
 * Each list entry becomes one table row of eight text cells, built in code rather than taken from
 * the layout. setItems swaps the whole list. onBindViewHolder turns an entry into strings in
 * column order, and RowHolder.bind lays them out as equal, bordered cells. Widths and padding go
 * through dp, so they scale with screen density.
 */
package adapter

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
 * The driving-behaviour violations, one row per event: vehicle, violation, time, speed, location,
 * address, driver and remark, each in a cell of the report table.
 */
class AnalysisAdapter(private val context: Context) : RecyclerView.Adapter<AnalysisAdapter.RowHolder>() {

    /**
     * Null entries are allowed; a null entry still gives a full row of eight "--" cells, because
     * every safe call on it yields null.
     */
    private var items: List<VideoAnalysisDataDTO?> = emptyList()

    fun setItems(items: List<VideoAnalysisDataDTO?>) {
        this.items = items
        // No per-item change events are sent, so every visible row is rebound after a swap.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.vehicle_log_report_layout, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // Speed is turned into text here, so a null speed stays null and shows "--", while 42
        // shows "42".
        holder.bind(
            listOf(
                item?.vehicleNo, item?.violationType, item?.added, item?.speed?.toString(),
                item?.getLocation(), item?.address, item?.driverName, item?.remark
            )
        )
    }

    /**
     * Truncates toward zero after scaling by the display density; at density 2.0, dp(170f) gives
     * 340 pixels.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    inner class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(cells: List<String?>) {
            // The inflated row root must be a ViewGroup or this cast throws.
            val row = itemView as ViewGroup
            // Holders are recycled, so without this each rebind would add another eight cells
            // after the old ones.
            row.removeAllViews()
            val padding = dp(8f)
            cells.forEach { text ->
                row.addView(TextView(context).apply {
                    // A fixed 170dp width for every cell keeps the columns lined up from row to
                    // row.
                    layoutParams = LinearLayout.LayoutParams(
                        dp(170f), LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    // Both null and empty strings show "--".
                    this.text = if (text.isNullOrEmpty()) "--" else text
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.elock_view_border)
                })
            }
        }
    }
}
