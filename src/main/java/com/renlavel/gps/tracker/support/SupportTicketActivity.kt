/*
 * Base for screens that list support tickets; subclasses supply the tickets adapter and render
 * lists through displayTickets. onCreate creates the SupportViewModel, reads from the intent which
 * list to show, and subscribes to six results: two ticket-list fetches and the raise, delete,
 * complete and reopen actions. List results go to the adapter and then to displayTickets, while
 * each successful action shows a toast and reloads the list through refreshTickets. New tickets
 * arrive from RaiseTicketFragment through onTicketSubmit, and the list is fetched again each time
 * the activity restarts.
 */
package com.renlavel.gps.tracker.support

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivitySupportBinding
import app.home.BaseActivity
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.util.Constants
import adapter.TicketsAdapter

abstract class SupportTicketActivity : BaseActivity(), RaiseTicketFragment.OnTicketSubmitListener {

    lateinit var viewModel: SupportViewModel
    lateinit var binding: ActivitySupportBinding
    /**
     * Never assigned here: a subclass must set it before any ticket list result arrives, or the
     * SUCCESS branches throw on first access.
     */
    lateinit var abstractTicketsAdapter: TicketsAdapter
    /**
     * Read from the intent extra under Constants.instance.ticketIdKey. The value raisedtickets
     * selects the raised-tickets fetch, and any other value selects the general fetch, including
     * null when the extra is missing.
     */
    var ticketType: String? = null
        private set

    /**
     * Receives each successful list after the adapter already holds that same list.
     */
    abstract fun displayTickets(tickets: List<TicketDetailData?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SupportViewModel::class.java)
        ticketType = intent.getStringExtra(Constants.instance.ticketIdKey)
        // Every observer uses the activity as lifecycle owner, so results are delivered only while
        // it is at least started.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getTicketsResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    val apiResponse =
                        apiResult.apiResponseModel as ApiResponseModel<*>?
                    val tickets: MutableList<TicketDetailData?> =
                        apiResponse?.data as MutableList<TicketDetailData?>
                    abstractTicketsAdapter.updateTickets(tickets)
                    displayTickets(tickets)
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        // Result of the raiseTicket call made in onTicketSubmit; on success the current list is
        // fetched again.
        viewModel.getRaiseTicketResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    Toast.makeText(
                        this@SupportTicketActivity,
                        resources.getString(R.string.ticket_raised),
                        Toast.LENGTH_SHORT,
                    ).show()
                    refreshTickets()
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        // Handled exactly like the main list result; either fetch can fill the adapter, and the
        // result delivered last is what the adapter holds.
        viewModel.getOtherTicketsResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    val apiResponse =
                        apiResult.apiResponseModel as ApiResponseModel<*>?
                    val tickets: MutableList<TicketDetailData?> =
                        apiResponse?.data as MutableList<TicketDetailData?>
                    abstractTicketsAdapter.updateTickets(tickets)
                    displayTickets(tickets)
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        // Delete, complete and reopen all follow one pattern: dismiss the indicator, show a toast,
        // then reload the current list.
        viewModel.getDeleteTicketResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    Toast.makeText(
                        this@SupportTicketActivity,
                        resources.getString(R.string.ticket_deleted),
                        Toast.LENGTH_SHORT,
                    ).show()
                    refreshTickets()
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        viewModel.getCompleteTicketResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    Toast.makeText(
                        this@SupportTicketActivity,
                        resources.getString(R.string.ticket_completed),
                        Toast.LENGTH_SHORT,
                    ).show()
                    refreshTickets()
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        viewModel.getReopenTicketResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    Toast.makeText(
                        this@SupportTicketActivity,
                        resources.getString(R.string.ticket_reopened),
                        Toast.LENGTH_SHORT,
                    ).show()
                    refreshTickets()
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    protected fun refreshTickets() {
        // Same choice as in onRestart: raisedtickets fetches raised tickets, and any other value,
        // null included, fetches the general list.
        if (ticketType == "raisedtickets") {
            viewModel.fetchRaisedTickets()
        } else {
            viewModel.fetchTickets()
        }
        // Shown after the request starts; the SUCCESS or ERROR branch of the matching list
        // observer dismisses it.
        loadingAnimation.show()
    }

    override fun onTicketSubmit(ticketDetails: TicketDetailData) {
        // The raise-ticket observer dismisses this indicator, and on success it calls
        // refreshTickets.
        loadingAnimation.show()
        viewModel.raiseTicket(ticketDetails)
    }

    override fun onRestart() {
        // The indicator is shown before super.onRestart, and the list is fetched again each time
        // the activity returns from the stopped state.
        loadingAnimation.show()
        super.onRestart()
        if (ticketType == "raisedtickets") {
            viewModel.fetchRaisedTickets()
        } else {
            viewModel.fetchTickets()
        }
    }
}
