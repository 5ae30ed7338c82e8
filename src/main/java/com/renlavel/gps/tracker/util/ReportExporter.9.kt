package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO
import java.util.Locale
import java.util.Random

// Builds the Excel and PDF fuel-consumption reports, filling the sheet or document rows
// on a background thread and writing the result to the chosen Uri.
class ReportExporter {

    /**
     * Assigned in exportPdf; the Excel path never reads it.
     */
    private lateinit var cellHeaderAndValueFont: jb.f_2
    private lateinit var reportTitle: String
    private lateinit var reportTitle2: String
    /**
     * Must be set before either export runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private val headerColor: cb.h_2
    private val labelColor: cb.h_2
    private val valueFont: cb.h_2
    private val borderStyle: bc.b_2
    private val accentColor: cb.c_2
    private val pdfFontProgram: sa.m

    private var notificationBuilder: androidx.core.app.j_2.e_2? = null
    private var notificationManager: NotificationManager? = null

    fun exportExcel(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<*>, dateRange: String
    ) {
        // The same id is passed to the finished-file notification so it replaces this preparing
        // notification.
        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        // Filling and writing happen off the caller's thread, so exportExcel returns before the
        // file exists.
        object : Thread() {
            // These initializers run while the thread object is constructed, on the caller's
            // thread, before start(). The styles are built from this same workbook.
            private val workbook = di.i_2()
            private val sheet: di.h_2 = workbook.n()
            private val headerStyle: li.c_2 = getHeaderStyle(workbook)
            private val rowStyle: li.c_2 = getRowStyle(workbook)

            override fun run() {
                // Column widths are given in 1/256 of a character
                for (i in 0..16) {
                    if (i == 0) {
                        sheet.y(i, 256 * 18) // 18 characters wide
                    } else if (i == 1 || i==2) {
                        sheet.y(i, 256 * 15)
                    } else {
                        sheet.y(i, 256 * 20) // Default width for other columns
                    }
                }



                // Title Row (merged across all cells)
                val  titleRow = sheet.h(0).q0(0)
                titleRow.f(context.resources.getString(R.string.fuel_consumption))
                titleRow.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4)) // Merge columns 0 to 4



                val driverRow = sheet.h(1).q0(0)
                // Subtitle joins the label, header text, report subtitle and date range into one
                // merged cell.
                driverRow.f(partyLabelOf(this@ReportExporter) + PrefUtils.getHeaderText() + getReportSubtitle() + "  "+ context.resources.getString(
                    R.string.date_range_between) +" "+ dateRange)
                driverRow.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4)) // Merge columns 0 to 4


                // Row 2 holds the column headers, under the title (row 0) and subtitle (row 1).
                val headerRow: di.g_2 = sheet.h(2)
                val cell = headerRow.q0(0)
                cell.f(context.resources.getString(R.string.date))
                cell.e(headerStyle)
                val cell1 = headerRow.q0(1)
                cell1.f(context.resources.getString(R.string.initial_fuel)+"(${UnitLabels.getVolumeLabel(context)})")
                cell1.e(headerStyle)
                val cell2 = headerRow.q0(2)
                cell2.f(context.resources.getString(R.string.final_fuel) +"("+ UnitLabels.getVolumeLabel(context)+")")
                cell2.e(headerStyle)
                val cell3 = headerRow.q0(3)
                cell3.f(context.resources.getString(R.string.distance)+"(${UnitLabels.getDistanceLabel(context)})")
                cell3.e(headerStyle)
                val cell4 = headerRow.q0(4)
                cell4.f(context.resources.getString(R.string.engine_hrs))
                cell4.e(headerStyle)
                val cell5 = headerRow.q0(5)
                cell5.f(context.resources.getString(R.string.engine_hrs_motion))
                cell5.e(headerStyle)
                val cell6 = headerRow.q0(6)
                cell6.f(context.resources.getString(R.string.engine_hrs_idle))
                cell6.e(headerStyle)
                val cell7 = headerRow.q0(7)
                cell7.f(context.resources.getString(R.string.fuel_consumed)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell7.e(headerStyle)
                val cell8 = headerRow.q0(8)
                cell8.f(context.resources.getString(R.string.consumed_in_motion)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell8.e(headerStyle)
                val cell9 = headerRow.q0(9)
                cell9.f(context.resources.getString(R.string.fuel_in_idle)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell9.e(headerStyle)
                val cell10 = headerRow.q0(10)
                cell10.f(context.resources.getString(R.string.total_fuel_filled)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell10.e(headerStyle)
                val cell11 = headerRow.q0(11)
                cell11.f(context.resources.getString(R.string.total_fillings))
                cell11.e(headerStyle)
                val cell12 = headerRow.q0(12)
                cell12.f(context.resources.getString(R.string.fuel_theft)+"("+ UnitLabels.getVolumeLabel(context)+")")
                cell12.e(headerStyle)
                val cell13 = headerRow.q0(13)
                cell13.f(context.resources.getString(R.string.total_thefts))
                cell13.e(headerStyle)
                val cell14 = headerRow.q0(14)
                cell14.f(context.resources.getString(R.string.average))
                cell14.e(headerStyle)
                val cell15 = headerRow.q0(15)
                cell15.f(context.resources.getString(R.string.avg_speed)+"("+ UnitLabels.getSpeedLabel(context)+")")
                cell15.e(headerStyle)
                val cell16 = headerRow.q0(16)
                cell16.f(context.resources.getString(R.string.max_speed)+"("+ UnitLabels.getSpeedLabel(context)+")")
                cell16.e(headerStyle)
                // An empty list gives an empty range, so only the title, subtitle and header rows
                // are written. Entry i goes to sheet row i + 2, so the first entry lands at row 3,
                // just under the header row.
                for (i in 1..reportDataList.size) {
                    // Every element must be a FuelConsumptionReportDTO. Any other element throws
                    // ClassCastException on this thread, and nothing wraps it here, so the
                    // workbook is never written.
                    val reportData = reportDataList[i - 1] as FuelConsumptionReportDTO
                    val row: di.g_2 = sheet.h(i + 2)
                    val cell01 = row.q0(0)
                    cell01.f(if (PrefUtils.isDateConversionEnabled()) DateTimeUtils.toDisplayDateTime(reportData.added) else reportData.added)
                    cell01.e(rowStyle)
                    val cell1 = row.q0(1)
                    // Locale.US keeps '.' as the decimal separator whatever the device locale, so
                    // 12.5 always becomes "12.50".
                    cell1.f(String.format(Locale.US, "%.2f", reportData.initialFuel))
                    cell1.e(rowStyle)
                    val cell110 = row.q0(2)
                    cell110.f(String.format(Locale.US, "%.2f", reportData.finalFuel))
                    cell110.e(rowStyle)
                    val cell111 = row.q0(3)
                    cell111.f(String.format(Locale.US, "%.2f", reportData.distance))
                    cell111.e(rowStyle)
                    val cell2 = row.q0(4)
                    // Total engine hours are the sum of running and idle durations, matching the
                    // next two columns.
                    cell2.f(DateTimeUtils.formatDurationHms(reportData.runningDuration + reportData.idleDuration))
                    cell2.e(rowStyle)
                    val cell3 = row.q0(5)
                    cell3.f(DateTimeUtils.formatDurationHms(reportData.runningDuration))
                    cell3.e(rowStyle)

                    val cell4 = row.q0(6)
                    cell4.f(DateTimeUtils.formatDurationHms(reportData.idleDuration))
                    cell4.e(rowStyle)
                    val cell5 = row.q0(7)
                    cell5.f(String.format(Locale.US, "%.2f", reportData.fuelConsume))
                    cell5.e(rowStyle)
                    val cell6 = row.q0(8)
                    cell6.f(String.format(Locale.US, "%.2f", reportData.runningFuelConsumption))
                    cell6.e(rowStyle)
                    val cell7 = row.q0(9)
                    cell7.f(String.format(Locale.US, "%.2f", reportData.idleFuelConsumption))
                    cell7.e(rowStyle)
                    val cell8 = row.q0(10)
                    cell8.f(String.format(Locale.US, "%.2f", reportData.fuelFilled))
                    cell8.e(rowStyle)
                    val cell9=row.q0(11)
                    cell9.f(reportData.fuelFillCount.toString())
                    cell9.e(rowStyle)
                    val cell10=row.q0(12)
                    cell10.f(String.format(Locale.US,"%.2f",reportData.fuelTheft))
                    cell10.e(rowStyle)
                    val cell11=row.q0(13)
                    cell11.f(reportData.fuelEjectCount.toString())
                    cell11.e(rowStyle)
                    val cell12=row.q0(14)
                    // Kotlin Double division by 0.0 gives Infinity or NaN, so a zero consumption
                    // is written as "0" instead. For example, distance 120.0 over fuelConsume 8.0
                    // gives "15.00".
                    if(reportData.fuelConsume==0.0){
                        cell12.f("0")
                    }else{
                        cell12.f(String.format(Locale.US,"%.2f",reportData.distance/reportData.fuelConsume))
                    }
                    cell12.e(rowStyle)
                    val cell13=row.q0(15)
                    // Rounds to two decimals first, then truncates. 45.678 becomes "45.68" and
                    // then 45, but 45.996 becomes "46.00" and then 46. The PDF path truncates
                    // directly, so the same 45.996 shows as 45 there.
                    cell13.f(String.format(Locale.US,"%.2f",reportData.averageSpeed).toDouble().toInt().toString())
                    cell13.e(rowStyle)
                    val cell14=row.q0(16)
                    cell14.f(String.format(Locale.US,"%.2f",reportData.maxSpeed).toDouble().toInt().toString())
                    cell14.e(rowStyle)

                }

               // Runs only after every row is filled, so the Uri receives the complete workbook.
               writeDocumentToUri(outputFile,workbook,notificationId)

            }
        }.start()
    }

    fun exportPdf(fileName: String, outputFile: Uri, reportDataList: List<*>, dateRange: String) {
        // "Cp1252" is the WinAnsi encoding
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")
        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                try {
                    // Opened inside the try, so a failure to open the Uri is caught below like any
                    // other error.
                    val generatedPdfOutput = context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = mb.n0_2(generatedPdfOutput)
                    val pdfDocument = mb.p_2(writer)
                    pdfDocument.i("StartPdfPage",
                        PdfCell(context.getString(R.string.fuel_consumption),
                            cellHeaderAndValueFont, headerColor))
                    val document =  ac.a_2(pdfDocument, kb.d_2.z.y())

                    addDocumentSection(document,dateRange,R.string.fuel_consumption)
                    // 18 relative widths for S.No plus the 17 Excel columns. Cells fill the table
                    // left to right, so each entry must add exactly 18 cells in header order, or
                    // later rows shift.
                    var table = cc.k_2(hc.s_2.b(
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
                    var index = 0
                    for (entry in reportDataList) {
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
                            // Same zero guard as the Excel path, to keep Infinity or NaN out of
                            // the cell.
                            addCellValue(table, String.format(Locale.US, "%.2f", reportData.distance/reportData.fuelConsume))

                        }
                        // toInt truncates toward zero, so 45.996 becomes 45.
                        addCellValue(table, reportData.averageSpeed.toInt().toString())
                        addCellValue(table, reportData.maxSpeed.toInt().toString())
                    }
                    document.G0(table.L0(hc.s_2.c(100f)) as cc.f_2)
                    // Closed before notifying, so the file is complete when the download
                    // notification appears.
                    document.close()
                    showDownloadNotificationOf(outputFile,context.resources.getString(R.string.pdf),notificationId)
                } catch (e: Exception) {
                    // Any failure is only printed, and the download notification is then never
                    // shown for this id.
                    e.printStackTrace()
                }
            }
        }.start()
    }

}
