/*
 * Stand-in for iText 7's com.itextpdf.layout.renderer.DrawContext (iText's licence rules it out
 * here): the canvas, over OpenPDF's page content, that a renderer draws on.
 */
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;

public class DrawContext {
    private final PdfDocument document;
    private final PdfCanvas canvas;

    public DrawContext(PdfDocument document, PdfCanvas canvas) {
        this.document = document;
        this.canvas = canvas;
    }

    public PdfCanvas getCanvas() {
        return canvas;
    }

    public PdfDocument getDocument() {
        return document;
    }
}
