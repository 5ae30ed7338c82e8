/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.canvas.PdfCanvas (iText's licence rules it out
 * here). Each operator is handed to OpenPDF's PdfContentByte.
 */
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfPage;
import com.lowagie.text.pdf.PdfContentByte;

public class PdfCanvas {
    private final PdfContentByte content;

    /** Draws over what is already on the page. */
    public PdfCanvas(PdfPage page) {
        this(page.getDocument().getOpenPdfWriter().getDirectContent());
    }

    /** OpenPDF hand-off, not iText API: draws into the given OpenPDF content. */
    public PdfCanvas(PdfContentByte content) {
        this.content = content;
    }

    public PdfCanvas beginText() {
        content.beginText();
        return this;
    }

    public PdfCanvas endText() {
        content.endText();
        return this;
    }

    public PdfCanvas setFontAndSize(PdfFont font, float size) {
        content.setFontAndSize(font.getOpenPdfFont(), size);
        return this;
    }

    /** Sets the fill colour when fill is true, otherwise the stroke colour. */
    public PdfCanvas setColor(Color color, boolean fill) {
        if (fill) {
            content.setColorFill(toAwt(color));
        } else {
            content.setColorStroke(toAwt(color));
        }
        return this;
    }

    public PdfCanvas setStrokeColor(Color color) {
        return setColor(color, false);
    }

    public PdfCanvas moveText(double x, double y) {
        content.moveText((float) x, (float) y);
        return this;
    }

    public PdfCanvas showText(String text) {
        content.showText(text);
        return this;
    }

    public PdfCanvas setLineWidth(float lineWidth) {
        content.setLineWidth(lineWidth);
        return this;
    }

    /** Adds a rectangle path with corners rounded to the radius; stroke() draws it. */
    public PdfCanvas roundRectangle(double x, double y, double width, double height, double radius) {
        content.roundRectangle((float) x, (float) y, (float) width, (float) height, (float) radius);
        return this;
    }

    public PdfCanvas stroke() {
        content.stroke();
        return this;
    }

    /** Ends the use of this canvas; OpenPDF keeps what was drawn in the page content. */
    public void release() {
    }

    private static java.awt.Color toAwt(Color color) {
        float[] value = color.getColorValue();
        return new java.awt.Color(value[0], value[1], value[2]);
    }
}
