package com.renlavel.gps.tracker.settings

import android.os.Looper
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

/** Settings, opened from the drawer: a setting is kept, the password is changed with the server's checks. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {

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

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun signIn(username: String, password: String): LoginData? {
        PrefUtils(RuntimeEnvironment.getApplication())
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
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
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    private fun changePassword(activity: SettingsActivity, newPassword: String) {
        activity.findViewById<View>(R.id.lbl_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("fragment_password") as PasswordChangeDialog
        dialog.binding.etOldPassword.setText("Trans@123")
        dialog.binding.etNewPassword.setText(newPassword)
        dialog.binding.filterReportOk.performClick()
    }

    @Test
    fun theXlsxChoiceIsKeptAndAClientCannotChangeThePassword() {
        val activity = openSettings("client1", "Client@123")
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.lbl_password).visibility)
        val xlsx = activity.findViewById<android.widget.CompoundButton>(R.id.download_xlsx_view)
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
        assertEquals("The new password needs at least 6 characters. ", ShadowToast.getTextOfLatestToast())
        assertTrue(PrefUtils.isLogin())

        changePassword(activity, "Trans@456")
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); !PrefUtils.isLogin() }
        assertFalse(PrefUtils.isLogin())
        assertNotNull(signIn("transporter1", "Trans@456"))
    }
}
