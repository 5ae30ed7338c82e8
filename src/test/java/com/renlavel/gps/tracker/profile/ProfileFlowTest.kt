/*
 * Drives the profile screen under Robolectric against a stub server that is started once for the
 * whole class. Each test signs in through the app's repository, stores the returned token and the
 * login flag in PrefUtils, then builds the activity and waits for the name field to fill before
 * reading anything. The refusal test clears the name and checks for a toast while the screen stays
 * open. The save test submits a new address, waits for the screen to finish, then opens a second
 * screen whose reload must show the address, so it depends on the server keeping the change
 * between requests.
 */
package com.renlavel.gps.tracker.profile

import android.os.Looper
import android.widget.EditText
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.waitFor as await

/** My profile, opened from Settings: the server's profile is shown, an empty name is refused, a change is saved. */
@RunWith(RobolectricTestRunner::class)
class ProfileFlowTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves every test in the class, and its base URL is published as a
            // JVM-wide system property before any test runs.
            server = StubServer.start(0)
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun openProfile(): ProfileActivity {
        // The instance is built with the application and then dropped; only the companion setters
        // below are used afterwards.
        PrefUtils(RuntimeEnvironment.getApplication())
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        // runBlocking runs the suspend sign-in on the test thread, and the unchecked cast is why
        // the suppression is needed; the two !! make a failed or empty login throw here, before
        // anything is stored.
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "client1"; password = "Client@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
        // setup() moves the activity through create, start and resume before it is returned.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val name = activity.findViewById<EditText>(R.id.edt_name)
        // The profile arrives asynchronously, so every caller gets a screen whose fields are
        // already filled.
        await { name.text.isNotEmpty() }
        return activity
    }

    @Test
    fun theProfileIsShownAndAnEmptyNameIsRefused() {
        val activity = openProfile()
        assertEquals("Northline Logistics", activity.findViewById<EditText>(R.id.edt_name).text.toString())
        assertEquals("ops@northline.example", activity.findViewById<EditText>(R.id.edt_email_id).text.toString())

        activity.findViewById<EditText>(R.id.edt_name).setText("")
        activity.findViewById<android.view.View>(R.id.btn_profile_sbmt).performClick()
        // An empty name must stop the submit with this toast and leave the screen running.
        assertEquals(activity.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aChangedAddressIsSavedOnTheServer() {
        val activity = openProfile()
        activity.findViewById<EditText>(R.id.edt_address).setText("Sector 63, Noida")
        activity.findViewById<android.view.View>(R.id.btn_profile_sbmt).performClick()
        // The save and the finish both follow the click, so the test waits for the finish before
        // it asserts.
        await { activity.isFinishing }
        assertTrue(activity.isFinishing)

        // A fresh screen loads the profile from the server again, so the address only shows if the
        // server stored it.
        val again = openProfile()
        assertEquals("Sector 63, Noida", again.findViewById<EditText>(R.id.edt_address).text.toString())
    }
}
