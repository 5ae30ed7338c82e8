/*
 * Drives the new-vehicle wizard, the IMEI scanner, the vehicle profile editor and the SIM screens
 * through Robolectric against a stub server, checking toasts, step labels and what the server
 * kept. The companion starts one server for the whole class and publishes its URL as a system
 * property before any test runs. Each test signs in through the real login screen with signIn,
 * then builds activities, fills fields and clicks. Server replies arrive asynchronously, so
 * results are polled with await, and step and pick read the wizard's current fragment so popup
 * entries can be chosen once they have loaded.
 */
package com.renlavel.gps.tracker.newVehicle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import app.customfield.AbstractNewVehicleFragment
import app.customfield.AddDeviceFragment
import app.customfield.AddVehicleFragment
import app.customfield.TransporterAccessFragment
import co.tbtrack.gps.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.dashboard.TBLoginActivity
import com.renlavel.gps.tracker.profile.VehicleProfileActivity
import com.renlavel.gps.tracker.settings.SettingsActivity
import com.renlavel.gps.tracker.simtrack.SimDetailAddActivity
import com.renlavel.gps.tracker.simtrack.SimTrackScheduleActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.SimTrackingData
import com.renlavel.gps.tracker.util.PrefUtils
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import com.squareup.picasso.PicassoProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor as await

/** The new-vehicle wizard, the IMEI scanner, the vehicle profile and SIM registration, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class NewVehicleFlowTest {

    /**
     * JUnit applies this rule around every test; the get: target puts the annotation on the
     * property's getter, where JUnit looks for it.
     */
    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        // Set in startServer, so reading it before the class setup has run would throw.
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            // Set once per class and before any activity is built, so the code under test finds
            // the stub server's address when it runs.
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        // Runs after every test in the class, including failed ones, and shuts the shared server
        // down.
        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Read from Robolectric on each access rather than cached.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Types the credentials and clicks login, then idles the main looper so the click's posted
     * work runs. It confirms any dialog that is showing and polls until the login flag is stored.
     * For the CLIENT role it also waits until a selected client set has been saved.
     */
    private fun signIn(username: String, password: String) {
        val login = Robolectric.buildActivity(TBLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_username).setText(username)
        login.findViewById<EditText>(R.id.et_login_password).setText(password)
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        // Past five stored logins the app first asks to forget them (the stored logins outlive a test).
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog may be an old one from earlier, so only a visible one is confirmed;
        // with none, the safe-call chain yields null and nothing is clicked.
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.performClick()
        // A client's clients and transporters are stored just after the login.
        await { PrefUtils.isLogin() && (PrefUtils.role != "CLIENT" || PrefUtils.getSelectedClientSet() != null) }
    }

    /**
     * The wizard shows its current step in fragment_container1; the cast throws if that container
     * holds anything other than a wizard step.
     */
    private fun step(wizard: NewVehicleActivity) =
        wizard.supportFragmentManager.findFragmentById(R.id.fragment_container1) as AbstractNewVehicleFragment

    /** Picks the entry starting with [label] (else the first) in the step's selection popup, opened from the field. */
    private fun pick(wizard: NewVehicleActivity, field: Int, label: String = "") {
        // The entries may still be loading from the server: the field is opened again until one fits.
        await {
            // Clicking inside the polled block reopens the popup on each try, so entries fetched
            // late are picked up.
            wizard.findViewById<TextView>(field).performClick()
            // The list view is null until the popup has been opened.
            val adapter = step(wizard).listView?.adapter
            // The default label "" matches every entry, because every string starts with "", so
            // the first entry is chosen.
            adapter != null && (0 until adapter.count).any { adapter.getItem(it).toString().startsWith(label) }
        }
        val list = step(wizard).listView!!
        // Picks the index of the first matching entry, e.g. "coinclient" selects the first row
        // whose text begins with it. The click passes a null view and id 0, which fires the list's
        // item listener.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith(label) }, 0)
        // Lets the work posted by the selection handler run before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Signs in as a client, opens the wizard and skips to the device step, returning the wizard
     * positioned there.
     */
    private fun openDeviceStep(): NewVehicleActivity {
        signIn("client1", "Client@123")
        val wizard = Robolectric.buildActivity(NewVehicleActivity::class.java).setup().get()
        // No transporter saved yet: skip jumps over the access step to the device.
        wizard.findViewById<android.view.View>(R.id.skip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Fails at once if skip lands on any other step.
        assertTrue(step(wizard) is AddDeviceFragment)
        return wizard
    }

    @Test
    fun aCoinUserAddsATransporterADeviceAndAVehicleWithACoin() {
        signIn("coinclient", "Coin@123")
        val wizard = Robolectric.buildActivity(NewVehicleActivity::class.java).setup().get()
        // The wizard starts at step 1, the transporter form.
        assertEquals("Step 1/7", wizard.findViewById<TextView>(R.id.tv_new).text.toString())
        // Saving the empty form is rejected locally with the user-name prompt.
        wizard.findViewById<android.view.View>(R.id.btn_save).performClick()
        assertEquals(wizard.getString(R.string.enter_user_name), ShadowToast.getTextOfLatestToast())

        wizard.findViewById<EditText>(R.id.et_username).setText("fleetco")
        wizard.findViewById<EditText>(R.id.et_password).setText("Fleet@123")
        // The confirmation differs from the password by one digit, so the next save stops at the
        // password-mismatch check.
        wizard.findViewById<EditText>(R.id.et_confirm_password).setText("Fleet@124")
        wizard.findViewById<EditText>(R.id.et_company_name).setText("Fleet Co")
        wizard.findViewById<EditText>(R.id.et_name).setText("Fleet Co")
        // With no label this takes the first client in the popup.
        pick(wizard, R.id.tv_select_client)
        wizard.findViewById<android.view.View>(R.id.btn_save).performClick()
        assertEquals(wizard.getString(R.string.pwd_and_confirm), ShadowToast.getTextOfLatestToast())

        wizard.findViewById<EditText>(R.id.et_confirm_password).setText("Fleet@123")
        wizard.findViewById<android.view.View>(R.id.btn_save).performClick()
        // The save goes to the server; the step switches only after the reply, so it is polled.
        await { step(wizard) is TransporterAccessFragment }
        assertEquals("Transporter saved successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("Step 2/7", wizard.findViewById<TextView>(R.id.tv_new).text.toString())

        wizard.findViewById<android.view.View>(R.id.skip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // An IMEI containing a space is rejected before any request is sent.
        wizard.findViewById<EditText>(R.id.et_imei).setText("86 1234")
        wizard.findViewById<EditText>(R.id.et_sim_number).setText("8901000111")
        wizard.findViewById<android.view.View>(R.id.btn_save).performClick()
        assertEquals(wizard.getString(R.string.imei_not_contain_space), ShadowToast.getTextOfLatestToast())

        // Fifteen digits with no space pass the local check.
        wizard.findViewById<EditText>(R.id.et_imei).setText("861234567890123")
        pick(wizard, R.id.tv_select_client, "coinclient")
        wizard.findViewById<android.view.View>(R.id.btn_save).performClick()
        // A saved device moves the wizard on to the vehicle step.
        await { step(wizard) is AddVehicleFragment }
        assertEquals("Device saved successfully", ShadowToast.getTextOfLatestToast())

        // A coin user's new vehicle needs a coin: a new one or one of the client's free coins.
        wizard.findViewById<EditText>(R.id.et_vehicle_no).setText("MH12QQ1001")
        // Mileage and overspeed are filled first so the later saves fail only on the coin and
        // range checks.
        wizard.findViewById<EditText>(R.id.et_mileage).setText("12")
        wizard.findViewById<EditText>(R.id.et_over_speed).setText("80")
        pick(wizard, R.id.tv_select_vehicle_type)
        pick(wizard, R.id.tv_select_client, "coinclient")
        // The client's devices, transporters and coins load; pick waits for each entry.
        pick(wizard, R.id.tv_select_device, "861234567890123")
        pick(wizard, R.id.tv_Select_transporter, "transporter3")
        wizard.findViewById<android.view.View>(R.id.btn_save).performClick()
        // Everything except the coin is filled, so this save is refused with the attach-coin
        // prompt.
        assertEquals(wizard.getString(R.string.please_attach_coin), ShadowToast.getTextOfLatestToast())

        pick(wizard, R.id.tv_select_attach_coin, "C-0002")
        // An eleven-digit overspeed fails the range check; 80 is restored before the final save.
        wizard.findViewById<EditText>(R.id.et_over_speed).setText("99999999999")
        wizard.findViewById<android.view.View>(R.id.btn_save).performClick()
        assertEquals(wizard.getString(R.string.overspeed_range), ShadowToast.getTextOfLatestToast())
        wizard.findViewById<EditText>(R.id.et_over_speed).setText("80")
        wizard.findViewById<android.view.View>(R.id.btn_save).performClick()
        // A successful vehicle save shows up as the step label changing to 5/7, which is polled
        // because the save is asynchronous.
        await { wizard.findViewById<TextView>(R.id.tv_new).text.toString() == "Step 5/7" }
        assertEquals(wizard.getString(R.string.vehicle_added_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theScannedImeiFillsTheDeviceField() {
        val wizard = openDeviceStep()
        val imei = wizard.findViewById<EditText>(R.id.et_imei)
        // A touch release at x = 10,000, far right of the IMEI field, is what starts the scanner
        // here.
        imei.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10_000f, 5f, 0))
        // The wizard starts the scanner for a result, and Robolectric records that intent.
        val scan = shadowOf(wizard).nextStartedActivityForResult
        assertEquals(ScannedBarcodeActivity::class.java.name, scan.intent.component!!.className)

        // Encodes the fifteen-digit IMEI as a 240×240 QR code, so the scanner has a real barcode
        // to read.
        val matrix = QRCodeWriter().encode("864502031234567", BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        // A set module becomes black (0) and an unset one becomes white (0xFFFFFF), giving a
        // dark-on-light code.
        for (x in 0 until 240) for (y in 0 until 240) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // The temporary PNG is removed when the JVM exits.
        val file = File.createTempFile("imei", ".png").apply { deleteOnExit() }
        ImageIO.write(picture, "png", file)
        // The property names the image file while the scanner runs; the finally block clears it so
        // no later test inherits it.
        System.setProperty("tracker.camera.image", file.path)
        // Camera permission is granted before the scanner starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        try {
            // Built with the wizard's own intent, so it receives the same extras the wizard sent.
            val scanner = Robolectric.buildActivity(ScannedBarcodeActivity::class.java, scan.intent).setup().get()
            // The scanner finishes once it has decoded the image.
            await { scanner.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
            // Robolectric does not pass results between activities built separately, so the
            // scanner's result code and intent are handed back to the wizard by hand.
            shadowOf(wizard).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        } finally {
            System.clearProperty("tracker.camera.image")
        }
        // The decoded value ends up in the IMEI field unchanged.
        assertEquals("864502031234567", imei.text.toString())
    }

    @Test
    fun aTransporterEditsAVehicleProfileFromSettings() {
        signIn("transporter1", "Trans@123")
        // A fixed device id is stored in secure settings before the home screen is built.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // Registers Picasso's provider under the app's authority, since Robolectric does not start
        // content providers on its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup()
        // Waits until home has stored the vehicle-name map that the profile screen and the final
        // assertions use.
        await { PrefUtils.getKeysAndOuids().isNotEmpty() }
        // Leaving home stops its vehicle-list refresh timer.
        home.pause().stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.tv_vehicle_profile).performClick()
        // The settings row starts the profile screen, and its intent is reused to build it.
        val intent = shadowOf(settings).nextStartedActivity
        val profile = Robolectric.buildActivity(VehicleProfileActivity::class.java, intent).setup().get()
        val name = profile.findViewById<EditText>(R.id.et_vehicle_name)
        // The spinner's current vehicle is read before the name field loads, for comparison after
        // the load.
        val first = profile.findViewById<TextView>(R.id.vehicles_spn).text.toString()
        // The name field is filled once the vehicle's details arrive from the server.
        await { name.text.isNotEmpty() }
        assertEquals(first, name.text.toString())

        // Both 300 and an eleven-digit value are outside the accepted overspeed range, and each
        // gives the same toast.
        for (speed in listOf("300", "99999999999")) {
            profile.findViewById<EditText>(R.id.et_vehicle_overSpeed).setText(speed)
            profile.findViewById<android.view.View>(R.id.btn_update).performClick()
            assertEquals(profile.getString(R.string.overspeed_range), ShadowToast.getTextOfLatestToast())
        }

        profile.findViewById<EditText>(R.id.et_vehicle_overSpeed).setText("90")
        name.setText("HR26ZZ0001")
        profile.findViewById<android.view.View>(R.id.btn_update).performClick()
        // The profile closes itself after a successful update.
        await { profile.isFinishing }
        assertEquals(profile.getString(R.string.update_success), ShadowToast.getTextOfLatestToast())
        // The rename is reflected in the stored map: the new name is added as a key and the old
        // one is gone.
        assertTrue(PrefUtils.getKeysAndOuids().containsKey("HR26ZZ0001"))
        assertFalse(PrefUtils.getKeysAndOuids().containsKey(first))
    }

    @Test
    fun aTransporterRegistersAPhoneSim() {
        signIn("transporter1", "Trans@123")
        val activity = Robolectric.buildActivity(SimDetailAddActivity::class.java).setup().get()
        // Saving with no SIM number is refused locally.
        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
        assertEquals(activity.getString(R.string.enter_sim_no), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.sim_no_input).setText("9811122233")
        activity.findViewById<EditText>(R.id.vehicle_no_input).setText("SIM-9811122233")
        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
        // The result is read from the view model's live data, polled until its state is SUCCESS.
        await { activity.viewModel.addSimResponse.value?.state == com.renlavel.gps.tracker.enums.State.SUCCESS }
        assertEquals("Vehicle added", activity.viewModel.addSimResponse.value!!.apiResponseModel!!.message)
    }

    @Test
    fun aTransporterSchedulesTheAddedSimFromItsMenu() {
        signIn("transporter1", "Trans@123")
        val add = Robolectric.buildActivity(SimDetailAddActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.sim_no_input).setText("9811100044")
        add.findViewById<EditText>(R.id.vehicle_no_input).setText("SIM-9811100044")
        add.findViewById<android.view.View>(R.id.btn_save).performClick()
        // The SIM must be stored before the schedule menu is used, so the test waits for success
        // first.
        await { add.viewModel.addSimResponse.value?.state == com.renlavel.gps.tracker.enums.State.SUCCESS }
        // The schedule item starts SimTrackScheduleActivity, whose intent is taken from the
        // recorded started activities.
        shadowOf(add).clickMenuItem(R.id.action_schedule)
        val schedule = Robolectric.buildActivity(SimTrackScheduleActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        // Only the transporter's mobile vehicles are listed: the SIM just added.
        val spinner = schedule.binding.vehicleSpinner
        // The spinner's adapter is filled from the server, so the test polls until it has at least
        // one entry.
        await { (spinner.adapter?.count ?: 0) > 0 }
        // Exactly one entry is expected, the SIM just added.
        assertEquals(listOf("SIM-9811100044"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() })

        // A frequency of 45 fails the multiple check, while 60 is accepted.
        schedule.binding.frequencyInput.setText("45")
        schedule.binding.btnSchedule.performClick()
        assertEquals(schedule.getString(R.string.frequency_in_multiple), ShadowToast.getTextOfLatestToast())
        schedule.binding.frequencyInput.setText("60")
        schedule.binding.btnSchedule.performClick()
        // The success toast comes after the server reply, so it is polled.
        await { ShadowToast.getTextOfLatestToast() == schedule.getString(R.string.schedule) }
        assertEquals(schedule.getString(R.string.schedule), ShadowToast.getTextOfLatestToast())
        @Suppress("UNCHECKED_CAST")
        val report = runBlocking { ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi).getSimTrackingReport() }
            as Response<ApiResponseModel<SimTrackingData>>
        // single fails if the vehicle has no schedule or more than one.
        val kept = report.body()!!.data!!.schedules!!.single { it.vehicleNo == "SIM-9811100044" }
        assertEquals(60, kept.frequency)
    }
}
