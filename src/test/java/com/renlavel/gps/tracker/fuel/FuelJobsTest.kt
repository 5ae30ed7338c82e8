/*
 * Runs the fuel reports against one stub server for the class, each opened with the intent its
 * caller builds, from either the vehicle's report list or an item in the home screen's drawer. The
 * server is seeded one day behind the current time in the Asia/Kolkata zone and then its clock is
 * set to now, so the seeded track lies wholly in the past. The date dialogs are set to that whole
 * day before each report loads. Before each test, signIn stores a token for the seed's transporter
 * and a fixed device id.
 */
package com.renlavel.gps.tracker.fuel

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import app.screens.ReportsFragment
import co.tbtrack.gps.R
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.navigation.NavigationView
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.fuelsummary.DayWiseFuelSummaryReportActivity
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.report.FillAndEjectReportActivity
import com.renlavel.gps.tracker.report.FuelConsumedReportActivity
import com.renlavel.gps.tracker.util.PrefUtils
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
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** The fuel jobs, each opened with the intent its caller builds, answered by the stub server for V1001 (fuel sensor). */
@RunWith(RobolectricTestRunner::class)
class FuelJobsTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    /**
     * Static so that one server, started before any test and stopped after all of them, serves the
     * class.
     */
    companion object {
        private lateinit var server: StubServer
        // The zone that fixes the seed's day; todaysReport uses it too, so the dialog's date
        // matches the seed.
        private val ZONE = ZoneId.of("Asia/Kolkata")

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The seed's today is the seed zone's yesterday, so that all of its track lies in the past at any hour.
            System.setProperty("stubserver.now", ZonedDateTime.now(ZONE).minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")))
            server = StubServer.start(0)
            // Cleared once the server has started, so only this start reads it.
            System.clearProperty("stubserver.now")
            // Moves the running server's clock to the real instant, after its seed was placed one
            // day back.
            server.setNow(Instant.now())
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    @Before
    fun signIn() {
        // Signs in through the API rather than the login screen, storing the token, login flag and
        // authorities through PrefUtils.
        PrefUtils(app)
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "transporter1"; password = "Trans@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
        PrefUtils.Companion.setAuthorities(login.authorities)
        // Gives ANDROID_ID the same value in every test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }

    /** The intent the vehicle's report list builds for the row tapped. */
    private fun reportIntent(row: Int, ouid: String = "V1001", vehicleNo: String = "DL01AB1234"): Intent {
        // A bare AppCompatActivity hosts ReportsFragment, themed with the app's style before the
        // fragment's views inflate.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        // Only the vehicle number and id vary between callers; the other arguments stay the same.
        val reports = ReportsFragment.create(vehicleNo, "TRUCK", ouid, true, 0.0)
        reports.show(host.supportFragmentManager, "reports")
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking a report row starts the report activity; the recorded intent is returned
        // without starting it, for the test to build.
        reports.requireView().findViewById<View>(row).performClick()
        return shadowOf(app).nextStartedActivity
    }

    /** The intent the home drawer item starts. */
    private fun drawerIntent(item: Int): Intent {
        // Registers Picasso's provider under the authority given here before the home screen is
        // built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup()
        // Drops intents the home screen started while setting up, so the next one read is the
        // drawer item's.
        shadowOf(app).clearNextStartedActivities()
        // performIdentifierAction runs the drawer item's handler as a tap would.
        home.get().findViewById<NavigationView>(R.id.nav_view_left).menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
        home.pause().stop().destroy() // its vehicle polling stops with it
        return shadowOf(app).nextStartedActivity
    }

    /** Sets the date dialog the report opened to the whole of the seed's today (the phone's yesterday), presses OK and returns the report. */
    private fun <T : AppCompatActivity> todaysReport(activity: T, tag: String, ok: Int): T {
        // Lets the report show its date dialog, which is then found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        val day = LocalDate.now(ZONE).minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // Sets whichever date fields this dialog has; ?. skips ids its layout lacks, since the
        // dialogs use either the filter_date_* fields or tv_from and tv_to.
        listOf(R.id.filter_date_from_date, R.id.tv_from, R.id.filter_date_to_date, R.id.tv_to).forEach { dialog.findViewById<TextView>(it)?.text = day }
        // 00:00 to 23:59 covers the whole of the seeded day.
        dialog.findViewById<TextView>(R.id.filter_date_from_time)?.text = "00:00"
        dialog.findViewById<TextView>(R.id.filter_date_to_time)?.text = "23:59"
        dialog.findViewById<View>(ok).performClick()
        return activity
    }

    @Test
    fun fuelChartDrawsTodaysFuelLevels() {
        val intent = reportIntent(R.id.tv_chart_report)
        // The chart row asks for fuel, not temperature; the default of true makes a missing extra
        // fail the check.
        assertEquals(false, intent.getBooleanExtra("isTemp", true))
        val screen = Robolectric.buildActivity(FuelChartReportActivity::class.java, intent).setup()
        val chart = todaysReport(screen.get(), "date range filter view", R.id.filter_report_ok).findViewById<LineChart>(R.id.line_chart)
        // The data arrives asynchronously, so the chart's entry count is polled.
        waitFor { (chart.data?.entryCount ?: 0) > 0 }
        assertTrue((chart.data?.entryCount ?: 0) > 0)
        // Rotating recreates the screen, which shows the kept result again before its new menu exists.
        screen.recreate()
        assertTrue((screen.get().findViewById<LineChart>(R.id.line_chart).data?.entryCount ?: 0) > 0)
    }

    @Test
    fun aVehicleWithoutAFuelSensorGetsNoDataFound() {
        // Resets toasts so the wait below sees only the toast this report shows.
        ShadowToast.reset()
        // V1002, shown as DL01CD5678, has no fuel sensor, so its chart report ends with the
        // No_data_found toast.
        todaysReport(Robolectric.buildActivity(FuelChartReportActivity::class.java, reportIntent(R.id.tv_chart_report, "V1002", "DL01CD5678")).setup().get(),
            "date range filter view", R.id.filter_report_ok)
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.No_data_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fleetFuelSummaryListsFuelVehiclesAndOpensTheirDays() {
        val intent = drawerIntent(R.id.nav_fuel_summary)
        val summary = todaysReport(Robolectric.buildActivity(FuelSummaryActivity::class.java, intent).setup().get(),
            "date range filter view", R.id.filter_report_ok)
        val list = summary.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Only the one vehicle with a fuel sensor is listed, and its row opens a day-wise report
        // holding one day.
        assertEquals(1, list.adapter!!.itemCount)
        // Lays the list out so its first row exists to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        val days = Robolectric.buildActivity(DayWiseFuelSummaryReportActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(1, days.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun fillAndEjectListsTodaysFillAndConsumedListsTheDay() {
        val fills = todaysReport(Robolectric.buildActivity(FillAndEjectReportActivity::class.java, reportIntent(R.id.tv_fill_eject_report)).setup().get(),
            "date range filter view", R.id.submit)
        // fuelFillList fills once the server answers: a single fill of about 120 (within 0.5), and
        // the table is shown once there is data.
        waitFor { fills.fuelFillList.isNotEmpty() }
        assertEquals("Fuel Fill", fills.fuelFillList.single().reportType)
        assertEquals(120.0, fills.fuelFillList.single().fuelQuntity, 0.5)
        assertTrue(fills.findViewById<View>(R.id.table_view).isShown)

        val consumed = todaysReport(Robolectric.buildActivity(FuelConsumedReportActivity::class.java, reportIntent(R.id.tv_fuel_consumed_report)).setup().get(),
            "date range filter view", R.id.filter_report_ok)
        waitFor { consumed.reportItems.isNotEmpty() }
        // The consumption report counts one fill for the day, matching the single fill above.
        assertEquals(1, consumed.reportItems.single().fuelFillCount)
    }

    @Test
    fun fuelPriceShowsTheChosenCitysPrices() {
        val activity = Robolectric.buildActivity(FuelPriceActivity::class.java, drawerIntent(R.id.nav_check_fuel_price)).setup().get()
        // The drawer item opens the price screen, whose city fragment holds both the spinner and
        // the price list.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<app.fuel.ui.CityFuelPriceFragment>().single()
        val spinner = fragment.binding.citySpinner
        val list = fragment.binding.cityRecyclerView
        // Lays the list out and reads the first row's petrol price; with no row or view the text
        // is null, which toString turns into "null", so the wait keeps polling.
        val petrol = { list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            list.getChildAt(0)?.findViewById<android.widget.TextView>(R.id.tv_petrol_price_value)?.text.toString() }
        // The spinner is laid out so it reports a selection; the default city Delhi shows 94.77
        // for petrol.
        spinner.measure(0, 0); spinner.layout(0, 0, 500, 100)
        waitFor { petrol() == "94.77" }
        assertEquals("Delhi", spinner.selectedItem)
        // Turned on before setSelection so that Robolectric passes the spinner's new selection on
        // to its listener, and the wait below can see Pune's 104.50.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // The index is looked up in the cities array, so the test doesn't depend on where Pune
        // sits in it.
        spinner.setSelection(app.resources.getStringArray(R.array.cities).indexOf("Pune"))
        spinner.measure(0, 0); spinner.layout(0, 0, 500, 100)
        waitFor { petrol() == "104.50" }
        assertEquals("104.50", petrol())
    }
}
