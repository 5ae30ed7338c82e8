/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfNumber (iText's licence rules it out here).
 * The stand-in hands file writing to OpenPDF; this object carries a number that app/expr reads.
 */
package com.itextpdf.kernel.pdf;

public class PdfNumber extends PdfObject {
    private final int value;

    public PdfNumber(int value) {
        this.value = value;
    }

    @Override
    public byte getType() {
        return NUMBER;
    }

    public int intValue() {
        return value;
    }
}
