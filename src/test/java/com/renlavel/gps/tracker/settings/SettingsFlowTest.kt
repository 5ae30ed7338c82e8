/*
 * Drives the settings screen under Robolectric against a StubServer that is started once for the
 * class. Server-side changes, such as a new password or distance unit, therefore stay in place
 * across this class's tests. Each test signs in through ApiRepository and copies the token,
 * authorities and profile into PrefUtils. Only then does it build SettingsActivity. Helpers click
 * the password label or touch a spinner and then advance the main looper, and the results are read
 * back from PrefUtils, toasts, started activities or a fresh sign-in.
 */
package com.renlavel.gps.tracker.settings

import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.widget.CompoundButton
import android.widget.Spinner
import android.view.View
import android.widget.EditText
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import app.screens.PasswordChangeDialog
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.DistanceUnit
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.time.Duration
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor as await

/** Settings, opened from the drawer: settings are changed and kept, the password is changed with the server's checks. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {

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

    /**
     * The cast to Response<ApiResponseModel<LoginData>> is unchecked because generic types are
     * erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun signIn(username: String, password: String): LoginData? {
        // PrefUtils is constructed on the Robolectric application, and the instance is not kept;
        // the PrefUtils.Companion calls come after this construction.
        PrefUtils(RuntimeEnvironment.getApplication())
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        // runBlocking holds the test thread until sign-in returns. A missing body or data gives
        // null rather than an exception.
        return runBlocking {
            repository.signIn(LoginRequestData().apply { this.username = username; this.password = password })
                as Response<ApiResponseModel<LoginData>>
        }.body()?.data
    }

    private fun openSettings(username: String, password: String): SettingsActivity {
        val login = signIn(username, password)!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
        PrefUtils.Companion.setAuthorities(login.authorities)
        PrefUtils.Companion.setUserProfileSetting(login.userProfileSettingDTO)
        // The preferences are filled before the activity is built, so its setup() lifecycle
        // already sees a signed-in user with that profile.
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    private fun changePassword(activity: SettingsActivity, newPassword: String) {
        activity.findViewById<View>(R.id.lbl_password).performClick()
        // This runs the tasks the click posted, so the dialog is attached under the tag
        // fragment_password before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("fragment_password") as PasswordChangeDialog
        // The old password is always Trans@123. The second call in the password test still works
        // because the short password before it was refused.
        dialog.binding.etOldPassword.setText("Trans@123")
        dialog.binding.etNewPassword.setText(newPassword)
        dialog.binding.filterReportOk.performClick()
    }

    @Test
    fun theXlsxChoiceIsKeptAndAClientCannotChangeThePassword() {
        val activity = openSettings("client1", "Client@123")
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.lbl_password).visibility)
        val xlsx = activity.findViewById<android.widget.CompoundButton>(R.id.download_xlsx_view)
        // The current value is read first, so the test holds whatever the default is. The click
        // toggles it, and the preference must flip at once.
        val before = PrefUtils.Companion.isDownloadExcelInXlsx()
        xlsx.performClick()
        assertEquals(!before, PrefUtils.Companion.isDownloadExcelInXlsx())
    }

    @Test
    fun aShortPasswordGetsTheServersAnswerAndAGoodOneLogsOut() {
        val activity = openSettings("transporter1", "Trans@123")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lbl_password).visibility)

        changePassword(activity, "abc")
        await { ShadowToast.getLatestToast() != null }
        // The server's message is compared exactly, including its trailing space.
        assertEquals("The new password needs at least 6 characters. ", ShadowToast.getTextOfLatestToast())
        assertTrue(PrefUtils.isLogin())

        changePassword(activity, "Trans@456")
        // Each poll moves the main looper three seconds ahead, so delayed work after a successful
        // change can run. The block's last expression is the condition.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); !PrefUtils.isLogin() }
        assertFalse(PrefUtils.isLogin())
        // A fresh sign-in with the new password returns data. The change stays for the rest of
        // this class's run.
        assertNotNull(signIn("transporter1", "Trans@456"))
    }

    /** On the laid-out screen, a touch arms the spinner's listener, as a finger does before a choice. */
    private fun choose(spinner: Spinner, position: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        spinner.setSelection(position)
        // The second idle lets the selection callback, and the work it posts, run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun notificationsUnitsAndLanguageAreChangedAndKept() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val activity = openSettings("client1", "Client@123")
        val sound = activity.findViewById<CompoundButton>(R.id.sound_notification_view)
        sound.performClick()
        // The sound preference follows the switch's state after the click, whichever way it went.
        assertEquals(sound.isChecked, PrefUtils.Companion.isSoundNotiEnable())

        // notifications: the switch unregisters the device on the server, then registers it again
        activity.findViewById<View>(R.id.switch_notification).performClick()
        await { !PrefUtils.Companion.isNotificationEnable() }
        // While notifications are off, the sound switch is disabled.
        assertFalse(sound.isEnabled)
        activity.findViewById<View>(R.id.switch_notification).performClick()
        await { PrefUtils.Companion.isNotificationEnable() }
        assertTrue(sound.isEnabled)

        // units: saved on the server, kept, and the app restarts to apply them
        choose(activity.findViewById(R.id.spr_distance_unit), DistanceUnit.MILES.ordinal)
        // The restart appears as a next started activity on the application's shadow. peek leaves
        // it queued.
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(DistanceUnit.MILES, PrefUtils.Companion.getUserProfileSetting()!!.distanceUnits)
        // The unit is checked twice: in the local profile and in the profile a fresh sign-in
        // returns from the server.
        assertEquals(DistanceUnit.MILES, signIn("client1", "Client@123")!!.userProfileSettingDTO!!.distanceUnits)

        // language: the second entry is Hindi, kept through LocaleHelper
        choose(activity.findViewById(R.id.language_spinner), 1)
        // Both the language code and the spinner position are stored, so position 1 gives code hi
        // and index 1.
        assertEquals("hi", PrefUtils.Companion.getLanguage())
        assertEquals(1, PrefUtils.Companion.getIndex())
    }
}
