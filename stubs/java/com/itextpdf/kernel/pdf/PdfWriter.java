/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfWriter (iText's licence rules it out here).
 * It holds the output stream; the PdfDocument built on it hands the writing to OpenPDF.
 */
package com.itextpdf.kernel.pdf;

import java.io.OutputStream;

public class PdfWriter {
    final OutputStream outputStream;

    public PdfWriter(OutputStream os) {
        this.outputStream = os;
    }
}
