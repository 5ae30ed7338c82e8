package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri

import androidx.core.app.NotificationCompat

import co.tbtrack.gps.R

import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.model.FuelSummaryData
import com.renlavel.gps.tracker.model.GeofenceReportModel

import hc.UnitValue

import java.io.FileNotFoundException
import java.util.Random

import jb.PdfFont
import jb.PdfFontFactory

import kb.PageSize

import mb.PdfDocument
import mb.PdfWriter

import ac.Document
import cc.Cell
import cc.Paragraph
import cc.Table

import sa.FontProgram

/**
 * Builds fuel, geofence and distance report files and writes them to a caller-supplied Uri on a
 * new thread for each export. A notification is posted when an export starts, and another when the
 * file is ready.
 */
class ReportExporter(var context: Context, private var label: String) {

    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private lateinit var cellHeaderAndValueFont: PdfFont
    /**
     * Must be assigned before any geofence export runs, or reading it throws
     * UninitializedPropertyAccessException. Every geofence row shows this one value, not a value
     * taken from the row's model.
     */
    lateinit var vehicleNo: String
    private val titleColor: cb.h_2
    private val cellTextColor: cb.c_2
    private val cellBorder: bc.b_2
    private val headerBackgroundColor: cb.h_2
    private val rowBackgroundColor: cb.h_2
    private val pdfFontProgram: FontProgram

    fun writeFuelSummaryPdf(fileName: String, outputFile: Uri, fuelSummaryDataList: List<FuelSummaryData>, dateRange: String) {
        // Assigned on the calling thread before the worker starts; the worker reads this field
        // when it builds the title cell.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        // The same id is passed to the completion notification for this export.
        val notifyId = Random().nextInt()
        notifyExportStarted(fileName, notifyId)

        object : Thread() {
            override fun run() {
                try {
                    val outputStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val pdfDocument = PdfDocument(pdfWriter)
                    val reportTitle = "Fuel Summary Report"

                    val pdfCell = PdfCell(reportTitle, cellHeaderAndValueFont, titleColor)
                    pdfDocument.i("StartPdfPage", pdfCell)

                    val pageSize = PageSize.z.y()

                    val document = Document(pdfDocument, pageSize)
                    val horizontalAlignment = hc.p_2.CENTER
                    document.G0(Paragraph(reportTitle).z0(33f).A0(horizontalAlignment).G0(20f))

                    val detailTitle = partyLabel() + PrefUtils.userName + " " + vehicleNo + " fuel summary report between " + dateRange
                    document.G0(Paragraph(detailTitle).z0(20f).A0(horizontalAlignment).G0(10f))

                    // Eight widths, matching the eight header cells below and the eight values
                    // written for each row. Change all three together.
                    val width = floatArrayOf(90f, 70f, 45f, 50f, 200f, 200f, 200f, 200f)
                    val table = Table(UnitValue.b(width))
                    val headerColor = cb.n_2.f(context.resources.getString(R.string.color_accent))
                    cb.n_2.f("#808080")
                    val vehicleHeader = Cell().i0(headerColor).M0(Paragraph("Vehicle").x0(cb.d_2.l))
                    table.O0(vehicleHeader)
                    table.O0(Cell().i0(headerColor).M0(Paragraph("Mileage").x0(cb.d_2.l)))
                    val avgSpeedHeader = Cell().i0(headerColor).M0(Paragraph("Avg. Speed(" + UnitLabels.getSpeedLabel(context) + ")").x0(cb.d_2.l))
                    table.O0(avgSpeedHeader)
                    table.O0(Cell().i0(headerColor).M0(Paragraph("Max. Speed(" + UnitLabels.getSpeedLabel(context) + ")").x0(cb.d_2.l)))
                    table.O0(Cell().i0(headerColor).M0(Paragraph("Movement Time").x0(cb.d_2.l)))
                    table.O0(Cell().i0(headerColor).M0(Paragraph("Engine Operation Time").x0(cb.d_2.l)))
                    table.O0(Cell().i0(headerColor).M0(Paragraph("Initial Volume").x0(cb.d_2.l)))
                    table.O0(Cell().i0(headerColor).M0(Paragraph("Final Volume").x0(cb.d_2.l)))

                    val bgColor = cb.n_2.f(context.resources.getString(R.string.fuel_summary_report_bg))
                    // For each vehicle: one totals row, then a sub-header, then that vehicle's day
                    // rows. An empty list leaves only the top header.
                    for (item in fuelSummaryDataList) {
                        table.N0(item.vehicleNo)
                        table.N0("" + item.distance)
                        table.N0("" + item.avgSpeed)
                        table.N0("" + item.maxSpeed)
                        table.N0("" + item.movementTime)
                        table.N0("" + item.engineTime)
                        table.N0("" + item.initialVolume)
                        table.N0("" + item.finalVolume)
                        // Sub-header for the day-wise rows of this vehicle
                        table.M0(Cell().i0(bgColor).M0(Paragraph("Date").x0(cb.d_2.l)))
                        table.M0(Cell().i0(bgColor).M0(Paragraph("Mileage").x0(cb.d_2.l)))
                        table.M0(Cell().i0(bgColor).M0(Paragraph("Avg. Speed(" + UnitLabels.getSpeedLabel(context) + ")").x0(cb.d_2.l)))
                        table.M0(Cell().i0(bgColor).M0(Paragraph("Max. Speed(" + UnitLabels.getSpeedLabel(context) + ")").x0(cb.d_2.l)))
                        table.M0(Cell().i0(bgColor).M0(Paragraph("Movement Time").x0(cb.d_2.l)))
                        table.M0(Cell().i0(bgColor).M0(Paragraph("Engine Operation Time").x0(cb.d_2.l)))
                        table.M0(Cell().i0(bgColor).M0(Paragraph("Initial Volume").x0(cb.d_2.l)))
                        table.M0(Cell().i0(bgColor).M0(Paragraph("Final Volume").x0(cb.d_2.l)))
                        val summaryList = item.dayWiseFuelSummary
                        // A null day list still gets the sub-header, just with no day rows under
                        // it.
                        if (summaryList != null) {
                            for (summary in summaryList) {
                                table.N0(summary.date)
                                table.N0("" + summary.distance)
                                table.N0("" + summary.avgSpeed)
                                table.N0("" + summary.maxSpeed)
                                table.N0("" + summary.movementTime)
                                table.N0("" + summary.engineTime)
                                table.N0("" + summary.initialVolume)
                                table.N0("" + summary.finalVolume)
                            }
                        }
                    }
                    document.G0(table.L0(UnitValue.c(100f)))

                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // This sits outside the try, so the notification is still shown when opening the
                // Uri throws FileNotFoundException. Any other exception ends the thread before
                // this point.
                showDownloadNotification(outputFile, "pdf", notifyId)
            }
        }.start()
    }

    fun writeGeofenceReport(fileName: String, outputFile: Uri, reportDataList: List<GeofenceReportModel>, dateRange: String) {
        // With the fuel-view authority the whole export is handed to writeGeofenceReport2. The
        // sheet below is built only without it.
        val isContains = PrefUtils.authorities?.contains(Authorities.FUEL_VIEW_AUTHORITY.authority) == true
        if (isContains) {
            writeGeofenceReport2(fileName, outputFile, reportDataList, dateRange)
        } else {
            val notificationId = Random().nextInt()
            notifyExportStarted(fileName, notificationId)

            object : Thread() {
                // These initialisers run when the thread object is constructed, so the workbook
                // and styles are created on the calling thread.
                private val workbook = di.i_2()
                private val sheet = workbook.n()
                private val headerStyle = getHeaderStyle(workbook)
                private val rowStyle = getRowStyle(workbook)

                override fun run() {
                    // One width for each of the five columns, 0 to 4.
                    sheet.y(0, 4608)
                    sheet.y(1, 5120)
                    sheet.y(2, 4352)
                    sheet.y(3, 4352)
                    sheet.y(4, 4352)

                    val titleCell = sheet.h(0).q0(0)
                    titleCell.f(context.resources.getString(R.string.geofence_report))
                    titleCell.e(headerStyle)
                    sheet.c(mi.b_2(0, 0, 0, 4))

                    val headerSubtitleCell = sheet.h(1).q0(0)
                    val headerSubtitle = partyLabel() + PrefUtils.userName + " " + vehicleNo + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange
                    headerSubtitleCell.f(headerSubtitle)
                    headerSubtitleCell.e(headerStyle)
                    sheet.c(mi.b_2(1, 1, 0, 4))

                    val headerRow = sheet.h(2)
                    val col0 = headerRow.q0(0)
                    col0.f(context.resources.getString(R.string.menu_sort_vehicle_no))
                    col0.e(headerStyle)
                    val col1 = headerRow.q0(1)
                    col1.f(context.resources.getString(R.string.geofenceName))
                    col1.e(headerStyle)
                    val col2 = headerRow.q0(2)
                    col2.f(context.resources.getString(R.string.arrival_time))
                    col2.e(headerStyle)
                    val col3 = headerRow.q0(3)
                    col3.f(context.resources.getString(R.string.departure_time))
                    col3.e(headerStyle)
                    val col4 = headerRow.q0(4)
                    col4.f(context.resources.getString(R.string.halt_time))
                    col4.e(headerStyle)

                    // The range is 1-based, so the first model goes to sheet row 4 and row 3 stays
                    // empty. An empty list gives 1..0, and no data rows are written.
                    for (index in 1..reportDataList.size) {
                        val model = reportDataList[index - 1]
                        val dataRow = sheet.h(index + 3)
                        val vehicleCell = dataRow.q0(0)
                        vehicleCell.f(vehicleNo)
                        vehicleCell.e(rowStyle)
                        val nameCell = dataRow.q0(1)
                        nameCell.f(model.name)
                        nameCell.e(rowStyle)
                        val inTimeCell = dataRow.q0(2)
                        val outTimeCell = dataRow.q0(3)
                        // The preference is read again for every row. Without it, the stored time
                        // strings are written unchanged.
                        if (PrefUtils.isTwelveHourTimeFormat) {
                            inTimeCell.f(DateTimeUtils.to12HourFormat(model.inTime))
                            outTimeCell.f(DateTimeUtils.to12HourFormat(model.outTime))
                        } else {
                            inTimeCell.f(model.inTime)
                            outTimeCell.f(model.outTime)
                        }
                        inTimeCell.e(rowStyle)
                        outTimeCell.e(rowStyle)
                        val haltTimeCell = dataRow.q0(4)
                        haltTimeCell.f(model.haltTime)
                        haltTimeCell.e(rowStyle)
                    }
                    writeWorkbookToUri(outputFile, workbook, notificationId)
                }
            }.start()
        }
    }

    fun writeGeofencePdfReport(fileName: String, outputFile: Uri, reportDataList: List<GeofenceReportModel>, dateRange: String) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        notifyExportStarted(fileName, notificationId)
        object : Thread() {
            override fun run() {
                try {
                    val outputStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val pdfDocument = PdfDocument(pdfWriter)

                    val reportTitle = context.getString(R.string.geofence_report)
                    val pdfCell = PdfCell(reportTitle, cellHeaderAndValueFont, titleColor)
                    pdfDocument.i("StartPdfPage", pdfCell)
                    val pageSize = PageSize.z.y()

                    val document = Document(pdfDocument, pageSize)

                    addDocumentSection(document, dateRange, R.string.geofence_report)

                    // Two extra columns for entry and exit fuel when the user may view fuel
                    val width = if (PrefUtils.authorities?.contains(Authorities.FUEL_VIEW_AUTHORITY.authority) == true) {
                        floatArrayOf(100f, 100f, 200f, 100f, 100f, 100f, 100f)
                    } else {
                        floatArrayOf(100f, 100f, 200f, 100f, 100f)
                    }
                    val table = Table(UnitValue.b(width))

                    addHeaderCellFromResource(table, R.string.menu_sort_vehicle_no)
                    addHeaderCellFromResource(table, R.string.geofenceName)
                    addHeaderCellFromResource(table, R.string.arrival_time)
                    addHeaderCellFromResource(table, R.string.departure_time)
                    addHeaderCellFromResource(table, R.string.halt_time)

                    val fuelEnterExitLabels = PrefUtils.authorities?.contains(Authorities.FUEL_VIEW_AUTHORITY.authority) == true
                    if (fuelEnterExitLabels) {
                        addHeaderCellFromResource(table, R.string.enter_fuel)
                        addHeaderCellFromResource(table, R.string.exit_fuel)
                    }
                    for (model in reportDataList) {
                        addCellValue(table, vehicleNo)
                        addCellValue(table, model.name)
                        if (PrefUtils.isTwelveHourTimeFormat) {
                            addCellValue(table, DateTimeUtils.to12HourFormat(model.inTime))
                            addCellValue(table, DateTimeUtils.to12HourFormat(model.outTime))
                        } else {
                            addCellValue(table, model.inTime)
                            addCellValue(table, model.outTime)
                        }
                        addCellValue(table, model.haltTime)
                        val showFuel = PrefUtils.authorities?.contains(Authorities.FUEL_VIEW_AUTHORITY.authority) == true
                        if (showFuel) {
                            // A null fuel value prints as "--". Any other value prints through
                            // toString().
                            val entryFuel = model.entryFuel ?: "--"
                            addCellValue(table, entryFuel.toString())
                            val exitFuel = model.exitFuel ?: "--"
                            addCellValue(table, exitFuel.toString())
                        }
                    }
                    document.G0(table.L0(UnitValue.c(100f)))

                    document.close()
                    // Inside the try, so unlike the fuel summary export, the completion
                    // notification is shown only when the whole PDF was written.
                    showDownloadNotification(outputFile, Constants.pdfMimeType, notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    fun writeDistanceReport(fileName: String, outputFile: Uri, reportDataList: List<Map<String, String>>, dateRange: String, columnCount: Int) {
        val notifyId = Random().nextInt()
        notifyExportStarted(fileName, notifyId)
        object : Thread() {
            private val workbook = di.i_2()
            private val sheet = workbook.n()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)

            override fun run() {
                // The "TotalKm" column is left out of the sheet
                for (colIndex in 0 until columnCount) {
                    // Column layout comes from the key order of the first map. An empty list
                    // throws NoSuchElementException here, before anything is written. A
                    // columnCount larger than that map's key count throws
                    // IndexOutOfBoundsException.
                    if (reportDataList.first().keys.elementAt(colIndex) != "TotalKm") {
                        sheet.y(colIndex, 5120)
                    }
                }

                val titleCell = sheet.h(0).q0(0)
                titleCell.f(context.resources.getString(R.string.distance_report))
                titleCell.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))

                val headerSubtitleCell = sheet.h(1).q0(0)
                val headerSubtitle = partyLabel() + PrefUtils.userName + "  " + context.resources.getString(R.string.distance_report_between) + " " + dateRange
                headerSubtitleCell.f(headerSubtitle)
                headerSubtitleCell.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))

                val headerRowData = sheet.h(2)
                // The header row is rewritten once per entry, always into the same cells, so the
                // last entry's keys decide the labels. A skipped "TotalKm" key leaves its column
                // blank rather than shifting the others left. For example, keys Vehicle, TotalKm,
                // TotalDistance fill columns 0 and 2, and column 1 stays empty.
                for (entry in reportDataList) {
                    for (i in 0 until columnCount) {
                        val column = entry.keys.elementAt(i)
                        if (column == "TotalKm") {
                            continue
                        }
                        val columnCell = headerRowData.q0(i)
                        val columnLabel = when (column) {
                            "Vehicle" -> context.resources.getString(R.string.vehicle)
                            "TotalDistance" -> context.resources.getString(R.string.group_summary_distance)
                            else -> column.toString()
                        }
                        columnCell.f(columnLabel)
                        columnCell.e(headerStyle)
                    }
                }
                // Data starts at sheet row 3, right under the header, since the index is 0-based
                // here.
                for (index in reportDataList.indices) {
                    val vehicleData = reportDataList[index]
                    val vehicleRow = sheet.h(index + 3)
                    for (i in 0 until columnCount) {
                        if (vehicleData.keys.elementAt(i) == "TotalKm") {
                            continue
                        }
                        val dataCell = vehicleRow.q0(i)
                        // The value at position i is paired with the key at position i of the same
                        // map, so each map must list its keys and values in the same order as the
                        // first map.
                        dataCell.f(vehicleData.values.elementAt(i).toString())
                        dataCell.e(rowStyle)
                    }
                }
                writeWorkbookToUri(outputFile, workbook, notifyId)
            }
        }.start()
    }

}
