package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.VehicleCoordinate
import java.io.FileNotFoundException
import java.util.Locale
import java.util.Random

// This part of the ReportExporter class holds the distance summary and packet
// report writers and the report header they share.
// Members used here but declared in other parts of the class:
//   private fun showProgressNotification(fileName: String, id: Int)
//   private fun exportPacketReportSimple(fileName: String, outputFile: Uri, list: ArrayList<VehicleCoordinate>?, dateRange: String)
//   private fun showDownloadNotification(uri: Uri, text: String, id: Int)
//   private fun writeDocumentToUri(uri: Uri, workbook: di.i_2, id: Int)
//   private fun getHeaderStyle(workbook: di.i_2): li.c_2
//   private fun getRowStyle(workbook: di.i_2): li.c_2
//   private val isAlternateBrand: Boolean
//   private val isAlternateCompany: Boolean
//   private val partyLabel: String
//   val vehicleNumber: String
//   fun addTableHeader(table: cc.k_2, resId: Int, flag: Boolean = false)
//   fun addTableHeaderText(table: cc.k_2, resourceId: String, flag: Boolean)
//   fun addCellValue(table: cc.k_2, text: String, flag: Boolean = false)
//   class OutlinedRectLayer
class ReportExporter(var context: Context, private var reportTitle: String?) {
    private var notificationManager: NotificationManager? = null
    private lateinit var notificationBuilder: androidx.core.app.j_2.e_2
    private lateinit var cellHeaderAndValueFont: jb.f_2
    private var reportTitle2: String? = null
    private val titleColor: cb.h_2
    private val accentColor: cb.c_2
    private val cellBorder: bc.b_2
    private val primaryColor: cb.h_2
    private val secondaryColor: cb.h_2
    private val pdfFontProgram: sa.m


    fun exportDistanceSummaryReportPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<Map<String, String>>,
        date: String,
        columnCount: Int
    ) {
        // The font must be set here, before the worker thread starts. Both PdfCell and
        // addReportHeader read this field from that thread.
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")

        // The same random id is passed to the progress and the download notification calls, so
        // both refer to one notification.
        val notificationId = Random().nextInt()
        showProgressNotification(fileName, notificationId)

        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    val os = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = mb.n0_2(os)
                    val pdfDocument = mb.p_2(writer)

                    val firstPageRowCell =
                        PdfCell(context.getString(R.string.distance_summary_report), cellHeaderAndValueFont, titleColor)
                    pdfDocument.i("StartPdfPage", firstPageRowCell)
                    val document = ac.a_2(pdfDocument, kb.d_2.z.y())
                    addReportHeader(document, date, R.string.distance_summary_report)

                    // Two fewer than the key count would be wrong. The "TotalKm" key is dropped
                    // from both the header and the rows, so a caller passing 5 keys per map must
                    // pass 5 as columnCount to get 4 columns.
                    val table = cc.k_2(hc.s_2.a(columnCount - 1))
                    // Header row comes from the keys of the first entry
                    for (entry in reportDataList.first().entries) {
                        // "TotalKm" must be skipped both here and in the row loop below, or the
                        // header and the cells would no longer line up.
                        if (entry.key != "TotalKm") {
                            if (entry.key == "Vehicle") {
                                addTableHeader(table, R.string.vehicle)
                            } else if (entry.key == "TotalDistance") {
                                addTableHeader(table, R.string.group_summary_distance, true)
                            } else {
                                addTableHeaderText(table, entry.key, true)
                            }
                        }
                    }
                    // Cells are added in row order and the table wraps after columnCount - 1
                    // cells. Every map must therefore hold the same keys, in the same order, as
                    // the first one.
                    for (reportData in reportDataList) {
                        for (entry in reportData.entries) {
                            if (entry.key != "TotalKm") {
                                addCellValue(table, entry.value, true)
                            }
                        }
                    }
                    // The table spans the full page width.
                    document.G0(table.L0(hc.s_2.c(100f)))
                    document.close()
                    showDownloadNotification(
                        outputFile,
                        context.resources.getString(R.string.pdf),
                        notificationId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        thread.start()
    }


    fun addReportHeader(document: ac.a_2, dateRange: String, resourceId: Int, isMonthly: Boolean = false) {
        val userNameLabelColor = cb.h_2(
            16,
            24,
            40
        )
        val title = cc.j_2(context.resources.getString(resourceId))
            .z0(18f)

        document.G0(title.v0(cellHeaderAndValueFont)
            .A0(hc.p_2.LEFT)
            .G0(20f)
            .x0(userNameLabelColor))

        val borderColor = cb.h_2(
            208,
            213,
            221) // #D0D5DD
        // When dateRange is empty and isMonthly is false, only the username cell is added.
        val infoTable = cc.k_2(hc.s_2.b(floatArrayOf(1f, 1f, 1f))) // 3 columns (user + 2 dates)
        infoTable.L0(hc.s_2.c(100f))
        infoTable.G0(10f)

        val labelColor = cb.h_2(52, 64, 84)    // #344054
        val valueColor = cb.h_2(102, 112, 133) // #667085

// Username cell
        infoTable.M0(
            cc.d_2()
                .M0(
                    cc.j_2(context.resources.getString(R.string.login_userName))
                        .z0(16f)
                )
                .A0(hc.p_2.CENTER)
                .x0(labelColor)
                .v0(cellHeaderAndValueFont)
                .M0(
                    cc.j_2(PrefUtils.getCompanyName())
                        .z0(14f)
                        .x0(valueColor)
                )
                .A0(hc.p_2.CENTER)
                .I0(10f)
                .t0(bc.a_2.d)
        )

        // Start Date cell
        if (dateRange.isNotEmpty() && !isMonthly) {

            // dateRange is expected as two sides joined by " - ", and each side as a date and a
            // time separated by one space, using "_" as the separator. A side without a space, or
            // a missing end side (""), throws at index 1 and aborts the whole export.
            val date = dateRange.split(" - ")
            var startDate = date.getOrNull(0) ?: ""
            var endDate = date.getOrNull(1) ?: ""

            val firstDatePart = startDate.split(" ")[0]
            // The "_" in the date becomes "/" and the "_" in the time becomes ":" when the cells
            // are built below.
            val firstTimePart = startDate.split(" ")[1]

            val secondDatePart = endDate.split(" ")[0]
            val secondTimePart = endDate.split(" ")[1]

            infoTable.M0(

                cc.d_2()
                    .M0(
                        cc.j_2("Start Date")
                            .z0(16f)
                    )
                    .A0(hc.p_2.CENTER)
                    .x0(labelColor)
                    .v0(cellHeaderAndValueFont)
                    .M0(
                        cc.j_2(firstDatePart.replace("_", "/") + " " + firstTimePart.replace("_", ":"))
                            .z0(14f)
                            .x0(valueColor)
                    )
                    .A0(hc.p_2.CENTER)
                    .t0(bc.a_2.d)
            )
            infoTable.M0(
                cc.d_2()
                    .M0(
                        cc.j_2("End Date")
                            .z0(16f)
                    )
                    .A0(hc.p_2.CENTER)
                    .x0(labelColor)
                    .v0(cellHeaderAndValueFont)
                    .M0(
                        cc.j_2(secondDatePart.replace("_", "/") + " " + secondTimePart.replace("_", ":"))
                            .z0(14f)
                            .x0(valueColor)
                    )
                    .A0(hc.p_2.CENTER)
                    .J0(10f)
                    .t0(bc.a_2.d)
            )
        }else if (isMonthly){
            // Monthly mode shows dateRange as a single value, with "_" replaced by "/". No " - "
            // split is done, so the three-column table gets only two cells here.
            infoTable.M0(
                cc.d_2()
                    .M0(
                        cc.j_2("Month")
                            .z0(16f)
                    )
                    .A0(hc.p_2.CENTER)
                    .x0(labelColor)
                    .v0(cellHeaderAndValueFont)
                    .M0(
                        cc.j_2(dateRange.replace("_", "/") )
                            .z0(14f)
                            .x0(valueColor)
                    )
                    .A0(hc.p_2.CENTER)
                    .t0(bc.a_2.d)
            )


        }

        // Outer border around the info table
        infoTable.E0(OutlinedRectLayer(infoTable, borderColor))
        document.G0(infoTable)

// ── Vehicle name below table ─────────────────────────────────────────
        val vehicleText = reportTitle?.let { "${context.resources.getString(R.string.vehicle)}: $it" } ?: ""

        document.G0(
            cc.j_2(vehicleText)
                .z0(16f)
                .H0(20f)
                .G0(10f)
                .x0(labelColor)
                .v0(cellHeaderAndValueFont)
        )
    }


    fun exportPacketReportExcel(
        fileName: String,
        outputFile: Uri,
        list: ArrayList<VehicleCoordinate>?,
        dateRange: String
    ) {
        // The alternate brand and company use the simple layout instead, and nothing below runs
        // for them.
        if (isAlternateBrand || isAlternateCompany) {
            exportPacketReportSimple(fileName, outputFile, list, dateRange)
            return
        }

        val notificationId = Random().nextInt()
        showProgressNotification(fileName, notificationId)

        val thread: Thread = object : Thread() {
            override fun run() {
                val workbook = di.i_2()
                val sheet = workbook.n()

                val headerStyle = getHeaderStyle(workbook)
                val rowStyle = getRowStyle(workbook)

                // There is one width per column 0 to 7, matching the eight header cells in row 2.
                sheet.y(0, 5120)
                sheet.y(1, 3328)
                sheet.y(2, 3840)
                sheet.y(3, 7680)
                sheet.y(4, 7680)
                sheet.y(5, 3840)
                sheet.y(6, 3584)
                sheet.y(7, 4864)

                val titleRow = sheet.h(0).q0(0)
                titleRow.f(context.resources.getString(R.string.Packet_Report))
                titleRow.e(headerStyle)

                sheet.c(mi.b_2(0, 0, 0, 4))

                val company = sheet.h(1).q0(0)
                company.f(partyLabel + PrefUtils.getCompanyName()+" " + vehicleNumber + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange)
                company.e(headerStyle)

                sheet.c(mi.b_2(1, 1, 0, 4))

                val header = sheet.h(2)

                val vehicleNoHeader = header.q0(0)
                vehicleNoHeader.f(context.resources.getString(R.string.menu_sort_vehicle_no))
                vehicleNoHeader.e(headerStyle)

                val statusHeader = header.q0(1)
                statusHeader.f(context.resources.getString(R.string.status))
                statusHeader.e(headerStyle)

                val speedHeader = header.q0(2)
                speedHeader.f(
                    context.resources.getString(R.string.speed) + " " +
                            MeasurementUnits.getDistanceLabel(context)
                )
                speedHeader.e(headerStyle)

                val latLngHeader = header.q0(3)
                latLngHeader.f(context.resources.getString(R.string.latlng))
                latLngHeader.e(headerStyle)

                val distanceHeader = header.q0(4)
                distanceHeader.f(
                    context.resources.getString(R.string.cum_distance) + " " +
                            MeasurementUnits.getDistanceLabel(context)
                )
                distanceHeader.e(headerStyle)

                val timeHeader = header.q0(5)
                timeHeader.f(context.resources.getString(R.string.cum_time))
                timeHeader.e(headerStyle)

                val packetTimeHeader = header.q0(6)
                packetTimeHeader.f(context.resources.getString(R.string.Packet_Time))
                packetTimeHeader.e(headerStyle)

                val receivedTimeHeader = header.q0(7)
                receivedTimeHeader.f(context.resources.getString(R.string.actual_rec_time))
                receivedTimeHeader.e(headerStyle)

                if (list != null) {
                    for ((rowIndex, reportRecord) in list.withIndex()) {


                        // Data starts at row 3, after the title, info and header rows.
                        val row = sheet.h(rowIndex + 3)

                        val idCell = row.q0(0)
                        idCell.f(reportRecord.id)
                        idCell.e(rowStyle)

                        val statusCell = row.q0(1)
                        statusCell.f(reportRecord.status)
                        statusCell.e(rowStyle)

                        val speedCell = row.q0(2)
                        // Speed is the only numeric cell, and every other column is written as
                        // text.
                        speedCell.a(reportRecord.speed.toDouble())
                        speedCell.e(rowStyle)

                        val latLngCell = row.q0(3)
                        // Locale.US keeps "." as the decimal mark, so the "," between latitude and
                        // longitude stays the only comma. For example, 12.34567 becomes "12.3457".
                        latLngCell.f(
                            String.format(Locale.US, "%.4f", reportRecord.latitude) + "," +
                                    String.format(Locale.US, "%.4f", reportRecord.longitude)
                        )
                        latLngCell.e(rowStyle)

                        val distanceCell = row.q0(4)
                        distanceCell.f(FormatUtils.formatValue(reportRecord.totalDistance))
                        distanceCell.e(rowStyle)

                        val timeCell = row.q0(5)
                        timeCell.f(TimeUtils.formatElapsedClock(reportRecord.totalDuration))
                        timeCell.e(rowStyle)

                        val packetTimeCell = row.q0(6)
                        packetTimeCell.f(
                            if (PrefUtils.isTwelveHourFormatEnabled())
                                FormatUtils.normalizeDateTime(reportRecord.added)
                            else
                                reportRecord.added
                        )
                        packetTimeCell.e(rowStyle)

                        val receivedTimeCell = row.q0(7)
                        receivedTimeCell.f(reportRecord.actualRecieved)
                        receivedTimeCell.e(rowStyle)
                    }
                }

                // Writing the file and the notification that follows are left to
                // writeDocumentToUri, under the same id.
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }
        thread.start()
    }


    fun exportPacketReportPdf(
        fileName: String,
        outputFile: Uri,
        coordinates: ArrayList<VehicleCoordinate>?,
        dateRange: String
    ) {
        // The font must be set here, before the worker thread starts. Both PdfCell and
        // addReportHeader read this field from that thread.
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")

        val notificationId = Random().nextInt()
        showProgressNotification(fileName, notificationId)

        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    val os = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = mb.n0_2(os)
                    val pdfDocument = mb.p_2(writer)

                    val firstPageRowCell =
                        PdfCell(context.getString(R.string.Packet_Report), cellHeaderAndValueFont, titleColor)
                    pdfDocument.i("StartPdfPage", firstPageRowCell)
                    val document = ac.a_2(pdfDocument, kb.d_2.z.y())
                    addReportHeader(document, dateRange, R.string.Packet_Report)



                    // The number of widths must equal the number of header cells added below: 8
                    // normally, 9 when the address column is added. The values are relative, and
                    // the table is stretched to 100% width at the end.
                    val tableWidths = if (!isAlternateBrand && !isAlternateCompany) {

                        floatArrayOf(
                            90f,
                            70f,
                            45f,
                            50f,
                            70f,
                            80f,
                            80f,
                            90f
                        )
                    } else {
                        floatArrayOf(
                            90f,
                            70f,
                            45f,
                            50f,
                            200f,
                            70f,
                            80f,
                            80f,
                            90f
                        )
                    }
                    val table = cc.k_2(hc.s_2.b(tableWidths))
                    addTableHeader(table, R.string.menu_sort_vehicle_no)
                    addTableHeader(table, R.string.status)
                    addTableHeader(table, R.string.speed)

                    addTableHeader(table, R.string.latlng)
                    // This must use the same condition as the width list above and as the address
                    // cell in each row, or the columns shift.
                    if (isAlternateBrand || isAlternateCompany) {
                        addTableHeader(table, R.string.address)
                    }
                    addTableHeader(table, R.string.cum_distance)
                    addTableHeader(table, R.string.cum_time)
                    addTableHeader(table, R.string.Packet_Time)
                    addTableHeader(table, R.string.actual_rec_time)

                    if (coordinates != null) {
                        for (vehicleReportDetails in coordinates) {
                            addCellValue(table, vehicleNumber)
                            addCellValue(table, vehicleReportDetails.status)
                            // The speed is truncated to a whole number here, while the Excel
                            // export keeps it as a decimal number.
                            addCellValue(table, vehicleReportDetails.speed.toInt().toString())
                            addCellValue(
                                table,
                                String.format(
                                    Locale.US,
                                    "%.4f",
                                    vehicleReportDetails.latitude
                                ) + "," + String.format(
                                    Locale.US,
                                    "%.4f",
                                    vehicleReportDetails.longitude
                                )
                            )
                            if (isAlternateBrand || isAlternateCompany) {
                                val addr = vehicleReportDetails.address
                                addCellValue(
                                    table,
                                    if (addr == "Not found")
                                        "${vehicleReportDetails.latitude},${vehicleReportDetails.longitude}"
                                    else addr
                                )
                            }
                            addCellValue(table, FormatUtils.formatValue(vehicleReportDetails.totalDistance))
                            addCellValue(table, FormatUtils.formatDuration(vehicleReportDetails.totalDuration))

                            addCellValue(
                                table,
                                if (PrefUtils.isTwelveHourFormatEnabled())
                                    FormatUtils.toTwelveHourDateTime(vehicleReportDetails.added)
                                else
                                    vehicleReportDetails.added
                            )
                            addCellValue(table, vehicleReportDetails.actualRecieved)
                        }
                    }
                    document.G0(table.L0(hc.s_2.c(100f)))
                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // This runs after the try block, so it also runs when opening the output file
                // failed.
                showDownloadNotification(
                    outputFile,
                    context.resources.getString(R.string.pdf),
                    notificationId
                )
            }
        }
        thread.start()
    }

}
