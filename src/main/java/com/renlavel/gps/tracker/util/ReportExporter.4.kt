package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.FuelChartReportData
import com.renlavel.gps.tracker.model.TravelSummaryRecord
import bc.b_2
import cb.c_2
import cb.h_2
import cc.Table
import ac.Document
import di.i_2
import hc.UnitValue
import jb.PdfFont
import jb.PdfFontFactory
import kb.PageSize
import mb.PdfDocument
import mb.PdfWriter
import mi.CellRangeAddress
import sa.FontProgram
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.Locale
import java.util.Random

// Builds the fuel chart, travel summary, vehicle log and CAN data reports as PDF documents
// or spreadsheets and saves them to the chosen Uri on a background thread.
class ReportExporter(var context: Context, private var reportTitle: String) {

    private lateinit var reportTitle2: String

    private lateinit var notificationManager: NotificationManager
    private lateinit var notificationBuilder: NotificationCompat.Builder

    private lateinit var cellHeaderAndValueFont: PdfFont
    private val pdfFontProgram: FontProgram

    private val headerColor: h_2
    private val accentColor: c_2
    private val borderStyle: b_2
    private val labelColor: h_2
    private val valueFont: h_2

    fun exportFuelChartPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: ArrayList<FuelChartReportData>?,
        dateRange: String
    ) {
        // The font is rebuilt on every export before the worker starts, and run() reads it from
        // the shared field. Text is encoded with the Cp1252 code page.
        cellHeaderAndValueFont = PdfFontFactory.createFont(pdfFontProgram, "Cp1252")
        // The same id goes to showProgress and to the final notification call, so both refer to
        // one notification.
        val id = Random().nextInt()
        showProgress(fileName, id)
        // Each export runs on its own thread, so the call returns before the file is written.
        val thread = object : Thread() {
            override fun run() {

                try {
                    // Mode "w" opens the Uri for writing. The stream is handed straight to
                    // PdfWriter, and closing the document below finishes the file.
                    val fos: OutputStream? =
                        context.contentResolver.openOutputStream(outputFile, "w")
                    val writer = PdfWriter(fos)
                    val pdf = PdfDocument(writer)

                    val mTitle = context.getString(R.string.temp_report)
                    // The handler is registered before the Document is created, so the first page
                    // also fires StartPdfPage and gets the header.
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

                    // The table has five column widths in points, one per header cell below. The
                    // 100% width set later stretches the table to the page, and these values only
                    // fix the ratios 90:120:120:100:500.
                    val colWidth = floatArrayOf(90f, 120f, 120f, 100f, 500f)
                    val columnWidth = UnitValue.createPointArray(colWidth)
                    val itable = Table(columnWidth)

                    addHeaderResource(itable, R.string.s_no)
                    addHeaderResource(itable, R.string.time)
                    addHeaderResource(itable, R.string.temperature)
                    addHeaderResource(itable, R.string.location)
                    addHeaderResource(itable, R.string.address)

                    reportDataList?.let {
                        itable.run {
                            // Serial numbers start at 1, while list positions start at 0.
                            var x = 1
                            for (data in it) {
                                // Each record adds exactly five cells. The table fills left to
                                // right, so a missing or extra cell would misalign every following
                                // row.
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
                }

                // This is outside the try, so it still runs after a caught FileNotFoundException.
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

    fun exportTravelSummarySheet(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<TravelSummaryRecord>,
        dateRange: String
    ) {
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            // These properties are initialised when the thread object is constructed, so the
            // workbook, sheet and styles are created on the calling thread. run() only fills cells
            // and writes the file.
            var workbook = i_2()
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
                // Row 0 is merged across columns 0 to 4, so the title spans all five data columns.
                sheet.addMergedRegion(CellRangeAddress(0, 0, 0, 4))

                // 1st row
                val secondRow = sheet.createRow(1)
                val secondRowFirstCell = secondRow.createCell(0)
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
                cell1.setCellValue("${context.resources.getString(R.string.report_tatal_distance)} (${UnitLabels.getVolumeLabel(context)})")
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

                for ((j, _) in reportDataList.withIndex()) {
                    val data = reportDataList[j]
                    // Data starts at row 3, below the title, the party/date row and the header row
                    // (rows 0 to 2).
                    val dataRow = sheet.createRow(j + 3)
                    dataRow.createCell(0).apply {
                        setCellValue(data.vehicleNo)
                        cellStyle = rowCellStyle
                    }
                    dataRow.createCell(1).apply {
                        // Locale.US always gives a dot as the decimal separator, with two places.
                        // For example, 12.345 becomes "12.35".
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

    fun exportTravelSummaryPdf(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<TravelSummaryRecord>,
        dateRange: String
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

                    // These widths give the ratios 100:200:100:100:100, so the distance column is
                    // twice as wide.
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
                    // This is inside the try, so any exception while building the PDF skips the
                    // notification.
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
            var workbook = i_2()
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
                // The title is merged over columns 0 to 4 no matter how many entries columnList
                // has.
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

                // Header cells follow columnList order, and data cells below must use the same
                // order. Unlike the PDF, this sheet has no serial column.
                for (i in columnList.indices) {
                    val cell = row.createCell(i)
                    cell.setCellValue(columnList[i])
                    cell.cellStyle = headerCellStyle
                }

                rows?.let {
                    for ((index, eachRow) in it.withIndex()) {
                        val dataRow = sheet.createRow((index + 3))
                        var cellIndex = 0
                        // Entries fill consecutive columns from 0, so a row longer than columnList
                        // runs past the headers.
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
                    // The page is A4 rotated to landscape to fit the variable number of log
                    // columns.
                    val pagesize = PageSize.A4.rotate()
                    val document = Document(pdf, pagesize)

                    addReportHeader(document, dateRange, R.string.vehicle_log, true)

                    // The serial-number title is inserted into the caller's own list, and only
                    // when it is missing. Exporting the same list again therefore does not add a
                    // second serial column.
                    if (!vehicleLogReportData.contains(context.resources.getString(R.string.serial_no))) {
                        vehicleLogReportData.add(0, context.resources.getString(R.string.serial_no))
                    }

                    // createPercentArray gives every column an equal share of the width, one per
                    // title including the serial column.
                    val columnWidth = UnitValue.createPercentArray(vehicleLogReportData.size)
                    val itable = Table(columnWidth)
                    itable.setWidth(UnitValue.createPercentValue(100f))

                    for (title in vehicleLogReportData) {
                        addHeaderText(itable, title)
                    }

                    rows?.let {
                        var sno = 1
                        for (list in it) {
                            // Each PDF row is its serial number followed by that row's entries. A
                            // row must hold exactly one entry fewer than vehicleLogReportData, or
                            // later cells shift into the wrong columns.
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

    fun exportCanDataSheet(fileName: String, outputFile: Uri, canDataList: List<Pair<String, String>>?) {
        val id = Random().nextInt()
        showProgress(fileName, id)
        val thread = object : Thread() {
            var workbook = i_2()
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
                // The title is merged over columns 0 to 4 although the data uses only two columns.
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
                // canDataList must be non-null here. An empty list gives the empty range 1..0, so
                // only the title, party and header rows are written.
                for (index in 1..rowCount!!) {
                    val data = canDataList!![index - 1]
                    // The index starts at 1, so adding 2 puts the first pair on sheet row 3, below
                    // the title, party and header rows.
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

                    // There are three columns: serial, field and value, in the ratio 90:150:150.
                    val colWidth = floatArrayOf(90f, 150f, 150f)
                    val columnWidth = UnitValue.createPointArray(colWidth)
                    val itable = Table(columnWidth)

                    addHeaderResource(itable, R.string.s_no)
                    addHeaderResource(itable, R.string.can_field)
                    addHeaderResource(itable, R.string.can_value)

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

}
