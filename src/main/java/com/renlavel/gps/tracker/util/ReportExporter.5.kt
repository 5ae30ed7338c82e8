package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.FuelChartSummaryReport
import com.renlavel.gps.tracker.model.UserCoinDistributionModel
import com.renlavel.gps.tracker.model.VehicleCoinAttachModel
import hc.s_2
import jb.f_2
import java.io.FileNotFoundException
import java.util.Random

// Exports the coin and fuel reports as spreadsheets or PDFs on background threads.
class ReportExporter {
    var context: Context
    var reportTitle: String
    private var reportTitle2: String
    private val pdfFontProgram: sa.m
    /**
     * Set from pdfFontProgram at the start of each PDF export, on the calling thread before the
     * worker starts, so the worker's header and cell helpers find it initialised. Excel exports
     * never read it.
     */
    private lateinit var cellHeaderAndValueFont: f_2
    private val headerColor: cb.h_2
    private val accentColor: cb.c_2
    private val borderStyle: bc.b_2
    private val labelColor: cb.h_2
    private val valueFont: cb.h_2
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null

    fun exportCoinAttachmentExcel(fileName: String, outputFile: Uri, reportDataList: List<VehicleCoinAttachModel>, dateRange: String) {
        // One random id per export, passed both to the start notification and to the finish step,
        // so the two refer to the same notification entry.
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        // The workbook, sheet and both styles are built when this object is constructed, on the
        // calling thread. Only the filling and writing below run on the worker.
        val t = object : Thread() {
            private val wb: di.i_2 = di.i_2()
            private val sheet: di.h_2 = wb.n()
            private val headerStyle = getHeaderStyle(wb)
            private val rowStyle = getRowStyle(wb)

            override fun run() {

                // Column widths
                sheet.y(0, 5632)

                sheet.y(1, 5120)
                sheet.y(2, 5120)
                sheet.y(3, 5120)
                sheet.y(4, 5120)
                sheet.y(5, 5120)
                sheet.y(6, 5120)
                sheet.y(7, 10240)

                // Rows 0 and 1 hold the title and the info line, row 2 the column headings, so
                // data starts at row 3.
                val row = sheet.h(0)
                var cell = row.q0(0)
                cell.f(context.resources.getString(R.string.coin_attachment))
                cell.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))
                val infoRow = sheet.h(1)
                var infoCell = infoRow.q0(0)
                // Info line reads party label, user name and report title, then the date range.
                infoCell.f(
                    "${partyLabelOf()} ${PrefUtils.getUserName()} $reportTitle  " +
                            "${context.resources.getString(R.string.date_range_between)} $dateRange"
                )
                infoCell.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))
                val headerRow = sheet.h(2)
                cell = headerRow.q0(0)
                cell.f(context.resources.getString(R.string.vehicle))
                cell.e(headerStyle)
                cell = headerRow.q0(1)
                cell.f(context.resources.getString(R.string.action_performed))
                cell.e(headerStyle)
                cell = headerRow.q0(2)
                cell.f(context.resources.getString(R.string.coin_no))
                cell.e(headerStyle)
                cell = headerRow.q0(3)
                cell.f(context.resources.getString(R.string.action_performed_on))
                cell.e(headerStyle)
                cell = headerRow.q0(4)
                cell.f(context.resources.getString(R.string.action_performed_by))
                cell.e(headerStyle)
                cell = headerRow.q0(5)
                cell.f(context.resources.getString(R.string.expiring_on))
                cell.e(headerStyle)
                cell = headerRow.q0(6)
                cell.f(context.resources.getString(R.string.triggered_by))
                cell.e(headerStyle)
                cell = headerRow.q0(7)
                cell.f(context.resources.getString(R.string.remark))
                cell.e(headerStyle)

                // Counts from 1, so row i + 2 puts the first item on row 3; three items fill rows
                // 3 to 5. An empty list gives an empty range and leaves only the title and heading
                // rows.
                for (i in 1..reportDataList.size) {
                    val data = reportDataList[i - 1]
                    val dataRow = sheet.h(i + 2)
                    cell = dataRow.q0(0)
                    cell.f(data.vehicleNo)
                    cell.e(rowStyle)
                    cell = dataRow.q0(1)
                    cell.f(data.actionPerformed)
                    cell.e(rowStyle)
                    cell = dataRow.q0(2)
                    cell.f(data.coinNo)
                    cell.e(rowStyle)
                    cell = dataRow.q0(3)
                    // Missing optional fields are written as "--" rather than left blank.
                    cell.f(data.actionPerformedOn?:"--")
                    cell.e(rowStyle)
                    cell = dataRow.q0(4)
                    cell.f(data.clientUsername?:"--")
                    cell.e(rowStyle)
                    cell = dataRow.q0(5)
                    cell.f(data.expiringOn?:"--")
                    cell.e(rowStyle)
                    cell = dataRow.q0(6)
                    cell.f(data.triggeredBy?:"--")
                    cell.e(rowStyle)
                    cell = dataRow.q0(7)
                    cell.f(data.remark?:"--")
                    cell.e(rowStyle)
                }

                // Runs last on the worker, after every row has been filled.
                writeDocumentToUri(
                    outputFile,
                    wb,
                    notificationId
                )
            }
        }
        t.start()
    }

    fun exportCoinAttachmentPdf(fileName: String, outputFile: Uri, reportDataList: List<VehicleCoinAttachModel>, dateRange: String) {
        // Assigned before t.start(), which makes this write visible to the worker thread.
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            override fun run() {

                try {
                    val outStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = mb.n0_2(outStream)
                    val pdf = mb.p_2(writer)
                    val title = context.getString(R.string.coin_attachment)
                    // Draws the page header whenever a new page starts
                    pdf.i(
                        "StartPdfPage",
                        HeaderRenderer(title, cellHeaderAndValueFont, getTitleStyle())
                    )
                    val document = ac.a_2(pdf, kb.d_2.z)
                    addDocumentSection(document, dateRange, R.string.coin_attachment)

                    // Nine widths for nine columns: serial number plus the eight columns of the
                    // Excel version. The header calls and the cells added per item must also
                    // number nine, or values shift into the wrong columns.
                    val pointColumnWidths = floatArrayOf(90f, 150f, 150f,150f, 150f, 150f,150f,150f, 300f)
                    val table = cc.k_2(s_2.b(pointColumnWidths))

                    addHeaderCellFor(table, R.string.s_no)
                    addHeaderCellFor(table, R.string.vehicle)
                    addHeaderCellFor(table, R.string.action_performed)
                    addHeaderCellFor(table, R.string.coin_no)
                    addHeaderCellFor(table, R.string.action_performed_on)
                    addHeaderCellFor(table, R.string.action_performed_by)
                    addHeaderCellFor(table, R.string.expiring_on)
                    addHeaderCellFor(table, R.string.triggered_by)
                    addHeaderCellFor(table, R.string.remark)

                    // Serial numbers start at 1 and follow list order. They are not taken from any
                    // field of the model.
                    var sno = 1

                    for (item in reportDataList) {
                        addCellValue(table, sno.toString())
                        addCellValue(table, item.vehicleNo)
                        addCellValue(table, item.actionPerformed)
                        addCellValue(table, item.coinNo)
                        addCellValue(table, item.actionPerformedOn)
                        addCellValue(table, item.clientUsername)
                        addCellValue(table, item.expiringOn)
                        addCellValue(table, item.triggeredBy)
                        addCellValue(table, item.remark)
                        sno++
                    }
                    document.G0(table.L0(s_2.c(100f)))
                    document.close()

                    // Reached only when every step above succeeded. Any exception is printed and
                    // skips this notification.
                    showDownloadNotificationOf(outputFile, Constants.pdfMimeType, notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        t.start()
    }

    fun exportCoinDistributionExcel(fileName: String, outputFile: Uri, reportDataList: List<UserCoinDistributionModel>, dateRange: String?) {
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            private val wb: di.i_2 = di.i_2()
            private val sheet: di.h_2 = wb.n()
            private val headerStyle = getHeaderStyle(wb)
            private val rowStyle = getRowStyle(wb)

            override fun run() {

                // Column widths
                sheet.y(0, 4608)
                sheet.y(1, 5120)
                sheet.y(2, 5120)
                sheet.y(3, 5120)
                sheet.y(4, 5120)

                val row = sheet.h(0)
                var cell = row.q0(0)
                cell.f(context.resources.getString(R.string.coin_distribution))
                cell.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))
                val infoRow = sheet.h(1)
                var infoCell = infoRow.q0(0)
                infoCell.f("${partyLabelOf()} ${PrefUtils.getUserName()}")
                infoCell.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))
                val headerRow = sheet.h(2)
                cell = headerRow.q0(0)
                cell.f(context.resources.getString(R.string.from_user))
                cell.e(headerStyle)
                cell = headerRow.q0(1)
                cell.f(context.resources.getString(R.string.to_user))
                cell.e(headerStyle)
                cell = headerRow.q0(2)
                cell.f(context.resources.getString(R.string.action_performed))
                cell.e(headerStyle)
                cell = headerRow.q0(3)
                cell.f(context.resources.getString(R.string.coins_transferred))
                cell.e(headerStyle)
                cell = headerRow.q0(4)
                cell.f(context.resources.getString(R.string.action_performed_on))
                cell.e(headerStyle)

                // Same layout as the attachment sheet: data from row 3, and an empty list leaves
                // only the headings.
                for (i in 1..reportDataList.size) {
                    val data = reportDataList[i - 1]
                    val dataRow = sheet.h(i + 2)
                    cell = dataRow.q0(0)
                    cell.f(data.fromUser)
                    cell.e(rowStyle)
                    cell = dataRow.q0(1)
                    cell.f(data.toUser)
                    cell.e(rowStyle)
                    cell = dataRow.q0(2)
                    cell.f(data.action)
                    cell.e(rowStyle)
                    cell = dataRow.q0(3)
                    cell.f(data.transferredCoins.toString())
                    cell.e(rowStyle)
                    cell = dataRow.q0(4)
                    cell.f(data.transferredDate)
                    cell.e(rowStyle)
                }

                writeDocumentToUri(
                    outputFile,
                    wb,
                    notificationId
                )
            }
        }
        t.start()
    }

    fun exportCoinDistributionPdf(fileName: String, outputFile: Uri, reportDataList: List<UserCoinDistributionModel>, dateRange: String?) {
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            override fun run() {

                try {
                    val outStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = mb.n0_2(outStream)
                    val pdf = mb.p_2(writer)
                    val title = context.getString(R.string.coin_distribution)
                    // Draws the page header whenever a new page starts
                    pdf.i(
                        "StartPdfPage",
                        HeaderRenderer(title, cellHeaderAndValueFont, getTitleStyle())
                    )
                    val document = ac.a_2(pdf, kb.d_2.z)
                    // A null date range is passed on as an empty string.
                    addDocumentSection(document, dateRange?:"", R.string.coin_distribution)

                    // Six widths, matching the six header calls and the six cells added per item.
                    val pointColumnWidths = floatArrayOf(90f, 150f, 150f, 150f, 150f, 150f)
                    val table = cc.k_2(s_2.b(pointColumnWidths))

                    addHeaderCellFor(table, R.string.s_no)
                    addHeaderCellFor(table, R.string.from_user)
                    addHeaderCellFor(table, R.string.to_user)
                    addHeaderCellFor(table, R.string.action_performed)
                    addHeaderCellFor(table, R.string.coins_transferred)
                    addHeaderCellFor(table, R.string.action_performed_on)
                    var sno = 1

                    for (item in reportDataList) {
                        addCellValue(table, sno.toString())
                        addCellValue(table, item.fromUser)
                        addCellValue(table, item.toUser)
                        addCellValue(table, item.action)
                        addCellValue(table, item.transferredCoins.toString())
                        addCellValue(table, item.transferredDate)
                        sno++
                    }
                    document.G0(table.L0(s_2.c(100f)))
                    document.close()

                    // Reached only when every step above succeeded. Any exception is printed and
                    // skips this notification.
                    showDownloadNotificationOf(outputFile, Constants.pdfMimeType, notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        t.start()
    }


    fun exportFuelChartPdf(fileName: String, outputFile: Uri,
                           routeCoordinateList: ArrayList<*>,
                           fuelFillEjectList: ArrayList<*>,
                           summaryReport: FuelChartSummaryReport, dateRange: String) {
        // Assigned before t.start(), so the worker sees it when building the header and tables.
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            override fun run() {

                // Only FileNotFoundException is caught below. Any other exception escapes run()
                // and ends the worker without the finish notification.
                try {
                    val outStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = mb.n0_2(outStream)
                    val pdf = mb.p_2(writer)
                    val document = ac.a_2(pdf, kb.d_2.z)
                    addDocumentSection(document, dateRange, R.string.fuel_chart_report)
                    val fuelReport = context.getString(R.string.fuel_chart_report)
                    val header = HeaderRenderer(fuelReport, cellHeaderAndValueFont, getTitleStyle(), true)
                    // Draws the page header whenever a new page starts
                    pdf.i("StartPdfPage", header)

                    var fuelFillEject = context.getString(R.string.summary_report)
                    // The header text is switched before each section's heading and table are
                    // added, so pages begun while that section is written carry its title.
                    header.setHeader(fuelFillEject)
                    fuelFillEject = context.resources.getString(R.string.summary_report)
                    val p = cc.j_2(fuelFillEject).H0(20f).G0(10f).z0(18f)
                        .v0(cellHeaderAndValueFont).A0(
                            hc.p_2.LEFT
                        )
                        .x0(getTitleStyle())

                    document.G0(p)
                    val accTable: cc.k_2 = buildFuelSummaryTable(summaryReport)
                    document.G0(accTable)

                    // The summary always sits alone, and whatever follows starts on the next page.
                    document.F0(cc.b_2(hc.a_2.NEXT_PAGE))

                    // The fill/eject section is skipped entirely when its list is empty. The route
                    // section then follows the summary's page break directly.
                    if (fuelFillEjectList.isNotEmpty()) {
                        fuelFillEject = context.getString(R.string.fuel_fill_eject)
                        header.setHeader(fuelFillEject)
                        fuelFillEject = context.resources.getString(R.string.fuel_fill_eject)
                        val p1 =
                            cc.j_2(fuelFillEject).z0(18f)
                                .H0(20f).G0(10f)
                                .v0(cellHeaderAndValueFont).A0(
                                    hc.p_2.LEFT
                                )
                                .x0(getTitleStyle())

                        document.G0(p1)
                        document.G0(buildTableFromList(fuelFillEjectList))

                        // A second break is added only when a route section follows, so no empty
                        // page trails the fill/eject table. The header is blanked first, and the
                        // route section sets its own title right after.
                        if (routeCoordinateList.isNotEmpty()) {
                            header.setHeader("")
                            document.F0(cc.b_2(hc.a_2.NEXT_PAGE))
                        }
                    }

                    if (routeCoordinateList.isNotEmpty()) {
                        fuelFillEject = context.getString(R.string.fuel_data_report)
                        header.setHeader(fuelFillEject)

                        fuelFillEject = context.resources.getString(R.string.fuel_data_report)
                        val p2 = cc.j_2(fuelFillEject).z0(18f)
                            .H0(20f).G0(10f)
                            .v0(cellHeaderAndValueFont).A0(
                                hc.p_2.LEFT
                            )
                            .x0(getTitleStyle())

                        document.G0(p2)
                        document.G0(buildFuelTable(routeCoordinateList))
                    }
                    // With both lists empty, the document ends after the summary's page break.
                    document.close()
                    showDownloadNotificationOf(
                        outputFile,
                        context.resources.getString(R.string.pdf),
                        notificationId
                    )
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        t.start()
    }

}
