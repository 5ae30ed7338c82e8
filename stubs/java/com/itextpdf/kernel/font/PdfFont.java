/*
 * Stand-in for iText 7's com.itextpdf.kernel.font.PdfFont (iText's licence rules it out here).
 * It wraps the OpenPDF BaseFont that draws the text.
 */
package com.itextpdf.kernel.font;

import com.lowagie.text.pdf.BaseFont;

public class PdfFont {
    private final BaseFont baseFont;

    PdfFont(BaseFont baseFont) {
        this.baseFont = baseFont;
    }

    /** OpenPDF hand-off, not iText API: the font OpenPDF draws with. */
    public BaseFont getOpenPdfFont() {
        return baseFont;
    }
}
