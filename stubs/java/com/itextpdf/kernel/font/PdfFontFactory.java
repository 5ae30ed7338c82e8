/*
 * Stand-in for iText 7's com.itextpdf.kernel.font.PdfFontFactory (iText's licence rules it out
 * here). OpenPDF's BaseFont parses the font program and embeds it.
 */
package com.itextpdf.kernel.font;

import com.itextpdf.io.font.FontProgram;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class PdfFontFactory {
    private PdfFontFactory() {
    }

    /** An embedded font of the program in the given encoding, e.g. "Cp1252". */
    public static PdfFont createFont(FontProgram fontProgram, String encoding) {
        try {
            return new PdfFont(BaseFont.createFont(fontProgram.getOpenPdfName(), encoding,
                    BaseFont.EMBEDDED, false, fontProgram.getOpenPdfData(), null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (DocumentException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
