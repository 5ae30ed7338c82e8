package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import cc.Cell
import cc.Paragraph
import cc.Table
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel
import com.renlavel.gps.tracker.model.ELockReportResponseModel
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import hc.TextAlignment
import hc.UnitValue
import java.util.Random
import jb.PdfFont
import jb.PdfFontFactory
import kb.PageSize
import li.CellStyle
import mb.PdfDocument
import mb.PdfWriter
import mi.CellRangeAddress
import sa.FontProgram

// Builds report files as PDF or spreadsheet documents, running the writing work
// on background threads.
class ReportExporter(var context: Context, var vehicleName: String) {

    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private lateinit var cellHeaderAndValueFont: PdfFont
    private var partyLabel: String
    private val headerColor: cb.h_2
    private val accentColor: cb.c_2
    private val borderStyle: bc.b_2
    private val labelColor: cb.h_2
    private val valueFont: cb.h_2
    private val pdfFontProgram: FontProgram

    /**
     * Writes a six-column PDF of driver assignments. Missing names, phones and assigner fall back
     * to "--".
     */
    fun exportDriverAssignmentReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: MutableList<DriverAssignmentReportResponseModel>,
        dateRange: String
    ) {

        // "Cp1252" is the WinAnsi encoding
        cellHeaderAndValueFont = PdfFontFactory.g(pdfFontProgram, "Cp1252")
        // The same id is passed to both the pending and the download notification, so both calls
        // refer to one notification.
        val notificationId = Random().nextInt()
        showPendingNotification(fileName, notificationId)
        // The work runs on a new thread. Any exception is caught and only printed, so a failed
        // export never reaches showDownloadNotification and nothing is reported back to the
        // caller.
        object : Thread() {
            override fun run() {
                try {
                    val outputStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val document = PdfDocument(pdfWriter)

                    // Start PDF Page
                    document.i(
                        "StartPdfPage", PdfCell(
                            context.getString(R.string.driver_assignment_report),
                            cellHeaderAndValueFont, headerColor
                        )
                    )
                    val pdf = ac.Document(document, PageSize.z)

                    addDocumentSection(
                        pdf,
                        dateRange,
                        R.string.driver_assignment_report
                    )
                    val width = UnitValue.b(
                        floatArrayOf(
                            90f,
                            300f,
                            200f,
                            200f,
                            200f,
                            200f
                        )
                    )
                    // There are six widths, six header cells and six cells per row. Each row must
                    // add exactly six cells in header order so the table rows stay aligned.
                    val table = Table(width)
                    addHeaderResCell(table, R.string.s_no)
                    addHeaderResCell(table, R.string.driverName)
                    addHeaderResCell(table, R.string.phone_Number)
                    addHeaderResCell(table, R.string.assigned_on)
                    addHeaderResCell(table, R.string.unassigned_on)
                    addHeaderResCell(table, R.string.assigned_by)
                    // Serial numbers start at 1 and advance once per data row, whatever the data
                    // holds.
                    var serialNo = 1

                    for (data in reportDataList) {
                        val cell = Cell()
                        cell.A0(TextAlignment.CENTER).M0(Paragraph(serialNo.toString()))
                        addSerialNoCell(table, cell)
                        // Names longer than 20 characters keep their first 20 characters plus
                        // "...". For example, a 25-character name becomes 23 characters.
                        var driverName = data.driverName ?: "--"
                        if (driverName.length > 20) {
                            driverName = driverName.substring(0, 20) + "..."
                        }
                        val cellDriverName = Cell()
                        cellDriverName.A0(TextAlignment.CENTER)
                            .M0(Paragraph(driverName))
                        addSerialNoCell(table, cellDriverName)

                        val cellPhoneNumber = Cell()
                            .A0(TextAlignment.CENTER)
                            .M0(
                                Paragraph(
                                    data.phoneNumber?.takeIf { it.isNotEmpty() } ?: "--"
                                )
                            )

                        addSerialNoCell(table, cellPhoneNumber)


                        // The "--" placeholder passes through unchanged and skips date conversion.
                        // Any other value is converted only when the twelve-hour preference is on.
                        val added = if (data.added == "--") "--" else if (PrefUtils.isTwelveHourFormat()) DateTimeUtils.toDisplayDateTime(data.added) else data.added
                        val cellAssignedOn = Cell()
                        cellAssignedOn.A0(TextAlignment.CENTER).M0(Paragraph(added))

                        addSerialNoCell(table, cellAssignedOn)
                        val ended = if (data.ended == "--") "--" else if (PrefUtils.isTwelveHourFormat()) DateTimeUtils.toDisplayDateTime(data.ended) else data.ended
                        val cellEndedOn = Cell()
                        cellEndedOn.A0(TextAlignment.CENTER).M0(Paragraph(ended))
                        addSerialNoCell(table, cellEndedOn)

                        val cellAssignedBy = Cell()
                        cellAssignedBy.A0(TextAlignment.CENTER)
                            .M0(Paragraph(data.assignedBy ?: "--"))
                        addSerialNoCell(table, cellAssignedBy)
                        serialNo++
                    }
                    // The table is added only after all rows are built. Closing pdf afterwards
                    // finishes the output before the download notification is shown.
                    pdf.G0(table.L0(UnitValue.c(100f)))
                    pdf.close()
                    showDownloadNotification(outputFile, Constants.pdfMimeType, notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Builds a six-column spreadsheet: two merged title rows, one header row, then one row per
     * report entry.
     */
    fun exportDrivingBehaviourSheet(
        fileName: String,
        outputFile: Uri,
        reportDataList: MutableList<VideoAnalysisDataDTO?>,
        dateRange: String
    ) {
        val notificationId = Random().nextInt()
        showPendingNotification(fileName, notificationId)
        object : Thread() {
            // These property initializers run when the anonymous Thread is constructed, which
            // happens on the calling thread before start(). Only run() executes on the new thread.
            private var workbook: di.i_2? = di.i_2()
            private var sheet: di.h_2? = workbook!!.n()
            private var headerStyle: CellStyle? = getHeaderStyle(workbook!!)
            private var rowStyle: CellStyle? = getRowStyle(workbook!!)

            override fun run() {
                // set widht for columns

                sheet!!.y(0, 256 * 18)
                sheet!!.y(1, 256 * 20)
                sheet!!.y(2, 256 * 20)
                sheet!!.y(3, 256 * 20)
                sheet!!.y(4, 256 * 20)
                sheet!!.y(5, 256 * 60)

                // add header row
                var String = sheet!!.h(0)
                var cell = String.q0(0)
                cell.f(context.resources.getString(R.string.driving_behaviour_report))
                cell.e(headerStyle!!)
                // This range covers row 0, columns 0 to 4.
                sheet!!.c(CellRangeAddress(0, 0, 0, 4))

                //add title
                var row = sheet!!.h(1)
                cell = row.q0(0)
                // The label and the selected name are joined without a separator. Only the
                // date-range part gets spaces.
                cell.f(partyLabel + PrefUtils.getSelectedName() + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange)
                cell.e(headerStyle!!)
                sheet!!.c(CellRangeAddress(1, 1, 0, 4))

                //table heade
                var header = sheet!!.h(2)
                var name = header.q0(0)
                name!!.f(context.resources.getString(R.string.violation_type))
                name.e(headerStyle!!)
                var violation = header.q0(1)
                violation!!.f(context.resources.getString(R.string.driverName))
                violation!!.e(headerStyle!!)
                var line = header.q0(2)
                line!!.f(context.resources.getString(R.string.location))
                line!!.e(headerStyle!!)
                var branch = header.q0(3)
                branch!!.f(context.resources.getString(R.string.remark))
                branch!!.e(headerStyle!!)
                var area = header.q0(4)
                area!!.f(context.resources.getString(R.string.added))
                area!!.e(headerStyle!!)
                var address = header.q0(5)
                address!!.f(context.resources.getString(R.string.address))
                address!!.e(headerStyle!!)

                for ((index, item) in reportDataList.withIndex()) {
                    // Data rows start at index 3 because rows 0, 1 and 2 hold the report name, the
                    // title line and the column headers.
                    val row2 = sheet!!.h(index + 3)
                    var name = row2.q0(0)
                    // The list type allows null entries, but !! throws on one. There is no catch
                    // here, so that ends the thread before the workbook is written.
                    name.f(item!!.violationType)
                    name.e(rowStyle!!)
                    var violation = row2.q0(1)
                    violation.f(item.driverName ?: "--")
                    violation.e(rowStyle!!)
                    var line = row2.q0(2)
                    line.f(item.location)
                    line.e(rowStyle!!)
                    var branch = row2.q0(3)
                    branch.f(item.remark)
                    branch.e(rowStyle!!)
                    var area = row2.q0(4)
                    // The timestamp is converted only in twelve-hour mode. Otherwise the raw added
                    // value is written.
                    area.f(if (PrefUtils.isTwelveHourFormat()) DateTimeUtils.toDisplayDateTime(item.added) else item.added)
                    area.e(rowStyle!!)
                    var address = row2.q0(5)
                    address.f(item.address)
                    address.e(rowStyle!!)
                }
                // The workbook is written with the same notification id that
                // showPendingNotification received.
                writeDocumentToUri(outputFile, workbook!!, notificationId)
            }
        }.start()
    }


    /**
     * Builds a six-column PDF table. Values are passed to addCellValue as they are, with no "--"
     * substitution in this method.
     */
    fun exportDrivingBehaviourPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: MutableList<VideoAnalysisDataDTO?>,
        date: String
    ) {

        // "Cp1252" is the WinAnsi encoding
        cellHeaderAndValueFont = PdfFontFactory.g(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showPendingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                try {
                    val outputStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val document = PdfDocument(pdfWriter)

                    // Start PDF Page
                    document.i(
                        "StartPdfPage", PdfCell(
                            context.getString(R.string.driving_behaviour_report),
                            cellHeaderAndValueFont, headerColor
                        )
                    )
                    val pdf = ac.Document(document, PageSize.z)

                    addDocumentSection(
                        pdf,
                        date,
                        R.string.driving_behaviour_report
                    )
                    val width = UnitValue.b(
                        floatArrayOf(
                            150f,
                            100f,
                            150f,
                            150f,
                            150f,
                            300f
                        )
                    )
                    val table = Table(width)
                    addHeaderResCell(table, R.string.violation_type)
                    addHeaderResCell(table, R.string.driverName)
                    addHeaderResCell(table, R.string.location)
                    addHeaderResCell(table, R.string.remark)
                    addHeaderResCell(table, R.string.added)
                    addHeaderResCell(table, R.string.address)

                    for (data in reportDataList) {
                        // A null entry throws here. The catch below then swallows it, and no
                        // download notification is shown.
                        addCellValue(table, data!!.violationType)
                        addCellValue(table, data.driverName)
                        addCellValue(table, data.location)
                        addCellValue(table, data.remark)
                        addCellValue(table, if (PrefUtils.isTwelveHourFormat()) DateTimeUtils.toDisplayDateTime(data.added) else data.added)
                        addCellValue(table, data.address)
                    }
                    // Unlike the driver assignment report, the table is added without a width
                    // setting.
                    pdf.G0(table)
                    pdf.close()
                    showDownloadNotification(outputFile, context.resources.getString(R.string.pdf), notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Builds a nine-column spreadsheet for lock events. The title and header rows are laid out as
     * in the driving behaviour sheet.
     */
    fun exportELockReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: MutableList<ELockReportResponseModel>,
        dateRange: String
    ) {
        val notificationId = Random().nextInt()
        showPendingNotification(fileName, notificationId)
        object : Thread() {
            private var workbook: di.i_2? = di.i_2()
            private var sheet: di.h_2? = workbook!!.n()
            private var headerStyle: CellStyle? = getHeaderStyle(workbook!!)
            private var rowStyle: CellStyle? = getRowStyle(workbook!!)

            override fun run() {
                // set widht for columns
                sheet!!.y(0, 256 * 18)
                sheet!!.y(1, 256 * 20)
                sheet!!.y(2, 256 * 15)
                sheet!!.y(3, 256 * 20)
                sheet!!.y(4, 256 * 20)
                sheet!!.y(5, 256 * 20)
                // Column 6 holds the address and gets the largest value, 256 * 100.
                sheet!!.y(6, 256 * 100)
                sheet!!.y(7, 256 * 20)
                sheet!!.y(8, 256 * 20)

                // add header row
                var String = sheet!!.h(0)
                var cell = String.q0(0)
                cell.f(context.resources.getString(R.string.eLock_report))
                cell.e(headerStyle!!)
                sheet!!.c(CellRangeAddress(0, 0, 0, 4))

                //add title
                var row = sheet!!.h(1)
                cell = row.q0(0)
                // The title line combines the label, selected name, vehicle name and date range,
                // separated by spaces.
                cell.f(partyLabel + " " + PrefUtils.getSelectedName() + " " + vehicleName + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange)
                cell.e(headerStyle!!)
                sheet!!.c(CellRangeAddress(1, 1, 0, 4))

                //table heade
                var header = sheet!!.h(2)
                var deviceId = header.q0(0)
                deviceId!!.f(context.resources.getString(R.string.vehicle))
                deviceId.e(headerStyle!!)

                var added = header.q0(1)
                added!!.f(context.resources.getString(R.string.added))
                added!!.e(headerStyle!!)

                var status = header.q0(2)
                status!!.f(context.resources.getString(R.string.status))
                status!!.e(headerStyle!!)

                var via = header.q0(3)
                via!!.f(context.resources.getString(R.string.via))
                via!!.e(headerStyle!!)

                var viaBy = header.q0(4)
                viaBy!!.f(context.resources.getString(R.string.viaBy))
                viaBy!!.e(headerStyle!!)

                var location = header.q0(5)
                location!!.f(context.resources.getString(R.string.location))
                location!!.e(headerStyle!!)

                var address = header.q0(6)
                address!!.f(context.resources.getString(R.string.address))
                address!!.e(headerStyle!!)

                var access = header.q0(7)
                access!!.f(context.resources.getString(R.string.access))
                access!!.e(headerStyle!!)

                var tripName = header.q0(8)
                tripName!!.f(context.resources.getString(R.string.trip_name))
                tripName!!.e(headerStyle!!)

                for ((index, item) in reportDataList.withIndex()) {
                    // Coordinates are joined as "lat, lng". For example, 12.9 and 77.6 give "12.9,
                    // 77.6".
                    val latlng = item.lat + ", " + item.lng
                    val row2 = sheet!!.h(index + 3)
                    var deviceId = row2.q0(0)
                    // Every row shows the vehicleName given to the constructor, not a value from
                    // the item.
                    deviceId!!.f(vehicleName)
                    deviceId!!.e(rowStyle!!)

                    var added = row2.q0(1)
                    // The added value is written as received. Unlike the other reports, no
                    // twelve-hour conversion is applied here.
                    added!!.f(item.added)
                    added!!.e(rowStyle!!)

                    var status = row2.q0(2)
                    status!!.f(item.status)
                    status!!.e(rowStyle!!)

                    var via = row2.q0(3)
                    via!!.f(item.via ?: "--")
                    via!!.e(rowStyle!!)

                    var viaBy = row2.q0(4)
                    viaBy!!.f(item.extra ?: "--")
                    viaBy!!.e(rowStyle!!)

                    var location = row2.q0(5)
                    location!!.f(latlng)
                    location!!.e(rowStyle!!)

                    var address = row2.q0(6)
                    address!!.f(item.address ?: "--")
                    address!!.e(rowStyle!!)

                    var access = row2.q0(7)
                    // A null unAuthorized value shows "--". Otherwise its toString() text is
                    // written.
                    access!!.f(item.unAuthorized?.toString() ?: "--")
                    access!!.e(rowStyle!!)

                    var tripName = row2.q0(8)
                    tripName!!.f(item.tripName ?: "--")
                    tripName!!.e(rowStyle!!)
                }
                writeDocumentToUri(outputFile, workbook!!, notificationId)
            }
        }.start()
    }
}
