/*
 * Each public action launches a coroutine on the IO dispatcher in viewModelScope, posts a loading
 * state to its own LiveData, and hands that LiveData and one repository call to postResult. The
 * getters return the mutable LiveData objects themselves, so callers observe them directly and
 * could also post to them. sendChat and refreshChat share chatResponse, so an observer cannot tell
 * which of the two produced a given state.
 */
package com.renlavel.gps.tracker.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Support tickets: the answered and raised lists, raising a ticket, and the actions on one ticket
 * (delete, complete, reopen, chat). Each request posts LOADING, then SUCCESS or ERROR, to its own
 * LiveData.
 */
class SupportViewModel : BaseViewModel() {
    /**
     * ticketsResponse carries the answered list and otherTicketsResponse the raised one, as
     * fetchTickets and fetchRaisedTickets post them.
     */
    private val ticketsResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val otherTicketsResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val raiseTicketResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val deleteTicketResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val completeTicketResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val reopenTicketResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val chatResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()

    fun getTicketsResponse(): MutableLiveData<ViewModelsResponse<Any?>> = ticketsResponse

    fun getOtherTicketsResponse(): MutableLiveData<ViewModelsResponse<Any?>> = otherTicketsResponse

    fun getRaiseTicketResponse(): MutableLiveData<ViewModelsResponse<Any?>> = raiseTicketResponse

    fun getDeleteTicketResponse(): MutableLiveData<ViewModelsResponse<Any?>> = deleteTicketResponse

    fun getCompleteTicketResponse(): MutableLiveData<ViewModelsResponse<Any?>> = completeTicketResponse

    fun getReopenTicketResponse(): MutableLiveData<ViewModelsResponse<Any?>> = reopenTicketResponse

    fun getChatResponse(): MutableLiveData<ViewModelsResponse<Any?>> = chatResponse

    /** Tickets answered for this user's client (the "answeredtickets" list). */
    fun fetchTickets() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue from the IO thread delivers on the main thread, and posts made close
            // together may be merged so that only the later one is seen.
            ticketsResponse.postValue(ViewModelsResponse.loading())
            postResult(ticketsResponse) { apiRepository().getTicketAnswerList() }
        }
    }

    /** Tickets this user raised (the "raisedtickets" list). */
    fun fetchRaisedTickets() {
        viewModelScope.launch(Dispatchers.IO) {
            otherTicketsResponse.postValue(ViewModelsResponse.loading())
            postResult(otherTicketsResponse) { apiRepository().getRaisedTicketList() }
        }
    }

    fun raiseTicket(ticketDetails: TicketDetailData) {
        viewModelScope.launch(Dispatchers.IO) {
            raiseTicketResponse.postValue(ViewModelsResponse.loading())
            // ticketDetails is sent as given, with no checks here.
            postResult(raiseTicketResponse) { apiRepository().submitTicket(ticketDetails) }
        }
    }

    /**
     * A null ticketId is passed on to the repository unchanged, as in completeTicket and
     * reopenTicket.
     */
    fun deleteTicket(ticketId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteTicketResponse.postValue(ViewModelsResponse.loading())
            postResult(deleteTicketResponse) { apiRepository().deleteTicket(ticketId) }
        }
    }

    fun completeTicket(ticketId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            completeTicketResponse.postValue(ViewModelsResponse.loading())
            postResult(completeTicketResponse) { apiRepository().completeTicketChat(ticketId) }
        }
    }

    fun reopenTicket(ticketId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            reopenTicketResponse.postValue(ViewModelsResponse.loading())
            // The repository sends only its second argument, the ticket id.
            postResult(reopenTicketResponse) { apiRepository().reopenTicketChat(null, ticketId) }
        }
    }

    /**
     * The message is not checked, so null or empty text goes to the repository as is.
     */
    fun sendChat(ticketId: String?, message: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            chatResponse.postValue(ViewModelsResponse.loading())
            postResult(chatResponse) { apiRepository().sendTicketChat(ticketId, message) }
        }
    }

    fun refreshChat(ticketId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posting loading here also replaces the last sendChat result held in chatResponse.
            chatResponse.postValue(ViewModelsResponse.loading())
            postResult(chatResponse) { apiRepository().refreshTicketChat(ticketId) }
        }
    }
}
