/*
 * Drives `TBHomeActivity` against a `StubServer` started once for the class. `home` signs in
 * through the real login screen, grants authorities, sets the default screen and waits for the
 * vehicle list. `opened` runs one action and reports what it produced: the started activity's
 * simple name, else the tag of a newly added fragment, else the latest toast text. `drawerItems`
 * and `vehicleActions` compare those results with expected maps. Every home is kept so it can be
 * stopped, because its vehicle list keeps refreshing, and Realm is wiped around each test because
 * saved users persist between tests.
 */
package app.home

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.tracker.vehicles.VehicleMenuFragment
import co.tbtrack.gps.R
import com.google.android.material.navigation.NavigationView
import com.renlavel.gps.tracker.BaseApplication
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.dashboard.TBLoginActivity
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.PrefUtils
import io.realm.Realm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** Home of a user with every authority: each drawer item and each vehicle action opens its screen; saved users. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server for every test in the class; its URL is published before any screen is
            // built.
            server = StubServer.start(0)
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val homes = mutableListOf<ActivityController<TBHomeActivity>>()

    /** The saved users (at most 5, a sixth asks first) live in Realm, which outlasts a test here. */
    @Before
    fun forgetSavedUsers() {
        // Deletes the whole Realm of the app's configuration, which removes the saved users left
        // by earlier tests.
        Realm.deleteRealm(BaseApplication.companion.realm)
    }

    /** Stops the homes, whose vehicle list refreshes on a timer until then. */
    @After
    fun stopHomes() {
        homes.forEach { it.pause().stop().destroy() }
        // Wipes the saved users again, so a later test class does not inherit them.
        forgetSavedUsers()
    }

    /** Signs in through the login screen, grants every authority but the _NO_ ones and opens home with its vehicles. */
    private fun home(username: String, password: String, vehicles: Int): TBHomeActivity {
        // The previous home goes first: its refresh, once the token is cleared, would answer 401 and log this sign-in out.
        homes.onEach { it.pause().stop().destroy() }.clear()
        // Drops the previous user's preferences so this sign-in starts from nothing.
        PrefUtils.clearAll()
        // Without this, `waitFor` could see an activity started before this login.
        shadowOf(app).clearNextStartedActivities()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val login = Robolectric.buildActivity(TBLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_username).setText(username)
        login.findViewById<EditText>(R.id.et_login_password).setText(password)
        // Sign-in runs asynchronously; the wait below ends once the login screen has started its
        // next activity.
        login.findViewById<View>(R.id.btn_login).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Grants every authority name except those ending in `NO_ACCESS` and `ROLE_SCHOOLUSER`.
        PrefUtils.setAuthorities(Authorities.values().map { it.name }
            .filter { !it.endsWith("NO_ACCESS") && it != Authorities.ROLE_SCHOOLUSER.name }.toSet())
        // "Vehicle list" as the default screen keeps home, whose content is the vehicle list
        PrefUtils.setDefaultActivityValue("vehicleList")
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // The controller is added before `setup()`, so it is still torn down if setup or the wait
        // below fails.
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).also { homes.add(it) }.setup().get()
        // Polls until the home fragment exists and its adapter holds the expected count. For
        // example, `client1` needs 7 rows.
        waitFor { fragment(home)?.let { it.vehicleListAdapter.itemCount == vehicles } == true }
        // The username is the assertion message, so a failure names the account.
        assertEquals(username, vehicles, fragment(home)!!.vehicleListAdapter.itemCount)
        return home
    }

    /**
     * Null until the fragment has been added, which the `waitFor` above tolerates.
     */
    private fun fragment(home: TBHomeActivity) = home.supportFragmentManager.findFragmentByTag("home_fragment") as VehicleMenuFragment?

    /** What an action opened: the activity started, else the dialog added, else the toast shown. */
    private fun opened(home: TBHomeActivity, action: () -> Unit): String? {
        shadowOf(app).clearNextStartedActivities()
        ShadowToast.reset()
        // Snapshots the current fragments, so only a fragment added by the action counts as
        // opened.
        val before = home.supportFragmentManager.fragments.toSet()
        action()
        // Runs the work the action posted to the main thread before anything is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        // A started activity takes precedence. Otherwise the first new fragment's tag is returned,
        // as with `report filter Dialog`, and otherwise the latest toast text, or null if nothing
        // happened.
        val started = shadowOf(app).nextStartedActivity ?: return (home.supportFragmentManager.fragments - before)
            .firstOrNull()?.tag ?: ShadowToast.getTextOfLatestToast()
        // The intent must resolve to a declared activity, or the navigation would fail on a
        // device. The message is the intent.
        assertNotNull(started.toString(), app.packageManager.resolveActivity(started, 0))
        // For example, an intent for `...route.RouteActivity` yields `RouteActivity`.
        return started.component!!.className.substringAfterLast('.')
    }

    private fun drawerItems(home: TBHomeActivity, expected: Map<Int, String>) {
        val menu = home.findViewById<NavigationView>(R.id.nav_view_left).menu
        for ((id, screen) in expected) {
            // The resource entry name of the item is the assertion message.
            assertEquals(app.resources.getResourceEntryName(id), screen, opened(home) { menu.performIdentifierAction(id, 0) })
        }
    }

    /** Taps the vehicle's row and each action of its sheet. */
    private fun vehicleActions(home: TBHomeActivity, vehicleNo: String, expected: Map<Int, String>) {
        val fragment = fragment(home)!!
        // A tall layout, 1000 wide by 100000 high, makes every vehicle row a child, so the row can
        // be found by its tag.
        fragment.recyclerView.run { measure(0, 0); layout(0, 0, 1000, 100000) }
        // Each row's container carries its `VehicleData` as a tag, which is matched by vehicle
        // number.
        val row = fragment.recyclerView.children.map { it.findViewById<View>(R.id.item_container) }
            .first { (it.tag as VehicleData).vehicleNo == vehicleNo }
        row.performClick()
        val sheet = fragment.bottomSheet!!.findViewById<RecyclerView>(R.id.bottomsheet_recyclerView)!!
        // The sheet is laid out so that a view holder exists for every position clicked below.
        sheet.measure(0, 0); sheet.layout(0, 0, 1000, 5000)
        val items = fragment.buildMenuItems()
        // The action ids must equal the expected keys exactly, so an extra or missing action fails
        // here.
        assertEquals(vehicleNo, expected.keys, items.map { it.id }.toSet())
        items.forEachIndexed { i, item ->
            val opens = opened(home) { sheet.findViewHolderForAdapterPosition(i)!!.itemView.performClick() }
            assertEquals("$vehicleNo ${item.title}", expected[item.id], opens)
        }
    }

    @Test
    fun eachDrawerItemAndVehicleActionOpensItsScreen() {
        val client = home("client1", "Client@123", 7)
        val webPage = "WebViewActivity"
        drawerItems(client, mapOf(
            R.id.nav_live to "LiveMapActivity", R.id.nav_analytics_dashboard to "AnalyticsDashboardActivity",
            R.id.nav_fuel_summary to "FuelSummaryActivity", R.id.nav_driver_list to "DriverListActivity",
            R.id.nav_geofence to "GeofenceNameListActivity", R.id.nav_jobSheet to "TechnicianJobSheetActivity",
            R.id.nav_new_vehicles to "NewVehicleActivity", R.id.nav_add_sim_device to "SimDetailAddActivity",
            R.id.nav_subscription_due_date to "SubscriptionActivity", R.id.nav_sim_tracking_report to "SimTrackingReportActivity",
            R.id.vehicle_log_report to "VehicleLogReportActivity", R.id.subscription_expired_report to "SubscriptionExpiredReport",
            R.id.subscription_changed_report to "SubscriptionChangedReport",
            R.id.distance_summary_report to app.getString(R.string.Please_login_with_transporter),
            R.id.travel_summary_report to app.getString(R.string.Please_login_with_transporter),
            R.id.coin_expiry_report to "ExpiringCoinReportActivity", R.id.coin_distribution_report to "CoinDistributionReportActivity",
            R.id.coin_attachment_report to "CoinAttachmentReportActivity", R.id.nav_sensor_report to "SensorReportActivity",
            R.id.nav_check_fuel_price to "FuelPriceActivity", R.id.check_RC to webPage, R.id.check_license to webPage,
            R.id.privacy_policy_menu to webPage, R.id.nav_raise_ticket to "RaisedAnsweredTicketsActivity",
            R.id.nav_ans_ticket to "RaisedAnsweredTicketsActivity", R.id.nav_enquiry to "enquiry",
            R.id.nav_settings to "SettingsActivity", R.id.contact_us_menu to "ContactUsActivity"))
        // Action id to expected outcome. Ids 4, 8, 11, 13, 14 and 15 are absent, so this vehicle
        // must not offer them.
        val actions = mapOf(1 to "LiveMapActivity", 2 to "RouteActivity", 3 to "report filter Dialog",
            5 to "fragment_time_to_live", 6 to "NotificationsActivity", 7 to "MaintenanceAlertActivity",
            9 to "parkingFragment", 10 to "nearByFragment", 12 to "VaultActivity", 16 to "AnalyticsDashboardActivity", 17 to "CanDataActivity",
            18 to "Google Maps is not installed", 19 to "LockActivity")
        vehicleActions(client, "DL01AB1234", actions)
        // a Howen device with a T9-4G dash cam: each dash cam's live stream opens as a web page
        vehicleActions(client, "HR55VD4321", actions - 19 + (11 to webPage) + (13 to webPage))

        // a transporter's summaries and the vehicle's drivers, which a client doesn't get
        val transporter = home("transporter1", "Trans@123", 6)
        // For a transporter, the two summaries open activities, where a client was shown a toast.
        drawerItems(transporter, mapOf(R.id.distance_summary_report to "GroupSummaryKMActivity",
            R.id.travel_summary_report to "TravelSummaryActivity"))
        // Without action 19, plus action 14, which opens the `vehicle driver` fragment.
        vehicleActions(transporter, "DL01CD5678", actions - 19 + (14 to "vehicle driver"))
    }

    /** Opens the drawer header's saved users and taps one of them, or "add user" for null. */
    private fun changeUser(home: TBHomeActivity, username: String?) {
        // The header button adds the `users` dialog; idling the looper lets it attach before it is
        // looked up.
        home.findViewById<View>(R.id.btn_change_user).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val users = (home.supportFragmentManager.findFragmentByTag("users") as DialogFragment).requireView()
        // A null username means tapping `add user` instead of a saved user.
        if (username == null) return users.findViewById<View>(R.id.btn_add_user).let { it.performClick(); Unit }
        val list = users.findViewById<RecyclerView>(R.id.users_recycler_view)
        // Laid out so that the saved users' rows exist as children to search.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.children.first { it.findViewById<TextView>(R.id.tv_user_name).text == username }.performClick()
    }

    @Test
    fun aSavedUserIsSwitchedToAndAddingAUserReturnsToLogin() {
        // Signing in as the transporter first leaves that user among the saved users for the
        // switch below.
        home("transporter1", "Trans@123", 6)
        val home = home("client1", "Client@123", 7)
        shadowOf(app).clearNextStartedActivities()
        changeUser(home, "transporter1")
        // Waits for both the changed user name and the started activity, since the switch finishes
        // asynchronously.
        waitFor { PrefUtils.userName == "transporter1" && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("TRANSPORTER", PrefUtils.role)
        // Switching leads to `TBLoginActivity`, while the next assertion shows the session is
        // still logged in.
        assertEquals(TBLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(PrefUtils.isLogin())

        changeUser(home, null)
        // Adding a user ends the session, unlike switching users.
        waitFor { !PrefUtils.isLogin() }
        assertFalse(PrefUtils.isLogin())
        assertEquals(TBLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
