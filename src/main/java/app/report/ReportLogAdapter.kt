/*
 * Lists rows of strings in a RecyclerView, with the cells of each row built at bind time. setItems
 * replaces the whole list and redraws every row, and getItemCount reports zero until the first
 * call. onCreateViewHolder inflates the row layout, and bindRow empties that layout and adds one
 * fixed-width cell per string.
 */
package app.report

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.util.AppUiUtils

class ReportLogAdapter(private val mContext: Context, private val vehicleNo: String?) : RecyclerView.Adapter<ReportLogAdapter.ItemViewHolder>() {

    /**
     * Null until setItems, which is why the item count falls back to 0.
     */
    private var items: List<List<String>>? = null


    /**
     * Initializes the RecyclerView with new data.
     *
     * @param items The data to be displayed.
     */
    fun setItems(items: List<List<String>>) {
        this.items = items
        // The whole list is replaced and no diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindRow(items?.get(position), mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.vehicle_log_report_layout, parent, false)
        return ItemViewHolder(itemView)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * Binds a row of data to the item view.
         *
         * @param item The row of data.
         * @param mContext The context for creating UI elements.
         */
        fun bindRow(item: List<String>?, mContext: Context) {
            // The inflated row root must be a ViewGroup for this cast. Cells are cleared first
            // because a recycled holder still holds the previous row's views.
            with(itemView as ViewGroup) {
                removeAllViews()
                // Add a TextView for each item in the row.
                item?.forEach { str ->
                    val textView = TextView(context).apply {
                        // Each cell is 170 dp wide at full row height, so a row of four strings
                        // spans 680 dp. A null row binds as an empty row.
                        layoutParams = LinearLayout.LayoutParams(
                            AppUiUtils.helpers.dpToPx(context, 170f),
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        text = str
                        setPadding(
                            AppUiUtils.helpers.dpToPx(mContext, 8f),
                            AppUiUtils.helpers.dpToPx(mContext, 8f),
                            AppUiUtils.helpers.dpToPx(mContext, 8f),
                            AppUiUtils.helpers.dpToPx(mContext, 8f)
                        )
                        gravity = Gravity.CENTER
                        setBackgroundResource(R.drawable.elock_view_border)
                    }
                    addView(textView)
                }
            }
        }
    }
}
