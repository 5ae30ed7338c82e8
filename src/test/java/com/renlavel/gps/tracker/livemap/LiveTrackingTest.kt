/*
 * Drives the live map and the jobs on a vehicle's action sheet against a stub server. home signs
 * in through the repository rather than the login screen, stores the token, builds home and keeps
 * its controller in homeScreen; open pauses and stops that home before it builds the next screen,
 * so open can only run after home. sheetOf taps a vehicle's row on home and returns the item list
 * of its bottom sheet, pick taps an item by its label, and startedFrom clears the queue of started
 * activities, runs an action and returns the first intent that action starts. Toasts are checked
 * with toasted, which searches every toast shown.
 */
package com.renlavel.gps.tracker.livemap

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.push.AppMessagingService
import app.api.RetrofitClient
import app.api.TrackerApi
import co.tbtrack.gps.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity
import com.renlavel.gps.tracker.lock.LockActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.route.RouteActivity
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.daysAgo
import testsupport.waitFor

/** The live map, share, parking and panic jobs, reached from the home drawer and a vehicle's action sheet. */
@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest {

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

    @Suppress("UNCHECKED_CAST")
    private fun home(): TBHomeActivity {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        PrefUtils(app)
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "transporter1"; password = "Trans@123" }) as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
        // The controller is kept, not just the activity, so that open can drive home's lifecycle
        // later.
        homeScreen = Robolectric.buildActivity(TBHomeActivity::class.java).setup()
        return homeScreen.get()
    }

    /**
     * Set only by home; calling open before home throws because the property is still
     * uninitialized.
     */
    private lateinit var homeScreen: ActivityController<TBHomeActivity>

    /** Starts the screen the intent names; it covers home, which stops as on a phone. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        // Pause comes before stop, the order the activity lifecycle requires.
        homeScreen.pause().stop()
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Toasts are matched among all shown: a screen left running by an earlier test may toast too. */
    private fun toasted(text: String) = ShadowToast.showedToast(text)

    /** Taps the home list's row of the vehicle and returns its action sheet's items. */
    private fun sheetOf(home: TBHomeActivity, vehicleNo: String): RecyclerView {
        val list = home.findViewById<RecyclerView>(R.id.vehicle_recycler_view)
        // The list fills after its fetch, so the wait comes before layout.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Layout in a 1080 by 4000 box creates the row views; first throws if no laid-out row
        // shows the vehicle number.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(vehicleNo) }
        row.findViewById<View>(R.id.item_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list's reload may show its loading dialog after the sheet, so the sheet is looked up by its kind.
        val sheet = ShadowDialog.getShownDialogs().last { it is BottomSheetDialog && it.isShowing } as BottomSheetDialog
        val items = sheet.findViewById<RecyclerView>(R.id.bottomsheet_recyclerView)!!
        items.measure(0, 0); items.layout(0, 0, 1080, 1000)
        return items
    }

    /**
     * Returns each text separately, not joined together, so contains is an exact match on one
     * TextView: "Panic" matches only a view whose whole text is "Panic".
     */
    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun pick(items: RecyclerView, label: String) {
        (0 until items.childCount).map { items.getChildAt(it) }.first { texts(it).contains(label) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startedFrom(run: () -> Unit): Intent {
        // Clearing first stops an intent left by earlier steps from being returned; the wait only
        // peeks, so the intent is still there to be taken.
        shadowOf(app).clearNextStartedActivities()
        run()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun map(intent: Intent, done: (LiveMapActivity) -> Boolean): LiveMapActivity {
        // Opening stops home, and the wait ends once done holds for the new map.
        val map = open(LiveMapActivity::class.java, intent)
        waitFor { done(map) }
        return map
    }

    @Test
    fun theDrawerMapShowsEveryLocatedVehicleAndItsSettingsAndScaleWork() {
        val home = home()
        val intent = startedFrom { home.findViewById<NavigationView>(R.id.nav_view_left).menu.performIdentifierAction(R.id.nav_live, 0) }
        val map = map(intent) { it.googleMap!!.markers.isNotEmpty() }

        // The map's refresh interval must be 30000.
        assertEquals(30000, map.refreshInterval)
        // V1005 has never reported, so it is NEW and left off the map.
        assertEquals(listOf("DL01AB1234", "DL01CD5678", "HR26EF9012", "DL02GH3456", "HR55VD4321"), map.vehicleList!!.map { it.vehicleNo })
        // A vehicle's marker opens that vehicle's own live map.
        val tapped = startedFrom { map.googleMap!!.performMarkerClick(map.googleMap!!.markers.first()) }
        assertEquals(LiveMapActivity::class.java.name, tapped.component!!.className)
        // The marker's intent must carry the id of one of the listed vehicles.
        assertTrue(map.vehicleList!!.any { it.vehicleId == tapped.getStringExtra(Constants.vehicleIdKey) })
        map.findViewById<View>(R.id.iv_setting_view).performClick()
        map.binding.trafficSwitch.isChecked = true
        map.binding.ignitionSwitch.isChecked = true
        // After apply with these switches on, traffic must be shown and the map type must be
        // hybrid.
        map.findViewById<View>(R.id.btn_apply).performClick()
        assertTrue(map.googleMap!!.isTrafficEnabled)
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.googleMap!!.mapType)

        // The distance scale: two taps on the map draw a segment and sum its length in km.
        map.findViewById<View>(R.id.iv_setting_view).performClick()
        map.binding.alertsSwitch.isChecked = true
        map.findViewById<View>(R.id.btn_apply).performClick()
        // The two points are 0.01 degrees of latitude apart at the same longitude; one degree is
        // about 111.2 km, so the segment is about 1.11 km, matched within 0.01.
        map.googleMap!!.performMapClick(LatLng(28.60, 77.20))
        map.googleMap!!.performMapClick(LatLng(28.61, 77.20))
        assertEquals(1.11, map.lastDistance, 0.01)
    }

    @Test
    fun theSheetsLiveMapFollowsOneVehicleWithItsAddress() {
        val home = home()
        val intent = startedFrom { pick(sheetOf(home, "DL01AB1234"), "Live Map") }
        // A moving vehicle's address changes with each poll, and its text follows once the marker's animation ends.
        val map = map(intent) { m -> m.selectedVehicle?.address?.let { it.isNotEmpty() && m.binding.liveInfoContainer.tvLiveAddress.text.endsWith(it) } == true }

        assertEquals("V1001", map.selectedVehicle!!.vehicleId)
        assertTrue(map.binding.liveInfoContainer.tvLiveAddress.text.endsWith(map.selectedVehicle!!.address!!))
        // Some marker must sit at exactly the selected vehicle's latitude.
        assertTrue(map.googleMap!!.markers.any { it.position.latitude == map.selectedVehicle!!.lat })
    }

    @Test
    fun aShareLinkIsMadeForTheChosenDurationAndHandedToTheChooser() {
        val home = home()
        pick(sheetOf(home, "DL01CD5678"), "Share")
        val dialog = home.supportFragmentManager.findFragmentByTag("fragment_time_to_live") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.radio_one_hr).performClick()
        // The one-hour option is chosen before OK, and the intent OK starts is a chooser.
        val chooser = startedFrom { dialog.requireView().findViewById<View>(R.id.share_report_ok).performClick() }

        // The link is the text of the intent wrapped in the chooser.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("http://app.example/gps/public/share?encodedUrl="))
        // The part after encodedUrl= is Base64-decoded and must be exactly 32 lowercase hex
        // characters.
        val key = String(android.util.Base64.decode(text.substringAfter("encodedUrl="), android.util.Base64.DEFAULT))
        assertTrue(key, key.matches(Regex("[0-9a-f]{32}")))
    }

    @Test
    fun parkingAndPanicOffAreSentForTheVehicleAndItsStateReloads() {
        val home = home()
        pick(sheetOf(home, "DL01AB1234"), "Parking")
        val parking = home.supportFragmentManager.findFragmentByTag("parkingFragment") as DialogFragment
        (parking.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { toasted("PARKED") }
        assertTrue(toasted("PARKED"))

        // The seed's HR26EF9012 is in panic, so its sheet offers the panic-off command.
        pick(sheetOf(home, "HR26EF9012"), "Panic")
        val panic = home.supportFragmentManager.findFragmentByTag("panicFragment") as DialogFragment
        (panic.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { toasted("PANIC_OFF") }
        assertTrue(toasted("PANIC_OFF"))
        // sheetOf reopens the sheet on every poll, so the wait ends once the reloaded state no
        // longer offers the panic item.
        waitFor { !texts(sheetOf(home, "HR26EF9012")).contains("Panic") }
        assertFalse(texts(sheetOf(home, "HR26EF9012")).contains("Panic"))
    }

    @Test
    fun theSheetsHistoryDrawsTheDaysRouteAndTripsPlaysAndExportsIt() {
        val home = home()
        val intent = startedFrom { pick(sheetOf(home, "DL01AB1234"), "Vehicle History") }
        val route = open(RouteActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        val filter = route.supportFragmentManager.findFragmentByTag("fragment_route") as DialogFragment
        // from yesterday, whose trips lie wholly in the past at any hour
        filter.requireView().findViewById<android.widget.TextView>(R.id.filter_date_from_date).text = daysAgo(1)
        filter.requireView().findViewById<View>(R.id.filter_report_ok).performClick()
        // The wait lasts until the route has coordinates and the map has drawn at least one
        // polyline.
        waitFor { route.routeCoordinates.isNotEmpty() && route.googleMap!!.polylines.isNotEmpty() }

        assertTrue(route.googleMap!!.polylines.isNotEmpty())
        assertTrue(route.routeListView!!.itemCount > 0)
        // The packet report is written to the file the document picker answers with.
        shadowOf(route).clickMenuItem(R.id.item_packet_excel)
        // The next request is taken as it is, not searched for, and it must be the create-document
        // request.
        val request = shadowOf(route).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        val file = java.io.File(app.cacheDir, "packets.xls")
        shadowOf(app.contentResolver).registerOutputStream(Uri.fromFile(file), java.io.FileOutputStream(file))
        shadowOf(route).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // A file that is only partly written fails to parse, so the wait lasts until the workbook
        // opens.
        waitFor { runCatching { HSSFWorkbook(file.inputStream()) }.isSuccess }
        // The sheet must hold more rows than there are route coordinates.
        assertTrue(HSSFWorkbook(file.inputStream()).getSheetAt(0).physicalNumberOfRows > route.routeCoordinates.size)
        // Play and stop; the looper is not run while the marker moves, as its frames follow the clock.
        route.findViewById<View>(R.id.iv_play).performClick()
        // Each press of play toggles animating, first on and then off.
        assertTrue(route.animating)
        route.findViewById<View>(R.id.iv_play).performClick()
        assertFalse(route.animating)
    }

    @Test
    fun theHistoryRangeEndsSevenDaysAfterAnOlderStartAndAnEmptyDaySaysSo() {
        val home = home()
        val intent = startedFrom { pick(sheetOf(home, "DL01AB1234"), "Vehicle History") }
        val route = open(RouteActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        val filter = (route.supportFragmentManager.findFragmentByTag("fragment_route") as DialogFragment).requireView()
        // The start date is ten days back; opening the to-date picker must cap its maximum at the
        // start plus six days, so a start on day D-10 allows D-4 at the latest, seven days
        // counting both ends.
        val from = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, -10) }
        filter.findViewById<android.widget.TextView>(R.id.filter_date_from_date).text = DateTimeUtils.dateFormat.format(from.time)
        filter.findViewById<View>(R.id.filter_date_to_date).performClick()

        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        val day = DateTimeUtils.dateFormat.format(from.time)
        from.add(java.util.Calendar.DATE, 6)
        assertEquals(DateTimeUtils.dateFormat.format(from.time), DateTimeUtils.dateFormat.format(java.util.Date(picker.datePicker.maxDate)))

        // A day the vehicle has no positions for gets the code's own answer.
        picker.dismiss()
        // With the to date set to the start day, the range is one day with no positions, and the
        // screen must answer with No_data_found.
        filter.findViewById<android.widget.TextView>(R.id.filter_date_to_date).text = day
        filter.findViewById<View>(R.id.filter_report_ok).performClick()
        waitFor { toasted(app.getString(R.string.No_data_found)) }
        assertTrue(toasted(app.getString(R.string.No_data_found)))
    }

    @Test
    fun locateFromTheReportsMenuPinsThePositionAtTheChosenTime() {
        val home = home()
        pick(sheetOf(home, "DL01AB1234"), "Reports")
        // The report dialog may be attached under a child fragment manager, so both levels are
        // searched by tag.
        val reports = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it.tag == "report filter Dialog" } as DialogFragment
        val intent = startedFrom { reports.requireView().findViewById<View>(R.id.tv_locate_report).performClick() }
        val locate = open(HistoryLocationActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        val filter = locate.supportFragmentManager.findFragmentByTag("location filter view") as DialogFragment
        // The location filter is accepted with its defaults.
        filter.requireView().findViewById<View>(R.id.filter_location_ok).performClick()
        val mapView = locate.findViewById<org.osmdroid.views.MapView>(R.id.open_map)
        waitFor { mapView.overlays.any { it is org.osmdroid.views.overlay.Marker } }

        // single requires exactly one marker overlay, and it must lie north of 28 and east of 77.
        val pin = mapView.overlays.filterIsInstance<org.osmdroid.views.overlay.Marker>().single()
        assertTrue(pin.position.latitude > 28.0 && pin.position.longitude > 77.0)
        // a tap on the pin opens its window, the speed labelled in the distance unit per hour
        mapView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(mapView.width, mapView.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // The pin's screen position is worked out from the projection, and the tap is sent 5 px
        // above it.
        val at = mapView.projection.toPixels(pin.position, null)
        val time = android.os.SystemClock.uptimeMillis()
        mapView.overlayManager.onSingleTapConfirmed(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat() - 5, 0), mapView)
        val speed = pin.infoWindow.view.findViewById<android.widget.TextView>(R.id.tv_info_speed).text.toString()
        assertTrue(speed, speed.endsWith(" kmph"))
    }

    @Test
    fun theLockScreenLocksTheVehicleAndItsHistoryGainsTheCommand() {
        // late on the seed's today, so that both of the seed's lock commands lie in the past at any hour
        val kolkata = java.time.ZoneId.of("Asia/Kolkata")
        // The server's clock is moved to 23:00 of today in that zone; finally sets it back to the
        // current instant, so later tests see the real time even if this one fails.
        server.setNow(java.time.LocalDate.now(kolkata).atTime(23, 0).atZone(kolkata).toInstant())
        try {
            val home = home()
            val intent = startedFrom { pick(sheetOf(home, "DL01AB1234"), "Lock Device") }
            val lock = open(LockActivity::class.java, intent)
            // Two lock commands are already in the history before anything is sent.
            waitFor { (lock.historyAdapter?.itemCount ?: 0) == 2 }
            assertEquals(2, lock.historyAdapter!!.itemCount)

            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { lock.historyAdapter!!.itemCount == 3 }
            assertTrue(toasted("DL01AB1234 locked"))
            assertEquals(3, lock.historyAdapter!!.itemCount)
        } finally {
            server.setNow(java.time.Instant.now())
        }
    }

    @Test
    fun nearbyOpensMapsAroundTheVehicleOrShowsItWithItsNearestNeighbour() {
        val home = home()
        // No Maps app on this phone: street view and the place searches say so.
        pick(sheetOf(home, "DL01AB1234"), "Street View")
        assertTrue(toasted("Google Maps is not installed"))
        pick(sheetOf(home, "DL01AB1234"), "Nearby")
        val nearby = home.supportFragmentManager.findFragmentByTag("nearByFragment") as DialogFragment
        nearby.requireView().findViewById<View>(R.id.btn_all_atms).performClick()
        assertTrue(toasted(app.getString(R.string.Google_Map_application_not_found)))

        // The all-vehicles button starts a live map whose nearest list must hold two vehicles,
        // with the tapped vehicle first.
        val intent = startedFrom { nearby.requireView().findViewById<View>(R.id.btn_all_vehicles).performClick() }
        val map = map(intent) { it.googleMap!!.markers.isNotEmpty() }
        assertEquals(listOf("DL01AB1234"), map.nearestVehicles!!.take(1).map { it.vehicleNo })
        assertEquals(2, map.nearestVehicles!!.size)
    }

    @Test
    fun aParkingAlarmAsksWhereTheVehicleIsAndLeadsHome() {
        home()
        // The parking intent comes from the messaging service, which Robolectric creates for this
        // purpose, for DL01AB1234.
        val intent = Robolectric.setupService(AppMessagingService::class.java).createParkingIntent("DL01AB1234")
        val alarm = open(com.renlavel.gps.tracker.view.ParkingVoilationActivity::class.java, intent)
        val next = startedFrom { alarm.findViewById<View>(R.id.btn_view).performClick() }
        // The view button starts the next screen, and the wait lasts until the view model holds a
        // response, whose data must be "WHERE"; the next screen must be HomeActivity, and the
        // alarm must finish.
        waitFor { alarm.viewModel.actionResult.value?.apiResponseModel != null }

        assertEquals("WHERE", alarm.viewModel.actionResult.value!!.apiResponseModel!!.data)
        assertEquals(com.renlavel.gps.tracker.home.HomeActivity::class.java.name, next.component!!.className)
        assertTrue(alarm.isFinishing)
    }
}
