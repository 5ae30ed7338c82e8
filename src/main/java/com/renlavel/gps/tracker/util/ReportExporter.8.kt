package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.ELockReportResponseModel
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto
import com.renlavel.gps.tracker.model.SubscriptionChangedDTO
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData
import java.util.Random

/**
 * Each export method runs on its own new Thread and writes to a caller-supplied Uri. Calls do not
 * wait for each other.
 */
class ReportExporter(
    var context: Context,
    reportTitle: String
) {

    var notificationBuilder: androidx.core.app.j_2.e_2? = null
    var notificationManager: NotificationManager? = null

    var dateRange: String
    private var partyLabel: String
    private val titleStyle: cb.h_2

    private val pdfFontProgram: sa.m
    private lateinit var cellHeaderAndValueFont: jb.f_2


    fun exportElockPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<ELockReportResponseModel>,
        dateRange : String
    ) {
        // The font is stored in a shared lateinit field and assigned before the thread starts. The
        // worker thread reads the field itself, not a local copy, so a second PDF export started
        // at once replaces it for both.
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")
        // The same random code is passed to prepareFile, and later to the notification or
        // document-writing call, to link the calls for one export. Two exports may draw equal or
        // negative codes.
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        // All PDF building and writing happens off the calling thread, so this method returns
        // before the file is written.
        object : Thread() {
            override fun run() {
                try {
                    // Create a PdfDocument instance
                    val out = context.contentResolver.openOutputStream(outputFile, "w")

                    val document =
                        mb.p_2(mb.n0_2(out))

                    // The title string is resolved once and handed to the page handler, so every
                    // page carries the same text.
                    val title = context.getString(R.string.eLock_report)
                    // Draws the report title at the start of every page
                    document.i("StartPdfPage", PdfPageHeaderHandler(title, cellHeaderAndValueFont, titleStyle))

                    // Create a PDF document
                    val doc = ac.a_2(document, kb.d_2.z.y())

                    doc.addDocumentSection(dateRange, R.string.eLock_report)

                    // Ten widths, ten header cells and ten values per row. Adding or removing a
                    // column means changing all three together.
                    val columnWidths = hc.s_2.b(
                        floatArrayOf(
                            90f,
                            150f,
                            150f,
                            150f,
                            150f,
                            150f,
                            150f,
                            300f,
                            150f,
                            150f
                        )
                    )
                    val table = cc.k_2(columnWidths)



                    // The header order must match the order of the addCellValue calls in the loop
                    // below.
                    table.addHeaderCellRes(R.string.s_no)
                    table.addHeaderCellRes(R.string.menu_sort_vehicle_no)
                    table.addHeaderCellRes(R.string.added)
                    table.addHeaderCellRes(R.string.status)
                    table.addHeaderCellRes(R.string.via)
                    table.addHeaderCellRes(R.string.viaBy)
                    table.addHeaderCellRes(R.string.location)
                    table.addHeaderCellRes(R.string.address)
                    table.addHeaderCellRes(R.string.access)
                    table.addHeaderCellRes(R.string.trip_name)


                    // S.No starts at 1, not at the list index.
                    var counter = 1
                    for (reportData in reportDataList) {

                        // A missing coordinate is shown as "--" on its own, for example lat null
                        // and lng 77.2 gives "--, 77.2".
                        val location = "${reportData.lat ?: "--"}, ${reportData.lng ?: "--"}"

                        table.addCellValue("$counter")
                        table.addCellValue(this@ReportExporter.dateRange)
                        table.addCellValue(reportData.added)
                        table.addCellValue(reportData.status)
                        table.addCellValue(reportData.via)
                        table.addCellValue(reportData.extra)
                        table.addCellValue(location)
                        table.addCellValue(reportData.address)
                        table.addCellValue("${reportData.unAuthorized}")
                        table.addCellValue(reportData.tripName)

                        counter++
                    }
                    // Use a UnitValue to set the table width percentage to 100%
                    doc.G0(table.L0(hc.s_2.c(100f)))


                    // The document is closed before the notification, so the notification only
                    // follows a fully written file.
                    doc.close()
                    showDownloadNotificationOf(
                        outputFile,
                        Constants.instance.pdfMimeType,
                        requestCode
                    )


                } catch (e: Exception) {
                    // On any failure the error is only printed. No download notification is shown,
                    // and the caller is not told.
                    e.printStackTrace()
                }
            }
        }.start()
    }

    fun exportSubscriptionDueDateReport(
        fileName: String,
        outputFile: Uri,
        reportMap: Map<String, String>?
    ) {
        // Shared with prepareFile and writeDocumentToUri to tie both calls to this export.
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                val wb = di.i_2()

                val sheet = wb.n()

                val headerStyle = wb.getHeaderStyle()

                val rowStyle = wb.getRowStyle()

                sheet.y(0, 5120)
                sheet.y(1, 5120)

                val headerRow = sheet.h(0)
                val headerCell1 = headerRow.q0(0)
                headerCell1.f(context.resources.getString(R.string.subscription_due_date_report))
                headerCell1.e(headerStyle)

                sheet.c(mi.b_2(0, 0, 0, 4))

                val headerRow2 = sheet.h(1)
                val headerCell11 = headerRow2.q0(0)
                headerCell11.f(context.resources.getString(R.string.menu_sort_vehicle_no))
                headerCell11.e(headerStyle)

                val headerCell2 = headerRow2.q0(1)
                headerCell2.f(context.resources.getString(R.string.subscription_due_date))
                headerCell2.e(headerStyle)


                // A null map writes only the two header rows. Rows follow the map's iteration
                // order, and the first entry lands at row index 2, after header rows 0 and 1.
                reportMap?.onEachIndexed { index, entry ->

                    val row = sheet.h(index + 2)

                    val cell1 = row.q0(0)
                    cell1.f(entry.key)
                    cell1.e(rowStyle)

                    val cell2 = row.q0(1)
                    cell2.f(entry.value)
                    cell2.e(rowStyle)

                }

                // writeDocumentToUri gets the same requestCode that prepareFile received for this
                // export.
                writeDocumentToUri(outputFile, wb, requestCode)
            }
        }.start()
    }

    fun exportSubscriptionExpiredReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<SubscriptionExpiredReportData>?
    ) {
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                val wb = di.i_2()

                val sheet = wb.n()

                val headerStyle = wb.getHeaderStyle()

                val rowStyle = wb.getRowStyle()

                sheet.y(0, 5120)
                sheet.y(1, 5120)
                sheet.y(2, 1792)
                sheet.y(3, 5120)
                sheet.y(4, 5120)

                val headerRow = sheet.h(0)
                val headerCell1 = headerRow.q0(0)
                headerCell1.f(context.resources.getString(R.string.subscription_expired_report))
                headerCell1.e(headerStyle)

                sheet.c(mi.b_2(0, 0, 0, 4))

                val headerRow2 = sheet.h(1)
                val headerCell11 = headerRow2.q0(0)
                headerCell11.f(context.resources.getString(R.string.menu_sort_vehicle_no))
                headerCell11.e(headerStyle)

                val headerCell2 = headerRow2.q0(1)
                headerCell2.f(context.resources.getString(R.string.transporter))
                headerCell2.e(headerStyle)

                val headerCell3 = headerRow2.q0(2)
                headerCell3.f(context.resources.getString(R.string.status))
                headerCell3.e(headerStyle)

                val headerCell4 = headerRow2.q0(3)
                headerCell4.f(context.resources.getString(R.string.subs_start))
                headerCell4.e(headerStyle)

                val headerCell5 = headerRow2.q0(4)
                headerCell5.f(context.resources.getString(R.string.subs_end))
                headerCell5.e(headerStyle)

                // A null list still produces a file with only the header rows. Data starts at row
                // index 2, below the two header rows.
                reportDataList?.indices?.forEach { index ->
                    val reportObject = reportDataList[index]
                    val row = sheet.h(index + 2)

                    val cell1 = row.q0(0)
                    cell1.f(reportObject.vehicleNo)
                    cell1.e(rowStyle)

                    val cell2 = row.q0(1)
                    cell2.f(reportObject.transporter)
                    cell2.e(rowStyle)

                    val cell3 = row.q0(2)
                    // isActive true takes the R.string.all1 text, and false takes
                    // R.string.dashboard_inactive.
                    cell3.f(
                        if (reportObject.isActive)
                            context.resources.getString(R.string.all1)
                        else
                            context.resources.getString(R.string.dashboard_inactive)
                    )
                    cell3.e(rowStyle)

                    val cell4 = row.q0(3)
                    cell4.f(reportObject.subscriptionStart)
                    cell4.e(rowStyle)

                    val cell5 = row.q0(4)
                    cell5.f(reportObject.subscriptionDue)
                    cell5.e(rowStyle)
                }

                writeDocumentToUri(outputFile, wb, requestCode)
            }
        }.start()
    }

    fun exportSubscriptionChangedReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<SubscriptionChangedDTO>?
    ) {
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                val wb = di.i_2()

                val sheet = wb.n()

                val headerStyle = wb.getHeaderStyle()

                val rowStyle = wb.getRowStyle()

                sheet.y(0, 5120)
                sheet.y(1, 5120)
                sheet.y(2, 5120)
                sheet.y(3, 5120)
                sheet.y(4, 12800)
                sheet.y(5, 12800)
                sheet.y(6, 12800)

                val headerRow = sheet.h(0)
                val headerCell1 = headerRow.q0(0)
                headerCell1.f(context.resources.getString(R.string.subscription_changed_report))
                headerCell1.e(headerStyle)

                sheet.c(mi.b_2(0, 0, 0, 4))

                val headerRow2 = sheet.h(1)
                val headerCell11 = headerRow2.q0(0)
                headerCell11.f(context.resources.getString(R.string.menu_sort_vehicle_no))
                headerCell11.e(headerStyle)

                val headerCell2 = headerRow2.q0(1)
                headerCell2.f(context.resources.getString(R.string.changed_by))
                headerCell2.e(headerStyle)

                val headerCell3=headerRow2.q0(2)
                headerCell3.f(context.resources.getString(R.string.changed_on))
                headerCell3.e(headerStyle)

                val headerCell4 = headerRow2.q0(3)
                headerCell4.f(context.resources.getString(R.string.pre_subs_due_date))
                headerCell4.e(headerStyle)

                val headerCell5 = headerRow2.q0(4)
                headerCell5.f(context.resources.getString(R.string.new_subs_due_date))
                headerCell5.e(headerStyle)

                val headerCell6 = headerRow2.q0(5)
                headerCell6.f(context.resources.getString(R.string.pre_subs_extend_date))
                headerCell6.e(headerStyle)

                val headerCell7 = headerRow2.q0(6)
                headerCell7.f(context.resources.getString(R.string.new_subs_extend_date))
                headerCell7.e(headerStyle)

                // Every nullable field falls back to "--", so a row always fills all seven
                // columns.
                reportDataList?.indices?.forEach { index ->
                    val reportObject = reportDataList[index]
                    val row = sheet.h(index + 2)

                    val cell1 = row.q0(0)
                    cell1.f(reportObject.vehicleNo ?: "--")
                    cell1.e(rowStyle)

                    val cell2 = row.q0(1)
                    cell2.f(reportObject.changedBy ?: "--")
                    cell2.e(rowStyle)

                    val cell3 = row.q0(2)
                    cell3.f(reportObject.added ?: "--")
                    cell3.e(rowStyle)

                    val cell4 = row.q0(3)
                    cell4.f(reportObject.previousSubscriptionDueDate ?: "--")
                    cell4.e(rowStyle)

                    val cell5 = row.q0(4)
                    cell5.f(reportObject.newSubscriptionDueDate ?: "--")
                    cell5.e(rowStyle)

                    val cell6 = row.q0(5)
                    cell6.f("--")
                    cell6.e(rowStyle)

                    val cell7 = row.q0(6)
                    cell7.f("--")
                    cell7.e(rowStyle)
                }

                writeDocumentToUri(outputFile, wb, requestCode)
            }
        }.start()
    }

    fun exportCoinExpiryExcel(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<ExpiringCoinReportDto>
    ) {
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {

            // These are built as fields of the anonymous Thread, so they are created on the
            // calling thread when the object is constructed. The other Excel exports create them
            // inside run(), on the worker thread.
            private val wb = di.i_2()

            private val sheet = wb.n()

            private  val headerStyle = wb.getHeaderStyle()

            private val rowStyle = wb.getRowStyle()

            override fun run() {

                sheet.y(0, 5632)
                sheet.y(1, 4608)
                sheet.y(2, 5120)
                sheet.y(3, 5120)
                sheet.y(4, 5632)

                val headerRow1 = sheet.h(0)
                val headerRow1Cell1 = headerRow1.q0(0)
                headerRow1Cell1.f(context.resources.getString(R.string.coin_expiry_report))
                headerRow1Cell1.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))

                val headerRow2 = sheet.h(1)
                val headerRow2Cell1 = headerRow2.q0(0)
                // The label and the user name are read when the file is written, not when the
                // export was requested.
                headerRow2Cell1.f("$partyLabel ${PrefUtils.Companion.userName}")
                headerRow2Cell1.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))

                val headerRow3 = sheet.h(2)
                val headerRow3Cell1 = headerRow3.q0(0)
                headerRow3Cell1.f(context.resources.getString(R.string.vehicle))
                headerRow3Cell1.e(headerStyle)

                val headerRow3Cell2 = headerRow3.q0(1)
                headerRow3Cell2.f(context.resources.getString(R.string.coin_no))
                headerRow3Cell2.e(headerStyle)

                val headerRow3Cell3 = headerRow3.q0(2)
                headerRow3Cell3.f(context.resources.getString(R.string.expiring_on))
                headerRow3Cell3.e(headerStyle)

                val headerRow3Cell4 = headerRow3.q0(3)
                headerRow3Cell4.f(context.resources.getString(R.string.added_on))
                headerRow3Cell4.e(headerStyle)

                val headerRow3Cell5 = headerRow3.q0(4)
                headerRow3Cell5.f(context.resources.getString(R.string.client))
                headerRow3Cell5.e(headerStyle)

                // Uses 1-based indexing, so an empty list gives the empty range 1..0 and writes no
                // data rows. Item 0 goes to row index 3, after header rows 0, 1 and 2.
                for (index in 1..reportDataList.size) {
                    val reportObject = reportDataList[index - 1]
                    val row = sheet.h(index + 2)

                    val rowCell1 = row.q0(0)
                    rowCell1.f(reportObject.vehicleNo)
                    rowCell1.e(rowStyle)

                    val rowCell2 = row.q0(1)
                    rowCell2.f(reportObject.coinNo)
                    rowCell2.e(rowStyle)

                    val rowCell3 = row.q0(2)
                    rowCell3.f(reportObject.expiringOn)
                    rowCell3.e(rowStyle)

                    val rowCell4 = row.q0(3)
                    rowCell4.f(reportObject.addedOn)
                    rowCell4.e(rowStyle)

                    val rowCell5 = row.q0(4)
                    rowCell5.f(reportObject.clientUsername)
                    rowCell5.e(rowStyle)
                }

                writeDocumentToUri(outputFile, wb, requestCode)
            }

        }.start()
    }

    fun exportCoinExpiryPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<ExpiringCoinReportDto>
    ) {
        // Must run before the worker thread reads cellHeaderAndValueFont, or the lateinit access
        // throws. The Excel exports never assign or read it.
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                try {

                    val out = context.contentResolver.openOutputStream(outputFile, "w")

                    val document = mb.p_2(mb.n0_2(out))

                    val title = context.getString(R.string.coin_expiry_report)
                    // Draws the report title at the start of every page
                    document.i("StartPdfPage", PdfPageHeaderHandler(title, cellHeaderAndValueFont, titleStyle))

                    // Create a PDF document
                    val doc = ac.a_2(document, kb.d_2.z)

                    // The coin report has no date range, so an empty string is passed where the
                    // eLock report passes its range.
                    doc.addDocumentSection("", R.string.coin_expiry_report)

                    // Six widths, matching the six header cells and the six values added per row.
                    val columnWidths = hc.s_2.b(
                        floatArrayOf(
                            90f,
                            150f,
                            100f,
                            150f,
                            150f,
                            150f
                        )
                    )
                    val table = cc.k_2(columnWidths)

                    table.addHeaderCellRes(R.string.s_no)
                    table.addHeaderCellRes(R.string.vehicle)
                    table.addHeaderCellRes(R.string.coin_no)
                    table.addHeaderCellRes(R.string.expiring_on)
                    table.addHeaderCellRes(R.string.added_on)
                    table.addHeaderCellRes(R.string.client)

                    var counter = 1
                    for (reportObject in reportDataList) {

                        table.addCellValue("$counter")
                        table.addCellValue(reportObject.vehicleNo)
                        table.addCellValue(reportObject.coinNo)
                        table.addCellValue(reportObject.expiringOn)
                        table.addCellValue(reportObject.addedOn)
                        table.addCellValue(reportObject.clientUsername)

                        counter++
                    }
                    // Use a UnitValue to set the table width percentage to 100%
                    doc.G0(table.L0(hc.s_2.c(100f)))


                    doc.close()
                    showDownloadNotificationOf(
                        outputFile,
                        Constants.instance.pdfMimeType,
                        requestCode
                    )


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }.start()
    }





}
