/*
 * Signs in as a transporter straight through the repository, storing the token and the logged-in
 * flag, and then opens the group km summary, presses its today action and waits for the horizontal
 * bar chart to gain entries. The stub server is started once for the class, and its address is
 * published as a system property before the test runs.
 */
package com.renlavel.gps.tracker.lannoLix

import android.os.Looper
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import co.tbtrack.gps.R
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate

/** The group km summary draws its bar chart from the distance report the server answers. */
@RunWith(RobolectricTestRunner::class)
class GroupSummaryChartTest {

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

    @Suppress("UNCHECKED_CAST")
    @Test
    fun todaysDistancesFillTheChart() {
        PrefUtils(RuntimeEnvironment.getApplication())
        // Sign-in goes through the API rather than the login screen; body()!!.data!! fails the
        // test at once if the server refuses the credentials.
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "transporter1"; password = "Trans@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)

        val activity = Robolectric.buildActivity(GroupSummaryKMActivity::class.java).setup().get()
        // The today action starts the load whose result the chart draws; before it the chart may
        // have no data at all.
        activity.findViewById<android.view.View>(R.id.group_summary_action_today).performClick()
        val chart = activity.findViewById<HorizontalBarChart>(R.id.hzntl_bar_chart_view)
        // Polls up to 600 times, 100 ms apart, which comes to about a minute, and runs the main
        // looper each time so that posted UI work such as the chart update gets done.
        // return@repeat only ends the current round: once entries appear, each remaining round
        // idles the looper and returns without sleeping.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((chart.data?.entryCount ?: 0) > 0) return@repeat
            Thread.sleep(100)
        }
        // Checked again after the loop, since the loop itself never fails; it fails here if no
        // entries arrived in time.
        assertTrue((chart.data?.entryCount ?: 0) > 0)
    }
}
