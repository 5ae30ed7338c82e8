/*
 * Stand-in for iText 7's com.itextpdf.io.font.FontProgram (iText's licence rules it out here).
 * It holds the font file's bytes; PdfFontFactory hands them to OpenPDF's BaseFont.
 */
package com.itextpdf.io.font;

public class FontProgram {
    private final String name;
    private final byte[] fontData;

    FontProgram(String name, byte[] fontData) {
        this.name = name;
        this.fontData = fontData;
    }

    /** OpenPDF hand-off, not iText API: the name the font was loaded under. */
    public String getOpenPdfName() {
        return name;
    }

    /** OpenPDF hand-off, not iText API: the font file's bytes. */
    public byte[] getOpenPdfData() {
        return fontData;
    }
}
