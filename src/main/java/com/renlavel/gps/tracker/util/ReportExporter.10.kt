package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat

import co.tbtrack.gps.R
import com.itextpdf.io.font.FontProgram
import com.itextpdf.io.font.PdfEncodings
import com.itextpdf.kernel.font.PdfFont
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.properties.UnitValue
import com.renlavel.gps.tracker.model.FuelChartReportData
import com.renlavel.gps.tracker.model.FuelChartSummaryReport
import com.renlavel.gps.tracker.model.FuelFillReportData
import com.renlavel.gps.tracker.model.FuelSummaryData
import org.apache.poi.hssf.usermodel.HSSFRow
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.util.CellRangeAddress

import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Locale
import java.util.Random

/**
 * Writes fuel reports to a Uri as .xls workbooks (Apache POI) or as PDF (iText). Every export
 * posts a progress notification and then does its work on its own thread.
 */
class ReportExporter(var context: Context, private var reportTitle: String) {
    /**
     * Starts empty and is prefixed to the second title line of every sheet.
     */
    private var reportTitle2: String = ""
    private val headerColor: cb.h_2
    private val accentColor: cb.c_2
    private val borderStyle: bc.b_2
    private val labelColor: cb.h_2
    private val valueColor: cb.h_2
    private val pdfFontProgram: FontProgram
    /**
     * Assigned only in exportFuelFillEjectPdf, before its worker starts. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cellHeaderAndValueFont: PdfFont
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var notificationManager: NotificationManager

    fun exportFuelChartExcel(fileName:String,outputFile: Uri,routeCoordinateList: ArrayList<FuelChartReportData>,filteredDatalist: ArrayList<FuelChartReportData>,summaryReport: FuelChartSummaryReport,dateRange:String){
        // A fresh random id per export lets several exports show separate notifications. The same
        // id is passed to the finishing call, so it refers to the notification posted here.
        val notificationId = Random().nextInt()
        showDownloadingNotification(fileName, notificationId)
        // The workbook is built and written on a new thread. This method returns at once, before
        // the file exists.
        object : Thread() {
            override fun run() {
                // HSSF writes the binary .xls format, which caps a sheet at 65,536 rows and 256
                // columns. Each list here must fit within that after the header rows.
                val workbook = HSSFWorkbook()
                val summaryReportSheet = workbook.o(context.resources.getString(R.string.summary_report))
                val fuelFillReportSheet = workbook.o(context.resources.getString(R.string.fuel_fill_eject_report))
                val fuelChartSheet = workbook.o(context.resources.getString(R.string.fuel_data_report))

                // Obtained once and reused for every cell below, rather than per row.
                val headerStyle = getHeaderStyle(workbook)
                val rowStyle = getRowStyle(workbook)
                summaryReportSheet.y(0, 256*20)  // MASTER COLS
                summaryReportSheet.y(1, 256*20)  // MASTER COLS
                summaryReportSheet.y(2, 256*20)
                summaryReportSheet.y(3, 256*20)
                summaryReportSheet.y(4, 256*20)
                summaryReportSheet.y(5, 256*25)
                summaryReportSheet.y(6, 256*20)

                val masterHeader2: HSSFRow = summaryReportSheet.h(0)
                var masterHeader2Cell = masterHeader2.q0(0)
                masterHeader2Cell.f(context.resources.getString(R.string.summary))
                masterHeader2Cell.setCellStyle(headerStyle)
                // The range is row 0, columns 0 through 4.
                summaryReportSheet.c(CellRangeAddress(0, 0, 0, 4))

                val masterHeader1: HSSFRow = summaryReportSheet.h(1)
                var masterHeader1Cell = masterHeader1.q0(0)
                // reportTitle2 is joined to the user name with no separator, so any spacing has to
                // be inside it. The same text is built for every sheet and export, so keep them in
                // step.
                masterHeader1Cell.f("$reportTitle2${PrefUtils.getUserName()} ${getDateRange()} ${context.resources.getString(R.string.date_range_between)} $dateRange")
                masterHeader1Cell.setCellStyle(headerStyle)
                summaryReportSheet.c(CellRangeAddress(1, 1, 0, 4))

                val summaryReportHeader = summaryReportSheet.h(2)
                addFuelSummaryHeadersFor(summaryReportHeader, headerStyle)

                val summaryReportBody: HSSFRow = summaryReportSheet.h(3)
                addFuelChartSummaryRowFor(summaryReportBody, summaryReport, rowStyle)


                fuelChartSheet.y(0, 256*20)  // MASTER COLS
                fuelChartSheet.y(1, 256*13)
                fuelChartSheet.y(2, 256*20)
                fuelChartSheet.y(3, 256*30)
                fuelChartSheet.y(4, 256*14)
                fuelChartSheet.y(5, 256*14)
                fuelChartSheet.y(6, 256*80)

                val fuelChartReportHeader1 : HSSFRow = fuelChartSheet.h(0)
                val  headerTitle = fuelChartReportHeader1.q0(0)
                headerTitle.f(context.resources.getString(R.string.fuel_chart_report))
                headerTitle.setCellStyle(headerStyle)

                fuelChartSheet.c(CellRangeAddress(0, 0, 0, 4))

                val fuelChartReportHeader2 : HSSFRow = fuelChartSheet.h(1)
                var fuelChartReportHeader2Cell = fuelChartReportHeader2.q0(0)
                fuelChartReportHeader2Cell.f("$reportTitle2${PrefUtils.getUserName()} ${getDateRange()} ${context.resources.getString(R.string.date_range_between)} $dateRange")
                fuelChartReportHeader2Cell.setCellStyle(headerStyle)
                fuelChartSheet.c(CellRangeAddress(1, 1, 0, 4))


                val fuelChartReportColHeader : HSSFRow = fuelChartSheet.h(2)
                addLogHeadersFor(fuelChartReportColHeader, headerStyle)
                // Data starts under the three header rows: item k (1-based) goes to row index k +
                // 2, so the first item is at 3 and the tenth at 12. An empty list makes 1..0 an
                // empty range, leaving only the headers.
                for (i in 1..routeCoordinateList.size){
                    val data = routeCoordinateList[i-1]
                    val fuelChartBody : HSSFRow = fuelChartSheet.h(i + 2)
                    addFuelChartRowFor(fuelChartBody, data, rowStyle)

                }


                //FUEL FILL SHEEET
                fuelFillReportSheet.y(0, 256*20)  // MASTER COLS
                fuelFillReportSheet.y(1, 256*13)
                fuelFillReportSheet.y(2, 256*20)
                fuelFillReportSheet.y(3, 256*30)
                fuelFillReportSheet.y(4, 256*30)
                fuelFillReportSheet.y(5, 256*30)
                fuelFillReportSheet.y(6, 256*30)
                fuelFillReportSheet.y(7, 256*50)
                val fuelFillReportHeader1 : HSSFRow = fuelFillReportSheet.h(0)
                val  fuelFillHeaderTitle = fuelFillReportHeader1.q0(0)
                fuelFillHeaderTitle.f(context.getResources().getString(R.string.fuel_fill_eject))
                fuelFillHeaderTitle.setCellStyle(headerStyle)

                fuelFillReportSheet.c(CellRangeAddress(0, 0, 0, 4))

                val fuelFillReportHeader2 : HSSFRow = fuelFillReportSheet.h(1)
                var fuelFillReportHeader2Cell = fuelFillReportHeader2.q0(0)
                fuelFillReportHeader2Cell.f("$reportTitle2${PrefUtils.getUserName()} ${getDateRange()} ${context.resources.getString(R.string.date_range_between)} $dateRange")
                fuelFillReportHeader2Cell.setCellStyle(headerStyle)
                fuelFillReportSheet.c(CellRangeAddress(1, 1, 0, 4))


                val fuelFillReportColHeader : HSSFRow = fuelFillReportSheet.h(2)
                addFuelLogHeadersFor(fuelFillReportColHeader, headerStyle,context)
                // Same layout as the fuel data sheet: item k goes to row index k + 2.
                for (i in 1..filteredDatalist.size){
                    val data = filteredDatalist[i-1]
                    val fuelChartBody : HSSFRow = fuelFillReportSheet.h(i + 2)
                    addFuelLogRowFor(fuelChartBody, data, rowStyle)

                }

                // Runs only after all three sheets are filled, and receives the same notification
                // id.
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()

    }



    fun exportFuelFillEjectExcel(fileName: String, outputFile: Uri, routeCoordinateList: List<FuelFillReportData>,dateRange: String){
        val notificationId = Random().nextInt()
        showDownloadingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val workbook = HSSFWorkbook()
                // createSheet() with no argument gives the sheet POI's default name.
                val sheet = workbook.createSheet()

                val headerStyle = getHeaderStyle(workbook)
                val rowStyle = getRowStyle(workbook)
                sheet.y(0, 256*10)  // MASTER COLS
                sheet.y(1, 256*20)
                sheet.y(2, 256*20)
                sheet.y(3, 256*14)
                sheet.y(4, 256*30)
                sheet.y(5, 256*20)


                val Headertitle: HSSFRow = sheet.h(0)
                var headerRow1Cell = Headertitle.q0(0)
                headerRow1Cell.f(context.getResources().getString(R.string.fuel_fill_eject))
                headerRow1Cell.setCellStyle(headerStyle)

                sheet.c(CellRangeAddress(0, 0, 0, 4))

                val Headertitle2: HSSFRow = sheet.h(1)
                var headerRow2Cell = Headertitle2.q0(0)
                headerRow2Cell.f("$reportTitle2${PrefUtils.getUserName()} ${getDateRange()}  ${context.resources.getString(R.string.date_range_between)} $dateRange")
                headerRow2Cell.setCellStyle(headerStyle)
                sheet.c(CellRangeAddress(1, 1, 0, 4))


                val reportColumnName : HSSFRow = sheet.h(2)

                var reportColumnNameCellCell = reportColumnName.q0(0)
                reportColumnNameCellCell.f(context.getResources().getString(R.string.fuel_type))
                reportColumnNameCellCell.setCellStyle(headerStyle)

                var reportColumnNameCellCell1 = reportColumnName.q0(1)
                reportColumnNameCellCell1.f(context.getResources().getString(R.string.start_date))
                reportColumnNameCellCell1.setCellStyle(headerStyle)

                var reportColumnNameCellCell2 = reportColumnName.q0(2)
                reportColumnNameCellCell2.f(context.getResources().getString(R.string.end_date))
                reportColumnNameCellCell2.setCellStyle(headerStyle)

                var reportColumnNameCellCell3 = reportColumnName.q0(3)
                // The header carries the unit label in parentheses, and the row values below also
                // carry it.
                reportColumnNameCellCell3.f("${context.getResources().getString(R.string.fuel_qty)}(${MeasurementUnits.getVolumeLabel(context)})")
                reportColumnNameCellCell3.setCellStyle(headerStyle)

                var reportColumnNameCellCell4 = reportColumnName.q0(4)
                reportColumnNameCellCell4.f(context.getResources().getString(R.string.location))
                reportColumnNameCellCell4.setCellStyle(headerStyle)

                var reportColumnNameCellCell5 = reportColumnName.q0(5)
                reportColumnNameCellCell5.f(context.getResources().getString(R.string.address))
                reportColumnNameCellCell5.setCellStyle(headerStyle)

                for (i in 1..routeCoordinateList.size){
                    val data = routeCoordinateList[i-1]

                    val data1 : HSSFRow = sheet.h(i + 2)

                    val headerTitle = data1.q0(0)
                    headerTitle.f(data.reportType)
                    headerTitle.setCellStyle(rowStyle)

                    val headerTitle1 = data1.q0(1)
                    val headerTitle2 = data1.q0(2)
                    // With the twelve-hour preference, the stored dates go through
                    // DateTimeUtils.toDisplayDateTime. Otherwise they are written exactly as
                    // received. The PDF export applies the same rule.
                    if(PrefUtils.isTweleveHourTimeFormat()){
                        headerTitle1.f(DateTimeUtils.toDisplayDateTime(data.startDate))
                        headerTitle2.f(DateTimeUtils.toDisplayDateTime(data.endDate ))
                    }else{
                        headerTitle1.f(data.startDate)
                        headerTitle2.f(data.endDate)
                    }

                    headerTitle1.setCellStyle(rowStyle)
                    headerTitle2.setCellStyle(rowStyle)



                    val headerTitle3 = data1.q0(3)
                    // Locale.US keeps '.' as the decimal separator on any device. %.2f writes two
                    // decimals, e.g. 7.5 becomes "7.50", followed by the volume label.
                    headerTitle3.f(String.format(Locale.US, "%.2f ${MeasurementUnits.getVolumeLabel(context)}", data.fuelQuntity))
                    headerTitle3.setCellStyle(rowStyle)


                    val headerTitle4 = data1.q0(4)
                    headerTitle4.f(data.location)
                    headerTitle4.setCellStyle(rowStyle)


                    val headerTitle5 = data1.q0(5)
                    // A null address is shown as the not_found text rather than left empty.
                    headerTitle5.f(data.address ?: context.getResources().getString(R.string.not_found))
                    headerTitle5.setCellStyle(rowStyle)
                }

                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()

    }


     fun exportFuelFillEjectPdf(fileName: String, outputFile: Uri, routeCoordinateList: List<FuelFillReportData>,dateRange: String) {
        // The font is built on the calling thread and stored in a field that the worker reads.
        // WINANSI is the Windows-1252 encoding, so text outside that character set cannot be drawn
        // with this font.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, PdfEncodings.WINANSI)
        val notificationId = Random().nextInt()
        showDownloadingNotification(fileName, notificationId)
        val thread = object : Thread() {
            override fun run() {
                // Only FileNotFoundException, thrown when the Uri cannot be opened, is caught. On
                // that path the trace is printed and no completion notification is shown.
                try {
                    val fos = context.contentResolver.openOutputStream(outputFile, "w")
                    val pdfWriter = PdfWriter(fos)
                    val pdf = PdfDocument(pdfWriter)
                    val startPdfPageCell = PdfCell(context.getString(R.string.fuel_fill_eject), cellHeaderAndValueFont, headerColor)
                    pdf.i("StartPdfPage", startPdfPageCell)
                    val document = Document(pdf, PageSize.z)
                    addDocumentSection(document, dateRange, R.string.fuel_fill_eject)

                    // There are seven widths, one per header cell below, summing to 920. Each data
                    // row must also add exactly seven cells in the same order, or every later cell
                    // drifts into the wrong column.
                    val width = floatArrayOf(30f,70f,130f, 130f, 90f, 180f,290f)
                    val pointColumnWidth = UnitValue.b(width)
                    val requestTable = Table(pointColumnWidth).j1()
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
                        // Unlike the Excel export, the quantity here carries no unit label.
                        addCellValue(requestTable, String.format(Locale.US, "%.2f", data.fuelQuntity))
                        addCellValue(requestTable, data.location)
                        addCellValue(requestTable, data.address?:context.getResources().getString(R.string.not_found))
                    }
                    document.add(requestTable)
                    // Closing the Document finishes and closes the PDF. The completion
                    // notification comes after, so it appears only once the file is complete.
                    document.close()
                    showDownloadNotificationOf(outputFile, context.resources.getString(R.string.pdf), notificationId)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        thread.start()
    }

    /**
     * Headers and titles in this export are fixed English text, not string resources.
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
                sheet.y(0, 256*20)  // MASTER COLS
                sheet.y(1, 256*15)
                sheet.y(2, 256*20)
                sheet.y(3, 256*20)
                sheet.y(4, 256*15)
                sheet.y(5, 256*24)
                sheet.y(6, 256*16)
                sheet.y(7, 256*16)


                val Headertitle: HSSFRow = sheet.h(0)
                var headerRow1Cell = Headertitle.q0(0)
                headerRow1Cell.f("Fuel Fill Eject Report")
                headerRow1Cell.setCellStyle(headerStyle)

                sheet.c(CellRangeAddress(0, 0, 0, 4))

                val Headertitle2: HSSFRow = sheet.h(1)
                var headerRow2Cell = Headertitle2.q0(0)
                headerRow2Cell.f("$reportTitle2${PrefUtils.getUserName()} ${getDateRange()}  date range between $dateRange")
                headerRow2Cell.setCellStyle(headerStyle)
                sheet.c(CellRangeAddress(1, 1, 0, 4))

                val reportHeader : HSSFRow = sheet.h(2)
                val headerCell0 = reportHeader.q0(0)
                headerCell0.f("Vehicle No.")
                headerCell0.setCellStyle(headerStyle)

                val headerCell1 = reportHeader.q0(1)
                headerCell1.f("Mileage")
                headerCell1.setCellStyle(headerStyle)

                val headerCell2 = reportHeader.q0(2)
                headerCell2.f("Avg. Speed(${MeasurementUnits.getSpeedLabel(context)})")
                headerCell2.setCellStyle(headerStyle)

                val headerCell3 = reportHeader.q0(3)
                headerCell3.f("Max. Speed(${MeasurementUnits.getSpeedLabel(context)})")
                headerCell3.setCellStyle(headerStyle)

                val headerCell4 = reportHeader.q0(4)
                headerCell4.f("Movement Time")
                headerCell4.setCellStyle(headerStyle)

                val headerCell5 = reportHeader.q0(5)
                headerCell5.f("Engine operation Time")
                headerCell5.setCellStyle(headerStyle)

                val headerCell6 = reportHeader.q0(6)
                headerCell6.f("Initial Value")
                headerCell6.setCellStyle(headerStyle)

                val headerCell7 = reportHeader.q0(7)
                headerCell7.f("Final Value")
                headerCell7.setCellStyle(headerStyle)
                // Each vehicle gets a block: its number row, then one row per day, then a totals
                // row. The next vehicle's block follows directly. Starting from i = 3, the first
                // vehicle lands on row 4, so row 3 is left empty. With two days: vehicle 4, days 5
                // and 6, total 7, next vehicle 8.
                var i = 3
                for (fueldata in fuelSummaryDataList){
                    // vehicle number row, then one row per day, then the totals row
                    var rowIndex = i + 1
                    val reportBody : HSSFRow = sheet.h(rowIndex)
                    // The vehicle number sits in column 4 of its row, styled as a header. Columns
                    // 0–3 and 5–7 of that row get no cells.
                    var vehicleNo = reportBody.q0(4)
                    vehicleNo.setCellStyle(headerStyle)
                    vehicleNo.f(fueldata.vehicleNo)
                    // A null or empty day list adds no rows, so the totals row follows the vehicle
                    // row directly, e.g. vehicle 4, total 5.
                    fueldata.dayWiseFuelSummary?.forEach{
                        rowIndex++
                        val dayRow : HSSFRow = sheet.h(rowIndex)
                        val data = dayRow.q0(0)
                        data.f(it.date)
                        data.setCellStyle(rowStyle)

                        val data0 = dayRow.q0(1)
                        data0.a(it.distance)
                        data0.setCellStyle(rowStyle)

                        val data1 = dayRow.q0(2)
                        data1.a(it.avgSpeed)
                        data1.setCellStyle(rowStyle)

                        val data4 = dayRow.q0(3)
                        data4.a(it.maxSpeed)
                        data4.setCellStyle(rowStyle)

                        val data2 = dayRow.q0(4)
                        data2.f(it.mTime)
                        data2.setCellStyle(rowStyle)

                        val data3 = dayRow.q0(5)
                        data3.f(it.eTime)
                        data3.setCellStyle(rowStyle)


                        val data5 = dayRow.q0(6)
                        data5.a(it.initialVolume)
                        data5.setCellStyle(rowStyle)

                        val data6 = dayRow.q0(7)
                        data6.a(it.finalVolume)
                        data6.setCellStyle(rowStyle)
                    }
                    // i now holds the totals row index, and the next vehicle is written at i + 1.
                    i = rowIndex + 1
                    val totalBodyData = sheet.h(i)
                    val tdata = totalBodyData.q0(0)
                    tdata.f("Total")
                    tdata.setCellStyle(headerStyle)

                    val tdata0 = totalBodyData.q0(1)
                    tdata0.a(fueldata.distance)
                    tdata0.setCellStyle(rowStyle)

                    val tdata1 = totalBodyData.q0(2)
                    tdata1.a(fueldata.avgSpeed)
                    tdata1.setCellStyle(rowStyle)

                    val tdata4 = totalBodyData.q0(3)
                    tdata4.a(fueldata.maxSpeed)
                    tdata4.setCellStyle(rowStyle)

                    val tdata2 = totalBodyData.q0(4)
                    tdata2.f(fueldata.mTime)
                    tdata2.setCellStyle(rowStyle)

                    val tdata3 = totalBodyData.q0(5)
                    tdata3.f(fueldata.eTime)
                    tdata3.setCellStyle(rowStyle)


                    val tdata5 = totalBodyData.q0(6)
                    tdata5.a(fueldata.initialVolume)
                    tdata5.setCellStyle(rowStyle)

                    val tdata6 = totalBodyData.q0(7)
                    tdata6.a(fueldata.finalVolume)
                    tdata6.setCellStyle(rowStyle)
                }

                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }
}
