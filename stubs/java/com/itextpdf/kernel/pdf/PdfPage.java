/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfPage (iText's licence rules it out here).
 * It is the page OpenPDF is writing; a PdfCanvas on it draws into OpenPDF's direct content.
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;

public class PdfPage {
    private final PdfDocument document;
    private final Rectangle pageSize;

    PdfPage(PdfDocument document, Rectangle pageSize) {
        this.document = document;
        this.pageSize = pageSize;
    }

    public Rectangle getPageSize() {
        return pageSize;
    }

    public PdfDocument getDocument() {
        return document;
    }
}
