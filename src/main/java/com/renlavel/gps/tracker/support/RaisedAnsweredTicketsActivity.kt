/*
 * Fills the inherited binding and ticket adapter and then calls refreshTickets, with ticketType
 * choosing the title and whether the raise button shows. displayTickets is overridden only to
 * toggle the empty view. Each TicketActionListener callback either opens TicketChatActivity with
 * the ticket's id and number or passes the ticket id to the view model's matching action.
 */
package com.renlavel.gps.tracker.support

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.TicketsAdapter
import app.binding.ActivitySupportBinding
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.util.Constants

/**
 * The raised tickets ("raisedtickets", with the raise button) or the answered tickets (any other
 * ticket type) of the user. A tap opens the ticket's chat; the row menu deletes, completes or
 * reopens it.
 */
class RaisedAnsweredTicketsActivity : Hilt_RaisedAnsweredTicketsActivity(),
    TicketsAdapter.TicketActionListener {

    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportBinding.bind(layoutInflater.inflate(R.layout.activity_support, null))
        setContentView(binding.root)

        // Only the exact string "raisedtickets" picks the raised view; null or any other value
        // shows answered tickets with the raise button hidden.
        val raised = ticketType == "raisedtickets"
        setUpActionBar(
            binding.root.findViewById<Toolbar>(R.id.my_toolbar)!!,
            getString(if (raised) R.string.raised_tickets else R.string.answered_tickets),
        )

        // The adapter takes this activity as its TicketActionListener, so row taps and menu
        // actions come back to the overrides below.
        abstractTicketsAdapter = TicketsAdapter(this)
        val recyclerView = binding.root.findViewById<RecyclerView>(R.id.tickets_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = abstractTicketsAdapter
        emptyView = binding.root.findViewById(R.id.empty_view)!!

        val raiseButton = binding.root.findViewById<Button>(R.id.raise_ticket_button)!!
        raiseButton.visibility = if (raised) View.VISIBLE else View.GONE
        raiseButton.setOnClickListener {
            // Each tap shows a new RaiseTicketFragment instance under the tag "raise_ticket".
            RaiseTicketFragment.newInstance().show(supportFragmentManager, "raise_ticket")
        }

        refreshTickets()
    }

    override fun displayTickets(tickets: List<TicketDetailData?>) {
        // An empty list shows the empty view, and any other list hides it.
        emptyView.visibility = if (tickets.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onTicketClick(ticket: TicketDetailData) {
        val intent = Intent(this, TicketChatActivity::class.java)
        // The id goes under the shared constants key and the number under TicketChatActivity's own
        // key.
        intent.putExtra(Constants.instance.ticketIdKey, ticket.ticketId)
        intent.putExtra(TicketChatActivity.TICKET_NO, ticket.ticketNo)
        startActivity(intent)
    }

    override fun onDeleteTicket(ticket: TicketDetailData) {
        viewModel.deleteTicket(ticket.ticketId)
    }

    override fun onCompleteTicket(ticket: TicketDetailData) {
        viewModel.completeTicket(ticket.ticketId)
    }

    override fun onReopenTicket(ticket: TicketDetailData) {
        viewModel.reopenTicket(ticket.ticketId)
    }
}
