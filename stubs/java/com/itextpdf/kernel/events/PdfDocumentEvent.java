/*
 * Stand-in for iText 7's com.itextpdf.kernel.events.PdfDocumentEvent (iText's licence rules it
 * out here). The stand-in's PdfDocument raises it when OpenPDF starts a page.
 */
package com.itextpdf.kernel.events;

import com.itextpdf.kernel.pdf.PdfPage;

public class PdfDocumentEvent extends Event {
    /** Raised when a page is started, before anything is drawn on it. */
    public static final String START_PAGE = "StartPdfPage";

    protected PdfPage page;

    public PdfDocumentEvent(String type, PdfPage page) {
        super(type);
        this.page = page;
    }

    public PdfPage getPage() {
        return page;
    }
}
