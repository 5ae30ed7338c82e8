package com.renlavel.gps.tracker.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.SensorReportData
import com.renlavel.gps.tracker.model.SubscriptionChangedDTO
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData
import hc.s_2
import jb.f_2
import java.io.FileNotFoundException
import java.util.Random

// Builds the subscription and sensor PDF and spreadsheet reports and writes them on background threads.
class ReportExporter(
    var context: Context,
    private var reportTitle: String?
) {
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private lateinit var cellHeaderAndValueFont: f_2

    private val headerColor: cb.h_2
    private val accentColor: cb.c_2
    private val borderStyle: bc.b_2
    private val labelColor: cb.h_2
    private val valueFont: cb.h_2
    private val pdfFontProgram: sa.m
    private val appVersionName: String
    private var reportTitle2 = "234233"

    init {
        headerColor = cb.h_2(16, 24, 40)
        accentColor = cb.n_2.f(context.resources.getString(R.string.color_accent))
        borderStyle = bc.b_2(cb.h_2(208, 213, 221), 1f)
        labelColor = cb.h_2(52, 64, 84)
        valueFont = cb.h_2(102, 112, 133)
        pdfFontProgram = sa.n_2.a("assets/fonts/inter_semibold.ttf")
        appVersionName = UnitLabels.getAppVersion(context)
    }

    /**
     * Null text is shown as "--". isSmall passes 2f instead of 12f to z0.
     */
    fun addHeaderCell(table: cc.k_2, text: String?, isSmall: Boolean) {
        table.M0(
            cc.d_2().M0(cc.j_2(text ?: "--"))
                .x0(valueFont)
                .t0(borderStyle)
                .v0(cellHeaderAndValueFont)
                .z0(if (isSmall) 2f else 12f)
                .A0(hc.p_2.CENTER)
        )
    }


    fun writeSubscriptionChangedReport(
        fileName: String,
        outputFile: Uri,
        subscriptionChangesList: List<SubscriptionChangedDTO>?
    ) {
        // Must be assigned before the thread starts, because addHeaderCell and addSerialNoCell
        // read this lateinit font and would throw UninitializedPropertyAccessException if it were
        // still unset.
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")

        // The same id goes to both the preparing and the download notification calls, so each
        // export keeps its own pair.
        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val pdfFile: mb.n0_2?

                try {
                    pdfFile = mb.n0_2(context.contentResolver.openOutputStream(outputFile, "w"))
                    val pdfDocument = mb.p_2(pdfFile)
                    val tableText: String = context.getString(R.string.subscription_changed_report)
                    pdfDocument.i("StartPdfPage", PdfCell(tableText,
                        cellHeaderAndValueFont, getTitleStyle()))
                    val document = ac.a_2(pdfDocument, kb.d_2.z.y())

                    this@ReportExporter.addDocumentSection(document, "", R.string.subscription_changed_report)

                    // Seven relative widths, one per column. The header calls below and the seven
                    // addCellValue calls per row must keep this same order and count.
                    val table = cc.k_2(s_2.b(floatArrayOf( 3f, 10f, 15f, 16f, 16f, 20f, 20f)))
                    addHeaderResCell(table, R.string.menu_sort_vehicle_no)
                    addHeaderResCell(table, R.string.changed_by)
                    addHeaderResCell(table, R.string.changed_on)
                    addHeaderResCell(table, R.string.pre_subs_due_date)
                    addHeaderResCell(table, R.string.new_subs_due_date)
                    addHeaderResCell(table, R.string.pre_subs_extend_date)
                    addHeaderResCell(table, R.string.new_subs_extend_date)

                    // A null list gives a table with only the header row.
                    subscriptionChangesList?.forEach{ item ->
                        addCellValue(table, item.vehicleNo)
                        addCellValue(table, item.changedBy)
                        addCellValue(table, item.added)
                        addCellValue(table, item.previousSubscriptionDueDate)
                        addCellValue(table, item.newSubscriptionDueDate)
                        // A missing extended date is shown as "--", the same placeholder
                        // addHeaderCell uses for null text.
                        addCellValue(table, item.previousSubscriptionExtendedDate ?: "--")
                        addCellValue(table, item.newSubscriptionExtendedDate ?: "--")
                    }

                    document.G0(table)
                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // Reached after success or after a caught FileNotFoundException. Any other
                // exception ends the thread before this call.
                showDownloadNotificationOf(
                    outputFile,
                    context.resources.getString(R.string.pdf),
                    notificationId
                )
            }
        }.start()
    }

    fun writeSubscriptionDueDateReport(
        fileName: String,
        outputFile: Uri,
        vehicleNoDueDateMap: Map<String,String>?
    ) {
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")

        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val pdfFile: mb.n0_2?

                try {
                    pdfFile = mb.n0_2(context.contentResolver.openOutputStream(outputFile, "w"))
                    val pdfDocument = mb.p_2(pdfFile)
                    val tableText: String = context.getString(R.string.subscription_due_date_report)
                    pdfDocument.i("StartPdfPage", PdfCell(tableText,
                        cellHeaderAndValueFont, getTitleStyle()))
                    val document = ac.a_2(pdfDocument, kb.d_2.z)

                    this@ReportExporter.addDocumentSection(document, "", R.string.subscription_due_date_report)

                    val table = cc.k_2(s_2.b(floatArrayOf( 200f, 200f, 200f)))
                    addHeaderResCell(table, R.string.serial_no)
                    addHeaderResCell(table, R.string.menu_sort_vehicle_no)
                    addHeaderResCell(table, R.string.subscription_due_date)

                    // Serial numbers start at 1 and follow the map's iteration order.
                    var vehicleNoSerialNo = 1
                    vehicleNoDueDateMap?.forEach { (vehicleNo, vehicleDueDate) ->
                        val modifiedVehicleNo: String = truncate(vehicleNo, 20)
                        addCellValue(table, vehicleNoSerialNo.toString())
                        addCellValue(table,modifiedVehicleNo)
                        addCellValue(table,vehicleDueDate)
                        vehicleNoSerialNo++
                    }

                    document.G0(table.L0(s_2.c(100f)))
                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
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
     * The caller supplies the cell content. Only the shared colours, border, font and centring are
     * applied here.
     */
    fun addSerialNoCell(table: cc.k_2, serialNoCell: cc.d_2) {

        table.M0(
            serialNoCell
                .x0(valueFont)
                .t0(borderStyle)
                .v0(cellHeaderAndValueFont)
                .z0(12f)
                .A0(hc.p_2.CENTER)
        )
    }

    fun writeSubscriptionExpiredReport(
        fileName: String,
        outputFile: Uri,
        expiredList: List<SubscriptionExpiredReportData>?
    ) {
        cellHeaderAndValueFont = jb.g_2.g(pdfFontProgram, "Cp1252")

        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            override fun run() {
                val pdfFile: mb.n0_2?

                try {
                    pdfFile = mb.n0_2(context.contentResolver.openOutputStream(outputFile, "w"))
                    val pdfDocument = mb.p_2(pdfFile)
                    val document = ac.a_2(pdfDocument, kb.d_2.z.y())

                    this@ReportExporter.addDocumentSection(document, "", R.string.subscription_expired_report)

                    // Five equal widths, one for each of the five header and value calls per row.
                    val table = cc.k_2(s_2.b(floatArrayOf( 200f, 200f,200f, 200f, 200f)))

                    addHeaderResCell(table, R.string.menu_sort_vehicle_no)
                    addHeaderResCell(table, R.string.transporter)
                    addHeaderResCell(table, R.string.status)
                    addHeaderResCell(table, R.string.subs_start)
                    addHeaderResCell(table, R.string.subs_end)

                    expiredList?.forEach{ item ->
                        val modifiedVehicleNo: String? = item.vehicleNo?.let { truncate(it, 20) }
                        addCellValue(table, modifiedVehicleNo)
                        addCellValue(table,item.transporter)
                        // An active subscription shows the all1 string. Any other shows the
                        // dashboard_inactive string.
                        addCellValue(table, if(item.isActive) context.resources.getString(R.string.all1) else context.resources.getString(R.string.dashboard_inactive))
                        addCellValue(table, item.subscriptionStart)
                        addCellValue(table, item.subscriptionDue)
                    }

                    document.G0(table.L0(s_2.c(100f)))
                    document.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                showDownloadNotificationOf(
                    outputFile,
                    context.resources.getString(R.string.pdf),
                    notificationId
                )
            }
        }.start()
    }

    fun writeSensorReport(
        fileName: String,
        outputFile: Uri,
        reportDataList: List<SensorReportData>,
        dateRange: String
    ) {
        val notificationId = Random().nextInt()
        showPreparingNotification(fileName, notificationId)
        object : Thread() {
            // These fields are set when the thread object is built on the calling thread. run()
            // then fills the sheet on the worker thread.
            private val workbook = di.i_2()
            private val sheet = workbook.n()
            private val headerStyle = getHeaderStyle(workbook)
            private val rowStyle = getRowStyle(workbook)
            override fun run() {
                // Widths for the six columns 0 to 5. The address column (5) is the widest, at
                // 25600.
                sheet.y(0, 4608)
                sheet.y(1, 5120)
                sheet.y(2, 5120)
                sheet.y(3, 10240)
                sheet.y(4, 5120)
                sheet.y(5, 25600)

                var createCell: di.a_2 = sheet.h(0).q0(0)
                createCell.f(context.resources.getString(R.string.sensor_report))
                createCell.e(headerStyle)
                sheet.c(mi.b_2(0, 0, 0, 4))

                createCell = sheet.h(1).q0(0)
                // The subtitle joins the party label, user name, this exporter's dateRange and the
                // dateRange argument.
                createCell.f("${partyLabelOf(this@ReportExporter)} ${PrefUtils.getUserName()} ${this@ReportExporter.dateRange}  ${context.resources.getString(R.string.date_range_between)} $dateRange")
                createCell.e(headerStyle)
                sheet.c(mi.b_2(1, 1, 0, 4))

                // Header row 2 holds six labels, in the same column order as the data cells below.
                var row = sheet.h(2)
                createCell = row.q0(0)
                createCell.f(context.resources.getString(R.string.type))
                createCell.e(headerStyle)
                createCell = row.q0(1)
                createCell.f(context.resources.getString(R.string.medium))
                createCell.e(headerStyle)
                createCell = row.q0(2)
                createCell.f(context.resources.getString(R.string.created_by))
                createCell.e(headerStyle)
                createCell = row.q0(3)
                createCell.f(context.resources.getString(R.string.location))
                createCell.e(headerStyle)
                createCell = row.q0(4)
                createCell.f(context.resources.getString(R.string.added))
                createCell.e(headerStyle)
                createCell = row.q0(5)
                createCell.f(context.resources.getString(R.string.address))
                createCell.e(headerStyle)

                var i = 1

                val size = reportDataList.size
                // For an empty list this check fails and no data rows are written, so the sheet
                // keeps only its title, subtitle and header rows.
                if (1 <= size) {
                    while (true) {
                        // i runs from 1 to size, so index covers 0 to size - 1. For two items,
                        // they go to sheet rows 3 and 4.
                        val index = i - 1
                        val reportData: SensorReportData = reportDataList[index]
                        // Data rows start below the title, subtitle and column header rows
                        var textView = sheet.h(index + 3)


                        val dataCell = textView.q0(0)
                        dataCell.f(reportData.type)
                        dataCell.e(rowStyle)

                        val dataCell3 = textView.q0(1)
                        dataCell3.f(reportData.medium)
                        dataCell3.e(rowStyle)
                        val dataCell4 = textView.q0(2)
                        dataCell4.f(reportData.createdBy)
                        dataCell4.e(rowStyle)

                        val dataCell5 = textView.q0(3)
                        // A null location or added time is written as "--". The other fields are
                        // written as they are.
                        dataCell5.f(reportData.loc ?: "--")
                        dataCell5.e(rowStyle)
                        val dataCell6 = textView.q0(4)
                        dataCell6.f(reportData.added ?: "--")
                        dataCell6.e(rowStyle)
                        val dataCell7 = textView.q0(5)
                        dataCell7.f(reportData.address)
                        dataCell7.e(rowStyle)
                        // The loop breaks after the last item, so it never reads past the end of
                        // the list.
                        if (i == size) {
                            break
                        } else {
                            i++
                        }
                    }
                }
                // Runs even when the list is empty, so the workbook is always written and the
                // notification id is passed on.
                writeDocumentToUri(outputFile, workbook, notificationId)
            }
        }.start()
    }


}
