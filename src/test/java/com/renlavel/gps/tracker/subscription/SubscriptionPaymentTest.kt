/*
 * Runs the subscription reports and the dues payment under Robolectric against a StubServer that
 * is started once for the class. home() signs in through the real login screen, dismisses the
 * stored-logins prompt if one shows, and opens TBHomeActivity. It then waits until the vehicle
 * keys are stored. fromDrawer() fires a drawer item and builds whatever activity that item
 * started. filter() and pick() then work the client and transporter dialogs row by row. Every home
 * controller opened is kept in homes, so @After can pause and stop each one.
 */
package com.renlavel.gps.tracker.subscription

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import announcement.dialog.AnnouncementDetailFragment
import app.subscription.SubscriptionDueReportActivity
import co.tbtrack.gps.R
import com.google.android.material.navigation.NavigationView
import com.razorpay.Checkout
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.dashboard.TBLoginActivity
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.payment.PaymentActivity
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.PrefUtils
import com.squareup.picasso.PicassoProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import selection.SelectionDialog
import stubserver.StubServer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor as await

/** Subscription reports reached from the drawer, and paying dues from the announcement. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPaymentTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The base URL is published before any test runs, so each client the tests create
            // calls this server.
            server = StubServer.start(0)
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * This is a getter, so each use reads the current Robolectric application rather than one
     * captured when the instance was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // ANDROID_ID gets a fixed value before each test builds any activity.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // PicassoProvider is registered under the application-id authority before each test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
    }

    /** Signs in through the login screen and opens home, whose vehicle list stores the user's vehicles. */
    private fun home(username: String, password: String): TBHomeActivity {
        val login = Robolectric.buildActivity(TBLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_username).setText(username)
        login.findViewById<EditText>(R.id.et_login_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        // Past five stored logins the app first asks to forget them (the stored logins outlive a test).
        shadowOf(Looper.getMainLooper()).idle()
        // Every step is null-safe, so when no dialog is showing, or the latest dialog is already
        // dismissed, nothing is clicked.
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.performClick()
        // A client's clients and transporters are stored just after the login.
        await { PrefUtils.isLogin() && (PrefUtils.role != "CLIENT" || PrefUtils.getSelectedClientSet() != null) }
        // The controller is kept so leaveHome can stop it. If one test opens home twice, both
        // homes are stopped.
        homes += Robolectric.buildActivity(TBHomeActivity::class.java).setup()
        await { PrefUtils.getKeysAndOuids().isNotEmpty() }
        return homes.last().get()
    }

    /**
     * This list is initialised per test instance, and JUnit makes a new instance for each test, so
     * leaveHome only sees that test's homes.
     */
    private val homes = mutableListOf<ActivityController<TBHomeActivity>>()

    /** Leaving home stops its vehicle-list refresh timer. */
    @After
    fun leaveHome() = homes.forEach { it.pause().stop() }

    /**
     * Because T is reified, its class is known when the activity is built. The activity is built
     * from the next started intent, which the drawer handler must have started synchronously.
     */
    private inline fun <reified T : FragmentActivity> fromDrawer(home: TBHomeActivity, item: Int): T {
        home.findViewById<NavigationView>(R.id.nav_view_left).menu.performIdentifierAction(item, 0)
        return Robolectric.buildActivity(T::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * This gathers every TextView text depth-first. EditText and Button count because they are
     * TextViews, and other leaf views add nothing. For example, a row holding TextViews "client1"
     * and "Active" gives ["client1", "Active"].
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** Picks the row showing [value] in the selection dialog on top. */
    private fun pick(activity: FragmentActivity, value: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // The last SelectionDialog is the most recently added one. This matters when a second
        // dialog opens over the filter.
        val dialog = activity.supportFragmentManager.fragments.last { it is SelectionDialog } as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView gets an unspecified measure and a 1000×4000 layout, so it binds rows.
        // Only rows bound in that area are searched. first throws if no row shows the value.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { value in texts(it) }
        (row.findViewById<CheckBox>(R.id.checkbox) ?: row).performClick()
        // Submit is only clicked when it is visible, so single-choice dialogs that close on the
        // row click are left alone.
        dialog.requireView().findViewById<View>(R.id.btn_submit).let { if (it.visibility == View.VISIBLE) it.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The client and transporter filter both reports open with: OK needs a client first. */
    private fun filter(activity: FragmentActivity, transporter: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        // The first OK, pressed with no client chosen, must give the please_select_client toast
        // and leave the dialog open for the picks below.
        assertEquals(activity.getString(R.string.please_select_client), ShadowToast.getTextOfLatestToast())
        dialog.requireView().findViewById<View>(R.id.spnr_client).performClick()
        pick(activity, "client1")
        dialog.requireView().findViewById<View>(R.id.spnr_transporters).performClick()
        pick(activity, transporter)
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
    }

    @Test
    fun dueDatesThatAreMissingSortAsEqual() {
        val comparator = SubscriptionDueReportActivity.DateStringComparator()
        val empty = java.util.AbstractMap.SimpleEntry<String?, String?>("DL01AB1234", "")
        val missing = java.util.AbstractMap.SimpleEntry<String?, String?>("DL01CD5678", null)
        // Empty and null due dates compare as 0 in both orders.
        assertEquals(0, comparator.compare(empty, missing))
        assertEquals(0, comparator.compare(missing, empty))
    }

    @Test
    fun aTransporterSeesItsVehiclesDueDatesSoonestFirst() {
        val report = fromDrawer<SubscriptionActivity>(home("transporter1", "Trans@123"), R.id.nav_subscription_due_date)
        await { report.listOfRowList.isNotEmpty() }
        // The transporter has six rows, and the last one is DL03JK7890.
        assertEquals(6, report.listOfRowList.size)
        // The first two rows are sorted before comparing, so their order relative to each other is
        // not tested.
        assertEquals(listOf("DL01AB1234", "DL01CD5678"), report.listOfRowList.take(2).map { it[0].mData }.sortedBy { it.toString() })
        assertEquals("DL03JK7890", report.listOfRowList.last()[0].mData)
    }

    @Test
    fun aClientListsTheExpiredSubscriptionsOfATransporter() {
        val report = fromDrawer<SubscriptionExpiredReport>(home("client1", "Client@123"), R.id.subscription_expired_report)
        filter(report, "transporter2")
        val list = report.findViewById<RecyclerView>(R.id.expired_recycler_view)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        // The list is laid out so that texts() finds the vehicle number in bound rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(true, "UP16LM2345" in texts(list))
    }

    @Test
    fun theTransporterFilterIsOpenedAfreshWhenThePhoneTurns() {
        val home = home("client1", "Client@123")
        home.findViewById<NavigationView>(R.id.nav_view_left).menu.performIdentifierAction(R.id.subscription_expired_report, 0)
        val controller = Robolectric.buildActivity(SubscriptionExpiredReport::class.java, shadowOf(home).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity as a rotation does. The count after it
        // must be exactly one filter dialog, not a restored one plus a new one.
        val report = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, report.supportFragmentManager.fragments.count { it is DialogFragment })
        filter(report, "transporter2")
        val list = report.findViewById<RecyclerView>(R.id.expired_recycler_view)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aClientListsTheChangedSubscriptionsOfATransporter() {
        val report = fromDrawer<SubscriptionChangedReport>(home("client1", "Client@123"), R.id.subscription_changed_report)
        filter(report, "transporter1")
        await { report.reportList != null }
        // reportList stays null until the response arrives. transporter1 has only DL01AB1234
        // changed.
        assertEquals(listOf("DL01AB1234"), report.reportList!!.map { it.vehicleNo })
    }

    @Test
    fun aCoinUserListsTheCoinsOfItsVehicleThatExpireWithinAMonth() {
        val report = fromDrawer<ExpiringCoinReportActivity>(home("coinclient", "Coin@123"), R.id.coin_expiry_report)
        shadowOf(Looper.getMainLooper()).idle()
        val filter = report.supportFragmentManager.fragments.last { it is DialogFragment }
        val dialog = filter.requireView()
        dialog.findViewById<View>(R.id.btn_apply_filter).performClick()
        // This check uses please_Select_client, a different string resource from the one filter()
        // checks.
        assertEquals(report.getString(R.string.please_Select_client), ShadowToast.getTextOfLatestToast())

        dialog.findViewById<View>(R.id.select_client).performClick()
        pick(report, "coinclient")
        // The client's vehicles load while the dialog stays open.
        await { ViewModelProvider(filter)[ReportViewModel::class.java].vehicleStatusData.value?.state == State.SUCCESS }
        dialog.findViewById<View>(R.id.select_vehicle).performClick()
        pick(report, "MH12NP6789")
        dialog.findViewById<View>(R.id.btn_apply_filter).performClick()
        await { report.viewModel.coinAttachmentSubmitData.value?.apiResponseModel != null }
        @Suppress("UNCHECKED_CAST")
        val coins = report.viewModel.coinAttachmentSubmitData.value!!.apiResponseModel!!.data as List<ExpiringCoinReportDto>
        assertEquals(listOf("C-0001"), coins.map { it.coinNo })
    }

    @Test
    fun duesArePaidOnlyWhenCheckoutAnswersPaidAndTheServerChecksTheSignature() {
        val home = home("transporter1", "Trans@123")
        // The announcements come one by one; the payment-due one offers "Pay now".
        fun shown() = home.supportFragmentManager.fragments.filterIsInstance<AnnouncementDetailFragment>().filter { it.isResumed }
        fun payNow() = shown().map { it.requireView().findViewById<View>(R.id.btn_payment) }.firstOrNull { it.visibility == View.VISIBLE }
        // Up to three announcements are closed while looking for the one with a visible payment
        // button. If it never appears, payNow()!! throws.
        for (i in 1..3) {
            await { shown().isNotEmpty() }
            if (payNow() != null) break
            shown().forEach { it.requireView().findViewById<View>(R.id.btn_announce_close).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        payNow()!!.performClick()
        // The intent started by Pay now is reused below for two separate PaymentActivity
        // instances.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, intent.component!!.className)

        // The stand-in answers unpaid: nothing is sent to the server.
        val unpaid = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        assertEquals(unpaid.getString(R.string.payment_failed), unpaid.findViewById<TextView>(R.id.payment_status).text.toString())

        // The signature is HMAC-SHA256 over the order id and payment id joined by "|", hex-encoded
        // with two lowercase digits per byte.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("stub-razorpay-secret".toByteArray(), "HmacSHA256")) }
        val signature = mac.doFinal("order_ST802|pay_T1".toByteArray()).joinToString("") { "%02x".format(it) }
        Checkout.answerPaidForTests("pay_T1", signature)
        try {
            // A new activity from the same intent now gets the paid answer with that signature.
            val paid = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
            val status = paid.findViewById<TextView>(R.id.payment_status)
            // The success text can only appear after an asynchronous step, so the test waits for
            // it.
            await { status.text.toString() == paid.getString(R.string.payment_successful) }
            assertEquals(paid.getString(R.string.payment_successful), status.text.toString())
        } finally {
            // Passing nulls in finally resets Checkout's answer even when an assertion above
            // fails.
            Checkout.answerPaidForTests(null, null)
        }
    }
}
