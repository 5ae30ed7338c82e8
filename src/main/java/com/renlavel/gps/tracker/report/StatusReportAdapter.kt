/*
 * Binds vehicle status records to report rows, one row per record. Each bind uses the record's
 * vehicle status to choose an icon and to decide whether distance and end address are shown. It
 * also fills the start address and fuel section and formats the time range according to the
 * twelve-hour preference. The record is stored as the row container's tag, and the view holder's
 * click handlers read that tag to call the listener kept in the companion object. That listener is
 * shared by every adapter instance. setItems replaces the list and refreshes, while clearItems
 * empties it without notifying.
 */
package com.renlavel.gps.tracker.report

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.model.StatusReportDTO
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import databinding.VehicleReportRowNewBinding
import java.util.ArrayList

/**
 * The constructor copies the elements of the given list, if any, into its own items, so later adds
 * or removals on the caller's list do not reach the adapter.
 */
class StatusReportAdapter(
    private val context: Context,
    list: ArrayList<StatusReportDTO?>?
) : RecyclerView.Adapter<StatusReportAdapter.StatusReportViewHolder>() {
    /**
     * Entries may be null; every field read in onBindViewHolder goes through a safe call.
     */
    private var items = ArrayList<StatusReportDTO?>()
    private var resources: Resources

    init {
        if (list != null) {
            items.addAll(list)
        }
        resources = context.getResources()
    }

    fun setItems(data: List<StatusReportDTO?>) {
        items.clear()
        items.addAll(data)
        this.notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to notify before the list is drawn
     * again.
     */
    fun clearItems() {
        items.clear()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusReportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vehicle_report_row_new, parent, false)
        return StatusReportViewHolder(view)
    }

    public override fun onBindViewHolder(holder: StatusReportViewHolder, position: Int) {
        val dto = items.get(position)
        // Distance and end address start hidden; each branch below sets only the views it names,
        // e.g. UNREACHABLE changes only the icon and unmatched statuses change nothing more.
        val status = VehicleStatus.getByUiValue(dto?.vehicleStatus)
        val endAddress = buildEndAddress(dto)
        val startAddress = buildStartAddress(dto)

        holder.binding.reportStartAddress.setText(startAddress)

        // The fuel section is hidden when consumedFuel is null or empty, and otherwise shown with
        // the raw string.
        if (TextUtils.isEmpty(dto?.consumedFuel)) {
            holder.binding.fuelContainer.setVisibility(View.GONE)
        } else {
            holder.binding.fuelContainer.setVisibility(View.VISIBLE)
            holder.binding.tvConsumedFuel.setText(dto?.consumedFuel)
        }

        holder.binding.reportTotalDistance.setVisibility(View.GONE)
        holder.binding.reportEndAddress.setVisibility(View.GONE)
        when (status) {
            // Here the distance text is formatDecimal's output, a space, then the label from
            // UnitLabels; OVERSPEED and AC_ON show the number without a label, and a null distance
            // is formatted as 0.0 in all three.
            VehicleStatus.RUNNING -> {
                holder.binding.reportTotalDistance.setVisibility(View.VISIBLE)
                holder.binding.reportTotalDistance.setText(
                    DateTimeUtils.formatDecimal(
                        dto?.distance ?: 0.0
                    ) + " " + UnitLabels.getDistanceLabel(context)
                )
                holder.binding.ivStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.status_green))
                holder.binding.reportEndAddress.setVisibility(View.VISIBLE)
                holder.binding.reportEndAddress.setText(endAddress)
            }

            // STOPPED and IDLE differ only in icon; both keep distance and end address hidden.
            VehicleStatus.STOPPED -> {
                holder.binding.reportTotalDistance.setVisibility(View.GONE)
                holder.binding.ivStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.status_red))
                holder.binding.reportEndAddress.setVisibility(View.GONE)
            }


            VehicleStatus.OVERSPEED -> {
                holder.binding.reportTotalDistance.setVisibility(View.VISIBLE)
                holder.binding.reportTotalDistance.setVisibility(View.VISIBLE)
                holder.binding.ivStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.status_overspeed))
                holder.binding.reportTotalDistance.setText(
                    DateTimeUtils.formatDecimal(dto?.distance ?: 0.0)
                )
                holder.binding.reportEndAddress.setVisibility(View.VISIBLE)
                holder.binding.reportEndAddress.setText(endAddress)
            }

            VehicleStatus.IDLE -> {
                holder.binding.ivStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.status_yello))
                holder.binding.reportTotalDistance.setVisibility(View.GONE)
                holder.binding.reportEndAddress.setVisibility(View.GONE)
            }

            VehicleStatus.AC_ON -> {
                holder.binding.ivStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.ac_report))
                holder.binding.reportTotalDistance.setVisibility(View.VISIBLE)
                holder.binding.reportTotalDistance.setText(
                    DateTimeUtils.formatDecimal(dto?.distance ?: 0.0)
                )
                holder.binding.reportEndAddress.setVisibility(View.VISIBLE)
                holder.binding.reportEndAddress.setText(endAddress)
            }

            VehicleStatus.UNREACHABLE -> holder.binding.ivStatus.setBackground(
                ContextCompat.getDrawable(context, R.drawable.status_report_inactive)
            )

            else -> {}
        }

        holder.binding.reportTotalTime.setText(dto?.time)

        // In twelve-hour mode both ends go through toDisplayDateTime; otherwise the raw strings
        // are joined as they are, so a null end appears as the text null in the row.
        if (PrefUtils.isTweleveHourTimeFormat()) {
            val s = DateTimeUtils.toDisplayDateTime(dto?.startDateTime)
            val e = DateTimeUtils.toDisplayDateTime(dto?.endDateTime)
            holder.binding.reportTime.setText("$s to $e")
        } else {
            holder.binding.reportTime.setText("${dto?.startDateTime} to ${dto?.endDateTime}")
        }

        // The click handlers in StatusReportViewHolder read this tag, so it is set on every bind
        // to match the record now shown in the recycled row.
        holder.binding.rowContainer.setTag(dto)
    }

    /**
     * Puts sPoi on its own line above the end address and returns Not found only when both are
     * empty. For example, sPoi A with endAddress B gives A, a newline, then B, and sPoi A alone
     * gives A followed by a trailing newline.
     */
    fun buildEndAddress(dto: StatusReportDTO?): String {
        val builder = StringBuilder()
        if (TextUtils.isEmpty(dto?.endAddress) && TextUtils.isEmpty(dto?.sPoi)) {
            return "Not found"
        }

        if (!TextUtils.isEmpty(dto?.sPoi)) {
            builder.append(dto?.sPoi)
            builder.append("\n")
        }

        if (!TextUtils.isEmpty(dto?.endAddress)) {
            builder.append(dto?.endAddress)
        }

        return builder.toString()
    }

    /**
     * Same rule as buildEndAddress but with startAddress; both read the same sPoi, so a row that
     * shows both addresses puts sPoi above each of them.
     */
    fun buildStartAddress(dto: StatusReportDTO?): String {
        val builder = StringBuilder()
        if (TextUtils.isEmpty(dto?.startAddress) && TextUtils.isEmpty(dto?.sPoi)) {
            return "Not found"
        }

        if (!TextUtils.isEmpty(dto?.sPoi)) {
            builder.append(dto?.sPoi)
            builder.append("\n")
        }

        if (!TextUtils.isEmpty(dto?.startAddress)) {
            builder.append(dto?.startAddress)
        }

        return builder.toString()
    }

    /**
     * Binds the row layout once when the holder is created and attaches click handlers that look
     * up the record from the clicked view's tag, so a tap on a view whose tag holds no
     * StatusReportDTO does nothing.
     */
    class StatusReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: VehicleReportRowNewBinding
        private var rowView: View?
        private var reportTime: TextView?
        private var reportTotalDistance: TextView?
        private var reportTotalTime: TextView?
        private var reportStartAddress: TextView?
        private var reportEndAddress: TextView?
        private var ivStatus: ImageView?
        private var ivEndAddress: ImageView?
        private var sideLine: View?

        init {
            binding = VehicleReportRowNewBinding.bind(itemView)
            // The listener is read from the companion at click time, so a listener set after the
            // rows exist still receives their clicks.
            binding.rowContainer.setOnClickListener {
                (it?.tag as? StatusReportDTO)?.let { dto -> StatusReportAdapter.listener?.onStatusItemClick(dto) }
            }

            rowView = itemView
            reportTime = itemView.findViewById(R.id.report_time)
            reportTotalDistance = itemView.findViewById(R.id.report_total_distance)
            reportTotalTime = itemView.findViewById(R.id.report_total_time)
            reportStartAddress = itemView.findViewById(R.id.report_start_address)
            reportEndAddress = itemView.findViewById(R.id.report_end_address)
            ivStatus = itemView.findViewById(R.id.iv_status)
            ivEndAddress = itemView.findViewById(R.id.iv_end_address)
            sideLine = itemView.findViewById(R.id.side_line)

            rowView?.setOnClickListener {
                (it.tag as? StatusReportDTO)?.let { dto -> StatusReportAdapter.listener?.onStatusItemClick(dto) }
            }
        }
    }

    /**
     * Click listener interface
     */
    interface OnStatusItemClickListener {
        fun onStatusItemClick(status: StatusReportDTO)
    }

    /**
     * Writes the companion's listener, so a call on any instance replaces the listener for the
     * rows of every instance, and passing null stops all click callbacks.
     */
    fun setClickListener(listener: OnStatusItemClickListener?) {
        StatusReportAdapter.listener = listener
    }

    companion object {
        /**
         * The reference stays here until setClickListener replaces it.
         */
        var listener: OnStatusItemClickListener? = null
    }
}
