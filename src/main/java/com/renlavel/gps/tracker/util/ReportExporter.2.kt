package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import bc.Border
import cb.c_2
import cb.Style
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.model.FuelChartReportData
import com.renlavel.gps.tracker.model.GeofenceReportModel
import com.renlavel.gps.tracker.model.SensorReportData
import ac.Document
import cc.Table
import di.i_2
import hc.UnitValue
import jb.PdfFont
import jb.PdfFontFactory
import kb.PageSize
import li.CellStyle
import li.Row
import mb.PdfDocument
import mb.PdfWriter
import mi.CellRangeAddress
import sa.FontProgram
import java.util.Locale
import java.util.Random

/**
 * Builds report files and posts their progress and completion notifications; the shown writers do
 * the file work on a new Thread per call.
 */
public class ReportExporter(
    var context: Context,
    private var reportTitle: String,
) {
    private lateinit var pdfFontProgram: FontProgram
    private lateinit var cellHeaderAndValueFont: PdfFont
    private val headerColor: Style = Style()
        .setBackgroundColor(DeviceRgb(134, 93, 128))
        .setFontColor(DeviceRgb(255, 255, 255))
        .setFontSize(7f)
        .setBold()
        .setTextAlignment(TextAlignment.CENTER)
        .setHorizontalAlignment(HorizontalAlignment.CENTER)

    private val accentColor: c_2 = DeviceRgb(134, 93, 128)
    private val borderStyle: Border = SolidBorder(DeviceRgb(220, 214, 229), 1f)

    private val labelColor: Style = Style()
        .setFontColor(DeviceRgb(134, 93, 128))
        .setBold()
        .setFontSize(8f)
        .setPadding(8f)


    private val valueFont: Style = Style()
        .setFontSize(8f)
        .setPadding(8f)

    private val appVersionName: String = AppBuildConfig.VERSION_NAME

    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    private var reportTitle2: String? = null

    /**
     * Transporter role gets the transporter label, every other role the client label; the result
     * already ends in " : " for direct concatenation.
     */
    private val partyLabel: String
        get() = if (Authorities.getRoleByString(
                PrefUtils.getRoleValue()
            ) == Authorities.ROLE_TRANSPORTER
        ) {
            "${context.resources.getString(R.string.transporter)} : "
        }  else
            "${context.resources.getString(R.string.client)} : "

    private val isCompanyBrand: Boolean
        get() {
            val value = "examplefleetco".trim().lowercase()
            return value == "examplefleetco"
        }

    private val isBaseBrand: Boolean
        get() {
            val value = "examplefleetco".trim().lowercase()
            return value == "examplefleet"
        }


    private fun showDownloadNotification(outputFile: Uri, format: String, id: Int) {
        // Zero max and progress with indeterminate off removes the progress bar from the
        // notification.
        notificationBuilder?.setProgress(0, 0, false)
        notificationBuilder?.setContentText(context.resources.getString(R.string.downloading_complete))

        val openIntent = Intent(Intent.ACTION_VIEW)
        openIntent.putExtra("action", "open")
        openIntent.setDataAndType(outputFile, "application/$format")
        // Lets the app chosen to open the file read this content Uri without its own permission.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Both PendingIntents use request code 0, but their actions differ (VIEW vs SEND), so the
        // system keeps them as two separate intents instead of reusing one. FLAG_IMMUTABLE is
        // required when targeting Android 12 or later.
        val pendingOpenIntent = PendingIntent.getActivity(context,
            0,
            openIntent,
            PendingIntent.FLAG_IMMUTABLE)

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setDataAndType(outputFile, "application/$format")
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // SEND receivers read the file from EXTRA_STREAM, so the Uri is set here as well as in the
        // data.
        shareIntent.putExtra(Intent.EXTRA_STREAM, outputFile)
        val pendingShareIntent = PendingIntent.getActivity(context,
            0,
            shareIntent,
            PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder?.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder?.setOngoing(false)
        notificationBuilder?.setContentTitle(reportTitle2)
        val shareAction = NotificationCompat.Action.Builder(R.drawable.notification_icon,
            "share",
            pendingShareIntent).build()
        val openAction = NotificationCompat.Action.Builder(R.drawable.notification_icon,
            "open",
            pendingOpenIntent).build()
        notificationBuilder?.addAction(shareAction)
        notificationBuilder?.addAction(openAction)

        // Any notification already posted under id is replaced by this finished one.
        notificationManager?.notify(id, notificationBuilder?.build())
    }

    private fun writeGeofenceReport2(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<GeofenceReportModel>,
        dateRange: String
    ) {
        // Random ids keep notifications from parallel exports apart; whatever is already posted
        // under this id gets replaced by later posts with the same id.
        val id = Random().nextInt()
        showProgressNotification(fileName, id)
        object : Thread() {
            // These fields run when the Thread object is constructed, so the workbook, sheet and
            // both styles are created on the calling thread, before start().
            val workbook: i_2 = i_2()
            val sheet = workbook.createSheet()
            val headerStyle = getHeaderStyle(workbook)
            val boldRowStyle = getRowStyle(workbook)
            override fun run() {

                // configure columns
                sheet.setColumnWidth(0, 256 * 18)
                sheet.setColumnWidth(1, 256 * 20)
                sheet.setColumnWidth(2, 256 * 17)
                sheet.setColumnWidth(3, 256 * 17)
                sheet.setColumnWidth(4, 256 * 17)
                sheet.setColumnWidth(5, 256 * 20)
                sheet.setColumnWidth(6, 256 * 20)

                // write report title
                var row = sheet.createRow(0)
                var cell = row.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.geofence_report))
                cell.setCellStyle(headerStyle)
                // The title spans columns 0 to 4 only; columns 5 and 6 stay outside the merge.
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                // write subtitle with the date range
                row = sheet.createRow(1)
                cell = row.createCell(0)
                cell.setCellValue(
                    partyLabel + PrefUtils.getSelectedName() + " " + getDateRange() + "  " +
                            "${context.resources.getString(R.string.date_range_between)} $dateRange"
                )
                cell.setCellStyle(headerStyle)

                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                // write header row
                row = sheet.createRow(2)
                cell = row.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.menu_sort_vehicle_no))
                cell.setCellStyle(headerStyle)
                cell = row.createCell(1)
                cell.setCellValue(context.resources.getString(R.string.geofenceName))
                cell.setCellStyle(headerStyle)
                cell = row.createCell(2)
                cell.setCellValue(context.resources.getString(R.string.arrival_time))
                cell.setCellStyle(headerStyle)
                cell = row.createCell(3)
                cell.setCellValue(context.resources.getString(R.string.departure_time))
                cell.setCellStyle(headerStyle)
                cell = row.createCell(4)
                cell.setCellValue(context.resources.getString(R.string.halt_time))
                cell.setCellStyle(headerStyle)
                cell = row.createCell(5)
                cell.setCellValue(context.resources.getString(R.string.enter_fuel))
                cell.setCellStyle(headerStyle)
                cell = row.createCell(6)
                cell.setCellValue(context.resources.getString(R.string.exit_fuel))
                cell.setCellStyle(headerStyle)

                // write rows
                for (i in 1..reportDataList.size) {
                    val report = reportDataList[i - 1]
                    // The first record goes to row 4 (i = 1 gives 1 + 2 + 1); row 3 is never
                    // created, so the sheet has a blank line under the header row.
                    row = sheet.createRow(i + 2 + 1)

                    // vehicle column
                    cell = row.createCell(0)
                    cell.setCellValue(getDateRange())
                    cell.setCellStyle(boldRowStyle)

                    // geofence name column
                    cell = row.createCell(1)
                    cell.setCellValue(report.name)
                    cell.setCellStyle(boldRowStyle)

                    // arrival and departure columns
                    val arrivalCell = row.createCell(2)
                    val departureCell = row.createCell(3)
                    val departure: String?
                    if (PrefUtils.isTwelveHourDisplay()) {
                        arrivalCell.setCellValue(
                            DateTimeUtils.toDisplayDateTime(
                                report.inTime
                            )
                        )
                        departure = DateTimeUtils.toDisplayDateTime(
                            report.outTime
                        )
                    } else {
                        arrivalCell.setCellValue(report.inTime)
                        departure = report.outTime
                    }
                    departureCell.setCellValue(departure)
                    arrivalCell.setCellStyle(boldRowStyle)
                    departureCell.setCellStyle(boldRowStyle)

                    // halt time column
                    cell = row.createCell(4)
                    cell.setCellValue(report.haltTime)
                    cell.setCellStyle(boldRowStyle)

                    // entry fuel column
                    cell = row.createCell(5)
                    // A null fuel value shows as "--"; otherwise the number is written as text,
                    // e.g. 12 becomes "12.0".
                    cell.setCellValue(report.entryFuel?.toDouble()?.toString() ?: "--")
                    cell.setCellStyle(boldRowStyle)

                    // exit fuel column
                    cell = row.createCell(6)
                    cell.setCellValue(report.exitFuel?.toDouble()?.toString() ?: "--")
                    cell.setCellStyle(boldRowStyle)
                }
                writeDocumentToUri(outputFile,  workbook,id)
            }
        }.start()
    }

    private fun addLogHeaders(worksheet: Row, headerStyle: CellStyle) {
        val headers = arrayOf(
            "${context.getString(R.string.fuel)} ($appVersionName)",
            context.getString(R.string.status),
            context.getString(R.string.time),
            context.getString(R.string.speed_kmh),
            context.getString(R.string.distance_km),
            context.getString(R.string.duration),
            context.getString(R.string.address),
        )

        // Header cells take indexes 0..6 in array order, matching the column order in
        // addFuelChartRow.
        headers.forEachIndexed { index, header ->
            val cell = worksheet.createCell(index)
            cell.setCellValue(header)
            cell.setCellStyle(headerStyle)
        }
    }

    private fun addFuelChartRow(worksheet: Row, row: FuelChartReportData, cellStyle: CellStyle) {
        var cell = worksheet.createCell(0)
        // Locale.US keeps a dot as decimal separator on any device locale, e.g. 12.5 becomes
        // "12.50". The value is stored as text, not a number.
        cell.setCellValue(String.format(Locale.US, "%.2f", row.y))
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(1)
        cell.setCellValue(row.status)
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(2)
        val time = if (PrefUtils.isTwelveHourDisplay()) {
            DateTimeUtils.toDisplayDateTime(row.added)
        } else {
            row.added
        }
        cell.setCellValue(time)
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(3)
        cell.setCellValue(row.speed)
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(4)
        // Four decimals here, e.g. 3.14159 becomes "3.1416".
        cell.setCellValue(String.format(Locale.US, "%.4f", row.mileage))
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(5)
        cell.setCellValue(DateTimeUtils.formatHoursMinutes(row.duration))
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(6)
        cell.setCellValue(row.address)
        cell.setCellStyle(cellStyle)
    }

    private fun addFuelLogHeaders(worksheet: Row, headerStyle: CellStyle, context: Context) {
        val headers = arrayOf(
            context.getString(R.string.fuel_type),
            "${context.getString(R.string.fuel)} (${appVersionName})",
            "${context.getString(R.string.start_time_fuel_litre)} (${appVersionName})",
            "${context.getString(R.string.end_time_fuel_litre)} (${appVersionName})",
            context.getString(R.string.start_time),
            context.getString(R.string.end_time),
            context.getString(R.string.location),
            context.getString(R.string.address)
        )

        // Eight headers at indexes 0..7, matching the cells written by addFuelLogRow.
        headers.forEachIndexed { index, header ->
            worksheet.createCell(index).apply {
                setCellValue(header)
                setCellStyle(headerStyle)
            }
        }
    }

    private fun addFuelLogRow(worksheet: Row, row: FuelChartReportData, cellStyle: CellStyle) {
        worksheet.createCell(0).apply {
            setCellValue(row.reportTpe)
            setCellStyle(cellStyle)
        }

        worksheet.createCell(1).apply {
            // With a null quantity the cell is created and styled but left without a value.
            row.quantity?.let { quantity ->
                val formattedQuantity = String.format(Locale.US, "%.2f", quantity.toDouble())
                setCellValue(formattedQuantity)
            }
            setCellStyle(cellStyle)
        }

        worksheet.createCell(2).apply {
            // Locale.US fixes the decimal separator as a dot, e.g. 40 becomes "40.00".
            setCellValue(String.format(Locale.US, "%.2f", row.startFuel))
            setCellStyle(cellStyle)
        }

        worksheet.createCell(3).apply {
            setCellValue(String.format(Locale.US, "%.2f", row.endFuel))
            setCellStyle(cellStyle)
        }

        worksheet.createCell(4).apply {
            setCellValue(row.start)
            setCellStyle(cellStyle)
        }

        worksheet.createCell(5).apply {
            setCellValue(row.end)
            setCellStyle(cellStyle)
        }

        worksheet.createCell(6).apply {
            setCellValue(row.coordinatesString)
            setCellStyle(cellStyle)
        }

        worksheet.createCell(7).apply {
            setCellValue(row.address)
            setCellStyle(cellStyle)
        }
    }

    private fun addFuelSummaryHeaders(worksheet: Row, headerStyle: CellStyle) {
        // Volume and distance headers carry the unit label returned by UnitLabels for this
        // context; the average column has no unit.
        val headers = arrayOf(
            "${context.getString(R.string.initial_fuel)} (${UnitLabels.getVolumeLabel(context)})",
            "${context.getString(R.string.final_fuel)} (${UnitLabels.getVolumeLabel(context)})",
            "${context.getString(R.string.total_distance)} (${UnitLabels.getDistanceLabel(context)})",
            "${context.getString(R.string.total_fuel_fill)} (${UnitLabels.getVolumeLabel(context)})",
            "${context.getString(R.string.total_fuel_theft)} (${UnitLabels.getVolumeLabel(context)})",
            "${context.getString(R.string.total_fuel_consumption)} (${UnitLabels.getVolumeLabel(context)})",
            "${context.getString(R.string.average)}"
        )

        headers.forEachIndexed { index, header ->
            worksheet.createCell(index).apply {
                setCellValue(header)
                setCellStyle(headerStyle)
            }
        }
    }

    fun exportSensorReport(
             fileName: String,
            outputFile: Uri,
            reportDataList: List<SensorReportData>,
            dateRange: String
        ) {
        // Runs on the calling thread, outside the try below, so pdfFontProgram must already be
        // assigned or this throws before any notification is shown. With Cp1252 only characters of
        // that code page can be rendered.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val id = Random().nextInt()

        // Show loading notification
        showProgressNotification(fileName, id)

        // Run on background thread
        object : Thread() {
            override fun run() {
                try {
                    val contentResolver: ContentResolver = context.contentResolver
                    val outputStream = contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(outputStream)
                    val pdfDoc = PdfDocument(writer)
                    // Registered on the PdfDocument before the Document is built on it and content
                    // is added, so it is in place for the first page.
                    pdfDoc.addEventHandler("StartPdfPage", PdfCell(context.getString(R.string.sensor_report),
                        cellHeaderAndValueFont,
                        headerColor))
                    val pdf = Document(pdfDoc, PageSize.z)
                    addReportHeader(pdf, dateRange, R.string.sensor_report)

                    // Header columns
                    val columns = UnitValue.b(floatArrayOf(90f, 150f, 150f, 150f, 150f, 150f, 300f))
                    val table = Table(columns)

                    // Add headers
                    addHeaderCellFromRes(table, R.string.s_no)
                    addHeaderCellFromRes(table, R.string.type)
                    addHeaderCellFromRes(table, R.string.medium)
                    addHeaderCellFromRes(table, R.string.created_by)
                    addHeaderCellFromRes(table, R.string.location)
                    addHeaderCellFromRes(table, R.string.added)
                    addHeaderCellFromRes(table, R.string.address)

                    var i = 1
                    // Add rows
                    for (report in reportDataList) {
                        addHeaderCell(table, i++.toString())
                        addHeaderCell(table, report.type)
                        addHeaderCell(table, report.medium)
                        addHeaderCell(table, report.createdBy)
                        addHeaderCell(table, report.loc)
                        addHeaderCell(table, report.added)
                        addHeaderCell(table, report.address)

                    }


                    table.L0(UnitValue.c(100f))
                    pdf.add(table)
                    pdf.close()

                    // Show completion notification
                    showDownloadNotification(outputFile, Constants.pdfMimeType, id)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }


}
