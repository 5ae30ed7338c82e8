/*
 * Signs a technician in with a direct repository call, then stores the token, the TECHNICIAN role
 * and the logged-in flag. It then builds the home activity and checks its DashboardFragment. The
 * vehicle list fills asynchronously, so the test drains the main looper and sleeps in a loop until
 * the adapter has rows. It then checks that the total tile shows the same number as the list.
 */
package com.renlavel.gps.tracker.technician

import android.os.Looper
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import app.dialog.DashboardFragment
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** A technician's home is the dashboard whose tiles count the vehicles the server answers. */
@RunWith(RobolectricTestRunner::class)
class TechnicianDashboardTest {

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
    fun theTilesCountTheTechniciansVehicles() {
        // Robolectric starts no manifest providers, so Picasso's provider is set up by hand before
        // the activity exists.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        PrefUtils(RuntimeEnvironment.getApplication())
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "tech1"; password = "Tech@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        // Stored before the activity is created, so its startup already sees the technician role.
        PrefUtils.Companion.setRole("TECHNICIAN")
        PrefUtils.Companion.setLogin(true)

        val activity = Robolectric.buildActivity(TBHomeActivity::class.java).setup().get()
        // single() fails unless exactly one DashboardFragment is attached.
        val dashboard = activity.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        // Allows up to 600 rounds of an idle plus a 100 ms sleep, about a minute. The loop ends
        // early once a row exists; if none ever does, adapter!! or the assertTrue below fails.
        var tries = 0
        while (tries++ < 600 && (dashboard.binding.rvVehicleList.adapter?.itemCount ?: 0) == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val shown = dashboard.binding.rvVehicleList.adapter!!.itemCount
        assertTrue(shown > 0)
        assertEquals(shown.toString(), dashboard.binding.tvTotal.text.toString())
    }
}
