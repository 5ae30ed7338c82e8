/*
 * Tests each seeded role's sign-in, the two-step OTP login, a deactivated account and logout from
 * the drawer, all against one StubServer for the class. signIn extends the wait to three outcomes:
 * a started activity, a toast, or the "otpDialog" fragment. drawer builds a home activity on its
 * own to read the left navigation menu and check item visibility per role. Every test begins with
 * a fixed ANDROID_ID set in @Before and ends with CleanSlate taking its activities down.
 */
package login

import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import co.tbtrack.gps.R
import com.google.android.material.navigation.NavigationView
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.dashboard.TBLoginActivity
import com.renlavel.gps.tracker.util.PrefUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** Each seed role signs in (the OTP account through its dialog) and lands on home with its own drawer; logout. */
@RunWith(RobolectricTestRunner::class)
class RoleHomeTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The phone's device id, which push-token registration and logout's unregistration send. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }

    /**
     * The OTP account neither navigates nor shows a toast at first, so the dialog tag is a third
     * way to end the wait.
     */
    private fun signIn(username: String, password: String): TBLoginActivity {
        val activity = Robolectric.buildActivity(TBLoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_login_username).setText(username)
        activity.findViewById<EditText>(R.id.et_login_password).setText(password)
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null ||
            activity.supportFragmentManager.findFragmentByTag("otpDialog") != null }
        return activity
    }

    /** The home drawer's menu; closeHome takes the home down once it is read, so that none of its requests answers 401
     *  (and logs out) after the next sign-in has cleared the token. */
    private fun drawer(closeHome: Boolean = false): android.view.Menu {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // Home is built directly rather than from the started intent. The menu object it returns
        // is still read after closeHome destroys the activity.
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup()
        val menu = home.get().findViewById<NavigationView>(R.id.nav_view_left).menu
        if (closeHome) home.pause().stop().destroy()
        return menu
    }

    @Test
    fun eachRoleLandsOnHomeAndItsDrawerShowsOnlyItsItems() {
        // user, password, role, items shown, items hidden
        val roles = listOf(
            listOf("client1", "Client@123", "CLIENT", listOf(R.id.nav_ans_ticket), listOf(R.id.nav_subscription_due_date, R.id.nav_driver_list)),
            listOf("transporter1", "Trans@123", "TRANSPORTER", listOf(R.id.nav_subscription_due_date, R.id.nav_driver_list), listOf(R.id.nav_ans_ticket)),
            listOf("tech1", "Tech@123", "TECHNICIAN", listOf(R.id.nav_jobSheet), listOf(R.id.nav_reports, R.id.nav_geofence)),
            listOf("school1", "School@123", "TEMPUSER", listOf(R.id.nav_live), listOf(R.id.travel_summary_report, R.id.nav_ans_ticket)))
        // Destructuring a List calls component1 to component5, so each row must hold five entries.
        // The entries are typed Any, hence the casts below.
        for ((user, password, role, shown, hidden) in roles) {
            // State from the previous role is cleared. Otherwise its queued intent or toast would
            // end the next signIn's wait at once and be asserted instead.
            PrefUtils.clearAll()
            shadowOf(app).clearNextStartedActivities()
            ShadowToast.reset()
            signIn(user as String, password as String)
            // The user name is the assertion message, so a failure names the role row that broke.
            assertEquals(user, TBHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertEquals(role, PrefUtils.role)
            // closeHome is true because the loop signs in again for the next role.
            val menu = drawer(closeHome = true)
            (shown as List<*>).forEach { assertTrue("$user ${app.resources.getResourceEntryName(it as Int)}", menu.findItem(it).isVisible) }
            (hidden as List<*>).forEach { assertFalse("$user ${app.resources.getResourceEntryName(it as Int)}", menu.findItem(it).isVisible) }
        }
    }

    @Test
    fun aPhoneAuthAccountEntersTheOtpSentAndLandsOnHome() {
        val login = signIn("otpuser", "Otp@123")
        // The password alone does not log in this account; the flag stays false until the OTP is
        // submitted.
        assertFalse(PrefUtils.isLogin())
        val dialog = login.supportFragmentManager.findFragmentByTag("otpDialog") as DialogFragment
        // lastOtp gives the code the server recorded for otpuser, so the test enters exactly what
        // was sent.
        dialog.requireView().findViewById<EditText>(R.id.et_otp).setText(server.lastOtp("otpuser"))
        dialog.requireView().findViewById<android.view.View>(R.id.tv_submit_otp).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(TBHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(PrefUtils.isLogin())
    }

    @Test
    fun aDeactivatedAccountGetsTheMessageAndStaysSignedOut() {
        signIn("disabled1", "Disabled@123")

        // The text is compared as a literal rather than through a string resource.
        assertEquals("User account deactivated, Please reach admin to enable user", ShadowToast.getTextOfLatestToast())
        assertFalse(PrefUtils.isLogin())
    }

    @Test
    fun drawerLogoutClearsTheSessionAndReturnsToLogin() {
        signIn("client1", "Client@123")
        // Clears the home intent from sign-in, so the next started activity read below is the one
        // logout queues.
        shadowOf(app).clearNextStartedActivities()
        // Home is left running here (closeHome false), and performIdentifierAction fires the
        // logout item as if it were tapped.
        drawer().performIdentifierAction(R.id.nav_logout, 0)
        // Logout finishes off the main thread, so the test waits for the login flag to drop.
        waitFor { !PrefUtils.isLogin() }

        assertFalse(PrefUtils.isLogin())
        assertEquals(TBLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
