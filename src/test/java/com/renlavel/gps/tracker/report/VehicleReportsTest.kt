/*
 * Checks what the report screens show when filled from a stub server started once for the class.
 * Tests sign in with the shared helper and open a screen either through home's vehicle row and its
 * action sheet or directly with open. They submit the filter with yesterday as the from date and
 * assert on text gathered from the visible view tree. The view helpers search the window's decor
 * view depth-first, so only views visible at that moment count. One test signs in again as a
 * transporter partway through, replacing what PrefUtils holds for the menu opened after it.
 */
package com.renlavel.gps.tracker.report

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.screens.ReportsFragment
import co.tbtrack.gps.R
import com.google.android.material.navigation.NavigationView
import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity
import com.renlavel.gps.tracker.candata.CanDataActivity
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity
import com.renlavel.gps.tracker.util.Constants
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.daysAgo
import testsupport.waitFor

/** The report menu from a vehicle's action sheet, and each per-vehicle report filtered and filled from the server. */
@RunWith(RobolectricTestRunner::class)
class VehicleReportsTest {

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

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun deviceId() {
        // Every test starts with the same fixed ANDROID_ID in the secure settings.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }

    /**
     * Collects the text of visible, non-blank TextViews depth-first into one list that is passed
     * down the recursion.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.isShown && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Joined with " | ", so a contains check can also match across two adjacent views.
     */
    private fun screen(a: Activity) = texts(a.window.decorView).joinToString(" | ")

    /** Waits until the screen shows the text, then says whether it does. */
    private fun shows(a: Activity, text: String): Boolean {
        waitFor { screen(a).contains(text) }
        // The text is checked again after waiting, so the caller gets a Boolean whether or not the
        // wait succeeded.
        return screen(a).contains(text)
    }

    /**
     * The whole screen text becomes the failure message.
     */
    private fun assertShows(a: Activity, text: String) = shows(a, text).let { assertTrue(screen(a), it) }

    private fun list(v: View): com.renlavel.gps.tracker.view.EmptyRecyclerView? =
        v as? com.renlavel.gps.tracker.view.EmptyRecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    private fun tapText(root: View, text: String) {
        // Throws if no visible view shows exactly this text.
        var v: View = findText(root, text)!!
        // Climbs to the nearest clickable ancestor, since a label inside a row is often not
        // clickable; if none is, the topmost View ancestor is clicked.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun findText(v: View, text: String): View? {
        // A view that is not VISIBLE cuts off its whole subtree, and the text must match exactly,
        // not merely be contained.
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Throws if no DialogFragment is currently added.
     */
    private fun dialog(a: FragmentActivity): DialogFragment = all(a.supportFragmentManager).filterIsInstance<DialogFragment>().last { it.isAdded }

    /** Sets the filter's from date to yesterday and submits it with its own button. */
    private fun submit(a: FragmentActivity, ok: Int) {
        // Unlike the exports test's submit, there is no idle first, so the dialog must already be
        // added when this is called.
        val d = dialog(a).requireView()
        listOf(R.id.filter_date_from_date, R.id.tv_from).forEach { d.findViewById<TextView>(it)?.text = daysAgo(1) }
        d.findViewById<View>(ok).performClick()
    }

    /** Home for the signed-in user, with the action sheet of the vehicle opened from its row. */
    private fun sheetOf(vehicleNo: String): Pair<TBHomeActivity, View> {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup().get()
        // Elvis binds tighter than '>', so a missing adapter counts as zero items.
        waitFor { list(home.window.decorView)?.adapter?.itemCount ?: 0 > 0 }
        val rows = list(home.window.decorView)!!
        // The vehicle's row may be off screen, so each position is scrolled to in turn until a
        // visible view shows the number; tapText fails if it never shows.
        for (i in 0 until rows.adapter!!.itemCount) {
            if (findText(home.window.decorView, vehicleNo) != null) break
            rows.scrollToPosition(i)
            waitFor { true }
        }
        tapText(home.window.decorView, vehicleNo)
        // The action sheet is the shown dialog whose window holds the Reports label, and the last
        // such dialog is returned together with home.
        waitFor { ShadowDialog.getShownDialogs().any { findText(it.window!!.decorView, app.getString(R.string.reports)) != null } }
        return home to ShadowDialog.getShownDialogs().map { it.window!!.decorView }.last { findText(it, app.getString(R.string.reports)) != null }
    }

    @Test
    fun theActionSheetOpensTheReportMenuWhichStartsTheReportForItsVehicleAndHidesWhatTheUserMayNotSee() {
        signIn()
        val (home, sheet) = sheetOf("DL01AB1234")
        tapText(sheet, app.getString(R.string.reports))
        waitFor { all(home.supportFragmentManager).any { it is ReportsFragment && it.view != null } }
        val menu = all(home.supportFragmentManager).first { it is ReportsFragment }.requireView()
        // a client sees the video reports but not the travel and km summaries
        assertTrue(menu.findViewById<View>(R.id.lnl_dms).isShown && menu.findViewById<View>(R.id.lnl_driving_behaviour).isShown)
        assertFalse(menu.findViewById<View>(R.id.lnl_for_travel_summary).isShown || menu.findViewById<View>(R.id.lnl_for_km_summary).isShown)
        menu.findViewById<View>(R.id.tv_Speed_vs_Distance_report).performClick()
        // The menu starts its activity through the application, so the intent is read from the
        // app's shadow and not from home's.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SpeedVsDistanceReportActivity::class.java.name, intent.component!!.className)
        assertEquals("DL01AB1234", intent.getStringExtra(Constants.vehicleNoKey))
        assertEquals("V1001", intent.getStringExtra(Constants.vehicleIdKey))

        // the speed bands of that vehicle fill the table and the pie
        val speed = Robolectric.buildActivity(SpeedVsDistanceReportActivity::class.java, intent).setup().get()
        submit(speed, R.id.filter_report_ok)
        // The pie only fills after the filter response arrives, so the test waits for entries
        // before checking them.
        val pie = speed.getChart()
        waitFor { (pie.data?.entryCount ?: 0) > 0 }
        assertTrue((pie.data?.entryCount ?: 0) > 0)
        assertShows(speed, "Total km")
        speed.findViewById<View>(R.id.report_fab_menu).performClick()
        waitFor { true }
        // The floating menu button must bring the filter dialog back.
        assertTrue(dialog(speed).isAdded)
        // the drawer's reports entry opens onto the vehicle log, a client's report
        val drawer = home.findViewById<NavigationView>(R.id.nav_view_left).menu
        drawer.performIdentifierAction(R.id.nav_reports, 0)
        // Only the visibility of the vehicle log item is asserted, nothing is opened.
        assertTrue(drawer.findItem(R.id.vehicle_log_report).isVisible)

        // a transporter's menu shows the km summary and hides the video reports
        signIn("transporter1", "Trans@123")
        // The menu is built directly with this vehicle's number and id after the new sign-in, so
        // it reads the transporter's stored role.
        ReportsFragment.create("DL01AB1234", null, "V1001", false, 0.0).show(home.supportFragmentManager, "transporter menu")
        waitFor { home.supportFragmentManager.findFragmentByTag("transporter menu")?.view != null }
        val menu2 = home.supportFragmentManager.findFragmentByTag("transporter menu")!!.requireView()
        assertTrue(menu2.findViewById<View>(R.id.lnl_for_km_summary).isShown)
        assertFalse(menu2.findViewById<View>(R.id.lnl_dms).isShown || menu2.findViewById<View>(R.id.lnl_adas).isShown)
        menu2.findViewById<View>(R.id.tv_km_summary_report).performClick()
        // The km summary entry must start the group km summary screen, again started through the
        // application.
        assertEquals(com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theStatusReportListsYesterdaysRunsWithTotalsAndItsFilterButtonOpensTheFilterAgain() {
        signIn()
        val status = open(StatusReportActivity::class.java, "DL01AB1234", "V1001")
        submit(status, R.id.filter_report_ok)
        assertShows(status, "Okhla Depot")
        // The total must follow "Total Distance:-" directly as digits and dots plus " km"; "Total
        // Distance:-12.5 km" matches.
        assertTrue(screen(status), Regex("Total Distance:-[0-9.]+ km").containsMatchIn(screen(status)))
        status.findViewById<View>(R.id.report_fab_menu).performClick()
        waitFor { all(status.supportFragmentManager).any { it is DialogFragment && it.isAdded } }
        assertTrue(dialog(status).isAdded)

        // cancelling the first filter leaves the screen
        val again = open(StatusReportActivity::class.java, "DL01AB1234", "V1001")
        // Cancelling the filter of a screen that has never loaded must finish it.
        dialog(again).requireView().findViewById<View>(R.id.filter_report_cancel).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun theVideoReportsShowTheVehiclesEvents() {
        signIn()
        val db = open(DrivingBehaviourActivity::class.java, "DL01CD5678", "V1002")
        // The harsh-braking box is toggled before submitting, and the listed event must still show
        // that kind.
        dialog(db).requireView().findViewById<View>(R.id.harsh_braking_check).performClick()
        submit(db, R.id.submit)
        assertShows(db, "HARSH_BRAKING")
        val dms = open(DMSReportActivity::class.java, "DL01AB1234", "V1001")
        submit(dms, R.id.submit)
        assertShows(dms, "DROWSINESS")
        // an event with no DMS type is still listed
        val untyped = open(DMSReportActivity::class.java, "DL01CD5678", "V1002")
        submit(untyped, R.id.submit)
        assertShows(untyped, "37")
        val adas = open(AdasReportActivity::class.java, "DL01AB1234", "V1001")
        submit(adas, R.id.submit)
        assertShows(adas, "FORWARD_COLLISION")
        // a kind the vehicle never raised gives the empty view
        val lanes = open(AdasReportActivity::class.java, "DL01AB1234", "V1001")
        dialog(lanes).requireView().findViewById<View>(R.id.cb_ldw_left).performClick()
        submit(lanes, R.id.submit)
        assertShows(lanes, "No records found")
        // Also checks that no event from the unfiltered query is left on screen.
        assertFalse(screen(lanes).contains("FORWARD_COLLISION"))
    }

    @Test
    fun theELockGeofenceAndDriverReportsShowTheirRows() {
        signIn()
        val lock = open(ELockReportActivity::class.java, "DL01AB1234", "V1001")
        submit(lock, R.id.filter_report_ok)
        assertShows(lock, "Night halt")
        assertFalse(screen(lock).contains("No records found"))
        val fence = open(GeofenceReportActivity::class.java, "DL01AB1234", "V1001")
        submit(fence, R.id.filter_report_ok)
        assertShows(fence, "Okhla Depot")
        val driver = open(DriverAssignmentReport::class.java, "DL01AB1234", "V1001")
        submit(driver, R.id.filter_report_ok)
        assertShows(driver, "Mohan")
    }

    /** A screen tall enough that the vehicle log's rows, below its toolbar and header, are laid out. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun theSensorVehicleLogAndSimReportsShowTheServersRows() {
        signIn()
        val sensor = open(SensorReportActivity::class.java, "DL02GH3456", "V1004")
        submit(sensor, R.id.filter_report_ok)
        assertShows(sensor, "PANIC")

        val log = Robolectric.buildActivity(VehicleLogReportActivity::class.java).setup().get()
        // The vehicle log takes no extras, and its first filter is submitted as it stands, without
        // a date.
        dialog(log).requireView().findViewById<View>(R.id.filter_report_ok).performClick()
        assertShows(log, "864000000001003")
        // a month without changes of the kind picked shows the empty view
        log.findViewById<View>(R.id.filter_button).performClick()
        waitFor { true }
        // The spinner is set by the enum constant's ordinal, so its entries must follow the enum's
        // order.
        dialog(log).requireView().findViewById<android.widget.Spinner>(R.id.vehicle_log_spnr_type).setSelection(com.renlavel.gps.tracker.enums.VehicleLogReport.timezone.ordinal)
        dialog(log).requireView().findViewById<View>(R.id.filter_report_ok).performClick()
        // Waits until the earlier row is gone before checking for the empty view.
        waitFor { !screen(log).contains("864000000001003") }
        assertTrue(screen(log), screen(log).contains("No records found") && !screen(log).contains("864000000001003"))

        val sim = Robolectric.buildActivity(SimTrackingReportActivity::class.java).setup().get()
        // The SIM report opens without extras or a filter and must list the vehicle straight away.
        assertShows(sim, "DL01CD5678")
    }

    @Test
    fun theActionSheetOpensTheVehiclesCanData() {
        signIn()
        val (_, sheet) = sheetOf("DL01AB1234")
        tapText(sheet, app.getString(R.string.can_data))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CanDataActivity::class.java.name, intent.component!!.className)
        val can = Robolectric.buildActivity(CanDataActivity::class.java, intent).setup().get()
        // The screen must show values from the server as soon as it opens, before any filtering.
        assertShows(can, "81")
        // the charging current row shows the charger's current, not a cell temperature
        can.filter("Charging_current")
        assertShows(can, "12.5")
    }
}
