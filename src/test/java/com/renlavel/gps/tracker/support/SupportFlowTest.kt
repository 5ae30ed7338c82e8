/*
 * Drives the support screens under Robolectric against a StubServer that is started once per class
 * and whose base URL is published as a system property before any test signs in. Each test signs
 * in through signIn, builds an activity, and polls with waitFor until the RecyclerView adapter
 * holds rows fetched from the server. rowAction and status lay the list out by hand first, so view
 * holders exist for the rows they click or read. Tests that raise, delete, complete or reopen a
 * ticket change ticket data on the server while they run.
 */
package com.renlavel.gps.tracker.support

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** Support tickets, their chat and the service enquiry, against the stub tracking server. */
@RunWith(RobolectricTestRunner::class)
class SupportFlowTest {

    /**
     * Wraps every test method, while the companion's server lives for the whole class.
     */
    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        // Shared by every test in the class; it is lateinit because only startServer assigns it,
        // so stopServer throws if startServer never ran.
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 is passed in and the real address is read back through baseUrl, so the
            // property can only be set after start returns.
            server = StubServer.start(0)
            // Set before any test creates a Retrofit service, so a client that reads this property
            // points at this server.
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Signs in with a blocking repository call instead of through a screen. runBlocking waits for
     * the suspend call, and the raw result is cast to the typed Response. If the body or its data
     * is null, the !! throws and the test fails. The token and the logged-in flag are then written
     * through PrefUtils's companion, so activities built afterwards start signed in.
     */
    @Suppress("UNCHECKED_CAST")
    private fun signIn(username: String, password: String) {
        // Constructed with the application before any companion setter is used; the instance
        // itself is not kept.
        PrefUtils(RuntimeEnvironment.getApplication())
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { this.username = username; this.password = password })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
    }

    /**
     * The ticketIdKey extra carries the list type here, "raisedtickets" or "answeredtickets", not
     * a ticket id.
     */
    private fun ticketsIntent(type: String) = Intent(RuntimeEnvironment.getApplication(), RaisedAnsweredTicketsActivity::class.java)
        .putExtra(Constants.instance.ticketIdKey, type)

    @Test
    fun raisedTicketsListAndATapOpensItsChat() {
        signIn("transporter1", "Trans@123")
        val activity = Robolectric.buildActivity(RaisedAnsweredTicketsActivity::class.java, ticketsIntent("raisedtickets")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.tickets_recycler_view)
        // Polls until at least one row arrives; the exact count is asserted only after that.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is measured and laid out at 1000×2000 before row 0 is clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the started intent instead of launching it, and nextStartedActivity
        // reads that intent back.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TicketChatActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun answeredTicketsOfTheClient() {
        signIn("client1", "Client@123")
        val activity = Robolectric.buildActivity(RaisedAnsweredTicketsActivity::class.java, ticketsIntent("answeredtickets")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.tickets_recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun chatRefusesAnEmptyMessageAndSendsAText() {
        signIn("transporter1", "Trans@123")
        val intent = Intent(RuntimeEnvironment.getApplication(), TicketChatActivity::class.java)
            .putExtra(Constants.instance.ticketIdKey, "701").putExtra(TicketChatActivity.TICKET_NO, "TK-701")
        val activity = Robolectric.buildActivity(TicketChatActivity::class.java, intent).setup().get()
        val chat = activity.findViewById<RecyclerView>(R.id.chat_recycler_view)
        // The ticket already holds one message before anything is sent.
        waitFor { (chat.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, chat.adapter!!.itemCount)

        // Sending with the field empty only shows the enter_message toast.
        activity.findViewById<android.view.View>(R.id.tv_btn_send).performClick()
        assertEquals(activity.getString(R.string.enter_message), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_msg).setText("Still offline today")
        activity.findViewById<android.view.View>(R.id.tv_btn_send).performClick()
        // The sent text appears asynchronously, so the count is polled: 1 loaded message plus 1
        // sent gives 2.
        waitFor { chat.adapter!!.itemCount > 1 }
        assertEquals(2, chat.adapter!!.itemCount)
    }

    /**
     * Opens a row's context menu and picks one entry. The list is laid out at 1000×4000 so rows
     * past the first get holders, and clicking iv_context shows a PopupMenu. The listener that
     * Robolectric captured is then called directly with the menu item found by the given id. That
     * lookup only matches if the menu's items were added with these string resource ids.
     */
    private fun rowAction(list: RecyclerView, row: Int, action: Int) {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.iv_context).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(action))
    }

    /**
     * Lays the list out again before reading, so a row added since the last layout has a holder.
     */
    private fun status(list: RecyclerView, row: Int): String {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.tv_status).text.toString()
    }

    @Test
    fun aTicketNeedsADescriptionIsRaisedAndDeleted() {
        signIn("transporter1", "Trans@123")
        val activity = Robolectric.buildActivity(RaisedAnsweredTicketsActivity::class.java, ticketsIntent("raisedtickets")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.tickets_recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The new ticket is expected at index before, the end of the list.
        val before = list.adapter!!.itemCount

        activity.findViewById<android.view.View>(R.id.raise_ticket_button).performClick()
        // Commits the fragment transaction started by the click, so findFragmentByTag can find the
        // form.
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentByTag("raise_ticket") as RaiseTicketFragment
        // The form is used only once its profile request reports SUCCESS.
        waitFor { form.viewModel.getProfileResponse().value?.state == com.renlavel.gps.tracker.enums.State.SUCCESS }
        // With an empty description, submit shows the enter_desc toast instead of raising a
        // ticket.
        form.binding.submitButton.performClick()
        assertEquals(activity.getString(R.string.enter_desc), ShadowToast.getTextOfLatestToast())

        form.binding.descriptionInput.setText("DL01AB1234 shows no fuel level")
        form.binding.submitButton.performClick()
        waitFor { list.adapter!!.itemCount == before + 1 }
        assertEquals(activity.getString(R.string.ticket_raised), ShadowToast.getTextOfLatestToast())
        assertEquals("Pending", status(list, before))

        // Deleting the ticket just raised brings the count back to before.
        rowAction(list, before, R.string.delete_ticket)
        waitFor { list.adapter!!.itemCount == before }
        assertEquals(activity.getString(R.string.ticket_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTicketIsCompletedAndReopened() {
        signIn("transporter1", "Trans@123")
        val activity = Robolectric.buildActivity(RaisedAnsweredTicketsActivity::class.java, ticketsIntent("raisedtickets")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.tickets_recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        // The status changes asynchronously, so each step is polled: Closed after completing, then
        // Pending after reopening.
        rowAction(list, 0, R.string.complete_ticket)
        waitFor { status(list, 0) == "Closed" }
        assertEquals(activity.getString(R.string.ticket_completed), ShadowToast.getTextOfLatestToast())

        rowAction(list, 0, R.string.reopen_ticket)
        waitFor { status(list, 0) == "Pending" }
        assertEquals(activity.getString(R.string.ticket_reopened), ShadowToast.getTextOfLatestToast())
    }
}
