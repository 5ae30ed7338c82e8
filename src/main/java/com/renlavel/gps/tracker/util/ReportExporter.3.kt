package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.FuelChartReportData
import com.renlavel.gps.tracker.model.StatusReportDTO
import hc.s_2
import java.util.Locale
import java.util.Random
import jb.f_2

/**
 * Builds status and temperature reports as spreadsheets or PDFs. Each export starts its own thread
 * and returns before the output is written.
 */
class ReportExporter(val context: Context, val sheetName: String) {

    private lateinit var notificationManager: NotificationManager
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Assigned only in exportStatusReportPdf. addTableHeader and addTableHeaderText read it, so
     * calling either before a PDF export throws UninitializedPropertyAccessException.
     */
    private lateinit var cellHeaderAndValueFont: f_2

    private var partyLabel: String

    private val headerColor2: cb.h_2
    private val accentColor: cb.c_2
    private val borderStyle: bc.b_2
    private val labelColor: cb.h_2
    private val valueColor: cb.h_2
    private val pdfFontProgram: sa.m

    /**
     * Takes a string resource id. addTableHeaderText does the same with literal text. Passing
     * editable picks 2f in place of the usual 12f.
     */
    fun addTableHeader(table: cc.k_2, labelResId: Int, editable: Boolean = false) {
        val cell = cc.d_2()
            .i0(accentColor)
            .t0(borderStyle)
            .M0(
                cc.j_2(context.resources.getString(labelResId))
                    .x0(labelColor)
                    .v0(cellHeaderAndValueFont)
                    .z0(if (editable) 2f else 12f)
                    .A0(hc.p_2.CENTER)
            )
        table.O0(cell)
    }

    /**
     * The caller gets control back at once. noticeId is the one value passed to both the progress
     * notification and the final write.
     */
    fun exportStatusReportExcel(fileName: String, outputFile: Uri, reportDataList: List<StatusReportDTO>, dateRange: String) {
        val noticeId = Random().nextInt()
        this.showProgressNotification(fileName, noticeId)
        object : Thread() {

            // These initializers run when the thread object is constructed, on the calling thread,
            // not inside run().
            private val workbook = di.i_2()
            private val sheet = workbook.n()
            private val headerStyle: li.c_2 = getHeaderStyle(workbook)
            private val cellStyle2: li.c_2 = getRowStyle(workbook)

            override fun run() {

                sheet.y(0, 3072)
                sheet.y(1, 4352)
                sheet.y(2, 12800)
                sheet.y(3, 5632)
                sheet.y(4, 4352)
                sheet.y(5, 12800)
                sheet.y(6, 5632)
                sheet.y(7, 2560)
                sheet.y(8, 2560)
                sheet.y(9, 2560)
                sheet.y(10, 2560)
                // Only the first element decides whether column 11 is set up here and given a
                // header. Rows still test their own consumedFuel. An empty list throws
                // IndexOutOfBoundsException here, on the worker thread, and nothing is written.
                if (reportDataList[0].consumedFuel != null) {
                    sheet.y(11, 3072)
                }

                val sheetTitleRow = sheet.h(0)
                val sheetTitle = sheetTitleRow.q0(0)

                sheetTitle.f(context.resources.getString(R.string.status_report))

                sheetTitle.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))

                val sheetSubTitleRow = sheet.h(1)
                val sheetSubTitle = sheetSubTitleRow.q0(0)

                sheetSubTitle.f("$partyLabel${PrefUtils.userName} $sheetName  ${context.resources.getString(R.string.date_range_between)} $dateRange")

                sheetSubTitle.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))

                val r6 = sheet.h(2)

                val c6 = r6.q0(0)
                c6.f(context.resources.getString(R.string.status))
                c6.e(headerStyle)

                val c7 = r6.q0(1)
                c7.f(context.resources.getString(R.string.Start_Date_Time))
                c7.e(headerStyle)

                val c8 = r6.q0(2)
                c8.f(context.resources.getString(R.string.Start_Address))
                c8.e(headerStyle)

                val c13 = r6.q0(3)
                c13.f(context.resources.getString(R.string.Start_coordinates))
                c13.e(headerStyle)

                val c9 = r6.q0(4)
                c9.f(context.resources.getString(R.string.End_Date_Time))
                c9.e(headerStyle)

                val c10 = r6.q0(5)
                c10.f(context.resources.getString(R.string.End_Address))
                c10.e(headerStyle)

                val c14 = r6.q0(6)
                c14.f(context.resources.getString(R.string.End_coordinates))
                c14.e(headerStyle)

                val c15 = r6.q0(7)
                c15.f(context.resources.getString(R.string.Start_POI))
                c15.e(headerStyle)

                val c16 = r6.q0(8)
                c16.f(context.resources.getString(R.string.End_POI))
                c16.e(headerStyle)

                val c11 = r6.q0(9)
                c11.f(context.resources.getString(R.string.total)+" "+ UnitLabels.getVolumeLabel(context))
                c11.e(headerStyle)

                val c12 = r6.q0(10)
                c12.f(context.resources.getString(R.string.duration))
                c12.e(headerStyle)


                if (reportDataList[0].consumedFuel != null) {
                    val c17 = r6.q0(11)
                    c17.f(context.resources.getString(R.string.consume_fuel))
                    c17.e(headerStyle)
                }


                // Rows 0 to 2 are used above, so element 0 goes to row 4 and row 3 stays empty.
                reportDataList.forEachIndexed {  index, element ->
                    val rX = sheet.h(index + 4)

                    val cx = rX.q0(0)
                    cx.f(element.vehicleStatus)
                    cx.e(cellStyle2)

                    // startDateTime
                    val cx2 = rX.q0(1)
                    // The time-format preference is read again for every row. With it off, the
                    // stored string is written unchanged.
                    if(PrefUtils.isTweleveHourTimeFormat){
                        cx2.f(DateTimeUtils.toDisplayDateTime(element.startDateTime))

                    }else{
                        cx2.f(element.startDateTime)

                    }
                    cx2.e(cellStyle2)

                    val cx3 = rX.q0(2)
                    cx3.f(element.startAddress)
                    cx3.e(cellStyle2)

                    val cx13 = rX.q0(3)
                    cx13.f(element.startLocation)
                    cx13.e(cellStyle2)

                    // endDateTime
                    val cx4 = rX.q0(4)
                    if(PrefUtils.isTweleveHourTimeFormat){
                        cx4.f(DateTimeUtils.toDisplayDateTime(element.endDateTime))

                    }else{
                        cx4.f(element.endDateTime)

                    }
                    cx4.e(cellStyle2)

                    val cx5 = rX.q0(5)
                    cx5.f(element.endAddress)
                    cx5.e(cellStyle2)

                    val cx14 = rX.q0(6)
                    cx14.f(element.endLocation)
                    cx14.e(cellStyle2)

                    val cx15 = rX.q0(7)
                    // A null POI shows as "--". The PDF export passes it through unchanged.
                    cx15.f(element.sPoi ?: "--")
                    cx15.e(cellStyle2)

                    val cx16 = rX.q0(8)
                    cx16.f(element.ePoi ?: "--")
                    cx16.e(cellStyle2)

                    val cx6 = rX.q0(9)
                    // Locale.US keeps a dot as the decimal separator whatever the device locale.
                    // For example, 3.14159 becomes "3.14".
                    cx6.f(String.format(Locale.US,"%.2f",element.distance))
                    cx6.e(cellStyle2)

                    val cx7 = rX.q0(10)
                    // A null duration leaves this cell's value null, while the PDF export formats
                    // it as 0.
                    cx7.f(element.duration?.toLong()?.let { DurationFormatter.formatDuration(it) })
                    cx7.e(cellStyle2)


                    if (element.consumedFuel != null) {
                        val cx8 = rX.q0(11)
                        cx8.f(String.format(Locale.US,"%.2f",element.consumedFuel?.toDouble()))
                        cx8.e(cellStyle2)
                    }

                }

                this@ReportExporter.writeDocumentToUri(outputFile, workbook, noticeId)
            }
        }.start()

    }


    fun exportStatusReportPdf(fileName: String, outputFile: Uri, reportDataList: List<StatusReportDTO>, dateRange: String) {
        // Set on the calling thread before start(), so the worker thread sees the assigned font.
        this.cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")
        val noticeId = Random().nextInt()
        this.showProgressNotification(fileName, noticeId)
        object : Thread() {
            override fun run() {
                try{

                    val outputStream = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = mb.n0_2(outputStream)
                    val pdfDoc = mb.p_2(pdfWriter)
                    pdfDoc.i("StartPdfPage", PdfHeaderEventHandler(context.getString(R.string.status_report), cellHeaderAndValueFont, headerColor2))
                    val pageSize = kb.d_2.z.y()
                    val document = ac.a_2(pdfDoc,pageSize)
                    addDocumentSection(document, dateRange, R.string.status_report)


                    // There are 11 widths, or 12 with fuel, and only the first element decides
                    // which. Keep this count equal to the number of addTableHeader calls and to
                    // the cells each row adds.
                    var columnWidths = if (reportDataList[0].consumedFuel != null) {
                        floatArrayOf( 70F,90F, 300F, 100F,100F, 300F, 100F, 90F,90F,100F, 100F,120F )

                    } else {
                        floatArrayOf( 70F,90F, 300F, 100F,100F, 300F, 100F, 90F,90F,100F, 100F )

                    }

                    val table = cc.k_2(s_2.b(columnWidths))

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


                    // Destructuring binds by position in StatusReportDTO's componentN order:
                    // status is the 2nd component and consumedFuel the 21st. Reordering the DTO's
                    // constructor properties silently changes what each name receives.
                    for ((_, status, _, distance, _, _, startCoordinate, endCoordinate, startAddress, endAddress, sPoi, ePoi, startDateTime, endDateTime, _, duration, _, _, _, _, consumedFuel) in reportDataList) {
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

                        // A null duration is formatted as formatDuration(0).
                        val durationStr = DurationFormatter.formatDuration(duration?.toLong() ?: 0)
                        addCellValue(
                            table,
                            durationStr
                        )
                        if (consumedFuel != null) {
                            addCellValue(table,String.format(Locale.US,"%.2f",consumedFuel.toDouble()))
                        }


                    }

                    document.G0(table)
                    document.close()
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

    fun addTableHeaderText(table: cc.k_2, resourceId: String, editable: Boolean) {
        val cell = cc.d_2()
            .i0(accentColor)
            .t0(borderStyle)
            .M0(
                cc.j_2(resourceId)
                    .x0(labelColor)
                    .v0(cellHeaderAndValueFont)
                    .z0(if (editable) 2f else 12f)
                    .A0(hc.p_2.CENTER)
            )
        table.O0(cell)
    }


    /**
     * A null list writes only the title, subtitle and header rows.
     */
    fun exportTemperatureReportExcel(fileName: String, outputFile: Uri, routeCoordinateList: ArrayList<FuelChartReportData>?, dateRange: String) {
        val uniqueCode = Random().nextInt()
        this.showProgressNotification(fileName, uniqueCode)
        object : Thread() {

            override fun run() {

                // Unlike the status export, the workbook and styles are created inside run(), on
                // the worker thread.
                val workbook = di.i_2()
                val sheet: di.h_2
                sheet  = workbook.n()
                val headerStyle: li.c_2 = getHeaderStyle(workbook)
                val cellStyle2: li.c_2 = getRowStyle(workbook)
                sheet.y(0, 6400)
                sheet.y(1, 6400)
                sheet.y(2, 10240)
                sheet.y(3, 25600)

                val sheetTitleRow = sheet.h(0)
                val sheetTitle = sheetTitleRow.q0(0)

                sheetTitle.f(context.resources.getString(R.string.temp_report))

                sheetTitle.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))

                val sheetSubTitleRow = sheet.h(1)
                val sheetSubTitle = sheetSubTitleRow.q0(0)

                sheetSubTitle.f("$partyLabel${PrefUtils.userName} $sheetName  ${context.resources.getString(R.string.temp_report_between)} $dateRange")

                sheetSubTitle.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))

                val r6 = sheet.h(2)

                val c6 = r6.q0(0)
                c6.f(context.resources.getString(R.string.time))
                c6.e(headerStyle)

                val c7 = r6.q0(1)
                c7.f(context.resources.getString(R.string.temperature)+" ℃")
                c7.e(headerStyle)

                val c12 = r6.q0(2)
                c12.f(context.resources.getString(R.string.location))
                c12.e(headerStyle)

                val c14 = r6.q0(3)
                c14.f("Address")
                c14.e(headerStyle)


                // The header is row 2, so element 0 lands at row 3 with no gap.
                routeCoordinateList?.forEachIndexed {  index, element ->
                    val rX = sheet.h(index + 3)

                    val cx = rX.q0(0)
                    cx.f(element.added)
                    cx.e(cellStyle2)

                    val cx2 = rX.q0(1)
                    cx2.a(element.temp)
                    cx2.e(cellStyle2)

                    val cx3 = rX.q0(2)
                    cx3.f(element.loc)
                    cx3.e(cellStyle2)

                    val cx14 = rX.q0(3)
                    cx14.f(element.address)
                    cx14.e(cellStyle2)

                }

                this@ReportExporter.writeDocumentToUri(outputFile, workbook, uniqueCode)
            }
        }.start()




    }


}
