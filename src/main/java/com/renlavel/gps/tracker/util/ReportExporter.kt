/*
 * Turns lists of fleet report records into HSSF spreadsheets or iText PDFs and writes each one to
 * a content Uri, using one background thread per export. Each export first posts a progress
 * notification under a random id, then starts a Thread that builds the workbook or document.
 * Spreadsheet workers end in saveWorkbook, which writes the file and then replaces or cancels that
 * notification. PDF workers close their Document themselves and then post the completion
 * notification. PDF exports set the per-thread font on the calling thread before building their
 * worker, because every PDF header, value and title helper reads it; the forwarding members near
 * the end only rename these shared helpers.
 */
package com.renlavel.gps.tracker.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import co.tbtrack.gps.R
import com.itextpdf.io.font.FontProgram
import com.itextpdf.io.font.FontProgramFactory
import com.itextpdf.io.font.PdfEncodings
import com.itextpdf.kernel.colors.Color
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.colors.DeviceRgb
import com.itextpdf.kernel.colors.WebColors
import com.itextpdf.kernel.font.PdfFont
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.borders.Border
import com.itextpdf.layout.borders.SolidBorder
import com.itextpdf.layout.element.AreaBreak
import com.itextpdf.layout.element.Cell
import com.itextpdf.layout.element.IBlockElement
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.properties.AreaBreakType
import com.itextpdf.layout.properties.TextAlignment
import com.itextpdf.layout.properties.UnitValue
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.model.DayWiseKm
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel
import com.renlavel.gps.tracker.model.ELockReportResponseModel
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto
import com.renlavel.gps.tracker.model.FuelChartReportData
import com.renlavel.gps.tracker.model.FuelChartSummaryReport
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO
import com.renlavel.gps.tracker.model.FuelFillReportData
import com.renlavel.gps.tracker.model.FuelSummaryData
import com.renlavel.gps.tracker.model.GeofenceReportModel
import com.renlavel.gps.tracker.model.SensorReportData
import com.renlavel.gps.tracker.model.StatusReportDTO
import com.renlavel.gps.tracker.model.SubscriptionChangedDTO
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData
import com.renlavel.gps.tracker.model.TravelSummaryRecord
import com.renlavel.gps.tracker.model.UserCoinDistributionModel
import com.renlavel.gps.tracker.model.VehicleCoinAttachModel
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import org.apache.poi.hssf.usermodel.HSSFCell
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFRow
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Exports report data to Excel workbooks and PDF tables written to a [Uri], showing a download
 * progress notification while an export runs.
 */
class ReportExporter(
    var context: Context,
    private var reportTitle: String?
) {
    /**
     * Set once in init and never reassigned. It is the notification channel id and group key for
     * both the progress and the completion notification, the title of the completion notification,
     * and the prefix of the subtitle rows in the fuel chart, fill/eject and fuel summary sheets.
     */
    private lateinit var reportTitle2: String
    /**
     * Filled in init from MeasurementUnits.getVolumeLabel. addLogHeaders and addFuelLogHeaders
     * print it in parentheses after their fuel column titles.
     */
    private val appVersionName: String
    /**
     * Assigned by each showDownloadProgress call. saveWorkbook, showDownloadNotification and the
     * PDF failure paths read it to replace or cancel a notification. Exports running at the same
     * time overwrite it, but each assignment fetches the same NOTIFICATION_SERVICE, so every
     * reader gets that manager whichever export stored it.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Builder for the progress notification, replaced on each showDownloadProgress call. The
     * completion notification makes its own local builder, so this one only feeds the first
     * notify.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Dark title colour for section headings. It is handed to the page header handler directly and
     * through titleColor and getTitleStyle; addReportHeader rebuilds the same RGB triple as a
     * local.
     */
    private val headerColor: DeviceRgb
    /**
     * Text colour of the header cells made by addTableHeader and addTableHeaderText.
     */
    private val labelColor: DeviceRgb
    /**
     * This holds a colour, not a font. Body cells from addHeaderCell(String) and addSerialNoCell
     * take it as their text colour.
     */
    private val valueFont: DeviceRgb
    /**
     * Background of PDF header cells. init parses it with WebColors from the color_accent string
     * resource.
     */
    private val accentColor: Color
    /**
     * A single one-point solid border instance. Every PDF header and body cell uses it, across
     * tables and across worker threads.
     */
    private val borderStyle: SolidBorder
    /**
     * Set from pdfFontProgram at the start of each PDF export, on the calling thread before the
     * worker starts, so the worker's header and cell helpers find it initialised. Each thread keeps
     * its own value, and a worker takes the value its starting thread held when it was created, so
     * exports running together never share one font. Excel exports never read it.
     */
    private val cellHeaderAndValueFontByThread = InheritableThreadLocal<PdfFont>()
    /**
     * Reading this before any PDF export on the current thread has set the font throws
     * UninitializedPropertyAccessException. The setter changes only the current thread's slot, so
     * a worker that already exists keeps the font it inherited when it was constructed.
     */
    private var cellHeaderAndValueFont: PdfFont
        get() = cellHeaderAndValueFontByThread.get()
            ?: throw UninitializedPropertyAccessException("cellHeaderAndValueFont has not been initialized")
        set(value) = cellHeaderAndValueFontByThread.set(value)
    /**
     * The caller must assign this before writeFuelSummaryPdf, writeGeofenceReport or
     * writeGeofencePdfReport starts its worker. Those workers read it, and a lateinit property
     * throws UninitializedPropertyAccessException when it is read before assignment.
     */
    lateinit var vehicleNo: String
    /**
     * Parsed once in init. Each PDF export wraps it in a fresh PdfFont, because an iText PdfFont
     * belongs to the one PdfDocument it is written into and cannot be shared between documents.
     */
    private val pdfFontProgram: FontProgram
    private var pdfFont: PdfFont? = null

    /**
     * Recomputed on every read, so a role change stored in PrefUtils shows up in the next export.
     * The transporter role gives the transporter label. Every other role, including a role string
     * that matches nothing, gives the client label. Both labels end in " : ".
     */
    private val partyLabel: String
        get() = if (Authorities.getRoleByString(
                PrefUtils.getRoleValue()
            ) == Authorities.ROLE_TRANSPORTER
        ) {
            "${context.resources.getString(R.string.transporter)} : "
        }  else
            "${context.resources.getString(R.string.client)} : "

    /**
     * Both sides of the comparison are fixed literals, so the result is the same on every call.
     * Through isAlternateCompany it helps pick the packet report layout and the optional address
     * column.
     */
    private val isCompanyBrand: Boolean
        get() {
            val value = "examplefleetco".trim().lowercase()
            return value == "examplefleetco"
        }

    /**
     * Like isCompanyBrand, this compares a trimmed, lowercased literal with a second literal, so
     * its value never changes at run time. isAlternateBrand forwards to it.
     */
    private val isBaseBrand: Boolean
        get() {
            val value = "examplefleetco".trim().lowercase()
            return value == "examplefleet"
        }

    /**
     * Runs after the constructor parameters are stored, so context is already available for the
     * resource lookups here. All colours are fixed RGB triples except accentColor, which comes
     * from a resource. The font program is loaded once for the exporter's whole life.
     */
    init {
        reportTitle2 = ""
        headerColor = DeviceRgb(16, 24, 40)
        accentColor = WebColors.getRGBColor(context.resources.getString(R.string.color_accent))
        borderStyle = SolidBorder(DeviceRgb(208, 213, 221), 1f)
        labelColor = DeviceRgb(52, 64, 84)
        valueFont = DeviceRgb(102, 112, 133)
        // FontProgramFactory reads and parses the TTF right here, on the thread that constructs
        // the exporter. If the file cannot be read, construction itself throws.
        pdfFontProgram = FontProgramFactory.createFont("assets/fonts/inter_semibold.ttf")
        appVersionName = MeasurementUnits.getVolumeLabel(context)
    }

    /**
     * Writes the seven summary values into one spreadsheet row as text with two decimals.
     * Locale.US makes the decimal separator a dot on every device. The cell order matches
     * addFuelSummaryHeaders: initial, final, distance, fill, theft, consumption and average. The
     * caller creates the row, so this helper only adds cells.
     */
    private fun fillSummaryRow(sheetHelper: Row, report: FuelChartSummaryReport, style: CellStyle) {
        // Two-decimal number format
        style.setDataFormat(sheetHelper.getSheet().getWorkbook().createDataFormat().getFormat("0.00"))
        // Example: an initialFuel of 52.4 is written as the text "52.40".
        sheetHelper.createCell(0).apply {
            setCellValue(String.format(Locale.US, "%.2f", report.initialFuel))
            setCellStyle(style)
        }
        sheetHelper.createCell(1).apply {
            setCellValue(String.format(Locale.US, "%.2f", report.finalFuel))
            setCellStyle(style)
        }
        sheetHelper.createCell(2).apply {
            setCellValue(String.format(Locale.US, "%.2f", report.totalDistance))
            setCellStyle(style)
        }
        sheetHelper.createCell(3).apply {
            setCellValue(String.format(Locale.US, "%.2f", report.totalFuelFill))
            setCellStyle(style)
        }
        sheetHelper.createCell(4).apply {
            setCellValue(String.format(Locale.US, "%.2f", report.totalFuelTheft))
            setCellStyle(style)
        }
        sheetHelper.createCell(5).apply {
            setCellValue(String.format(Locale.US, "%.2f", report.totalFuelConsumption))
            setCellStyle(style)
        }
        sheetHelper.createCell(6).apply {
            // The average is distance divided by consumption. Example: 240.0 over 16.0 gives
            // "15.00". A consumption of exactly 0.0 writes "N/A" instead of dividing.
            val avg = if (report.totalFuelConsumption != 0.0) {
                String.format(
                    Locale.US,
                    "%.2f",
                    report.totalDistance?.div(report.totalFuelConsumption ?: 0.0)
                )
            } else {
                "N/A"
            }
            setCellValue(avg)
            setCellStyle(style)
        }
    }

    /**
     * Builds the nine-column packet report sheet, which includes an address column. It is reached
     * only through exportPacketReportSimple. Its packetInterval argument is the date range text
     * that follows the date_range_between label in the subtitle.
     */
    private fun writePacketReport(
        fileName: String,
        uri: Uri,
        list: ArrayList<VehicleCoordinate>?,
        packetInterval: String,
    ) {

        // This id ties the progress notification posted here to the one saveWorkbook later
        // replaces on success or cancels on failure.
        val notificationid = Random().nextInt()
        showDownloadProgress(fileName, notificationid)

        // Everything in run() happens on the new thread, including resource lookups and PrefUtils
        // reads. Nothing in it touches views.
        object : Thread() {
            override fun run() {
                val workbook = HSSFWorkbook()
                val sheet = workbook.createSheet()
                // Both styles come from the exporter passed in, which is this same instance. The
                // header and row styles are separate objects, built by two helpers that produce
                // the same look.
                val headerStyle = getHeaderStyle(this@ReportExporter, workbook)
                val rowstyle=getRowStyle(this@ReportExporter,workbook)
                // Widths are in 1/256 of a character: 5120 is 20 characters, 3840 is 15, 12800 is
                // 50 and 4864 is 19. The address column is the widest.
                sheet.setColumnWidth(0, 5120)
                sheet.setColumnWidth(1, 3840)
                sheet.setColumnWidth(2, 3840)
                sheet.setColumnWidth(3, 3840)
                sheet.setColumnWidth(4, 12800)
                sheet.setColumnWidth(5, 3840)
                sheet.setColumnWidth(6, 3840)
                sheet.setColumnWidth(7, 4864)
                sheet.setColumnWidth(8, 4864)


                val headerRow1 = sheet.createRow(0)
                val headerCell1 = headerRow1.createCell(0)
                headerCell1.setCellValue(context.resources.getString(R.string.Packet_Report))
                headerCell1.setCellStyle(headerStyle)
                // Merges columns 0 to 4 of the title row so the title spans the left part of the
                // sheet. The subtitle row below gets the same span.
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))
                val headerRow2 = sheet.createRow(1)
                val headerCell2: HSSFCell = headerRow2.createCell(0)
                // Here dateRange is the class property, which returns reportTitle. The method's
                // own range is packetInterval. The subtitle reads: party label, user name, a
                // space, reportTitle, two spaces, the date_range_between label, a space, then the
                // interval.
                headerCell2.setCellValue(
                    partyLabelOf(this@ReportExporter) + PrefUtils.getSelectedLabel() + " $dateRange  ${context.resources.getString(R.string.date_range_between)} $packetInterval"
                )
                headerCell2.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))


                val packetHeaderRow = sheet.createRow(2)
                val column1 = packetHeaderRow.createCell(0)
                column1.setCellValue(context.resources.getString(R.string.menu_sort_vehicle_no))
                column1.setCellStyle(headerStyle)
                val column2 = packetHeaderRow.createCell(1)
                column2.setCellValue(context.resources.getString(R.string.status))
                column2.setCellStyle(headerStyle)
                val column3 = packetHeaderRow.createCell(2)
                // UnitUtils, used in the next header, is a typealias of UnitLabels, so both
                // headers take their labels from the same object.
                column3.setCellValue(context.resources.getString(R.string.speed) + " " + UnitLabels.getDistanceLabel(context)
                )
                column3.setCellStyle(headerStyle)
                val column4 = packetHeaderRow.createCell(3)
                column4.setCellValue(context.resources.getString(R.string.latlng))
                column4.setCellStyle(headerStyle)
                val column5 = packetHeaderRow.createCell(4)
                column5.setCellValue(context.resources.getString(R.string.address))
                column5.setCellStyle(headerStyle)
                val column6 = packetHeaderRow.createCell(5)
                column6.setCellValue(
                    context.resources.getString(R.string.cum_distance) + " " + UnitUtils.getDistanceLabel(context)
                )
                column6.setCellStyle(headerStyle)
                val column7 = packetHeaderRow.createCell(6)
                column7.setCellValue(context.resources.getString(R.string.cum_time))
                column7.setCellStyle(headerStyle)
                val column8 = packetHeaderRow.createCell(7)
                column8.setCellValue(context.resources.getString(R.string.Packet_Time))
                column8.setCellStyle(headerStyle)
                val column9 = packetHeaderRow.createCell(8)
                column9.setCellValue(context.resources.getString(R.string.actual_rec_time))
                column9.setCellStyle(headerStyle)


                // A null list writes only the title, subtitle and column header rows. Each record
                // fills columns 0 to 8 in the same order as the header row.
                if (list != null) for ((sRow, vehic) in list.withIndex()) {
                    // Data rows start below the title, subtitle and column header rows
                    val vrow = sheet.createRow(sRow + 3)
                    val cell = vrow.createCell(0)
                    cell.setCellValue(vehic.id)
                    cell.setCellStyle(rowstyle)

                    val cell2 = vrow.createCell(1)
                    cell2.setCellValue(vehic.status)
                    cell2.setCellStyle(rowstyle)

                    val cell3 = vrow.createCell(2)
                    cell3.setCellValue(vehic.speed)
                    cell3.setCellStyle(rowstyle)

                    val cell4 = vrow.createCell(3)
                    // Both coordinates are formatted with Locale.US and four decimals. The dot
                    // stays inside each number and the comma only separates the pair. Example:
                    // 12.3456789 and 77.1 become "12.3457,77.1000".
                    cell4.setCellValue(
                        "${
                            java.lang.String.format(
                                Locale.US,
                                "%.4f",
                                vehic.latitude
                            )
                        },${
                            java.lang.String.format(
                                Locale.US,
                                "%.4f",
                                vehic.longitude
                            )
                        }"
                    )
                    cell4.setCellStyle(rowstyle)

                    val cell5 = vrow.createCell(4)
                    // An address equal to the literal "Not found" is replaced by the raw,
                    // unformatted latitude and longitude joined by a comma. Any other value is
                    // written as it is.
                    cell5.setCellValue(if (vehic.address == "Not found") "${vehic.latitude}," + vehic.longitude else vehic.address)
                    cell5.setCellStyle(rowstyle)

                    val cell6 = vrow.createCell(5)
                    // A null totalDistance, and below a null totalDuration, is treated as zero
                    // before formatting, so the cell shows a zero value rather than being left
                    // out.
                    cell6.setCellValue(DateTimeUtils.formatValue(vehic.totalDistance ?: 0.0))
                    cell6.setCellStyle(rowstyle)

                    val cell7 = vrow.createCell(6)
                    cell7.setCellValue(DateTimeUtils.formatDuration(vehic.totalDuration?.toLong() ?: 0))
                    cell7.setCellStyle(rowstyle)

                    val cell9 = vrow.createCell(7)
                    // The twelve-hour preference decides whether added goes through
                    // toDisplayDateTime or is written raw. actualRecieved in the next cell is
                    // always written raw.
                    cell9.setCellValue(if (PrefUtils.isTweleveHourTimeFormat()) DateTimeUtils.toDisplayDateTime(vehic.added) else vehic.added)
                    cell9.setCellStyle(rowstyle)

                    val cell8 = vrow.createCell(8)
                    cell8.setCellValue(vehic.actualRecieved)
                    cell8.setCellStyle(rowstyle)
                }
                // saveWorkbook runs on this worker thread, so both the file write and the
                // completion notification happen off the calling thread.
                saveWorkbook(uri, workbook, notificationid)
            }
        }.start()
    }


    /**
     * Builds the fuel data table with eight percent columns that add up to 100, half of the width
     * going to the address. Each record must add exactly eight cells: iText fills cells left to
     * right and starts a new row after the eighth, so a missing or extra cell would shift every
     * later row.
     */
    private fun createFuelDataTable(list: ArrayList<FuelChartReportData>): Table {
        val columnWidths = FloatArray(8) { 0f }
        columnWidths[0] = 5f
        columnWidths[1] = 7f
        columnWidths[2] = 5f
        columnWidths[3] = 10f
        columnWidths[4] = 6f
        columnWidths[5] = 10f
        columnWidths[6] = 7f
        columnWidths[7] = 50f
        // useAllAvailableWidth stretches the table across the page, so the percentages are shares
        // of the full text width.
        val table = Table(UnitValue.createPercentArray(columnWidths)).useAllAvailableWidth()

        // addTableHeader takes a string resource id, while addTableHeaderText takes a ready
        // string. The text form is used wherever a unit label is appended to the title.
        addTableHeader(table, R.string.s_no)
        addTableHeaderText(
            table,
            context.resources.getString(R.string.fuel) + " (" + UnitUtils.getVolumeLabel(context) + ")"
        )
        addTableHeader(table, R.string.status)
        addTableHeader(table, R.string.time)
        addTableHeaderText(
            table,
            context.resources.getString(R.string.speed) + " (" + UnitUtils.getSpeedLabel(context) + ")"
        )
        addTableHeaderText(table, context.resources.getString(R.string.mileage) + " (km)")
        addTableHeader(table, R.string.duration)
        addTableHeader(table, R.string.address)


        for ((sno, data) in list.withIndex()) {
            // Serial numbers start at 1, taken from the zero-based index plus one.
            addCellValue(table, (sno + 1).toString())
            addCellValue(table, String.format(Locale.US, "%.2f", data.y))
            addCellValue(table, data.status)
            // FormatUtils is a typealias of DateTimeUtils, so this calls
            // DateTimeUtils.toDisplayDateTime. getTwelveHourFormat is a private extension that
            // reads isTweleveHourTimeFormat.
            addCellValue(table, if (PrefUtils.getTwelveHourFormat()) FormatUtils.toDisplayDateTime(data.added) else data.added)
            addCellValue(table, data.speed.toString())
            // Mileage keeps four decimals, while fuel keeps two. Example: 0.12345 prints "0.1235".
            addCellValue(table, String.format(Locale.US, "%.4f", data.mileage))

            addCellValue(
                table,
                FormatUtils.formatHoursMinutes(data.duration)
            )

            addCellValue(table, data.address)
        }
        return table
    }


    /**
     * Builds the fill and eject table with nine percent columns: 5+8+6+10+10+9+9+13+30 = 100. Each
     * record adds nine cells in header order: serial, report type, quantity, start fuel, end fuel,
     * start, end, coordinates and address.
     */
    private fun createFuelFillTable(
        list: ArrayList<FuelChartReportData>,
    ): Table {
        val columnWidths = FloatArray(9) { 0f }
        columnWidths[0] = 5f
        columnWidths[1] = 8f
        columnWidths[2] = 6f
        columnWidths[3] = 10f
        columnWidths[4] = 10f
        columnWidths[5] = 9f
        columnWidths[6] = 9f
        columnWidths[7] = 13f
        columnWidths[8] = 30f

        val table = Table(UnitValue.createPercentArray(columnWidths)).useAllAvailableWidth()

        addTableHeader(table, R.string.s_no)
        addTableHeader(table, R.string.fuel_type)
        addTableHeaderText(
            table,
            context.resources.getString(R.string.fuel) + " (" + UnitUtils.getVolumeLabel(context) + ")"
        )
        addTableHeaderText(
            table,
            (context.resources.getString(R.string.start_time_fuel_litres) + " (" + UnitUtils.getVolumeLabel(
                context
            ) + ")")
        )
        addTableHeaderText(
            table,
            (context.resources.getString(R.string.end_time_fuel_litre) + " (" + UnitUtils.getVolumeLabel(
                context
            ) + ")")
        )
        addTableHeader(table, R.string.start_time)
        addTableHeader(table, R.string.end_time)
        addTableHeader(table, R.string.location)
        addTableHeader(table, R.string.address)


        for ((sno, data) in list.withIndex()) {
            addCellValue(table, (sno + 1).toString())
            addCellValue(table, data.reportType)
            addCellValue(table, String.format(Locale.US, "%.2f", data.quantity))
            addCellValue(table, String.format(Locale.US, "%.2f", data.startFuel))
            addCellValue(table, String.format(Locale.US, "%.2f", data.endFuel))
            addCellValue(table, data.start)
            addCellValue(table, data.end)
            // getCoordinatesString is a method of FuelChartReportData. addCellValue prints a null
            // result as "--", as it does for every cell here.
            addCellValue(table, data.getCoordinatesString())
            addCellValue(table, data.address)
        }
        return table
    }


    /**
     * Builds a summary table with one data row. createPercentArray scales the eight widths by
     * their total of 540, so the serial column gets about 9.3 percent and each value column about
     * 13 percent.
     */
    private fun createSummaryTable(report: FuelChartSummaryReport): Table {
        val table = Table(
            UnitValue.createPercentArray(
                floatArrayOf(50f, 70f, 70f, 70f, 70f, 70f, 70f, 70f)
            )
        ).useAllAvailableWidth()

        addTableHeader(table, R.string.s_no)
        addTableHeaderText(table, context.getString(R.string.initial_fuel) + " (L)")
        addTableHeaderText(table, context.getString(R.string.final_fuel) + " (L)")
        addTableHeaderText(table, context.getString(R.string.total_distance) + " (km)")
        addTableHeaderText(table, context.getString(R.string.total_fuel_fill) + " (L)")
        addTableHeaderText(table, context.getString(R.string.total_fuel_theft) + " (L)")
        addTableHeaderText(table, context.getString(R.string.total_fuel_consumption) + " (L)")
        addTableHeaderText(table, context.getString(R.string.average))

        // The only data row always gets the serial "01".
        addCellValue(table, "01")
        addCellValue(table, String.format(Locale.US, "%.2f", report.initialFuel))
        addCellValue(table, String.format(Locale.US, "%.2f", report.finalFuel))
        addCellValue(table, String.format(Locale.US, "%.2f", report.totalDistance))
        addCellValue(table, String.format(Locale.US, "%.2f", report.totalFuelFill))
        addCellValue(table, String.format(Locale.US, "%.2f", report.totalFuelTheft))
        addCellValue(table, String.format(Locale.US, "%.2f", report.totalFuelConsumption))

        // The average is null when consumption is exactly 0.0 or distance is null, and that null
        // prints as "--". Example: 300.0 over 20.0 gives "15.00".
        val avgFuel = if (report.totalFuelConsumption != 0.0 && report.totalDistance != null) {
            report.totalDistance?.div(report.totalFuelConsumption ?: 0.0)  // km / L
  } else null


        addCellValue(table, avgFuel?.let { String.format(Locale.US, "%.2f", it) } ?: "--")

        return table
    }



    /**
     * Writes the finished workbook to the Uri in mode "w". Any exception is printed and cancels
     * the progress notification with the same id, including a failed open, a failed write or a
     * failed close. Only a successful write goes on to the completion notification.
     */
    private fun saveWorkbook(
        uri: Uri,
        workbook: HSSFWorkbook,
        notificationid: Int,
    ) {
        try {
            val outputStream = context.contentResolver.openOutputStream(uri, "w")
            try {
                workbook.write(outputStream)
                // The flush sends buffered bytes before the close. The finally block then closes
                // the stream whether write succeeds or throws.
                outputStream?.flush()
            } finally {
                outputStream?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            notificationManager?.cancel(notificationid)
            return
        }

        // showDownloadNotification prefixes this value with "application/" to build the intent
        // type.
        showDownloadNotification(uri, MimeTypes.excelMimeType, notificationid)

    }

    /**
     * Posts an ongoing progress notification titled with the file name. It also stores the manager
     * and builder in the shared fields that the save and completion steps read later, so it must
     * run first. Every export calls it through one of several forwarding names, on the calling
     * thread, before starting its worker.
     */
    private fun showDownloadProgress(fileName: String, notificationid: Int) {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationBuilder = NotificationCompat.Builder(context, reportTitle2)
        notificationBuilder?.setSmallIcon(R.mipmap.appicon)
        notificationBuilder?.setContentTitle(fileName)
        notificationBuilder?.setContentText(context.resources.getString(R.string.downloading_inProgress))
        notificationBuilder?.setGroup(reportTitle2)
        notificationBuilder?.setAutoCancel(false)
        notificationBuilder?.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // A maximum and progress of 0 with indeterminate true shows a moving bar instead of a
        // percentage. setOngoing(true) keeps the user from swiping it away until the completion
        // notification replaces it.
        notificationBuilder?.setProgress(0, 0, true)
        notificationBuilder?.setOngoing(true)

//for api level 26 and above
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(reportTitle2,context.resources.getString(R.string.report_download),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            notificationManager?.createNotificationChannel(channel)
        }

        // Posting under notificationid lets saveWorkbook cancel this notification on failure and
        // lets showDownloadNotification replace it on success.
        notificationManager?.notify(notificationid, notificationBuilder?.build())

    }



    /**
     * Creates a new cell style and a new font in the workbook on every call. HSSF workbooks limit
     * how many styles they can hold, so each export builds its styles once per workbook and reuses
     * them for every cell.
     */
    private fun createCenteredStyle(workbook: HSSFWorkbook): HSSFCellStyle {
        val centeredStyle = workbook.createCellStyle()
        centeredStyle.setAlignment(2.toShort())

        // Normal weight font
        val font = workbook.createFont()
        font.setBoldweight(400.toShort())
        centeredStyle.setFont(font)

        return centeredStyle
    }

    /**
     * Builds a style with the same alignment and font weight as createCenteredStyle, but as a
     * separate object. Changes to one, such as the data format fillSummaryRow sets on the row
     * style, leave the other untouched.
     */
    private fun createCenteredSpreadsheetStyle(workbook: HSSFWorkbook): HSSFCellStyle {
        val centeredStyle = workbook.createCellStyle()
        centeredStyle.setAlignment(2.toShort())

        // Normal weight font
        val font = workbook.createFont()
        font.setBoldweight(400.toShort())
        centeredStyle.setFont(font)

        return centeredStyle
    }

    /**
     * Replaces the progress notification with a finished one that has open and share actions. It
     * uses a new local builder instead of the shared field, so the bar, the ongoing flag and the
     * title are all set here. The intent type is "application/" followed by format.
     */
    private fun showDownloadNotification(outputFile: Uri, format: String, id: Int) {
        val notificationBuilder = NotificationCompat.Builder(context, reportTitle2)
            .setSmallIcon(R.mipmap.appicon)
            .setGroup(reportTitle2)
            .setAutoCancel(false)
        // An indeterminate flag of false with a maximum of 0 removes the progress bar from the
        // finished notification.
        notificationBuilder?.setProgress(0, 0, false)
        notificationBuilder?.setContentText(context.resources.getString(R.string.downloading_complete))

        val openIntent = Intent(Intent.ACTION_VIEW)
        openIntent.putExtra("action", "open")
        openIntent.setDataAndType(outputFile, "application/$format")
        // The read grant lets the app that handles the intent open the content Uri without holding
        // a permission of its own.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Both PendingIntents use request code 0 and FLAG_IMMUTABLE. They stay distinct because
        // their actions differ, and intents for different Uris also differ in their data. Targets
        // of Android 12 and newer must state mutability, which FLAG_IMMUTABLE does.
        val pendingOpenIntent = PendingIntent.getActivity(context,
            0,
            openIntent,
            PendingIntent.FLAG_IMMUTABLE)

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setDataAndType(outputFile, "application/$format")
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // EXTRA_STREAM also carries the Uri, for share targets that read the stream extra rather
        // than the intent data.
        shareIntent.putExtra(Intent.EXTRA_STREAM, outputFile)
        val pendingShareIntent = PendingIntent.getActivity(context,
            0,
            shareIntent,
            PendingIntent.FLAG_IMMUTABLE)
        // PRIORITY_MAX and setOngoing(false) make the finished notification prominent and
        // dismissible on versions before channels. From API 26 the channel's importance applies
        // instead.
        notificationBuilder?.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder?.setOngoing(false)
        notificationBuilder?.setContentTitle(reportTitle2)
        // Both actions use the same icon, and their labels are fixed English strings.
        val shareAction = NotificationCompat.Action.Builder(R.drawable.notification_icon,
            "share",
            pendingShareIntent).build()
        val openAction = NotificationCompat.Action.Builder(R.drawable.notification_icon,
            "open",
            pendingOpenIntent).build()
        notificationBuilder?.addAction(shareAction)
        notificationBuilder?.addAction(openAction)

        // Uses the manager stored by showDownloadProgress. Reusing id replaces the progress
        // notification instead of adding a second one.
        notificationManager?.notify(id, notificationBuilder?.build())
    }

    /**
     * Writes the geofence sheet with entry and exit fuel columns. writeGeofenceReport calls it
     * only when the user holds FUEL_VIEW_AUTHORITY. It has seven columns: vehicle, geofence,
     * arrival, departure, halt time, entry fuel and exit fuel.
     */
    private fun writeGeofenceReport2(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<GeofenceReportModel>,
        dateRange: String
    ) {
        val id = Random().nextInt()
        showProgressNotification(fileName, id)
        object : Thread() {
            // The thread object's property initialisers run in its constructor. So the workbook,
            // sheet and styles are created on the calling thread, and run() only fills them on the
            // worker.
            val workbook: HSSFWorkbook = HSSFWorkbook()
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
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                // write subtitle with the date range
                row = sheet.createRow(1)
                cell = row.createCell(0)
                // getDateRange returns reportTitle. The subtitle reads: party label, selected
                // name, a space, reportTitle, two spaces, the date_range_between label, then the
                // dateRange argument.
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
                    // Rows are created at i + 3 for i from 1, so data starts on row 4 and row 3
                    // stays blank. An empty list gives the empty range 1..0 and writes no data
                    // rows.
                    row = sheet.createRow(i + 2 + 1)

                    // vehicle column
                    cell = row.createCell(0)
                    // The vehicle column repeats reportTitle, through getDateRange, on every row.
                    cell.setCellValue(getDateRange())
                    cell.setCellStyle(boldRowStyle)

                    // geofence name column
                    cell = row.createCell(1)
                    cell.setCellValue(report.name)
                    cell.setCellStyle(boldRowStyle)

                    // arrival and departure columns
                    val arrivalCell = row.createCell(2)
                    val departureCell = row.createCell(3)
                    // One twelve-hour check covers both times. departure is chosen inside the
                    // branch and set after it, so both cells hold their value before they are
                    // styled.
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
                    // Fuel values are converted to Double and written as text, so 45 becomes
                    // "45.0". A null value becomes "--".
                    cell.setCellValue(report.entryFuel?.toDouble()?.toString() ?: "--")
                    cell.setCellStyle(boldRowStyle)

                    // exit fuel column
                    cell = row.createCell(6)
                    cell.setCellValue(report.exitFuel?.toDouble()?.toString() ?: "--")
                    cell.setCellStyle(boldRowStyle)
                }
                // writeDocumentToUri forwards to saveWorkbook, still on this worker thread.
                writeDocumentToUri(outputFile,  workbook,id)
            }
        }.start()
    }

    /**
     * Writes the seven column titles of the fuel data sheet in the same order in which
     * addFuelChartRow fills its cells. A column added to one must be added to the other at the
     * same index, or values land under the wrong title.
     */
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

        // Each title goes into the cell whose index matches its position in the array.
        headers.forEachIndexed { index, header ->
            val cell = worksheet.createCell(index)
            cell.setCellValue(header)
            cell.setCellStyle(headerStyle)
        }
    }

    /**
     * Fills cells 0 to 6 of one fuel data row. Fuel keeps two decimals and mileage four, both as
     * Locale.US text. Speed is the only cell written as a number; all the others hold text.
     */
    private fun addFuelChartRow(worksheet: Row, row: FuelChartReportData, cellStyle: CellStyle) {
        var cell = worksheet.createCell(0)
        cell.setCellValue(String.format(Locale.US, "%.2f", row.y))
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(1)
        cell.setCellValue(row.status)
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(2)
        // isTwelveHourDisplay is an extension that reads isTweleveHourTimeFormat, so this column
        // follows the same preference as the other time columns.
        val time = if (PrefUtils.isTwelveHourDisplay()) {
            DateTimeUtils.toDisplayDateTime(row.added)
        } else {
            row.added
        }
        cell.setCellValue(time)
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(3)
        cell.setCellValue(row.speed.toDouble())
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(4)
        cell.setCellValue(String.format(Locale.US, "%.4f", row.mileage))
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(5)
        cell.setCellValue(DateTimeUtils.formatHoursMinutes(row.duration))
        cell.setCellStyle(cellStyle)

        cell = worksheet.createCell(6)
        cell.setCellValue(row.address)
        cell.setCellStyle(cellStyle)
    }

    /**
     * Writes the eight fill/eject column titles in the order addFuelLogRow fills its cells. The
     * context parameter shadows the property, and the only caller passes the exporter's own
     * context.
     */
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

        headers.forEachIndexed { index, header ->
            worksheet.createCell(index).apply {
                setCellValue(header)
                setCellStyle(headerStyle)
            }
        }
    }

    /**
     * Fills cells 0 to 7 of one fill/eject row. The quantity cell is still created and styled when
     * quantity is null, so it shows as blank. Start and end fuel keep two decimals.
     */
    private fun addFuelLogRow(worksheet: Row, row: FuelChartReportData, cellStyle: CellStyle) {
        worksheet.createCell(0).apply {
            setCellValue(row.reportTpe)
            setCellStyle(cellStyle)
        }

        worksheet.createCell(1).apply {
            row.quantity?.let { quantity ->
                val formattedQuantity = String.format(Locale.US, "%.2f", quantity.toDouble())
                setCellValue(formattedQuantity)
            }
            setCellStyle(cellStyle)
        }

        worksheet.createCell(2).apply {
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

    /**
     * Writes seven summary titles in fillSummaryRow's cell order. Each one except the average is
     * followed by its unit label from UnitLabels in parentheses.
     */
    private fun addFuelSummaryHeaders(worksheet: Row, headerStyle: CellStyle) {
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

    /**
     * Writes the sensor report as a portrait A4 PDF with seven columns: serial, type, medium,
     * creator, location, time added and address. The titles use the resource-id helpers, which
     * make header cells. The data goes through addHeaderCell with a String, which is the body-cell
     * helper.
     */
    fun exportSensorReport(
             fileName: String,
            outputFile: Uri,
            reportDataList: List<SensorReportData>,
            dateRange: String
        ) {
        // Set on the calling thread before the Thread object below is constructed, so the worker
        // inherits this font.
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
                    // The StartPdfPage handler is registered before the Document exists, so it
                    // runs for every page the document starts. PdfCell is a typealias of
                    // HeaderRenderer.
                    pdfDoc.addEventHandler("StartPdfPage", PdfCell(context.getString(R.string.sensor_report),
                        cellHeaderAndValueFont,
                        headerColor))
                    val pdf = Document(pdfDoc, PageSize.A4)
                    // addReportHeader adds the title, the user and date box and the vehicle line
                    // before the table. They appear once, at the top of the first page.
                    addReportHeader(pdf, dateRange, R.string.sensor_report)

                    // Header columns
                    val columns = UnitValue.createPercentArray(floatArrayOf(90f, 150f, 150f, 150f, 150f, 150f, 300f))
                    // The seven widths are scaled by their total of 1140, so the address column
                    // gets about 26 percent and the serial column about 8.
                    val table = Table(columns)

                    // Add headers
                    addHeaderCellFromRes(table, R.string.s_no)
                    addHeaderCellFromRes(table, R.string.type)
                    addHeaderCellFromRes(table, R.string.medium)
                    addHeaderCellFromRes(table, R.string.created_by)
                    addHeaderCellFromRes(table, R.string.location)
                    addHeaderCellFromRes(table, R.string.added)
                    addHeaderCellFromRes(table, R.string.address)

                    // Serial numbers start at 1 and rise by one per report.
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


                    // The width is set after all cells are added. The table is laid out only when
                    // it is added to the document, so the order of these calls does not matter.
                    table.setWidth(UnitValue.createPercentValue(100f))
                    pdf.add(table)
                    // Closing the Document closes the PdfDocument and its writer, which in turn
                    // closes the stream from openOutputStream.
                    pdf.close()

                    // Show completion notification
                    showDownloadNotification(outputFile, Constants.instance.pdfMimeType, id)

                } catch (e: Exception) {
                    // Any failure is printed and the thread ends without posting the completion
                    // notification.
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Adds a header cell with the accent background and a centred label. Cells added through
     * addHeaderCell are repeated at the top of each page when iText splits the table across pages.
     * editable true sets the text to 2 points; only the distance summary passes it.
     */
    fun addTableHeader(table: Table, labelResId: Int, editable: Boolean = false) {
        val cell = Cell()
            .setBackgroundColor(accentColor)
            .setBorder(borderStyle)
            .add(
                Paragraph(context.resources.getString(labelResId))
                    .setFontColor(labelColor)
                    .setFont(cellHeaderAndValueFont)
                    .setFontSize(if (editable) 2f else 12f)
                    .setTextAlignment(TextAlignment.CENTER)
            )
        table.addHeaderCell(cell)
    }

    /**
     * Writes the status report sheet with eleven fixed columns plus an optional consumed fuel
     * column. The header and row styles come straight from the two centred-style builders, not
     * through the forwarders.
     */
    fun exportStatusReportExcel(fileName: String, outputFile: Uri, reportDataList: List<StatusReportDTO>, dateRange: String) {
        val noticeId = Random().nextInt()
        this.showProgressNotification(fileName, noticeId)
        object : Thread() {

            private val workbook = HSSFWorkbook()
            private val sheet = workbook.createSheet()
            private val headerStyle: CellStyle = createCenteredStyle(workbook)
            private val cellStyle2: CellStyle = createCenteredSpreadsheetStyle(workbook)

            override fun run() {

                sheet.setColumnWidth(0, 3072)
                sheet.setColumnWidth(1, 4352)
                sheet.setColumnWidth(2, 12800)
                sheet.setColumnWidth(3, 5632)
                sheet.setColumnWidth(4, 4352)
                sheet.setColumnWidth(5, 12800)
                sheet.setColumnWidth(6, 5632)
                sheet.setColumnWidth(7, 2560)
                sheet.setColumnWidth(8, 2560)
                sheet.setColumnWidth(9, 2560)
                sheet.setColumnWidth(10, 2560)
                // Only the first element decides whether column 11 is set up here and given a
                // header. Rows still test their own consumedFuel. An empty list gets no column
                // 11.
                if (reportDataList.firstOrNull()?.consumedFuel != null) {
                    sheet.setColumnWidth(11, 3072)
                }

                val sheetTitleRow = sheet.createRow(0)
                val sheetTitle = sheetTitleRow.createCell(0)

                sheetTitle.setCellValue(context.resources.getString(R.string.status_report))

                sheetTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val sheetSubTitleRow = sheet.createRow(1)
                val sheetSubTitle = sheetSubTitleRow.createCell(0)

                // The subtitle reads: party label, PrefUtils.userName, a space, reportTitle, two
                // spaces, the range label, a space, then dateRange.
                sheetSubTitle.setCellValue("$partyLabel${PrefUtils.userName} $reportTitle  ${context.resources.getString(R.string.date_range_between)} $dateRange")

                sheetSubTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val r6 = sheet.createRow(2)

                val c6 = r6.createCell(0)
                c6.setCellValue(context.resources.getString(R.string.status))
                c6.setCellStyle(headerStyle)

                val c7 = r6.createCell(1)
                c7.setCellValue(context.resources.getString(R.string.Start_Date_Time))
                c7.setCellStyle(headerStyle)

                val c8 = r6.createCell(2)
                c8.setCellValue(context.resources.getString(R.string.Start_Address))
                c8.setCellStyle(headerStyle)

                val c13 = r6.createCell(3)
                c13.setCellValue(context.resources.getString(R.string.Start_coordinates))
                c13.setCellStyle(headerStyle)

                val c9 = r6.createCell(4)
                c9.setCellValue(context.resources.getString(R.string.End_Date_Time))
                c9.setCellStyle(headerStyle)

                val c10 = r6.createCell(5)
                c10.setCellValue(context.resources.getString(R.string.End_Address))
                c10.setCellStyle(headerStyle)

                val c14 = r6.createCell(6)
                c14.setCellValue(context.resources.getString(R.string.End_coordinates))
                c14.setCellStyle(headerStyle)

                val c15 = r6.createCell(7)
                c15.setCellValue(context.resources.getString(R.string.Start_POI))
                c15.setCellStyle(headerStyle)

                val c16 = r6.createCell(8)
                c16.setCellValue(context.resources.getString(R.string.End_POI))
                c16.setCellStyle(headerStyle)

                val c11 = r6.createCell(9)
                c11.setCellValue(context.resources.getString(R.string.total)+" "+ UnitLabels.getVolumeLabel(context))
                c11.setCellStyle(headerStyle)

                val c12 = r6.createCell(10)
                c12.setCellValue(context.resources.getString(R.string.duration))
                c12.setCellStyle(headerStyle)


                if (reportDataList.firstOrNull()?.consumedFuel != null) {
                    val c17 = r6.createCell(11)
                    c17.setCellValue(context.resources.getString(R.string.consume_fuel))
                    c17.setCellStyle(headerStyle)
                }


                // Data rows start at index + 4, so row 3 stays blank between the header row and
                // the first record.
                reportDataList.forEachIndexed {  index, element ->
                    val rX = sheet.createRow(index + 4)

                    val cx = rX.createCell(0)
                    cx.setCellValue(element.vehicleStatus)
                    cx.setCellStyle(cellStyle2)

                    // startDateTime
                    val cx2 = rX.createCell(1)
                    if(PrefUtils.isTweleveHourTimeFormat){
                        cx2.setCellValue(DateTimeUtils.toDisplayDateTime(element.startDateTime))

                    }else{
                        cx2.setCellValue(element.startDateTime)

                    }
                    cx2.setCellStyle(cellStyle2)

                    val cx3 = rX.createCell(2)
                    cx3.setCellValue(element.startAddress)
                    cx3.setCellStyle(cellStyle2)

                    val cx13 = rX.createCell(3)
                    cx13.setCellValue(element.startLocation)
                    cx13.setCellStyle(cellStyle2)

                    // endDateTime
                    val cx4 = rX.createCell(4)
                    if(PrefUtils.isTweleveHourTimeFormat){
                        cx4.setCellValue(DateTimeUtils.toDisplayDateTime(element.endDateTime))

                    }else{
                        cx4.setCellValue(element.endDateTime)

                    }
                    cx4.setCellStyle(cellStyle2)

                    val cx5 = rX.createCell(5)
                    cx5.setCellValue(element.endAddress)
                    cx5.setCellStyle(cellStyle2)

                    val cx14 = rX.createCell(6)
                    cx14.setCellValue(element.endLocation)
                    cx14.setCellStyle(cellStyle2)

                    val cx15 = rX.createCell(7)
                    // A missing start or end POI prints as "--".
                    cx15.setCellValue(element.sPoi ?: "--")
                    cx15.setCellStyle(cellStyle2)

                    val cx16 = rX.createCell(8)
                    cx16.setCellValue(element.ePoi ?: "--")
                    cx16.setCellStyle(cellStyle2)

                    val cx6 = rX.createCell(9)
                    // Distance keeps two decimals with Locale.US. Example: 3.14159 becomes "3.14".
                    cx6.setCellValue(String.format(Locale.US,"%.2f",element.distance))
                    cx6.setCellStyle(cellStyle2)

                    val cx7 = rX.createCell(10)
                    // A non-null duration is converted to Long and formatted by
                    // DurationFormatter.INSTANCE. A null one passes null to setCellValue.
                    cx7.setCellValue(element.duration?.toLong()?.let { DurationFormatter.INSTANCE.formatDuration(it) })
                    cx7.setCellStyle(cellStyle2)


                    if (element.consumedFuel != null) {
                        val cx8 = rX.createCell(11)
                        cx8.setCellValue(String.format(Locale.US,"%.2f",element.consumedFuel?.toDouble()))
                        cx8.setCellStyle(cellStyle2)
                    }

                }

                this@ReportExporter.writeDocumentToUri(outputFile, workbook, noticeId)
            }
        }.start()

    }


    /**
     * Writes the status report as a landscape A4 PDF with the same columns as the sheet. The first
     * record decides whether there is a consumed fuel column. Each row adds the fuel cell only
     * when the table was built with twelve columns, so the rows always line up with the header.
     */
    fun exportStatusReportPdf(fileName: String, outputFile: Uri, reportDataList: List<StatusReportDTO>, dateRange: String) {
        // The worker's header and body helpers read this font, so it is set here, before the
        // thread is built.
        this.cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val noticeId = Random().nextInt()
        this.showProgressNotification(fileName, noticeId)
        object : Thread() {
            override fun run() {
                try{

                    val outputStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val pdfDoc = PdfDocument(pdfWriter)
                    pdfDoc.addEventHandler("StartPdfPage", HeaderRenderer(context.getString(R.string.status_report), cellHeaderAndValueFont, headerColor))
                    val pageSize = PageSize.A4.rotate()
                    val document = Document(pdfDoc,pageSize)
                    // addDocumentSection forwards to addReportHeader with isMonthly false, so
                    // dateRange is split into a start and an end.
                    addDocumentSection(document, dateRange, R.string.status_report)


                    // reportDataList[0] throws on an empty list, and the catch below prints the
                    // exception, so no completion notification follows. The two width arrays
                    // differ only in the trailing 120 for the fuel column.
                    var columnWidths = if (reportDataList[0].consumedFuel != null) {
                        floatArrayOf( 70F,90F, 300F, 100F,100F, 300F, 100F, 90F,90F,100F, 100F,120F )

                    } else {
                        floatArrayOf( 70F,90F, 300F, 100F,100F, 300F, 100F, 90F,90F,100F, 100F )

                    }

                    // The widths are relative. Without the fuel column they total 1440, so each
                    // 300 address column takes about 21 percent.
                    val table = Table(UnitValue.createPercentArray(columnWidths))

                    addTableHeader(table, R.string.status)
                    addTableHeader(table, R.string.Start_Date_Time)
                    addTableHeader(table, R.string.Start_Address)
                    addTableHeader(table, R.string.Start_coordinates)
                    addTableHeader(table, R.string.End_Date_Time)
                    addTableHeader(table, R.string.End_Address)
                    addTableHeader(table, R.string.End_coordinates)
                    addTableHeader(table, R.string.Start_POI)
                    addTableHeader(table, R.string.End_POI)
                    addTableHeader(table, R.string.total)
                    addTableHeader(table, R.string.duration)
                    if (reportDataList[0].consumedFuel != null) {
                        addTableHeader(table, R.string.consume_fuel)

                    }


                    // Each row's values are read from StatusReportDTO by name.
                    for (report in reportDataList) {
                        val status = report.status; val distance = report.distance
                        val startCoordinate = report.startLocation; val endCoordinate = report.endLocation
                        val startAddress = report.startAddress; val endAddress = report.endAddress
                        val sPoi = report.sPoi; val ePoi = report.ePoi
                        val startDateTime = report.startDateTime; val endDateTime = report.endDateTime
                        val duration = report.duration; val consumedFuel = report.consumedFuel
                        addCellValue(table,status)
                        if(PrefUtils.isTweleveHourTimeFormat){
                            addCellValue(
                                table,
                                DateTimeUtils.toDisplayDateTime(startDateTime)
                            )
                        }else{
                            addCellValue(
                                table,
                                startDateTime
                            )

                        }

                        addCellValue(table,startAddress)
                        addCellValue(
                            table,
                            startCoordinate
                        )
                        if(PrefUtils.isTweleveHourTimeFormat){
                            addCellValue(
                                table,
                                DateTimeUtils.toDisplayDateTime(endDateTime)
                            )
                        }else{
                            addCellValue(
                                table,
                                endDateTime
                            )

                        }
                        addCellValue(
                            table,
                            endAddress
                        )
                        addCellValue(
                            table,
                            endCoordinate
                        )
                        addCellValue(table,sPoi)
                        addCellValue(table,ePoi)
                        addCellValue(
                            table,
                            String.format(Locale.US,"%.2f",distance)
                        )

                        val durationStr = DurationFormatter.INSTANCE.formatDuration(duration?.toLong() ?: 0)
                        addCellValue(
                            table,
                            durationStr
                        )
                        // Testing the width array's size instead of each record keeps every row's
                        // cell count equal to the column count. A null consumedFuel in a fuel
                        // table prints as "--".
                        if (columnWidths.size == 12) {
                            addCellValue(table,consumedFuel?.let { String.format(Locale.US,"%.2f",it.toDouble()) })
                        }


                    }

                    document.add(table)
                    document.close()
                    // The format here is the pdf string resource, which showDownloadNotification
                    // prefixes with "application/".
                    showDownloadNotification(
                        outputFile,
                        context.resources.getString(R.string.pdf),
                        noticeId
                    )
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Makes the same header cell as addTableHeader, but from ready text instead of a resource id.
     * The parameter named resourceId holds that text.
     */
    fun addTableHeaderText(table: Table, resourceId: String, editable: Boolean = false) {
        val cell = Cell()
            .setBackgroundColor(accentColor)
            .setBorder(borderStyle)
            .add(
                Paragraph(resourceId)
                    .setFontColor(labelColor)
                    .setFont(cellHeaderAndValueFont)
                    .setFontSize(if (editable) 2f else 12f)
                    .setTextAlignment(TextAlignment.CENTER)
            )
        table.addHeaderCell(cell)
    }


    /**
     * Writes a four-column temperature sheet: time added, temperature in degrees Celsius, location
     * and address. A null list writes only the title, subtitle and column header rows.
     */
    fun exportTemperatureReportExcel(fileName: String, outputFile: Uri, routeCoordinateList: ArrayList<FuelChartReportData>?, dateRange: String) {
        val uniqueCode = Random().nextInt()
        this.showProgressNotification(fileName, uniqueCode)
        object : Thread() {

            override fun run() {

                val workbook = HSSFWorkbook()
                val sheet: HSSFSheet
                sheet  = workbook.createSheet()
                val headerStyle: CellStyle = createCenteredStyle(workbook)
                val cellStyle2: CellStyle = createCenteredSpreadsheetStyle(workbook)
                sheet.setColumnWidth(0, 6400)
                sheet.setColumnWidth(1, 6400)
                sheet.setColumnWidth(2, 10240)
                sheet.setColumnWidth(3, 25600)

                val sheetTitleRow = sheet.createRow(0)
                val sheetTitle = sheetTitleRow.createCell(0)

                sheetTitle.setCellValue(context.resources.getString(R.string.temp_report))

                sheetTitle.setCellStyle(headerStyle)
                // The title merge spans columns 0 to 4, one column wider than the four data
                // columns.
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val sheetSubTitleRow = sheet.createRow(1)
                val sheetSubTitle = sheetSubTitleRow.createCell(0)

                sheetSubTitle.setCellValue("$partyLabel${PrefUtils.userName} $reportTitle  ${context.resources.getString(R.string.temp_report_between)} $dateRange")

                sheetSubTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val r6 = sheet.createRow(2)

                val c6 = r6.createCell(0)
                c6.setCellValue(context.resources.getString(R.string.time))
                c6.setCellStyle(headerStyle)

                val c7 = r6.createCell(1)
                c7.setCellValue(context.resources.getString(R.string.temperature)+" ℃")
                c7.setCellStyle(headerStyle)

                val c12 = r6.createCell(2)
                c12.setCellValue(context.resources.getString(R.string.location))
                c12.setCellStyle(headerStyle)

                val c14 = r6.createCell(3)
                c14.setCellValue("Address")
                c14.setCellStyle(headerStyle)


                // Data rows start at index + 3, directly below the header row.
                routeCoordinateList?.forEachIndexed {  index, element ->
                    val rX = sheet.createRow(index + 3)

                    val cx = rX.createCell(0)
                    cx.setCellValue(element.added)
                    cx.setCellStyle(cellStyle2)

                    val cx2 = rX.createCell(1)
                    // temp is written through whichever setCellValue overload matches its type.
                    cx2.setCellValue(element.temp)
                    cx2.setCellStyle(cellStyle2)

                    val cx3 = rX.createCell(2)
                    cx3.setCellValue(element.loc)
                    cx3.setCellStyle(cellStyle2)

                    val cx14 = rX.createCell(3)
                    cx14.setCellValue(element.address)
                    cx14.setCellStyle(cellStyle2)

                }

                this@ReportExporter.writeDocumentToUri(outputFile, workbook, uniqueCode)
            }
        }.start()




    }

    // Builds the fuel chart, travel summary, vehicle log and CAN data reports as PDF documents
    // or spreadsheets and saves them to the chosen Uri on a background thread.
    fun exportFuelChartPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: ArrayList<FuelChartReportData>?,
        dateRange: String
    ) {
        // The font is rebuilt on every export before the worker starts, and run() reads the value
        // the worker took over when it was created. Text is encoded with the Cp1252 code page.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        // The document built here is the temperature report. Its page header text, report header
        // and columns all come from the temp_report resources, and there is one row per
        // FuelChartReportData entry.
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            override fun run() {

                try {
                    val fos: OutputStream? =
                        context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(fos)
                    val pdf = PdfDocument(writer)

                    val mTitle = context.getString(R.string.temp_report)
                    pdf.addEventHandler(
                        "StartPdfPage",
                        HeaderRenderer(
                            mTitle,
                            cellHeaderAndValueFont,
                            getTitleStyle()
                        )
                    )

                    val document = Document(pdf, PageSize.A4)

                    addReportHeader(document, dateRange, R.string.temp_report)

                    // createPointArray gives fixed widths in points, 930 in total. The later
                    // setWidth call then asks for the full page width.
                    val colWidth = floatArrayOf(90f, 120f, 120f, 100f, 500f)
                    val columnWidth = UnitValue.createPointArray(colWidth)
                    val itable = Table(columnWidth)

                    addHeaderResource(itable, R.string.s_no)
                    addHeaderResource(itable, R.string.time)
                    addHeaderResource(itable, R.string.temperature)
                    addHeaderResource(itable, R.string.location)
                    addHeaderResource(itable, R.string.address)

                    // A null list leaves the table with only its header row. x numbers the rows
                    // from 1.
                    reportDataList?.let {
                        itable.run {
                            var x = 1
                            for (data in it) {
                                addCellValue(itable, x.toString())
                                addCellValue(itable, data.added)
                                addCellValue(itable, data.temp.toString())
                                addCellValue(itable, data.loc)
                                addCellValue(itable, data.address)
                                x++
                            }
                        }
                    }

                    itable.setWidth(UnitValue.createPercentValue(100f))
                    document.run {
                        add(itable)
                        close()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    notificationManager?.cancel(id)
                    return
                }

                // This is outside the try, and a caught FileNotFoundException returns before it.
                // Any other exception ends the thread before it is reached.
                showDownloadNotificationOf(
                    outputFile,
                    context.resources.getString(R.string.pdf),
                    id
                )
            }
        }
        thread.start()
    }

    /**
     * Writes a five-column travel summary sheet: vehicle, total distance with its unit, and
     * running, idle and stop durations. Distance is text with two decimals, and the three
     * durations go through DateTimeUtils.formatDuration.
     */
    fun exportTravelSummarySheet(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<TravelSummaryRecord>,
        dateRange: String
    ) {
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            var workbook = HSSFWorkbook()
            var sheet = workbook.createSheet()
            var headerCellStyle = getHeaderStyle(workbook)
            var rowCellStyle = getRowStyle(workbook)

            override fun run() {
                // col width
                sheet.setColumnWidth(0, 5120)
                sheet.setColumnWidth(1, 4352)
                sheet.setColumnWidth(2, 4352)
                sheet.setColumnWidth(3, 2560)
                sheet.setColumnWidth(4, 2560)

                //0th row
                val firstRow = sheet.createRow(0)
                val firstRowFirstCell = firstRow.createCell(0)
                firstRowFirstCell.setCellValue(context.resources.getString(R.string.travel_summary_report))
                firstRowFirstCell.cellStyle = headerCellStyle
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                // 1st row
                val secondRow = sheet.createRow(1)
                val secondRowFirstCell = secondRow.createCell(0)
                // partyLabelOf() returns partyLabel, which already ends in " : ". The client
                // detail, the range label and dateRange follow it.
                secondRowFirstCell.setCellValue(
                    partyLabelOf() +
                            PrefUtils.getClientDetail() + " " + context.resources.getString(R.string.date_range_between) + " " + dateRange
                )
                secondRowFirstCell.cellStyle = headerCellStyle
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                // 2nd row
                val row = sheet.createRow(2)

                val cell0 = row.createCell(0)
                cell0.setCellValue(context.resources.getString(R.string.menu_sort_vehicle_no))
                cell0.cellStyle = headerCellStyle

                val cell1 = row.createCell(1)
                cell1.setCellValue("${context.resources.getString(R.string.report_tatal_distance)} (${UnitLabels.getDistanceLabel(context)})")
                cell1.cellStyle = headerCellStyle

                val cell2 = row.createCell(2)
                cell2.setCellValue(context.resources.getString(R.string.dashboard_running))
                cell2.cellStyle = headerCellStyle

                val cell3 = row.createCell(3)
                cell3.setCellValue(context.resources.getString(R.string.dashboard_idle))
                cell3.cellStyle = headerCellStyle

                val cell4 = row.createCell(4)
                cell4.setCellValue(context.resources.getString(R.string.dashboard_stop))
                cell4.cellStyle = headerCellStyle

                // Only the index is used: the record is read again by index, and its row is j + 3,
                // directly under the headers.
                for ((j, _) in reportDataList.withIndex()) {
                    val data = reportDataList[j]
                    val dataRow = sheet.createRow(j + 3)
                    dataRow.createCell(0).apply {
                        setCellValue(data.vehicleNo)
                        cellStyle = rowCellStyle
                    }
                    dataRow.createCell(1).apply {
                        setCellValue(String.format(Locale.US, "%.2f", data.totalDistance))
                        cellStyle = rowCellStyle
                    }
                    dataRow.createCell(2).apply {
                        setCellValue(DateTimeUtils.formatDuration(data.runningDuration))
                        cellStyle = rowCellStyle
                    }
                    dataRow.createCell(3).apply {
                        setCellValue(DateTimeUtils.formatDuration(data.idleDuration))
                        cellStyle = rowCellStyle
                    }
                    dataRow.createCell(4).apply {
                        setCellValue(DateTimeUtils.formatDuration(data.stopDuration))
                        cellStyle = rowCellStyle
                    }
                }
                writeDocumentToUri(outputFile, workbook, id)
            }

        }
        thread.start()
    }

    /**
     * Writes the same five travel summary columns as a portrait PDF, with the shared report header
     * and a title on each page.
     */
    fun exportTravelSummaryPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<TravelSummaryRecord>,
        dateRange: String
    ) {
        // Each PDF export makes its own PdfFont from the shared program, and this worker inherits
        // this one.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            override fun run() {
                try {
                    val fos: OutputStream? =
                        context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(fos)
                    val pdf = PdfDocument(writer)

                    val mTitle = context.getString(R.string.travel_summary_report)
                    pdf.addEventHandler(
                        "StartPdfPage",
                        HeaderRenderer(
                            mTitle,
                            cellHeaderAndValueFont,
                            getTitleStyle()
                        )
                    )
                    val pagesize = PageSize.A4
                    val document = Document(pdf, pagesize)

                    // setting header
                    addReportHeader(document, dateRange, R.string.travel_summary_report)

                    // Five point widths totalling 600; the distance column is twice as wide as the
                    // others.
                    val colWidth = floatArrayOf(100f, 200f, 100f, 100f, 100f)
                    val columnWidth = UnitValue.createPointArray(colWidth)
                    val itable = Table(columnWidth)

                    addHeaderResource(itable, R.string.menu_sort_vehicle_no)
                    addHeaderResource(itable, R.string.report_tatal_distance)
                    addHeaderResource(itable, R.string.dashboard_running)
                    addHeaderResource(itable, R.string.dashboard_idle)
                    addHeaderResource(itable, R.string.dashboard_stop)


                    for (data in reportDataList) {
                        addCellValue(itable, data.vehicleNo)
                        addCellValue(itable, String.format(Locale.US, "%.2f", data.totalDistance))
                        addCellValue(itable, DateTimeUtils.formatDuration(data.runningDuration))
                        addCellValue(itable, DateTimeUtils.formatDuration(data.idleDuration))
                        addCellValue(itable, DateTimeUtils.formatDuration(data.stopDuration))
                    }
                    itable.setWidth(UnitValue.createPercentValue(100f))
                    document.add(itable)
                    document.close()
                    showDownloadNotificationOf(
                        outputFile,
                        context.resources.getString(R.string.pdf),
                        id
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        thread.start()
    }

    /**
     * Writes a vehicle log sheet whose columns are chosen at run time. columnList supplies the
     * titles, and each inner list of rows supplies one row's cells in order. Every column is 20
     * characters wide (5120 units).
     */
    fun exportVehicleLogSheet(
        fileName: String,
        outputFile: Uri,
        columnList: ArrayList<String>,
        dateRange: String,
        rows: List<List<String>>?
    ) {
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            var workbook = HSSFWorkbook()
            var sheet = workbook.createSheet()
            var headerCellStyle = getHeaderStyle(workbook)
            var rowCellStyle = getRowStyle(workbook)

            override fun run() {
                // col width
                for (i in columnList.indices) {
                    sheet.setColumnWidth(
                        i,
                        5120
                    )
                }

                //0th row
                val firstRow = sheet.createRow(0)
                val firstRowFirstCell = firstRow.createCell(0)
                firstRowFirstCell.setCellValue(context.resources.getString(R.string.vehicle_log))
                firstRowFirstCell.cellStyle = headerCellStyle
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                // 1st row
                val secondRow = sheet.createRow(1)
                val secondRowFirstCell = secondRow.createCell(0)
                secondRowFirstCell.setCellValue(
                    partyLabelOf() + " " +
                            PrefUtils.getClientDetail() + " " + context.resources.getString(R.string.date_range_between) + " " + dateRange
                )
                secondRowFirstCell.cellStyle = headerCellStyle
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                // 2nd row
                val row = sheet.createRow(2)

                for (i in columnList.indices) {
                    val cell = row.createCell(i)
                    cell.setCellValue(columnList[i])
                    cell.cellStyle = headerCellStyle
                }

                // Each row is written cell by cell from index 0. A shorter list leaves its
                // trailing columns empty, and a longer one writes cells past the titled columns.
                rows?.let {
                    for ((index, eachRow) in it.withIndex()) {
                        val dataRow = sheet.createRow((index + 3))
                        var cellIndex = 0
                        for (entry in eachRow) {
                            dataRow.createCell(cellIndex++).apply {
                                setCellValue(entry)
                                cellStyle = rowCellStyle
                            }
                        }
                    }
                }
                writeDocumentToUri(outputFile, workbook, id)
            }
        }
        thread.start()
    }

    /**
     * Writes the vehicle log as a landscape PDF with one equal-width column per title and a serial
     * number column in front.
     */
    fun exportVehicleLogPdf(
        fileName: String,
        outputFile: Uri,
        vehicleLogReportData: ArrayList<String>,
        dateRange: String,
        rows: List<List<String>>?
    ) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            override fun run() {
                try {
                    val fos: OutputStream? =
                        context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(fos)
                    val pdf = PdfDocument(writer)

                    val mTitle = context.getString(R.string.vehicle_log)
                    pdf.addEventHandler(
                        "StartPdfPage",
                        HeaderRenderer(
                            mTitle,
                            cellHeaderAndValueFont,
                            getTitleStyle()
                        )
                    )
                    val pagesize = PageSize.A4.rotate()
                    val document = Document(pdf, pagesize)

                    // isMonthly true shows dateRange under a Month label instead of splitting it
                    // into a start and an end.
                    addReportHeader(document, dateRange, R.string.vehicle_log, true)

                    // The caller's list is changed here, on the worker thread. The serial_no title
                    // is inserted at the front unless it is already there, so exporting the same
                    // list twice does not add it twice.
                    if (!vehicleLogReportData.contains(context.resources.getString(R.string.serial_no))) {
                        vehicleLogReportData.add(0, context.resources.getString(R.string.serial_no))
                    }

                    // createPercentArray with a count gives equal columns, one per title. Every
                    // row must therefore add exactly that many cells: a serial number plus size −
                    // 1 values.
                    val columnWidth = UnitValue.createPercentArray(vehicleLogReportData.size)
                    val itable = Table(columnWidth)
                    itable.setWidth(UnitValue.createPercentValue(100f))

                    for (title in vehicleLogReportData) {
                        addHeaderText(itable, title)
                    }

                    rows?.let {
                        var sno = 1
                        for (list in it) {
                            addCellValue(itable, sno.toString())
                            sno++
                            for (data in list) {
                                addCellValue(itable, data)
                            }
                        }
                    }

                    itable.setWidth(UnitValue.createPercentValue(100f))
                    document.run {
                        add(itable)
                        close()
                    }
                    showDownloadNotificationOf(outputFile, MimeTypes.pdfMimeType, id)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        thread.start()
    }

    /**
     * Writes a two-column sheet of CAN field names and values, taken from each pair's first and
     * second parts. Each column is 30 characters wide (7680).
     */
    fun exportCanDataSheet(fileName: String, outputFile: Uri, canDataList: List<Pair<String, String>>?) {
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            var workbook = HSSFWorkbook()
            var sheet = workbook.createSheet()
            var headerCellStyle = getHeaderStyle(workbook)
            var rowCellStyle = getRowStyle(workbook)

            override fun run() {
                // col width
                sheet.setColumnWidth(0, 7680)
                sheet.setColumnWidth(1, 7680)

                //0th row
                val firstRow = sheet.createRow(0)
                val firstRowFirstCell = firstRow.createCell(0)
                firstRowFirstCell.setCellValue(context.resources.getString(R.string.can_data))
                firstRowFirstCell.cellStyle = headerCellStyle
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                // 1st row
                val secondRow = sheet.createRow(1)
                val secondRowFirstCell = secondRow.createCell(0)
                secondRowFirstCell.setCellValue(
                    partyLabelOf() + " " +
                            PrefUtils.getClientDetail()
                )
                secondRowFirstCell.cellStyle = headerCellStyle
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                // 2nd row
                val row = sheet.createRow(2)

                val headerCell1 = row.createCell(0)
                headerCell1.setCellValue(context.resources.getString(R.string.can_field))
                headerCell1.cellStyle = headerCellStyle

                val headerCell2 = row.createCell(1)
                headerCell2.setCellValue(context.resources.getString(R.string.can_value))
                headerCell2.cellStyle = headerCellStyle

                val rowCount = canDataList?.size
                // A null or empty list gives the empty range 1..0, so only the title, party and
                // header rows are written.
                for (index in 1..(rowCount ?: 0)) {
                    // The !! cannot throw here, because the loop runs only when the list is
                    // non-null and non-empty.
                    val data = canDataList!![index - 1]
                    val dataRow = sheet.createRow(index + 2)
                    dataRow.createCell(0).apply {
                        setCellValue(data.first)
                        cellStyle = rowCellStyle
                    }
                    dataRow.createCell(1).apply {
                        setCellValue(data.second)
                        cellStyle = rowCellStyle
                    }
                }
                writeDocumentToUri(outputFile, workbook, id)
            }
        }
        thread.start()
    }

    /**
     * Writes the CAN field list as a portrait PDF with a serial column. An empty date range goes
     * to the report header, so its info box holds only the user name cell.
     */
    fun exportCanDataPdf(
        fileName: String,
        outputFile: Uri,
        canDataList: List<Pair<String, String>>?
    ) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            override fun run() {
                try {
                    val fos: OutputStream? =
                        context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(fos)
                    val pdf = PdfDocument(writer)

                    val mTitle = context.getString(R.string.can_data)
                    pdf.addEventHandler(
                        "StartPdfPage",
                        HeaderRenderer(
                            mTitle,
                            cellHeaderAndValueFont,
                            getTitleStyle()
                        )
                    )
                    val pagesize = PageSize.A4
                    val document = Document(pdf, pagesize)

                    // setting header
                    addReportHeader(document, "", R.string.can_data)

                    val colWidth = floatArrayOf(90f, 150f, 150f)
                    val columnWidth = UnitValue.createPointArray(colWidth)
                    val itable = Table(columnWidth)

                    addHeaderResource(itable, R.string.s_no)
                    addHeaderResource(itable, R.string.can_field)
                    addHeaderResource(itable, R.string.can_value)

                    // A null list leaves only the header row in the table.
                    canDataList?.let {
                        var sno = 1
                        for (data in it) {
                            addCellValue(itable, sno.toString())
                            addCellValue(itable, data.first)
                            addCellValue(itable, data.second)
                            sno++
                        }
                    }
                    itable.setWidth(UnitValue.createPercentValue(100f))
                    document.run {
                        add(itable)
                        close()
                    }
                    showDownloadNotificationOf(outputFile, MimeTypes.pdfMimeType, id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        thread.start()
    }

    // Exports the coin and fuel reports as spreadsheets or PDFs on background threads.
    fun exportCoinAttachmentExcel(fileName: String, outputFile: Uri, reportDataList: List<VehicleCoinAttachModel>, dateRange: String) {
        // Writes the coin attachment sheet with eight columns. Null optional fields print as "--",
        // while vehicle, action and coin number are written as they come.
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            private val wb: HSSFWorkbook = HSSFWorkbook()
            private val sheet: HSSFSheet = wb.createSheet()
            private val headerStyle = getHeaderStyle(wb)
            private val rowStyle = getRowStyle(wb)

            override fun run() {

                // Column widths
                sheet.setColumnWidth(0, 5632)

                sheet.setColumnWidth(1, 5120)
                sheet.setColumnWidth(2, 5120)
                sheet.setColumnWidth(3, 5120)
                sheet.setColumnWidth(4, 5120)
                sheet.setColumnWidth(5, 5120)
                sheet.setColumnWidth(6, 5120)
                // The remark column is 40 characters wide (10240), twice the width of the others.
                sheet.setColumnWidth(7, 10240)

                val row = sheet.createRow(0)
                var cell = row.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.coin_attachment))
                cell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))
                val infoRow = sheet.createRow(1)
                var infoCell = infoRow.createCell(0)
                // partyLabelOf() already ends in " : " and another space follows it here. The user
                // name, reportTitle, the range label and dateRange come after.
                infoCell.setCellValue(
                    "${partyLabelOf()} ${PrefUtils.getUserName()} $reportTitle  " +
                            "${context.resources.getString(R.string.date_range_between)} $dateRange"
                )
                infoCell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))
                val headerRow = sheet.createRow(2)
                cell = headerRow.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.vehicle))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(1)
                cell.setCellValue(context.resources.getString(R.string.action_performed))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(2)
                cell.setCellValue(context.resources.getString(R.string.coin_no))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(3)
                cell.setCellValue(context.resources.getString(R.string.action_performed_on))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(4)
                cell.setCellValue(context.resources.getString(R.string.action_performed_by))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(5)
                cell.setCellValue(context.resources.getString(R.string.expiring_on))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(6)
                cell.setCellValue(context.resources.getString(R.string.triggered_by))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(7)
                cell.setCellValue(context.resources.getString(R.string.remark))
                cell.setCellStyle(headerStyle)

                // Rows are created at i + 2 for i from 1, so the first record lands on row 3,
                // directly below the headers. An empty list gives the empty range 1..0.
                for (i in 1..reportDataList.size) {
                    val data = reportDataList[i - 1]
                    val dataRow = sheet.createRow(i + 2)
                    cell = dataRow.createCell(0)
                    cell.setCellValue(data.vehicleNo)
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(1)
                    cell.setCellValue(data.actionPerformed)
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(2)
                    cell.setCellValue(data.coinNo)
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(3)
                    cell.setCellValue(data.actionPerformedOn?:"--")
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(4)
                    cell.setCellValue(data.clientUsername?:"--")
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(5)
                    cell.setCellValue(data.expiringOn?:"--")
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(6)
                    cell.setCellValue(data.triggeredBy?:"--")
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(7)
                    cell.setCellValue(data.remark?:"--")
                    cell.setCellStyle(rowStyle)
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

    /**
     * Writes the coin attachment report as a portrait PDF with nine columns. Null values become
     * "--" through addCellValue.
     */
    fun exportCoinAttachmentPdf(fileName: String, outputFile: Uri, reportDataList: List<VehicleCoinAttachModel>, dateRange: String) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            override fun run() {

                try {
                    val outStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(outStream)
                    val pdf = PdfDocument(writer)
                    val title = context.getString(R.string.coin_attachment)
                    // Draws the page header whenever a new page starts
                    pdf.addEventHandler(
                        "StartPdfPage",
                        HeaderRenderer(title, cellHeaderAndValueFont, getTitleStyle())
                    )
                    val document = Document(pdf, PageSize.A4)
                    addDocumentSection(document, dateRange, R.string.coin_attachment)

                    // The nine widths total 1440, so the 300 remark column takes about 21 percent.
                    val pointColumnWidths = floatArrayOf(90f, 150f, 150f,150f, 150f, 150f,150f,150f, 300f)
                    val table = Table(UnitValue.createPercentArray(pointColumnWidths))

                    addHeaderCellFor(table, R.string.s_no)
                    addHeaderCellFor(table, R.string.vehicle)
                    addHeaderCellFor(table, R.string.action_performed)
                    addHeaderCellFor(table, R.string.coin_no)
                    addHeaderCellFor(table, R.string.action_performed_on)
                    addHeaderCellFor(table, R.string.action_performed_by)
                    addHeaderCellFor(table, R.string.expiring_on)
                    addHeaderCellFor(table, R.string.triggered_by)
                    addHeaderCellFor(table, R.string.remark)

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
                    document.add(table.setWidth(UnitValue.createPercentValue(100f)))
                    document.close()

                    showDownloadNotificationOf(outputFile, Constants.pdfMimeType, notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        t.start()
    }

    /**
     * Writes the coin distribution sheet with five columns. dateRange is accepted, but the
     * subtitle shows only the party label and the user name.
     */
    fun exportCoinDistributionExcel(fileName: String, outputFile: Uri, reportDataList: List<UserCoinDistributionModel>, dateRange: String?) {
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            private val wb: HSSFWorkbook = HSSFWorkbook()
            private val sheet: HSSFSheet = wb.createSheet()
            private val headerStyle = getHeaderStyle(wb)
            private val rowStyle = getRowStyle(wb)

            override fun run() {

                // Column widths
                sheet.setColumnWidth(0, 4608)
                sheet.setColumnWidth(1, 5120)
                sheet.setColumnWidth(2, 5120)
                sheet.setColumnWidth(3, 5120)
                sheet.setColumnWidth(4, 5120)

                val row = sheet.createRow(0)
                var cell = row.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.coin_distribution))
                cell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))
                val infoRow = sheet.createRow(1)
                var infoCell = infoRow.createCell(0)
                infoCell.setCellValue("${partyLabel} ${PrefUtils.getUserName()}")
                infoCell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))
                val headerRow = sheet.createRow(2)
                cell = headerRow.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.from_user))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(1)
                cell.setCellValue(context.resources.getString(R.string.to_user))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(2)
                cell.setCellValue(context.resources.getString(R.string.action_performed))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(3)
                cell.setCellValue(context.resources.getString(R.string.coins_transferred))
                cell.setCellStyle(headerStyle)
                cell = headerRow.createCell(4)
                cell.setCellValue(context.resources.getString(R.string.action_performed_on))
                cell.setCellStyle(headerStyle)

                for (i in 1..reportDataList.size) {
                    val data = reportDataList[i - 1]
                    val dataRow = sheet.createRow(i + 2)
                    cell = dataRow.createCell(0)
                    cell.setCellValue(data.fromUser)
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(1)
                    cell.setCellValue(data.toUser)
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(2)
                    cell.setCellValue(data.action)
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(3)
                    // The coin count is turned into text with toString.
                    cell.setCellValue(data.transferredCoins.toString())
                    cell.setCellStyle(rowStyle)
                    cell = dataRow.createCell(4)
                    cell.setCellValue(data.transferredDate)
                    cell.setCellStyle(rowStyle)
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

    /**
     * Writes the coin distribution as a portrait PDF with a serial column. A null dateRange
     * becomes an empty string, so the report header shows no date cells.
     */
    fun exportCoinDistributionPdf(fileName: String, outputFile: Uri, reportDataList: List<UserCoinDistributionModel>, dateRange: String?) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            override fun run() {

                try {
                    val outStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(outStream)
                    val pdf = PdfDocument(writer)
                    val title = context.getString(R.string.coin_distribution)
                    // Draws the page header whenever a new page starts
                    pdf.addEventHandler(
                        "StartPdfPage",
                        HeaderRenderer(title, cellHeaderAndValueFont, getTitleStyle())
                    )
                    val document = Document(pdf, PageSize.A4)
                    addDocumentSection(document, dateRange?:"", R.string.coin_distribution)

                    // Six widths total 840; the serial column gets about 11 percent and each other
                    // column about 18.
                    val pointColumnWidths = floatArrayOf(90f, 150f, 150f, 150f, 150f, 150f)
                    val table = Table(UnitValue.createPercentArray(pointColumnWidths))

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
                    document.add(table.setWidth(UnitValue.createPercentValue(100f)))
                    document.close()

                    showDownloadNotificationOf(outputFile, Constants.pdfMimeType, notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        t.start()
    }


    /**
     * Writes a fuel chart PDF in sections. The summary table comes first, then a page break, then
     * the fill/eject table when there is one, then the fuel data table when there is one. The text
     * of the page header handler is changed with setHeader before each section.
     */
    fun exportFuelChartPdf(fileName: String, outputFile: Uri,
                           routeCoordinateList: ArrayList<FuelChartReportData>,
                           fuelFillEjectList: ArrayList<FuelChartReportData>,
                           summaryReport: FuelChartSummaryReport, dateRange: String) {
        // Each PDF export builds its own font, and the worker below inherits this one.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showDownloadStart(fileName, notificationId)
        val t = object : Thread() {
            override fun run() {

                try {
                    val outStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(outStream)
                    val pdf = PdfDocument(writer)
                    val document = Document(pdf, PageSize.A4)
                    // The report header block is added here, before the StartPdfPage handler is
                    // registered below.
                    addDocumentSection(document, dateRange, R.string.fuel_chart_report)
                    val fuelReport = context.getString(R.string.fuel_chart_report)
                    // This one renderer instance is kept in a variable so that setHeader can
                    // change its text between sections.
                    val header = HeaderRenderer(fuelReport, cellHeaderAndValueFont, getTitleStyle(), true)
                    // Draws the page header whenever a new page starts
                    pdf.addEventHandler("StartPdfPage", header)

                    var fuelFillEject = context.getString(R.string.summary_report)
                    header.setHeader(fuelFillEject)
                    fuelFillEject = context.resources.getString(R.string.summary_report)
                    val p = Paragraph(fuelFillEject).setMarginTop(20f).setMarginBottom(10f).setFontSize(18f)
                        .setFont(cellHeaderAndValueFont).setTextAlignment(
                            TextAlignment.LEFT
                        )
                        .setFontColor(headerColor)

                    document.add(p)
                    val accTable: Table = createSummaryTable(summaryReport)
                    document.add(accTable)

                    // The summary section is always followed by a page break.
                    document.add(AreaBreak(AreaBreakType.NEXT_PAGE))

                    // An empty fill/eject list skips both its heading and its table.
                    if (fuelFillEjectList.isNotEmpty()) {
                        fuelFillEject = context.getString(R.string.fuel_fill_eject)
                        header.setHeader(fuelFillEject)
                        fuelFillEject = context.resources.getString(R.string.fuel_fill_eject)
                        val p1 =
                            Paragraph(fuelFillEject).setFontSize(18f)
                                .setMarginTop(20f).setMarginBottom(10f)
                                .setFont(cellHeaderAndValueFont).setTextAlignment(
                                    TextAlignment.LEFT
                                )
                                .setFontColor(headerColor)

                        document.add(p1)
                        document.add(createFuelFillTable(fuelFillEjectList))

                        if (routeCoordinateList.isNotEmpty()) {
                            header.setHeader("")
                            document.add(AreaBreak(AreaBreakType.NEXT_PAGE))
                        }
                    }

                    // The data section is added only when there are route points. When the
                    // fill/eject section was skipped, it follows the summary's page break
                    // directly.
                    if (routeCoordinateList.isNotEmpty()) {
                        fuelFillEject = context.getString(R.string.fuel_data_report)
                        header.setHeader(fuelFillEject)

                        fuelFillEject = context.resources.getString(R.string.fuel_data_report)
                        val p2 = Paragraph(fuelFillEject).setFontSize(18f)
                            .setMarginTop(20f).setMarginBottom(10f)
                            .setFont(cellHeaderAndValueFont).setTextAlignment(
                                TextAlignment.LEFT
                            )
                            .setFontColor(headerColor)

                        document.add(p2)
                        document.add(createFuelDataTable(routeCoordinateList))
                    }
                    document.close()
                    showDownloadNotificationOf(
                        outputFile,
                        context.resources.getString(R.string.pdf),
                        notificationId
                    )
                } catch (e: FileNotFoundException) {
                    // Only FileNotFoundException is caught. Any other failure ends the thread
                    // without the completion notification.
                    e.printStackTrace()
                }
            }
        }
        t.start()
    }

    /**
     * Writes a day-by-day distance sheet: date, total distance as a number, duration text and an
     * optional fuel column. The title and column labels are fixed English strings; only the units
     * come from UnitLabels.
     */
    fun exportDayWiseKmSheet(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<DayWiseKm>,
        dateRange: String
    ) {
        val notificationId = Random().nextInt()
        showStartNotification(fileName, notificationId)
        object : Thread() {
            private val workbook = HSSFWorkbook()
            private val sheet = workbook.createSheet()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)

            override fun run() {
                sheet.setColumnWidth(0, 5120)
                sheet.setColumnWidth(1, 4608)
                sheet.setColumnWidth(2, 5120)

                // Whether the fuel column exists is decided from the first record alone. An empty
                // list has no fuel column.
                if (reportDataList.firstOrNull()?.totalFuelConsumed!=null) {
                    sheet.setColumnWidth(3, 5120)

                }

                var cellTitle = sheet.createRow(0).createCell(0)
                cellTitle.setCellValue("Day Wise KM Summary Report")
                cellTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                cellTitle = sheet.createRow(1).createCell(0)
                cellTitle.setCellValue(
                    labelOfParty() + PrefUtils.getReportHeaderName() + " " + getHeaderDetails() + "  date range between " + dateRange
                )
                cellTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val rowTitle = sheet.createRow(2)
                cellTitle = rowTitle.createCell(0)
                cellTitle.setCellValue("Date")
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(1)
                cellTitle.setCellValue("Total distance (" + UnitLabels.distanceUnit(context) + ")")
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(2)
                cellTitle.setCellValue("Total Duration(hrs)")
                cellTitle.setCellStyle(headerStyle)

                if (reportDataList.firstOrNull()?.totalFuelConsumed!=null) {
                    cellTitle = rowTitle.createCell(3)
                    cellTitle.setCellValue("Fuel Consumed " + UnitLabels.fuelUnit(context))
                    cellTitle.setCellStyle(headerStyle)

                }

                for (i in reportDataList.indices) {
                    val reportData = reportDataList.get(i)
                    val row = sheet.createRow(i + 3)

                    var cell = row.createCell(0)
                    cell.setCellValue(reportData.date)
                    cell.setCellStyle(rowStyle)

                    cell = row.createCell(1)
                    // Distance is written as a numeric cell, and a null value becomes 0.0.
                    cell.setCellValue(reportData.totalDistance ?: 0.0)
                    cell.setCellStyle(rowStyle)

                    cell = row.createCell(2)
                    cell.setCellValue(reportData.hhmmss)
                    cell.setCellStyle(rowStyle)

                    if (reportData.totalFuelConsumed!=null) {
                        cell = row.createCell(3)
                        cell.setCellValue(reportData.totalFuelConsumed!!)
                        cell.setCellStyle(rowStyle)

                    }
                }
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }

    /**
     * Writes the day-wise distance table as a landscape PDF with a large centred title and
     * subtitle instead of the shared report header. Its paragraphs and cells set no font of their
     * own, so iText's default font is used.
     */
    fun exportDayWiseKmPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<DayWiseKm>,
        date: String
    ) {
        // The font is created on the calling thread and stored in the font property, whose value
        // the worker takes over when it is created. Each PDF export sets a new Windows-1252
        // encoded font.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        // The font assigned above is inherited by this worker but not read by it. The progress
        // notification uses this id.
        val notificationId = Random().nextInt()
        showStartNotification(fileName, notificationId)
        object : Thread() {
            public override fun run() {
                try {
                    val outputStream =
                        context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val pdfDocument = PdfDocument(pdfWriter)

                    val document = Document(pdfDocument, PageSize.A4.rotate())

                    // Header

                    val paragraph = Paragraph("DayWise KM Summary Report")
                        .setFontSize(33f)

                    document.add(
                        paragraph.setTextAlignment(TextAlignment.CENTER)
                            .setMarginBottom(20f)
                    )

                    document.add(
                        Paragraph(
                            labelOfParty() + PrefUtils.getReportHeaderName() + " " + getHeaderDetails() + " date range between " + date
                        )
                            .setFontSize(20f)
                            .setTextAlignment(TextAlignment.CENTER)
                            .setMarginBottom(10f)
                    )

                    // Report table
                    val columnWidths =
                        if (reportDataList.get(0).totalFuelConsumed!=null) {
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

                    // The fuel column count was already decided from get(0), which throws on an
                    // empty list; the catch below prints that exception.
                    val table = Table(UnitValue.createPercentArray(columnWidths))

                    table.addHeaderCell(
                        Cell()
                            .setBackgroundColor(WebColors.getRGBColor(context.resources.getString(R.string.color_accent)))
                            .add(
                                Paragraph("Date")
                                    .setFontColor(ColorConstants.WHITE)
                            )
                    )
                    table.addHeaderCell(
                        Cell()
                            .setBackgroundColor(WebColors.getRGBColor(context.resources.getString(R.string.color_accent)))
                            .add(
                                Paragraph(
                                    "Total Distance (" + UnitUtils.distanceUnit(
                                        context
                                    ) + ")"
                                )
                                    .setFontColor(ColorConstants.WHITE)
                            )
                    )
                    table.addHeaderCell(
                        Cell()
                            .setBackgroundColor(WebColors.getRGBColor(context.resources.getString(R.string.color_accent)))
                            .add(
                                Paragraph("Total Duration(hrs)")
                                    .setFontColor(ColorConstants.WHITE)
                            )
                    )
                    if (reportDataList.get(0).totalFuelConsumed!=null) {
                        table.addHeaderCell(
                            Cell()
                                .setBackgroundColor(WebColors.getRGBColor(context.resources.getString(R.string.color_accent)))
                                .add(
                                    Paragraph(
                                        "Fuel Consumed (" + UnitUtils.fuelUnit(
                                            context
                                        ) + ")"
                                    )
                                        .setFontColor(ColorConstants.WHITE)
                                )
                        )
                    }

                    // Data rows
                    for (reportData in reportDataList) {
                        // Each value is concatenated onto an empty string, which turns any value,
                        // null included, into text.
                        table.addCell("" + reportData.date)
                        table.addCell("" + reportData.totalDistance)
                        table.addCell("" + reportData.hhmmss)
                        if (reportData.totalFuelConsumed!=null) {
                            table.addCell("" + reportData.totalFuelConsumed)
                        }

                    }

                    document.add(
                        table
                            .setWidth(UnitValue.createPercentValue(100f))
                    )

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
        // Text longer than maxLength keeps its first maxLength − 1 characters plus "...". Example:
        // a 25-character vehicle number with maxLength 20 becomes 19 characters and "...", 22 in
        // all. Text of 20 characters or fewer is returned unchanged.
        return if (text.length > maxLength) {
            text.substring(0, maxLength - 1) + "..."
        } else {
            text
        }
    }

    /**
     * Writes the video analysis event sheet: event, location, speed with its unit, address and
     * creation time. The title row shows the date argument and the subtitle shows dateRange.
     */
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
            private val workbook = HSSFWorkbook()
            private val sheet = workbook.createSheet()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)

            override fun run() {
                sheet.setColumnWidth(0, 7680)
                sheet.setColumnWidth(1, 5120)
                sheet.setColumnWidth(2, 5120)
                sheet.setColumnWidth(3, 25600)
                sheet.setColumnWidth(4, 5120)

                var cellTitle = sheet.createRow(0).createCell(0)
                cellTitle.setCellValue(date)
                cellTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                cellTitle = sheet.createRow(1).createCell(0)
                cellTitle.setCellValue(
                    labelOfParty() + PrefUtils.getReportHeaderName() + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange)
                cellTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val rowTitle = sheet.createRow(2)
                cellTitle = rowTitle.createCell(0)
                cellTitle.setCellValue(context.resources.getString(R.string.event_type))
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(1)
                cellTitle.setCellValue(context.resources.getString(R.string.location))
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(2)
                cellTitle.setCellValue(context.resources.getString(R.string.speed)+"("+UnitLabels.speedUnit(context)+")")
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(3)
                cellTitle.setCellValue(context.resources.getString(R.string.address))
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(4)
                cellTitle.setCellValue(context.resources.getString(R.string.created_on))
                cellTitle.setCellStyle(headerStyle)

                for (i in 1..reportDataList.size) {
                    val reportData = reportDataList.get(i - 1)
                    val row = sheet.createRow(i + 2)
                    var cell = row.createCell(0)
                    // The event column takes dmsEvent for DMS records and adasEvent for ADAS
                    // records. Any other report type leaves the cell blank but styled.
                    if (reportData.reportType == "DMS")
                        cell.setCellValue(reportData.dmsEvent)
                    if (reportData.reportType == "ADAS")
                        cell.setCellValue(reportData.adasEvent)
                    cell.setCellStyle(rowStyle)

                    cell = row.createCell(1)
                    cell.setCellValue(reportData.getLoc())
                    cell.setCellStyle(rowStyle)

                    cell = row.createCell(2)
                    cell.setCellValue(reportData.speed.toString())
                    cell.setCellStyle(rowStyle)

                    cell = row.createCell(3)
                    cell.setCellValue(
                            reportData.address
                    )
                    cell.setCellStyle(rowStyle)
                    cell = row.createCell(4)
                    // With the preference on, the first space-separated part of added is kept and
                    // convertTime of the whole value is appended. For "A B" the cell gets "A "
                    // followed by convertTime("A B"). A null added leaves the cell blank.
                    if(PrefUtils.isTimeConversionEnabled()) {
                        val replyText = reportData.added

                        // Keep the date part and replace the rest with the converted time
                        val parts =
                            replyText?.split(" ")
                                ?.toTypedArray()
                        val b = DateTimeUtils.convertTime(reportData.added)
                        if (parts != null) {
                            cell.setCellValue(parts[0] + " " + b)
                        }
                    }
                    else{
                        cell.setCellValue(
                                reportData.added
                        )
                    }
                    cell.setCellStyle(rowStyle)

                }
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }

    /**
     * Writes the video analysis events as a portrait PDF. reportTypeName is a string resource id,
     * used for both the page header title and the report header.
     */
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
                    val pdfFont = cellHeaderAndValueFont
                    val headerColor = this@ReportExporter.headerColor
                    // Draws the report header at the start of every page
                    pdfDocument.addEventHandler(
                        "StartPdfPage",
                        HeaderRenderer(
                            reportTitle,
                            pdfFont, headerColor
                        )
                    )
                    // Header
                    val document = Document(pdfDocument, PageSize.A4)

                    addDocumentSection(
                        document,
                        date,
                        reportTypeName
                    )

                    //starting table data pdf
                    val columnWidths =
                        floatArrayOf(90f, 150f, 160f, 150f, 300f, 150f) // Column widths

                    val table = Table(UnitValue.createPercentArray(columnWidths))

                    // addResourceCell and addTextCell both make header cells. The speed title is
                    // built as text so its unit can be appended.
                    addResourceCell(table, R.string.s_no)
                    addResourceCell(table, R.string.event_type)
                    addResourceCell(table, R.string.location)
                    addTextCell(table, context.resources.getString(R.string.speed)+"("+UnitUtils.speedUnit(context)+")")
                    addResourceCell(table, R.string.address)
                    addResourceCell(table, R.string.created_on)

                    var i = 1

                    for (driverData in reportDataList) {
                        var cellDriverName = "" + i
                        addCellValue(table, cellDriverName)
                        // An unknown report type gives null, which addCellValue prints as "--".
                        addCellValue(table, when (driverData.reportType) {
                            "DMS" -> driverData.dmsEvent
                            "ADAS" -> driverData.adasEvent
                            else -> null
                        })
                        addHeaderCell(table, driverData.getLoc())
                        addCellValue(table, driverData.speed.toString())
                        addCellValue(table, driverData.address)
                        // Unlike the sheet version, the whole added value is replaced by
                        // convertTime's result when the preference is on.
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

    /**
     * Writes the driver assignment sheet with five columns: driver, phone, assigned on, unassigned
     * on and assigned by. Widths are set for nine columns, but only the first five get cells.
     */
    fun exportDriverAssignmentSheet(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<DriverAssignmentReportResponseModel>,
        dateRange: String
    ) {
        val notificationId = Random().nextInt()
        showStartNotification(fileName, notificationId)
        object : Thread() {
            private val workbook = HSSFWorkbook()
            private val sheet = workbook.createSheet()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)

            override fun run() {
                sheet.setColumnWidth(0, 6400)
                sheet.setColumnWidth(1, 5120)
                sheet.setColumnWidth(2, 5120)
                sheet.setColumnWidth(3, 5120)
                sheet.setColumnWidth(4, 5120)
                sheet.setColumnWidth(5, 5120)
                sheet.setColumnWidth(6, 25600)
                sheet.setColumnWidth(7, 5120)
                sheet.setColumnWidth(8, 5120)

                var cellTitle = sheet.createRow(0).createCell(0)
                cellTitle.setCellValue(context.resources.getString(R.string.driver_assignment_report))
                cellTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                cellTitle = sheet.createRow(1).createCell(0)
                cellTitle.setCellValue(
                    labelOfParty() + " " +
                            PrefUtils.getReportHeaderName() + " " + getHeaderDetails() + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange
                )
                cellTitle.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val rowTitle = sheet.createRow(2)
                cellTitle = rowTitle.createCell(0)
                cellTitle.setCellValue(context.resources.getString(R.string.driverName))
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(1)
                cellTitle.setCellValue(context.resources.getString(R.string.phone_Number))
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(2)
                cellTitle.setCellValue(context.resources.getString(R.string.assigned_on))
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(3)
                cellTitle.setCellValue(context.resources.getString(R.string.unassigned_on))
                cellTitle.setCellStyle(headerStyle)

                cellTitle = rowTitle.createCell(4)
                cellTitle.setCellValue(context.resources.getString(R.string.assigned_by))
                cellTitle.setCellStyle(headerStyle)

                for (i in 1..reportDataList.size) {
                    val reportData = reportDataList.get(i - 1)
                    val row = sheet.createRow(i + 2)
                    var cell = row.createCell(0)
                    var driverName = reportData.driverName ?: ""
                    // Names longer than 20 characters keep their first 20 and gain "...", so a
                    // 26-character name becomes 23 characters. A null name becomes an empty
                    // string.
                    if (driverName.length > 20) {
                        driverName = driverName.substring(0, 20) + "..."
                    }
                    cell.setCellValue(driverName)
                    cell.setCellStyle(rowStyle)

                    cell = row.createCell(1)
                    var phone=reportData.phoneNumber
                    // A null, empty or whitespace-only phone number prints as "--".
                    if(phone.isNullOrBlank())phone=null
                    cell.setCellValue(phone?:"--")
                    cell.setCellStyle(rowStyle)

                    cell=row.createCell(2)
                    // The placeholder "--" is kept as it is. Any other value goes through
                    // convertTime when the time preference is on.
                    var assignedOnD=if(reportData.added=="--"){
                        ("--")

                    }else if(PrefUtils.isTimeConversionEnabled()){
                        DateTimeUtils.convertTime(reportData.added)
                    }else{
                       reportData.added
                    }
                    cell.setCellValue(assignedOnD)
                    cell.setCellStyle(rowStyle)

                    cell=row.createCell(3)
                    // A value other than "--" goes through convertTime when the preference is on;
                    // "--" stays as it is.
                    val endedOn = if(reportData.ended!="--"){
                        if(PrefUtils.isTimeConversionEnabled()){
                            DateTimeUtils.convertTime(reportData.ended)
                        }else{
                            reportData.ended
                        }
                    } else "--"
                    // A null end value writes "--"; otherwise the value above is written, converted
                    // when time conversion is on.
                    var et=if (reportData.ended == null) "--" else endedOn?:"--"
                    cell.setCellValue(et)
                    cell.setCellStyle(rowStyle)

                    cell=row.createCell(4)
                    var assignedBy=reportData.assignedBy?:"--"
                    cell.setCellValue(assignedBy)
                    cell.setCellStyle(rowStyle)

                }
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }

    // Builds report files as PDF or spreadsheet documents, running the writing work
    // on background threads.
    fun exportDriverAssignmentReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: MutableList<DriverAssignmentReportResponseModel>,
        dateRange: String
    ) {

        // "Cp1252" is the WinAnsi encoding
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        // Writes the driver assignment report as a portrait PDF with a serial column. Every body
        // cell is built in the loop and styled by addSerialNoCell.
        val notificationId = Random().nextInt()
        showPendingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                try {
                    val outputStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val document = PdfDocument(pdfWriter)

                    // Start PDF Page
                    document.addEventHandler(
                        "StartPdfPage", PdfCell(
                            context.getString(R.string.driver_assignment_report),
                            cellHeaderAndValueFont, headerColor
                        )
                    )
                    val pdf = Document(document, PageSize.A4)

                    addDocumentSection(
                        pdf,
                        dateRange,
                        R.string.driver_assignment_report
                    )
                    val width = UnitValue.createPercentArray(
                        floatArrayOf(
                            90f,
                            300f,
                            200f,
                            200f,
                            200f,
                            200f
                        )
                    )
                    val table = Table(width)
                    addHeaderResCell(table, R.string.s_no)
                    addHeaderResCell(table, R.string.driverName)
                    addHeaderResCell(table, R.string.phone_Number)
                    addHeaderResCell(table, R.string.assigned_on)
                    addHeaderResCell(table, R.string.unassigned_on)
                    addHeaderResCell(table, R.string.assigned_by)
                    var serialNo = 1

                    for (data in reportDataList) {
                        val cell = Cell()
                        // The serial cell is centred here and then given the value colour, the
                        // border, the font and the size by addSerialNoCell.
                        cell.setTextAlignment(TextAlignment.CENTER).add(Paragraph(serialNo.toString()))
                        addSerialNoCell(table, cell)
                        // Here a null name becomes "--", where the sheet uses an empty string.
                        // Long names are cut to 20 characters plus "...".
                        var driverName = data.driverName ?: "--"
                        if (driverName.length > 20) {
                            driverName = driverName.substring(0, 20) + "..."
                        }
                        val cellDriverName = Cell()
                        cellDriverName.setTextAlignment(TextAlignment.CENTER)
                            .add(Paragraph(driverName))
                        addSerialNoCell(table, cellDriverName)

                        // takeIf keeps only non-empty numbers, so null or empty prints "--".
                        // Whitespace-only text is printed as it is.
                        val cellPhoneNumber = Cell()
                            .setTextAlignment(TextAlignment.CENTER)
                            .add(
                                Paragraph(
                                    data.phoneNumber?.takeIf { it.isNotEmpty() } ?: "--"
                                )
                            )

                        addSerialNoCell(table, cellPhoneNumber)


                        // The "--" placeholder is kept. Otherwise isTwelveHourFormat, which reads
                        // isTweleveHourTimeFormat, decides whether toDisplayDateTime is applied.
                        val added = if (data.added == "--") "--" else if (PrefUtils.isTwelveHourFormat()) DateTimeUtils.toDisplayDateTime(data.added) else data.added
                        val cellAssignedOn = Cell()
                        cellAssignedOn.setTextAlignment(TextAlignment.CENTER).add(Paragraph(added))

                        addSerialNoCell(table, cellAssignedOn)
                        val ended = if (data.ended == "--") "--" else if (PrefUtils.isTwelveHourFormat()) DateTimeUtils.toDisplayDateTime(data.ended) else data.ended
                        val cellEndedOn = Cell()
                        cellEndedOn.setTextAlignment(TextAlignment.CENTER).add(Paragraph(ended))
                        addSerialNoCell(table, cellEndedOn)

                        val cellAssignedBy = Cell()
                        cellAssignedBy.setTextAlignment(TextAlignment.CENTER)
                            .add(Paragraph(data.assignedBy ?: "--"))
                        addSerialNoCell(table, cellAssignedBy)
                        serialNo++
                    }
                    pdf.add(table.setWidth(UnitValue.createPercentValue(100f)))
                    pdf.close()
                    showDownloadNotification(outputFile, Constants.instance.pdfMimeType, notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Writes the driving behaviour sheet with six columns: violation type, driver, location,
     * remark, time added and address. The workbook, sheet and styles are nullable properties, set
     * at construction and read with !!.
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
            private var workbook: HSSFWorkbook? = HSSFWorkbook()
            private var sheet: HSSFSheet? = workbook!!.createSheet()
            private var headerStyle: CellStyle? = getHeaderStyle(workbook!!)
            private var rowStyle: CellStyle? = getRowStyle(workbook!!)

            override fun run() {
                // set widht for columns

                sheet!!.setColumnWidth(0, 256 * 18)
                // Widths are character counts times 256: 18, 20, 20, 20, 20 and 60 characters.
                sheet!!.setColumnWidth(1, 256 * 20)
                sheet!!.setColumnWidth(2, 256 * 20)
                sheet!!.setColumnWidth(3, 256 * 20)
                sheet!!.setColumnWidth(4, 256 * 20)
                sheet!!.setColumnWidth(5, 256 * 60)

                // add header row
                var String = sheet!!.createRow(0)
                var cell = String.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.driving_behaviour_report))
                cell.setCellStyle(headerStyle!!)
                sheet!!.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                //add title
                var row = sheet!!.createRow(1)
                cell = row.createCell(0)
                cell.setCellValue(partyLabel + PrefUtils.getUserName() + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange)
                cell.setCellStyle(headerStyle!!)
                sheet!!.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                //table heade
                var header = sheet!!.createRow(2)
                var name = header.createCell(0)
                name!!.setCellValue(context.resources.getString(R.string.violation_type))
                name.setCellStyle(headerStyle!!)
                var violation = header.createCell(1)
                violation!!.setCellValue(context.resources.getString(R.string.driverName))
                violation!!.setCellStyle(headerStyle!!)
                var line = header.createCell(2)
                line!!.setCellValue(context.resources.getString(R.string.location))
                line!!.setCellStyle(headerStyle!!)
                var branch = header.createCell(3)
                branch!!.setCellValue(context.resources.getString(R.string.remark))
                branch!!.setCellStyle(headerStyle!!)
                var area = header.createCell(4)
                area!!.setCellValue(context.resources.getString(R.string.added))
                area!!.setCellStyle(headerStyle!!)
                var address = header.createCell(5)
                address!!.setCellValue(context.resources.getString(R.string.address))
                address!!.setCellStyle(headerStyle!!)

                // Rows start at index + 3. Each element is read with !!, so the list must hold no
                // null entries.
                for ((index, item) in reportDataList.withIndex()) {
                    val row2 = sheet!!.createRow(index + 3)
                    var name = row2.createCell(0)
                    name.setCellValue(item!!.violationType)
                    name.setCellStyle(rowStyle!!)
                    var violation = row2.createCell(1)
                    // A null driver name prints as "--". The other text columns are written as
                    // they come.
                    violation.setCellValue(item.driverName ?: "--")
                    violation.setCellStyle(rowStyle!!)
                    var line = row2.createCell(2)
                    line.setCellValue(item.getLocation())
                    line.setCellStyle(rowStyle!!)
                    var branch = row2.createCell(3)
                    branch.setCellValue(item.remark)
                    branch.setCellStyle(rowStyle!!)
                    var area = row2.createCell(4)
                    area.setCellValue(if (PrefUtils.isTweleveHourTimeFormat()) DateTimeUtils.toDisplayDateTime(item.added) else item.added)
                    area.setCellStyle(rowStyle!!)
                    var address = row2.createCell(5)
                    address.setCellValue(item.address)
                    address.setCellStyle(rowStyle!!)
                }
                writeDocumentToUri(outputFile, workbook!!, notificationId)
            }
        }.start()
    }


    /**
     * Writes the driving behaviour report as a portrait PDF with the same six columns as the sheet
     * and no serial column.
     */
    fun exportDrivingBehaviourPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: MutableList<VideoAnalysisDataDTO?>,
        date: String
    ) {

        // "Cp1252" is the WinAnsi encoding
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showPendingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                try {
                    val outputStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(outputStream)
                    val document = PdfDocument(pdfWriter)

                    // Start PDF Page
                    document.addEventHandler(
                        "StartPdfPage", PdfCell(
                            context.getString(R.string.driving_behaviour_report),
                            cellHeaderAndValueFont, headerColor
                        )
                    )
                    val pdf = Document(document, PageSize.A4)

                    addDocumentSection(
                        pdf,
                        date,
                        R.string.driving_behaviour_report
                    )
                    // The widths total 1000, so the address column gets 30 percent.
                    val width = UnitValue.createPercentArray(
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

                    // data!! throws inside the try for a null entry. The catch prints the
                    // exception and the completion notification is skipped.
                    for (data in reportDataList) {
                        addCellValue(table, data!!.violationType)
                        addCellValue(table, data.driverName)
                        addHeaderCell(table, data.getLocation())
                        addCellValue(table, data.remark)
                        addCellValue(table, if (PrefUtils.isTwelveHourFormat()) DateTimeUtils.toDisplayDateTime(data.added) else data.added)
                        addCellValue(table, data.address)
                    }
                    pdf.add(table)
                    pdf.close()
                    showDownloadNotification(outputFile, context.resources.getString(R.string.pdf), notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Writes the e-lock event sheet with nine columns. The vehicle column shows reportTitle on
     * every row, and location is lat and lng joined with ", ".
     */
    fun exportELockReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<ELockReportResponseModel>,
        dateRange: String
    ) {
        val notificationId = Random().nextInt()
        showPendingNotification(fileName, notificationId)
        object : Thread() {
            private var workbook: HSSFWorkbook? = HSSFWorkbook()
            private var sheet: HSSFSheet? = workbook!!.createSheet()
            private var headerStyle: CellStyle? = getHeaderStyle(workbook!!)
            private var rowStyle: CellStyle? = getRowStyle(workbook!!)

            override fun run() {
                // set widht for columns
                sheet!!.setColumnWidth(0, 256 * 18)
                sheet!!.setColumnWidth(1, 256 * 20)
                sheet!!.setColumnWidth(2, 256 * 15)
                sheet!!.setColumnWidth(3, 256 * 20)
                sheet!!.setColumnWidth(4, 256 * 20)
                sheet!!.setColumnWidth(5, 256 * 20)
                sheet!!.setColumnWidth(6, 256 * 100)
                sheet!!.setColumnWidth(7, 256 * 20)
                sheet!!.setColumnWidth(8, 256 * 20)

                // add header row
                var String = sheet!!.createRow(0)
                var cell = String.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.eLock_report))
                cell.setCellStyle(headerStyle!!)
                sheet!!.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                //add title
                var row = sheet!!.createRow(1)
                cell = row.createCell(0)
                cell.setCellValue(partyLabel + " " + PrefUtils.getUserName() + " " + reportTitle + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange)
                cell.setCellStyle(headerStyle!!)
                sheet!!.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                //table heade
                var header = sheet!!.createRow(2)
                var deviceId = header.createCell(0)
                deviceId!!.setCellValue(context.resources.getString(R.string.vehicle))
                deviceId.setCellStyle(headerStyle!!)

                var added = header.createCell(1)
                added!!.setCellValue(context.resources.getString(R.string.added))
                added!!.setCellStyle(headerStyle!!)

                var status = header.createCell(2)
                status!!.setCellValue(context.resources.getString(R.string.status))
                status!!.setCellStyle(headerStyle!!)

                var via = header.createCell(3)
                via!!.setCellValue(context.resources.getString(R.string.via))
                via!!.setCellStyle(headerStyle!!)

                var viaBy = header.createCell(4)
                viaBy!!.setCellValue(context.resources.getString(R.string.viaBy))
                viaBy!!.setCellStyle(headerStyle!!)

                var location = header.createCell(5)
                location!!.setCellValue(context.resources.getString(R.string.location))
                location!!.setCellStyle(headerStyle!!)

                var address = header.createCell(6)
                address!!.setCellValue(context.resources.getString(R.string.address))
                address!!.setCellStyle(headerStyle!!)

                var access = header.createCell(7)
                access!!.setCellValue(context.resources.getString(R.string.access))
                access!!.setCellStyle(headerStyle!!)

                var tripName = header.createCell(8)
                tripName!!.setCellValue(context.resources.getString(R.string.trip_name))
                tripName!!.setCellStyle(headerStyle!!)

                for ((index, item) in reportDataList.withIndex()) {
                    val latlng = item.lat + ", " + item.lng
                    val row2 = sheet!!.createRow(index + 3)
                    var deviceId = row2.createCell(0)
                    deviceId!!.setCellValue(reportTitle)
                    deviceId!!.setCellStyle(rowStyle!!)

                    var added = row2.createCell(1)
                    added!!.setCellValue(item.added)
                    added!!.setCellStyle(rowStyle!!)

                    var status = row2.createCell(2)
                    status!!.setCellValue(item.status)
                    status!!.setCellStyle(rowStyle!!)

                    var via = row2.createCell(3)
                    via!!.setCellValue(item.via ?: "--")
                    via!!.setCellStyle(rowStyle!!)

                    var viaBy = row2.createCell(4)
                    viaBy!!.setCellValue(item.extra ?: "--")
                    viaBy!!.setCellStyle(rowStyle!!)

                    var location = row2.createCell(5)
                    location!!.setCellValue(latlng)
                    location!!.setCellStyle(rowStyle!!)

                    var address = row2.createCell(6)
                    address!!.setCellValue(item.address ?: "--")
                    address!!.setCellStyle(rowStyle!!)

                    var access = row2.createCell(7)
                    // unAuthorized is turned into text with toString; only a null value gives
                    // "--".
                    access!!.setCellValue(item.unAuthorized?.toString() ?: "--")
                    access!!.setCellStyle(rowStyle!!)

                    var tripName = row2.createCell(8)
                    tripName!!.setCellValue(item.tripName ?: "--")
                    tripName!!.setCellStyle(rowStyle!!)
                }
                writeDocumentToUri(outputFile, workbook!!, notificationId)
            }
        }.start()
    }

    /**
     * Writes the e-lock report as a landscape PDF with a serial column in front of the nine
     * columns of the sheet.
     */
    fun exportElockPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<ELockReportResponseModel>,
        dateRange : String
    ) {
        // The font is assigned before the thread starts, and the worker keeps the value its
        // starting thread held, so a second PDF export started at once does not replace it.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        // Each export gets a random id for its notification. prepareFile is one of the forwarding
        // names of showDownloadProgress.
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                try {
                    // Create a PdfDocument instance
                    val out = context.contentResolver.openOutputStream(outputFile, "w")

                    val document =
                        PdfDocument(PdfWriter(out))

                    val title = context.getString(R.string.eLock_report)
                    // Draws the report title at the start of every page
                    document.addEventHandler("StartPdfPage", HeaderRenderer(title, cellHeaderAndValueFont, headerColor))

                    // Create a PDF document
                    val doc = Document(document, PageSize.A4.rotate())

                    // Document.addDocumentSection is a private extension that forwards to
                    // addReportHeader with isMonthly false.
                    doc.addDocumentSection(dateRange, R.string.eLock_report)

                    val columnWidths = UnitValue.createPercentArray(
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
                    val table = Table(columnWidths)



                    // table.addHeaderCellRes and table.addCellValue are private Table extensions
                    // that forward to addTableHeader and to the body-cell addHeaderCell.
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


                    var counter = 1
                    for (reportData in reportDataList) {

                        // A missing coordinate prints as "--" on its side of the comma. Example:
                        // lat 12.5 with a null lng gives "12.5, --".
                        val location = "${reportData.lat ?: "--"}, ${reportData.lng ?: "--"}"

                        table.addCellValue("$counter")
                        // The vehicle column uses the class property dateRange, which returns
                        // reportTitle.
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
                    doc.add(table.setWidth(UnitValue.createPercentValue(100f)))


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

    /**
     * Writes a two-column sheet of vehicle numbers and subscription due dates from the map. There
     * is no subtitle row: the column titles sit on row 1 and the entries start on row 2.
     */
    fun exportSubscriptionDueDateReport(
        fileName: String,
        outputFile: Uri,
        reportMap: Map<String, String>?
    ) {
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                val wb = HSSFWorkbook()

                val sheet = wb.createSheet()

                val headerStyle = wb.getHeaderStyle()

                val rowStyle = wb.getRowStyle()

                sheet.setColumnWidth(0, 5120)
                sheet.setColumnWidth(1, 5120)

                val headerRow = sheet.createRow(0)
                val headerCell1 = headerRow.createCell(0)
                headerCell1.setCellValue(context.resources.getString(R.string.subscription_due_date_report))
                headerCell1.setCellStyle(headerStyle)

                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val headerRow2 = sheet.createRow(1)
                val headerCell11 = headerRow2.createCell(0)
                headerCell11.setCellValue(context.resources.getString(R.string.menu_sort_vehicle_no))
                headerCell11.setCellStyle(headerStyle)

                val headerCell2 = headerRow2.createCell(1)
                headerCell2.setCellValue(context.resources.getString(R.string.subscription_due_date))
                headerCell2.setCellStyle(headerStyle)


                // Rows follow the map's own iteration order. index counts from 0, so the first
                // entry lands on row 2. A null map writes only the titles.
                reportMap?.onEachIndexed { index, entry ->

                    val row = sheet.createRow(index + 2)

                    val cell1 = row.createCell(0)
                    cell1.setCellValue(entry.key)
                    cell1.setCellStyle(rowStyle)

                    val cell2 = row.createCell(1)
                    cell2.setCellValue(entry.value)
                    cell2.setCellStyle(rowStyle)

                }

                writeDocumentToUri(outputFile, wb, requestCode)
            }
        }.start()
    }

    /**
     * Writes a five-column sheet of expired subscriptions: vehicle, transporter, status, start and
     * end. The column titles follow the title directly on row 1.
     */
    fun exportSubscriptionExpiredReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<SubscriptionExpiredReportData>?
    ) {
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                val wb = HSSFWorkbook()

                val sheet = wb.createSheet()

                val headerStyle = wb.getHeaderStyle()

                val rowStyle = wb.getRowStyle()

                sheet.setColumnWidth(0, 5120)
                sheet.setColumnWidth(1, 5120)
                // The status column is narrow, 7 characters (1792).
                sheet.setColumnWidth(2, 1792)
                sheet.setColumnWidth(3, 5120)
                sheet.setColumnWidth(4, 5120)

                val headerRow = sheet.createRow(0)
                val headerCell1 = headerRow.createCell(0)
                headerCell1.setCellValue(context.resources.getString(R.string.subscription_expired_report))
                headerCell1.setCellStyle(headerStyle)

                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val headerRow2 = sheet.createRow(1)
                val headerCell11 = headerRow2.createCell(0)
                headerCell11.setCellValue(context.resources.getString(R.string.menu_sort_vehicle_no))
                headerCell11.setCellStyle(headerStyle)

                val headerCell2 = headerRow2.createCell(1)
                headerCell2.setCellValue(context.resources.getString(R.string.transporter))
                headerCell2.setCellStyle(headerStyle)

                val headerCell3 = headerRow2.createCell(2)
                headerCell3.setCellValue(context.resources.getString(R.string.status))
                headerCell3.setCellStyle(headerStyle)

                val headerCell4 = headerRow2.createCell(3)
                headerCell4.setCellValue(context.resources.getString(R.string.subs_start))
                headerCell4.setCellStyle(headerStyle)

                val headerCell5 = headerRow2.createCell(4)
                headerCell5.setCellValue(context.resources.getString(R.string.subs_end))
                headerCell5.setCellStyle(headerStyle)

                // On a null list, indices is skipped through the safe call, so no rows are
                // written. Otherwise rows start at index + 2.
                reportDataList?.indices?.forEach { index ->
                    val reportObject = reportDataList[index]
                    val row = sheet.createRow(index + 2)

                    val cell1 = row.createCell(0)
                    cell1.setCellValue(reportObject.vehicleNo)
                    cell1.setCellStyle(rowStyle)

                    val cell2 = row.createCell(1)
                    cell2.setCellValue(reportObject.transporter)
                    cell2.setCellStyle(rowStyle)

                    val cell3 = row.createCell(2)
                    // Active records show the all1 string and inactive ones the dashboard_inactive
                    // string.
                    cell3.setCellValue(
                        if (reportObject.isActive)
                            context.resources.getString(R.string.all1)
                        else
                            context.resources.getString(R.string.dashboard_inactive)
                    )
                    cell3.setCellStyle(rowStyle)

                    val cell4 = row.createCell(3)
                    cell4.setCellValue(reportObject.subscriptionStart)
                    cell4.setCellStyle(rowStyle)

                    val cell5 = row.createCell(4)
                    cell5.setCellValue(reportObject.subscriptionDue)
                    cell5.setCellStyle(rowStyle)
                }

                writeDocumentToUri(outputFile, wb, requestCode)
            }
        }.start()
    }

    /**
     * Writes the subscription change sheet with seven columns; every null value falls back to
     * "--".
     */
    fun exportSubscriptionChangedReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<SubscriptionChangedDTO>?
    ) {
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                val wb = HSSFWorkbook()

                val sheet = wb.createSheet()

                val headerStyle = wb.getHeaderStyle()

                val rowStyle = wb.getRowStyle()

                sheet.setColumnWidth(0, 5120)
                sheet.setColumnWidth(1, 5120)
                sheet.setColumnWidth(2, 5120)
                sheet.setColumnWidth(3, 5120)
                sheet.setColumnWidth(4, 12800)
                sheet.setColumnWidth(5, 12800)
                sheet.setColumnWidth(6, 12800)

                val headerRow = sheet.createRow(0)
                val headerCell1 = headerRow.createCell(0)
                headerCell1.setCellValue(context.resources.getString(R.string.subscription_changed_report))
                headerCell1.setCellStyle(headerStyle)

                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val headerRow2 = sheet.createRow(1)
                val headerCell11 = headerRow2.createCell(0)
                headerCell11.setCellValue(context.resources.getString(R.string.menu_sort_vehicle_no))
                headerCell11.setCellStyle(headerStyle)

                val headerCell2 = headerRow2.createCell(1)
                headerCell2.setCellValue(context.resources.getString(R.string.changed_by))
                headerCell2.setCellStyle(headerStyle)

                val headerCell3=headerRow2.createCell(2)
                headerCell3.setCellValue(context.resources.getString(R.string.changed_on))
                headerCell3.setCellStyle(headerStyle)

                val headerCell4 = headerRow2.createCell(3)
                headerCell4.setCellValue(context.resources.getString(R.string.pre_subs_due_date))
                headerCell4.setCellStyle(headerStyle)

                val headerCell5 = headerRow2.createCell(4)
                headerCell5.setCellValue(context.resources.getString(R.string.new_subs_due_date))
                headerCell5.setCellStyle(headerStyle)

                val headerCell6 = headerRow2.createCell(5)
                headerCell6.setCellValue(context.resources.getString(R.string.pre_subs_extend_date))
                headerCell6.setCellStyle(headerStyle)

                val headerCell7 = headerRow2.createCell(6)
                headerCell7.setCellValue(context.resources.getString(R.string.new_subs_extend_date))
                headerCell7.setCellStyle(headerStyle)

                reportDataList?.indices?.forEach { index ->
                    val reportObject = reportDataList[index]
                    val row = sheet.createRow(index + 2)

                    val cell1 = row.createCell(0)
                    cell1.setCellValue(reportObject.vehicleNo ?: "--")
                    cell1.setCellStyle(rowStyle)

                    val cell2 = row.createCell(1)
                    cell2.setCellValue(reportObject.changedBy ?: "--")
                    cell2.setCellStyle(rowStyle)

                    val cell3 = row.createCell(2)
                    cell3.setCellValue(reportObject.added ?: "--")
                    cell3.setCellStyle(rowStyle)

                    val cell4 = row.createCell(3)
                    cell4.setCellValue(reportObject.previousSubscriptionDueDate ?: "--")
                    cell4.setCellStyle(rowStyle)

                    val cell5 = row.createCell(4)
                    cell5.setCellValue(reportObject.newSubscriptionDueDate ?: "--")
                    cell5.setCellStyle(rowStyle)

                    val cell6 = row.createCell(5)
                    cell6.setCellValue(reportObject.previousSubscriptionExtendedDate ?: "--")
                    cell6.setCellStyle(rowStyle)

                    val cell7 = row.createCell(6)
                    cell7.setCellValue(reportObject.newSubscriptionExtendedDate ?: "--")
                    cell7.setCellStyle(rowStyle)
                }

                writeDocumentToUri(outputFile, wb, requestCode)
            }
        }.start()
    }

    /**
     * Writes the coin expiry sheet with five columns. The rows start on row 3, under a title, a
     * party and user subtitle, and the column titles.
     */
    fun exportCoinExpiryExcel(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<ExpiringCoinReportDto>
    ) {
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {

            private val wb = HSSFWorkbook()

            private val sheet = wb.createSheet()

            private  val headerStyle = wb.getHeaderStyle()

            private val rowStyle = wb.getRowStyle()

            override fun run() {

                sheet.setColumnWidth(0, 5632)
                sheet.setColumnWidth(1, 4608)
                sheet.setColumnWidth(2, 5120)
                sheet.setColumnWidth(3, 5120)
                sheet.setColumnWidth(4, 5632)

                val headerRow1 = sheet.createRow(0)
                val headerRow1Cell1 = headerRow1.createCell(0)
                headerRow1Cell1.setCellValue(context.resources.getString(R.string.coin_expiry_report))
                headerRow1Cell1.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val headerRow2 = sheet.createRow(1)
                val headerRow2Cell1 = headerRow2.createCell(0)
                headerRow2Cell1.setCellValue("$partyLabel ${PrefUtils.Companion.userName}")
                headerRow2Cell1.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val headerRow3 = sheet.createRow(2)
                val headerRow3Cell1 = headerRow3.createCell(0)
                headerRow3Cell1.setCellValue(context.resources.getString(R.string.vehicle))
                headerRow3Cell1.setCellStyle(headerStyle)

                val headerRow3Cell2 = headerRow3.createCell(1)
                headerRow3Cell2.setCellValue(context.resources.getString(R.string.coin_no))
                headerRow3Cell2.setCellStyle(headerStyle)

                val headerRow3Cell3 = headerRow3.createCell(2)
                headerRow3Cell3.setCellValue(context.resources.getString(R.string.expiring_on))
                headerRow3Cell3.setCellStyle(headerStyle)

                val headerRow3Cell4 = headerRow3.createCell(3)
                headerRow3Cell4.setCellValue(context.resources.getString(R.string.added_on))
                headerRow3Cell4.setCellStyle(headerStyle)

                val headerRow3Cell5 = headerRow3.createCell(4)
                headerRow3Cell5.setCellValue(context.resources.getString(R.string.client))
                headerRow3Cell5.setCellStyle(headerStyle)

                for (index in 1..reportDataList.size) {
                    val reportObject = reportDataList[index - 1]
                    val row = sheet.createRow(index + 2)

                    val rowCell1 = row.createCell(0)
                    rowCell1.setCellValue(reportObject.vehicleNo)
                    rowCell1.setCellStyle(rowStyle)

                    val rowCell2 = row.createCell(1)
                    rowCell2.setCellValue(reportObject.coinNo)
                    rowCell2.setCellStyle(rowStyle)

                    val rowCell3 = row.createCell(2)
                    rowCell3.setCellValue(reportObject.expiringOn)
                    rowCell3.setCellStyle(rowStyle)

                    val rowCell4 = row.createCell(3)
                    rowCell4.setCellValue(reportObject.addedOn)
                    rowCell4.setCellStyle(rowStyle)

                    val rowCell5 = row.createCell(4)
                    rowCell5.setCellValue(reportObject.clientUsername)
                    rowCell5.setCellStyle(rowStyle)
                }

                writeDocumentToUri(outputFile, wb, requestCode)
            }

        }.start()
    }

    /**
     * Writes the coin expiry report as a portrait PDF with a serial column. An empty date range is
     * passed, so the report header shows only the user name.
     */
    fun exportCoinExpiryPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<ExpiringCoinReportDto>
    ) {
        // The body and header helpers in the worker read this font.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val requestCode = Random().nextInt()

        prepareFile(fileName, requestCode)

        object : Thread() {
            override fun run() {
                try {

                    val out = context.contentResolver.openOutputStream(outputFile, "w")

                    val document = PdfDocument(PdfWriter(out))

                    val title = context.getString(R.string.coin_expiry_report)
                    // Draws the report title at the start of every page
                    document.addEventHandler("StartPdfPage", HeaderRenderer(title, cellHeaderAndValueFont, headerColor))

                    // Create a PDF document
                    val doc = Document(document, PageSize.A4)

                    doc.addDocumentSection("", R.string.coin_expiry_report)

                    // Six widths total 790; the serial column gets about 11 percent.
                    val columnWidths = UnitValue.createPercentArray(
                        floatArrayOf(
                            90f,
                            150f,
                            100f,
                            150f,
                            150f,
                            150f
                        )
                    )
                    val table = Table(columnWidths)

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
                    doc.add(table.setWidth(UnitValue.createPercentValue(100f)))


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

    // Builds the Excel and PDF fuel-consumption reports, filling the sheet or document rows
    // on a background thread and writing the result to the chosen Uri.
    fun exportExcel(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<*>, dateRange: String
    ) {
        // Writes the fuel consumption sheet with seventeen columns. Every element of
        // reportDataList must be a FuelConsumptionReportDTO. The cast in the loop throws for
        // anything else, and the uncaught exception ends the worker before saving.
        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            private val workbook = HSSFWorkbook()
            private val sheet: HSSFSheet = workbook.createSheet()
            private val headerStyle: CellStyle = createCenteredStyle(workbook)
            private val rowStyle: CellStyle = createCenteredSpreadsheetStyle(workbook)

            override fun run() {
                // Column widths are given in 1/256 of a character
                for (i in 0..16) {
                    // Column 0 gets 18 characters, columns 1 and 2 get 15, and columns 3 to 16 get
                    // 20.
                    if (i == 0) {
                        sheet.setColumnWidth(i, 256 * 18) // 18 characters wide
                    } else if (i == 1 || i==2) {
                        sheet.setColumnWidth(i, 256 * 15)
                    } else {
                        sheet.setColumnWidth(i, 256 * 20) // Default width for other columns
                    }
                }



                // Title Row (merged across all cells)
                val  titleRow = sheet.createRow(0).createCell(0)
                titleRow.setCellValue(context.resources.getString(R.string.fuel_consumption))
                titleRow.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4)) // Merge columns 0 to 4



                val driverRow = sheet.createRow(1).createCell(0)
                driverRow.setCellValue(partyLabel + PrefUtils.getUserName() + reportTitle + "  "+ context.resources.getString(
                    R.string.date_range_between) +" "+ dateRange)
                driverRow.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4)) // Merge columns 0 to 4


                val headerRow: HSSFRow = sheet.createRow(2)
                val cell = headerRow.createCell(0)
                cell.setCellValue(context.resources.getString(R.string.date))
                cell.setCellStyle(headerStyle)
                val cell1 = headerRow.createCell(1)
                cell1.setCellValue(context.resources.getString(R.string.initial_fuel)+"(${UnitLabels.getVolumeLabel(context)})")
                cell1.setCellStyle(headerStyle)
                val cell2 = headerRow.createCell(2)
                cell2.setCellValue(context.resources.getString(R.string.final_fuel) +"("+ UnitLabels.getVolumeLabel(context)+")")
                cell2.setCellStyle(headerStyle)
                val cell3 = headerRow.createCell(3)
                cell3.setCellValue(context.resources.getString(R.string.distance)+"(${UnitLabels.getDistanceLabel(context)})")
                cell3.setCellStyle(headerStyle)
                val cell4 = headerRow.createCell(4)
                cell4.setCellValue(context.resources.getString(R.string.engine_hrs))
                cell4.setCellStyle(headerStyle)
                val cell5 = headerRow.createCell(5)
                cell5.setCellValue(context.resources.getString(R.string.engine_hrs_motion))
                cell5.setCellStyle(headerStyle)
                val cell6 = headerRow.createCell(6)
                cell6.setCellValue(context.resources.getString(R.string.engine_hrs_idle))
                cell6.setCellStyle(headerStyle)
                val cell7 = headerRow.createCell(7)
                cell7.setCellValue(context.resources.getString(R.string.fuel_consumed)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell7.setCellStyle(headerStyle)
                val cell8 = headerRow.createCell(8)
                cell8.setCellValue(context.resources.getString(R.string.consumed_in_motion)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell8.setCellStyle(headerStyle)
                val cell9 = headerRow.createCell(9)
                cell9.setCellValue(context.resources.getString(R.string.fuel_in_idle)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell9.setCellStyle(headerStyle)
                val cell10 = headerRow.createCell(10)
                cell10.setCellValue(context.resources.getString(R.string.total_fuel_filled)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell10.setCellStyle(headerStyle)
                val cell11 = headerRow.createCell(11)
                cell11.setCellValue(context.resources.getString(R.string.total_fillings))
                cell11.setCellStyle(headerStyle)
                val cell12 = headerRow.createCell(12)
                cell12.setCellValue(context.resources.getString(R.string.fuel_theft)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell12.setCellStyle(headerStyle)
                val cell13 = headerRow.createCell(13)
                cell13.setCellValue(context.resources.getString(R.string.total_thefts))
                cell13.setCellStyle(headerStyle)
                val cell14 = headerRow.createCell(14)
                cell14.setCellValue(context.resources.getString(R.string.average))
                cell14.setCellStyle(headerStyle)
                val cell15 = headerRow.createCell(15)
                cell15.setCellValue(context.resources.getString(R.string.avg_speed)+"("+ UnitLabels.getSpeedLabel(context)+")")
                cell15.setCellStyle(headerStyle)
                val cell16 = headerRow.createCell(16)
                cell16.setCellValue(context.resources.getString(R.string.max_speed)+"("+ UnitLabels.getSpeedLabel(context)+")")
                cell16.setCellStyle(headerStyle)
                for (i in 1..reportDataList.size) {
                    val reportData = reportDataList[i - 1] as FuelConsumptionReportDTO
                    val row: HSSFRow = sheet.createRow(i + 2)
                    val cell01 = row.createCell(0)
                    cell01.setCellValue(if (PrefUtils.isTweleveHourTimeFormat()) DateTimeUtils.toDisplayDateTime(reportData.added) else reportData.added)
                    cell01.setCellStyle(rowStyle)
                    val cell1 = row.createCell(1)
                    cell1.setCellValue(String.format(Locale.US, "%.2f", reportData.initialFuel))
                    cell1.setCellStyle(rowStyle)
                    val cell110 = row.createCell(2)
                    cell110.setCellValue(String.format(Locale.US, "%.2f", reportData.finalFuel))
                    cell110.setCellStyle(rowStyle)
                    val cell111 = row.createCell(3)
                    cell111.setCellValue(String.format(Locale.US, "%.2f", reportData.distance))
                    cell111.setCellStyle(rowStyle)
                    val cell2 = row.createCell(4)
                    // Engine hours are the running and idle durations added together and formatted
                    // by formatDurationHms. The next two cells show each part alone.
                    cell2.setCellValue(DateTimeUtils.formatDurationHms(reportData.runningDuration + reportData.idleDuration))
                    cell2.setCellStyle(rowStyle)
                    val cell3 = row.createCell(5)
                    cell3.setCellValue(DateTimeUtils.formatDurationHms(reportData.runningDuration))
                    cell3.setCellStyle(rowStyle)

                    val cell4 = row.createCell(6)
                    cell4.setCellValue(DateTimeUtils.formatDurationHms(reportData.idleDuration))
                    cell4.setCellStyle(rowStyle)
                    val cell5 = row.createCell(7)
                    cell5.setCellValue(String.format(Locale.US, "%.2f", reportData.fuelConsume))
                    cell5.setCellStyle(rowStyle)
                    val cell6 = row.createCell(8)
                    cell6.setCellValue(String.format(Locale.US, "%.2f", reportData.runningFuelConsumption))
                    cell6.setCellStyle(rowStyle)
                    val cell7 = row.createCell(9)
                    cell7.setCellValue(String.format(Locale.US, "%.2f", reportData.idleFuelConsumption))
                    cell7.setCellStyle(rowStyle)
                    val cell8 = row.createCell(10)
                    cell8.setCellValue(String.format(Locale.US, "%.2f", reportData.fuelFilled))
                    cell8.setCellStyle(rowStyle)
                    val cell9=row.createCell(11)
                    cell9.setCellValue(reportData.fuelFillCount.toString())
                    cell9.setCellStyle(rowStyle)
                    val cell10=row.createCell(12)
                    cell10.setCellValue(String.format(Locale.US,"%.2f",reportData.fuelTheft))
                    cell10.setCellStyle(rowStyle)
                    val cell11=row.createCell(13)
                    cell11.setCellValue(reportData.fuelEjectCount.toString())
                    cell11.setCellStyle(rowStyle)
                    val cell12=row.createCell(14)
                    // The average is distance over consumption with two decimals. Example: 150.0
                    // over 12.0 gives "12.50". A consumption of exactly 0.0 writes "0".
                    if(reportData.fuelConsume==0.0){
                        cell12.setCellValue("0")
                    }else{
                        cell12.setCellValue(String.format(Locale.US,"%.2f",reportData.distance/reportData.fuelConsume))
                    }
                    cell12.setCellStyle(rowStyle)
                    val cell13=row.createCell(15)
                    // Speeds are rounded to two decimals first and then cut to a whole number.
                    // 45.678 gives "45", while 45.996 rounds to "46.00" and gives "46".
                    cell13.setCellValue(String.format(Locale.US,"%.2f",reportData.averageSpeed).toDouble().toInt().toString())
                    cell13.setCellStyle(rowStyle)
                    val cell14=row.createCell(16)
                    cell14.setCellValue(String.format(Locale.US,"%.2f",reportData.maxSpeed).toDouble().toInt().toString())
                    cell14.setCellStyle(rowStyle)

                }

               writeDocumentToUri(outputFile,workbook,notificationId)

            }
        }.start()
    }

    /**
     * Writes the fuel consumption report as a landscape PDF with eighteen columns: the sheet's
     * seventeen plus a serial number. Every element must be a FuelConsumptionReportDTO. A failed
     * cast is caught with the other exceptions, and then no completion notification is posted.
     */
    fun exportPdf(fileName: String, outputFile: Uri, reportDataList: List<*>, dateRange: String) {
        // "Cp1252" is the WinAnsi encoding
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                try {
                    val generatedPdfOutput = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(generatedPdfOutput)
                    val pdfDocument = PdfDocument(writer)
                    pdfDocument.addEventHandler("StartPdfPage",
                        PdfCell(context.getString(R.string.fuel_consumption),
                            cellHeaderAndValueFont, headerColor))
                    val document =  Document(pdfDocument, PageSize.A4.rotate())

                    addDocumentSection(document,dateRange,R.string.fuel_consumption)
                    // Eighteen relative widths. The three engine-hour columns get 200 each, the
                    // widest in the table, and the serial column 30.
                    var table = Table(UnitValue.createPercentArray(
                        floatArrayOf(30f,100f,100f,100f,50f,200f,200f,200f,100f,100f,100f,100f,100f,100f,100f,100f,100f,100f)))
                    addHeaderResource(table, R.string.s_no)
                    addHeaderResource(table, R.string.date)
                    addHeaderText(table,context.resources.getString(R.string.initial_fuel)+" (${UnitLabels.getVolumeLabel(context)})")
                    addHeaderText(table,context.resources.getString(R.string.final_fuel)+" (${UnitLabels.getVolumeLabel(context)})")
                    addHeaderText(table,context.resources.getString(R.string.dist)+". (${UnitLabels.getDistanceLabel(context)})")
                    addHeaderResource(table, R.string.engine_hrs)
                    addHeaderResource(table, R.string.engine_hrs_motion)
                    addHeaderResource(table, R.string.engine_hrs_idle)
                    addHeaderText(table,context.resources.getString(R.string.total_fuel_cons)+". (${UnitLabels.getVolumeLabel(context)})")
                    addHeaderText(table,context.resources.getString(R.string.cons_in_motion)+" (${UnitLabels.getVolumeLabel(context)})")
                    addHeaderText(table,context.resources.getString(R.string.cons_in_idle)+" (${UnitLabels.getVolumeLabel(context)})")
                    addHeaderResource(table, R.string.total_fuel_filled)
                    addHeaderResource(table, R.string.total_fillings)
                    addHeaderText(table,context.resources.getString(R.string.fuel_theft) +" (${UnitLabels.getVolumeLabel(context)})")
                    addHeaderResource(table, R.string.total_thefts)
                    addHeaderText(table,context.resources.getString(R.string.avg)+".")
                    addHeaderText(table,context.resources.getString(R.string.avg_speed)+" (${UnitLabels.getSpeedLabel(context)})")
                    addHeaderText(table,context.resources.getString(R.string.max_speed)+" (${UnitLabels.getSpeedLabel(context)})")
                    // index is incremented before it is used, so numbering starts at 1. The date
                    // cell follows the same twelve-hour preference through
                    // isDateConversionEnabled.
                    var index = 0
                    for (entry in reportDataList) {
                        // Each entry is cast before any of its cells are added, so a failed cast
                        // never leaves a half-written row.
                        val reportData = entry as FuelConsumptionReportDTO
                        //SNO
                        addCellValue(table, (++index).toString())
                        //Date
                        addCellValue(table, if (PrefUtils.isDateConversionEnabled()) DateTimeUtils.toDisplayDateTime(reportData.added) else reportData.added)
                        val    s1 =String.format(Locale.US, "%.2f", reportData.initialFuel)
                        addCellValue(table,s1)

                        val s2 =String.format(Locale.US, "%.2f", reportData.finalFuel)
                        addCellValue(table,s2)

                        val s3 =String.format(Locale.US, "%.2f", reportData.distance)
                        addCellValue(table,s3)
                        //Engine hours: total, running, idle
                        addCellValue(table, DateTimeUtils.formatDurationHms(reportData.runningDuration + reportData.idleDuration))
                        addCellValue(table, DateTimeUtils.formatDurationHms(reportData.runningDuration))
                        addCellValue(table, DateTimeUtils.formatDurationHms(reportData.idleDuration))
                        addCellValue(table, String.format(Locale.US, "%.2f", reportData.fuelConsume))
                        addCellValue(table, String.format(Locale.US, "%.2f", reportData.runningFuelConsumption))
                        addCellValue(table, String.format(Locale.US, "%.2f", reportData.idleFuelConsumption))
                        addCellValue(table, String.format(Locale.US, "%.2f", reportData.fuelFilled))
                        addCellValue(table, reportData.fuelFillCount.toString())
                        addCellValue(table, String.format(Locale.US, "%.2f", reportData.fuelTheft))
                        addCellValue(table, reportData.fuelEjectCount.toString())
                        if(reportData.fuelConsume==0.0){
                            addCellValue(table, "0")
                        }else{
                            addCellValue(table, String.format(Locale.US, "%.2f", reportData.distance/reportData.fuelConsume))

                        }
                        // toInt drops the fraction directly here, so 45.996 gives "45".
                        addCellValue(table, reportData.averageSpeed.toInt().toString())
                        addCellValue(table, reportData.maxSpeed.toInt().toString())
                    }
                    document.add(table.setWidth(UnitValue.createPercentValue(100f)) as IBlockElement)
                    document.close()
                    showDownloadNotificationOf(outputFile,context.resources.getString(R.string.pdf),notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Writes one workbook with three sheets: summary, fill/eject and fuel data. They are created
     * in that order, which fixes the tab order, even though the data sheet is filled before the
     * fill/eject sheet.
     */
    fun exportFuelChartExcel(fileName:String,outputFile: Uri,routeCoordinateList: ArrayList<FuelChartReportData>,filteredDatalist: ArrayList<FuelChartReportData>,summaryReport: FuelChartSummaryReport,dateRange:String){
        val notificationId = Random().nextInt()
        showDownloadingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val workbook = HSSFWorkbook()
                // createSheet throws for a name the workbook already holds, so these three
                // resource strings must differ.
                val summaryReportSheet = workbook.createSheet(context.resources.getString(R.string.summary_report))
                val fuelFillReportSheet = workbook.createSheet(context.resources.getString(R.string.fuel_fill_eject_report))
                val fuelChartSheet = workbook.createSheet(context.resources.getString(R.string.fuel_data_report))

                val headerStyle = getHeaderStyle(workbook)
                val rowStyle = getRowStyle(workbook)
                summaryReportSheet.setColumnWidth(0, 256*20)  // MASTER COLS
                summaryReportSheet.setColumnWidth(1, 256*20)  // MASTER COLS
                summaryReportSheet.setColumnWidth(2, 256*20)
                summaryReportSheet.setColumnWidth(3, 256*20)
                summaryReportSheet.setColumnWidth(4, 256*20)
                summaryReportSheet.setColumnWidth(5, 256*25)
                summaryReportSheet.setColumnWidth(6, 256*20)

                val masterHeader2: HSSFRow = summaryReportSheet.createRow(0)
                var masterHeader2Cell = masterHeader2.createCell(0)
                masterHeader2Cell.setCellValue(context.resources.getString(R.string.summary))
                masterHeader2Cell.setCellStyle(headerStyle)
                summaryReportSheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val masterHeader1: HSSFRow = summaryReportSheet.createRow(1)
                var masterHeader1Cell = masterHeader1.createCell(0)
                // This subtitle starts with reportTitle2 where other sheets use the party label.
                // The user name, reportTitle, the range label and dateRange follow.
                masterHeader1Cell.setCellValue("$reportTitle2${PrefUtils.getUserName()} ${reportTitle} ${context.resources.getString(R.string.date_range_between)} $dateRange")
                masterHeader1Cell.setCellStyle(headerStyle)
                summaryReportSheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val summaryReportHeader = summaryReportSheet.createRow(2)
                // Row 2 of the summary sheet holds the seven titles and row 3 the one values row
                // written by fillSummaryRow. fillSummaryRow also sets a two-decimal format on
                // rowStyle, which every sheet of this workbook shares.
                addFuelSummaryHeadersFor(summaryReportHeader, headerStyle)

                val summaryReportBody: HSSFRow = summaryReportSheet.createRow(3)
                addFuelChartSummaryRowFor(summaryReportBody, summaryReport, rowStyle)


                fuelChartSheet.setColumnWidth(0, 256*20)  // MASTER COLS
                fuelChartSheet.setColumnWidth(1, 256*13)
                fuelChartSheet.setColumnWidth(2, 256*20)
                fuelChartSheet.setColumnWidth(3, 256*30)
                fuelChartSheet.setColumnWidth(4, 256*14)
                fuelChartSheet.setColumnWidth(5, 256*14)
                fuelChartSheet.setColumnWidth(6, 256*80)

                val fuelChartReportHeader1 : HSSFRow = fuelChartSheet.createRow(0)
                val  headerTitle = fuelChartReportHeader1.createCell(0)
                headerTitle.setCellValue(context.resources.getString(R.string.fuel_chart_report))
                headerTitle.setCellStyle(headerStyle)

                fuelChartSheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val fuelChartReportHeader2 : HSSFRow = fuelChartSheet.createRow(1)
                var fuelChartReportHeader2Cell = fuelChartReportHeader2.createCell(0)
                fuelChartReportHeader2Cell.setCellValue("$reportTitle2${PrefUtils.getUserName()} ${reportTitle} ${context.resources.getString(R.string.date_range_between)} $dateRange")
                fuelChartReportHeader2Cell.setCellStyle(headerStyle)
                fuelChartSheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))


                val fuelChartReportColHeader : HSSFRow = fuelChartSheet.createRow(2)
                addLogHeadersFor(fuelChartReportColHeader, headerStyle)
                // Fuel data rows start at i + 2 for i from 1, that is on row 3, right below the
                // titles. An empty list writes no rows.
                for (i in 1..routeCoordinateList.size){
                    val data = routeCoordinateList[i-1]
                    val fuelChartBody : HSSFRow = fuelChartSheet.createRow(i + 2)
                    addFuelChartRowFor(fuelChartBody, data, rowStyle)

                }


                //FUEL FILL SHEEET
                fuelFillReportSheet.setColumnWidth(0, 256*20)  // MASTER COLS
                fuelFillReportSheet.setColumnWidth(1, 256*13)
                fuelFillReportSheet.setColumnWidth(2, 256*20)
                fuelFillReportSheet.setColumnWidth(3, 256*30)
                fuelFillReportSheet.setColumnWidth(4, 256*30)
                fuelFillReportSheet.setColumnWidth(5, 256*30)
                fuelFillReportSheet.setColumnWidth(6, 256*30)
                fuelFillReportSheet.setColumnWidth(7, 256*50)
                val fuelFillReportHeader1 : HSSFRow = fuelFillReportSheet.createRow(0)
                val  fuelFillHeaderTitle = fuelFillReportHeader1.createCell(0)
                fuelFillHeaderTitle.setCellValue(context.getResources().getString(R.string.fuel_fill_eject))
                fuelFillHeaderTitle.setCellStyle(headerStyle)

                fuelFillReportSheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val fuelFillReportHeader2 : HSSFRow = fuelFillReportSheet.createRow(1)
                var fuelFillReportHeader2Cell = fuelFillReportHeader2.createCell(0)
                fuelFillReportHeader2Cell.setCellValue("$reportTitle2${PrefUtils.getUserName()} ${reportTitle} ${context.resources.getString(R.string.date_range_between)} $dateRange")
                fuelFillReportHeader2Cell.setCellStyle(headerStyle)
                fuelFillReportSheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))


                val fuelFillReportColHeader : HSSFRow = fuelFillReportSheet.createRow(2)
                // The exporter's own context is passed explicitly, because addFuelLogHeaders takes
                // it as a parameter.
                addFuelLogHeadersFor(fuelFillReportColHeader, headerStyle,context)
                for (i in 1..filteredDatalist.size){
                    val data = filteredDatalist[i-1]
                    val fuelChartBody : HSSFRow = fuelFillReportSheet.createRow(i + 2)
                    addFuelLogRowFor(fuelChartBody, data, rowStyle)

                }

                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()

    }



    /**
     * Writes a six-column fill/eject sheet: type, start, end, quantity with unit, location and
     * address.
     */
    fun exportFuelFillEjectExcel(fileName: String, outputFile: Uri, routeCoordinateList: List<FuelFillReportData>,dateRange: String){
        val notificationId = Random().nextInt()
        showDownloadingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val workbook = HSSFWorkbook()
                val sheet = workbook.createSheet()

                val headerStyle = getHeaderStyle(workbook)
                val rowStyle = getRowStyle(workbook)
                sheet.setColumnWidth(0, 256*10)  // MASTER COLS
                sheet.setColumnWidth(1, 256*20)
                sheet.setColumnWidth(2, 256*20)
                sheet.setColumnWidth(3, 256*14)
                sheet.setColumnWidth(4, 256*30)
                sheet.setColumnWidth(5, 256*20)


                val Headertitle: HSSFRow = sheet.createRow(0)
                var headerRow1Cell = Headertitle.createCell(0)
                headerRow1Cell.setCellValue(context.getResources().getString(R.string.fuel_fill_eject))
                headerRow1Cell.setCellStyle(headerStyle)

                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val Headertitle2: HSSFRow = sheet.createRow(1)
                var headerRow2Cell = Headertitle2.createCell(0)
                headerRow2Cell.setCellValue("$reportTitle2${PrefUtils.getUserName()} ${reportTitle}  ${context.resources.getString(R.string.date_range_between)} $dateRange")
                headerRow2Cell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))


                val reportColumnName : HSSFRow = sheet.createRow(2)

                var reportColumnNameCellCell = reportColumnName.createCell(0)
                reportColumnNameCellCell.setCellValue(context.getResources().getString(R.string.fuel_type))
                reportColumnNameCellCell.setCellStyle(headerStyle)

                var reportColumnNameCellCell1 = reportColumnName.createCell(1)
                reportColumnNameCellCell1.setCellValue(context.getResources().getString(R.string.start_date))
                reportColumnNameCellCell1.setCellStyle(headerStyle)

                var reportColumnNameCellCell2 = reportColumnName.createCell(2)
                reportColumnNameCellCell2.setCellValue(context.getResources().getString(R.string.end_date))
                reportColumnNameCellCell2.setCellStyle(headerStyle)

                var reportColumnNameCellCell3 = reportColumnName.createCell(3)
                reportColumnNameCellCell3.setCellValue("${context.getResources().getString(R.string.fuel_qty)}(${MeasurementUnits.getVolumeLabel(context)})")
                reportColumnNameCellCell3.setCellStyle(headerStyle)

                var reportColumnNameCellCell4 = reportColumnName.createCell(4)
                reportColumnNameCellCell4.setCellValue(context.getResources().getString(R.string.location))
                reportColumnNameCellCell4.setCellStyle(headerStyle)

                var reportColumnNameCellCell5 = reportColumnName.createCell(5)
                reportColumnNameCellCell5.setCellValue(context.getResources().getString(R.string.address))
                reportColumnNameCellCell5.setCellStyle(headerStyle)

                for (i in 1..routeCoordinateList.size){
                    val data = routeCoordinateList[i-1]

                    val data1 : HSSFRow = sheet.createRow(i + 2)

                    val headerTitle = data1.createCell(0)
                    headerTitle.setCellValue(data.reportType)
                    headerTitle.setCellStyle(rowStyle)

                    val headerTitle1 = data1.createCell(1)
                    val headerTitle2 = data1.createCell(2)
                    if(PrefUtils.isTweleveHourTimeFormat()){
                        headerTitle1.setCellValue(DateTimeUtils.toDisplayDateTime(data.startDate))
                        headerTitle2.setCellValue(DateTimeUtils.toDisplayDateTime(data.endDate ))
                    }else{
                        headerTitle1.setCellValue(data.startDate)
                        headerTitle2.setCellValue(data.endDate)
                    }

                    headerTitle1.setCellStyle(rowStyle)
                    headerTitle2.setCellStyle(rowStyle)



                    val headerTitle3 = data1.createCell(3)
                    // The volume label is placed inside the format pattern, so 12.5 becomes
                    // "12.50", a space, and the label.
                    headerTitle3.setCellValue(String.format(Locale.US, "%.2f ${MeasurementUnits.getVolumeLabel(context)}", data.fuelQuntity))
                    headerTitle3.setCellStyle(rowStyle)


                    val headerTitle4 = data1.createCell(4)
                    headerTitle4.setCellValue(data.location)
                    headerTitle4.setCellStyle(rowStyle)


                    val headerTitle5 = data1.createCell(5)
                    // A null address is replaced by the not_found string.
                    headerTitle5.setCellValue(data.address ?: context.getResources().getString(R.string.not_found))
                    headerTitle5.setCellStyle(rowStyle)
                }

                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()

    }


     /**
      * Writes the fill/eject report as a portrait PDF with a serial column and seven columns
      * stretched over the full width.
      */
     fun exportFuelFillEjectPdf(fileName: String, outputFile: Uri, routeCoordinateList: List<FuelFillReportData>,dateRange: String) {
        // PdfEncodings.WINANSI names the same Cp1252 encoding that the other exports pass as a
        // literal string.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, PdfEncodings.WINANSI)
        val notificationId = Random().nextInt()
        showDownloadingNotification(fileName, notificationId)
        val thread = object : Thread() {
            override fun run() {
                try {
                    val fos = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(fos)
                    val pdf = PdfDocument(pdfWriter)
                    val startPdfPageCell = PdfCell(context.getString(R.string.fuel_fill_eject), cellHeaderAndValueFont, headerColor)
                    pdf.addEventHandler("StartPdfPage", startPdfPageCell)
                    val document = Document(pdf, PageSize.A4)
                    addDocumentSection(document, dateRange, R.string.fuel_fill_eject)

                    // The widths total 920, so the address column takes about 32 percent.
                    val width = floatArrayOf(30f,70f,130f, 130f, 90f, 180f,290f)
                    val pointColumnWidth = UnitValue.createPercentArray(width)
                    val requestTable = Table(pointColumnWidth).useAllAvailableWidth()
                    // addHeaderCell with an Int is the header overload and forwards to
                    // addTableHeader. With a String it would add a body cell instead.
                    addHeaderCell(requestTable, R.string.s_no)
                    addHeaderCell(requestTable, R.string.fuel_type)
                    addHeaderCell(requestTable, R.string.start_date)
                    addHeaderCell(requestTable, R.string.end_date)
                    addHeaderCell(requestTable, R.string.fuel_qty)
                    addHeaderCell(requestTable, R.string.location)
                    addHeaderCell(requestTable, R.string.address)
                    routeCoordinateList.forEachIndexed { index, data ->
                        addCellValue(requestTable, "${index + 1}")
                        addCellValue(requestTable, data.reportType)
                        if(PrefUtils.isTweleveHourTimeFormat()){
                            addCellValue(requestTable, DateTimeUtils.toDisplayDateTime(data.startDate))
                            addCellValue(requestTable, DateTimeUtils.toDisplayDateTime(data.endDate))
                        }else{
                            addCellValue(requestTable, data.startDate)
                            addCellValue(requestTable, data.endDate)
                        }
                        // The PDF quantity has two decimals but no unit, unlike the sheet version.
                        addCellValue(requestTable, String.format(Locale.US, "%.2f", data.fuelQuntity))
                        addCellValue(requestTable, data.location)
                        addCellValue(requestTable, data.address?:context.getResources().getString(R.string.not_found))
                    }
                    document.add(requestTable)
                    document.close()
                    showDownloadNotificationOf(outputFile, context.resources.getString(R.string.pdf), notificationId)
                } catch (e: FileNotFoundException) {
                    // Only FileNotFoundException is caught here. Any other failure ends the worker
                    // without posting the completion notification.
                    e.printStackTrace()
                }
            }
        }
        thread.start()
    }

    /**
     * Writes a fuel summary sheet grouped by vehicle: a vehicle row, one row per day, then a
     * totals row, repeated for each vehicle. The titles are fixed English strings.
     */
    fun exportFuelSummaryExcel(fileName: String, outputFile: Uri, fuelSummaryDataList: List<FuelSummaryData>,dateRange: String){
        val notificationId = Random().nextInt()
        showDownloadingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val workbook = HSSFWorkbook()
                val sheet = workbook.createSheet()

                val headerStyle = getHeaderStyle(workbook)
                val rowStyle = getRowStyle(workbook)
                sheet.setColumnWidth(0, 256*20)  // MASTER COLS
                sheet.setColumnWidth(1, 256*15)
                sheet.setColumnWidth(2, 256*20)
                sheet.setColumnWidth(3, 256*20)
                sheet.setColumnWidth(4, 256*15)
                sheet.setColumnWidth(5, 256*24)
                sheet.setColumnWidth(6, 256*16)
                sheet.setColumnWidth(7, 256*16)


                val Headertitle: HSSFRow = sheet.createRow(0)
                var headerRow1Cell = Headertitle.createCell(0)
                headerRow1Cell.setCellValue("Fuel Fill Eject Report")
                headerRow1Cell.setCellStyle(headerStyle)

                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val Headertitle2: HSSFRow = sheet.createRow(1)
                var headerRow2Cell = Headertitle2.createCell(0)
                headerRow2Cell.setCellValue("$reportTitle2${PrefUtils.getUserName()} ${reportTitle}  date range between $dateRange")
                headerRow2Cell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val reportHeader : HSSFRow = sheet.createRow(2)
                val headerCell0 = reportHeader.createCell(0)
                headerCell0.setCellValue("Vehicle No.")
                headerCell0.setCellStyle(headerStyle)

                val headerCell1 = reportHeader.createCell(1)
                headerCell1.setCellValue("Mileage")
                headerCell1.setCellStyle(headerStyle)

                val headerCell2 = reportHeader.createCell(2)
                headerCell2.setCellValue("Avg. Speed(${UnitLabels.getSpeedLabel(context)})")
                headerCell2.setCellStyle(headerStyle)

                val headerCell3 = reportHeader.createCell(3)
                headerCell3.setCellValue("Max. Speed(${UnitLabels.getSpeedLabel(context)})")
                headerCell3.setCellStyle(headerStyle)

                val headerCell4 = reportHeader.createCell(4)
                headerCell4.setCellValue("Movement Time")
                headerCell4.setCellStyle(headerStyle)

                val headerCell5 = reportHeader.createCell(5)
                headerCell5.setCellValue("Engine operation Time")
                headerCell5.setCellStyle(headerStyle)

                val headerCell6 = reportHeader.createCell(6)
                headerCell6.setCellValue("Initial Value")
                headerCell6.setCellStyle(headerStyle)

                val headerCell7 = reportHeader.createCell(7)
                headerCell7.setCellValue("Final Value")
                headerCell7.setCellStyle(headerStyle)
                // Trace with two vehicles, the first with two days: vehicle row 4, day rows 5 and
                // 6, totals row 7, and the second vehicle's row starts at 8. A vehicle with no day
                // list gets its row and the totals row right after it.
                var i = 3
                for (fueldata in fuelSummaryDataList){
                    // vehicle number row, then one row per day, then the totals row
                    var rowIndex = i + 1
                    val reportBody : HSSFRow = sheet.createRow(rowIndex)
                    // The vehicle number goes in column 4 with the header style, so it sits under
                    // the Movement Time title rather than in column 0.
                    var vehicleNo = reportBody.createCell(4)
                    vehicleNo.setCellStyle(headerStyle)
                    vehicleNo.setCellValue(fueldata.vehicleNo)
                    fueldata.dayWiseFuelSummary?.forEach{
                        rowIndex++
                        val dayRow : HSSFRow = sheet.createRow(rowIndex)
                        val data = dayRow.createCell(0)
                        data.setCellValue(it.date)
                        data.setCellStyle(rowStyle)

                        val data0 = dayRow.createCell(1)
                        data0.setCellValue(it.distance)
                        data0.setCellStyle(rowStyle)

                        val data1 = dayRow.createCell(2)
                        data1.setCellValue(it.avgSpeed)
                        data1.setCellStyle(rowStyle)

                        val data4 = dayRow.createCell(3)
                        data4.setCellValue(it.maxSpeed)
                        data4.setCellStyle(rowStyle)

                        val data2 = dayRow.createCell(4)
                        data2.setCellValue(it.movementTime)
                        data2.setCellStyle(rowStyle)

                        val data3 = dayRow.createCell(5)
                        data3.setCellValue(it.engineTime)
                        data3.setCellStyle(rowStyle)


                        val data5 = dayRow.createCell(6)
                        data5.setCellValue(it.initialVolume)
                        data5.setCellStyle(rowStyle)

                        val data6 = dayRow.createCell(7)
                        data6.setCellValue(it.finalVolume)
                        data6.setCellStyle(rowStyle)
                    }
                    // i becomes the totals row, and the next vehicle starts one row below it.
                    i = rowIndex + 1
                    val totalBodyData = sheet.createRow(i)
                    val tdata = totalBodyData.createCell(0)
                    tdata.setCellValue("Total")
                    tdata.setCellStyle(headerStyle)

                    val tdata0 = totalBodyData.createCell(1)
                    tdata0.setCellValue(fueldata.distance)
                    tdata0.setCellStyle(rowStyle)

                    val tdata1 = totalBodyData.createCell(2)
                    tdata1.setCellValue(fueldata.avgSpeed)
                    tdata1.setCellStyle(rowStyle)

                    val tdata4 = totalBodyData.createCell(3)
                    tdata4.setCellValue(fueldata.maxSpeed)
                    tdata4.setCellStyle(rowStyle)

                    val tdata2 = totalBodyData.createCell(4)
                    tdata2.setCellValue(fueldata.movementTime)
                    tdata2.setCellStyle(rowStyle)

                    val tdata3 = totalBodyData.createCell(5)
                    tdata3.setCellValue(fueldata.engineTime)
                    tdata3.setCellStyle(rowStyle)


                    val tdata5 = totalBodyData.createCell(6)
                    tdata5.setCellValue(fueldata.initialVolume)
                    tdata5.setCellStyle(rowStyle)

                    val tdata6 = totalBodyData.createCell(7)
                    tdata6.setCellValue(fueldata.finalVolume)
                    tdata6.setCellStyle(rowStyle)
                }

                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }

    /**
     * Writes the fuel summary as a landscape PDF in one eight-column table. For each vehicle it
     * adds a totals row, a coloured sub-header row, then that vehicle's day rows.
     */
    fun writeFuelSummaryPdf(fileName: String, outputFile: Uri, fuelSummaryDataList: List<FuelSummaryData>, dateRange: String) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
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
                    pdfDocument.addEventHandler("StartPdfPage", pdfCell)

                    val pageSize = PageSize.A4.rotate()

                    val document = Document(pdfDocument, pageSize)
                    val horizontalAlignment = TextAlignment.CENTER
                    document.add(Paragraph(reportTitle).setFontSize(33f).setTextAlignment(horizontalAlignment).setMarginBottom(20f))

                    // vehicleNo is lateinit and must be set before this export starts. Reading it
                    // unset throws inside the try, but that exception is not a
                    // FileNotFoundException, so the worker ends without a notification update.
                    val detailTitle = partyLabel() + PrefUtils.userName + " " + vehicleNo + " fuel summary report between " + dateRange
                    document.add(Paragraph(detailTitle).setFontSize(20f).setTextAlignment(horizontalAlignment).setMarginBottom(10f))

                    // Eight widths total 1055; each of the last four columns gets about 19
                    // percent.
                    val width = floatArrayOf(90f, 70f, 45f, 50f, 200f, 200f, 200f, 200f)
                    val table = Table(UnitValue.createPercentArray(width))
                    // This local shadows the headerColor property inside run().
                    val headerColor = WebColors.getRGBColor(context.resources.getString(R.string.color_accent))
                    WebColors.getRGBColor("#808080")
                    val vehicleHeader = Cell().setBackgroundColor(headerColor).add(Paragraph("Vehicle").setFontColor(ColorConstants.WHITE))
                    table.addHeaderCell(vehicleHeader)
                    table.addHeaderCell(Cell().setBackgroundColor(headerColor).add(Paragraph("Mileage").setFontColor(ColorConstants.WHITE)))
                    val avgSpeedHeader = Cell().setBackgroundColor(headerColor).add(Paragraph("Avg. Speed(" + UnitLabels.getSpeedLabel(context) + ")").setFontColor(ColorConstants.WHITE))
                    table.addHeaderCell(avgSpeedHeader)
                    table.addHeaderCell(Cell().setBackgroundColor(headerColor).add(Paragraph("Max. Speed(" + UnitLabels.getSpeedLabel(context) + ")").setFontColor(ColorConstants.WHITE)))
                    table.addHeaderCell(Cell().setBackgroundColor(headerColor).add(Paragraph("Movement Time").setFontColor(ColorConstants.WHITE)))
                    table.addHeaderCell(Cell().setBackgroundColor(headerColor).add(Paragraph("Engine Operation Time").setFontColor(ColorConstants.WHITE)))
                    table.addHeaderCell(Cell().setBackgroundColor(headerColor).add(Paragraph("Initial Volume").setFontColor(ColorConstants.WHITE)))
                    table.addHeaderCell(Cell().setBackgroundColor(headerColor).add(Paragraph("Final Volume").setFontColor(ColorConstants.WHITE)))

                    // The sub-header background is parsed once, before the loop, from the
                    // fuel_summary_report_bg string resource.
                    val bgColor = WebColors.getRGBColor(context.resources.getString(R.string.fuel_summary_report_bg))
                    for (item in fuelSummaryDataList) {
                        table.addCell(item.vehicleNo)
                        table.addCell("" + item.distance)
                        table.addCell("" + item.avgSpeed)
                        table.addCell("" + item.maxSpeed)
                        table.addCell("" + item.movementTime)
                        table.addCell("" + item.engineTime)
                        table.addCell("" + item.initialVolume)
                        table.addCell("" + item.finalVolume)
                        // Sub-header for the day-wise rows of this vehicle
                        table.addCell(Cell().setBackgroundColor(bgColor).add(Paragraph("Date").setFontColor(ColorConstants.WHITE)))
                        table.addCell(Cell().setBackgroundColor(bgColor).add(Paragraph("Mileage").setFontColor(ColorConstants.WHITE)))
                        table.addCell(Cell().setBackgroundColor(bgColor).add(Paragraph("Avg. Speed(" + UnitLabels.getSpeedLabel(context) + ")").setFontColor(ColorConstants.WHITE)))
                        table.addCell(Cell().setBackgroundColor(bgColor).add(Paragraph("Max. Speed(" + UnitLabels.getSpeedLabel(context) + ")").setFontColor(ColorConstants.WHITE)))
                        table.addCell(Cell().setBackgroundColor(bgColor).add(Paragraph("Movement Time").setFontColor(ColorConstants.WHITE)))
                        table.addCell(Cell().setBackgroundColor(bgColor).add(Paragraph("Engine Operation Time").setFontColor(ColorConstants.WHITE)))
                        table.addCell(Cell().setBackgroundColor(bgColor).add(Paragraph("Initial Volume").setFontColor(ColorConstants.WHITE)))
                        table.addCell(Cell().setBackgroundColor(bgColor).add(Paragraph("Final Volume").setFontColor(ColorConstants.WHITE)))
                        // A null day list leaves the vehicle with only its totals row and
                        // sub-header row.
                        val summaryList = item.dayWiseFuelSummary
                        if (summaryList != null) {
                            for (summary in summaryList) {
                                table.addCell(summary.date)
                                table.addCell("" + summary.distance)
                                table.addCell("" + summary.avgSpeed)
                                table.addCell("" + summary.maxSpeed)
                                table.addCell("" + summary.movementTime)
                                table.addCell("" + summary.engineTime)
                                table.addCell("" + summary.initialVolume)
                                table.addCell("" + summary.finalVolume)
                            }
                        }
                    }
                    document.add(table.setWidth(UnitValue.createPercentValue(100f)))

                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    notificationManager?.cancel(notifyId)
                    return
                }
                // This sits outside the try, and a caught FileNotFoundException returns before it.
                // Any other exception ends the thread before this point.
                showDownloadNotification(outputFile, "pdf", notifyId)
            }
        }.start()
    }

    /**
     * Calls writeGeofenceReport2, which adds entry and exit fuel columns, when the user's
     * authorities include FUEL_VIEW_AUTHORITY. Otherwise it writes a five-column sheet here. A
     * null authority set counts as not holding the authority.
     */
    fun writeGeofenceReport(fileName: String, outputFile: Uri, reportDataList: List<GeofenceReportModel>, dateRange: String) {
        val isContains = PrefUtils.authorities?.contains(Authorities.FUEL_VIEW_AUTHORITY.authority) == true
        if (isContains) {
            writeGeofenceReport2(fileName, outputFile, reportDataList, dateRange)
        } else {
            val notificationId = Random().nextInt()
            notifyExportStarted(fileName, notificationId)

            object : Thread() {
                private val workbook = HSSFWorkbook()
                private val sheet = workbook.createSheet()
                private val headerStyle = getHeaderStyle(workbook)
                private val rowStyle = getRowStyle(workbook)

                override fun run() {
                    sheet.setColumnWidth(0, 4608)
                    sheet.setColumnWidth(1, 5120)
                    sheet.setColumnWidth(2, 4352)
                    sheet.setColumnWidth(3, 4352)
                    sheet.setColumnWidth(4, 4352)

                    val titleCell = sheet.createRow(0).createCell(0)
                    titleCell.setCellValue(context.resources.getString(R.string.geofence_report))
                    titleCell.setCellStyle(headerStyle)
                    sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                    val headerSubtitleCell = sheet.createRow(1).createCell(0)
                    val headerSubtitle = partyLabel() + PrefUtils.userName + " " + vehicleNo + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange
                    headerSubtitleCell.setCellValue(headerSubtitle)
                    headerSubtitleCell.setCellStyle(headerStyle)
                    sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                    val headerRow = sheet.createRow(2)
                    val col0 = headerRow.createCell(0)
                    col0.setCellValue(context.resources.getString(R.string.menu_sort_vehicle_no))
                    col0.setCellStyle(headerStyle)
                    val col1 = headerRow.createCell(1)
                    col1.setCellValue(context.resources.getString(R.string.geofenceName))
                    col1.setCellStyle(headerStyle)
                    val col2 = headerRow.createCell(2)
                    col2.setCellValue(context.resources.getString(R.string.arrival_time))
                    col2.setCellStyle(headerStyle)
                    val col3 = headerRow.createCell(3)
                    col3.setCellValue(context.resources.getString(R.string.departure_time))
                    col3.setCellStyle(headerStyle)
                    val col4 = headerRow.createCell(4)
                    col4.setCellValue(context.resources.getString(R.string.halt_time))
                    col4.setCellStyle(headerStyle)

                    for (index in 1..reportDataList.size) {
                        val model = reportDataList[index - 1]
                        // Rows are index + 3 for index from 1, so data starts on row 4 and row 3
                        // stays blank.
                        val dataRow = sheet.createRow(index + 3)
                        val vehicleCell = dataRow.createCell(0)
                        // Every row shows vehicleNo, which must be set before the export starts.
                        vehicleCell.setCellValue(vehicleNo)
                        vehicleCell.setCellStyle(rowStyle)
                        val nameCell = dataRow.createCell(1)
                        nameCell.setCellValue(model.name)
                        nameCell.setCellStyle(rowStyle)
                        val inTimeCell = dataRow.createCell(2)
                        val outTimeCell = dataRow.createCell(3)
                        // isTwelveHourTimeFormat is the extension property at the bottom, which
                        // reads isTweleveHourTimeFormat.
                        if (PrefUtils.isTwelveHourTimeFormat) {
                            inTimeCell.setCellValue(DateTimeUtils.to12HourFormat(model.inTime))
                            outTimeCell.setCellValue(DateTimeUtils.to12HourFormat(model.outTime))
                        } else {
                            inTimeCell.setCellValue(model.inTime)
                            outTimeCell.setCellValue(model.outTime)
                        }
                        inTimeCell.setCellStyle(rowStyle)
                        outTimeCell.setCellStyle(rowStyle)
                        val haltTimeCell = dataRow.createCell(4)
                        haltTimeCell.setCellValue(model.haltTime)
                        haltTimeCell.setCellStyle(rowStyle)
                    }
                    writeWorkbookToUri(outputFile, workbook, notificationId)
                }
            }.start()
        }
    }

    /**
     * Writes the geofence report as a landscape PDF. Entry and exit fuel columns are added only
     * for users with FUEL_VIEW_AUTHORITY.
     */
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
                    pdfDocument.addEventHandler("StartPdfPage", pdfCell)
                    val pageSize = PageSize.A4.rotate()

                    val document = Document(pdfDocument, pageSize)

                    addDocumentSection(document, dateRange, R.string.geofence_report)

                    // Two extra columns for entry and exit fuel when the user may view fuel
                    val width = if (PrefUtils.authorities?.contains(Authorities.FUEL_VIEW_AUTHORITY.authority) == true) {
                        floatArrayOf(100f, 100f, 200f, 100f, 100f, 100f, 100f)
                    } else {
                        floatArrayOf(100f, 100f, 200f, 100f, 100f)
                    }
                    // The authority is checked separately for the widths, the headers and every
                    // row, each check reading PrefUtils again. All the checks must agree for the
                    // rows to line up with the columns.
                    val table = Table(UnitValue.createPercentArray(width))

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
                            // A null fuel value becomes "--"; any other value is printed through
                            // toString.
                            val entryFuel = model.entryFuel ?: "--"
                            addCellValue(table, entryFuel.toString())
                            val exitFuel = model.exitFuel ?: "--"
                            addCellValue(table, exitFuel.toString())
                        }
                    }
                    document.add(table.setWidth(UnitValue.createPercentValue(100f)))

                    document.close()
                    showDownloadNotification(outputFile, Constants.instance.pdfMimeType, notificationId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Writes a distance sheet whose columns come from the map keys, skipping the TotalKm column.
     * Cells keep their key's position as the column index, so skipping TotalKm leaves that column
     * empty instead of shifting the rest left.
     */
    fun writeDistanceReport(fileName: String, outputFile: Uri, reportDataList: List<Map<String, String>>, dateRange: String, columnCount: Int) {
        val notifyId = Random().nextInt()
        notifyExportStarted(fileName, notifyId)
        object : Thread() {
            private val workbook = HSSFWorkbook()
            private val sheet = workbook.createSheet()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)

            override fun run() {
                // The "TotalKm" column is left out of the sheet
                for (colIndex in 0 until columnCount) {
                    // Column widths come from the first map's keys. first() throws
                    // NoSuchElementException on an empty list, which ends the worker before
                    // saving.
                    if (reportDataList.first().keys.elementAt(colIndex) != "TotalKm") {
                        sheet.setColumnWidth(colIndex, 5120)
                    }
                }

                val titleCell = sheet.createRow(0).createCell(0)
                titleCell.setCellValue(context.resources.getString(R.string.distance_report))
                titleCell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val headerSubtitleCell = sheet.createRow(1).createCell(0)
                val headerSubtitle = partyLabel() + PrefUtils.userName + "  " + context.resources.getString(R.string.distance_report_between) + " " + dateRange
                headerSubtitleCell.setCellValue(headerSubtitle)
                headerSubtitleCell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val headerRowData = sheet.createRow(2)
                // The header cells are rewritten on the same row for every entry, so the last
                // map's keys decide the titles. Vehicle and TotalDistance get localised labels,
                // and any other key prints as it is.
                for (entry in reportDataList) {
                    for (i in 0 until columnCount) {
                        val column = entry.keys.elementAt(i)
                        if (column == "TotalKm") {
                            continue
                        }
                        val columnCell = headerRowData.createCell(i)
                        val columnLabel = when (column) {
                            "Vehicle" -> context.resources.getString(R.string.vehicle)
                            "TotalDistance" -> context.resources.getString(R.string.group_summary_distance)
                            else -> column.toString()
                        }
                        columnCell.setCellValue(columnLabel)
                        columnCell.setCellStyle(headerStyle)
                    }
                }
                for (index in reportDataList.indices) {
                    val vehicleData = reportDataList[index]
                    val vehicleRow = sheet.createRow(index + 3)
                    // Every map needs at least columnCount entries in the same key order, because
                    // keys and values are matched by position with elementAt.
                    for (i in 0 until columnCount) {
                        if (vehicleData.keys.elementAt(i) == "TotalKm") {
                            continue
                        }
                        val dataCell = vehicleRow.createCell(i)
                        dataCell.setCellValue(vehicleData.values.elementAt(i).toString())
                        dataCell.setCellStyle(rowStyle)
                    }
                }
                writeWorkbookToUri(outputFile, workbook, notifyId)
            }
        }.start()
    }

    // This part of the ReportExporter class holds the distance summary and packet
    // report writers and the report header they share.
    fun exportDistanceSummaryReportPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<Map<String, String>>,
        date: String,
        columnCount: Int
    ) {
        // Writes the distance summary as a landscape PDF with columnCount − 1 equal columns. One
        // key is TotalKm, which is skipped in both the header and the rows.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")

        val notificationId = Random().nextInt()
        showProgressNotification(fileName, notificationId)

        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    val os = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(os)
                    val pdfDocument = PdfDocument(writer)

                    val firstPageRowCell =
                        PdfCell(context.getString(R.string.distance_summary_report), cellHeaderAndValueFont, titleColor)
                    pdfDocument.addEventHandler("StartPdfPage", firstPageRowCell)
                    val document = Document(pdfDocument, PageSize.A4.rotate())
                    addReportHeader(document, date, R.string.distance_summary_report)

                    // A count passed to createPercentArray gives equal-width columns. The count
                    // assumes exactly one TotalKm key among the columnCount keys.
                    val table = Table(UnitValue.createPercentArray(columnCount - 1))
                    // Header row comes from the keys of the first entry
                    for (entry in reportDataList.first().entries) {
                        // first() throws on an empty list, and the catch below prints the
                        // exception.
                        if (entry.key != "TotalKm") {
                            if (entry.key == "Vehicle") {
                                addTableHeader(table, R.string.vehicle)
                            } else if (entry.key == "TotalDistance") {
                                // Passing true shrinks these dynamic titles, and the body cells
                                // below, to 2-point text.
                                addTableHeader(table, R.string.group_summary_distance, true)
                            } else {
                                addTableHeaderText(table, entry.key, true)
                            }
                        }
                    }
                    for (reportData in reportDataList) {
                        for (entry in reportData.entries) {
                            if (entry.key != "TotalKm") {
                                // Cells are added in each map's own entry order, so every map must
                                // list its keys in the same order as the first for its values to
                                // sit under the right titles.
                                addCellValue(table, entry.value, true)
                            }
                        }
                    }
                    document.add(table.setWidth(UnitValue.createPercentValue(100f)))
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


    /**
     * Adds the block at the top of most PDFs: the report title, a bordered three-column box with
     * the user name and either start and end dates or a month, and a vehicle line built from
     * reportTitle. It reads the per-thread font, so it must run on a thread whose font is already
     * set.
     */
    fun addReportHeader(document: Document, dateRange: String, resourceId: Int, isMonthly: Boolean = false) {
        val userNameLabelColor = DeviceRgb(
            16,
            24,
            40
        )
        val title = Paragraph(context.resources.getString(resourceId))
            .setFontSize(18f)

        // The title uses the same RGB triple as headerColor, built again here as
        // userNameLabelColor.
        document.add(title.setFont(cellHeaderAndValueFont)
            .setTextAlignment(TextAlignment.LEFT)
            .setMarginBottom(20f)
            .setFontColor(userNameLabelColor))

        val borderColor = DeviceRgb(
            208,
            213,
            221) // #D0D5DD
        // Three equal columns: the user name, then either the start and end dates or the month
        // alone. When dateRange is empty and not monthly, only the user cell is added.
        val infoTable = Table(UnitValue.createPercentArray(floatArrayOf(1f, 1f, 1f))) // 3 columns (user + 2 dates)
        infoTable.setWidth(UnitValue.createPercentValue(100f))
        infoTable.setMarginBottom(10f)

        val labelColor = DeviceRgb(52, 64, 84)    // #344054
        val valueColor = DeviceRgb(102, 112, 133) // #667085

// Username cell
        infoTable.addCell(
            Cell()
                .add(
                    Paragraph(context.resources.getString(R.string.login_userName))
                        .setFontSize(16f)
                )
                .setTextAlignment(TextAlignment.CENTER)
                .setFontColor(labelColor)
                .setFont(cellHeaderAndValueFont)
                .add(
                    Paragraph(PrefUtils.getUserName())
                        .setFontSize(14f)
                        .setFontColor(valueColor)
                )
                .setTextAlignment(TextAlignment.CENTER)
                .setPaddingLeft(10f)
                .setBorder(Border.NO_BORDER)
        )

        // Start Date cell
        if (dateRange.isNotEmpty() && !isMonthly) {

            // dateRange must be "start - end", each side a date and a time separated by one space,
            // with underscores inside them. Example: "A_B_C D_E - F_G_H I_J" shows "A/B/C D:E" and
            // "F/G/H I:J". A side without a space makes split(" ")[1] throw.
            val date = dateRange.split(" - ")
            var startDate = date.getOrNull(0) ?: ""
            var endDate = date.getOrNull(1) ?: ""

            val firstDatePart = startDate.split(" ")[0]
            val firstTimePart = startDate.split(" ")[1]

            val secondDatePart = endDate.split(" ")[0]
            val secondTimePart = endDate.split(" ")[1]

            infoTable.addCell(

                Cell()
                    .add(
                        Paragraph("Start Date")
                            .setFontSize(16f)
                    )
                    .setTextAlignment(TextAlignment.CENTER)
                    .setFontColor(labelColor)
                    .setFont(cellHeaderAndValueFont)
                    .add(
                        Paragraph(firstDatePart.replace("_", "/") + " " + firstTimePart.replace("_", ":"))
                            .setFontSize(14f)
                            .setFontColor(valueColor)
                    )
                    .setTextAlignment(TextAlignment.CENTER)
                    .setBorder(Border.NO_BORDER)
            )
            infoTable.addCell(
                Cell()
                    .add(
                        Paragraph("End Date")
                            .setFontSize(16f)
                    )
                    .setTextAlignment(TextAlignment.CENTER)
                    .setFontColor(labelColor)
                    .setFont(cellHeaderAndValueFont)
                    .add(
                        Paragraph(secondDatePart.replace("_", "/") + " " + secondTimePart.replace("_", ":"))
                            .setFontSize(14f)
                            .setFontColor(valueColor)
                    )
                    .setTextAlignment(TextAlignment.CENTER)
                    .setPaddingRight(10f)
                    .setBorder(Border.NO_BORDER)
            )
        }else if (isMonthly){
            // For monthly reports the whole dateRange is shown, with underscores turned into
            // slashes.
            infoTable.addCell(
                Cell()
                    .add(
                        Paragraph("Month")
                            .setFontSize(16f)
                    )
                    .setTextAlignment(TextAlignment.CENTER)
                    .setFontColor(labelColor)
                    .setFont(cellHeaderAndValueFont)
                    .add(
                        Paragraph(dateRange.replace("_", "/") )
                            .setFontSize(14f)
                            .setFontColor(valueColor)
                    )
                    .setTextAlignment(TextAlignment.CENTER)
                    .setBorder(Border.NO_BORDER)
            )


        }

        // Outer border around the info table
        infoTable.setNextRenderer(OutlinedRectLayer(infoTable, borderColor))
        document.add(infoTable)

// ── Vehicle name below table ─────────────────────────────────────────
        val vehicleText = reportTitle?.let { "${context.resources.getString(R.string.vehicle)}: $it" } ?: ""

        // A null reportTitle gives an empty paragraph, which still takes its margins.
        document.add(
            Paragraph(vehicleText)
                .setFontSize(16f)
                .setMarginTop(20f)
                .setMarginBottom(10f)
                .setFontColor(labelColor)
                .setFont(cellHeaderAndValueFont)
        )
    }


    /**
     * Writes the packet report sheet. The brand getters compare fixed literals, so the branch to
     * exportPacketReportSimple is set by those literals and not by anything passed in.
     */
    fun exportPacketReportExcel(
        fileName: String,
        outputFile: Uri,
        list: ArrayList<VehicleCoordinate>?,
        dateRange: String
    ) {
        // The simple path writes the nine-column layout with an address and handles its own
        // notification, so this method returns at once.
        if (isAlternateBrand || isAlternateCompany) {
            exportPacketReportSimple(fileName, outputFile, list, dateRange)
            return
        }

        val notificationId = Random().nextInt()
        showProgressNotification(fileName, notificationId)

        val thread: Thread = object : Thread() {
            override fun run() {
                val workbook = HSSFWorkbook()
                val sheet = workbook.createSheet()

                val headerStyle = getHeaderStyle(workbook)
                val rowStyle = getRowStyle(workbook)

                sheet.setColumnWidth(0, 5120)
                sheet.setColumnWidth(1, 3328)
                sheet.setColumnWidth(2, 3840)
                sheet.setColumnWidth(3, 7680)
                sheet.setColumnWidth(4, 7680)
                sheet.setColumnWidth(5, 3840)
                sheet.setColumnWidth(6, 3584)
                sheet.setColumnWidth(7, 4864)

                val titleRow = sheet.createRow(0).createCell(0)
                titleRow.setCellValue(context.resources.getString(R.string.Packet_Report))
                titleRow.setCellStyle(headerStyle)

                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                val company = sheet.createRow(1).createCell(0)
                // The subtitle reads: party label, user name, a space, reportTitle, two spaces,
                // the range label, a space, then dateRange.
                company.setCellValue(partyLabel + PrefUtils.getUserName()+" " + reportTitle + "  " + context.resources.getString(R.string.date_range_between) + " " + dateRange)
                company.setCellStyle(headerStyle)

                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                val header = sheet.createRow(2)

                val vehicleNoHeader = header.createCell(0)
                vehicleNoHeader.setCellValue(context.resources.getString(R.string.menu_sort_vehicle_no))
                vehicleNoHeader.setCellStyle(headerStyle)

                val statusHeader = header.createCell(1)
                statusHeader.setCellValue(context.resources.getString(R.string.status))
                statusHeader.setCellStyle(headerStyle)

                val speedHeader = header.createCell(2)
                speedHeader.setCellValue(
                    context.resources.getString(R.string.speed) + " " +
                            MeasurementUnits.getDistanceLabel(context)
                )
                speedHeader.setCellStyle(headerStyle)

                val latLngHeader = header.createCell(3)
                latLngHeader.setCellValue(context.resources.getString(R.string.latlng))
                latLngHeader.setCellStyle(headerStyle)

                val distanceHeader = header.createCell(4)
                distanceHeader.setCellValue(
                    context.resources.getString(R.string.cum_distance) + " " +
                            MeasurementUnits.getDistanceLabel(context)
                )
                distanceHeader.setCellStyle(headerStyle)

                val timeHeader = header.createCell(5)
                timeHeader.setCellValue(context.resources.getString(R.string.cum_time))
                timeHeader.setCellStyle(headerStyle)

                val packetTimeHeader = header.createCell(6)
                packetTimeHeader.setCellValue(context.resources.getString(R.string.Packet_Time))
                packetTimeHeader.setCellStyle(headerStyle)

                val receivedTimeHeader = header.createCell(7)
                receivedTimeHeader.setCellValue(context.resources.getString(R.string.actual_rec_time))
                receivedTimeHeader.setCellStyle(headerStyle)

                if (list != null) {
                    for ((rowIndex, reportRecord) in list.withIndex()) {


                        val row = sheet.createRow(rowIndex + 3)

                        val idCell = row.createCell(0)
                        idCell.setCellValue(reportRecord.id)
                        idCell.setCellStyle(rowStyle)

                        val statusCell = row.createCell(1)
                        statusCell.setCellValue(reportRecord.status)
                        statusCell.setCellStyle(rowStyle)

                        val speedCell = row.createCell(2)
                        // Speed is converted to Double and written as a number.
                        speedCell.setCellValue(reportRecord.speed.toDouble())
                        speedCell.setCellStyle(rowStyle)

                        val latLngCell = row.createCell(3)
                        latLngCell.setCellValue(
                            String.format(Locale.US, "%.4f", reportRecord.latitude) + "," +
                                    String.format(Locale.US, "%.4f", reportRecord.longitude)
                        )
                        latLngCell.setCellStyle(rowStyle)

                        val distanceCell = row.createCell(4)
                        distanceCell.setCellValue(DateTimeUtils.formatValue(reportRecord.totalDistance ?: 0.0))
                        distanceCell.setCellStyle(rowStyle)

                        val timeCell = row.createCell(5)
                        // A null duration becomes 0 before it is formatted by formatElapsedClock.
                        timeCell.setCellValue(DateTimeUtils.formatElapsedClock(reportRecord.totalDuration?.toLong() ?: 0))
                        timeCell.setCellStyle(rowStyle)

                        val packetTimeCell = row.createCell(6)
                        packetTimeCell.setCellValue(
                            if (PrefUtils.isTwelveHourFormatEnabled())
                                FormatUtils.normalizeDateTime(reportRecord.added)
                            else
                                reportRecord.added
                        )
                        packetTimeCell.setCellStyle(rowStyle)

                        val receivedTimeCell = row.createCell(7)
                        receivedTimeCell.setCellValue(reportRecord.actualRecieved)
                        receivedTimeCell.setCellStyle(rowStyle)
                    }
                }

                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }
        thread.start()
    }


    /**
     * Writes the packet report as a landscape PDF. The column widths and the optional address
     * column follow the same brand check, so the header count matches the eight or nine cells each
     * row adds.
     */
    fun exportPacketReportPdf(
        fileName: String,
        outputFile: Uri,
        coordinates: ArrayList<VehicleCoordinate>?,
        dateRange: String
    ) {
        // The worker's header and body helpers read this font.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")

        val notificationId = Random().nextInt()
        showProgressNotification(fileName, notificationId)

        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    val os = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(os)
                    val pdfDocument = PdfDocument(writer)

                    val firstPageRowCell =
                        PdfCell(context.getString(R.string.Packet_Report), cellHeaderAndValueFont, titleColor)
                    pdfDocument.addEventHandler("StartPdfPage", firstPageRowCell)
                    val document = Document(pdfDocument, PageSize.A4.rotate())
                    addReportHeader(document, dateRange, R.string.Packet_Report)



                    // Without the address column the eight widths total 575. With it, the nine
                    // widths total 775 and the address takes about 26 percent.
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
                    val table = Table(UnitValue.createPercentArray(tableWidths))
                    addTableHeader(table, R.string.menu_sort_vehicle_no)
                    addTableHeader(table, R.string.status)
                    addTableHeader(table, R.string.speed)

                    addTableHeader(table, R.string.latlng)
                    if (isAlternateBrand || isAlternateCompany) {
                        addTableHeader(table, R.string.address)
                    }
                    addTableHeader(table, R.string.cum_distance)
                    addTableHeader(table, R.string.cum_time)
                    addTableHeader(table, R.string.Packet_Time)
                    addTableHeader(table, R.string.actual_rec_time)

                    if (coordinates != null) {
                        for (vehicleReportDetails in coordinates) {
                            // vehicleNumber is the class property that returns reportTitle, so
                            // every row repeats it.
                            addCellValue(table, vehicleNumber)
                            addCellValue(table, vehicleReportDetails.status)
                            // Speed is cut to a whole number with toInt, so 42.9 prints "42".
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
                                // As in the sheet, an address equal to "Not found" is replaced by
                                // the raw coordinates.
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
                    document.add(table.setWidth(UnitValue.createPercentValue(100f)))
                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    notificationManager?.cancel(notificationId)
                    return
                }
                // This runs after the try block; a failed opening of the output file returns
                // before it.
                showDownloadNotification(
                    outputFile,
                    context.resources.getString(R.string.pdf),
                    notificationId
                )
            }
        }
        thread.start()
    }

    // Builds the subscription and sensor PDF and spreadsheet reports and writes them on background threads.
    fun addHeaderCell(table: Table, text: String?, isSmall: Boolean = false) {
        // Adds a body cell, not a header: iText's addCell places it in the table body, so it is
        // not repeated on new pages. Null text prints as "--". isSmall sets 2-point text,
        // otherwise the text is 12 points.
        table.addCell(
            Cell().add(Paragraph(text ?: "--"))
                .setFontColor(valueFont)
                .setBorder(borderStyle)
                .setFont(cellHeaderAndValueFont)
                .setFontSize(if (isSmall) 2f else 12f)
                .setTextAlignment(TextAlignment.CENTER)
        )
    }


    /**
     * Writes the subscription change report as a landscape PDF with seven columns. The widths add
     * up to 100, giving the vehicle column only 3 percent.
     */
    fun writeSubscriptionChangedReport(
        fileName: String,
        outputFile: Uri,
        subscriptionChangesList: List<SubscriptionChangedDTO>?
    ) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")

        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val pdfFile: PdfWriter?

                try {
                    pdfFile = PdfWriter(context.contentResolver.openOutputStream(outputFile, "w"))
                    val pdfDocument = PdfDocument(pdfFile)
                    val tableText: String = context.getString(R.string.subscription_changed_report)
                    pdfDocument.addEventHandler("StartPdfPage", HeaderRenderer(tableText,
                        cellHeaderAndValueFont, getTitleStyle()))
                    val document = Document(pdfDocument, PageSize.A4.rotate())

                    // An empty date range keeps the header to the title, the user box and the
                    // vehicle line.
                    this@ReportExporter.addDocumentSection(document, "", R.string.subscription_changed_report)

                    val table = Table(UnitValue.createPercentArray(floatArrayOf( 3f, 10f, 15f, 16f, 16f, 20f, 20f)))
                    addHeaderResCell(table, R.string.menu_sort_vehicle_no)
                    addHeaderResCell(table, R.string.changed_by)
                    addHeaderResCell(table, R.string.changed_on)
                    addHeaderResCell(table, R.string.pre_subs_due_date)
                    addHeaderResCell(table, R.string.new_subs_due_date)
                    addHeaderResCell(table, R.string.pre_subs_extend_date)
                    addHeaderResCell(table, R.string.new_subs_extend_date)

                    subscriptionChangesList?.forEach{ item ->
                        addCellValue(table, item.vehicleNo)
                        addCellValue(table, item.changedBy)
                        addCellValue(table, item.added)
                        addCellValue(table, item.previousSubscriptionDueDate)
                        addCellValue(table, item.newSubscriptionDueDate)
                        addCellValue(table, item.previousSubscriptionExtendedDate ?: "--")
                        addCellValue(table, item.newSubscriptionExtendedDate ?: "--")
                    }

                    document.add(table)
                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    notificationManager?.cancel(notificationId)
                    return
                }
                // Reached after success; a caught FileNotFoundException returns before it. Any
                // other exception ends the thread before this call.
                showDownloadNotificationOf(
                    outputFile,
                    context.resources.getString(R.string.pdf),
                    notificationId
                )
            }
        }.start()
    }

    /**
     * Writes the subscription due dates as a portrait PDF with a serial column. Vehicle numbers
     * longer than 20 characters are shortened by truncate.
     */
    fun writeSubscriptionDueDateReport(
        fileName: String,
        outputFile: Uri,
        vehicleNoDueDateMap: Map<String,String>?
    ) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")

        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val pdfFile: PdfWriter?

                try {
                    pdfFile = PdfWriter(context.contentResolver.openOutputStream(outputFile, "w"))
                    val pdfDocument = PdfDocument(pdfFile)
                    val tableText: String = context.getString(R.string.subscription_due_date_report)
                    pdfDocument.addEventHandler("StartPdfPage", HeaderRenderer(tableText,
                        cellHeaderAndValueFont, getTitleStyle()))
                    val document = Document(pdfDocument, PageSize.A4)

                    this@ReportExporter.addDocumentSection(document, "", R.string.subscription_due_date_report)

                    val table = Table(UnitValue.createPercentArray(floatArrayOf( 200f, 200f, 200f)))
                    addHeaderResCell(table, R.string.serial_no)
                    addHeaderResCell(table, R.string.menu_sort_vehicle_no)
                    addHeaderResCell(table, R.string.subscription_due_date)

                    // The map's iteration order decides the row order, and a null map leaves only
                    // the header row.
                    var vehicleNoSerialNo = 1
                    vehicleNoDueDateMap?.forEach { (vehicleNo, vehicleDueDate) ->
                        val modifiedVehicleNo: String = truncate(vehicleNo, 20)
                        addCellValue(table, vehicleNoSerialNo.toString())
                        addCellValue(table,modifiedVehicleNo)
                        addCellValue(table,vehicleDueDate)
                        vehicleNoSerialNo++
                    }

                    document.add(table.setWidth(UnitValue.createPercentValue(100f)))
                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    notificationManager?.cancel(notificationId)
                    return
                }

                showDownloadNotificationOf(
                    outputFile,
                    context.resources.getString(R.string.pdf),
                    notificationId
                )
            }
        }.start()
    }

    /**
     * Styles a ready-made cell with the value colour, the shared border, the per-thread font and
     * 12-point centred text, then adds it to the table body. The driver assignment PDF routes
     * every body cell through here.
     */
    fun addSerialNoCell(table: Table, serialNoCell: Cell) {

        table.addCell(
            serialNoCell
                .setFontColor(valueFont)
                .setBorder(borderStyle)
                .setFont(cellHeaderAndValueFont)
                .setFontSize(12f)
                .setTextAlignment(TextAlignment.CENTER)
        )
    }

    /**
     * Writes expired subscriptions as a landscape PDF with five equal columns. No StartPdfPage
     * handler is registered here, so the pages carry only the report header on the first page.
     */
    fun writeSubscriptionExpiredReport(
        fileName: String,
        outputFile: Uri,
        expiredList: List<SubscriptionExpiredReportData>?
    ) {
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")

        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val pdfFile: PdfWriter?

                try {
                    pdfFile = PdfWriter(context.contentResolver.openOutputStream(outputFile, "w"))
                    val pdfDocument = PdfDocument(pdfFile)
                    val document = Document(pdfDocument, PageSize.A4.rotate())

                    this@ReportExporter.addDocumentSection(document, "", R.string.subscription_expired_report)

                    val table = Table(UnitValue.createPercentArray(floatArrayOf( 200f, 200f,200f, 200f, 200f)))

                    addHeaderResCell(table, R.string.menu_sort_vehicle_no)
                    addHeaderResCell(table, R.string.transporter)
                    addHeaderResCell(table, R.string.status)
                    addHeaderResCell(table, R.string.subs_start)
                    addHeaderResCell(table, R.string.subs_end)

                    // Only non-null vehicle numbers are truncated; a null one reaches addCellValue
                    // and prints "--".
                    expiredList?.forEach{ item ->
                        val modifiedVehicleNo: String? = item.vehicleNo?.let { truncate(it, 20) }
                        addCellValue(table, modifiedVehicleNo)
                        addCellValue(table,item.transporter)
                        addCellValue(table, if(item.isActive) context.resources.getString(R.string.all1) else context.resources.getString(R.string.dashboard_inactive))
                        addCellValue(table, item.subscriptionStart)
                        addCellValue(table, item.subscriptionDue)
                    }

                    document.add(table.setWidth(UnitValue.createPercentValue(100f)))
                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    notificationManager?.cancel(notificationId)
                    return
                }

                showDownloadNotificationOf(
                    outputFile,
                    context.resources.getString(R.string.pdf),
                    notificationId
                )
            }
        }.start()
    }

    /**
     * Writes the sensor sheet with six columns: type, medium, creator, location, time added and
     * address.
     */
    fun writeSensorReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<SensorReportData>,
        dateRange: String
    ) {
        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            private val workbook = HSSFWorkbook()
            private val sheet = workbook.createSheet()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)
            override fun run() {
                sheet.setColumnWidth(0, 4608)
                sheet.setColumnWidth(1, 5120)
                sheet.setColumnWidth(2, 5120)
                sheet.setColumnWidth(3, 10240)
                sheet.setColumnWidth(4, 5120)
                sheet.setColumnWidth(5, 25600)

                var createCell: HSSFCell = sheet.createRow(0).createCell(0)
                createCell.setCellValue(context.resources.getString(R.string.sensor_report))
                createCell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                createCell = sheet.createRow(1).createCell(0)
                createCell.setCellValue("${partyLabel} ${PrefUtils.getUserName()} ${reportTitle}  ${context.resources.getString(R.string.date_range_between)} $dateRange")
                createCell.setCellStyle(headerStyle)
                sheet.addMergedRegion(CellRangeAddress(1, 1, 0, 4))

                var row = sheet.createRow(2)
                createCell = row.createCell(0)
                createCell.setCellValue(context.resources.getString(R.string.type))
                createCell.setCellStyle(headerStyle)
                createCell = row.createCell(1)
                createCell.setCellValue(context.resources.getString(R.string.medium))
                createCell.setCellStyle(headerStyle)
                createCell = row.createCell(2)
                createCell.setCellValue(context.resources.getString(R.string.created_by))
                createCell.setCellStyle(headerStyle)
                createCell = row.createCell(3)
                createCell.setCellValue(context.resources.getString(R.string.location))
                createCell.setCellStyle(headerStyle)
                createCell = row.createCell(4)
                createCell.setCellValue(context.resources.getString(R.string.added))
                createCell.setCellStyle(headerStyle)
                createCell = row.createCell(5)
                createCell.setCellValue(context.resources.getString(R.string.address))
                createCell.setCellStyle(headerStyle)

                var i = 1

                val size = reportDataList.size
                // The loop with its break visits indices 0 to size − 1 once each, the same as a
                // 1..size range. An empty list skips it entirely.
                if (1 <= size) {
                    while (true) {
                        val index = i - 1
                        val reportData: SensorReportData = reportDataList[index]
                        // Data rows start below the title, subtitle and column header rows
                        var textView = sheet.createRow(index + 3)


                        val dataCell = textView.createCell(0)
                        dataCell.setCellValue(reportData.type)
                        dataCell.setCellStyle(rowStyle)

                        val dataCell3 = textView.createCell(1)
                        dataCell3.setCellValue(reportData.medium)
                        dataCell3.setCellStyle(rowStyle)
                        val dataCell4 = textView.createCell(2)
                        dataCell4.setCellValue(reportData.createdBy)
                        dataCell4.setCellStyle(rowStyle)

                        val dataCell5 = textView.createCell(3)
                        // A missing location or time prints "--".
                        dataCell5.setCellValue(reportData.loc ?: "--")
                        dataCell5.setCellStyle(rowStyle)
                        val dataCell6 = textView.createCell(4)
                        dataCell6.setCellValue(reportData.added ?: "--")
                        dataCell6.setCellStyle(rowStyle)
                        val dataCell7 = textView.createCell(5)
                        dataCell7.setCellValue(reportData.address)
                        dataCell7.setCellStyle(rowStyle)
                        if (i == size) {
                            break
                        } else {
                            i++
                        }
                    }
                }
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }

    // The names the export pieces call, each handing on to the member that does the work.
    private val dateRange: String? get() = reportTitle
    /**
     * vehicleNumber, like dateRange above it, returns reportTitle, so the packet PDF's vehicle
     * column shows the exporter's title.
     */
    private val vehicleNumber: String? get() = reportTitle
    /**
     * titleColor and getTitleStyle both return headerColor.
     */
    private val titleColor: DeviceRgb get() = headerColor
    /**
     * isAlternateBrand and isAlternateCompany only rename the two brand getters.
     */
    private val isAlternateBrand: Boolean get() = isBaseBrand
    private val isAlternateCompany: Boolean get() = isCompanyBrand
    /**
     * JvmName is needed because this function and the dateRange property getter would otherwise
     * both compile to getDateRange() with no parameters.
     */
    @JvmName("dateRangeTitle") private fun getDateRange(): String? = reportTitle
    private fun getHeaderDetails(): String? = reportTitle
    private fun getTitleStyle(): DeviceRgb = headerColor
    /**
     * All four party-label functions return the partyLabel property, which is recomputed on each
     * read.
     */
    private fun partyLabel(): String = partyLabel
    private fun partyLabelOf(): String = partyLabel
    private fun partyLabelOf(exporter: ReportExporter): String = exporter.partyLabel
    private fun labelOfParty(): String = partyLabel
    /**
     * Header and row styles both end in the two centred-style builders, one new style per call.
     */
    private fun getHeaderStyle(workbook: HSSFWorkbook): HSSFCellStyle = createCenteredStyle(workbook)
    private fun getHeaderStyle(exporter: ReportExporter, workbook: HSSFWorkbook): HSSFCellStyle = exporter.createCenteredStyle(workbook)
    /**
     * On the JVM the extension receiver becomes the first parameter, giving the same signature as
     * getHeaderStyle(workbook) above, so JvmName gives it a different name.
     */
    @JvmName("headerStyleOf") private fun HSSFWorkbook.getHeaderStyle(): HSSFCellStyle = createCenteredStyle(this)
    private fun getRowStyle(workbook: HSSFWorkbook): HSSFCellStyle = createCenteredSpreadsheetStyle(workbook)
    private fun getRowStyle(exporter: ReportExporter, workbook: HSSFWorkbook): HSSFCellStyle = exporter.createCenteredSpreadsheetStyle(workbook)
    /**
     * Renamed with JvmName for the same clash with getRowStyle(workbook).
     */
    @JvmName("rowStyleOf") private fun HSSFWorkbook.getRowStyle(): HSSFCellStyle = createCenteredSpreadsheetStyle(this)
    /**
     * Both names save the workbook through saveWorkbook.
     */
    private fun writeDocumentToUri(uri: Uri, workbook: HSSFWorkbook, notificationid: Int) = saveWorkbook(uri, workbook, notificationid)
    private fun writeWorkbookToUri(uri: Uri, workbook: HSSFWorkbook, notificationid: Int) = saveWorkbook(uri, workbook, notificationid)
    /**
     * Every one of these start names posts the same progress notification through
     * showDownloadProgress.
     */
    private fun showProgressNotification(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun showProgress(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun prepareFile(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun showPreparingNotification(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun showStartNotification(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun showDownloadStart(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun showPendingNotification(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun showDownloadingNotification(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun notifyExportStarted(fileName: String, notificationid: Int) = showDownloadProgress(fileName, notificationid)
    private fun showDownloadNotificationOf(outputFile: Uri, format: String, id: Int) = showDownloadNotification(outputFile, format, id)
    /**
     * These Int overloads all make header cells through addTableHeader. The String overload of
     * addHeaderCell makes body cells, so the argument's type chooses the kind of cell.
     */
    fun addHeaderCell(table: Table, labelResId: Int, editable: Boolean = false) = addTableHeader(table, labelResId, editable)
    fun addHeaderResCell(table: Table, labelResId: Int, editable: Boolean = false) = addTableHeader(table, labelResId, editable)
    fun addHeaderResource(table: Table, labelResId: Int, editable: Boolean = false) = addTableHeader(table, labelResId, editable)
    fun addHeaderCellFor(table: Table, labelResId: Int, editable: Boolean = false) = addTableHeader(table, labelResId, editable)
    fun addHeaderCellFromRes(table: Table, labelResId: Int, editable: Boolean = false) = addTableHeader(table, labelResId, editable)
    fun addHeaderCellFromResource(table: Table, labelResId: Int, editable: Boolean = false) = addTableHeader(table, labelResId, editable)
    fun addResourceCell(table: Table, labelResId: Int, editable: Boolean = false) = addTableHeader(table, labelResId, editable)
    /**
     * Private Table extension used by the e-lock and coin expiry PDFs.
     */
    private fun Table.addHeaderCellRes(labelResId: Int) = addTableHeader(this, labelResId)
    fun addHeaderText(table: Table, resourceId: String, editable: Boolean = false) = addTableHeaderText(table, resourceId, editable)
    fun addTextCell(table: Table, resourceId: String, editable: Boolean = false) = addTableHeaderText(table, resourceId, editable)
    /**
     * Forwards to the String overload of addHeaderCell, the body-cell helper.
     */
    fun addCellValue(table: Table, text: String?, isSmall: Boolean = false) = addHeaderCell(table, text, isSmall)
    /**
     * Inside this class, table.addCellValue(x) resolves to this extension, which adds a 12-point
     * body cell.
     */
    private fun Table.addCellValue(text: String?) = addHeaderCell(this, text)
    fun addDocumentSection(document: Document, dateRange: String, resourceId: Int, isMonthly: Boolean = false) = addReportHeader(document, dateRange, resourceId, isMonthly)
    /**
     * Document-receiver form used by the e-lock and coin expiry PDFs; it never passes isMonthly.
     */
    private fun Document.addDocumentSection(dateRange: String, resourceId: Int) = addReportHeader(this, dateRange, resourceId)
    /**
     * These forwarders let the fuel chart workbook call the header and row writers defined above.
     */
    private fun addFuelSummaryHeadersFor(worksheet: Row, headerStyle: CellStyle) = addFuelSummaryHeaders(worksheet, headerStyle)
    private fun addFuelChartSummaryRowFor(worksheet: Row, report: FuelChartSummaryReport, style: CellStyle) = fillSummaryRow(worksheet, report, style)
    private fun addLogHeadersFor(worksheet: Row, headerStyle: CellStyle) = addLogHeaders(worksheet, headerStyle)
    private fun addFuelChartRowFor(worksheet: Row, row: FuelChartReportData, cellStyle: CellStyle) = addFuelChartRow(worksheet, row, cellStyle)
    private fun addFuelLogHeadersFor(worksheet: Row, headerStyle: CellStyle, context: Context) = addFuelLogHeaders(worksheet, headerStyle, context)
    private fun addFuelLogRowFor(worksheet: Row, row: FuelChartReportData, cellStyle: CellStyle) = addFuelLogRow(worksheet, row, cellStyle)
    /**
     * The last parameter arrives in writePacketReport as packetInterval, the date range text.
     */
    private fun exportPacketReportSimple(fileName: String, uri: Uri, list: ArrayList<VehicleCoordinate>?, packetInterval: String) = writePacketReport(fileName, uri, list, packetInterval)
}

/** The pieces' names for the page header, the unit labels and the date formats. */
private typealias PdfCell = HeaderRenderer
/**
 * UnitUtils, like PdfCell above it, is an alias: UnitUtils.getVolumeLabel is
 * UnitLabels.getVolumeLabel, and PdfCell(...) constructs a HeaderRenderer.
 */
private typealias UnitUtils = UnitLabels
/**
 * FormatUtils calls are DateTimeUtils calls.
 */
private typealias FormatUtils = DateTimeUtils
/**
 * fuelUnit returns the volume label.
 */
private fun UnitLabels.Companion.fuelUnit(context: Context?): String? = getVolumeLabel(context)
/**
 * normalizeDateTime and toTwelveHourDateTime both return the result of toDisplayDateTime.
 */
private fun DateTimeUtils.normalizeDateTime(date: String?): String? = toDisplayDateTime(date)
private fun DateTimeUtils.toTwelveHourDateTime(date: String?): String? = toDisplayDateTime(date)
/**
 * A null value becomes 0.0, and on the next line a null duration becomes 0, before formatting.
 */
private fun DateTimeUtils.formatValue(value: Double?): String = formatValue(value ?: 0.0)
private fun DateTimeUtils.formatDuration(seconds: Long?): String = formatDuration(seconds ?: 0)
/**
 * getRoleValue feeds the result of getRole into partyLabel's role check.
 */
private fun PrefUtils.Companion.getRoleValue(): String? = getRole()
/**
 * getSelectedName, getSelectedLabel and getReportHeaderName all return getUserName, so every
 * subtitle shows the same name whichever helper it calls.
 */
private fun PrefUtils.Companion.getSelectedName(): String? = getUserName()
private fun PrefUtils.Companion.getSelectedLabel(): String? = getUserName()
private fun PrefUtils.Companion.getReportHeaderName(): String? = getUserName()
/**
 * Every twelve-hour, time-conversion and date-conversion check here reads the one preference
 * isTweleveHourTimeFormat, so toggling it changes all time columns together.
 */
private fun PrefUtils.Companion.isTwelveHourDisplay(): Boolean = isTweleveHourTimeFormat()
private fun PrefUtils.Companion.isTimeConversionEnabled(): Boolean = isTweleveHourTimeFormat()
private fun PrefUtils.Companion.isTwelveHourFormat(): Boolean = isTweleveHourTimeFormat()
private fun PrefUtils.Companion.isTwelveHourFormatEnabled(): Boolean = isTweleveHourTimeFormat()
private fun PrefUtils.Companion.isDateConversionEnabled(): Boolean = isTweleveHourTimeFormat()
private fun PrefUtils.Companion.getTwelveHourFormat(): Boolean = isTweleveHourTimeFormat()
private val PrefUtils.Companion.isTwelveHourTimeFormat: Boolean get() = isTweleveHourTimeFormat()
