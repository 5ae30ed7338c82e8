package com.renlavel.gps.tracker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.renlavel.gps.tracker.model.StatusReportDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The status report's Excel and PDF exports write the report's rows and post the done notice. */
@RunWith(RobolectricTestRunner.class)
public class ReportExporterTest {
    private Application app;
    private final Map<File, FileOutputStream> outputs = new HashMap<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new PrefUtils(app);
        PrefUtils.Companion.setUserName("client1");
    }

    private static StatusReportDTO row(String status, String start, String end, double km) {
        StatusReportDTO dto = new StatusReportDTO();
        dto.setStatus(status);
        dto.setVehicleStatus(status);
        dto.setStartDateTime(start);
        dto.setEndDateTime(end);
        dto.setDistance(km);
        dto.setDuration("3600");
        dto.setStartAddress("Connaught Place");
        dto.setEndAddress("India Gate");
        return dto;
    }

    private Uri target(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Uri uri = Uri.fromFile(file);
        FileOutputStream output = new FileOutputStream(file);
        outputs.put(file, output);
        shadowOf(app.getContentResolver()).registerOutputStream(uri, output);
        return uri;
    }

    /** Waits until the exporter has closed the file's stream, which it does when the file is complete. */
    private void waitFor(File file) throws Exception {
        FileOutputStream output = outputs.get(file);
        for (int i = 0; i < 300 && (file.length() == 0 || output.getChannel().isOpen()); i++) Thread.sleep(100);
    }

    @Test
    public void statusReportExportsRowsToExcelAndPdf() throws Exception {
        List<StatusReportDTO> rows = Arrays.asList(
                row("RUNNING", "10/01/2026 09:00:00", "10/01/2026 10:00:00", 42.5),
                row("STOPPED", "10/01/2026 10:00:00", "10/01/2026 11:00:00", 0.0));
        ReportExporter exporter = new ReportExporter(app, "DL01AB1234");

        Uri xls = target("status.xls");
        exporter.exportStatusReportExcel("status.xls", xls, rows, "10/01/2026 00:00 - 10/01/2026 23:59");
        File xlsFile = new File(app.getCacheDir(), "status.xls");
        waitFor(xlsFile);
        try (FileInputStream in = new FileInputStream(xlsFile)) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            StringBuilder text = new StringBuilder();
            for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                if (sheet.getRow(r) == null) continue;
                for (int c = 0; c < sheet.getRow(r).getLastCellNum(); c++) {
                    if (sheet.getRow(r).getCell(c) != null) text.append(sheet.getRow(r).getCell(c).toString()).append('|');
                }
                text.append('\n');
            }
            assertTrue(text.toString(), text.toString().contains("RUNNING"));
            assertTrue(text.toString(), text.toString().contains("STOPPED"));
            assertTrue(text.toString(), text.toString().contains("Connaught Place"));
        }

        Uri pdf = target("status.pdf");
        exporter.exportStatusReportPdf("status.pdf", pdf, rows, "10/01/2026 00:00 - 10/01/2026 23:59");
        File pdfFile = new File(app.getCacheDir(), "status.pdf");
        waitFor(pdfFile);
        PdfReader reader = new PdfReader(new FileInputStream(pdfFile));
        StringBuilder pdfText = new StringBuilder();
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        for (int p = 1; p <= reader.getNumberOfPages(); p++) pdfText.append(extractor.getTextFromPage(p));
        // Narrow columns wrap the cell texts, so they are compared without the line breaks.
        String flat = pdfText.toString().replaceAll("\\s", "");
        assertTrue(flat, flat.contains("RUNNING"));
        assertTrue(flat, flat.contains("STOPPED"));
        assertTrue(flat, flat.contains("IndiaGate"));

        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().size() >= 1);
    }
}
