/*
 * A ListView adapter over a replaceable list of notifications. replaceNotifications swaps in the
 * whole list and refreshes it, and getView reuses convertView to fill the platform two-line layout
 * for each row.
 */
package app.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.renlavel.gps.tracker.model.NotificationResponse

/**
 * Rows of the notification history: the message (with the vehicle number when it is not the
 * opened vehicle's), then the time and address.
 */
class NotificationsAdapter(
    private val context: Context,
    private var notifications: MutableList<NotificationResponse>,
    private val vehicleNo: String?,
) : BaseAdapter() {

    fun replaceNotifications(notifications: MutableList<NotificationResponse>?) {
        // A null list becomes an empty one, so getCount returns 0.
        this.notifications = notifications ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = notifications.size

    override fun getItem(position: Int): Any = notifications[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val item = notifications[position]
        // With opened vehicle "V1", an item for "V2" with message "Overspeed" shows "V2:
        // Overspeed". If no vehicle was given, only the message is shown.
        val title = if (vehicleNo == null || vehicleNo == item.vehicleNo) item.message
        else item.vehicleNo + ": " + item.message
        view.findViewById<TextView>(android.R.id.text1)!!.text = title
        view.findViewById<TextView>(android.R.id.text2)!!.text =
            listOfNotNull(item.notiTime, item.address).joinToString("\n")
        return view
    }
}
