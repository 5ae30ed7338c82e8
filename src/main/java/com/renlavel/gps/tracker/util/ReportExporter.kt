package com.renlavel.gps.tracker.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.FuelChartReportData
import com.renlavel.gps.tracker.model.FuelChartSummaryReport
import com.renlavel.gps.tracker.model.VehicleCoordinate
import java.util.Locale
import java.util.Random

/**
 * Exports report data to Excel workbooks and PDF tables written to a [Uri], showing a download
 * progress notification while an export runs.
 */
class ReportExporter(val context: Context) {
    private var reportTitle2: String
    private var reportTitle: String? = null
    private val appVersionName: String
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private val headerColor: cb.h_2
    private val labelColor: cb.h_2
    private val valueFont: cb.h_2
    private val borderColor: cb.c_2
    private val border: bc.b_2

    /**
     * Fills columns 0 to 6 in this order: initial fuel, final fuel, distance, fill, theft,
     * consumption and average. Unlike the PDF summary table, this row has no serial-number column.
     */
    private fun fillSummaryRow(sheetHelper: li.j_2, report: FuelChartSummaryReport, style: li.c_2) {
        // Two-decimal number format
        style.a(sheetHelper.u0().e0().a().a("0.00"))
        sheetHelper.q0(0).apply {
            // Locale.US fixes the dot decimal separator whatever the device locale, so 1234.5 is
            // written as "1234.50".
            f(String.format(Locale.US, "%.2f", report.initialFuel))
            e(style)
        }
        sheetHelper.q0(1).apply {
            f(String.format(Locale.US, "%.2f", report.finalFuel))
            e(style)
        }
        sheetHelper.q0(2).apply {
            f(String.format(Locale.US, "%.2f", report.totalDistance))
            e(style)
        }
        sheetHelper.q0(3).apply {
            f(String.format(Locale.US, "%.2f", report.totalFuelFill))
            e(style)
        }
        sheetHelper.q0(4).apply {
            f(String.format(Locale.US, "%.2f", report.totalFuelTheft))
            e(style)
        }
        sheetHelper.q0(5).apply {
            f(String.format(Locale.US, "%.2f", report.totalFuelConsumption))
            e(style)
        }
        sheetHelper.q0(6).apply {
            // Zero consumption prints "N/A" instead of dividing by zero. Example: 150 km over 12.5
            // L gives "12.00".
            val avg = if (report.totalFuelConsumption != 0.0) {
                String.format(
                    Locale.US,
                    "%.2f",
                    report.totalDistance?.div(report.totalFuelConsumption ?: 0.0)
                )
            } else {
                "N/A"
            }
            f(avg)
            e(style)
        }
    }

    private fun writePacketReport(
        fileName: String,
        uri: Uri,
        list: ArrayList<VehicleCoordinate>?,
        packetInterval: String,
    ) {

        // A random id per export gives each export running at the same time its own notification.
        // The same id is handed to saveWorkbook to finish that notification.
        val notificationid = Random().nextInt()
        showDownloadProgress(fileName, notificationid)

        // Building and writing the workbook runs off the calling thread. saveWorkbook and the
        // final notification also run on this thread.
        object : Thread() {
            override fun run() {
                val workbook = di.i_2()
                val sheet = workbook.n()
                val headerStyle = getHeaderStyle(this@ReportExporter, workbook)
                val rowstyle=getRowStyle(this@ReportExporter,workbook)
                sheet.y(0, 5120)
                sheet.y(1, 3840)
                sheet.y(2, 3840)
                sheet.y(3, 3840)
                // Column 4 holds the address and gets the widest setting.
                sheet.y(4, 12800)
                sheet.y(5, 3840)
                sheet.y(6, 3840)
                sheet.y(7, 4864)
                sheet.y(8, 4864)


                val headerRow1 = sheet.h(0)
                val headerCell1 = headerRow1.q0(0)
                headerCell1.f(context.resources.getString(R.string.Packet_Report))
                headerCell1.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))
                val headerRow2 = sheet.h(1)
                val headerCell2: di.a_2 = headerRow2.q0(0)
                headerCell2.f(
                    partyLabelOf(this@ReportExporter) + PrefUtils.getSelectedLabel() + " $dateRange  ${context.resources.getString(R.string.date_range_between)} $packetInterval"
                )
                headerCell2.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))


                val packetHeaderRow = sheet.h(2)
                val column1 = packetHeaderRow.q0(0)
                column1.f(context.resources.getString(R.string.menu_sort_vehicle_no))
                column1.e(headerStyle)
                val column2 = packetHeaderRow.q0(1)
                column2.f(context.resources.getString(R.string.status))
                column2.e(headerStyle)
                val column3 = packetHeaderRow.q0(2)
                column3.f(context.resources.getString(R.string.speed) + " " + UnitUtils.getDistanceLabel(context)
                )
                column3.e(headerStyle)
                val column4 = packetHeaderRow.q0(3)
                column4.f(context.resources.getString(R.string.latlng))
                column4.e(headerStyle)
                val column5 = packetHeaderRow.q0(4)
                column5.f(context.resources.getString(R.string.address))
                column5.e(headerStyle)
                val column6 = packetHeaderRow.q0(5)
                column6.f(
                    context.resources.getString(R.string.cum_distance) + " " + UnitUtils.getDistanceLabel(context)
                )
                column6.e(headerStyle)
                val column7 = packetHeaderRow.q0(6)
                column7.f(context.resources.getString(R.string.cum_time))
                column7.e(headerStyle)
                val column8 = packetHeaderRow.q0(7)
                column8.f(context.resources.getString(R.string.Packet_Time))
                column8.e(headerStyle)
                val column9 = packetHeaderRow.q0(8)
                column9.f(context.resources.getString(R.string.actual_rec_time))
                column9.e(headerStyle)


                // With a null list only the title, subtitle and column header rows are written,
                // and the file is still saved.
                if (list != null) for ((sRow, vehic) in list.withIndex()) {
                    // Data rows start below the title, subtitle and column header rows
                    val vrow = sheet.h(sRow + 3)
                    val cell = vrow.q0(0)
                    cell.f(vehic.id)
                    cell.e(rowstyle)

                    val cell2 = vrow.q0(1)
                    cell2.f(vehic.status)
                    cell2.e(rowstyle)

                    val cell3 = vrow.q0(2)
                    cell3.a(vehic.speed)
                    cell3.e(rowstyle)

                    val cell4 = vrow.q0(3)
                    // Locale.US keeps the dot as the decimal separator, so the comma between the
                    // two values stays unambiguous. For example, 12.97161 and 77.59461 become
                    // "12.9716,77.5946" on any device locale.
                    cell4.f(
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
                    cell4.e(rowstyle)

                    val cell5 = vrow.q0(4)
                    // An unresolved address falls back to the raw coordinates at full precision,
                    // not the four decimals used in column 3.
                    cell5.f(if (vehic.address == "Not found") "${vehic.latitude}," + vehic.longitude else vehic.address)
                    cell5.e(rowstyle)

                    val cell6 = vrow.q0(5)
                    cell6.f(FormatUtils.formatValue(vehic.totalDistance))
                    cell6.e(rowstyle)

                    val cell7 = vrow.q0(6)
                    cell7.f(TimeUtils.formatDuration(vehic.totalDuration))
                    cell7.e(rowstyle)

                    // The variable names are swapped against the columns. Column 7 holds the
                    // packet time and column 8 the actual received time, matching the header row.
                    val cell9 = vrow.q0(7)
                    // With the twelve-hour preference on, the stored timestamp is reformatted.
                    // Otherwise it is written as stored.
                    cell9.f(if (PrefUtils.getTwelveHourFormat()) FormatUtils.toDisplayDateTime(vehic.added) else vehic.added)
                    cell9.e(rowstyle)

                    val cell8 = vrow.q0(8)
                    cell8.f(vehic.actualRecieved)
                    cell8.e(rowstyle)
                }
                saveWorkbook(uri, workbook, notificationid)
            }
        }.start()
    }


    private fun createFuelDataTable(list: ArrayList<FuelChartReportData>): cc.k_2 {
        // The eight widths sum to 100, and the address column takes 50 of them. Keep this count
        // equal to the eight headers and the eight cells added per row below when adding a column.
        val columnWidths = FloatArray(8) { 0f }
        columnWidths[0] = 5f
        columnWidths[1] = 7f
        columnWidths[2] = 5f
        columnWidths[3] = 10f
        columnWidths[4] = 6f
        columnWidths[5] = 10f
        columnWidths[6] = 7f
        columnWidths[7] = 50f
        val table = cc.k_2(hc.s_2.b(columnWidths)).j1()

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
            // Serial numbers start at 1.
            addCellValue(table, (sno + 1).toString())
            addCellValue(table, String.format(Locale.US, "%.2f", data.y))
            addCellValue(table, data.status)
            addCellValue(table, if (PrefUtils.getTwelveHourFormat()) FormatUtils.toDisplayDateTime(data.added) else data.added)
            addCellValue(table, data.speed.toString())
            addCellValue(table, String.format(Locale.US, "%.4f", data.mileage))

            addCellValue(
                table,
                FormatUtils.formatHoursMinutes(data.duration)
            )

            addCellValue(table, data.address)
        }
        return table
    }


    private fun createFuelFillTable(
        list: ArrayList<FuelChartReportData>,
    ): cc.k_2 {
        // The nine widths sum to 100. Keep this count equal to the nine headers and the nine cells
        // added per row below.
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

        val table = cc.k_2(hc.s_2.b(columnWidths)).j1()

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
            addCellValue(table, data.getCoordinatesString())
            addCellValue(table, data.address)
        }
        return table
    }


    private fun createSummaryTable(report: FuelChartSummaryReport): cc.k_2 {
        // The eight widths pair with the eight headers and the eight summary cells below, one
        // each.
        val table = cc.k_2(
            hc.s_2.b(
                floatArrayOf(50f, 70f, 70f, 70f, 70f, 70f, 70f, 70f)
            )
        ).j1()

        addTableHeader(table, R.string.s_no)
        addTableHeaderText(table, context.getString(R.string.initial_fuel) + " (L)")
        addTableHeaderText(table, context.getString(R.string.final_fuel) + " (L)")
        addTableHeaderText(table, context.getString(R.string.total_distance) + " (km)")
        addTableHeaderText(table, context.getString(R.string.total_fuel_fill) + " (L)")
        addTableHeaderText(table, context.getString(R.string.total_fuel_theft) + " (L)")
        addTableHeaderText(table, context.getString(R.string.total_fuel_consumption) + " (L)")
        addTableHeaderText(table, context.getString(R.string.average))

        // The summary has a single row, so its serial number is fixed.
        addCellValue(table, "01")
        addCellValue(table, String.format(Locale.US, "%.2f", report.initialFuel))
        addCellValue(table, String.format(Locale.US, "%.2f", report.finalFuel))
        addCellValue(table, String.format(Locale.US, "%.2f", report.totalDistance))
        addCellValue(table, String.format(Locale.US, "%.2f", report.totalFuelFill))
        addCellValue(table, String.format(Locale.US, "%.2f", report.totalFuelTheft))
        addCellValue(table, String.format(Locale.US, "%.2f", report.totalFuelConsumption))

        // The average needs both values, and otherwise the cell shows "--". Example: 150 km / 12.5
        // L gives "12.00". The spreadsheet summary writes "N/A" in the same case, so the two
        // exports differ there.
        val avgFuel = if (report.totalFuelConsumption != 0.0 && report.totalDistance != null) {
            report.totalDistance?.div(report.totalFuelConsumption ?: 0.0)  // km / L
  } else null


        addCellValue(table, avgFuel?.let { String.format(Locale.US, "%.2f", it) } ?: "--")

        return table
    }



    /**
     * Writes the workbook to uri, then shows the download notification under the id already used
     * for the progress notification.
     */
    private fun saveWorkbook(
        uri: Uri,
        workbook: di.i_2,
        notificationid: Int,
    ) {
        try {
            val outputStream = context.contentResolver.openOutputStream(uri, "w")
            workbook.w(outputStream)
            outputStream?.flush()
            outputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showDownloadNotification(uri, MimeTypes.excelMimeType, notificationid)

    }

    private val pdfFontProgram: sa.m
    private var pdfFont: jb.f_2? = null
    /**
     * Progress is indeterminate and ongoing, so the user can't swipe it away while the export
     * runs.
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
        notificationBuilder?.setProgress(0, 0, true)
        notificationBuilder?.setOngoing(true)

//for api level 26 and above
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only on API 26 and above. Creating a channel whose id already exists
            // does not change its importance, so IMPORTANCE_HIGH only takes effect the first time.
            val channel = NotificationChannel(reportTitle2,context.resources.getString(R.string.report_download),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            notificationManager?.createNotificationChannel(channel)
        }

        notificationManager?.notify(notificationid, notificationBuilder?.build())

    }



    private fun createCenteredStyle(workbook: di.i_2): li.c_2 {
        val centeredStyle = workbook.k()
        centeredStyle.c(2.toShort())

        // Normal weight font
        val font = workbook.m()
        font.a(400.toShort())
        centeredStyle.e(font)

        return centeredStyle
    }

    /**
     * Uses the same settings as createCenteredStyle, but changing one does not change the other.
     */
    private fun createCenteredSpreadsheetStyle(workbook: di.i_2): li.c_2 {
        val centeredStyle = workbook.k()
        centeredStyle.c(2.toShort())

        // Normal weight font
        val font = workbook.m()
        font.a(400.toShort())
        centeredStyle.e(font)

        return centeredStyle
    }
}
