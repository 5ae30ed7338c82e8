/*
 * Drives the geofence list and editor screens against a stub server that is started once for the
 * class, and checks each result twice: through the toast the screen shows and through the geofence
 * list read back from the server. Every test first calls signIn, which stores a token, the
 * authorities and the logged-in flag in PrefUtils and grants fine location, so the activities
 * built afterwards act for a signed-in client. The save helper clears the toast record, clicks the
 * save menu item and waits for a new toast, so it returns only the message from that save.
 * serverNames uses the repository that signIn sets, so it can only run after signIn.
 */
package com.renlavel.gps.tracker.geofence

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import co.tbtrack.gps.R
import com.google.android.gms.maps.model.LatLng
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.Constants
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
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** A client lists geofences from the drawer's screen, edits one from its row, and draws and saves a new circle. */
@RunWith(RobolectricTestRunner::class)
class GeofenceTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server address is published before any test runs, so every client the tests
            // create afterwards can find this server under the property.
            server = StubServer.start(0)
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A getter, so each use returns the current test's application instead of one captured when
     * the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var repository: ApiRepository

    @Suppress("UNCHECKED_CAST")
    private fun signIn() {
        PrefUtils(app)
        // The repository's results are cast to concrete Response types without a check, hence the
        // suppression; body()!! and data!! make the test fail at once if sign-in is refused.
        repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "client1"; password = "Client@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setAuthorities(HashSet(login.authorities))
        PrefUtils.Companion.setLogin(true)
        // Granted on the application's shadow, so a location-permission check in the screens built
        // later finds the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Suppress("UNCHECKED_CAST")
    private fun serverNames(): List<String?> = runBlocking {
        (repository.getGeofenceList() as Response<ApiResponseModel<List<GeoDetailData>>>).body()!!.data!!
    }.map { it.name }

    private fun save(activity: GeofenceActivity): String? {
        // The reset comes first so that a toast left by an earlier save cannot satisfy the wait;
        // the text returned is then the newest toast after this click.
        ShadowToast.reset()
        shadowOf(activity).clickMenuItem(R.id.geofence_title_save_btn)
        waitFor { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theListShowsTheClientsGeofencesAndARowEditsOne() {
        signIn()
        val list = Robolectric.buildActivity(GeofenceNameListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.geofence_list_recycler_view)
        // The adapter fills only after its fetch, so the test waits for at least one item before
        // comparing the count with the server's.
        waitFor { (recycler.adapter?.itemCount ?: 0) > 0 }
        assertEquals(serverNames().size, recycler.adapter!!.itemCount)
        // Measuring and laying out in a 1000 by 2000 box creates the row views; without it
        // position 0 has no view holder to click.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The row's click starts the editor, and its intent is taken from the application's queue
        // of started activities; it must carry isEdit set to true.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.getBooleanExtra("isEdit", false))

        // The editor is built from that same intent, so it opens on the tapped geofence in edit
        // mode.
        val editor = Robolectric.buildActivity(GeofenceActivity::class.java, intent).setup().get()
        editor.findViewById<EditText>(R.id.et_geofence_name).setText("Renamed Fence")
        assertEquals("Updated Successfully", save(editor))
        assertTrue(serverNames().contains("Renamed Fence"))
    }

    @Test
    fun aNewCircleNeedsANameAndACentreThenIsSaved() {
        signIn()
        val activity = Robolectric.buildActivity(GeofenceActivity::class.java, Intent(app, GeofenceActivity::class.java))
            .setup().get()
        // The checks run in order: an empty form must answer with the enter-name message.
        assertEquals(app.getString(R.string.enter_geofence_name), save(activity))
        activity.findViewById<EditText>(R.id.et_geofence_name).setText("Yard Gate")
        // With a name but no circle drawn, the save must answer with the draw-circle message
        // instead.
        assertEquals(app.getString(R.string.draw_circle), save(activity))

        // A map click at 28.61, 77.21 gives the circle its centre; only after it does the save
        // succeed and the name appear on the server.
        activity.getMap()!!.performMapClick(LatLng(28.61, 77.21))
        assertEquals("Save Successfully", save(activity))
        assertTrue(serverNames().contains("Yard Gate"))
    }

    @Test
    fun aPoiIsPlacedAtTheVehiclesPositionAndSaved() {
        signIn()
        // In poi mode the extras carry the vehicle's position, 28.62 and 77.22, and its id V1001;
        // no map click is made, so the saved point must come from these extras.
        val intent = Intent(app, GeofenceActivity::class.java).putExtra(Constants.instance.geofenceUserKey, "poi")
            .putExtra(Constants.instance.latitudeKey, 28.62).putExtra(Constants.instance.longitudeKey, 77.22)
            .putExtra(Constants.vehicleIdKey, "V1001")
        val activity = Robolectric.buildActivity(GeofenceActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_geofence_name).setText("Parking Spot")
        assertEquals("Save Successfully", save(activity))
        // The entry is found by name, and first throws if the save did not reach the server; its
        // first point must then hold latitude 28.62 within 1e-9.
        val poi = runBlocking {
            @Suppress("UNCHECKED_CAST")
            (repository.getGeofenceList() as Response<ApiResponseModel<List<GeoDetailData>>>).body()!!.data!!
        }.first { it.name == "Parking Spot" }
        assertEquals(true, poi.isPoi)
        assertEquals(28.62, poi.points!![0].lat!!, 1e-9)
    }
}
