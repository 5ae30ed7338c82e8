/*
 * Tests sign-in from the login screen under Robolectric against a StubServer, covering one
 * accepted client login and one rejected password. The companion starts one server for the whole
 * class and puts its base URL in the tracker.server.url system property before any test runs.
 * signIn types the credentials, clicks the button and polls until either a started activity or a
 * toast shows up. Each test then reads the result from the application shadow, PrefUtils and the
 * Realm record of saved logins.
 */
package login

import android.os.Looper
import android.widget.EditText
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.dashboard.TBLoginActivity
import com.renlavel.gps.tracker.model.LoginedUserDao
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.RealmManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/** Sign-in from the login screen, as the app's launcher runs it against the stub tracking server. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    /**
     * As a JUnit rule it runs around every test method, so activities built by signIn are taken
     * down after each test.
     */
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
     * Builds a fresh login activity through create, start and resume, then clicks as a user would.
     * It returns the activity even if the wait ran out, so the test's own assertions report the
     * failure.
     */
    private fun signIn(username: String, password: String): TBLoginActivity {
        val activity = Robolectric.buildActivity(TBLoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_login_username).setText(username)
        activity.findViewById<EditText>(R.id.et_login_password).setText(password)
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        // The answer comes back on the view model's IO thread and is posted to the main looper.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            // peekNextStartedActivity leaves the intent queued, so the test can still take it with
            // nextStartedActivity.
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null ||
                ShadowToast.getLatestToast() != null) return activity
            // 600 passes of 100 ms sleep bound the wait at about 60 s.
            Thread.sleep(100)
        }
        return activity
    }

    @Test
    fun aClientSignsInLandsOnHomeAndTheLoginIsSaved() {
        signIn("client1", "Client@123")

        // nextStartedActivity removes the intent from the queue, so a second read would get null.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TBHomeActivity::class.java.name, next.component!!.className)
        assertTrue(PrefUtils.isLogin())
        assertTrue(PrefUtils.getAuthorities()!!.contains("ROLE_CLIENT"))
        // The login is checked in Realm by userName. findFirst gives null when nothing was saved,
        // and the !! below then fails the test.
        val saved = RealmManager(RuntimeEnvironment.getApplication()).realm
            .where(LoginedUserDao::class.java).equalTo("userName", "client1").findFirst()
        assertEquals("client1", saved!!.userName)
    }

    @Test
    fun aWrongPasswordShowsTheAppsMessageAndStaysOnLogin() {
        signIn("client1", "wrong")

        // Null means the rejected login queued no navigation at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Incorrect_Username_or_Password),
            ShadowToast.getTextOfLatestToast())
        assertFalse(PrefUtils.isLogin())
    }
}
