/*
 * Exercises the Excel and PDF exports of many report screens against a stub server and reads each
 * written file back. A test signs in, either through the shared helper or through the login and
 * home screens, opens a report, submits or answers its filter dialog, waits for a known value to
 * show, and then calls exportsHold. For each format, that helper clicks the export menu item and
 * answers the create-document request with a cache file registered on the shadow content resolver.
 * It waits for the stream to close, extracts the text with POI or the PDF reader, checks it, and
 * finally checks that a notification was posted. The dialog helpers idle the main looper before
 * searching, so dialogs shown asynchronously have been added by then.
 */
package com.renlavel.gps.tracker.report

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportBinding2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import co.tbtrack.gps.R
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.google.android.material.navigation.NavigationView
import com.renlavel.gps.tracker.candata.CanDataActivity
import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity
import com.renlavel.gps.tracker.lannoLix.DayWiseKmActivity
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.dashboard.TBLoginActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.route.RouteActivity
import com.renlavel.gps.tracker.subscription.SubscriptionActivity
import com.renlavel.gps.tracker.subscription.SubscriptionChangedReport
import com.renlavel.gps.tracker.subscription.SubscriptionExpiredReport
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity
import com.renlavel.gps.tracker.model.DayWiseKm
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto
import com.renlavel.gps.tracker.model.UserCoinDistributionModel
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import selection.SelectionDialog
import stubserver.StubServer
import testsupport.CleanSlate
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import testsupport.daysAgo
import testsupport.waitFor

/** The Excel and PDF exports of the per-vehicle, fuel, subscription, coin, CAN and packet reports, read back. */
@RunWith(RobolectricTestRunner::class)
class ScreenExportsTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class; its base URL is put in a system property before any test
            // runs.
            server = StubServer.start(0)
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A getter, so each use reads the application that is current for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun deviceId() {
        // The same fixed ANDROID_ID is written before every test, so any code reading this secure
        // setting sees a known value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }

    /** Sets the filter's from date to yesterday and submits it with its own button. */
    private fun submit(a: FragmentActivity, ok: Int) {
        // Runs pending main-thread work so that the filter dialog has been added before the
        // search.
        shadowOf(Looper.getMainLooper()).idle()
        // The last added DialogFragment in the depth-first list is taken to be the open filter;
        // last throws if there is none.
        val d = all(a.supportFragmentManager).filterIsInstance<DialogFragment>().last { it.isAdded }.requireView()
        // Screens use one of these two ids for the from date, and the safe call skips whichever
        // one is absent.
        listOf(R.id.filter_date_from_date, R.id.tv_from).forEach { d.findViewById<TextView>(it)?.text = daysAgo(1) }
        d.findViewById<View>(ok).performClick()
    }

    /**
     * Flattens the visible TextViews depth-first, each followed by '|'; hidden views and non-text
     * leaves add nothing, so a row showing A and B gives "A|B|".
     */
    private fun screen(v: View): String =
        if (v is TextView && v.isShown) v.text.toString() + "|"
        else if (v is android.view.ViewGroup) (0 until v.childCount).joinToString("") { screen(v.getChildAt(it)) } else ""

    /**
     * Returns waitFor's result, which callers ignore; the assertions that follow do the checking.
     */
    private fun shows(a: Activity, text: String) = waitFor { screen(a.window.decorView).contains(text) }

    /** Picks an export item, answers the create-document request with a file and waits for it to be written. */
    private fun export(activity: Activity, item: Int, name: String): File {
        // The export item starts a create-document request for a result, which is only answered
        // below.
        shadowOf(activity).clickMenuItem(item)
        var request = shadowOf(activity).nextStartedActivityForResult
        // Other activities may have been started first, so requests are skipped until a
        // create-document one is found; if none is, request ends null and the assertion fails.
        while (request != null && request.intent.action != Intent.ACTION_CREATE_DOCUMENT) request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request?.intent?.action)
        val file = File(app.cacheDir, name)
        // Removes any earlier file of that name so that the length check only sees this export.
        file.delete()
        val uri = Uri.fromFile(file)
        val output = FileOutputStream(file)
        // The shadow resolver hands this stream to whoever opens the file URI for output, so the
        // exporter's bytes land in the cache file.
        shadowOf(app.contentResolver).registerOutputStream(uri, output)
        // Delivers RESULT_OK with the file URI, the way a document picker would answer.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The exporter closes the stream when the file is complete.
        waitFor { file.length() > 0 && !output.channel.isOpen }
        // The caller only reads the file after the exporter has finished with it.
        return file
    }

    /**
     * Joins every cell with '|' and every row and sheet with newlines; HSSFWorkbook reads only the
     * .xls format, which matches the names export is given.
     */
    private fun excelText(file: File): String = FileInputStream(file).use { input ->
        HSSFWorkbook(input).joinToString("\n") { sheet -> sheet.joinToString("\n") { row -> row.joinToString("|") { it.toString() } } }
    }

    private fun pdfText(file: File): String {
        val reader = PdfReader(FileInputStream(file))
        val extractor = PdfTextExtractor(reader)
        // Pages are numbered from 1, and all whitespace is stripped from the text, which is why
        // exportsHold also removes spaces from the expected text before matching.
        return (1..reader.numberOfPages).joinToString("") { extractor.getTextFromPage(it) }.replace(Regex("\\s"), "")
    }

    /** Both exports of the screen hold the text, and a notification is posted. */
    private fun exportsHold(activity: Activity, text: String, excel: Int = R.id.download_excel, pdf: Int = R.id.download_pdf) {
        // The screen's class name names both files, so each screen writes its own pair in the
        // cache.
        val name = activity.javaClass.simpleName
        val sheet = excelText(export(activity, excel, "$name.xls"))
        // The extracted text doubles as the failure message, so a failed check shows what the file
        // actually held.
        assertTrue(sheet, sheet.contains(text))
        val doc = pdfText(export(activity, pdf, "$name.pdf"))
        assertTrue(doc, doc.contains(text.replace(" ", "")))
        // Idling lets a notification posted by main-thread work after the write be counted.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only checks that some notification exists, not which one or how many.
        assertTrue(shadowOf(manager).allNotifications.isNotEmpty())
    }

    @Test
    fun theExcelFileNameEndsAsTheSettingSays() {
        signIn()
        val status = open(StatusReportActivity::class.java)
        submit(status, R.id.filter_report_ok)
        shows(status, "Okhla Depot")
        fun title(): String {
            shadowOf(status).clickMenuItem(R.id.download_excel)
            // Reads the suggested file name from the request's title extra and leaves the request
            // unanswered.
            return shadowOf(status).nextStartedActivityForResult.intent.getStringExtra(Intent.EXTRA_TITLE)!!
        }
        PrefUtils.Companion.setDownloadExcelInXlsx(true)
        // title() runs twice per assertion, once for the message and once for the check, and each
        // call clicks the menu again, so both names are built after the setting changed.
        assertTrue(title(), title().endsWith(".xlsx"))
        PrefUtils.Companion.setDownloadExcelInXlsx(false)
        // With the flag false the name must end in .xls, so the setting alone decides the
        // extension.
        assertTrue(title(), title().endsWith(".xls"))
    }

    @Test
    fun statusReportExportsItsRuns() {
        signIn()
        val status = open(StatusReportActivity::class.java)
        submit(status, R.id.filter_report_ok)
        shows(status, "Okhla Depot")
        exportsHold(status, "Okhla Depot")
    }

    @Test
    fun eLockReportExportsItsEvents() {
        signIn()
        val lock = open(ELockReportActivity::class.java)
        // Before the report has loaded there is nothing to export.
        shadowOf(lock).clickMenuItem(R.id.download_pdf)
        // The toast comes straight from the click, before any filter has been submitted.
        assertEquals(app.getString(R.string.No_data_found), ShadowToast.getTextOfLatestToast())
        submit(lock, R.id.filter_report_ok)
        shows(lock, "Night halt")
        exportsHold(lock, "Night halt")
    }

    @Test
    fun geofenceReportExportsItsVisits() {
        signIn()
        val fence = open(GeofenceReportActivity::class.java)
        submit(fence, R.id.filter_report_ok)
        shows(fence, "Okhla Depot")
        exportsHold(fence, "Okhla Depot")
    }

    @Test
    fun driverAssignmentReportExportsItsDrivers() {
        signIn()
        val driver = open(DriverAssignmentReport::class.java)
        submit(driver, R.id.filter_report_ok)
        shows(driver, "Mohan")
        exportsHold(driver, "Mohan")
    }

    @Test
    fun adasAndDmsReportsExportTheirEvents() {
        signIn()
        val adas = open(AdasReportActivity::class.java)
        // The video-event filters submit with their own submit id, not the OK button the other
        // filters use.
        submit(adas, R.id.submit)
        shows(adas, "FORWARD_COLLISION")
        exportsHold(adas, "FORWARD_COLLISION")
        val dms = open(DMSReportActivity::class.java)
        submit(dms, R.id.submit)
        shows(dms, "DROWSINESS")
        exportsHold(dms, "DROWSINESS")
    }

    @Test
    fun vehicleLogExportsItsChanges() {
        signIn()
        // Built without extras, unlike the per-vehicle screens that go through open.
        val log = Robolectric.buildActivity(VehicleLogReportActivity::class.java).setup().get()
        submit(log, R.id.filter_report_ok)
        shows(log, "864000000001003")
        exportsHold(log, "864000000001003")
    }

    @Test
    fun canDataExportsItsValues() {
        signIn()
        val can = open(CanDataActivity::class.java)
        // The expected text is the first value of the screen's own first data entry, not a fixed
        // string.
        waitFor { can.data.isNotEmpty() }
        exportsHold(can, can.data[0].first)
    }

    @Test
    fun fuelChartFillEjectAndConsumedReportsExportTheirRows() {
        // The fuel reports are opened as a transporter, not as the default client.
        signIn("transporter1", "Trans@123")
        val chart = open(FuelChartReportActivity::class.java)
        submit(chart, R.id.filter_report_ok)
        // Both the rows and the summary must be loaded before the chart export is requested.
        waitFor { chart.reportData.isNotEmpty() && chart.summaryReport != null }
        exportsHold(chart, chart.reportData[0].added)
        val fills = open(FillAndEjectReportActivity::class.java)
        submit(fills, R.id.submit)
        waitFor { fills.fuelFillList.isNotEmpty() }
        exportsHold(fills, fills.fuelFillList[0].reportType!!)
        val consumed = open(FuelConsumedReportActivity::class.java)
        submit(consumed, R.id.filter_report_ok)
        waitFor { consumed.reportItems.isNotEmpty() }
        // The files must show the consumed amount with two decimals and a dot whatever the default
        // locale, so 12.5 is expected as "12.50".
        exportsHold(consumed, String.format(Locale.US, "%.2f", consumed.reportItems[0].fuelConsume))
    }

    /** Signs in on the login screen, opens home (which stores the user's vehicles) and opens a drawer item. */
    private inline fun <reified T : FragmentActivity> fromDrawer(user: String, secret: String, item: Int): T {
        val login = Robolectric.buildActivity(TBLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_username).setText(user)
        login.findViewById<EditText>(R.id.et_login_password).setText(secret)
        login.findViewById<View>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A dialog may follow the login; its positive button is pressed only if one is showing,
        // and the chain does nothing otherwise.
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.performClick()
        // Login counts as done once the flag is set and, for the CLIENT role only, a selected
        // client set has been stored.
        waitFor { PrefUtils.isLogin() && (PrefUtils.role != "CLIENT" || PrefUtils.getSelectedClientSet() != null) }
        // Picasso's provider is set up under the app's authority before home is built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.tbtrack.gps.com.squareup.picasso")
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup()
        waitFor { PrefUtils.getKeysAndOuids().isNotEmpty() }
        // The drawer is used only after the vehicle mapping is non-empty, so the report screen
        // finds vehicles in PrefUtils.
        home.get().findViewById<NavigationView>(R.id.nav_view_left).menu.performIdentifierAction(item, 0)
        // The drawer action starts the report on home; that intent is taken and replayed into a
        // new activity of type T.
        val intent = shadowOf(home.get()).nextStartedActivity
        // Home leaves the resumed state so the report screen is the only resumed activity.
        home.pause().stop()
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Picks the row showing [value] in the selection dialog on top. */
    private fun pick(activity: FragmentActivity, value: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the last SelectionDialog listed, the one opened by the click just before; the cast
        // assumes it is a DialogFragment.
        val dialog = all(activity.supportFragmentManager).last { it is SelectionDialog } as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out on a 1000 by 4000 box makes the RecyclerView bind rows as child
        // views; only rows that fit in that box can be matched.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // first throws if no bound row shows the value.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { screen(it).contains(value) }
        (row.findViewById<CheckBox>(R.id.checkbox) ?: row).performClick()
        // Where the submit button is not visible, picking the row is all that happens.
        dialog.requireView().findViewById<View>(R.id.btn_submit).let { if (it.visibility == View.VISIBLE) it.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The client and transporter filter of the expired and changed subscription reports. */
    private fun clientFilter(activity: FragmentActivity, transporter: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // The filter view is looked up once, before the selection dialogs are added, so later
        // lookups through it still reach the filter.
        val dialog = all(activity.supportFragmentManager).last { it is DialogFragment }.requireView()
        dialog.findViewById<View>(R.id.spnr_client).performClick()
        pick(activity, "client1")
        dialog.findViewById<View>(R.id.spnr_transporters).performClick()
        // The transporter list is opened only after the client has been picked.
        pick(activity, transporter)
        dialog.findViewById<View>(R.id.btn_ok).performClick()
    }

    @Test
    fun subscriptionReportsExportTheirVehicles() {
        val due = fromDrawer<SubscriptionActivity>("transporter1", "Trans@123", R.id.nav_subscription_due_date)
        waitFor { due.listOfRowList.isNotEmpty() }
        exportsHold(due, "DL03JK7890")
        val expired = fromDrawer<SubscriptionExpiredReport>("client1", "Client@123", R.id.subscription_expired_report)
        // The expired and changed reports only load after the client and transporter have been
        // chosen and confirmed.
        clientFilter(expired, "transporter2")
        shows(expired, "UP16LM2345")
        exportsHold(expired, "UP16LM2345")
        val changed = fromDrawer<SubscriptionChangedReport>("client1", "Client@123", R.id.subscription_changed_report)
        clientFilter(changed, "transporter1")
        waitFor { changed.reportList != null }
        exportsHold(changed, changed.reportList!![0].vehicleNo!!)
    }

    @Test
    fun coinReportsExportTheirCoins() {
        val expiring = fromDrawer<ExpiringCoinReportActivity>("coinclient", "Coin@123", R.id.coin_expiry_report)
        // Idles so the filter dialog and the menu exist before the early export click.
        shadowOf(Looper.getMainLooper()).idle()
        // Before a report has loaded there is nothing to export.
        shadowOf(expiring).clickMenuItem(R.id.download_excel)
        assertEquals(app.getString(R.string.No_data_found), ShadowToast.getTextOfLatestToast())
        val filter = all(expiring.supportFragmentManager).last { it is DialogFragment }
        // The filter's layout is data-bound, so its controls are reached through the
        // ReportBinding2 fields instead of ids.
        val form = DataBindingUtil.findBinding<ReportBinding2>(filter.requireView())!!
        form.leftLabel.performClick()
        pick(expiring, "coinclient")
        // ViewModelProvider with the filter fragment as owner returns the fragment's existing
        // ReportViewModel, and the vehicle picker is opened only once its vehicle data reports
        // SUCCESS.
        waitFor { ViewModelProvider(filter)[ReportViewModel::class.java].vehicleStatusData.value?.state == State.SUCCESS }
        form.rightValue.performClick()
        pick(expiring, "MH12NP6789")
        // The summary icon submits the filled filter.
        form.summaryIcon.performClick()
        shows(expiring, "C-0001")
        @Suppress("UNCHECKED_CAST")
        val coin = (expiring.viewModel.coinAttachmentSubmitData.value!!.apiResponseModel!!.data as List<ExpiringCoinReportDto>)[0]
        // The table must show vehicle, coin, expiry, added date and user in that order, compared
        // as text.
        assertEquals(listOf("MH12NP6789", "C-0001", coin.expiringOn, coin.addedOn, "coinclient"), firstRow(expiring))
        exportsHold(expiring, "C-0001")

        val attached = fromDrawer<CoinAttachmentReportActivity>("coinclient", "Coin@123", R.id.coin_attachment_report)
        val attachFilter = all(attached.supportFragmentManager).last { it is DialogFragment }
        val attachForm = DataBindingUtil.findBinding<ReportBinding2>(attachFilter.requireView())!!
        // This filter gets a from date 101 days back written into its title text before the
        // pickers run.
        attachForm.titleText.text = daysAgo(101)
        attachForm.leftLabel.performClick()
        pick(attached, "coinclient")
        waitFor { ViewModelProvider(attachFilter)[ReportViewModel::class.java].vehicleStatusData.value?.state == State.SUCCESS }
        attachForm.rightValue.performClick()
        pick(attached, "MH12NP6789")
        attachForm.rightLabel.performClick()
        // The right label opens a third picker, answered here with Attach.
        pick(attached, "Attach")
        attachForm.summaryIcon.performClick()
        shows(attached, "C-0001")
        exportsHold(attached, "C-0001")

        val given = fromDrawer<CoinDistributionReportActivity>("coinclient", "Coin@123", R.id.coin_distribution_report)
        val giveForm = DataBindingUtil.findBinding<ReportBinding2>(all(given.supportFragmentManager).last { it is DialogFragment }.requireView())!!
        // The distribution filter takes a date 41 days back and only a user, with no vehicle
        // picker.
        giveForm.titleText.text = daysAgo(41)
        giveForm.leftLabel.performClick()
        pick(given, "coinclient")
        giveForm.summaryIcon.performClick()
        shows(given, "TRANSFER")
        @Suppress("UNCHECKED_CAST")
        val move = (given.viewModel.coinDistributionData.value!!.apiResponseModel!!.data as List<UserCoinDistributionModel>)[0]
        // transferredCoins is compared through toString, because the cell holds text.
        assertEquals(listOf(move.fromUser, move.toUser, move.action, move.transferredCoins.toString(), move.transferredDate), firstRow(given))
        exportsHold(given, "TRANSFER")
    }

    /** The cells of the report table's first row, as the screen shows them. */
    private fun firstRow(a: Activity): List<String> {
        // Rows are bound asynchronously, so the test waits for a first child to exist.
        val list = a.findViewById<RecyclerView>(R.id.data_recycler_view)
        waitFor { list.childCount > 0 }
        val row = list.getChildAt(0) as android.view.ViewGroup
        // Runs pending bindings so the cells hold their values when read; every direct child is
        // cast to TextView, so a non-text cell would throw.
        DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row)!!.executePendingBindings()
        return (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun routePacketReportExportsItsPackets() {
        signIn("transporter1", "Trans@123")
        val route = Robolectric.buildActivity(RouteActivity::class.java, Intent(app, RouteActivity::class.java)
            .putExtra(Constants.vehicleNoKey, "DL01AB1234").putExtra(Constants.vehicleIdKey, "V1001")).setup().get()
        submit(route, R.id.filter_report_ok)
        waitFor { route.routeCoordinates.isNotEmpty() }
        // The packet report uses its own menu ids for the two exports, passed in place of the
        // defaults.
        exportsHold(route, route.routeCoordinates[0].added!!, R.id.item_packet_excel, R.id.item_packet_pdf)
    }
    @Test
    fun drivingBehaviourAndSensorReportsExportTheirEvents() {
        signIn("transporter1", "Trans@123")
        // These reports are opened for other vehicles, whose number and id are passed explicitly.
        val driving = open(DrivingBehaviourActivity::class.java, "DL01CD5678", "V1002")
        submit(driving, R.id.submit)
        shows(driving, "HARSH_BRAKING")
        exportsHold(driving, "HARSH_BRAKING")
        val sensor = open(SensorReportActivity::class.java, "DL02GH3456", "V1004")
        submit(sensor, R.id.filter_report_ok)
        shows(sensor, "PANIC")
        exportsHold(sensor, "PANIC")
    }

    @Test
    fun kmSummaryExportsItsDays() {
        signIn("transporter1", "Trans@123")
        // The number-to-id mapping is written by hand as JSON, because home, which otherwise
        // stores it, is not opened here.
        PrefUtils.Companion.setKeyAndOuid("{\"DL01AB1234\":\"V1001\"}")
        val km = Robolectric.buildActivity(DayWiseKmActivity::class.java, Intent(app, DayWiseKmActivity::class.java)
            .putExtra(Constants.vehicleNoKey, "DL01AB1234").putExtra(Constants.instance.dateRangeKey, DateTimeUtils.buildDateRange(daysAgo(1), daysAgo(1)))).setup().get()
        waitFor { !km.kmList.isNullOrEmpty() }
        // kmList entries are cast to DayWiseKm, and the first day's date must appear in both
        // files.
        exportsHold(km, (km.kmList!![0] as DayWiseKm).date!!)
    }
}
