/*
 * Exercises push handling: messages fed to the messaging service, the notifications and alarm
 * screens they open, spoken alerts, a vehicle's alert history and home-screen announcements. As in
 * the other flow test, one stub server serves the whole class. Before each test, signIn logs in
 * through the API rather than the login screen and stores the token, login flag and authorities in
 * PrefUtils. Tests then call push, inspect the posted notifications through the shadow
 * NotificationManager, and build the activities those notifications open.
 */
package com.renlavel.gps.tracker.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import app.push.AppMessagingService
import app.tracker.vehicles.VehicleHomeFragment
import co.tbtrack.gps.R
import com.google.firebase.messaging.RemoteMessage
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.home.HomeActivity
import com.renlavel.gps.tracker.map.MenuItem
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.model.NotificationResponse
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.view.BtryDisconnectedVoilationActivity
import com.renlavel.gps.tracker.view.PanicButtonViolationActivity
import com.renlavel.gps.tracker.view.ParkingVoilationActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** Push messages, the alarm screens they open, the spoken alerts, and a vehicle's notification history. */
@RunWith(RobolectricTestRunner::class)
class PushAlarmsTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        // Assigned in startServer before any test runs.
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            // Published before the first test so the code under test can reach the stub server.
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Re-reads the shadow notification manager on each access, so counts reflect every push made
     * so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Suppress("UNCHECKED_CAST")
    @Before
    fun signIn() {
        // Constructed with the application before the companion setters below are used.
        PrefUtils(app)
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        // Logs in straight through the repository, skipping the login screen; the casts are needed
        // because the call's declared type is wider.
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "transporter1"; password = "Trans@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        // The token, login flag and authorities are stored as a UI login would store them.
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
        PrefUtils.Companion.setAuthorities(login.authorities)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // The phone plays the siren (a raw resource of the app) for a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /** The push service receives a message with this data, as the messaging service hands it over. */
    private fun push(vararg data: Pair<String, String>) {
        // Builds the service and runs its onCreate before the message is delivered.
        val service = Robolectric.buildService(AppMessagingService::class.java).create().get()
        // Each pair becomes a string entry in the bundle the RemoteMessage wraps.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        // Runs anything the handler posted to the main thread, such as notification or speech
        // work.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Prefers the full-screen intent and falls back to the content intent; savedIntent is the
     * intent the PendingIntent wraps.
     */
    private fun Notification.opens(): Intent =
        shadowOf(fullScreenIntent ?: contentIntent).savedIntent

    @Test
    fun anOverspeedPushIsPostedAndSpokenAndLogoutStopsTheVoice() {
        PrefUtils.Companion.setVoiceNotiEnable(true)
        push("type" to "1", "vehicleNo" to "DL01AB1234", "overSpeed" to "82", "address" to "Okhla")
        // single also asserts that exactly one notification was posted.
        val posted = notifications.single()
        assertEquals("DL01AB1234", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(HomeActivity::class.java.name, posted.opens().component!!.className)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance() as TextToSpeech)
        // The spoken text is the vehicle number followed directly by the alert sentence, with no
        // separator.
        assertEquals("DL01AB1234Vehicle overspeeding at 82.", tts.lastSpokenText)

        // The logout broadcast carries the LOGOUT extra set to true.
        app.sendBroadcast(Intent("ACTION_LOGOUT").putExtra("LOGOUT", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tts.isStopped)

        // With notifications turned off a push shows nothing.
        PrefUtils.Companion.setNotificationEnable(false)
        push("type" to "1", "vehicleNo" to "DL01AB1234", "overSpeed" to "90")
        // The count stays at 1, so the second push posted nothing.
        assertEquals(1, notifications.size)
    }

    @Test
    fun alarmPushesOpenTheirAlarmScreensWhichStopOrAskWhereTheVehicleIs() {
        push("type" to "27", "vehicleNo" to "DL01AB1234")
        push("type" to "38", "vehicleNo" to "DL02GH3456")
        push("type" to "22", "vehicleNo" to "DL01CD5678")
        // Keyed by target class; each of the three pushes opens a different screen, so no entry
        // overwrites another.
        val opened = notifications.map { it.opens() }.associateBy { it.component!!.className }
        // getValue fails the test if any of the three screens has no notification.
        val screens = listOf(BtryDisconnectedVoilationActivity::class.java, PanicButtonViolationActivity::class.java,
            ParkingVoilationActivity::class.java).map { opened.getValue(it.name) }

        val battery = Robolectric.buildActivity(BtryDisconnectedVoilationActivity::class.java, screens[0]).setup().get()
        battery.binding.stopButton.performClick()
        // The stop button finishes the battery screen.
        assertTrue(battery.isFinishing)
        val panic = Robolectric.buildActivity(PanicButtonViolationActivity::class.java, screens[1]).setup().get()
        assertEquals("DL02GH3456", panic.binding.titleText.text.toString())
        panic.binding.stopButton.performClick()
        assertTrue(panic.isFinishing)

        // A second battery alarm, for another vehicle, opens that vehicle's alarm.
        push("type" to "27", "vehicleNo" to "DL02GH3456")
        // Both battery notifications are still posted, so the second push did not replace the
        // first.
        assertEquals(setOf("DL01AB1234", "DL02GH3456"), notifications.map { it.opens() }
            .filter { it.component!!.className == BtryDisconnectedVoilationActivity::class.java.name }
            .map { it.getStringExtra(Constants.vehicleNoKey) }.toSet())

        val parking = Robolectric.buildActivity(ParkingVoilationActivity::class.java, screens[2]).setup().get()
        parking.findViewById<android.view.View>(R.id.btn_view).performClick()
        // The view button's request result lands in the view model, polled until SUCCESS.
        waitFor { parking.viewModel.actionResult.value?.state == State.SUCCESS }
        assertEquals(State.SUCCESS, parking.viewModel.actionResult.value?.state)
        // The started activity is read from the application, not from the parking screen.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
        // HomeActivity is taken through its full lifecycle and destroyed so its work does not
        // continue into later tests.
        Robolectric.buildActivity(HomeActivity::class.java, next).setup().pause().stop().destroy()
    }

    @Test
    fun theActionSheetsNotificationsListTheVehiclesAlerts() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup()
        // single fails unless home holds exactly one vehicle list fragment.
        val list = home.get().supportFragmentManager.fragments.filterIsInstance<VehicleHomeFragment>().single()
        // Re-queries the adapter on each call, so it sees vehicles that load after home starts.
        val vehicle = { list.vehicleListAdapter.getVisibleVehicles().firstOrNull { it.vehicleNo == "DL01AB1234" } }
        waitFor { vehicle() != null }
        // Earlier starts are cleared so the next started activity is the one the menu launches.
        shadowOf(app).clearNextStartedActivities()
        list.onVehicleRefreshed(vehicle()) // a tap on the row opens its action sheet
        // Stands for a tap on the sheet's notifications entry.
        list.onMenuItemClicked(MenuItem(6, R.drawable.notification_sidebar, null))
        val intent = shadowOf(app).nextStartedActivity
        // Home is torn down before the notifications screen is built.
        home.pause().stop().destroy()

        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().get()
        val alerts = activity.findViewById<ListView>(R.id.notifications_list)
        // The history loads from the server, so the test polls until the list has rows.
        waitFor { (alerts.adapter?.count ?: 0) > 0 }
        val shown = (0 until alerts.adapter.count).map { alerts.adapter.getItem(it) as NotificationResponse }
        // Every row belongs to the chosen vehicle.
        assertEquals(setOf("DL01AB1234"), shown.map { it.vehicleNo }.toSet())
        assertTrue(shown.any { it.message == "Main battery disconnected" })
        // A phone without a maps app gets the code's own answer for a tap on a located alert.
        alerts.performItemClick(null, 0, 0)
        assertEquals(app.getString(R.string.Google_Maps_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeShowsEachAnnouncementInTurnAndRemembersOnesNotToShowAgain() {
        PrefUtils.Companion.setRole("TRANSPORTER")
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup()
        val dialog = { home.get().supportFragmentManager.findFragmentByTag("announcement dialog") as DialogFragment? }
        // With no dialog, the safe-call chain's null text becomes the string "null", so the
        // polling below simply keeps waiting.
        val title = { dialog()?.view?.findViewById<TextView>(R.id.tv_announcement_title)?.text.toString() }
        waitFor { title() == "Scheduled maintenance" }
        // Ticking the box stores this announcement's id at once, before the dialog is closed.
        dialog()!!.requireView().findViewById<CheckBox>(R.id.chbox_dont_show_again).performClick()
        assertEquals(setOf("801"), PrefUtils.Companion.getAnnouncementsIds())
        // Closing the first announcement brings up the next one.
        dialog()!!.requireView().findViewById<View>(R.id.btn_announce_close).performClick()
        waitFor { title() == "Payment due" }
        assertEquals("Payment due", title())
        // Home is torn down so its work stops before the next test.
        home.pause().stop().destroy()
    }
}
