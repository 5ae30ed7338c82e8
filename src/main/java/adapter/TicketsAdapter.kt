/*
 * The adapter shows the list that updateTickets hands it and binds each non-null ticket into a
 * view-binding row. It acts on nothing itself. The row click and the three popup items each pass
 * the bound ticket to the TicketActionListener given at construction, which decides what opening,
 * deleting, completing and reopening mean.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.TicketItemBinding2
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.TicketDetailData

/**
 * Rows of support tickets. A row tap opens the ticket's chat; the context icon offers delete,
 * complete and reopen. Every action goes to the listener with the ticket it was made on.
 */
class TicketsAdapter(private val listener: TicketActionListener) :
    RecyclerView.Adapter<TicketsAdapter.TicketViewHolder>() {

    /**
     * Null entries are allowed; they count toward getItemCount but bind nothing.
     */
    private var tickets: List<TicketDetailData?> = ArrayList()

    interface TicketActionListener {
        fun onTicketClick(ticket: TicketDetailData)
        fun onDeleteTicket(ticket: TicketDetailData)
        fun onCompleteTicket(ticket: TicketDetailData)
        fun onReopenTicket(ticket: TicketDetailData)
    }

    class TicketViewHolder(val binding: TicketItemBinding2) : RecyclerView.ViewHolder(binding.root)

    fun updateTickets(tickets: List<TicketDetailData?>) {
        this.tickets = tickets
        /**
         * All visible rows are rebound, since no per-item changes are reported.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ticket_item, parent, false)
        return TicketViewHolder(TicketItemBinding2.bind(view))
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // For a null entry nothing below runs: no text and no listeners are set.
        val ticket = tickets[position] ?: return
        val binding = holder.binding
        // Falls back to ticketId only when ticketNo is null; an empty ticketNo is shown as it is.
        binding.tvTicketId.text = ticket.ticketNo ?: ticket.ticketId
        binding.tvTicketType.text = ticket.type
        binding.tvStatus.text = ticket.status
        binding.tvRaisedBy.text = ticket.raisedBy
        binding.tvPhoneNo.text = ticket.phoneNo
        binding.tvEmailId.text = ticket.email
        binding.tvAdded.text = ticket.added
        binding.tvUpdated.text = ticket.updated
        // Listeners are set again on every bind, so a recycled row reports the ticket it now
        // shows, not an earlier one.
        binding.root.setOnClickListener { listener.onTicketClick(ticket) }
        binding.ivContext.setOnClickListener { view ->
            val popup = PopupMenu(view.context, view)
            // String resource ids double as menu item ids, so the when below matches on the same
            // constants. The order arguments 0, 1 and 2 fix the display order.
            popup.menu.add(0, R.string.delete_ticket, 0, R.string.delete_ticket)
            popup.menu.add(0, R.string.complete_ticket, 1, R.string.complete_ticket)
            popup.menu.add(0, R.string.reopen_ticket, 2, R.string.reopen_ticket)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.string.delete_ticket -> listener.onDeleteTicket(ticket)
                    R.string.complete_ticket -> listener.onCompleteTicket(ticket)
                    R.string.reopen_ticket -> listener.onReopenTicket(ticket)
                }
                // Returning true for every item marks the click as handled, including ids that
                // match no branch.
                true
            }
            popup.show()
        }
    }
}
