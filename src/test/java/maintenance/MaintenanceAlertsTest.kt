/*
 * Tests the maintenance alert screen for single vehicles: listing, swipe-to-delete restricted by
 * creator, adding, editing, and a typed renewal alert. signIn skips the login screen and calls the
 * sign-in API through ApiRepository, then stores the token and login flag in PrefUtils. open
 * starts MaintenanceAlertActivity with the vehicle id and number extras. Each test waits on the
 * adapter count or a toast, because answers arrive on other threads. Where the server's copy
 * matters, the test fetches it again through the same repository.
 */
package maintenance

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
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
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** A transporter's service alerts of one vehicle, opened as the vehicle's action sheet opens them. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceAlertsTest {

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

    /**
     * Set by signIn. Tests also use it to read alerts straight from the server and confirm what
     * the screen saved or deleted.
     */
    private lateinit var repository: ApiRepository

    private fun signIn() {
        // The PrefUtils instance is built with the application before the Companion setters below
        // are called.
        PrefUtils(RuntimeEnvironment.getApplication())
        repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        // The response is cast to its typed form; body()!! and data!! fail the test when sign-in
        // gives no body or no data.
        @Suppress("UNCHECKED_CAST")
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "transporter1"; password = "Trans@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
    }

    /**
     * Passes the vehicle's id and number under the Constants keys, and setup takes the activity
     * through to resumed.
     */
    private fun open(id: String, no: String): MaintenanceAlertActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MaintenanceAlertActivity::class.java)
            .putExtra(Constants.vehicleIdKey, id).putExtra(Constants.vehicleNoKey, no)
        return Robolectric.buildActivity(MaintenanceAlertActivity::class.java, intent).setup().get()
    }

    @Test
    fun alertsAreListedAndOnlyTheirCreatorDeletesOneBySwiping() {
        signIn()
        // The current user name is set to differ from the alert's creator, so the first swipe must
        // be refused.
        PrefUtils.Companion.setUserName("someone else")
        val activity = open("V1001", "DL01AB1234")
        // the screen's widgets are AppCompat's, as the theme styles them
        assertTrue(activity.findViewById<View>(R.id.iv_progress_icon) is androidx.appcompat.widget.AppCompatImageView)
        val list = activity.findViewById<RecyclerView>(R.id.maintenance_alert_recycler_view)
        // V1001 is expected to start with two alerts on the server.
        waitFor { activity.adapter!!.itemCount == 2 }
        assertEquals(2, activity.adapter!!.itemCount)
        // With no measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        // The swipe callback is called directly, so no touch gesture is needed.
        activity.onItemSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT, 0)
        assertEquals(activity.getString(R.string.can_not_remove_item), ShadowToast.getTextOfLatestToast())
        // After the refusal the row count stays at 2.
        assertEquals(2, activity.adapter!!.itemCount)

        // The user name now matches the creator, so the same swipe deletes the row.
        PrefUtils.Companion.setUserName("transporter1")
        activity.onItemSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT, 0)
        assertEquals(1, activity.adapter!!.itemCount)
        // left fetches the list from the server on every call. The adapter drops the row at once,
        // while the server delete is confirmed by polling.
        @Suppress("UNCHECKED_CAST")
        fun left() = (runBlocking { repository.getVehicleService("V1001") } as Response<ApiResponseModel<Any>>)
            .body()!!.maintenanceAlertDataArrayList.size
        waitFor { left() == 1 }
        assertEquals(1, left())
    }

    @Test
    fun anAlertIsAddedFromTheDialogOnceItHasAName() {
        signIn()
        // Stores a JSON object mapping the vehicle number to its id, the same pair that open
        // passes in.
        PrefUtils.Companion.setKeyAndOuid("{\"DL01CD5678\":\"V1002\"}")
        val activity = open("V1002", "DL01CD5678")
        // V1002 starts with one alert, so success below means the count goes from 1 to 2.
        waitFor { activity.adapter!!.itemCount == 1 }
        activity.findViewById<View>(R.id.maintenance_fab).performClick()
        // Idling the main looper runs the queued work, so activity.fragment is in place when it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.fragment!!.requireView()

        // An empty service name is refused with a toast, and the count stays at 1.
        dialog.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(activity.getString(R.string.please_enter_service_name), ShadowToast.getTextOfLatestToast())

        dialog.findViewById<EditText>(R.id.et_service_name).setText("Brake check")
        dialog.findViewById<View>(R.id.btn_save).performClick()
        // The save returns on another thread, so the test waits for the new row before checking
        // the toast.
        waitFor { activity.adapter!!.itemCount == 2 }
        assertEquals(2, activity.adapter!!.itemCount)
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCustomAlertIsEditedFromItsRow() {
        signIn()
        val activity = open("V1003", "HR26EF9012")
        val list = activity.findViewById<RecyclerView>(R.id.maintenance_alert_recycler_view)
        waitFor { activity.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Clicking a row's foreground view opens the same dialog, filled with that alert's values.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_foreground).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.fragment!!.requireView()
        assertEquals("Hydraulic check", dialog.findViewById<EditText>(R.id.et_service_name).text.toString())

        dialog.findViewById<EditText>(R.id.et_service_name).setText("Hydraulic oil check")
        dialog.findViewById<View>(R.id.btn_save).performClick()
        // An edit leaves the row count unchanged, so the wait keys on the toast instead.
        waitFor { ShadowToast.getTextOfLatestToast() == "Edit Successfully" }
        assertEquals("Edit Successfully", ShadowToast.getTextOfLatestToast())
        @Suppress("UNCHECKED_CAST")
        val saved = (runBlocking { repository.getVehicleService("V1003") } as Response<ApiResponseModel<Any>>)
            .body()!!.maintenanceAlertDataArrayList
        assertEquals("Hydraulic oil check", saved[0].serviceName)
    }

    @Test
    fun aNewAlertIsSavedWithTheTypePickedAndItsRowShowsTypeAndDueDate() {
        signIn()
        PrefUtils.Companion.setKeyAndOuid("{\"DL02GH3456\":\"V1004\"}")
        val activity = open("V1004", "DL02GH3456")
        activity.findViewById<View>(R.id.maintenance_fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.fragment!!.requireView()

        // As with the dialog's other pickers, the first tap readies the list and the next opens it.
        val type = dialog.findViewById<TextView>(R.id.tv_select_service_type)
        type.performClick(); type.performClick()
        // The popup's list is found through the application shadow's latest popup window. Its id
        // is referenced through com.razorpay.R.
        val types = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(com.razorpay.R.id.list_item)
        // The position is looked up by item text rather than assumed. first throws if the list has
        // no "Insurance".
        types.performItemClick(null, (0 until types.adapter.count).first { types.adapter.getItem(it) == "Insurance" }, 0)
        assertEquals("Insurance", type.text.toString())

        dialog.findViewById<EditText>(R.id.et_service_name).setText("Insurance renewal")
        dialog.findViewById<View>(R.id.cb_days_interval).performClick()
        dialog.findViewById<EditText>(R.id.et_days_interval).setText("365")
        dialog.findViewById<EditText>(R.id.et_days_left).setText("15")
        dialog.findViewById<View>(R.id.cb_mobile).performClick()
        // The dialog's last service date is read as shown, so the expected due date is derived
        // from it.
        val lastService = dialog.findViewById<TextView>(R.id.et_last_service_date).text.toString()
        dialog.findViewById<View>(R.id.btn_save).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.maintenance_alert_recycler_view)
        // V1004 starts with no alerts, so a single row is the new one.
        waitFor { activity.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The same pattern both parses the dialog's date and formats the expected one.
        val format = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        assertEquals("Insurance", row.findViewById<TextView>(R.id.type).text.toString())
        // The row shows the Renewal_on string followed directly by the date. The date is the last
        // service date plus 365 days, not one calendar year, so it moves a day when the span
        // crosses 29 February.
        assertEquals(activity.getString(R.string.Renewal_on) + LocalDate.parse(lastService, format).plusDays(365).format(format),
            row.findViewById<TextView>(R.id.date).text.toString())
    }
}
