package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import co.tbtrack.gps.R
import com.itextpdf.io.font.FontProgram
import com.itextpdf.kernel.font.PdfFont
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Cell
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.renlavel.gps.tracker.model.DayWiseKm
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import java.util.Random

/**
 * Writes report lists to a spreadsheet or PDF at a caller-supplied Uri. Each export runs on its
 * own thread and shows a notification when it starts.
 */
class ReportExporter {
    var context: Context
    private lateinit var reportTitle: String
    private lateinit var reportTitle2: String
    private val headerColor: cb.h_2
    private val accentColor: cb.c_2
    private val borderStyle: bc.b_2
    private val labelColor: cb.h_2
    private val valueColor: cb.h_2
    private val pdfFontProgram: FontProgram
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private lateinit var cellHeaderAndValueFont: PdfFont

    fun exportDayWiseKmSheet(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<DayWiseKm>,
        dateRange: String
    ) {
        // Any int, including negative ones. The same id goes to the start and completion calls so
        // both refer to one notification.
        val notificationId = Random().nextInt()
        showStartNotification(fileName, notificationId)
        object : Thread() {
            // These initializers run when the anonymous Thread is constructed, on the calling
            // thread, before start(); only run() executes on the new thread.
            private val workbook = di.i_2()
            private val sheet = workbook.n()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)

            override fun run() {
                sheet.y(0, 5120)
                sheet.y(1, 4608)
                sheet.y(2, 5120)

                // Whether the fuel column exists is decided from the first record alone. An empty
                // list makes get(0) throw here, inside run(), so no file is written.
                if (reportDataList.get(0).totalFuelConsumed!=null) {
                    sheet.y(3, 5120)

                }

                var cellTitle = sheet.h(0).q0(0)
                cellTitle.f("Day Wise KM Summary Report")
                cellTitle.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))

                cellTitle = sheet.h(1).q0(0)
                cellTitle.f(
                    labelOfParty() + PrefUtils.getReportHeaderName() + " " + getHeaderDetails() + "  date range between " + dateRange
                )
                cellTitle.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))

                val rowTitle = sheet.h(2)
                cellTitle = rowTitle.q0(0)
                cellTitle.f("Date")
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(1)
                cellTitle.f("Total distance (" + UnitUtils.distanceUnit(context) + ")")
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(2)
                cellTitle.f("Total Duration(hrs)")
                cellTitle.e(headerStyle)

                if (reportDataList.get(0).totalFuelConsumed!=null) {
                    cellTitle = rowTitle.q0(3)
                    cellTitle.f("Fuel Consumed " + UnitUtils.distanceUnit(context))
                    cellTitle.e(headerStyle)

                }

                for (i in reportDataList.indices) {
                    val reportData = reportDataList.get(i)
                    // Rows 0 to 2 hold the two titles and the headings, so record i goes to row i
                    // + 3.
                    val row = sheet.h(i + 3)

                    var cell = row.q0(0)
                    cell.f(reportData.date)
                    cell.e(rowStyle)

                    cell = row.q0(1)
                    cell.a(reportData.totalDistance)
                    cell.e(rowStyle)

                    cell = row.q0(2)
                    cell.f(reportData.hhmmss)
                    cell.e(rowStyle)

                    // Each row adds its fuel cell only when its own value is non-null, independent
                    // of the first-record check that produced the heading.
                    if (reportData.totalFuelConsumed!=null) {
                        cell = row.q0(3)
                        cell.f(reportData.totalFuelConsumed)
                        cell.e(rowStyle)

                    }
                }
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }

    fun exportDayWiseKmPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<DayWiseKm>,
        date: String
    ) {
        // The font is created on the calling thread and stored in a shared lateinit field that the
        // worker reads later. Each PDF export replaces it with a new Windows-1252 encoded font.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showStartNotification(fileName, notificationId)
        object : Thread() {
            public override fun run() {
                try {
                    val outputStream =
                        context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val pdfDocument = PdfDocument(pdfWriter)

                    // rotate() swaps the page size's width and height.
                    val document = Document(pdfDocument, PageSize.z.rotate())

                    // Header

                    val paragraph = Paragraph("DayWise KM Summary Report")
                        .z0(33f)

                    document.add(
                        paragraph.A0(hc.p_2.CENTER)
                            .G0(20f)
                    )

                    document.add(
                        Paragraph(
                            labelOfParty() + PrefUtils.getReportHeaderName() + " " + getHeaderDetails() + " date range between " + date
                        )
                            .z0(20f)
                            .A0(hc.p_2.CENTER)
                            .G0(10f)
                    )

                    // Report table
                    val columnWidths =
                        if (reportDataList.get(0).totalFuelConsumed!=null) {
                            // Four widths when the first record has fuel, otherwise three,
                            // matching the headings added below.
                            floatArrayOf(
                                400f,
                                400f,
                                400f,
                                400f
                            ) // Column widths
                        } else
                            floatArrayOf(
                                400f,
                                400f,
                                400f
                            )

                    val table = Table(hc.s_2.b(columnWidths))

                    table.O0(
                        Cell()
                            .i0(cb.n_2.f(context.resources.getString(R.string.color_accent)))
                            .add(
                                Paragraph("Date")
                                    .x0(cb.d_2.l)
                            )
                    )
                    table.O0(
                        Cell()
                            .i0(cb.n_2.f(context.resources.getString(R.string.color_accent)))
                            .add(
                                Paragraph(
                                    "Total Distance (" + UnitUtils.distanceUnit(
                                        context
                                    ) + ")"
                                )
                                    .x0(cb.d_2.l)
                            )
                    )
                    table.O0(
                        Cell()
                            .i0(cb.n_2.f(context.resources.getString(R.string.color_accent)))
                            .add(
                                Paragraph("Total Duration(hrs)")
                                    .x0(cb.d_2.l)
                            )
                    )
                    // Same first-record check as the column widths, so the heading count equals
                    // the width count.
                    if (reportDataList.get(0).totalFuelConsumed!=null) {
                        table.O0(
                            Cell()
                                .i0(cb.n_2.f(context.resources.getString(R.string.color_accent)))
                                .add(
                                    Paragraph(
                                        "Fuel Consumed (" + UnitUtils.fuelUnit(
                                            context
                                        ) + ")"
                                    )
                                        .x0(cb.d_2.l)
                                )
                        )
                    }

                    // Data rows
                    for (reportData in reportDataList) {
                        table.N0("" + reportData.date)
                        table.N0("" + reportData.totalDistance)
                        table.N0("" + reportData.hhmmss)
                        if (reportData.totalFuelConsumed!=null) {
                            table.N0("" + reportData.totalFuelConsumed)
                        }

                    }

                    document.add(
                        table
                            .L0(hc.s_2.c(100f))
                    )

                    // Closing the document closes the PdfDocument and its writer as well. The
                    // completion notification follows only a successful close; any exception is
                    // printed and no completion notification is shown.
                    document.close()
                    showDownloadNotificationOf(
                        outputFile,
                        "pdf",
                        notificationId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    // Function to truncate string to a maximum length
     fun truncate(text: String, maxLength: Int): String {
        return if (text.length > maxLength) {
            // The result is one character shorter than maxLength plus three dots, so it exceeds
            // maxLength by two: "abcdefghij" with maxLength 5 gives "abcd..." (7 characters). Text
            // at or under maxLength is returned unchanged. With maxLength 0 and non-empty text,
            // substring gets an end of -1 and throws.
            text.substring(0, maxLength - 1) + "..."
        } else {
            text
        }
    }

    fun exportVideoAnalysisSheet(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<VideoAnalysisDataDTO>,
        dateRange: String,
        date:String?
    ) {
        val notificationId = Random().nextInt()
        showStartNotification(fileName, notificationId)
        object : Thread() {
            private val workbook = di.i_2()
            private val sheet = workbook.n()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)

            override fun run() {
                sheet.y(0, 7680)
                sheet.y(1, 5120)
                sheet.y(2, 5120)
                sheet.y(3, 25600)
                sheet.y(4, 5120)

                var cellTitle = sheet.h(0).q0(0)
                cellTitle.f(date)
                cellTitle.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))

                cellTitle = sheet.h(1).q0(0)
                cellTitle.f(
                    labelOfParty() + PrefUtils.getReportHeaderName() + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange)
                cellTitle.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))

                val rowTitle = sheet.h(2)
                cellTitle = rowTitle.q0(0)
                cellTitle.f(context.resources.getString(R.string.event_type))
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(1)
                cellTitle.f(context.resources.getString(R.string.location))
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(2)
                cellTitle.f(context.resources.getString(R.string.speed)+"("+UnitUtils.speedUnit(context)+")")
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(3)
                cellTitle.f(context.resources.getString(R.string.address))
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(4)
                cellTitle.f(context.resources.getString(R.string.created_on))
                cellTitle.e(headerStyle)

                // 1..size is empty for an empty list, so only the title and heading rows are
                // written. Record i goes to sheet row i + 2, so the first record lands on row 3,
                // below the two title rows and the heading row.
                for (i in 1..reportDataList.size) {
                    val reportData = reportDataList.get(i - 1)
                    val row = sheet.h(i + 2)
                    var cell = row.q0(0)
                    // Only "DMS" and "ADAS" write event text; any other report type leaves this
                    // cell without text but still styled.
                    if (reportData.reportType == "DMS")
                        cell.f(reportData.dmsEvent)
                    if (reportData.reportType == "ADAS")
                        cell.f(reportData.adasEvent)
                    cell.e(rowStyle)

                    cell = row.q0(1)
                    cell.f(reportData.loc)
                    cell.e(rowStyle)

                    cell = row.q0(2)
                    cell.f(reportData.speed.toString())
                    cell.e(rowStyle)

                    cell = row.q0(3)
                    cell.f(
                            reportData.address
                    )
                    cell.e(rowStyle)
                    cell = row.q0(4)
                    if(PrefUtils.isTimeConversionEnabled()) {
                        val replyText = reportData.added

                        // Keep the date part and replace the rest with the converted time
                        val parts =
                            replyText?.split(" ")
                                ?.toTypedArray()
                        val b = DateTimeUtils.convertTime(reportData.added)
                        if (parts != null) {
                            cell.f(parts[0] + " " + b)
                        }
                    }
                    else{
                        cell.f(
                                reportData.added
                        )
                    }
                    cell.e(rowStyle)

                }
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }

    fun exportVideoAnalysisPdf(
        fileName: String,
        reportTypeName: Int,
        outputFile: Uri,
        reportDataList: List<VideoAnalysisDataDTO>,
        date: String
    ) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()

        showStartNotification(fileName, notificationId)
        object : Thread() {
            public override fun run() {
                try {
                    val outputStream =
                        context.contentResolver.openOutputStream(outputFile, "w")

                    val pdfWriter = PdfWriter(outputStream)
                    val pdfDocument = PdfDocument(pdfWriter)

                    val reportTitle = context.getString(reportTypeName)
                    // Copied into locals so the header renderer holds these values rather than
                    // reading the exporter's fields while pages are laid out.
                    val pdfFont = cellHeaderAndValueFont
                    val headerColor = this@ReportExporter.headerColor
                    // Draws the report header at the start of every page
                    pdfDocument.i(
                        "StartPdfPage",
                        HeaderRenderer(
                            reportTitle,
                            pdfFont, headerColor
                        )
                    )
                    // Header
                    val document = Document(pdfDocument, PageSize.z)

                    addDocumentSection(
                        document,
                        date,
                        reportTypeName
                    )

                    //starting table data pdf
                    val columnWidths =
                        floatArrayOf(90f, 150f, 160f, 150f, 300f, 150f) // Column widths

                    val table = Table(hc.s_2.b(columnWidths))

                    addResourceCell(table, R.string.s_no)
                    addResourceCell(table, R.string.event_type)
                    addResourceCell(table, R.string.location)
                    addTextCell(table, context.resources.getString(R.string.speed)+"("+UnitUtils.speedUnit(context)+")")
                    addResourceCell(table, R.string.address)
                    addResourceCell(table, R.string.created_on)

                    var i = 1

                    for (driverData in reportDataList) {
                        // Serial number starting at 1, counting records in list order.
                        var cellDriverName = "" + i
                        addCellValue(table, cellDriverName)
                        if (driverData.reportType == "DMS")
                            addCellValue(table, driverData.dmsEvent)
                        if (driverData.reportType == "ADAS")
                            addCellValue(table, driverData.adasEvent)
                        addCellValue(table, driverData.loc)
                        addCellValue(table, driverData.speed.toString())
                        addCellValue(table, driverData.address)
                        // Unlike the spreadsheet export, the PDF shows convertTime's full result
                        // with no separate date part.
                        val cellData = if(PrefUtils.isTimeConversionEnabled()){
                            DateTimeUtils.convertTime(driverData.added)
                        } else{
                            driverData.added
                        }
                        addCellValue(table, cellData)
                        i++
                    }
                    document.add(table)

                    document.close()
                    showDownloadNotificationOf(
                        outputFile, context.resources.getString(R.string.pdf), notificationId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    fun exportDriverAssignmentSheet(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<DriverAssignmentReportResponseModel>,
        dateRange: String
    ) {
        val notificationId = Random().nextInt()
        showStartNotification(fileName, notificationId)
        object : Thread() {
            private val workbook = di.i_2()
            private val sheet = workbook.n()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)

            override fun run() {
                sheet.y(0, 6400)
                sheet.y(1, 5120)
                sheet.y(2, 5120)
                sheet.y(3, 5120)
                sheet.y(4, 5120)
                sheet.y(5, 5120)
                sheet.y(6, 25600)
                sheet.y(7, 5120)
                sheet.y(8, 5120)

                var cellTitle = sheet.h(0).q0(0)
                cellTitle.f(context.resources.getString(R.string.driver_assignment_report))
                cellTitle.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))

                cellTitle = sheet.h(1).q0(0)
                cellTitle.f(
                    labelOfParty() + " " +
                            PrefUtils.getReportHeaderName() + " " + getHeaderDetails() + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange
                )
                cellTitle.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))

                val rowTitle = sheet.h(2)
                cellTitle = rowTitle.q0(0)
                cellTitle.f(context.resources.getString(R.string.driverName))
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(1)
                cellTitle.f(context.resources.getString(R.string.phone_Number))
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(2)
                cellTitle.f(context.resources.getString(R.string.assigned_on))
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(3)
                cellTitle.f(context.resources.getString(R.string.unassigned_on))
                cellTitle.e(headerStyle)

                cellTitle = rowTitle.q0(4)
                cellTitle.f(context.resources.getString(R.string.assigned_by))
                cellTitle.e(headerStyle)

                for (i in 1..reportDataList.size) {
                    val reportData = reportDataList.get(i - 1)
                    val row = sheet.h(i + 2)
                    var cell = row.q0(0)
                    // Names over 20 characters keep the first 20 followed by "...", 23 characters
                    // in all; a null name becomes empty.
                    var driverName = reportData.driverName ?: ""
                    if (driverName.length > 20) {
                        driverName = driverName.substring(0, 20) + "..."
                    }
                    cell.f(driverName)
                    cell.e(rowStyle)

                    cell = row.q0(1)
                    var phone=reportData.phoneNumber
                    // Null, empty and whitespace-only numbers all become "--".
                    if(phone.isNullOrBlank())phone=null
                    cell.f(phone?:"--")
                    cell.e(rowStyle)

                    cell=row.q0(2)
                    // A stored "--" is written as is and never passed to convertTime.
                    var assignedOnD=if(reportData.added=="--"){
                        ("--")

                    }else if(PrefUtils.isTimeConversionEnabled()){
                        DateTimeUtils.convertTime(reportData.added)
                    }else{
                       reportData.added
                    }
                    cell.f(assignedOnD)
                    cell.e(rowStyle)

                    cell=row.q0(3)
                    if(reportData.ended!="--"){
                        if(PrefUtils.isTimeConversionEnabled()){
                            DateTimeUtils.convertTime(reportData.ended)
                        }else{
                            reportData.ended
                        }
                    }
                    // A null end value writes "--"; otherwise the stored value is written as it
                    // came.
                    var et=reportData.ended?:"--"
                    cell.f(et)
                    cell.e(rowStyle)

                    cell=row.q0(4)
                    // A null assigner writes "--".
                    var assignedBy=reportData.assignedBy?:"--"
                    cell.f(assignedBy)
                    cell.e(rowStyle)

                }
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }
}
