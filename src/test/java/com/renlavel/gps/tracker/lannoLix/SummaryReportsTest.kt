/*
 * Runs a transporter's summary report screens against a stub server. Each test signs in through
 * the real login screen with home, opens a report from the drawer with fromDrawer or from a
 * vehicle's report menu with fromReportMenu, answers the date filter dialog and waits for the
 * screen's rows to load. export picks a menu item, answers the create-document request with a
 * cache file registered as the content resolver's output stream, and waits until the exporter has
 * closed that stream. excelText and pdfText then read the file back, so the assertions can look
 * for vehicle numbers and dates in it. rows and texts read list rows the way a user sees them.
 */
package com.renlavel.gps.tracker.lannoLix

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBindingBase
import app.binding.SelectionDialogBinding
import co.tbtrack.gps.R
import com.google.android.material.navigation.NavigationView
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity
import com.renlavel.gps.tracker.dashboard.TBHomeActivity
import com.renlavel.gps.tracker.dashboard.TBLoginActivity
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity
import com.renlavel.gps.tracker.TravelSummary.TravelSummaryActivity
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.DayWiseKm
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity
import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity
import com.renlavel.gps.tracker.util.PrefUtils
import app.screens.ReportsFragment
import selection.SelectionDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.apache.poi.hssf.usermodel.HSSFWorkbook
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.daysAgo
import testsupport.waitFor

/**
 * The summary reports a transporter opens from the drawer (distance, travel then trips and stoppages, analytics,
 * fuel), the day-wise km and a reefer's temperature report, and their Excel and PDF exports read back.
 */
@RunWith(RobolectricTestRunner::class)
class SummaryReportsTest {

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

    /** Signs in on the login screen and opens home, which stores the fleet. */
    private fun home(): TBHomeActivity {
        // The login registers the device for push with its ANDROID_ID before it opens home.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // The login screen is driven by typed credentials and a button click; the wait below holds
        // until the login has started its next activity.
        val login = Robolectric.buildActivity(TBLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_username).setText("transporter1")
        login.findViewById<EditText>(R.id.et_login_password).setText("Trans@123")
        login.findViewById<View>(R.id.btn_login).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val home = Robolectric.buildActivity(TBHomeActivity::class.java).setup().get()
        // Home fetches and stores the fleet's keys and ouids itself; fromReportMenu reads the key
        // for DL01AB1234 from this map, so the wait has to finish first.
        waitFor { PrefUtils.getKeysAndOuids().isNotEmpty() }
        // The login's own started intent is cleared, so the next nextStartedActivity is the one
        // the test itself causes.
        shadowOf(app).clearNextStartedActivities()
        return home
    }

    /**
     * Each call signs in again and builds a fresh home; the drawer item runs on its navigation
     * menu, and the intent it starts is returned without starting anything.
     */
    private fun fromDrawer(item: Int): Intent {
        home().findViewById<NavigationView>(R.id.nav_view_left).menu.performIdentifierAction(item, 0)
        return shadowOf(app).nextStartedActivity
    }

    /** The vehicle's report menu, as its action sheet opens it, and one of its items. */
    private fun fromReportMenu(item: Int): Intent {
        val home = home()
        // The fragment is made as the vehicle's action sheet makes it, with the key taken from the
        // stored fleet; show is posted, so the looper is idled before the view is looked up by its
        // tag.
        ReportsFragment.create("DL01AB1234", "Truck", PrefUtils.getKeysAndOuids()["DL01AB1234"], false, 0.0)
            .show(home.supportFragmentManager, "reports")
        shadowOf(Looper.getMainLooper()).idle()
        home.supportFragmentManager.findFragmentByTag("reports")!!.requireView().findViewById<View>(item).performClick()
        return shadowOf(app).nextStartedActivity
    }

    /** Picks an export item, answers the create-document request with a file and waits for it to be written. */
    private fun export(activity: Activity, item: Int, name: String): File {
        shadowOf(activity).clickMenuItem(item)
        // Earlier result requests may still be queued, so the loop drops them until it reaches the
        // create-document request; the assertion fails if there is none.
        var request = shadowOf(activity).nextStartedActivityForResult
        while (request != null && request.intent.action != Intent.ACTION_CREATE_DOCUMENT) request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request?.intent?.action)
        val file = File(app.cacheDir, name)
        val uri = Uri.fromFile(file)
        val output = FileOutputStream(file)
        // Registering the stream under the file's uri makes the content resolver hand the exporter
        // this stream when it opens the uri sent back in the result below.
        shadowOf(app.contentResolver).registerOutputStream(uri, output)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The exporter closes the stream when the file is complete.
        waitFor { file.length() > 0 && !output.channel.isOpen }
        return file
    }

    /**
     * Reads the first sheet of the .xls workbook; each row becomes its cells' strings joined by
     * "|", and rows are joined by newlines, so a contains check can match any single cell.
     */
    private fun excelText(file: File): String = FileInputStream(file).use { input ->
        HSSFWorkbook(input).getSheetAt(0).joinToString("\n") { row -> row.joinToString("|") { it.toString() } }
    }

    private fun pdfText(file: File): String {
        val reader = PdfReader(FileInputStream(file))
        val extractor = PdfTextExtractor(reader)
        // Joins the text of every page and strips all whitespace, so callers must strip spaces
        // from the text they expect too; "Total Distance", for example, is only found as
        // "TotalDistance".
        return (1..reader.numberOfPages).joinToString("") { extractor.getTextFromPage(it) }.replace(Regex("\\s"), "")
    }

    /**
     * The main looper is idled first so that a notification posted at the end of an export is
     * counted; the result is true if any notification is shown at all.
     */
    private fun notified(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.isNotEmpty()
    }

    /**
     * Laying out in a 1000 by 4000 box creates the rows as child views; only the rows that fit are
     * returned, and they are children rather than adapter items.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects the text of every TextView in the tree, in child order, each followed by "|", while
     * other views add nothing; a row showing "DL01AB1234" and "12" gives "DL01AB1234|12|".
     */
    private fun texts(view: View): String =
        if (view is TextView) view.text.toString() + "|"
        else if (view is android.view.ViewGroup) (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else ""

    @Test
    fun distanceSummaryListsEachVehiclesKmForTheChosenDays() {
        val intent = fromDrawer(R.id.distance_summary_report)
        assertEquals(GroupSummaryKMActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(GroupSummaryKMActivity::class.java, intent).setup().get()
        // Idling lets the screen open its date filter dialog, which okForYesterday then fills in.
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing loaded yet: the export answers with the code's own message.
        shadowOf(activity).clickMenuItem(R.id.download_excel)
        assertEquals(app.getString(R.string.No_data_found), ShadowToast.getTextOfLatestToast())
        okForYesterday()
        waitFor { (activity.summaryKMList?.size ?: 0) > 0 }
        // Each row is a map from column name to text; the cast is unchecked.
        @Suppress("UNCHECKED_CAST") val rows = activity.summaryKMList as List<Map<String, String>>
        assertTrue(rows.toString(), rows.map { it["Vehicle"] }.containsAll(listOf("DL01AB1234", "DL01CD5678")))
        // At least one vehicle must show a positive total, and a missing total counts as "0".
        assertTrue(rows.toString(), rows.any { (it["TotalDistance"] ?: "0").toDouble() > 0 })
    }

    /** Sets the date filter to yesterday, whose track lies wholly in the past at any hour, and presses its OK. */
    private fun okForYesterday() {
        // The newest shown dialog is taken to be the date filter; from and to both get daysAgo(1),
        // which makes a one-day range.
        val dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.filter_date_from_date, R.id.filter_date_to_date).forEach { dialog.findViewById<TextView>(it).text = daysAgo(1) }
        dialog.findViewById<View>(R.id.filter_report_ok).performClick()
    }

    /** Yesterday's distance summary, its table read back as the screen shows it, one row of cell texts per vehicle. */
    private fun yesterdaysKm(): GroupSummaryKMActivity {
        // The report is opened from the drawer, filtered to yesterday, and then the yesterday
        // action is pressed as well.
        val activity = Robolectric.buildActivity(GroupSummaryKMActivity::class.java, fromDrawer(R.id.distance_summary_report)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        okForYesterday()
        activity.findViewById<View>(R.id.group_summary_action_yesterday).performClick()
        // The wait needs more than one row so that sorting has something to order, and it also
        // waits for the sort menu item and the chart's data, which the later steps use.
        waitFor { (activity.summaryKMList?.size ?: 0) > 1 && activity.sortKmItem != null && activity.barChart.data != null }
        return activity
    }

    @Test
    fun sortByKmOrdersTheRowsByDistanceAndSortByVehicleByNumber() {
        val activity = yesterdaysKm()
        @Suppress("UNCHECKED_CAST")
        fun table() = (activity.summaryView!!.cellItems as List<List<Cell>>).map { row -> row.map { it.getmData().toString() } }
        shadowOf(activity).clickMenuItem(R.id.sort_km)
        val km = table().map { it.last().toInt() }
        // After sort by km the rows must come in descending km order; the second check needs two
        // different totals, so all-equal totals would fail it.
        assertEquals(table().toString(), km.sortedDescending(), km)
        assertTrue(table().toString(), km.first() > km.last())
        shadowOf(activity).clickMenuItem(R.id.sort_vehicleNo)
        val vehicles = table().map { it.first() }
        // Sorting by vehicle number also gives descending order, so "DL01CD5678" must come before
        // "DL01AB1234".
        assertEquals(vehicles.sortedDescending(), vehicles)
    }

    @Test
    fun aTapOnAVehiclesBarOpensItsDayWiseKm() {
        val activity = yesterdaysKm()
        val chart = activity.barChart
        // The top bar is the chart list's last vehicle.
        @Suppress("UNCHECKED_CAST") val top = (activity.chartList as List<Map<String, String>>).last()["Vehicle"]
        // drawn once, as a phone draws its frames, so the chart knows where its bars are
        chart.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.width, chart.height, android.graphics.Bitmap.Config.ARGB_8888)))
        val time = android.os.SystemClock.uptimeMillis()
        // A down at the top centre of the drawn chart (y = 1), followed by an up 50 ms later,
        // makes a tap on the top bar, and the chart answers by starting the day-wise screen.
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, chart.width / 2f, 1f, 0))
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, chart.width / 2f, 1f, 0))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DayWiseKmActivity::class.java.name, intent.component!!.className)
        assertEquals(top, intent.getStringExtra(Constants.vehicleNoKey))
        val days = Robolectric.buildActivity(DayWiseKmActivity::class.java, intent).setup().get()
        waitFor { (days.kmList?.size ?: 0) > 0 }
        // yesterday's range holds one day
        assertEquals(1, days.kmList.size)
        // The day-wise title must be the km_day_title string, a space and the tapped vehicle's
        // number.
        assertEquals(app.getString(R.string.km_day_title) + " " + top, days.supportActionBar!!.title)
    }

    @Test
    fun travelSummaryOpensTheTripsAndTheStoppagesOfAVehicle() {
        val intent = fromDrawer(R.id.travel_summary_report)
        val activity = Robolectric.buildActivity(TravelSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        okForYesterday()
        waitFor { (activity.records?.size ?: 0) > 0 }
        // a search typed in capitals finds the vehicle, past a record that has no number
        activity.adapter.updateRecords(activity.records!! + com.renlavel.gps.tracker.model.TravelSummaryRecord())
        // The filter must pass over the added empty record and leave exactly one row, the matching
        // vehicle.
        activity.adapter.filter.filter("DL01AB")
        waitFor { activity.adapter.itemCount == 1 }
        assertEquals(1, activity.adapter.itemCount)
        val list = activity.binding.groupLannoLixRecyclerView
        // The row is found by its text, and clicking its row_layout opens the bottom sheet, which
        // is then the newest dialog.
        val row = rows(list).first { texts(it).contains("DL01AB1234") }
        row.findViewById<View>(R.id.row_layout).performClick()
        val sheet = ShadowDialog.getLatestDialog()

        // The same sheet stays open and is used for both items; each click's intent is taken from
        // the application's queue and used to build the next screen.
        sheet.findViewById<View>(R.id.lnl_trip_summary).performClick()
        val trips = Robolectric.buildActivity(TripSummaryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { (trips.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertTrue((trips.binding.recyclerView.adapter?.itemCount ?: 0) > 0)

        sheet.findViewById<View>(R.id.lnl_stoppage_summary).performClick()
        val stops = Robolectric.buildActivity(StopppageSummaryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val stopList = stops.findViewById<RecyclerView>(R.id.recyclerView)
        // More than one stoppage is expected; if there are not, the failure message lists the
        // rows' texts.
        waitFor { (stopList.adapter?.itemCount ?: 0) > 1 }
        assertTrue(rows(stopList).joinToString { texts(it) }, (stopList.adapter?.itemCount ?: 0) > 1)
    }

    @Test
    fun analyticsAsksForAVehicleThenShowsTheLongestDistances() {
        val intent = fromDrawer(R.id.nav_analytics_dashboard)
        val activity = Robolectric.buildActivity(AnalyticsDashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The filter fragment is found by its tag, and its form's binding is recovered from its
        // view.
        val filter = activity.supportFragmentManager.findFragmentByTag("analyticsFilter")!!
        val form = DataBindingUtil.findBinding<DetailBindingBase>(filter.requireView())!!
        // Pressing the end icon before any vehicle is chosen must toast the select-vehicle
        // message.
        form.ivIconEnd.performClick()
        assertEquals(app.getString(R.string.select_vehicle), ShadowToast.getTextOfLatestToast())

        fun picker() = activity.supportFragmentManager.fragments.filterIsInstance<SelectionDialog>().firstOrNull()
        // The click on tvValue8 is repeated, with the looper idled each time, until a
        // SelectionDialog is attached to the fragment manager.
        waitFor { form.tvValue8.performClick(); shadowOf(Looper.getMainLooper()).idle(); picker() != null }
        val list = DataBindingUtil.findBinding<SelectionDialogBinding>(picker()!!.requireView())!!
        // Select all and then apply chooses every vehicle; pressing the end icon a second time
        // then runs the analytics.
        list.selectAllCheckBox.performClick()
        list.applyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form.ivIconEnd.performClick()
        val longest = activity.binding.mileageLayout.longestDistanceLayout
        waitFor { longest.childCount > 0 }
        assertTrue(texts(longest), texts(longest).contains("DL01"))
        // the distance card's total is labelled in the distance unit
        activity.binding.mileageLayout.executePendingBindings()
        val card = texts(activity.binding.mileageLayout.root)
        // A "|" is put in front so that the first text has a separator before it too; some single
        // text must read like "123.4 km".
        assertTrue(card, Regex("\\|[\\d.]+ km\\|").containsMatchIn("|$card"))
        // the only fuel vehicle's row shows the litres it burnt on its drive, in the volume unit
        val burnt = texts(activity.binding.fuelConsumeLayout.topLayout)
        // The whole layout must read as one text: the vehicle number, spaces, a whole number with
        // no leading zero, and " L", such as "DL01AB1234  42 L|".
        assertTrue(burnt, Regex("^DL01AB1234 +[1-9]\\d* L\\|$").matches(burnt))
    }

    @Test
    fun temperatureReportShowsTheReeferReadingsAndExportsThem() {
        val intent = fromReportMenu(R.id.tv_temp_report)
        val activity = Robolectric.buildActivity(TemperatureReportActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The filter is accepted with its default dates.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.filter_report_ok).performClick()
        waitFor { activity.reportData.isNotEmpty() }
        assertTrue(activity.reportData.isNotEmpty())

        val sheet = excelText(export(activity, R.id.download_excel, "temperature.xls"))
        // The first reading's time must appear in the sheet as written, and in the PDF with its
        // spaces removed, because pdfText strips whitespace.
        assertTrue(sheet, sheet.contains(activity.reportData[0].added))
        val pdf = pdfText(export(activity, R.id.download_pdf, "temperature.pdf"))
        assertTrue(pdf, pdf.contains(activity.reportData[0].added.replace(" ", "")))
        // At least one of the exports must also have posted a notification.
        assertTrue(notified())
    }

    @Test
    fun distanceAndTravelSummariesExportTheirRowsToExcelAndPdf() {
        val km = Robolectric.buildActivity(GroupSummaryKMActivity::class.java, fromDrawer(R.id.distance_summary_report)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Default dates are accepted; both fleet vehicles must then appear in the Excel and in the
        // PDF.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.filter_report_ok).performClick()
        waitFor { (km.summaryKMList?.size ?: 0) > 0 }
        val kmSheet = excelText(export(km, R.id.download_excel, "distance.xls"))
        assertTrue(kmSheet, kmSheet.contains("DL01AB1234") && kmSheet.contains("DL01CD5678"))
        val kmPdf = pdfText(export(km, R.id.download_pdf, "distance.pdf"))
        assertTrue(kmPdf, kmPdf.contains("DL01AB1234") && kmPdf.contains("DL01CD5678"))

        // The travel summary is built straight from a plain intent, not through the drawer.
        val travel = Robolectric.buildActivity(TravelSummaryActivity::class.java, Intent(app, TravelSummaryActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.filter_report_ok).performClick()
        waitFor { (travel.records?.size ?: 0) > 0 }
        val travelSheet = excelText(export(travel, R.id.download_excel, "travel.xls"))
        assertTrue(travelSheet, travelSheet.contains("DL01AB1234"))
        // The sheet's total-distance heading must carry the " (km)" unit.
        assertTrue(travelSheet, travelSheet.contains(app.getString(R.string.report_tatal_distance) + " (km)"))
        val travelPdf = pdfText(export(travel, R.id.download_pdf, "travel.pdf"))
        assertTrue(travelPdf, travelPdf.contains("DL01AB1234"))
        assertTrue(notified())
    }

    @Test
    fun dayWiseKmListsEachDayOfAVehicleAndExportsIt() {
        // home is called only to sign in and store the fleet; the screen it returns is not used.
        home()
        val today = DateTimeUtils.currentDate
        val intent = Intent(app, DayWiseKmActivity::class.java).putExtra(Constants.vehicleNoKey, "DL01AB1234")
            .putExtra(Constants.instance.dateRangeKey, DateTimeUtils.buildDateRange(today, today))
        val activity = Robolectric.buildActivity(DayWiseKmActivity::class.java, intent).setup().get()
        waitFor { (activity.kmList?.size ?: 0) > 0 }
        // The first row's date is what both exports must contain, with spaces removed for the PDF.
        val day = (activity.kmList[0] as DayWiseKm).date!!
        assertTrue(excelText(export(activity, R.id.download_excel, "daywise.xls")).contains(day))
        assertTrue(pdfText(export(activity, R.id.download_pdf, "daywise.pdf")).contains(day.replace(" ", "")))
    }

    @Test
    fun fuelSummaryExportsItsRowsToExcelAndPdf() {
        val activity = Robolectric.buildActivity(FuelSummaryActivity::class.java, fromDrawer(R.id.nav_fuel_summary)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.filter_report_ok).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(excelText(export(activity, R.id.download_excel, "fuel.xls")).contains("DL01AB1234"))
        assertTrue(pdfText(export(activity, R.id.download_pdf, "fuel.pdf")).contains("DL01AB1234"))
    }
}
