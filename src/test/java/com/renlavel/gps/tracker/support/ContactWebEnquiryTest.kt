/*
 * Covers the contact screen, the in-app web page and the service enquiry dialog under Robolectric
 * against a StubServer that is started once for the class. signIn() calls the sign-in API directly
 * and then stores the token, the login flag and the client detail as JSON in PrefUtils. Each test
 * then builds its activity on top of that state. Results are read from views, the next started
 * intent, the WebView's shadow and toasts.
 */
package com.renlavel.gps.tracker.support

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import app.screens.EnquiryFragment
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.model.UserClientData
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.view.ContactUsActivity
import com.renlavel.gps.tracker.view.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** Contact us, the web pages and the service enquiry of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ContactWebEnquiryTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            // The base URL is published before any test runs, so each client the tests create
            // calls this server.
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Signs in and keeps the token and client details as LoginPresenter.saveLoginData does. */
    @Suppress("UNCHECKED_CAST")
    private fun signIn(username: String, password: String): LoginData {
        // PrefUtils is constructed on the Robolectric application before the PrefUtils.Companion
        // setters below, and the instance is not kept.
        PrefUtils(RuntimeEnvironment.getApplication())
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        // Unlike a nullable lookup, the !! calls make a refused sign-in or an empty body fail
        // right here.
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { this.username = username; this.password = password })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
        // The client detail is stored as Gson JSON of UserClientData, with the type given
        // explicitly.
        PrefUtils.Companion.setClientDetail(Gson().toJson(login.userClientData, UserClientData::class.java))
        return login
    }

    @Test
    fun contactUsShowsTheClientsEmailAndDialsANumber() {
        val login = signIn("client1", "Client@123")
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // The email shown must equal the one in the sign-in response.
        assertEquals(login.userClientData!!.email, activity.findViewById<TextView>(R.id.email_text).text.toString())
        // The stored "first/second" numbers are two tap targets; a tap dials its own number.
        activity.binding.attendantNo2.performClick()
        // The dial intent's data is a tel: URI carrying only the second number.
        assertEquals("tel:9810000011", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun aWebPageShowsWhatItsHostAnswersAndABlankUrlIsRefused() {
        signIn("client1", "Client@123")
        // The page is requested from StubServer itself, so the test controls what the host
        // answers.
        val url = server.baseUrl() + "gps/privacyPolicy"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("URL", url).putExtra("TITLE", "Privacy Policy")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        // The activity hands the page to loadDataWithBaseURL instead of loadUrl. The test polls
        // the WebView shadow until that call is recorded.
        waitFor { web.lastLoadDataWithBaseURL != null }
        // The recorded base URL is the requested URL unchanged.
        assertEquals(url, web.lastLoadDataWithBaseURL.baseUrl)

        val blank = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("URL", " ")).setup().get()
        // A URL of only whitespace is refused with a toast, and the activity finishes during
        // setup.
        assertEquals("Invalid URL received.", ShadowToast.getTextOfLatestToast())
        assertTrue(blank.isFinishing)
    }

    @Test
    fun anEnquiryNeedsACommentAndIsSent() {
        signIn("transporter1", "Trans@123")
        // The tickets activity only serves as a host for the dialog, opened with ticketIdKey set
        // to raisedtickets.
        val host = Robolectric.buildActivity(RaisedAnsweredTicketsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RaisedAnsweredTicketsActivity::class.java)
                .putExtra(Constants.instance.ticketIdKey, "raisedtickets")).setup().get()
        val dialog = EnquiryFragment.factory.newInstance("enquiry")
        dialog.show(host.supportFragmentManager, "enquiry")
        // Idling attaches the dialog, so binding is ready for the clicks below.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.btnOk.performClick()
        // Pressing OK with an empty comment shows a toast and sends nothing.
        assertEquals(host.getString(R.string.enquiry_input_comment), ShadowToast.getTextOfLatestToast())

        dialog.binding.commentInput.setText("Need new tyres for the tipper")
        dialog.binding.btnOk.performClick()
        val sent = host.getString(R.string.enquiry_respose_string)
        // The sent confirmation arrives after the server answers, so the test waits for that exact
        // toast text.
        waitFor { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
    }
}
