/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfObject (iText's licence rules it out here).
 * The stand-in hands file writing to OpenPDF; these objects carry the values the app's
 * colour-space code (app/expr) reads.
 */
package com.itextpdf.kernel.pdf;

public abstract class PdfObject {
    public static final byte ARRAY = 1;
    public static final byte DICTIONARY = 3;
    public static final byte INDIRECT_REFERENCE = 5;
    public static final byte NAME = 6;
    public static final byte NUMBER = 8;
    public static final byte STREAM = 9;

    public abstract byte getType();

    public boolean isArray() {
        return getType() == ARRAY;
    }

    public boolean isIndirectReference() {
        return getType() == INDIRECT_REFERENCE;
    }
}
