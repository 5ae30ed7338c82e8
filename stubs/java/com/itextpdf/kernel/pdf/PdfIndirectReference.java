/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfIndirectReference (iText's licence rules it
 * out here). The stand-in hands file writing to OpenPDF; this object points at the value app/expr
 * reads.
 */
package com.itextpdf.kernel.pdf;

public class PdfIndirectReference extends PdfObject {
    private final PdfObject refersTo;

    PdfIndirectReference(PdfObject refersTo) {
        this.refersTo = refersTo;
    }

    @Override
    public byte getType() {
        return INDIRECT_REFERENCE;
    }

    public PdfObject getRefersTo() {
        return refersTo;
    }
}
