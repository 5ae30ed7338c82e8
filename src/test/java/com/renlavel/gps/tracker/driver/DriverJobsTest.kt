/*
 * Drives the driver screens of a signed-in transporter against a local stub server: the list,
 * removal by long press, adding with its checks, editing, and a vehicle's driver dialog that dials
 * and assigns. Before each test, signIn starts a fresh server, publishes its URL through a system
 * property and stores the returned token, authorities and login flag in PrefUtils. Each screen is
 * built with Robolectric from the intent its caller started. Small helpers lay out lists so their
 * rows exist, wait for server data and click the way a finger does.
 */
package com.renlavel.gps.tracker.driver

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import app.drivers.VehicleDriverDialog
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** Drivers of a signed-in transporter: list, delete, add, edit, a vehicle's drivers, call and assign. */
@RunWith(RobolectricTestRunner::class)
class DriverJobsTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    /**
     * Set in signIn before each test and stopped in stopServer after it; reading it before signIn
     * throws.
     */
    private lateinit var server: StubServer

    @After
    fun stopServer() = server.stop()

    /**
     * A getter, so each use reads the application of the running Robolectric test rather than one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    @Before
    fun signIn() {
        // A fresh server per test, so each starts from the seed's four drivers.
        server = StubServer.start(0)
        // Set before the service is created below, so the client built there can pick up this
        // server's URL.
        System.setProperty("tracker.server.url", server.baseUrl())
        // Called only for its side effect; the instance is dropped before the companion setters
        // below are used.
        PrefUtils(app)
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        // runBlocking waits for the suspending sign-in so the token exists before any screen is
        // built; the cast is unchecked, hence the suppression, and body()!!.data!! makes a failed
        // sign-in throw here rather than later.
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "transporter1"; password = "Trans@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        // Copying into a HashSet also drops any duplicate authority.
        PrefUtils.Companion.setAuthorities(HashSet(login.authorities))
        PrefUtils.Companion.setLogin(true)
    }

    /**
     * Measuring and laying the list out in a 1000 by 5000 box makes it bind its rows so they exist
     * to be clicked; the tall box leaves room for every seeded row, returned in on-screen order.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Builds the list screen from the given intent and waits until its adapter holds at least one
     * driver; adapter?.itemCount ?: 0 treats a not yet attached adapter as empty.
     */
    private fun listFrom(intent: Intent): DriverListActivity {
        val activity = Robolectric.buildActivity(DriverListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.driver_list_recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    @Test
    fun theListShowsTheDriversAndALongPressRemovesOne() {
        val activity = listFrom(drawerIntent())
        val list = activity.findViewById<RecyclerView>(R.id.driver_list_recycler_view)
        // The seed holds four drivers and each test gets its own server, so removals from other
        // tests never show here.
        assertEquals(4, list.adapter!!.itemCount)

        // The long press on the fourth row opens a confirmation AlertDialog, and its positive
        // button confirms the removal.
        rows(list)[3].performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The removal finishes asynchronously, so the count is polled until it drops from 4 to 3.
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Driver removed", ShadowToast.getTextOfLatestToast())
    }

    /** The intent the drawer's driver-list item builds. */
    private fun drawerIntent() = Intent(app, DriverListActivity::class.java)

    /**
     * Fills the three fields, presses update and waits until the screen either finishes or shows a
     * toast; callers reset ShadowToast between calls so an older toast doesn't end the wait early.
     */
    private fun fillAndSave(activity: DriverDetailActivity, first: String, last: String, phone: String) {
        activity.findViewById<EditText>(R.id.et_first_name).setText(first)
        activity.findViewById<EditText>(R.id.et_last_name).setText(last)
        activity.findViewById<EditText>(R.id.et_phone_no).setText(phone)
        activity.findViewById<View>(R.id.btn_update).performClick()
        waitFor { activity.isFinishing || ShadowToast.getLatestToast() != null }
    }

    @Test
    fun addingADriverChecksTheNamesAndSavesThroughTheServer() {
        val list = listFrom(drawerIntent())
        list.findViewById<View>(R.id.btn_add_new_driver).performClick()
        val add = Robolectric.buildActivity(DriverDetailActivity::class.java,
            shadowOf(list).nextStartedActivity).setup().get()

        // An empty first name is rejected on the screen with the enter_first_name toast.
        fillAndSave(add, "", "Kumar", "9811100009")
        assertEquals(app.getString(R.string.enter_first_name), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // The server refuses this phone number with a message containing "exists", while the
        // number used below is accepted.
        fillAndSave(add, "Vijay", "Kumar", "9811100001")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("exists"))

        ShadowToast.reset()
        // An empty salary is saved as 0 beside the experience given.
        add.findViewById<EditText>(R.id.et_experience).setText("5")
        fillAndSave(add, "Vijay", "Kumar", "9811100009")
        assertEquals("Driver saved", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(5, 0), add.getDriver()!!.let { listOf(it.experience, it.salary) })
        assertTrue(add.isFinishing)
    }

    @Test
    fun anUnderageBirthDateWarnsAndTheExpiryPickerStartsAtTheIssueDate() {
        // Built from a bare intent with no extras, as for a new driver.
        val add = Robolectric.buildActivity(DriverDetailActivity::class.java,
            Intent(app, DriverDetailActivity::class.java)).setup().get()
        // Setting the birth-date text alone runs the age check; a 2016 birth date is too young, so
        // driver_age_less is toasted.
        add.findViewById<EditText>(R.id.et_dob).setText("10/02/2016")
        assertEquals(app.getString(R.string.driver_age_less), ShadowToast.getTextOfLatestToast())

        add.findViewById<EditText>(R.id.et_license_issue).setText("01/03/2024")
        // Clicking the expiry field opens a DatePickerDialog whose earliest day is the issue date
        // as DateTimeUtils parses it, so 01/03/2024 becomes its minDate.
        add.findViewById<View>(R.id.et_license_expiry).performClick()
        val picker = (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).datePicker
        assertEquals(DateTimeUtils.parseDate("01/03/2024").time, picker.minDate)
    }

    @Test
    fun tappingADriverOpensItForEditingAndTheUpdateIsSaved() {
        val list = listFrom(drawerIntent())
        // Clicking the second row starts DriverDetailActivity for that driver, and the next line
        // builds it from the recorded intent.
        rows(list.findViewById(R.id.driver_list_recycler_view))[1].performClick()
        val edit = Robolectric.buildActivity(DriverDetailActivity::class.java,
            shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("Amit", edit.findViewById<EditText>(R.id.et_first_name).text.toString())

        fillAndSave(edit, "Amitabh", "Singh", "9811100002")
        assertEquals("Driver updated", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isFinishing)
    }

    /** Clicks the view showing [text] under [root], or its clickable parent, as a finger does. */
    private fun tap(root: View, text: String) {
        // Depth-first search returning the first TextView whose text equals text exactly, or null.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(root)!!
        // Climbs to the nearest clickable ancestor, since rows take clicks on a container rather
        // than the label; if nothing up to the root is clickable, the cast of the root's parent
        // fails.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Runs the posted work so the dialog or fragment the click opens exists before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aVehiclesDriverIsCalledAndAnotherIsAssignedFromTheDialog() {
        // Registers Picasso's content provider before the home screen is built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup().get()
        val vehicles = home.findViewById<RecyclerView>(R.id.vehicle_recycler_view)
        // Waits for at least two vehicles, then lays them out so the row for DL01CD5678 exists to
        // be tapped.
        waitFor { (vehicles.adapter?.itemCount ?: 0) > 1 }
        rows(vehicles)
        tap(vehicles, "DL01CD5678")
        // Tapping the vehicle opens a dialog with an action list, which is laid out so its drivers
        // entry can be found.
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.bottomsheet_recyclerView)
        rows(sheet)
        tap(sheet, app.getString(R.string.drivers))
        // The drivers action adds VehicleDriverDialog under the tag "vehicle driver".
        val dialog = home.supportFragmentManager.findFragmentByTag("vehicle driver") as VehicleDriverDialog
        val drivers = dialog.requireView().findViewById<RecyclerView>(R.id.vehicle_driver_recycler_view)
        waitFor { (drivers.adapter?.itemCount ?: 0) > 0 }

        // The vehicle has one driver, and clicking that row starts an ACTION_DIAL intent with the
        // driver's number rather than placing a call.
        assertEquals(1, drivers.adapter!!.itemCount)
        rows(drivers)[0].performClick()
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9811100002", dial.dataString)

        dialog.requireView().findViewById<View>(R.id.btn_assign_driver).performClick()
        // The assign button starts the driver list titled Assign_New_Driver; picking a driver
        // there finishes that screen.
        val assign = listFrom(shadowOf(home).nextStartedActivity)
        assertEquals(app.getString(R.string.Assign_New_Driver), assign.supportActionBar!!.title)
        rows(assign.findViewById(R.id.driver_list_recycler_view))[3].performClick()
        waitFor { assign.isFinishing }
        assertTrue(assign.isFinishing)
    }
}
