/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfDocument (iText's licence rules it out here).
 * It hands the file to an OpenPDF Document and PdfWriter, and raises its page events from
 * OpenPDF's.
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.events.IEventHandler;
import com.itextpdf.kernel.events.PdfDocumentEvent;
import com.itextpdf.kernel.geom.PageSize;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PdfDocument {
    private final Document document;
    private final com.lowagie.text.pdf.PdfWriter writer;
    private final Map<String, List<IEventHandler>> handlers = new LinkedHashMap<>();

    public PdfDocument(PdfWriter writer) {
        this.document = new Document(new Rectangle(PageSize.A4.getWidth(), PageSize.A4.getHeight()));
        try {
            this.writer = com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.outputStream);
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
        this.writer.setPageEvent(new PdfPageEventHelper() {
            @Override
            public void onStartPage(com.lowagie.text.pdf.PdfWriter pdfWriter, Document doc) {
                dispatch(PdfDocumentEvent.START_PAGE);
            }
        });
    }

    /** Calls the handler for every later event of this type, e.g. PdfDocumentEvent.START_PAGE. */
    public void addEventHandler(String type, IEventHandler handler) {
        handlers.computeIfAbsent(type, key -> new ArrayList<>()).add(handler);
    }

    /** The size of pages started from now on. */
    public void setDefaultPageSize(PageSize pageSize) {
        document.setPageSize(new Rectangle(pageSize.getWidth(), pageSize.getHeight()));
    }

    /** Ends the last page, writes the file and closes the writer's stream. */
    public void close() {
        document.close();
    }

    /** OpenPDF hand-off, not iText API: the OpenPDF document the pages go to. */
    public Document getOpenPdfDocument() {
        return document;
    }

    /** OpenPDF hand-off, not iText API: the OpenPDF writer of the file. */
    public com.lowagie.text.pdf.PdfWriter getOpenPdfWriter() {
        return writer;
    }

    private void dispatch(String type) {
        List<IEventHandler> list = handlers.get(type);
        if (list == null) {
            return;
        }
        Rectangle size = document.getPageSize();
        PdfPage page = new PdfPage(this, new com.itextpdf.kernel.geom.Rectangle(
                size.getLeft(), size.getBottom(), size.getWidth(), size.getHeight()));
        for (IEventHandler handler : new ArrayList<>(list)) {
            handler.handleEvent(new PdfDocumentEvent(type, page));
        }
    }
}
