/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfStream (iText's licence rules it out here).
 * The stand-in hands file writing to OpenPDF; this object carries the stream dictionary app/expr
 * reads.
 */
package com.itextpdf.kernel.pdf;

public class PdfStream extends PdfDictionary {
    @Override
    public byte getType() {
        return STREAM;
    }
}
