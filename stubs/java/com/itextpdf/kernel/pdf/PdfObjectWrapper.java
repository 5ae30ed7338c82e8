/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfObjectWrapper (iText's licence rules it out
 * here). The stand-in hands file writing to OpenPDF; a wrapper only holds its PDF object.
 */
package com.itextpdf.kernel.pdf;

public abstract class PdfObjectWrapper<T extends PdfObject> {
    private final T pdfObject;

    protected PdfObjectWrapper(T pdfObject) {
        this.pdfObject = pdfObject;
    }

    public T getPdfObject() {
        return pdfObject;
    }

    /** Whether the wrapped object must be written as an indirect object. */
    protected abstract boolean isWrappedObjectMustBeIndirect();
}
